/*
 * Fetches and shows the cash-back amount for an order in a full-screen dialog. onCreate inflates
 * the layout, binds views and listeners, then calls requestRedPacket, which posts to one of two
 * endpoints chosen by type. The callback hides the loading dialog, notifies the listener, and
 * either fills the amount views through showMoney or dismisses with the server message.
 */
package com.valnotia.efun.views.sharereturncash;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.efunplus.api.ApiUrls;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.views.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述： 领取红包弹框.
 */

public class RedPacketDialog extends Dialog implements DialogInterface.OnDismissListener {

    /**
     * The in-flight request, kept so a later requestRedPacket call or onDetachedFromWindow can
     * cancel it.
     */
    private PostRequestTask request;
    /**
     * Optional; notified once per response, whether the response succeeded or failed.
     */
    private OnRedPacketGetListener listener;
    /**
     * The view fields are package-private so the binding class can assign them; they are null
     * until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.bt_sure)
    Button mBtSure;
    @BindView(R.id.tv_money_mark)
    TextView mTvMoneyMark;
    @BindView(R.id.tv_money_num)
    TextView mTvMoneyNum;
    @BindView(R.id.tv_money_tips)
    TextView mTvMoneyTips;

    private Context context;
    private String orderId;//订单id
    private String orderBuyId;//购买id
    private LoadingDialog loadingDialog;//加载弹框
    private int type;//领取类型 1 时按 orderBuyId 请求

    public RedPacketDialog(Context context, String orderId) {
        super(context, R.style.dialog_fullscreen);
        this.context = context;
        this.orderId = orderId;
        loadingDialog = new LoadingDialog(this.context);
    }

    /**
     * With type 0 the id doubles as orderId; with type 1 it is sent as orderBuyId; with any other
     * value orderId stays null, so no request is sent.
     */
    public RedPacketDialog(Context context, String orderBuyId, int type) {
        super(context, R.style.dialog_fullscreen);
        this.context = context;
        this.orderBuyId = orderBuyId;
        this.type = type;
        if (type == 0) {
            this.orderId = orderBuyId;
        }
        loadingDialog = new LoadingDialog(this.context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_red_packet);
        // Must come after setContentView so the views exist, and before bindListeners and
        // requestRedPacket, which use them.
        ButterKnife.bind(this);
        bindListeners();
        //请求红包金额
        requestRedPacket();
    }

    private void bindListeners() {
        setOnDismissListener(this);

        mBtSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 请求红包
     */
    private void requestRedPacket() {
        // Cancelling the earlier request means only the latest response updates the views.
        if (request != null) {
            request.cancel(true);
            request = null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        String url = "";
        if (type == 1) {
            url = ApiUrls.OrderListApi.shareReturnCashUrl;
            params.put("orderBuyId", orderBuyId);
        } else {
            // With no orderId nothing is sent, and the loading dialog is never shown.
            if (TextUtils.isEmpty(orderId)) {
                return;
            }
            url = EatUrls.EatOrderUrls.shareReturnCash;
            params.put("orderId", orderId);
        }
        // Hidden again by every callback and by onDismiss.
        loadingDialog.show();
        request = RequestHelper.postFormData(context, url, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                // Runs before the status check, so the listener also hears about failed responses.
                if (listener != null) listener.onRedPacketGetDatasAndShow();
                if ("0".equals(result.getStatus())) {
                    try {
                        // Round-trips the data through JSON text into ReturnCashInfo; a parse
                        // error is only printed, and the dialog stays open with empty views.
                        ReturnCashInfo redPacketInfo = JSON.parseObject(JSON.toJSONString(result.getData()), ReturnCashInfo.class);
                        String returnCash = redPacketInfo.getReturnCash();
                        if (!TextUtils.isEmpty(returnCash)) {
                            // 显示可获得的返现金额
                            showMoney(returnCash);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A status other than "0" closes the dialog and shows the server message; the
                    // "" prefix turns a null message into "null".
                    dismiss();
                    CommonUtils.showToast(context, "" + result.getMsg());
                }
            }
        });
    }

    /**
     * 显示可获得的返现金额
     */
    private void showMoney(String returnCash) {
        if (TextUtils.isEmpty(returnCash)) return;
        mTvMoneyMark.setText("¥");
        mTvMoneyNum.setText(returnCash);

        String moneyTips = String.format(context.getString(R.string.dialog_red_packet_get_money_tips), returnCash);
        // The highlight starts at the first space of the tip text and covers the amount's length
        // plus three characters; for example, a space at index 4 and the amount "12.5" give
        // indices 4 to 11.
        int startIndex = moneyTips.indexOf(" ");
        int endIndex = startIndex + returnCash.length() + 3;
        SpannableStringBuilder style = new SpannableStringBuilder(moneyTips);
        style.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.colore42410)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//内容的背景色
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorffff6f)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvMoneyTips.setText(style);
    }


    public void setOnGetRedPacketListener(OnRedPacketGetListener listener) {
        this.listener = listener;
    }

    /**
     * 红包数据返回监听器
     */
    public interface OnRedPacketGetListener {
        void onRedPacketGetDatasAndShow();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Hides the loading dialog, so it does not outlive a dialog dismissed mid-request.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending request so its callback does not touch the dialog after it leaves
        // the window.
        if (request != null) {
            request.cancel(true);
            request = null;
        }
    }
}
