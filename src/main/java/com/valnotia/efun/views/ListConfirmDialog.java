/*
 * Shows a centered dialog with an optional title, a list filled from a caller-supplied adapter,
 * and OK and cancel buttons. The constructors only store values, and onCreate then inflates the
 * layout, binds the adapter and applies the stored texts, so those values must be set before the
 * dialog is first shown. Either button dismisses the dialog and then notifies the optional
 * ConfirmListener. The OK-only constructor sets mode 1, which hides the cancel button.
 */
package com.valnotia.efun.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valnotia.efun.R;

public class ListConfirmDialog extends Dialog {

    private String message;
    private String cancelText;
    private String okText;

    TextView okButton;
    TextView cancelButton;
    TextView titleView;
    private ConfirmListener listener;
    private ListView listView;
    private ListAdapter adapter;
    /**
     * 1 means OK-only with the cancel button hidden; the other constructors leave it at 0, so both
     * buttons show.
     */
    private int mode;

    public ListConfirmDialog(Context context, String message, ListAdapter adapter, ConfirmListener listener) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
        this.message = message;
        this.adapter = adapter;
        this.listener = listener;
    }

    /**
     * A null or empty okText or cancelText keeps the button label from the layout, because
     * onCreate only overrides non-empty strings.
     */
    public ListConfirmDialog(Context context, String message, ListAdapter adapter, String okText, String cancelText, ConfirmListener listener) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
        this.message = message;
        this.adapter = adapter;
        this.okText = okText;
        this.cancelText = cancelText;
        this.listener = listener;
    }

    /**
     * 只显示确定按钮，隐藏取消按钮
     */
    public ListConfirmDialog(Context context, String message, ListAdapter adapter, String okText, ConfirmListener listener) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
        mode = 1;
        this.message = message;
        this.adapter = adapter;
        this.okText = okText;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before the content view is set, since Android rejects window features that are
        // requested after the content exists.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_listview);
        titleView = (TextView) window.findViewById(R.id.tv_dialog_title);
        listView = (ListView) window.findViewById(R.id.lv_dialog_content);
        okButton = (TextView) window.findViewById(R.id.tv_dialog_ok);
        cancelButton = (TextView) window.findViewById(R.id.tv_dialog_cancel);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first and the listener is told afterwards; with a null
                // listener the button only closes the dialog.
                ListConfirmDialog.this.dismiss();
                if (listener != null)
                    listener.onConfirm();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListConfirmDialog.this.dismiss();
                if (listener != null)
                    listener.onConcel();
            }
        });
        listView.setAdapter(adapter);
        // A null or empty message hides the title row entirely rather than leaving a blank line
        // above the list.
        if (!TextUtils.isEmpty(message)) {
            titleView.setText(message);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(okText)) {
            okButton.setText(okText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        // Mode 1 is set only by the OK-only constructor.
        if (mode == 1) {
            cancelButton.setVisibility(View.GONE);
        }
    }

    /**
     * Button callbacks: onConfirm follows OK and onConcel follows cancel, each after the dialog
     * has been dismissed.
     */
    public interface ConfirmListener {
        void onConfirm();

        void onConcel();
    }

}
