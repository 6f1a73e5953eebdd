/*
 * Shows a full-screen dialog that lets the user check a recipient's name, phone and address before
 * going on. The three strings are stored by the constructor and only written into the views in
 * onCreate, so changing them after the first show has no effect on the text. The confirm text and
 * the close image both hand the dialog back to AddressListener, which decides whether to dismiss
 * it; with a null listener those two taps do nothing and only a touch outside closes it.
 */
package com.valnotia.efun.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnotia.efun.R;

public class AddressConfirmDialog extends Dialog {

    private String name;
    private String phone;
    private String address;

    private TextView nameView;
    private TextView phoneView;
    private TextView addressView;
    private ImageView closeView;

    private TextView confirmView;

    private Context context;
    /**
     * Receives the dialog itself in both callbacks so the caller can dismiss it; may be null.
     */
    private AddressListener listener;

    public AddressConfirmDialog(Context context, String name, String phone, String address, AddressListener listener) {
        super(context, R.style.dialog_fullscreen);
        this.context = context;
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题框
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER); //居中显示
        dialogWindow.setContentView(R.layout.dialog_efunbuy_confirm_address);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //宽度全屏
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        //高度全屏
        lp.height = WindowManager.LayoutParams.FILL_PARENT;
        //将属性重新设置到窗体
        dialogWindow.setAttributes(lp);
        //获取控件
        nameView = (TextView) dialogWindow.findViewById(R.id.tv_address_name);
        phoneView = (TextView) dialogWindow.findViewById(R.id.tv_address_phone);
        addressView = (TextView) dialogWindow.findViewById(R.id.tv_address);
        confirmView = (TextView) dialogWindow.findViewById(R.id.tv_confirm);
        closeView = (ImageView) dialogWindow.findViewById(R.id.img_close);
        //设置数据
        nameView.setText(name);
        phoneView.setText(phone);
        addressView.setText(address);
        // Neither handler dismisses the dialog; closing is left to the listener.
        confirmView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(listener != null)
                    listener.onConfirm(AddressConfirmDialog.this);
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(listener != null)
                    listener.onConcel(AddressConfirmDialog.this);
            }
        });
    }

    /**
     * Callback pair for the two controls; onConcel is the name callers implement for the close
     * image.
     */
    public interface AddressListener{
        void onConfirm(AddressConfirmDialog dialog);
        void onConcel(AddressConfirmDialog dialog);
    }
}
