/*
 * Requests a card quick-payment page and passes its return URL to WebViewHomeAty, with nothing of
 * its own on screen beyond the pay_main layout and the inherited loadingDialog. onCreate reads the
 * card fields and orderType from the intent and sends one request: freight for type 2, shop
 * renewal for type 3, otherwise getPayInfo with a URL chosen by type. These requests send payValue
 * 2 and no device risk block. A status "0" reply is parsed into a QuickBean whose retUrl is passed
 * on before this activity finishes, and any failure shows a toast and finishes.
 */
package com.valnotia.efun.activity.pay.quick;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.personal.indent.MyIndentActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.config.CacConfig;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class EfunQuickPayIngAty extends BaseActivity {

    /**
     * First element of the orderIds extra; it is never set on the orderType 3 path.
     */
    private String orderId;
    private String money;
    private int orderType;

    private String cvvCode;
    private String bankNo;
    private String expireTime;

    /**
     * Set from the LEVEL extra only for orderType 399 and passed on as the level extra; otherwise
     * "0".
     */
    private String level = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_main);
        // Any exception here, such as a missing orderIds array, is only printed. The activity then
        // stays open and no request is sent.
        try {
            expireTime = getIntent().getStringExtra("expireTime");
            cvvCode = getIntent().getStringExtra("cvvCode");
            bankNo = getIntent().getStringExtra("bankNo");
            orderType = getIntent().getIntExtra("orderType", 0);
            money = getIntent().getStringExtra("money");
            if (orderType == 2) {
                orderId = getIntent().getStringArrayExtra("orderIds")[0];
                getFreightPayInfo();
            } else if (orderType == 3) {
                getPayInfoRenewrals(getIntent().getStringExtra("shopId"), getIntent().getIntExtra("month", 0));
            } else {
                orderId = getIntent().getStringArrayExtra("orderIds")[0];
                if (399 == orderType) {
                    level = getIntent().getStringExtra("LEVEL");
                }
                getPayInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The superclass declares these hooks; all setup here happens in onCreate.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


    /**
     * Uses the order payment endpoint unless orderType is 399, 2000, 999 or 17. Each of those
     * swaps the URL and adds vipTradeId, tradeType or both, and the request is then posted through
     * QuickPayTask.
     */
    public void getPayInfo() {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<String, Object>();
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
        if (orderType == 999) {
            url = AppConfig.getServer() + "pay/vipPay_new";
            params.put("vipTradeId", orderId);
            params.put("tradeType", 16);
        }
        if (orderType == 17) {
            url = AppConfig.getServer() + "pay/vipCouponPay";
            params.put("tradeType", 17);
        }
        params.put("orderId", orderId);
        params.put("orderIds", orderId);
        params.put("dataFrom", "ANDROID");
        params.put("payType", "HUIJUPAY");
        // payValue is 2 in all three requests in this class.
        params.put("payValue", 2);
        params.put("bankNo", bankNo);
        if (!TextUtils.isEmpty(expireTime)) {
            params.put("expireTime", expireTime);
        }
        if (!TextUtils.isEmpty(cvvCode)) {
            params.put("cvvCode", cvvCode);
        }
        new QuickPayTask(EfunQuickPayIngAty.this).execute(url, params);
    }

    /**
     * Shop renewal, with its token read from dataMap and posted through RequestHelper. The
     * callback repeats QuickPayTask's success and failure handling, but without a try.
     */
    public void getPayInfoRenewrals(final String shopId, final int months) {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", BaseApplication.getInstance().dataMap.get("token"));
        final String renewalUrl = AppConfig.getServer() + "openShop/openShopOnlinePayment";
        params.put("months", months);
        params.put("shopId", shopId);
        params.put("payType", "HUIJUPAY");
        params.put("payValue", 2);
        params.put("bankNo", bankNo);
        params.put("dataFrom", "ANDROID");
        if (!TextUtils.isEmpty(expireTime)) {
            params.put("expireTime", expireTime);
        }
        if (!TextUtils.isEmpty(cvvCode)) {
            params.put("cvvCode", cvvCode);
        }
        RequestHelper.postFormData(EfunQuickPayIngAty.this, renewalUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                if ("0".equals(result.getStatus())) {
                    // data is written back to JSON text and parsed again to map it onto QuickBean.
                    QuickBean bean = JSON.parseObject(JSON.toJSONString(result.getData()), QuickBean.class);
                    Intent intent = new Intent(EfunQuickPayIngAty.this, WebViewHomeAty.class);
                    intent.putExtra("order_type", orderType);
                    intent.putExtra("come_from", 0);
                    intent.putExtra("order_id", orderId);
                    intent.putExtra("level", level);
                    intent.putExtra("url", bean.getRetUrl());
                    startActivity(intent);
                    finish();
                }else {
                    CommonUtils.showToast(EfunQuickPayIngAty.this.getApplicationContext(), result.getMsg());
                    finish();
                }

            }
        });
    }

    /**
     * Freight payment for orderType 2. It sends only orderId, without the orderIds and dataFrom
     * keys.
     */
    public void getFreightPayInfo() {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", BaseApplication.getInstance().token);
        String url = AppConfig.getServer() + "appEfun/onlinePaymentForFreight";
        params.put("orderId", orderId);
        params.put("payType", "HUIJUPAY");
        params.put("payValue", 2);
        params.put("bankNo", bankNo);
        if (!TextUtils.isEmpty(expireTime)) {
            params.put("expireTime", expireTime);
        }
        if (!TextUtils.isEmpty(cvvCode)) {
            params.put("cvvCode", cvvCode);
        }
        new QuickPayTask(EfunQuickPayIngAty.this).execute(url, params);
    }

    /**
     * Posts the form given as execute(url, params) and opens the returned payment page.
     */
    public class QuickPayTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public QuickPayTask(Context activity) {
            super(activity);
        }

        @Override
        protected String runInBackground(final Context activity, Object... params) {
            // A failed post leaves an empty body, which cannot parse into a usable result and ends
            // in the get_payinfo_fail toast.
            String s = "";
            try {
                s = HttpUtil.postFormData(EfunQuickPayIngAty.this, params[0].toString(), (Map) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return s;
        }

        @Override
        protected void handleResult(Context activity, String result) {
            super.handleResult(activity, result);
            loadingDialog.dismiss();
            try {

                JsonResult jsonResult = JSON.parseObject(result,
                        JsonResult.class);
                if ("0".equals(jsonResult.getStatus())) {
                    // The next screen receives the server's retUrl plus order_type, come_from 0,
                    // order_id and level. This activity then finishes, so going back skips it.
                    QuickBean bean = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), QuickBean.class);
                    Intent intent = new Intent(EfunQuickPayIngAty.this, WebViewHomeAty.class);
                    intent.putExtra("order_type", orderType);
                    intent.putExtra("come_from", 0);
                    intent.putExtra("order_id", orderId);
                    intent.putExtra("level", level);
                    intent.putExtra("url", bean.getRetUrl());
                    EfunQuickPayIngAty.this.startActivity(intent);
                    EfunQuickPayIngAty.this.finish();
                } else {
                    CommonUtils.showToast(EfunQuickPayIngAty.this.getApplicationContext(), jsonResult.getMsg());
                    EfunQuickPayIngAty.this.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.showToast(EfunQuickPayIngAty.this.getApplicationContext(), R.string.get_payinfo_fail);
                EfunQuickPayIngAty.this.finish();
            }
        }

    }

    /**
     * Shows a success toast, posts a MessageEvent with code 1011 on the default EventBus, and
     * opens a screen by orderType. Types 2, 3, 8, 399 and the default get a WebViewHomeAty URL,
     * while 999, 2000 and 17 get MyIndentActivity with ORDER_STATUS -1.
     */
    public void wxPayTrade() {
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.code = 1011;
        EventBus.getDefault().post(messageEvent);
        Intent intent = new Intent(EfunQuickPayIngAty.this, WebViewHomeAty.class);
        if (orderType == 2) {
            intent.putExtra("url", AppConfig.serverUrl + "user/efun/myEfunJoin?token=" + BaseApplication.getInstance().token);

        } else if (orderType == 3) {
            intent.putExtra("url", AppConfig.serverUrl + "openShop/openShopSuccess");
        } else if (orderType == 8) {
            intent.putExtra("url", ApiUrls.RechargeUrls.rechargeMobileDetailUrl + "?orderId=" + orderId + "&token=" + BaseApplication.getInstance().token);
        } else if (orderType == 399) {
            intent.putExtra("url", CacConfig.serverUrl + "pages/buy-success/buy-success?gradeType=" + level + "&token=" + BaseApplication.getInstance().token);
        } else if (orderType == 999||orderType == 2000||orderType == 17) {
            intent = new Intent(EfunQuickPayIngAty.this, MyIndentActivity.class);
            intent.putExtra("ORDER_STATUS", -1);
        }else {
            intent.putExtra("url", AppConfig.serverUrl + "efun/paymentSuccess?orderId=" + orderId + "&token=" + BaseApplication.getInstance().token);
        }

        startActivity(intent);
        finish();
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
