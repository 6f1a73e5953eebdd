/*
 * Runs an Alipay payment for an order or a balance top-up, picking the route from the orderType
 * intent extra. onCreate can lock stock first, then asks a server for signed pay parameters, which
 * are stored in payParams and outTradeNo. pay() hands payParams to the Alipay SDK on a background
 * task, and the SDK result is posted to the handler. The handler shows a dialog for any status
 * other than 9000, and two seconds after each message it calls wxPayTrade to ask the server
 * whether the trade went through. On success it opens a success screen for that type, posts three
 * EventBus events and finishes.
 */
package com.valnotia.efun.activity.pay.ali;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alipay.sdk.app.PayTask;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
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
import com.valnotia.efun.utils.UrlUtils;
import com.valnotia.efun.views.ListConfirmDialog;
import com.valnotia.efun.views.MessageDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public class AliPayActivity extends BaseActivity {
    @BindView(R.id.tv_tab_back)
    TextView tvTabBack;
    @BindView(R.id.tv_tab_title)
    TextView tvTabTitle;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    /**
     * Raw data string from the pay-info reply. It is passed unchanged to PayTask.pay and also
     * parsed for out_trade_no, and it is written on the main thread before pay() starts the task
     * that reads it.
     */
    private String payParams;
    /**
     * Left null for orderType 1, whose request and success paths never read it.
     */
    private String[] orderIds;//订单编号
    /**
     * Defaults to 0. Values outside 0, 1, 4, 5, 6, 7, 9, 10 and 11 start no request in onCreate.
     */
    private int orderType;//订单支付来源类型
    private String money;//金额
    /**
     * Read from the "chosetype" extra, default false. When true, types that reach the default
     * branches use the EatConfig server, and types 0 and 6 open EatPaySucceedAty on success.
     */
    private boolean chooseType;
    /**
     * Sent as tradeNo when the server is asked for the trade status.
     */
    private String outTradeNo;
    /**
     * Kept in a field so the shared button listener can dismiss it.
     */
    private Dialog alertDialog;
    /**
     * totalMoney and payee are only forwarded for type 9 success, and packId only for type 11.
     */
    private String totalMoney, payee, packId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_main);
        try {
            chooseType = getIntent().getBooleanExtra("chosetype", false);
            orderType = getIntent().getIntExtra("orderType", 0);
            money = getIntent().getStringExtra("money");
            // Types 0, 4, 7, 9, 10 and 11 fetch pay info directly, 1 is a recharge, and 5 and 6
            // lock stock before fetching pay info.
            if (orderType == 0 || orderType == 4 || orderType == 7 || orderType == 9 || orderType == 10 || orderType == 11) {
                orderIds = getIntent().getStringArrayExtra("orderIds");
                getPayInfo();
            } else if (orderType == 1) {
                getPayInfoCharge();
            } else if (orderType == 5) {
                orderIds = getIntent().getStringArrayExtra("orderIds");
                checkStockThenPayEfun();
            } else if (orderType == 6) {
                orderIds = getIntent().getStringArrayExtra("orderIds");
                checkStockThenPay();
            }
            // These extras are read after the request has started. They are only used in
            // wxPayTrade, which runs from a later callback on the main thread.
            totalMoney = getIntent().getStringExtra("totalmoney");
            payee = getIntent().getStringExtra("payee");
            packId = getIntent().getStringExtra("PACKID");
        } catch (Exception e) {
            // Any exception is only logged, so the activity stays open.
            e.printStackTrace();
        }
    }

    //获得支付信息
    public void getPayInfo() {
        // The endpoint depends on orderType. Types 4, 7 and 10 use the EatConfig server and 9 uses
        // OrderBuyApi. Otherwise chooseType or type 11 selects EatConfig, and the rest use
        // AppConfig. Example: type 0 with chooseType false posts to the AppConfig onlinePayment
        // path. The method needs at least one order id.
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        String url;
        if (orderType == 4 || orderType == 10) {
            url = EatConfig.getServer() + "order/onlinePayment";
            params.put("orderId", orderIds[0]);
        } else if (orderType == 7) {
            url = EatConfig.getServer() + "order/onlinePayment";
        } else if (orderType == 9) {
            url = OrderBuyApi.onlinePaymentUrl;
        } else if (chooseType || orderType == 11) {
            url = EatConfig.getServer() + "order/onlinePayment";
        } else {
            url = AppConfig.getServer() + "order/onlinePayment";
        }
        params.put("orderId", orderIds[0]);
        params.put("orderIds", orderIds);
        params.put("payType", "ALIPAY");
        params.put("dataFrom", "ANDROID");
        // The reply is handled in PayInfoTask.handleResult, which calls pay() on status 0.
        new PayInfoTask(this).execute(url, params);
    }







    //获取充值支付信息
    public void getPayInfoCharge() {
        // Tops up the account by money. The same PayInfoTask turns the reply into an SDK payment.
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        String url = AppConfig.getServer() + "account/recharge";
        params.put("money", money);
        params.put("payType", "ALIPAY");
        new PayInfoTask(this).execute(url, params);
    }


    //获取订单支付信息并发起支付
    public void getPayInfoEfun() {
        // Uses RequestHelper's callback instead of PayInfoTask, with a separate onlinePayment URL
        // for type 5 orders.
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        params.put("orderIds", orderIds);
        params.put("payType", "ALIPAY");
        RequestHelper.postFormData(AliPayActivity.this, ApiUrls.EfunOrderUrls.onlinePaymentUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if("0".equals(result.getStatus())){
                    payParams = result.getData().toString();
                    // Quotes are stripped and the pay string is parsed as the query of a
                    // placeholder address, so out_trade_no is read like a URL parameter. Example:
                    // a=1&out_trade_no="X" yields X.
                    outTradeNo = UrlUtils.getParameter("http://www.shop.example/?" + payParams.replaceAll("\"", ""), "out_trade_no");
                    pay();
                } else{
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                    finish();
                }
            }
        });
    }

    /*检查商品库存后获取支付信息*/
    private void checkStockThenPayEfun() {
        // Locks stock for the orders. Status 0 goes on to getPayInfoEfun, status 3 means data
        // holds the goods out of stock, and any other status shows the message and closes.
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("orderIds", orderIds);
        RequestHelper.postFormData(this, ApiUrls.EfunOrderUrls.addLockCountUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if("0".equals(result.getStatus())){
                    getPayInfoEfun();
                } else if("3".equals(result.getStatus())){
                    // Lists the unavailable goods. Either dialog button closes the activity, so no
                    // payment starts.
                    List<OverSellGoodsInfo> datas = JSONArray.parseArray(result.getData().toString(), OverSellGoodsInfo.class);
                    OverSellGoodsAdapter adapter = new OverSellGoodsAdapter(AliPayActivity.this, datas);
                    ListConfirmDialog dialog = new ListConfirmDialog(AliPayActivity.this, getString(R.string.those_good_no_stock), adapter,
                            getString(R.string.waitting_for_stock), new ListConfirmDialog.ConfirmListener() {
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
                } else{
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                    finish();
                }
            }
        });
    }

    /*检查商品库存*/
    private void checkStockThenPay() {
        // Same stock lock as the type 5 path, but it uses the general lock URL and continues with
        // getPayInfo.
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("orderIds", orderIds);
        RequestHelper.postFormData(this, ApiUrls.addLockCountUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if ("0".equals(result.getStatus())) {
                    getPayInfo();
                } else if ("3".equals(result.getStatus())) {
                    List<OverSellGoodsInfo> datas = JSONArray.parseArray(result.getData().toString(), OverSellGoodsInfo.class);
                    OverSellGoodsAdapter adapter = new OverSellGoodsAdapter(AliPayActivity.this, datas);
                    ListConfirmDialog dialog = new ListConfirmDialog(AliPayActivity.this, getString(R.string.those_good_no_stock), adapter,
                            getString(R.string.waitting_for_stock), new ListConfirmDialog.ConfirmListener() {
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
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Both the back tab and the confirm button only close the screen.
        View.OnClickListener goBackListener = v -> {
            finish();
        };
        tvTabBack.setOnClickListener(goBackListener);
        btConfirm.setOnClickListener(goBackListener);
    }

    /**
     * Has no body. It is invoked right after each scheduled trade check.
     */
    private void onPayChecked() {

    }

    //查询支付宝交易结果，成功后跳转到对应的成功页面
    public void wxPayTrade(String outTradeNo) {
        // The endpoint choice mirrors getPayInfo, so types 1 and 5 hit the AppConfig checkTrade
        // path unless chooseType is set.
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        params.put("tradeNo", outTradeNo);
        String url;
        switch (orderType) {
            case 4:
            case 7:
            case 10:
                url = EatConfig.getServer() + "aliPay/checkTrade";
                break;
            case 9:
                url = OrderBuyApi.aliPayCheckTradeUrl;
                break;
            default:
                if (chooseType || orderType == 11) {
                    url = EatConfig.getServer() + "aliPay/checkTrade";
                } else {
                    url = AppConfig.getServer() + "aliPay/checkTrade";
                }
                break;
        }
        RequestHelper.postFormData(this, url, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // Only status 0 acts. Any other status leaves the activity open with nothing
                // shown.
                if (result.getStatus().equals("0")) {
                    // Type 6 shares type 0's success branch because both pay through getPayInfo.
                    if (orderType == 0 || orderType == 6) {
                        if (chooseType) {
                            Intent intent = new Intent(AliPayActivity.this, EatPaySucceedAty.class);
                            intent.putExtra("orderId", orderIds[0]);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(AliPayActivity.this, PaySucceedAty.class);
                            intent.putExtra("payType", 0);
                            intent.putExtra("payTotal", money);
                            intent.putExtra("orderIds", orderIds);
                            startActivity(intent);
                        }
                    } else if (orderType == 1) {
                        Intent intent = new Intent(AliPayActivity.this, PaySucceedAty.class);
                        intent.putExtra("payType", 1);
                        intent.putExtra("payTotal", money);
                        startActivity(intent);
                    } else if (orderType == 5) {
                        Intent intent = new Intent(AliPayActivity.this, JoinSucceedAty.class);
                        intent.putExtra("orderIds", orderIds);
                        startActivity(intent);
                    } else if (orderType == 4) {
                        // Types 4 and 10 show the order page in a web view instead of a native
                        // success screen.
                        openOrderUrl(orderIds[0]);
                    } else if (orderType == 10) {
                        openOrderUrl(orderIds[0]);
                    } else if (orderType == 7) {
                        Intent intent = new Intent(AliPayActivity.this, EatPaySucceedAty.class);
                        intent.putExtra("orderId", orderIds[0]);
                        startActivity(intent);
                    } else if (orderType == 9) {
                        Intent intent = new Intent(AliPayActivity.this, PusPaySucceedAty.class);
                        intent.putExtra("ORDERId", orderIds[0]);
                        intent.putExtra("money", totalMoney);
                        intent.putExtra("payee", payee);
                        startActivity(intent);
                    } else if (orderType == 11) {
                        Intent in = new Intent(AliPayActivity.this, PlusOrderSucceedAty.class);
                        in.putExtra("packId", packId);
                        startActivity(in);
                    }
                    // Every successful type posts these three events before the activity finishes.
                    MessageEvent msg = new MessageEvent();
                    msg.code = 141;
                    EventBus.getDefault().post(msg);
                    MessageEvent msg7 = new MessageEvent();
                    msg7.code = 3437;
                    EventBus.getDefault().post(msg7);
                    MessageEvent msg8 = new MessageEvent();
                    msg8.code = 337;
                    EventBus.getDefault().post(msg8);
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        });
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Every message schedules a trade check 2000 ms later, whatever its what or status.
            // The server is asked even after a failed or cancelled SDK result.
            postDelayed(new Runnable() {

                @Override
                public void run() {
                    wxPayTrade(outTradeNo);
                    onPayChecked();
                }
            }, 2 * 1000);

            switch (msg.what) {
                case 1: {
                    // Wraps the raw string the SDK returned through AlipayTask.
                    PayResult payResult = new PayResult((String) msg.obj);

                    // 支付宝返回此次支付结果及加签
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // resultStatus 为9000则代表支付成功，否则可能支付失败
                    if (!TextUtils.equals(resultStatus, "9000")) {
                        // “8000”代表支付结果还在等待确认
                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The same listener serves both dialog buttons, so either one
                                // dismisses the dialog and closes the activity.
                                if (alertDialog != null) {
                                    alertDialog.dismiss();
                                }
                                finish();
                            }
                        };
                        String message = "";
                        // Status 8000 gets fixed text, and any other failure shows the memo from
                        // the SDK.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            message = "支付结果确认中";
                        } else {
                            message = payResult.getMemo();
                        }
                        alertDialog = CommonUtils.getAlertDialogNoTouchCancel(AliPayActivity.this, message, getString(R.string.confirm), getString(R.string.cancel), listener, listener);
                        alertDialog.show();
                    }
                    break;
                }
                case 2: {
                    Toast.makeText(AliPayActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    //获取支付信息
    public class PayInfoTask extends WeakAsyncTask<Object, Integer, String, Context> {

        /**
         * Holds the context through WeakAsyncTask. Params are the URL string followed by the form
         * map.
         */
        public PayInfoTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String str;
            try {
                // The form post runs synchronously on the background thread.
                str = HttpUtil.postFormData(AliPayActivity.this, params[0].toString(), (Map<String, Object>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed request becomes an empty string, so parsing in handleResult ends in its
                // catch block.
                str = "";
            }
            return str;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            try {
                // It is dismissed only if showing, because getPayInfo never shows it while the
                // charge path does.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(jsonResult.getStatus())) {
                    payParams = jsonResult.getData().toString();
                    outTradeNo = UrlUtils.getParameter("http://www.shop.example/?" + payParams.replaceAll("\"", ""), "out_trade_no");
                    pay();
                } else if ("10".equals(jsonResult.getStatus())){
                    MessageDialog dialog = new MessageDialog(AliPayActivity.this, jsonResult.getMsg(), getString(R.string.got_it), new MessageDialog.ButtonListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }

                        @Override
                        public void onConcel() {
                            finish();
                        }
                    });
                    // Covers dismissals that bypass the buttons, such as the back key, so the
                    // activity still closes.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                    dialog.show();
                } else{
                    CommonUtils.showToast(getApplicationContext(), jsonResult.getMsg());
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse or field error ends with a generic failure toast and closes the
                // activity.
                CommonUtils.showToast(getApplicationContext(), R.string.get_payinfo_fail);
                finish();
            }
        }
    }


    public class AlipayTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public AlipayTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String result = "";
            try {
                // PayTask.pay blocks until the SDK flow ends, which is why it runs off the main
                // thread. The true flag asks the SDK to show its loading view.
                PayTask alipay = new PayTask(AliPayActivity.this);
                result = alipay.pay(payParams, true);
                // The result goes to the handler as what 1 rather than through handleResult.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            } catch (Exception e) {
                // If the SDK call throws, no message is sent, so neither the result dialog nor the
                // trade check happens.
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
        }
    }


    /**
     * Expects payParams to be set by a successful pay-info reply.
     */
    public void pay() {
        new AlipayTask(this).execute();
    }

    /**
     * 通过订单号打开订单页面
     */
    private void openOrderUrl(String orderId) {
        // Opens the order page for orderId in a web view with a refresh control.
        Intent intent = new Intent(this, WebViewHomeAty.class);
        intent.putExtra("url", EatUrls.EatOrderUrls.efunProductListForOrder + orderId);
        intent.putExtra("isShowRefresh", true);
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued SDK results and pending trade checks before the handler is released.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
