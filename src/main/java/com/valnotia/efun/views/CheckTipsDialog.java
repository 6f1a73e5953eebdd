/*
 * The texts and key are taken in the constructor and applied in onCreate. Both buttons run
 * saveNeverShow first and then the listener; with no listener they just dismiss. The stored flag
 * is only ever set to true here; clearing it is left to other code.
 */
package com.valnotia.efun.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.utils.SpUtils;

/**
 * Two-button tip with a "不再提示" box. If the box is ticked when either button is pressed, true is
 * stored under spKey, which the caller checks before showing the tip again. The listener decides
 * whether to dismiss.
 */
public class CheckTipsDialog extends Dialog {

    /**
     * A null spKey turns off storing, even when the box is ticked.
     */
    private final String title, content, okText, cancelText, spKey;
    private final DialogClickListener listener;
    /**
     * Assigned in onCreate; the button clicks that read it can only happen after that.
     */
    private CheckBox cbNeverShow;

    public CheckTipsDialog(Context context, String title, String content, String okText, String cancelText,
                           String spKey, DialogClickListener listener) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
        this.title = title;
        this.content = content;
        this.okText = okText;
        this.cancelText = cancelText;
        this.spKey = spKey;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_check_tips);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(content);
        cbNeverShow = (CheckBox) findViewById(R.id.cb_never_show);
        TextView ok = (TextView) findViewById(R.id.tv_dialog_ok);
        TextView cancel = (TextView) findViewById(R.id.tv_dialog_cancel);
        ok.setText(okText);
        cancel.setText(cancelText);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored before the listener runs, so it is saved whatever the
                // listener does next.
                saveNeverShow();
                if (listener != null) listener.onConfirm(CheckTipsDialog.this); else dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveNeverShow();
                if (listener != null) listener.onConcel(CheckTipsDialog.this); else dismiss();
            }
        });
    }

    private void saveNeverShow() {
        // An unticked box writes nothing, so a value stored earlier stays.
        if (cbNeverShow.isChecked() && spKey != null) {
            SpUtils.putBoolean(getContext(), spKey, true);
        }
    }

    public interface DialogClickListener {
        void onConfirm(CheckTipsDialog dialog);

        /** Spelled onConcel, as in MessageDialog.ButtonListener. */
        void onConcel(CheckTipsDialog dialog);
    }
}
