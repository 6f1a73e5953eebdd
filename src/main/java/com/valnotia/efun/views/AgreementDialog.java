package com.valnotia.efun.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.register.RegisterProtocolActivity;

/**
 * First-launch agreement. "同意" runs the caller's listener (which stores the choice and dismisses);
 * "不同意" closes the dialog and the screen that opened it. The link opens the registration
 * protocol. Back and outside touches do not close it.
 */
public class AgreementDialog extends Dialog {

    private final View.OnClickListener agreeListener;

    public AgreementDialog(Context context, View.OnClickListener agreeListener) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
        this.agreeListener = agreeListener;
        setCancelable(false);
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_agreement);
        findViewById(R.id.tv_ok).setOnClickListener(agreeListener);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // set in the constructor when built with an Activity, as WelcomeActivity does
                if (getOwnerActivity() != null) {
                    getOwnerActivity().finish();
                }
            }
        });
        findViewById(R.id.tv_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), RegisterProtocolActivity.class));
            }
        });
    }
}
