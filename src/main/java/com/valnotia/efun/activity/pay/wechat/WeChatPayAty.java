/*
 * Runs one WeChat payment, for orders or an account recharge, as set by the extras of the intent
 * that starts it. It asks the server for prepay fields, hands them to the installed WeChat app,
 * and waits for an EventBus message. On that message it asks the server to check the trade and
 * opens a success screen. The integer orderType picks both the server endpoints and that screen.
 * Types 5 and 6 first lock stock and can stop at an oversold-goods dialog. tradeNo links the two
 * server steps: sendWxPayRequest sets it and wxPayTrade sends it back.
 */
package com.valnotia.efun.activity.pay.wechat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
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
import com.valnotia.efun.efuneat.api.EatUrls.EatOrderUrls;
import com.valnotia.efun.efunplus.activity.pay.PlusOrderSucceedAty;
import com.valnotia.efun.efunplus.activity.pay.PusPaySucceedAty;
import com.valnotia.efun.efunplus.api.ApiUrls.OrderBuyApi;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.views.ListConfirmDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WeChatPayAty extends BaseActivity {

    @BindView(R.id.tv_tab_back)
    TextView tvTabBack;
    @BindView(R.id.tv_tab_title)
    TextView tvTabTitle;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    /**
     * Created and registered in onCreate; used only to send the PayReq and to check that the app
     * is installed.
     */
    private IWXAPI wxApi;
    /**
     * Stays null until a prepay reply has been handled, and recheckTrade sends it as it is.
     */
    private String tradeNo;
    /**
     * Defaults to 0 when the extra is missing; the code handles 0, 1, 4, 5, 6, 7, 9, 10 and 11,
     * and any other value starts no request.
     */
    private int orderType;
    /**
     * For the default branches it picks the EatConfig server over the AppConfig one, and for types
     * 0 and 6 it also picks EatPaySucceedAty as the success screen.
     */
    private boolean choseType;
    private String money;  //公用支付方式  账户余额充值用
    /**
     * Used only by the type 9 success screen.
     */
    private String totalMoney;
    private String payee;
    /**
     * Used only by the type 11 success screen.
     */
    private String packId;
    private String[] orderIds;      //多个订单支付 订单支付成功和微信支付调用支付使用  账户余额充值不用


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_main);
        // Registered before any request starts so that the 1100 and 1101 events that follow the
        // WeChat result reach onMainEventBus.
        EventBus.getDefault().register(this);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // Without the WeChat app the screen closes before any extra is read or any request is
        // sent.
        if (!wxApi.isWXAppInstalled()) {
            CommonUtils.showToast(getApplicationContext(), R.string.about_cs_wechat_install);
            finish();
        } else {
            try {
                choseType = getIntent().getBooleanExtra("chosetype", false);
                orderType = getIntent().getIntExtra("orderType", 0);
                money = getIntent().getStringExtra("money");

                // Types 0, 4, 7, 9, 10 and 11 go straight to the prepay request. Type 1 is a
                // recharge that sends money and no order ids. Types 5 and 6 lock stock first.
                if (orderType == 0 || orderType == 4 || orderType == 7 || orderType == 9 || orderType == 10||orderType == 11) {
                    orderIds = getIntent().getStringArrayExtra("orderIds");
                    getPayInfo();
                } else if (orderType == 1) {
                    getPayInfoCharge();
                } else if (orderType == 5) {
                    orderIds = getIntent().getStringArrayExtra("orderIds");
                    checkStockEfun();
                } else if (orderType == 6) {
                    orderIds = getIntent().getStringArrayExtra("orderIds");

                    checkStockOnline();
                }
                // These three extras are read only for the later success step, so reading them
                // after the requests start does no harm.
                totalMoney=getIntent().getStringExtra("totalmoney");
                payee=getIntent().getStringExtra("payee");
                packId=getIntent().getStringExtra("PACKID");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initListener() {
        // The back tab and the confirm button both only close the screen; payment never waits on
        // confirm.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        tvTabBack.setOnClickListener(onClickListener);
        btConfirm.setOnClickListener(onClickListener);
    }

    public void getPayInfo() {
        String url;
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);

        // For example, type 4 or 10 posts to the EatConfig server with orderId set to the first
        // id, so orderIds needs at least one entry. Type 0 with choseType false falls to the last
        // branch and posts to the AppConfig server.
        if (orderType == 4 || orderType == 10) {
            url = EatConfig.getServer() + "order/onlinePayment";
            params.put("orderId", orderIds[0]);
        }else if (orderType == 7) {
            url = EatConfig.getServer() + "order/onlinePayment";
        }else if(orderType==9){
            url = OrderBuyApi.onlinePaymentUrl;
        } else {
            if (choseType||orderType == 11) {
                url = EatConfig.getServer() + "order/onlinePayment";
            } else {
                url = AppConfig.getServer() + "order/onlinePayment";
            }
        }
        // Added on every path, so types 4 and 10 send both the single orderId and the full array.
        params.put("orderIds", orderIds);
        params.put("payType", "WXPAY");
        params.put("dataFrom", "ANDROID");
        // The PayInfoTask result goes to handleResult, which sends the WeChat request or closes
        // the screen.
        new PayInfoTask(this).execute(url, params);
    }

    /**
     * Recharge path for type 1: it posts only the money string and pay type to account/recharge,
     * and the same PayInfoTask reply handling follows.
     */
    public void getPayInfoCharge() {
        loadingDialog.show();

        String url;
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        url = AppConfig.getServer() + "account/recharge";
        params.put("money", money);
        params.put("payType", "WXPAY");

        new PayInfoTask(this).execute(url, params);
    }

    /**
     * Reached only from checkStockEfun once the stock lock succeeds. It uses RequestHelper instead
     * of PayInfoTask, but the reply is handled the same way.
     */
    public void getPayInfoEfun() {
        loadingDialog.show();
        //token: 用户token
        //orderIds: 订单ID数组
        //payType: 支付方式，WXPAY－微信支付
        String url = ApiUrls.EfunOrderUrls.onlinePaymentUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        params.put("orderIds", orderIds);
        params.put("payType", "WXPAY");

        RequestHelper.postFormData(this, url, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // Status "0" means data holds the prepay fields. Any other status shows the server
                // message and closes the screen.
                if ("0".equals(result.getStatus())) {
                    PayInfo payInfo = JSON.parseObject(result.getData().toString(), PayInfo.class);
                    sendWxPayRequest(payInfo);
                    loadingDialog.dismiss();
                } else {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                    finish();
                }
            }
        });
    }

    /**
     * Type 5 stock lock. Status "0" goes on to getPayInfoEfun. Status "3" means data is a list of
     * oversold goods, shown in a dialog whose two buttons both close the screen. Any other status
     * shows the message and closes.
     */
    private void checkStockEfun() {
        loadingDialog.show();
        //orderIds：订单ID数组
        String url = ApiUrls.EfunOrderUrls.addLockCountUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("orderIds", orderIds);

        RequestHelper.postFormData(this, url, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if ("0".equals(result.getStatus())) {
                    getPayInfoEfun();
                } else if ("3".equals(result.getStatus())) {
                    List<OverSellGoodsInfo> data = JSONArray.parseArray(result.getData().toString(), OverSellGoodsInfo.class);
                    OverSellGoodsAdapter overSellGoodsAdapter = new OverSellGoodsAdapter(WeChatPayAty.this, data);
                    new ListConfirmDialog(WeChatPayAty.this, getString(R.string.those_good_no_stock), overSellGoodsAdapter, getString(R.string.waitting_for_stock), new ListConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            WeChatPayAty.this.finish();
                        }

                        @Override
                        public void onConcel() {
                            WeChatPayAty.this.finish();
                        }
                    }).show();
                } else {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                    finish();
                }
            }
        });
    }

    /**
     * Type 6 stock lock. It follows the same status rules as checkStockEfun with its own URL, and
     * on success it goes on through getPayInfo, where type 6 takes the default branch.
     */
    private void checkStockOnline() {
        loadingDialog.show();
        //orderIds：订单ID数组
        String url = ApiUrls.addLockCountUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("orderIds", orderIds);

        RequestHelper.postFormData(this, url, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if ("0".equals(result.getStatus())) {
                    getPayInfo();
                } else if ("3".equals(result.getStatus())) {
                    List<OverSellGoodsInfo> data = JSONArray.parseArray(result.getData().toString(), OverSellGoodsInfo.class);
                    OverSellGoodsAdapter overSellGoodsAdapter = new OverSellGoodsAdapter(WeChatPayAty.this, data);
                    new ListConfirmDialog(WeChatPayAty.this, getString(R.string.those_good_no_stock), overSellGoodsAdapter, getString(R.string.waitting_for_stock), new ListConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            WeChatPayAty.this.finish();
                        }

                        @Override
                        public void onConcel() {
                            WeChatPayAty.this.finish();
                        }
                    }).show();
                } else {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                    finish();
                }
            }
        });
    }

    /**
     * 发送微信支付请求到微信服务器
     */
    private void sendWxPayRequest(PayInfo payInfo) {
        // Kept so wxPayTrade can ask the server about this exact trade once WeChat reports back.
        tradeNo = payInfo.getTradeNo();

        PayReq payReq = new PayReq();
        payReq.appId = payInfo.getAppid();
        payReq.partnerId = payInfo.getPartnerid();
        payReq.prepayId = payInfo.getPrepayid();
        payReq.nonceStr = payInfo.getNoncestr();
        payReq.timeStamp = payInfo.getTimestamp();
        // A fixed value for the WeChat SDK app-pay request; the other fields come straight from
        // the server reply.
        payReq.packageValue = "Sign=WXPay";
        payReq.sign = payInfo.getSign();

        // This only hands the request to the WeChat app, and the result returns later as an
        // EventBus message.
        wxApi.sendReq(payReq);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        // Code 1100 starts the server trade check, 1101 closes the screen, and other codes are
        // ignored.
        switch (event.code) {
            case 1100:
                recheckTrade();
                break;
            case 1101:
                finish();
                break;
        }
    }

    private void recheckTrade() {
        wxPayTrade(tradeNo);
        onPayFinished();
    }

    private void onPayFinished() {

    }

    /**
     * Confirms the trade with the server and routes to the success screen. Its URL choice follows
     * getPayInfo: 4, 7 and 10 use EatConfig, 9 uses OrderBuyApi, and the rest use EatConfig when
     * choseType is set or the type is 11, else AppConfig.
     */
    public void wxPayTrade(String tradeNo) {
        loadingDialog.show();
        String url;
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        params.put("tradeNo", tradeNo);

        switch (orderType) {
            case 4:
            case 7:
            case 10:
                url = EatConfig.getServer() + "wxPay/checkTrade";
                break;
            case  9:
                url = OrderBuyApi.wxPayCheckTradeUrl;
                break;
            default:
                if (choseType||orderType==11) {
                    url = EatConfig.getServer() + "wxPay/checkTrade";
                } else {
                    url = AppConfig.getServer() + "wxPay/checkTrade";
                }
                break;
        }
        RequestHelper.postFormData(this, url, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // A failed check shows the server message and closes without any success screen or
                // event.
                if (!"0".equals(result.getStatus())) {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                    finish();
                    return;
                }
                // broadcast events after the trade check
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.code = 141;
                EventBus.getDefault().post(messageEvent);
                MessageEvent messageEvent1 = new MessageEvent();
                messageEvent1.code = 3437;
                EventBus.getDefault().post(messageEvent1);
                MessageEvent messageEvent2 = new MessageEvent();
                messageEvent2.code = 337;
                EventBus.getDefault().post(messageEvent2);

                // For example, type 9 opens PusPaySucceedAty with the first order id, totalMoney
                // and payee. Types 4 and 10 open a web page for the first order instead of a
                // native screen. Types 7 and 11 open EatPaySucceedAty and PlusOrderSucceedAty.
                if (orderType == 6 || orderType == 0) {
                    if (choseType) {
                        Intent intent = new Intent(WeChatPayAty.this, EatPaySucceedAty.class);
                        intent.putExtra("orderId", orderIds[0]);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(WeChatPayAty.this, PaySucceedAty.class);
                        intent.putExtra("payType", 0);
                        intent.putExtra("payTotal", money);
                        intent.putExtra("orderIds", orderIds);
                        startActivity(intent);
                    }
                } else if (orderType == 1) {
                    Intent intent = new Intent(WeChatPayAty.this, PaySucceedAty.class);
                    intent.putExtra("payType", 1);
                    intent.putExtra("payTotal", money);
                    startActivity(intent);
                } else if (orderType == 5) {
                    Intent intent = new Intent(WeChatPayAty.this, JoinSucceedAty.class);
                    intent.putExtra("orderIds", orderIds);
                    startActivity(intent);
                } else if (orderType == 4) {
                    openWebPage(orderIds[0]);
                } else if (orderType == 7) {
                    Intent succeedIntent = new Intent(WeChatPayAty.this, EatPaySucceedAty.class);
                    succeedIntent.putExtra("orderId", orderIds[0]);
                    startActivity(succeedIntent);
                } else if(orderType==9){
                    Intent intent = new Intent(WeChatPayAty.this, PusPaySucceedAty.class);
                    intent.putExtra("ORDERId", orderIds[0]);
                    intent.putExtra("money",totalMoney);
                    intent.putExtra("payee",payee);
                    startActivity(intent);
                }else if (orderType == 10) {
                    openWebPage(orderIds[0]);
                }else if(orderType == 11){
                    Intent intent=new Intent(WeChatPayAty.this,PlusOrderSucceedAty.class);
                    intent.putExtra("packId", packId);
                    startActivity(intent);
                }
                // The screen closes after every successful check, whatever the type, and the slide
                // animation covers that transition.
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }

    //wx pay info
    public class PayInfoTask extends WeakAsyncTask<Object,Integer,String,Context> {

        public PayInfoTask(Context target) {
            super(target);
        }

        @Override
        protected String runInBackground(Context target, Object... params) {
            // Any network failure returns this empty string. handleResult then cannot read a
            // status, lands in its catch and closes the screen.
            String result = "";
            try {
                result = HttpUtil.postFormData(target, params[0].toString(), (Map) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context target, String result) {
            super.handleResult(target, result);
            try{
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(jsonResult.getStatus())){
                    // Same success path as getPayInfoEfun: the request goes to WeChat, then the
                    // loading dialog is dismissed.
                    PayInfo payInfo = JSON.parseObject(jsonResult.getData().toString(), PayInfo.class);
                    sendWxPayRequest(payInfo);
                    WeChatPayAty.this.loadingDialog.dismiss();
                }else{
                    CommonUtils.showToast(getApplicationContext(),jsonResult.getMsg());
                    finish();
                }
            }catch (Exception ex){
                ex.printStackTrace();
                finish();
            }
        }
    }

    /**
     * Appends the order id directly to the eat product list base URL and asks the web view screen
     * to show its refresh control.
     */
    private void openWebPage(String orderId){
        Intent intent = new Intent(this, WebViewHomeAty.class);
        String url = EatOrderUrls.efunProductListForOrder + orderId;
        intent.putExtra("url", url);
        intent.putExtra("isShowRefresh", true);
        startActivity(intent);
    }


}
