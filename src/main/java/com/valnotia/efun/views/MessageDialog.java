/*
 * Shows a centred message dialog with an optional title, content text and one or two buttons,
 * built either from a numbered preset or from strings. Constructors only store texts, gravity and
 * a type; onCreate hides each of title, content, OK and cancel whose text is empty, and types 1
 * and 2 also force the OK button and its divider off. Button taps go to ButtonListener, which then
 * has to dismiss the dialog, or close it directly when no listener is set. The colour and gravity
 * setters touch views created in onCreate, so they only take effect after the dialog has been
 * shown.
 */
package com.valnotia.efun.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnotia.efun.R;

public class MessageDialog extends Dialog {

    private String title;
    private String content;
    private String okText;
    private String cancelText;
    private ButtonListener listener;
    private Context context;
    TextView titleView, contentView, okButton, cancelButton;
    LinearLayout buttonBar;
    View dividerLine;

    /**
     * 1 and 3 are presets from the first constructor, 2 is set by the content-only constructors,
     * and the other constructors leave it 0, which hides nothing extra.
     */
    private int dialogType;
    /**
     * Applied to the content text in onCreate; left-aligned unless a constructor passes another
     * value.
     */
    private int gravity = Gravity.LEFT;

    /**
     * 超卖弹窗      1
     * 消息弹窗      2
     * 云仓提现弹窗   3
     */
    public MessageDialog(Context context, int dialogType, ButtonListener listener) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
        this.context = context;
        this.dialogType = dialogType;
        // Each preset sets only cancel text, so it shows a single button; any other number,
        // including 2, leaves every text and the listener null, so onCreate hides title, content
        // and both buttons.
        if (1 == dialogType) {
            title = context.getString(R.string.what_over_sell);
            content = context.getString(R.string.over_sell_tips);
            cancelText = context.getString(R.string.got_it);
            this.listener = listener;
        } else if (3 == dialogType) {
            title = context.getString(R.string.cash_root);
            content = context.getString(R.string.cash_root_content);
            cancelText = context.getString(R.string.got_it);
            this.listener = listener;
        }
    }

    public MessageDialog(Context context, String content, String cancelText, ButtonListener listener) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
        this.context = context;
        this.dialogType = 2;
        this.title = null;
        this.content = content;
        this.cancelText = cancelText;
        this.listener = listener;
    }

    public MessageDialog(Context context, String content, int gravity, String cancelText, ButtonListener listener) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
        this.context = context;
        this.dialogType = 2;
        this.title = null;
        this.content = content;
        this.cancelText = cancelText;
        this.gravity = gravity;
        this.listener = listener;
    }

    /**
     * Sets no button texts, so onCreate hides both buttons and the dialog closes only by touching
     * outside or pressing back.
     */
    public MessageDialog(Context context, String title, String content, int gravity, ButtonListener listener){
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
        this.context = context;
        this.title = title;
        this.content = content;
        this.gravity = gravity;
        this.listener = listener;
    }

    public MessageDialog(Context context, String title, String content, String okText, String cancelText, ButtonListener listener) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
        this.context = context;
        this.title = title;
        this.content = content;
        this.okText = okText;
        this.cancelText = cancelText;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题框
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER); //居中显示
        dialogWindow.setContentView(R.layout.dialog_custom);
        buttonBar = (LinearLayout) dialogWindow.findViewById(R.id.ll_bt);
        titleView = (TextView) dialogWindow.findViewById(R.id.tv_dialog_title);
        contentView = (TextView) dialogWindow.findViewById(R.id.tv_dialog_content);
        // Gravity is applied before the views are filled, and setContextCenter can override it
        // later.
        contentView.setGravity(gravity);
        okButton = (TextView) dialogWindow.findViewById(R.id.tv_dialog_ok);
        cancelButton = (TextView) dialogWindow.findViewById(R.id.tv_dialog_cancel);
        dividerLine = dialogWindow.findViewById(R.id.view_line);
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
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

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        } else {
            contentView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(okText)) {
            okButton.setText(okText);
        } else {
            // The divider is hidden with the OK button, leaving the cancel button on its own.
            okButton.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        // Types 1 and 2 never get an OK button, whatever okText holds.
        if (1 == dialogType || 2 == dialogType) {
            okButton.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        }
    }

    /**
     * Recolours the cancel text and replaces the button bar background; before the first show the
     * views are still null and the exception is printed and ignored. Returns this for chaining.
     */
    public MessageDialog setOneButtonColor(int color, Drawable drawable) {
        try {
            cancelButton.setTextColor(color);
            buttonBar.setBackground(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Resets only the cancel text colour to the app colour resource, not the bar background.
     */
    public MessageDialog setOneButtonColorDefault() {
        try {
            cancelButton.setTextColor(context.getResources().getColor(R.color.colorffcc00));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Centres the content text after onCreate; unlike the setters above it returns nothing.
     */
    public void setContextCenter(){
        try {
            contentView.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //添加按钮事件
    public interface ButtonListener {
        void onConfirm();
        void onConcel();
	}

}
