/*
 * Runs a card payment hand-off. onCreate reads card and order extras and picks a request by
 * orderType. On success it opens WebViewHomeAty at the server-returned retUrl and passes the order
 * extras along. Types 5 and 6 first post a stock-lock request and continue to payment only on
 * status 0. Recharge (type 1) and the other listed order types post through PayInfoTask off the
 * main thread. Each failure branch shows the server message or a fallback string and finishes the
 * activity, and wxPayTrade maps orderType to a success screen and posts three EventBus codes.
 */
package com.valnotia.efun.activity.pay.quick;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.activity.efunjoin.JoinSucceedAty;
import com.valnotia.efun.activity.efunjoin.OverSellGoodsAdapter;
import com.valnotia.efun.activity.efunjoin.OverSellGoodsInfo;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.pay.PaySucceedAty;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.config.EatConfig;
import com.valnotia.efun.efuneat.activity.buy.EatPaySucceedAty;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.efunplus.activity.pay.PlusOrderSucceedAty;
import com.valnotia.efun.efunplus.activity.pay.PusPaySucceedAty;
import com.valnotia.efun.efunplus.api.ApiUrls.OrderBuyApi;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.views.ListConfirmDialog;
import com.valnotia.efun.views.MessageDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen that shows a loading dialog while a HUIJUPAY request runs; its layout exposes only a back
 * control and a confirm button, both of which just close it.
 */
public class QuickPayIngAty extends BaseActivity {

    @BindView(R.id.tv_tab_back)
    TextView tvTabBack;
    @BindView(R.id.tv_tab_title)
    TextView tvTabTitle;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    /**
     * Order ids from the intent, read only for types 0, 4, 5, 6, 7, 9, 10 and 11, so they stay
     * null for recharge (type 1); the payment requests send the first element as the single
     * orderId.
     */
    private String[] orderIds;
    /**
     * Chooses the flow in onCreate, the endpoint in getPayInfo and the success screen in
     * wxPayTrade; it defaults to 0 when the extra is absent.
     */
    private int orderType;
    private String money;
    /**
     * When true, types 0 and 6 post to the eat server instead of the app server, and wxPayTrade
     * opens EatPaySucceedAty for them; type 11 goes to the eat server regardless.
     */
    private boolean choseType;
    private String packId;
    /**
     * Passed to the next screen as totalmoney and to PusPaySucceedAty as money for type 9.
     */
    private String totalMoney;
    private String payee;
    private String bankNo;
    /**
     * Optional card fields; each request that sends them adds the key only when the value is
     * non-empty, so a missing extra leaves the key out rather than sending null.
     */
    private String expireTime;
    private String cvvCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_main);
        // Any exception while reading extras or starting a request is only logged, and the
        // activity stays open.
        try {
            expireTime = getIntent().getStringExtra("expireTime");
            cvvCode = getIntent().getStringExtra("cvvCode");
            bankNo = getIntent().getStringExtra("bankNo");
            choseType = getIntent().getBooleanExtra("chosetype", false);
            orderType = getIntent().getIntExtra("orderType", 0);
            money = getIntent().getStringExtra("money");
            // Types outside these branches, such as 2, 3 or 8, start no request; the screen stays
            // until the user closes it.
            if (orderType == 0 || orderType == 4 || orderType == 7 || orderType == 9 || orderType == 10 || orderType == 11) {
                orderIds = getIntent().getStringArrayExtra("orderIds");
                getPayInfo();
            } else if (orderType == 1) {
                getPayInfoCharge();
            } else if (orderType == 5) {
                orderIds = getIntent().getStringArrayExtra("orderIds");
                postEfunOrderForStock();
            } else if (orderType == 6) {
                orderIds = getIntent().getStringArrayExtra("orderIds");
                postOrderForStock();
            }
            // These three extras are read after the request is started; they are used only when a
            // response builds the next intent and in wxPayTrade.
            totalMoney = getIntent().getStringExtra("totalmoney");
            payee = getIntent().getStringExtra("payee");
            packId = getIntent().getStringExtra("PACKID");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Back and confirm share one listener that only closes the screen, so neither one triggers
        // a payment.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        tvTabBack.setOnClickListener(listener);
        btConfirm.setOnClickListener(listener);
    }

    /**
     * Locks stock for type 6 before paying. Status 0 moves on to getPayInfo. Status 3 parses data
     * as a list of oversold goods and shows it, closing on either button. Any other status toasts
     * the message and finishes.
     */
    private void postOrderForStock() {
        // This dialog stays up through the status 0 path, because getPayInfo does not show it
        // again and relies on PayInfoTask.handleResult to dismiss it.
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("orderIds", orderIds);
        if (!TextUtils.isEmpty(expireTime)) {
            params.put("expireTime", expireTime);
        }
        if (!TextUtils.isEmpty(cvvCode)) {
            params.put("cvvCode", cvvCode);
        }
        RequestHelper.postFormData(this, ApiUrls.addLockCountUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if ("0".equals(result.getStatus())) {
                    getPayInfo();
                } else if ("3".equals(result.getStatus())) {
                    // Data is turned back into JSON text with toString and parsed as an array of
                    // OverSellGoodsInfo for the adapter.
                    List<OverSellGoodsInfo> overSellGoodsInfos = JSONArray.parseArray(result.getData().toString(), OverSellGoodsInfo.class);
                    OverSellGoodsAdapter adapter = new OverSellGoodsAdapter(QuickPayIngAty.this, overSellGoodsInfos);
                    ListConfirmDialog confirmDialog = new ListConfirmDialog(QuickPayIngAty.this, getString(R.string.those_good_no_stock), adapter, getString(R.string.waitting_for_stock), new ListConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }

                        @Override
                        public void onConcel() {
                            finish();
                        }
                    });
                    confirmDialog.show();
                } else {
                    loadingDialog.dismiss();
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                    finish();
                }
            }
        });
    }

    /**
     * Follows the same lock-then-pay flow as postOrderForStock, but it calls the EfunOrderUrls
     * lock endpoint for type 5 and continues to getPayInfoEfun.
     */
    private void postEfunOrderForStock() {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("orderIds", orderIds);
        if (!TextUtils.isEmpty(expireTime)) {
            params.put("expireTime", expireTime);
        }
        if (!TextUtils.isEmpty(cvvCode)) {
            params.put("cvvCode", cvvCode);
        }
        RequestHelper.postFormData(this, ApiUrls.EfunOrderUrls.addLockCountUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if ("0".equals(result.getStatus())) {
                    getPayInfoEfun();
                } else if ("3".equals(result.getStatus())) {
                    List<OverSellGoodsInfo> overSellGoodsInfos = JSONArray.parseArray(result.getData().toString(), OverSellGoodsInfo.class);
                    OverSellGoodsAdapter adapter = new OverSellGoodsAdapter(QuickPayIngAty.this, overSellGoodsInfos);
                    ListConfirmDialog confirmDialog = new ListConfirmDialog(QuickPayIngAty.this, getString(R.string.those_good_no_stock), adapter, getString(R.string.waitting_for_stock), new ListConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }

                        @Override
                        public void onConcel() {
                            finish();
                        }
                    });
                    confirmDialog.show();
                } else {
                    loadingDialog.dismiss();
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                    finish();
                }
            }
        });
    }

    /**
     * Requests a HUIJUPAY payment with payValue 2 through RequestHelper rather than PayInfoTask.
     * It sends the token, all order ids and bankNo, but no expiry or CVV. Status 0 opens the
     * returned retUrl, and anything else toasts and finishes.
     */
    public void getPayInfoEfun() {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        params.put("orderIds", orderIds);
        params.put("payType", "HUIJUPAY");
        params.put("payValue", 2);
        params.put("bankNo", bankNo);
        RequestHelper.postFormData(this, ApiUrls.EfunOrderUrls.onlinePaymentUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if (!"0".equals(result.getStatus())) {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                    finish();
                } else {
                    // Data is round-tripped through a JSON string so that fastjson can bind
                    // whatever object it holds to QuickBean.
                    QuickBean jsonObject = JSON.parseObject(JSON.toJSONString(result
                            .getData()), QuickBean.class);
                    Intent intent = new Intent(QuickPayIngAty.this,
                            WebViewHomeAty.class);
                    intent.putExtra("order_type", orderType);
                    intent.putExtra("url", jsonObject.getRetUrl());
                    intent.putExtra("orderIds", orderIds);
                    intent.putExtra("money", money);
                    intent.putExtra("totalmoney", totalMoney);
                    intent.putExtra("PACKID", packId);
                    intent.putExtra("payee", payee);
                    intent.putExtra("come_from", 1);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Recharge path for type 1. It posts the money amount instead of order ids to account/recharge
     * on the app server, and PayInfoTask then handles the reply the same way as an order payment,
     * passing a null orderIds extra on.
     */
    public void getPayInfoCharge() {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        String url;
        url = AppConfig.getServer() + "account/recharge";
        params.put("money", money);
        params.put("payType", "HUIJUPAY");
        params.put("payValue", 2);
        params.put("bankNo", bankNo);
        if (!TextUtils.isEmpty(expireTime)) {
            params.put("expireTime", expireTime);
        }
        if (!TextUtils.isEmpty(cvvCode)) {
            params.put("cvvCode", cvvCode);
        }
        new PayInfoTask(this).execute(url, params);
    }

    /**
     * Picks the onlinePayment endpoint by type, checked in this order: 4, 10 and 7 go to the eat
     * server, 9 to OrderBuyApi, then choseType or type 11 to the eat server, and everything else
     * to the app server. For example, type 0 with choseType false posts to AppConfig's server.
     * orderIds needs at least one id, because its first element is always sent as orderId.
     */
    public void getPayInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        String url;
        if (orderType == 4 || orderType == 10) {
            url = EatConfig.getServer() + "order/onlinePayment";
            // The same value is put again below, so types 4 and 10 end up sending the same body as
            // type 7.
            params.put("orderId", orderIds[0]);
        } else if (orderType == 7) {
            url = EatConfig.getServer() + "order/onlinePayment";
        } else if (orderType == 9) {
            url = OrderBuyApi.onlinePaymentUrl;
        } else if (choseType || orderType == 11) {
            url = EatConfig.getServer() + "order/onlinePayment";
        } else {
            url = AppConfig.getServer() + "order/onlinePayment";
        }
        params.put("orderId", orderIds[0]);
        params.put("orderIds", orderIds);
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
        new PayInfoTask(this).execute(url, params);
    }

    /**
     * Posts the form off the UI thread. Its params are (url, parameter map), and handleResult
     * processes the JSON reply.
     */
    public class PayInfoTask extends WeakAsyncTask<Object, Integer, String, Context> {
        public PayInfoTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            // A failed post leaves this empty string, which still reaches handleResult; any
            // exception from parsing it there ends in the get_payinfo_fail toast.
            String result = "";
            try {
                result = HttpUtil.postFormData(QuickPayIngAty.this, params[0].toString(), (Map) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String s) {
            super.handleResult(context, s);
            try {
                // Guarded because the order-payment path from onCreate (types 0, 4, 7, 9, 10 and
                // 11) never shows the dialog, while the recharge and stock-lock paths leave it
                // showing.
                if (QuickPayIngAty.this.loadingDialog.isShowing()) {
                    QuickPayIngAty.this.loadingDialog.dismiss();
                }
                JsonResult object = JSON.parseObject(s, JsonResult.class);
                if ("0".equals(object.getStatus())) {
                    QuickBean jsonObject = JSON.parseObject(JSON.toJSONString(object
                            .getData()), QuickBean.class);
                    Intent intent = new Intent(QuickPayIngAty.this,
                            WebViewHomeAty.class);
                    intent.putExtra("order_type", orderType);
                    intent.putExtra("orderIds", orderIds);
                    intent.putExtra("money", money);
                    intent.putExtra("totalmoney", totalMoney);
                    intent.putExtra("PACKID", packId);
                    intent.putExtra("payee", payee);
                    intent.putExtra("come_from", 1);
                    intent.putExtra("url", jsonObject.getRetUrl());
                    startActivity(intent);
                    finish();
                } else if ("10".equals(object.getStatus())) {
                    MessageDialog messageDialog = new MessageDialog(QuickPayIngAty.this, object.getMsg(), getString(R.string.got_it), new MessageDialog.ButtonListener() {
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
                    CommonUtils.showToast(getApplicationContext(), object.getMsg());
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
     * Routes to the success screen for orderType. Types 0 and 6 pick EatPaySucceedAty or
     * PaySucceedAty by choseType. Type 1 shows PaySucceedAty with payType 1 and 5 opens
     * JoinSucceedAty. Types 4 and 10 open the eat order web page, 7 opens EatPaySucceedAty, 9
     * opens PusPaySucceedAty and 11 opens PlusOrderSucceedAty. Other types start nothing.
     */
    public void wxPayTrade() {
        if (orderType == 0 || orderType == 6) {
            if (choseType) {
                Intent intent = new Intent(this, EatPaySucceedAty.class);
                intent.putExtra("orderId", orderIds[0]);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, PaySucceedAty.class);
                intent.putExtra("payType", 0);
                intent.putExtra("payTotal", money);
                intent.putExtra("orderIds", orderIds);
                startActivity(intent);
            }
        } else if (orderType == 1) {
            Intent intent = new Intent(this, PaySucceedAty.class);
            intent.putExtra("payType", 1);
            intent.putExtra("payTotal", money);
            startActivity(intent);
        } else if (orderType == 5) {
            Intent intent = new Intent(this, JoinSucceedAty.class);
            intent.putExtra("orderIds", orderIds);
            startActivity(intent);
        } else if (orderType == 4) {
            openEatOrderWeb(orderIds[0]);
        } else if (orderType == 10) {
            openEatOrderWeb(orderIds[0]);
        } else if (orderType == 7) {
            Intent intent = new Intent(this, EatPaySucceedAty.class);
            intent.putExtra("orderId", orderIds[0]);
            startActivity(intent);
        } else if (orderType == 9) {
            Intent intent = new Intent(this, PusPaySucceedAty.class);
            intent.putExtra("ORDERId", orderIds[0]);
            intent.putExtra("money", totalMoney);
            intent.putExtra("payee", payee);
            startActivity(intent);
        } else if (orderType == 11) {
            Intent intent = new Intent(this, PlusOrderSucceedAty.class);
            intent.putExtra("packId", packId);
            startActivity(intent);
        }
        // Posted for every order type after any success screen has been started, for subscribers
        // to codes 141, 3437 and 337.
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.code = 141;
        EventBus.getDefault().post(messageEvent);
        MessageEvent messageEvent3 = new MessageEvent();
        messageEvent3.code = 3437;
        EventBus.getDefault().post(messageEvent3);
        MessageEvent messageEvent4 = new MessageEvent();
        messageEvent4.code = 337;
        EventBus.getDefault().post(messageEvent4);
        finish();
        // Runs after finish so the slide animation applies to leaving this screen.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Opens the eat order product list in the web view by appending the raw order id to the base
     * URL, with isShowRefresh set.
     */
    private void openEatOrderWeb(String orderId) {
        Intent intent = new Intent(this, WebViewHomeAty.class);
        intent.putExtra("url", EatUrls.EatOrderUrls.efunProductListForOrder + orderId);
        intent.putExtra("isShowRefresh", true);
        startActivity(intent);
    }
}
