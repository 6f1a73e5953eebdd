/*
 * Shows a centred dialog with an optional title, an HTML tips line, a text field and two buttons,
 * and reports the typed text to InputListener. The constructors only store strings; onCreate
 * applies them, keeping the layout's own title and button texts for any that are empty or null.
 * With a listener the buttons never dismiss the dialog, so closing it is up to the listener;
 * without one both buttons just close it.
 */
package com.valnotia.efun.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valnotia.efun.R;

public class InputDialog extends Dialog {

    private String title;
    private String tips;
    private String confirmText;
    private String cancelText;
    private InputListener listener;

    private TextView titleView, tipsView, confirmButton, cancelButton;
    private AppCompatEditText inputEdit;

    /**
     * Leaves the button labels null so the layout's defaults show.
     */
    public InputDialog(Context context, String title, String tips, InputListener listener) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
        this.title = title;
        this.tips = tips;
        this.listener = listener;
    }

    public InputDialog(Context context, String title, String tips, String confirmText, String cancelText, InputListener listener) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
        this.title = title;
        this.tips = tips;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.listener = listener;
    }

    /**
     * Without title or tips, the tips line is hidden and the title keeps its layout text.
     */
    public InputDialog(Context context, InputListener listener) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题框
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER); //居中显示
        dialogWindow.setContentView(R.layout.dialog_edittext);
        titleView = (TextView) dialogWindow.findViewById(R.id.bt_alert_dialog_title);
        tipsView = (TextView) dialogWindow.findViewById(R.id.tv_alert_gialog_tips);
        inputEdit = (AppCompatEditText) dialogWindow.findViewById(R.id.et_dialog);
        confirmButton = (TextView) dialogWindow.findViewById(R.id.bt_alert_gialog_ok);
        cancelButton = (TextView) dialogWindow.findViewById(R.id.bt_alert_gialog_cancal);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the text as typed, possibly empty, with no trimming or check.
                    String content = inputEdit.getText().toString();
                    listener.onConfirm(content);
                } else {
                    dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConcel();
                } else {
                    dismiss();
                }
            }
        });

        // An empty title keeps the layout's text, while empty tips hide their view altogether.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(tips)) {
            // Tips are parsed as HTML, so markup such as <b> renders as formatting rather than
            // literal text.
            tipsView.setText(Html.fromHtml(tips));
        } else {
            tipsView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
    }

    //添加按钮事件
    public interface InputListener {
        /**
         * Called with the field's text on confirm; onConcel is called for the cancel button.
         */
        void onConfirm(String content);
        void onConcel();
    }
}
