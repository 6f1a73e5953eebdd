/*
 * One instance serves as both the click and the cancel listener of a dialog. Either path finishes
 * the given activity, so a button press and a Back dismissal end the same way.
 */
package com.valnotia.efun.qrcode.zxing;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the scanner when its camera error dialog is confirmed or cancelled.
 */
final class FinishOnClickListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    private final Activity activityToFinish;

    FinishOnClickListener(Activity activityToFinish) {
        this.activityToFinish = activityToFinish;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        run();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        run();
    }

    private void run() {
        activityToFinish.finish();
    }
}
