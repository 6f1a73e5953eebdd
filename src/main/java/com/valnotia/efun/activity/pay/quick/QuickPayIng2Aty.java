/*
 * Shows a bottom-anchored, full-width sheet that finishes a card quick payment with an SMS
 * verification code. On creation it reads the order details from the intent, and loadPayInfo picks
 * a request by orderType: some types first lock stock, then request payment info. A successful
 * response is parsed into lianBean and starts a 120-second countdown on the get-code text.
 * Submitting the code sends it with lianBean's trade number and token; on success wxPayTrade opens
 * a result screen chosen by orderType, posts three EventBus events and finishes. Most failures
 * show a toast or dialog and close the sheet.
 */
package com.valnotia.efun.activity.pay.quick;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.efunjoin.JoinSucceedAty;
import com.valnotia.efun.activity.efunjoin.OverSellGoodsAdapter;
import com.valnotia.efun.activity.efunjoin.OverSellGoodsInfo;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.pay.PaySucceedAty;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.config.EatConfig;
import com.valnotia.efun.efuneat.activity.buy.EatPaySucceedAty;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.efunplus.activity.pay.PlusOrderSucceedAty;
import com.valnotia.efun.efunplus.activity.pay.PusPaySucceedAty;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.DeviceUtils2;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.views.ListConfirmDialog;
import com.valnotia.efun.views.MessageDialog;
import com.valnotia.efun.views.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuickPayIng2Aty extends Activity {

    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.btn_paly)
    Button btn_paly;
    @BindView(R.id.img_close)
    ImageView img_close;
    /**
     * Shown by the request methods and dismissed by their callbacks, so a dialog opened by a
     * stock-lock request stays up until the pay-info response arrives.
     */
    public LoadingDialog loadingDialog;
    private SmsCodeTimer countDownTimer;
    /**
     * Set only by a status "0" pay-info response; subMint refuses to submit while it is null.
     */
    private LianBean lianBean;
    /**
     * Read from the intent by loadPayInfo for every handled type except recharge (1), so it stays
     * null for recharge; the order paths read index 0 and fail on a null or empty array.
     */
    private String[] orderIds;

    private int orderType;

    /**
     * For orderType 0 and 6, true sends the pay-info request to the EatConfig server and opens
     * EatPaySucceedAty on success; false uses the AppConfig server and PaySucceedAty.
     */
    private boolean choseType;
    private String money;
    private String totalMoney;
    private String payee;
    private String packId;
    private String bankNo;

    /**
     * Optional card fields; each request adds them only when non-empty.
     */
    private String expireTime;
    private String cvvCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_pay_2_1);
        ButterKnife.bind(this);
        this.getWindow().setBackgroundDrawableResource(R.color.transparent);
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.getWindow().setGravity(Gravity.BOTTOM);
        // The layout width set above is MATCH_PARENT, and this replaces it with the display's
        // pixel width so the sheet spans the whole screen.
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        loadingDialog = new LoadingDialog(this);
        // If anything here throws, the exception is only printed and the extras after that point
        // keep their defaults, so totalMoney, payee or packId can stay null.
        try {
            expireTime = getIntent().getStringExtra("expireTime");
            cvvCode = getIntent().getStringExtra("cvvCode");
            bankNo = getIntent().getStringExtra("bankNo");
            choseType = getIntent().getBooleanExtra("chosetype", false);
            orderType = getIntent().getIntExtra("orderType", 0);
            money = getIntent().getStringExtra("money");
            // Runs after orderType, money, bankNo, expireTime and cvvCode are read, because the
            // first request uses them; totalMoney, payee and packId are needed only later by
            // wxPayTrade.
            loadPayInfo();
            totalMoney = getIntent().getStringExtra("totalmoney");
            payee = getIntent().getStringExtra("payee");
            packId = getIntent().getStringExtra("PACKID");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Re-runs the whole initial request, so for types 5 and 6 the stock is locked again before
        // new pay info is fetched; the countdown makes this view unclickable while it runs.
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadPayInfo();
            }
        });

        btn_paly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subMint();
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void loadPayInfo() {

        // Types 0, 4, 7, 9, 10 and 11 fetch pay info directly; 1 is a recharge by amount; 5 and 6
        // lock stock first through different endpoints. Any other value sends nothing, so lianBean
        // stays null and subMint reports "支付异常".
        if (orderType == 0 || orderType == 4
                || orderType == 7 || orderType == 9
                || orderType == 10 || orderType == 11) {
            orderIds = getIntent().getStringArrayExtra("orderIds");
            getPayInfo();
        } else if (orderType == 1) {//充值
            getPayInfoCharge();
        } else if (orderType == 5) {
            orderIds = getIntent().getStringArrayExtra("orderIds");
            submitEfunOrders();
        } else if (orderType == 6) {
            orderIds = getIntent().getStringArrayExtra("orderIds");
            submitOrders();
        }
    }

    /**
     * Second step of the payment: confirms the trade described by lianBean with the SMS code the
     * user typed.
     */
    public void subMint() {
        if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
            CommonUtils.showToast(this, "请输入验证码");
            return;
        }
        if (lianBean == null) {
            CommonUtils.showToast(this, "支付异常");
            return;
        }

        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        String url = AppConfig.getServer() + "lianlianQuickPay/secondComfirePay";
        params.put("tradeNo", lianBean.getTradeNo());
        params.put("token", lianBean.getToken());
        params.put("payType", "HUIJUPAY");
        params.put("payValue", 1);
        params.put("smsCode", et_code.getText().toString().trim());
        RequestHelper.postFormData(this, url, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult json) {
                loadingDialog.dismiss();
                // Only status "0" counts as paid; any other status shows the server message and
                // closes the sheet without a result screen.
                if ("0".equals(json.getStatus())) {
                    wxPayTrade();
                } else {
                    CommonUtils.showToast(getApplicationContext(), json.getMsg());
                    finish();
                }
            }
        });
    }

    //提交订单
    private void submitOrders() {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("orderIds", orderIds);

        //如果是在线支付的时候传值
        if (!TextUtils.isEmpty(expireTime)) {
            params.put("expireTime", expireTime);
        }
        if (!TextUtils.isEmpty(cvvCode)) {
            params.put("cvvCode", cvvCode);
        }

        RequestHelper.postFormData(this, ApiUrls.addLockCountUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult json) {
                // On "0" the loading dialog is left showing because getPayInfo does not show one,
                // and PayInfoTask dismisses it when its response arrives.
                if ("0".equals(json.getStatus())) {
                    getPayInfo();
                } else if ("3".equals(json.getStatus())) {
                    List<OverSellGoodsInfo> goodsList = JSONArray.parseArray(json.getData().toString(), OverSellGoodsInfo.class);
                    OverSellGoodsAdapter adapter = new OverSellGoodsAdapter(QuickPayIng2Aty.this, goodsList);
                    ListConfirmDialog dialog = new ListConfirmDialog(QuickPayIng2Aty.this, getString(R.string.those_good_no_stock),
                            adapter, getString(R.string.waitting_for_stock),
                            new ListConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    finish();
                                }

                                @Override
                                public void onConcel() {
                                    finish();
                                }
                            });
                    dialog.show();
                } else {
                    loadingDialog.dismiss();
                    CommonUtils.showToast(getApplicationContext(), json.getMsg());
                    finish();
                }
            }
        });
    }

    //优品提交订单
    private void submitEfunOrders() {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("orderIds", orderIds);

        //如果是在线支付的时候传值
        if (!TextUtils.isEmpty(expireTime)) {
            params.put("expireTime", expireTime);
        }
        if (!TextUtils.isEmpty(cvvCode)) {
            params.put("cvvCode", cvvCode);
        }

        RequestHelper.postFormData(this, ApiUrls.EfunOrderUrls.addLockCountUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult json) {
                if ("0".equals(json.getStatus())) {
                    getPayInfoEfun();
                } else if ("3".equals(json.getStatus())) {
                    List<OverSellGoodsInfo> goodsList = JSONArray.parseArray(json.getData().toString(), OverSellGoodsInfo.class);
                    OverSellGoodsAdapter adapter = new OverSellGoodsAdapter(QuickPayIng2Aty.this, goodsList);
                    ListConfirmDialog dialog = new ListConfirmDialog(QuickPayIng2Aty.this, getString(R.string.those_good_no_stock),
                            adapter, getString(R.string.waitting_for_stock),
                            new ListConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    finish();
                                }

                                @Override
                                public void onConcel() {
                                    finish();
                                }
                            });
                    dialog.show();
                } else {
                    loadingDialog.dismiss();
                    CommonUtils.showToast(getApplicationContext(), json.getMsg());
                    finish();
                }
            }
        });
    }

    /**
     * Requests pay info for the Efun orders through RequestHelper rather than PayInfoTask, so its
     * status handling is simpler: only "0" succeeds and everything else finishes.
     */
    public void getPayInfoEfun() {
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("token", BaseApplication.getInstance().token);
        map.put("orderIds", orderIds);
        map.put("payType", "HUIJUPAY");
        map.put("payValue", 1);

        map.put("bankNo", bankNo);//银行类型
        //如果是在线支付的时候传值
        if (!TextUtils.isEmpty(expireTime)) {
            map.put("expireTime", expireTime);
        }
        if (!TextUtils.isEmpty(cvvCode)) {
            map.put("cvvCode", cvvCode);
        }

        // Device identifiers are packed into one JSON object and sent as a single string field,
        // riskParam; getPayInfoCharge and getPayInfo build the same object.
        JSONObject obj = new JSONObject();
        obj.put("app_type", 1);//应用类型
        obj.put("user_auth_flag", 1);//信息认证标识
        obj.put("frms_imei", DeviceUtils2.getimei(this));//设备id
        obj.put("frms_sim_id", DeviceUtils2.getSimId(this));//SIM卡id
        obj.put("frms_mechine_id", DeviceUtils2.getLocalUUID());//设备id
        obj.put("frms_mac_addr", DeviceUtils2.getMacid());//MAC地址
        map.put("riskParam", JSON.toJSON(obj).toString());

        RequestHelper.postFormData(this, ApiUrls.EfunOrderUrls.onlinePaymentUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult json) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if ("0".equals(json.getStatus())) {
                    // The data object is serialised back to JSON text and parsed again to map it
                    // onto LianBean.
                    lianBean = JSON.parseObject(JSON.toJSONString(json.getData()), LianBean.class);
                    startCountdown();
                } else {
                    CommonUtils.showToast(getApplicationContext(), json.getMsg());
                    finish();
                }
            }
        });
    }

    /**
     * Recharge path (orderType 1): sends the amount instead of order ids and is handled by
     * PayInfoTask.
     */
    public void getPayInfoCharge() {
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("token", BaseApplication.getInstance().token);
        String url = AppConfig.getServer() + "account/recharge";
        map.put("money", money);
        map.put("payType", "HUIJUPAY");
        map.put("payValue", 1);
        map.put("bankNo", bankNo);//银行类型
        if (!TextUtils.isEmpty(expireTime)) {
            map.put("expireTime", expireTime);
        }
        if (!TextUtils.isEmpty(cvvCode)) {
            map.put("cvvCode", cvvCode);
        }

        JSONObject obj = new JSONObject();
        obj.put("app_type", 1);//应用类型
        obj.put("user_auth_flag", 1);//信息认证标识
        obj.put("frms_imei", DeviceUtils2.getimei(this));//设备id
        obj.put("frms_sim_id", DeviceUtils2.getSimId(this));//SIM卡id
        obj.put("frms_mechine_id", DeviceUtils2.getLocalUUID());//设备id
        obj.put("frms_mac_addr", DeviceUtils2.getMacid());//MAC地址
        map.put("riskParam", JSON.toJSON(obj).toString());
        new QuickPayIng2Aty.PayInfoTask(this).execute(url, map);
    }

    /**
     * Chooses the pay-info endpoint by orderType: 4, 7 and 10 use the EatConfig server, 9 the
     * efunplus URL, and 0, 6 and 11 the EatConfig server when choseType is set or the type is 11,
     * otherwise the AppConfig server.
     */
    public void getPayInfo() {
        String url;
        Map<String, Object> map = new HashMap<>();
        map.put("token", BaseApplication.getInstance().token);
        if (orderType == 4 || orderType == 10) {
            url = EatConfig.getServer() + "order/onlinePayment";
            map.put("orderId", orderIds[0]);
        } else if (orderType == 7) {
            url = EatConfig.getServer() + "order/onlinePayment";
        } else if (orderType == 9) {
            url = com.valnotia.efun.efunplus.api.ApiUrls.OrderBuyApi.onlinePaymentUrl;
        } else {
            if (choseType || orderType == 11) {
                url = EatConfig.getServer() + "order/onlinePayment";
            } else {
                url = AppConfig.getServer() + "order/onlinePayment";
            }
        }

        // Set for every type, so the branch for 4 and 10 ends with the same value; an empty
        // orderIds throws here.
        map.put("orderId", orderIds[0]);//兼容旧接口


        map.put("orderIds", orderIds);
        map.put("payType", "HUIJUPAY");
        map.put("payValue", 1);
        map.put("bankNo", bankNo);
        map.put("dataFrom", "ANDROID");

        //如果是在线支付的时候传值
        if (!TextUtils.isEmpty(expireTime)) {
            map.put("expireTime", expireTime);
        }
        if (!TextUtils.isEmpty(cvvCode)) {
            map.put("cvvCode", cvvCode);
        }

        JSONObject obj = new JSONObject();
        obj.put("app_type", 1);//应用类型
        obj.put("user_auth_flag", 1);//信息认证标识
        obj.put("frms_imei", DeviceUtils2.getimei(this));//设备id
        obj.put("frms_sim_id", DeviceUtils2.getSimId(this));//SIM卡id
        obj.put("frms_mechine_id", DeviceUtils2.getLocalUUID());//设备id
        obj.put("frms_mac_addr", DeviceUtils2.getMacid());//MAC地址
        map.put("riskParam", JSON.toJSON(obj).toString());
        new QuickPayIng2Aty.PayInfoTask(this).execute(url, map);
    }

    /**
     * Posts the form in the background and handles the pay-info reply on the activity: params[0]
     * is the URL and params[1] the form map.
     */
    public class PayInfoTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public PayInfoTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            // A failed request leaves this empty string as the result, which handleResult must
            // then parse.
            String result = "";
            try {
                result = HttpUtil.postFormData(QuickPayIng2Aty.this, params[0].toString(), (Map) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            try {
                // Checked first because the dialog is not shown on every path that reaches here,
                // for example getPayInfo called straight from loadPayInfo.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                JsonResult json = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(json.getStatus())) {
                    lianBean = JSON.parseObject(JSON.toJSONString(json.getData()), LianBean.class);
                    startCountdown();
                } else if ("10".equals(json.getStatus())) {
                    MessageDialog messageDialog = new MessageDialog(QuickPayIng2Aty.this, json.getMsg(), getString(R.string.got_it), new MessageDialog.ButtonListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }

                        @Override
                        public void onConcel() {
                            finish();
                        }
                    });
                    messageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                    messageDialog.show();
                } else {
                    CommonUtils.showToast(getApplicationContext(), json.getMsg());
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.showToast(getApplicationContext(), R.string.get_payinfo_fail);
                finish();
            }
        }
    }

    /**
     * 验证码倒计时
     */
    private void startCountdown() {
        // Starts a 120000 ms countdown ticking every 1000 ms; each successful pay-info reply
        // creates a fresh timer and stores it here.
        countDownTimer = null;
        countDownTimer = new SmsCodeTimer(tv_get_code, 120000, 1000);
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so it stops updating the text view once the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Locks the get-code view while counting and restores it when time runs out.
     */
    protected class SmsCodeTimer extends CountDownTimer {
        TextView textView;

        public SmsCodeTimer(TextView textView, long millisInFuture,
                            long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            textView.setClickable(false);
            // Integer seconds left: at 119500 ms this shows "重新发送(119s)".
            textView.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            textView.setText("获取验证码");
            textView.setClickable(true);
        }

    }

    /**
     * Runs only after subMint's confirmation returns status "0", and picks the result screen by
     * orderType. For 0 and 6 choseType decides between the Eat and general success screens; 4 and
     * 10 open the order web page.
     */
    public void wxPayTrade() {
        if (orderType == 0 || orderType == 6) {
            if (choseType) {
                Intent intent = new Intent(QuickPayIng2Aty.this, EatPaySucceedAty.class);
                intent.putExtra("orderId", orderIds[0]);
                startActivity(intent);
            } else {
                Intent intent = new Intent(QuickPayIng2Aty.this, PaySucceedAty.class);
                intent.putExtra("payType", 0);
                intent.putExtra("payTotal", money);
                intent.putExtra("orderIds", orderIds);
                startActivity(intent);
            }
        } else if (orderType == 1) {
            Intent intent = new Intent(QuickPayIng2Aty.this, PaySucceedAty.class);
            intent.putExtra("payType", 1);
            intent.putExtra("payTotal", money);
            startActivity(intent);
        } else if (orderType == 5) {
            Intent intent = new Intent(QuickPayIng2Aty.this, JoinSucceedAty.class);
            intent.putExtra("orderIds", orderIds);
            startActivity(intent);
        } else if (orderType == 4) {
            openWebView(orderIds[0]);
        } else if (orderType == 10) {
            openWebView(orderIds[0]);
        } else if (orderType == 7) {
            Intent intent = new Intent(QuickPayIng2Aty.this, EatPaySucceedAty.class);
            intent.putExtra("orderId", orderIds[0]);
            startActivity(intent);
        } else if (orderType == 9) {
            Intent intent = new Intent(QuickPayIng2Aty.this, PusPaySucceedAty.class);
            intent.putExtra("ORDERId", orderIds[0]);
            intent.putExtra("money", totalMoney);
            intent.putExtra("payee", payee);
            startActivity(intent);
        } else if (orderType == 11) {
            Intent intent = new Intent(QuickPayIng2Aty.this, PlusOrderSucceedAty.class);
            intent.putExtra("packId", packId);
            startActivity(intent);
        }
        // These three events are posted for every orderType, including values that open no result
        // screen.
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.code = 141;
        EventBus.getDefault().post(messageEvent);

        MessageEvent messageEvent1 = new MessageEvent();
        messageEvent1.code = 3437;
        EventBus.getDefault().post(messageEvent1);

        MessageEvent messageEvent2 = new MessageEvent();
        messageEvent2.code = 337;
        EventBus.getDefault().post(messageEvent2);

        // The slide animation is set after finish so it applies to this activity's exit.
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Opens the Eat order product list page for the given order id, with the refresh control
     * shown.
     */
    private void openWebView(String id) {
        Intent intent = new Intent(this, WebViewHomeAty.class);
        intent.putExtra("url", EatUrls.EatOrderUrls.efunProductListForOrder + id);
        intent.putExtra("isShowRefresh", true);
        startActivity(intent);
    }
}
