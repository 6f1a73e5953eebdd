/*
 * Shows a full-screen popup where the user picks the Ali or WeChat payment route for one order.
 * The constructor inflates the layout, binds the views and registers this object as the click
 * listener. A tap on either payment row updates both radio buttons and label highlights, then
 * calls submitPayOrder at once. That method posts the session token and the order id to the
 * server. Only when the reply status is "0" does it start the matching pay activity with the ids
 * and amount as extras; any other status shows the server message as a toast.
 */
package com.valnotia.efun.efuneat.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.pay.ali.AliPayActivity;
import com.valnotia.efun.activity.pay.wechat.WeChatPayAty;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class EfunEatPlayDialog extends PopupWindow implements View.OnClickListener {

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.layout_eat_wechat)
    LinearLayout layoutWeChat;
    @BindView(R.id.tv_eat_wechat)
    TextView tvWeChat;
    @BindView(R.id.tv_efun_order_ali)
    TextView tvAli;
    @BindView(R.id.rb_eat_play_ali)
    RadioButton rbAli;
    @BindView(R.id.rb_eat_wechat)
    RadioButton rbWeChat;
    @BindView(R.id.layout_eat_ali)
    LinearLayout layoutAli;

    private EatFunOrderInfo orderInfo;
    /**
     * Original backgrounds of the two labels, captured right after binding so that deselecting an
     * option restores its layout-defined look rather than a fixed drawable.
     */
    private Drawable aliDefaultBg;
    private Drawable weChatDefaultBg;

    private View contentView;
    private Context context;


    public EfunEatPlayDialog(Context context, EatFunOrderInfo orderInfo) {
        super(context);
        this.context = context;
        this.orderInfo = orderInfo;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.efun_eat_play_dialog,
                null);
        setContentView(contentView);
        // A non-null, fully transparent background is set because older platform versions dismiss
        // a PopupWindow on outside touches only when it has a background.
        setBackgroundDrawable(new ColorDrawable(0));
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable lets the popup receive the back key; together with outside touchability,
        // a tap outside the content dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);

        // Binding must come before the next lines: the view fields stay null until it fills them,
        // so reading backgrounds or adding listeners earlier would throw.
        ButterKnife.bind(this, contentView);
        aliDefaultBg = tvAli.getBackground();
        weChatDefaultBg = tvWeChat.getBackground();
        imgClose.setOnClickListener(this);
        layoutAli.setOnClickListener(this);
        layoutWeChat.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Each branch checks its own radio button and unchecks the other by hand. Every tap on a
        // payment row sends a fresh request, so tapping the same row twice posts twice.
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.layout_eat_ali:
                // Ali selected: paint its label green, restore WeChat's captured background, then
                // submit with pay type 0.
                rbAli.setChecked(true);
                tvAli.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_eat_order_green));
                rbWeChat.setChecked(false);
                tvWeChat.setBackground(weChatDefaultBg);
                submitPayOrder(0, "0.01", new String[]{orderInfo.getOrderId()});
                break;
            case R.id.layout_eat_wechat:
                rbWeChat.setChecked(true);
                tvWeChat.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_eat_order_green));
                rbAli.setChecked(false);
                tvAli.setBackground(aliDefaultBg);
                submitPayOrder(1, "0.01", new String[]{orderInfo.getOrderId()});
                break;
        }
    }

    /**
     * Posts the token and the orderIds array to addLockCountUrl, and opens a pay screen only after
     * that call answers. payType 0 selects the Ali screen and any other value the WeChat one.
     * money and orderIds are forwarded unchanged as extras, with orderType always 0.
     */
    private void submitPayOrder(final int payType, final String money, final String[] orderIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", BaseApplication.getInstance().token);
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < orderIds.length; i++) {
            stringBuffer.append(orderIds[i]);
            if (i != orderIds.length - 1) {
                stringBuffer.append(",");
            }
        }

        map.put("orderIds", orderIds);
        RequestHelper.postFormData(context, ApiUrls.addLockCountUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                if ("0".equals(jsonResult.getStatus())) {
                    if (payType == 0) {
                        Intent intent = new Intent(context, AliPayActivity.class);
                        intent.putExtra("orderType", 0);
                        intent.putExtra("orderIds", orderIds);
                        intent.putExtra("money", money);
                        // The intents add no new-task flag, so context has to be an Activity for
                        // startActivity to succeed.
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, WeChatPayAty.class);
                        intent.putExtra("orderType", 0);
                        intent.putExtra("orderIds", orderIds);
                        intent.putExtra("money", money);
                        context.startActivity(intent);
                    }
                } else {
                    // On any status other than "0" the server message is shown and the dialog
                    // stays open for another choice.
                    CommonUtils.showToast(context, jsonResult.getMsg());
                }
            }
        });
    }
}
