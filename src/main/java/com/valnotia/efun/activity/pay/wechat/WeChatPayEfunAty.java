/*
 * Starts a WeChat app payment for an order and routes the user to a result screen. onCreate checks
 * that WeChat is installed, then picks one of three request builders by the intent's orderType;
 * each builder posts form data through PayInfoTask. The task parses the reply into PayInfo, stores
 * tradeNo and sends a PayReq to WeChat. The outcome arrives later as EventBus events: code 1100
 * triggers a server trade check, broadcasts 1011 and, after 500 ms, opens a page chosen by
 * orderType, while 1101 simply closes. orderType, orderId, levelType and tradeNo carry state
 * between these stages.
 */
package com.valnotia.efun.activity.pay.wechat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.personal.indent.MyIndentActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.config.CacConfig;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeChatPayEfunAty extends BaseActivity {

    /**
     * Chooses both the request endpoint and the success page. 2 goes to getFreightPayInfo, 3 to
     * getPayInfoRenewrals, and every other value goes to getPayInfo.
     */
    private int orderType;
    private String orderId;
    private String money;

    private IWXAPI wxApi;

    /**
     * Filled from the server reply in PayInfoTask. While it is still empty, the 1100 handler skips
     * the trade check.
     */
    private String tradeNo;
    /**
     * Stays "0" unless orderType is 399, when it is read from the LEVEL extra and sent as
     * gradeType on the success URL.
     */
    private String levelType="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_main);
        // Registered so that onMainEventBus receives the payment result codes 1100 and 1101.
        EventBus.getDefault().register(this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // With no WeChat app there is nothing to pay with, so the screen shows a toast and closes
        // before any request is made.
        if (!wxApi.isWXAppInstalled()) {
            CommonUtils.showToast(getApplicationContext(), R.string.about_cs_wechat_install);
            finish();
        } else {
            orderType = getIntent().getIntExtra("orderType", 0);
            // orderIds is read as an array and only its first element is used. If an extra is
            // missing, the exception is swallowed here and no request is sent.
            try {
                money = getIntent().getStringExtra("money");
                if (orderType == 2) {
                    orderId = getIntent().getStringArrayExtra("orderIds")[0];
                    getFreightPayInfo();
                } else if (orderType == 3) {
                    String shopId = getIntent().getStringExtra("shopId");
                    int months = getIntent().getIntExtra("month", 0);
                    getPayInfoRenewrals(shopId, months);
                } else {
                    orderId = getIntent().getStringArrayExtra("orderIds")[0];
                    if (399 == orderType) {
                        levelType = getIntent().getStringExtra("LEVEL");
                    }
                    getPayInfo();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * 获取支付信息
     */
    public void getPayInfo() {
        // The dialog stays up until PayInfoTask.handleResult dismisses it.
        progressDialog.show();
        // The URL starts at efunOrder/onlinePayment and is swapped for types 399, 2000, 999 and
        // 17. Because these values are distinct, at most one swap applies; for example, 999 posts
        // to pay/vipPay_new with vipTradeId and tradeType 16.
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        String url = AppConfig.getServer() + "efunOrder/onlinePayment";
        if (orderType == 399) {
            url = AppConfig.getServer() + "pay/vipPay";
            params.put("vipTradeId", orderId);
        }
        if (orderType == 2000) {
            url = AppConfig.getServer() + "pay/consignPay";
            params.put("vipTradeId", orderId);
        }
        if(orderType == 999){//vip支付
            url = AppConfig.getServer() + "pay/vipPay_new";
            params.put("vipTradeId", orderId);
            params.put("tradeType", 16);
        }
        if (orderType == 17) {
            url = AppConfig.getServer() + "pay/vipCouponPay";
            // Type 17 adds no vipTradeId, so the order is identified only by the orderId keys
            // below.
            params.put("tradeType", 17);
        }
        // Every type sends the same id under both orderId and orderIds.
        params.put("orderId", orderId);
        params.put("orderIds", orderId);
        params.put("payType", "WXPAY");
        params.put("dataFrom", "ANDROID");
        new PayInfoTask(this).execute(url, params);
    }

    /**
     * 获取运费支付信息
     */
    public void getFreightPayInfo() {
        progressDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        String url = AppConfig.getServer() + "appEfun/onlinePaymentForFreight";
        params.put("orderId", orderId);
        params.put("payType", "WXPAY");
        new PayInfoTask(this).execute(url, params);
    }

    /**
     * 获取续费
     */
    public void getPayInfoRenewrals(String shopId, int modth) {
        progressDialog.show();
        Map<String, Object> params = new HashMap<>();
        // The token here comes from dataMap, not from the token field the other builders use.
        params.put("token", BaseApplication.getInstance().dataMap.get("token"));
        String url = AppConfig.getServer() + "openShop/openShopOnlinePayment";
        params.put("months", modth);
        params.put("shopId", shopId);
        params.put("payType", "WXPAY");
        params.put("dataFrom", "ANDROID");
        new PayInfoTask(this).execute(url, params);
    }

    /**
     * 支付结果确认
     */
    public void wxPayTrade(String tradeNo) {
        // Asks the server to check the trade by tradeNo. The callback ignores the reply, so the
        // redirect in onMainEventBus does not wait for it.
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        params.put("tradeNo", tradeNo);
        String url = AppConfig.getServer() + "wxPay/checkTrade";
        RequestHelper.postFormData(BaseApplication.getInstance(), url, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still showing from an unfinished request along with the activity.
        dissProgressDialog();
    }

    /**
     * 获取支付信息
     *
     */
    public class PayInfoTask extends WeakAsyncTask<Object, Integer, String, Context> {

        /**
         * Expects params[0] to be the URL and params[1] the form map, as passed by each request
         * builder.
         */
        public PayInfoTask(Context target) {
            super(target);
        }

        @Override
        protected String runInBackground(Context target, Object... params) {
            // Stays empty when the post throws IOException, and handleResult then has to parse
            // that empty text.
            String result = "";
            try {
                result = HttpUtil.postFormData(target, params[0].toString(), (Map<String, Object>) params[1]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context target, String response) {
            super.handleResult(target, response);
            dissProgressDialog();
            try {
                // A status of "0" means success; any other status shows the server's message and
                // closes the screen.
                JsonResult result = JSON.parseObject(response, JsonResult.class);
                if (!"0".equals(result.getStatus())) {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                    finish();
                    return;
                }
                // The data object is turned back into text and re-parsed as PayInfo.
                String json = result.getData().toString();
                PayInfo info = JSON.parseObject(json, PayInfo.class);
                tradeNo = info.getTradeNo();
                PayReq req = new PayReq();
                req.appId = info.getAppid();
                req.partnerId = info.getPartnerid();
                req.prepayId = info.getPrepayid();
                req.nonceStr = info.getNoncestr();
                req.timeStamp = info.getTimestamp();
                // The package value is a constant, while the sign is passed through from the
                // server unchanged.
                req.packageValue = "Sign=WXPay";
                req.sign = info.getSign();
                // Hands the payment to WeChat; the outcome comes back later as an EventBus event,
                // not here.
                wxApi.sendReq(req);
                progressDialog.dismiss();
            } catch (Exception e) {
                // Any failure while parsing or building the request, such as missing data, ends in
                // this toast and closes the screen.
                e.printStackTrace();
                CommonUtils.showToast(getApplicationContext(), R.string.get_payinfo_fail);
                finish();
            }
        }
    }

    /**
     * EventBus回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            case 1100:
                // Without a tradeNo there is nothing to check, but the redirect below still runs.
                if (!TextUtils.isEmpty(tradeNo)) {
                    wxPayTrade(tradeNo);
                }
                MessageEvent event_fresh = new MessageEvent();
                // Code 1011 is posted to other subscribers before this screen leaves.
                event_fresh.code = 1011;
                EventBus.getDefault().post(event_fresh);
                // Opens the result screen 500 ms later on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(WeChatPayEfunAty.this, WebViewHomeAty.class);
                        // For example, 8 opens the recharge detail page with orderId and token,
                        // 399 opens buy-success with gradeType set to levelType, and types not
                        // listed open efun/paymentSuccess.
                        if (orderType == 2) {
                            intent.putExtra("url", AppConfig.serverUrl + "user/efun/myEfunJoin?token=" + BaseApplication.getInstance().token);
                        } else if (orderType == 3) {
                            intent.putExtra("url", AppConfig.serverUrl + "openShop/openShopSuccess");
                        } else if (orderType == 8) {
                            intent.putExtra("url", ApiUrls.RechargeUrls.rechargeMobileDetailUrl + "?orderId=" + orderId + "&token=" + BaseApplication.getInstance().token);
                        }else if(orderType ==399){//新支付成功页面
                            intent.putExtra("url", CacConfig.serverUrl + "pages/buy-success/buy-success?gradeType="+levelType+"&token=" + BaseApplication.getInstance().token);
                        } else if ( 999== orderType
                                || 2000 == orderType
                                || 17 == orderType){
                            // Replaces the intent, so these types get no url extra, only
                            // ORDER_STATUS -1 for MyIndentActivity.
                            intent = new Intent(WeChatPayEfunAty.this, MyIndentActivity.class);
                            intent.putExtra("ORDER_STATUS", -1);
                        } else {
                            intent.putExtra("url", AppConfig.serverUrl + "efun/paymentSuccess?orderId=" + orderId + "&token=" + BaseApplication.getInstance().token);
                        }
                        startActivity(intent);
                        finish();
                        // Called after finish so the slide animation applies to leaving this
                        // screen.
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                }, 500);
                break;
            case 1101:
                // Code 1101 closes the screen with no trade check and no redirect.
                finish();
                break;
        }
    }
}
