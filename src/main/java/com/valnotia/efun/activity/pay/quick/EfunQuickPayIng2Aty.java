/*
 * Runs a two-step card quick payment in a full-width sheet pinned to the bottom of the screen. On
 * creation, loadPayInfo picks a request by orderType and posts the card fields together with a
 * JSON block of device identifiers. A status "0" reply is parsed into lianBean and starts a
 * 120-second resend countdown on the get-code label. The pay button then sends lianBean's trade
 * number and token with the typed SMS code to the confirm endpoint, and on success wxPayTrade
 * posts an event and opens a result screen chosen by orderType. A failing reply shows the server
 * message and closes the activity.
 */
package com.valnotia.efun.activity.pay.quick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.personal.indent.MyIndentActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.config.CacConfig;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.DeviceUtils2;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.views.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class EfunQuickPayIng2Aty extends Activity {

    /**
     * Taken from the first element of the orderIds extra; it is never set on the orderType 3
     * (renewal) path.
     */
    private String orderId;
    private String money;
    /**
     * Chooses the endpoint in loadPayInfo and getPayInfo and the next screen in wxPayTrade; it is
     * 0 when the extra is absent.
     */
    private int orderType;

    /**
     * The three card fields come from the intent; cvvCode and expireTime are sent only when
     * non-empty.
     */
    private String cvvCode;
    private String bankNo;
    private String expireTime;
    public LoadingDialog loadingDialog;
    /**
     * Drives the resend label; onDestroy cancels it.
     */
    private CodeCountDownTimer countDownTimer;

    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.btn_paly)
    Button btn_paly;
    @BindView(R.id.img_close)
    ImageView img_close;
    /**
     * Read from the LEVEL extra only for orderType 399 and put into that type's success URL as
     * gradeType; for other types it stays "0".
     */
    private String level = "0";

    /**
     * Trade number and token from the last successful pay-info reply; subMint refuses to confirm
     * while this is null.
     */
    private LianBean lianBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_pay_2_1);
        ButterKnife.bind(this);

        getWindow().setBackgroundDrawableResource(R.color.transparent);//设置窗口背景透明
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);//设置窗口的宽度和高度
        getWindow().setGravity(Gravity.BOTTOM); //设置窗口显示在底部
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽
        WindowManager.LayoutParams p = getWindow().getAttributes(); //获取窗口当前的参数值
        p.width = d.getWidth();
        getWindow().setAttributes(p); //设置生效
        loadingDialog = new LoadingDialog(this);
        // Reading the extras and the first request share one try. A missing orderIds array, for
        // example, is only printed, and the screen stays open with lianBean still null.
        try {
            expireTime = getIntent().getStringExtra("expireTime");
            cvvCode = getIntent().getStringExtra("cvvCode");
            bankNo = getIntent().getStringExtra("bankNo");
            orderType = getIntent().getIntExtra("orderType", 0);
            money = getIntent().getStringExtra("money");
            loadPayInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tapping the label requests pay info again. While the countdown runs, the label is made
        // unclickable.
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPayInfo();
            }
        });
        btn_paly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subMint();
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Routes by orderType. Type 2 goes to the freight endpoint and type 3 to shop renewal with
     * shopId and month (0 if absent); every other value goes to getPayInfo, which picks its own
     * URL. orderId is read again from the extras on each call, so a resend reuses the same order.
     */
    private void loadPayInfo(){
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
    }

    /**
     * Confirms the payment with the SMS code. A non-blank code and a prior successful pay-info
     * reply are both required before any request is sent.
     */
    public void subMint() {
        if(TextUtils.isEmpty(et_code.getText().toString().trim())){
            CommonUtils.showToast(this, "请输入验证码");
            return;
        }
        if (lianBean == null) {
            CommonUtils.showToast(this, "支付异常");
            return;
        }
        loadingDialog.show();
        Map<String, Object> params = new HashMap<String, Object>();
        String url = AppConfig.getServer() + "lianlianQuickPay/secondComfirePay";
        // The trade number and token come from lianBean, not from the session, which ties this
        // confirm to the last pay-info reply.
        params.put("tradeNo", lianBean.getTradeNo());
        params.put("token", lianBean.getToken());
        params.put("payType", "HUIJUPAY");
        params.put("payValue", 1);
        params.put("smsCode", et_code.getText().toString().trim());
        RequestHelper.postFormData(this, url, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                // Status is compared as the string "0". Any other value, including null, counts as
                // failure and closes the screen.
                if ("0".equals(result.getStatus())) {
                    wxPayTrade();
                }else {
                    CommonUtils.showToast(EfunQuickPayIng2Aty.this.getApplicationContext(), result.getMsg());
                    finish();
                }

            }
        });
    }

    /**
     * Builds the general pay-info request. The URL defaults to the order payment endpoint and is
     * replaced for types 399, 2000, 999 and 17; orderType holds one value, so at most one branch
     * applies. Types 399, 2000 and 999 also send orderId as vipTradeId, while 999 and 17 add
     * tradeType 16 and 17 respectively. The request is posted through PayInfoTask.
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
        // Every type sends orderId under both of these keys.
        params.put("orderId", orderId);
        params.put("orderIds", orderId);
        params.put("dataFrom", "ANDROID");
        params.put("payType", "HUIJUPAY");
        params.put("payValue", 1);
        params.put("bankNo", bankNo);
        if (!TextUtils.isEmpty(expireTime)) {
            params.put("expireTime", expireTime);
        }
        if (!TextUtils.isEmpty(cvvCode)) {
            params.put("cvvCode", cvvCode);
        }
        // riskParam is this object serialised to a JSON string, made of app flags and device
        // identifiers read through DeviceUtils2.
        JSONObject res = new JSONObject();
        res.put("app_type", 1);
        res.put("user_auth_flag", 1);
        res.put("frms_imei", DeviceUtils2.getimei(this));
        res.put("frms_sim_id", DeviceUtils2.getSimId(this));
        res.put("frms_mechine_id", DeviceUtils2.getLocalUUID());
        res.put("frms_mac_addr", DeviceUtils2.getMacid());
        params.put("riskParam", JSON.toJSON(res).toString());
        new PayInfoTask(EfunQuickPayIng2Aty.this).execute(url, params);
    }

    /**
     * Shop renewal request. Unlike the other two, it reads the token from dataMap and posts
     * through RequestHelper with a callback instead of PayInfoTask, but it treats the reply the
     * same way.
     */
    public void getPayInfoRenewrals(final String shopId, final int months) {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", BaseApplication.getInstance().dataMap.get("token"));
        final String renewalUrl = AppConfig.getServer() + "openShop/openShopOnlinePayment";
        params.put("months", months);
        params.put("shopId", shopId);
        params.put("payType", "HUIJUPAY");
        params.put("payValue", 1);
        params.put("bankNo", bankNo);
        params.put("dataFrom", "ANDROID");
        if (!TextUtils.isEmpty(expireTime)) {
            params.put("expireTime", expireTime);
        }
        JSONObject res = new JSONObject();
        res.put("app_type", 1);
        res.put("user_auth_flag", 1);
        res.put("frms_imei", DeviceUtils2.getimei(this));
        res.put("frms_sim_id", DeviceUtils2.getSimId(this));
        res.put("frms_mechine_id", DeviceUtils2.getLocalUUID());
        res.put("frms_mac_addr", DeviceUtils2.getMacid());
        params.put("riskParam", JSON.toJSON(res).toString());
        if (!TextUtils.isEmpty(cvvCode)) {
            params.put("cvvCode", cvvCode);
        }
        RequestHelper.postFormData(this, renewalUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                if ("0".equals(result.getStatus())) {
                    // data is written back to JSON text and parsed again, so fastjson can map
                    // whatever object getData returns onto LianBean.
                    lianBean = JSON.parseObject(JSON.toJSONString(result.getData()), LianBean.class);
                    startCountDown();
                }else {
                    CommonUtils.showToast(EfunQuickPayIng2Aty.this.getApplicationContext(), result.getMsg());
                    EfunQuickPayIng2Aty.this.finish();
                }

            }
        });
    }

    /**
     * Freight payment for orderType 2. It sends orderId without the orderIds and dataFrom keys
     * that getPayInfo adds.
     */
    public void getFreightPayInfo() {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", BaseApplication.getInstance().token);
        String url = AppConfig.getServer() + "appEfun/onlinePaymentForFreight";
        params.put("orderId", orderId);
        params.put("payType", "HUIJUPAY");
        params.put("payValue", 1);
        params.put("bankNo", bankNo);
        if (!TextUtils.isEmpty(expireTime)) {
            params.put("expireTime", expireTime);
        }
        if (!TextUtils.isEmpty(cvvCode)) {
            params.put("cvvCode", cvvCode);
        }
        JSONObject res = new JSONObject();
        res.put("app_type", 1);
        res.put("user_auth_flag", 1);
        res.put("frms_imei", DeviceUtils2.getimei(this));
        res.put("frms_sim_id", DeviceUtils2.getSimId(this));
        res.put("frms_mechine_id", DeviceUtils2.getLocalUUID());
        res.put("frms_mac_addr", DeviceUtils2.getMacid());
        params.put("riskParam", JSON.toJSON(res).toString());
        new PayInfoTask(EfunQuickPayIng2Aty.this).execute(url, params);
    }

    /**
     * Posts a form built by getPayInfo or getFreightPayInfo. params[0] is the URL and params[1]
     * the map, matching their execute(url, params) calls.
     */
    public class PayInfoTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public PayInfoTask(Context activity) {
            super(activity);
        }

        @Override
        protected String runInBackground(final Context activity, Object... params) {
            // A failed post is printed and returns an empty body. Parsing that in handleResult
            // either throws or yields null, and both cases reach its catch.
            String s = "";
            try {
                s = HttpUtil.postFormData(EfunQuickPayIng2Aty.this, params[0].toString(), (Map) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return s;
        }

        @Override
        protected void handleResult(Context activity, String result) {
            super.handleResult(activity, result);
            // Dismissed before parsing, so the dialog closes on success and failure alike.
            loadingDialog.dismiss();
            try {

                JsonResult jsonResult = JSON.parseObject(result,
                        JsonResult.class);
                if ("0".equals(jsonResult.getStatus())) {
                    lianBean = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), LianBean.class);
                    // Only a successful reply starts the countdown that locks the resend label.
                    startCountDown();
                } else {
                    CommonUtils.showToast(EfunQuickPayIng2Aty.this.getApplicationContext(), jsonResult.getMsg());
                    EfunQuickPayIng2Aty.this.finish();
                }
            } catch (Exception e) {
                // A reply that cannot be turned into a JsonResult shows a fixed error toast and
                // closes the screen.
                e.printStackTrace();
                CommonUtils.showToast(EfunQuickPayIng2Aty.this.getApplicationContext(), "验证码异常");
                EfunQuickPayIng2Aty.this.finish();
            }
        }

    }

    //开启倒计时
    private void startCountDown() {
        // Each successful pay-info reply starts a new timer of 2 × 60 × 1000 = 120000 ms that
        // ticks every 1000 ms.
        countDownTimer = null;
        countDownTimer = new CodeCountDownTimer(tv_get_code, 2 * 60 * 1000, 1000);
        countDownTimer.start();
    }

    /**
     * Keeps the code label unclickable while counting, then restores its text and clickability
     * when the time runs out.
     */
    protected class CodeCountDownTimer extends CountDownTimer {
        TextView codeView;

        public CodeCountDownTimer(TextView codeView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.codeView = codeView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            codeView.setClickable(false);
            // Whole seconds come from integer division, so 119400 ms left shows 119.
            codeView.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            codeView.setText("获取验证码");
            codeView.setClickable(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they no longer update the label after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Runs after a confirmed payment. It shows a success toast and posts a MessageEvent with code
     * 1011 on the default EventBus. It then opens the next screen by orderType and closes this
     * one.
     */
    public void wxPayTrade() {
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.code = 1011;
        EventBus.getDefault().post(messageEvent);
        Intent intent = new Intent(EfunQuickPayIng2Aty.this, WebViewHomeAty.class);
        // Types 2, 3, 8, 399 and the default open WebViewHomeAty with a url extra. Types 999, 2000
        // and 17 replace the intent and open MyIndentActivity with ORDER_STATUS -1.
        if (orderType == 2) {
            intent.putExtra("url", AppConfig.serverUrl + "user/efun/myEfunJoin?token=" + BaseApplication.getInstance().token);

        } else if (orderType == 3) {
            intent.putExtra("url", AppConfig.serverUrl + "openShop/openShopSuccess");
        } else if (orderType == 8) {
            intent.putExtra("url", ApiUrls.RechargeUrls.rechargeMobileDetailUrl + "?orderId=" + orderId + "&token=" + BaseApplication.getInstance().token);
        } else if (orderType == 399) {
            intent.putExtra("url", CacConfig.serverUrl + "pages/buy-success/buy-success?gradeType=" + level + "&token=" + BaseApplication.getInstance().token);
        } else if (orderType == 999||orderType == 2000||orderType == 17) {
            intent = new Intent(EfunQuickPayIng2Aty.this, MyIndentActivity.class);
            intent.putExtra("ORDER_STATUS", -1);
        }else {
            intent.putExtra("url", AppConfig.serverUrl + "efun/paymentSuccess?orderId=" + orderId + "&token=" + BaseApplication.getInstance().token);
        }

        startActivity(intent);
        finish();
        // The slide animation is set right after finish, so it applies to the switch to the new
        // screen.
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
