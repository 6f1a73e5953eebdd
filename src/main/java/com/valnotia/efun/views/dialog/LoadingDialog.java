package com.valnotia.efun.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valnotia.efun.R;

/**
 * Transparent, dimmed spinner dialog (dialog_loading) shown while a request runs. Without a
 * message it reads "加载中..."; an empty message shows the spinner alone. Touching outside does not
 * close it; Back does.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        this(context, null);
    }

    public LoadingDialog(Context context, String msg) {
        super(context, R.style.loading_dialog);
        setContentView(R.layout.dialog_loading);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setCanceledOnTouchOutside(false);
        if (msg != null) {
            TextView tvMsg = (TextView) findViewById(R.id.tv_loading_dialog_content);
            tvMsg.setText(msg);
            tvMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        }
    }
}
