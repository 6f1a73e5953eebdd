/*
 * Checkout screen that prices an order, lets the buyer apply account cash and pick a pay screen,
 * then submits the order. onCreate reads TURN_TYPE to choose the source: a single SKU (1), an
 * existing order (3) or cart items (any other value). It then calls the matching load*Cost, whose
 * response fills costInfo and the views through showCostInfo, and it also fetches a submit token
 * and the pay-type availability. The pay button leads through pay() to submitOrder, whose server
 * status picks the success screen, a pay screen, closing, or a dialog that reloads the cost.
 * costInfo, useCash, payWay, payType and jfinalToken are shared state written by these
 * asynchronous callbacks.
 */
package com.valnotia.efun.activity.efunjoin;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.activity.pay.ali.AliPayActivity;
import com.valnotia.efun.activity.pay.quick.PayTypeBean;
import com.valnotia.efun.activity.pay.quick.QuickPayMentAty;
import com.valnotia.efun.activity.pay.wechat.WeChatPayAty;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.DigestUtils;
import com.valnotia.efun.views.MessageDialog;

import java.util.HashMap;
import java.util.Map;

public class JoinAty extends BaseAty {
    /**
     * Single order id for TURN_TYPE 3; it is sent as orderId and wrapped in a one-element array
     * for the pay screens.
     */
    private String orderIds;
    /**
     * Cart item ids, used when TURN_TYPE is neither 1 nor 3.
     */
    private int[] cartIds;
    /**
     * Latest cost response; it stays null until a load*Cost call returns status "0", and
     * showCostInfo, refreshCost, pay and submitOrder all read it.
     */
    private JoinCostInfo costInfo;
    /**
     * Shop id for SKU orders, but submitOrder sends it as orderShopId for every source, null
     * included.
     */
    private String shopId;
    private String skuCode;
    private int count;
    /**
     * Default that holds only until onCreate reads the orderChannel extra, which falls back to the
     * same 2.
     */
    private int orderChannel = 2;
    private boolean comeFromOther;
    /**
     * Submit token from loadToken, sent with SKU and cart submissions; it is null until that
     * response arrives.
     */
    private String jfinalToken;
    /**
     * Cash to apply from the account balance. showCostInfo and refreshCost set it from the switch,
     * pay() reads it back from etCost, and submitOrder sends it through doubleFormat.
     */
    private double useCash = 0.00;
    /**
     * Selected pay screen: 1 opens AliPayActivity, 2 opens WeChatPayAty and 3 opens
     * QuickPayMentAty; it starts at 3.
     */
    private int payWay = 3;
    /**
     * Pay-type availability from loadPayType; it stays null until that request returns status "0",
     * and while it is null, selecting any pay way only shows maintenanceTip.
     */
    private PayTypeBean payType;
    private String shareId;
    private String maintenanceTip = "维护中，请选择其他支付方式";
    /**
     * Source of the order, read from TURN_TYPE: 1 is a SKU, 3 is an existing order, and anything
     * else is the cart.
     */
    private int turnType = 1;
    /**
     * Kept as a field so that the dialog's own listeners can dismiss it.
     */
    MessageDialog confirmDialog;

    @BindView(R.id.lin_cash)
    LinearLayout linCash;
    @BindView(R.id.tv_cash_one)
    TextView tvCashOne;
    @BindView(R.id.lin_one)
    LinearLayout linOne;
    @BindView(R.id.tv_cosh)
    TextView tvCosh;
    @BindView(R.id.tv_my_cash)
    TextView tvMyCash;
    @BindView(R.id.sw_use_cash)
    SwitchCompat swUseCash;
    @BindView(R.id.tv_need_to_pay)
    TextView tvNeedToPay;
    @BindView(R.id.cb_select_pay_way_alipay)
    CheckBox cbSelectPayWayAlipay;
    @BindView(R.id.lin_select_pay_way_alipay)
    LinearLayout linSelectPayWayAlipay;
    @BindView(R.id.cb_select_pay_way_wechat)
    CheckBox cbSelectPayWayWechat;
    @BindView(R.id.cb_select_pay_way_quick)
    CheckBox cb_select_pay_way_quick;
    @BindView(R.id.lin_select_pay_way_wechat)
    LinearLayout linSelectPayWayWechat;
    @BindView(R.id.lin_select_pay_way_quick)
    LinearLayout lin_select_pay_way_quick;
    @BindView(R.id.bt_pay)
    Button btPay;
    @BindView(R.id.et_cost)
    EditText etCost;
    @BindView(R.id.lin_main)
    LinearLayout linMain;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_join);
        try {
            // With come_from true the pay button skips the notice dialog.
            comeFromOther = getIntent().getBooleanExtra("come_from", false);
            turnType = getIntent().getIntExtra("TURN_TYPE", 1);
            orderChannel = getIntent().getIntExtra("orderChannel", 2);
            shareId = getIntent().getStringExtra("shareId");
            // Each source reads its own extras and calls its own cost request; reloadCost repeats
            // these same reads, so any key change must be made in both places.
            if (turnType == 1) {
                skuCode = getIntent().getStringExtra("SKUCODE");
                count = getIntent().getIntExtra("COUNT", 1);
                shopId = getIntent().getStringExtra("ORDER_SHOP_ID");
                loadSkuCost();
            } else if (turnType == 3) {
                orderIds = getIntent().getStringExtra("ORDER_IDS");
                loadOrderCost();
            } else {
                cartIds = getIntent().getIntArrayExtra("CART_IDS");
                loadCartCost();
            }
        } catch (Exception e) {
        }
        loadToken();
        loadPayType();
    }

    @Override
    public void init() {
        swUseCash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch off clears useCash and replaces the etCost text. Turning it
                // on leaves refreshCost to apply the recommended cash.
                if (!isChecked) {
                    useCash = 0.00;
                    etCost.setText(getString(R.string.unused));
                }
                refreshCost();
            }
        });
    }

    /**
     * Posts with no params. Only status "0" sets payType, by serialising the data back to JSON and
     * parsing it as PayTypeBean; any other status leaves payType as it was.
     */
    private void loadPayType() {
        RequestHelper.postFormData(JoinAty.this, ApiUrls.checkPayListUrl, null, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if ("0".equals(result.status)) {
                    payType = JSON.parseObject(JSON.toJSONString(result.getData()), PayTypeBean.class);
                }
            }
        });
    }


    /**
     * The three pay-way options act as a radio group: a selection unchecks the other two boxes and
     * sets payWay. Alipay and WeChat also need a nonzero flag in payType, while quick only needs
     * payType to be loaded. On refusal only the toast shows and the earlier selection stays.
     */
    @OnClick({R.id.cb_select_pay_way_quick, R.id.lin_select_pay_way_alipay, R.id.lin_select_pay_way_wechat,
            R.id.bt_pay})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.cb_select_pay_way_quick:
                if (payType == null) {
                    CommonUtils.showToast(getApplicationContext(), maintenanceTip);
                    break;
                }
                cbSelectPayWayWechat.setChecked(false);
                cbSelectPayWayAlipay.setChecked(false);
                cb_select_pay_way_quick.setChecked(true);
                payWay = 3;
                break;
            case R.id.lin_select_pay_way_alipay:
                if (payType == null || payType.getAlipay() == 0) {
                    CommonUtils.showToast(getApplicationContext(), maintenanceTip);
                    break;
                }
                cbSelectPayWayWechat.setChecked(false);
                cb_select_pay_way_quick.setChecked(false);
                cbSelectPayWayAlipay.setChecked(true);
                payWay = 1;
                break;
            case R.id.lin_select_pay_way_wechat:
                if (payType == null || payType.getWeixin() == 0) {
                    CommonUtils.showToast(getApplicationContext(), maintenanceTip);
                    break;
                }
                cbSelectPayWayWechat.setChecked(true);
                cbSelectPayWayAlipay.setChecked(false);
                cb_select_pay_way_quick.setChecked(false);
                payWay = 2;
                break;
            case R.id.bt_pay:
                // Otherwise the buyer first sees a one-button notice, and both confirm and cancel
                // go on to pay().
                if (comeFromOther) {
                    pay();
                } else {
                    CommonUtils.showAlertDialogOneBtEatNoCancel(this, getString(R.string.warm_msg_efun), getString(R.string.warm_msg_efun2), getString(R.string.i_got_it), new CommonUtils.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            pay();
                        }

                        @Override
                        public void onCancel() {
                            pay();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Called after each cost response, including reloads. useCash and the amount due follow the
     * switch: the recommended cash only while it is on.
     */
    private void showCostInfo() {
        tvCosh.setText(CommonUtils.priceFormat(costInfo.getOrderPrice()));
        tvMyCash.setText("共¥" + CommonUtils.priceFormat(costInfo.getUserCash()));
        tvNeedToPay.setText(CommonUtils.priceFormat(swUseCash.isChecked() ? costInfo.getNeedPayCash() : costInfo.getOrderPrice()));
        etCost.setText("可用¥" + CommonUtils.priceFormat(costInfo.getRecommonCash()));
        useCash = swUseCash.isChecked() ? costInfo.getRecommonCash() : 0.00;
        // The tips line is hidden only when isFreePostage is exactly 1.
        if (costInfo.getIsFreePostage() == 1) {
            tvTips.setVisibility(View.GONE);
        } else {
            tvTips.setVisibility(View.VISIBLE);
        }
        // Unless showAccountFlag is 1, the cash row is hidden and the switch forced off. If the
        // switch was on, setChecked fires the init listener, which clears useCash and calls
        // refreshCost.
        if (costInfo.getShowAccountFlag() != 1) {
            linCash.setVisibility(View.GONE);
            swUseCash.setChecked(false);
        }

        // When isNoPrepaid is 1 the full order price appears on its own row; submitOrder sends the
        // same flag to the server.
        if (costInfo.getIsNoPrepaid() == 1) {
            tvCashOne.setText("¥" + CommonUtils.priceFormat(costInfo.getOrderPrice()));
            linOne.setVisibility(View.VISIBLE);
        } else {
            linOne.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes from costInfo without a request: useCash is the recommended cash while the switch
     * is on and 0 otherwise, and the amount due is the order price minus useCash. Example: an
     * order price of 100 with recommended cash of 30 gives useCash 30 and 70 due; with the switch
     * off, 100 is due. Unlike showCostInfo, etCost gets the formatted amount with no prefix.
     */
    private void refreshCost() {
        String needToPay;
        if (swUseCash.isChecked()) {
            useCash = costInfo.getRecommonCash();
        } else {
            useCash = 0.00;
        }
        needToPay = CommonUtils.priceFormat(CommonUtils.sub(costInfo.getOrderPrice(), useCash));
        etCost.setText(CommonUtils.priceFormat(useCash));
        tvNeedToPay.setText(needToPay);
    }

    /**
     * loadingDialog stays up until the response. Status "0" stores costInfo and redraws, and any
     * other status toasts the message and closes the screen. shareId is sent only when non-empty.
     */
    private void loadSkuCost() {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("skuCode", skuCode);
        params.put("count", count);
        params.put("orderChannel", orderChannel);
        params.put("token", BaseApplication.getInstance().token);
        if (!TextUtils.isEmpty(shareId)) {
            params.put("shareId", shareId);
        }
        RequestHelper.postFormData(getApplicationContext(), ApiUrls.EfunOrderUrls.calculateFromSkuUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                if (result.getStatus().equals("0")) {
                    costInfo = JSON.parseObject(JSON.toJSONString(result.getData()), JoinCostInfo.class);
                    showCostInfo();
                } else {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                    finish();
                }
            }
        });
    }

    /**
     * Same flow as loadSkuCost, for one existing order id.
     */
    private void loadOrderCost() {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderIds);
        params.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(getApplicationContext(), ApiUrls.EfunOrderUrls.calculateOrderUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                if (result.getStatus().equals("0")) {
                    costInfo = JSON.parseObject(JSON.toJSONString(result.getData()), JoinCostInfo.class);
                    showCostInfo();
                } else {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                    finish();
                }
            }
        });
    }

    /**
     * Same flow as loadSkuCost, for the cart ids; the int array goes into the params map as is.
     */
    private void loadCartCost() {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("cartIds", cartIds);
        params.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(getApplicationContext(), ApiUrls.EfunOrderUrls.calculateFromCartUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                if (result.getStatus().equals("0")) {
                    costInfo = JSON.parseObject(JSON.toJSONString(result.getData()), JoinCostInfo.class);
                    showCostInfo();
                } else {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                    finish();
                }
            }
        });
    }

    private void pay() {
        try {
            // If etCost does not parse as a number, as with the prefixed text set by showCostInfo,
            // the exception is swallowed, both checks are skipped and useCash keeps its current
            // value.
            useCash = Double.parseDouble(etCost.getText().toString());
            // The balance is checked first, so an amount above both the balance and the order
            // price shows the balance message.
            if (useCash > costInfo.getUserCash()) {
                CommonUtils.showToast(getApplicationContext(), R.string.cash_not_enough);
                return;
            } else if (useCash > costInfo.getOrderPrice()) {
                CommonUtils.showToast(getApplicationContext(), R.string.cash_too_large);
                return;
            }
        } catch (Exception e) {
        }
        // For an existing order, any cash goes through submitOrder. With no cash, the order goes
        // straight to the pay screen chosen by payWay with orderType 5, a one-element id array and
        // the displayed amount due, and this screen then closes.
        if (turnType == 3) {
            if (useCash > 0) {
                submitOrder(null);
            } else {
                final String[] orderId = new String[]{orderIds};
                Intent intent = new Intent();
                if (payWay == 1) {
                    intent.setClass(JoinAty.this, AliPayActivity.class);
                } else if (payWay == 2) {
                    intent.setClass(JoinAty.this, WeChatPayAty.class);
                } else if (payWay == 3) {
                    // Quick pay needs payType for quick_type, so without it nothing starts and the
                    // screen stays open.
                    if (payType == null) {
                        CommonUtils.showToast(getApplicationContext(), maintenanceTip);
                        return;
                    }
                    intent.setClass(JoinAty.this, QuickPayMentAty.class);
                    intent.putExtra("quick_ment", 1);
                    intent.putExtra("quick_type", payType.getQuick());
                }
                intent.putExtra("orderType", 5);
                intent.putExtra("orderIds", orderId);
                intent.putExtra("money", tvNeedToPay.getText());
                startActivity(intent);
                finish();
            }
        } else {
            // Both branches submit the order; the server status handled in submitOrder decides
            // whether a pay screen follows.
            if (costInfo.getNeedPayCash() > 0) {
                submitOrder(null);
            } else {
                submitOrder(null);
            }
        }
    }

    /**
     * 获取提交订单所需的 token
     */
    private void loadToken() {
        // Posts with no params; the callback stores the data as a string without checking the
        // status.
        RequestHelper.postFormData(getApplicationContext(), ApiUrls.EfunOrderUrls.submitTokenUrl, null, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                jfinalToken = result.getData().toString();
            }
        });
    }

    /**
     * 提交订单
     */
    private void submitOrder(String payPassword) {
        // Without a login it opens LoginActivity and returns before any request.
        if (!CommonUtils.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            CommonUtils.showToast(getApplicationContext(), R.string.please_login);
            return;
        }
        loadingDialog.show();
        // The URL and params depend on the source. A SKU order uses submitFromSkuUrl with the
        // token, an existing order uses payWithCashUrl with no token, and a cart order uses
        // submitFromCartUrl with the token.
        String url = ApiUrls.EfunOrderUrls.submitFromSkuUrl;
        Map<String, Object> params = new HashMap<>();
        if (turnType == 1) {
            params.put("skuCode", skuCode);
            params.put("count", count);
            if (!TextUtils.isEmpty(shopId)) {
                params.put("orderShopId", shopId);
            }
            params.put("jfinal_token", jfinalToken);
        } else if (turnType == 3) {
            params.put("orderId", orderIds);
            url = ApiUrls.EfunOrderUrls.payWithCashUrl;
        } else {
            url = ApiUrls.EfunOrderUrls.submitFromCartUrl;
            params.put("cartIds", cartIds);
            params.put("jfinal_token", jfinalToken);
        }
        params.put("useCash", CommonUtils.doubleFormat(useCash));
        // This replaces any orderShopId set above with shopId, even when shopId is null or empty,
        // so the key is present for every source.
        params.put("orderShopId", shopId);
        params.put("orderChannel", orderChannel);
        params.put("token", BaseApplication.getInstance().token);
        if (!TextUtils.isEmpty(shareId)) {
            params.put("shareId", shareId);
        }
        params.put("isNoPrepaid", costInfo.getIsNoPrepaid());
        // A non-empty payPassword is sent only as a digest of its bytes in the platform default
        // charset; every call in this class passes null, so the key is left out.
        if (!TextUtils.isEmpty(payPassword)) {
            params.put("payPassword", DigestUtils.getMessageDigest(payPassword.getBytes()));
        }
        RequestHelper.postFormData(JoinAty.this, url, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                // Status "0" means success. SKU and existing-order responses carry one id and cart
                // responses carry an array of ids; either way the ids go to JoinSucceedAty.
                if ("0".equals(result.getStatus())) {
                    String[] orderId;
                    if (turnType == 1 || turnType == 3) {
                        orderId = new String[]{result.getData().toString()};
                    } else {
                        orderId = JSON.parseObject(JSON.toJSONString(result.getData()), String[].class);
                    }

                    Intent intent = new Intent(JoinAty.this, JoinSucceedAty.class);
                    intent.putExtra("orderIds", orderId);
                    startActivity(intent);
                    finish();
                } else if ("1".equals(result.getStatus())) {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                    submitOrder(null);
                    loadToken();
                } else if ("5".equals(result.getStatus()) || "4".equals(result.getStatus())) {
                    MessageDialog finishDialog = new MessageDialog(JoinAty.this,
                            result.getMsg(), 17, "确定",
                            new MessageDialog.ButtonListener() {

                                @Override
                                public void onConfirm() {
                                    finish();
                                }

                                @Override
                                public void onConcel() {
                                    finish();
                                }
                            });
                    finishDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                    finishDialog.setContextCenter();
                    finishDialog.show();
                } else if ("6".equals(result.getStatus())) {
                    String[] orderId;
                    if (turnType == 1 || turnType == 3) {
                        orderId = new String[]{result.getData().toString()};
                    } else {
                        orderId = JSON.parseObject(JSON.toJSONString(result.getData()), String[].class);
                    }

                    final Intent intent = new Intent();
                    if (payWay == 1) {
                        intent.setClass(JoinAty.this, AliPayActivity.class);
                    } else if (payWay == 2) {
                        intent.setClass(JoinAty.this, WeChatPayAty.class);
                    } else if (payWay == 3) {
                        // Without payType, quick pay only toasts and returns, so this screen stays
                        // open.
                        if (payType == null) {
                            CommonUtils.showToast(getApplicationContext(), maintenanceTip);
                            return;
                        }
                        intent.setClass(JoinAty.this, QuickPayMentAty.class);
                        intent.putExtra("quick_ment", 1);
                        intent.putExtra("quick_type", payType.getQuick());
                    }
                    intent.putExtra("orderType", 5);
                    intent.putExtra("orderIds", orderId);
                    intent.putExtra("money", tvNeedToPay.getText());
                    startActivity(intent);
                    finish();
                } else {
                    confirmDialog = new MessageDialog(JoinAty.this,
                            result.getMsg(), 17, "我知道了",
                            new MessageDialog.ButtonListener() {

                                @Override
                                public void onConfirm() {
                                    reloadCost();
                                    confirmDialog.dismiss();
                                }

                                @Override
                                public void onConcel() {
                                    reloadCost();
                                    confirmDialog.dismiss();
                                }
                            });
                    confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            reloadCost();
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.setContextCenter();
                    confirmDialog.show();
                }
            }
        });
    }

    /**
     * Reads the intent extras again exactly as onCreate does and repeats the matching cost
     * request, then fetches a new token; pay types are not reloaded.
     */
    private void reloadCost() {
        try {
            if (turnType == 1) {
                skuCode = getIntent().getStringExtra("SKUCODE");
                count = getIntent().getIntExtra("COUNT", 1);
                shopId = getIntent().getStringExtra("ORDER_SHOP_ID");
                loadSkuCost();
            } else if (turnType == 3) {
                orderIds = getIntent().getStringExtra("ORDER_IDS");
                loadOrderCost();
            } else {
                cartIds = getIntent().getIntArrayExtra("CART_IDS");
                loadCartCost();
            }
        } catch (Exception e) {
        }
        loadToken();
    }
}
