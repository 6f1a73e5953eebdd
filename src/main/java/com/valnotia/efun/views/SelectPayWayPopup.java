/*
 * Shows a full-screen popup that lets the user pay an amount by quick pay, Alipay or WeChat, and
 * starts the matching payment activity with the order or balance details as extras. Each
 * constructor stores amounts, order ids and a payMode, then calls init. Init first asks the server
 * which channels are available, then inflates the view and wires one click handler per channel.
 * payType is set only when that request's callback reports status "0"; while it is null, or when a
 * channel's flag is 0, tapping that channel only shows the maintenance toast. For plain order
 * payment by Alipay or WeChat, startPayment posts the order ids first and opens the payment screen
 * only on status "0"; on status "1" it lists the out-of-stock items in a ListConfirmDialog.
 */
package com.valnotia.efun.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.indent.NoStockAdapter;
import com.valnotia.efun.activity.indent.OverStockProductInfo;
import com.valnotia.efun.activity.pay.ali.AliPayActivity;
import com.valnotia.efun.activity.pay.quick.PayTypeBean;
import com.valnotia.efun.activity.pay.quick.QuickPayMentAty;
import com.valnotia.efun.activity.pay.wechat.WeChatPayAty;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectPayWayPopup extends PopupWindow {
    //字段定义
    private int payMode = 0; // 0:订单 1: 余额
    private String totalMoney = "";
    private String payee = "";
    private int subType = 0;
    /**
     * Sent as the PACKID extra for the balance modes 4, 10, 7, 9 and 11; only the packId
     * constructor sets it, and the others leave it empty.
     */
    private String packId="";
    private View contentView;
    TextView integralView;//待支付 积分值
    TextView integralHint;//文字提示 积分值
    TextView cashView;//待支付 现金值
    TextView cashHint;//文字提示 现金值
    private View alipayLayout;//支付宝支付
    private View wechatLayout;//微信支付
    private CheckBox alipayCheckBox;//复选框 支付宝支付
    private CheckBox wechatCheckBox;//复选框 微信支付
    CheckBox quickCheckBox;//复选框 快捷支付
    private TextView totalView;//总金额
    private Context context;
    /**
     * Null when built with the money-only constructor, which sets payMode 1, and that mode's
     * branches send only the money.
     */
    private String[] orderIds;
    private String money;
    private String integralAmount;//积分
    private String cashAmount;//现金
    private LinearLayout quickLayout;//快捷
    /**
     * Per-channel availability from loadPayTypes; it stays null until a status "0" reply is
     * parsed, and a flag of 0 marks that channel as under maintenance.
     */
    private PayTypeBean payType;//支付渠道
    /**
     * Set only by the last constructor. In order mode it adds chosetype=true to the intent, and
     * for Alipay and WeChat it skips the server request made in startPayment.
     */
    private boolean chooseType = false;
    private String maintenanceHint = "维护中，请选择其他支付方式";//正在维护的提示


    public SelectPayWayPopup(Context context, String money, String[] ids, String integralAmount) {
        super(context);
        this.context = context;
        this.orderIds = ids;
        this.money = money;
        payMode = 0;
        this.integralAmount = integralAmount;
        init();
    }

    public SelectPayWayPopup(Context context, String money, String[] ids, String integralAmount, int type) {
        super(context);
        this.context = context;
        this.orderIds = ids;
        this.money = money;
        this.payMode = type;
        this.integralAmount = integralAmount;
        init();
    }

    public SelectPayWayPopup(Context context, String money, String[] ids) {
        super(context);
        this.context = context;
        this.orderIds = ids;
        this.money = money;
        payMode = 0;
        init();
    }

    public SelectPayWayPopup(Context context, String money, String[] ids, int type) {
        super(context);
        this.context = context;
        this.orderIds = ids;
        this.money = money;
        payMode = type;
        init();
    }

    public SelectPayWayPopup(Context context, String money, String[] ids, int type, String packId) {
        super(context);
        this.context = context;
        this.orderIds = ids;
        this.money = money;
        this.payMode = type;
        this.packId = packId;
        init();
    }

    /**
     * Money-only form: payMode 1 with no order ids, so only the amount reaches the payment
     * screens.
     */
    public SelectPayWayPopup(Context context, String money) {
        super(context);
        this.context = context;
        this.money = money;
        payMode = 1;
        init();
    }

    /**
     * Leaves payMode at its default of 0, so this form takes the order path while showing separate
     * integral and cash amounts.
     */
    public SelectPayWayPopup(Context context, String money, String cashAmount, String integralAmount, String[] ids) {
        super(context);
        this.context = context;
        this.orderIds = ids;
        this.money = money;
        this.integralAmount = integralAmount;
        this.cashAmount = cashAmount;
        init();
    }

    /**
     * The only constructor that sets payee and totalMoney, which balance modes 7, 9 and 11 forward
     * to the payment screens.
     */
    public SelectPayWayPopup(Context context, String money, String cashAmount, String integralAmount, String[] ids, int type, int subType, String totalMoney, String payee) {
        super(context);
        this.context = context;
        this.orderIds = ids;
        this.money = money;
        this.payMode = type;
        this.subType = subType;
        this.integralAmount = integralAmount;
        this.cashAmount = cashAmount;
        this.payee = payee;
        this.totalMoney = totalMoney;
        init();
    }

    public SelectPayWayPopup(Context context, String money, String[] ids, String integralAmount, boolean chooseType) {
        super(context);
        this.context = context;
        this.orderIds = ids;
        this.money = money;
        payMode = 0;
        this.integralAmount = integralAmount;
        this.chooseType = chooseType;
        init();
    }

    private void init() {
        // Sent before the views exist; the reply only fills payType, which the click handlers read
        // when tapped, not when they are built.
        loadPayTypes();
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_select_payway, null);
        this.setContentView(contentView);
        // A transparent background drawable, together with focusable and outside-touchable, lets
        // back presses and taps outside the content close the popup.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setWindowLayoutMode(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);

        contentView.findViewById(R.id.img_pop_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        integralView = (TextView) contentView.findViewById(R.id.tv_integral);
        integralHint = (TextView) contentView.findViewById(R.id.tv_integral_hint);
        cashView = (TextView) contentView.findViewById(R.id.tv_cash);
        cashHint = (TextView) contentView.findViewById(R.id.tv_cash_hint);
        alipayLayout = contentView.findViewById(R.id.lin_select_pay_way_alipay);
        wechatLayout = contentView.findViewById(R.id.lin_select_pay_way_wechat);
        alipayCheckBox = (CheckBox) contentView.findViewById(R.id.cb_select_pay_way_alipay);
        wechatCheckBox = (CheckBox) contentView.findViewById(R.id.cb_select_pay_way_wechat);
        totalView = (TextView) contentView.findViewById(R.id.tv_pop_pay_way_total);
        quickCheckBox = (CheckBox) contentView.findViewById(R.id.cb_select_pay_way_qucik);
        quickLayout = (LinearLayout) contentView.findViewById(R.id.lin_select_pay_way_qucik);

        // Strips both the full-width ￥ and the ¥ sign so the amount is plain text, for example
        // "¥12.50" becomes "12.50". This stripped value is also what the payment screens receive
        // as money.
        if (money.contains("￥")) {
            money = money.replace("￥", "");
        }
        if (money.contains("¥")) {
            money = money.replace("¥", "");
        }

        totalView.setText(money);
        // Null or empty amounts hide both the value and its label; non-empty ones get a ¥ prefix,
        // so "30" shows as "¥30".
        if (!TextUtils.isEmpty(integralAmount)) {
            integralView.setText("¥" + integralAmount);
        } else {
            integralView.setVisibility(View.GONE);
            integralHint.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cashAmount)) {
            cashView.setText("¥" + cashAmount);
        } else {
            cashView.setVisibility(View.GONE);
            cashHint.setVisibility(View.GONE);
        }

        // Makes quick pay the only checked box and opens QuickPayMentAty with the server's quick
        // flag as quick_type; unlike Alipay and WeChat, order mode here never calls startPayment.
        quickLayout.setOnClickListener(new View.OnClickListener() { //点击了快捷支付
            @Override
            public void onClick(View v) {
                if (payType != null && payType.getQuick() != 0) {
                    wechatCheckBox.setChecked(false);
                    alipayCheckBox.setChecked(false);
                    quickCheckBox.setChecked(true);
                    if (payMode == 0) {//订单
                        if (!chooseType) {
                            Intent qikIntent = new Intent(context, QuickPayMentAty.class);
                            qikIntent.putExtra("quick_type",payType.getQuick());
                            qikIntent.putExtra("orderType",0);
                            qikIntent.putExtra("orderIds", orderIds);
                            qikIntent.putExtra("money", money);
                            context.startActivity(qikIntent);
                        } else {
                            Intent qikIntent = new Intent(context, QuickPayMentAty.class);
                            qikIntent.putExtra("quick_type",payType.getQuick());
                            qikIntent.putExtra("chosetype", true);
                            qikIntent.putExtra("orderType", 0);
                            qikIntent.putExtra("orderIds", orderIds);
                            qikIntent.putExtra("money", money);
                            context.startActivity(qikIntent);
                        }
                    } else {//余额
                        // The screen is started for every balance mode, but a payMode not in 1, 4,
                        // 7, 9, 10 or 11 sends only quick_type.
                        Intent qikIntent = new Intent(context, QuickPayMentAty.class);
                        qikIntent.putExtra("quick_type",payType.getQuick());
                        if (4 == payMode || 10 == payMode) { //海淘余额
                            qikIntent.putExtra("orderType", payMode);
                            qikIntent.putExtra("orderIds", orderIds);
                            qikIntent.putExtra("money", money);
                            qikIntent.putExtra("PACKID", packId);
                        } else if (0 == payMode || 7 == payMode || 9 == payMode || 11 == payMode) {// 家族钱包0   限量红包7   推广钱包9  蒲公英钱包11
                            qikIntent.putExtra("orderType",payMode);
                            qikIntent.putExtra("orderIds", orderIds);
                            qikIntent.putExtra("money", money);
                            qikIntent.putExtra("payee", payee);
                            qikIntent.putExtra("totalmoney", totalMoney);
                            qikIntent.putExtra("PACKID", packId);
                        } else if (1 == payMode) {
                            qikIntent.putExtra("orderType",1);
                            qikIntent.putExtra("money", money);
                        }
                        context.startActivity(qikIntent);
                    }
                } else {
                    CommonUtils.showToast(context, maintenanceHint);
                }
            }
        });

        // Checks that Alipay is available, then makes it the only checked box. Plain order
        // payments go through startPayment(0), so the server check runs before AliPayActivity
        // opens.
        alipayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payType != null && payType.getAlipay() != 0) {
                    wechatCheckBox.setChecked(false);
                    alipayCheckBox.setChecked(true);
                    quickCheckBox.setChecked(false);
                    if (payMode == 0) {
                        //订单
                        if (!chooseType) {
                            startPayment(0);
                        } else {
                            Intent aliIntent = new Intent(context, AliPayActivity.class);
                            aliIntent.putExtra("chosetype", true);
                            aliIntent.putExtra("orderType", 0);
                            aliIntent.putExtra("orderIds", orderIds);
                            aliIntent.putExtra("money", money);
                            context.startActivity(aliIntent);
                        }
                    } else {
                        //余额
                        Intent aliIntent = new Intent(context, AliPayActivity.class);
                        // A payMode not in 1, 4, 7, 9, 10 or 11 opens AliPayActivity with no
                        // extras at all.
                        if (4 == payMode || 10 == payMode) { //海淘余额
                            aliIntent.putExtra("orderType", payMode);
                            aliIntent.putExtra("orderIds", orderIds);
                            aliIntent.putExtra("money", money);
                            aliIntent.putExtra("PACKID", packId);
                        } else if (0 == payMode || 7 == payMode || 9 == payMode || 11 == payMode) {// 家族钱包0   限量红包7   推广钱包9  蒲公英钱包11
                            aliIntent.putExtra("orderType", payMode);
                            aliIntent.putExtra("orderIds", orderIds);
                            aliIntent.putExtra("money", money);
                            aliIntent.putExtra("payee", payee);
                            aliIntent.putExtra("totalmoney", totalMoney);
                            aliIntent.putExtra("PACKID", packId);
                        } else if (1 == payMode) {
                            aliIntent.putExtra("orderType", 1);
                            aliIntent.putExtra("money", money);
                        }
                        context.startActivity(aliIntent);
                    }
                } else {
                    CommonUtils.showToast(context, maintenanceHint);
                }
            }
        });

        //点击了微信支付
        wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat needs both the server flag and an installed WeChat app; without the app
                // only a toast is shown and the checkboxes stay as they were.
                if (payType != null && payType.getWeixin() != 0) {
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                    boolean isPaySupported = msgApi.isWXAppInstalled();
                    if (!isPaySupported) {//判断是否安装微信
                        CommonUtils.showToast(context, R.string.about_cs_wechat_install);
                    } else {
                        wechatCheckBox.setChecked(true);
                        alipayCheckBox.setChecked(false);
                        quickCheckBox.setChecked(false);

                        // Routes the same way as Alipay, but through startPayment(1) and
                        // WeChatPayAty.
                        if (payMode == 0) {
                            //订单
                            if (!chooseType) {
                                startPayment(1);
                            } else {
                                Intent aliIntent = new Intent(context, WeChatPayAty.class);
                                aliIntent.putExtra("chosetype", true);
                                aliIntent.putExtra("orderType", 0);
                                aliIntent.putExtra("orderIds", orderIds);
                                aliIntent.putExtra("money", money);
                                context.startActivity(aliIntent);
                            }
                        } else {
                            // As with Alipay, a payMode that is not listed starts WeChatPayAty
                            // with no extras.
                            Intent aliIntent = new Intent(context, WeChatPayAty.class);
                            if (4 == payMode || 10 == payMode) { //海淘余额
                                aliIntent.putExtra("orderType", payMode);
                                aliIntent.putExtra("orderIds", orderIds);
                                aliIntent.putExtra("money", money);
                                aliIntent.putExtra("PACKID", packId);
                            } else if (0 == payMode || 7 == payMode || 9 == payMode || 11 == payMode) {// 家族钱包0   限量红包7   推广钱包9  蒲公英钱包11
                                aliIntent.putExtra("orderType", payMode);
                                aliIntent.putExtra("orderIds", orderIds);
                                aliIntent.putExtra("money", money);
                                aliIntent.putExtra("totalmoney", totalMoney);
                                aliIntent.putExtra("payee", payee);
                                aliIntent.putExtra("PACKID", packId);
                            } else if (1 == payMode) {
                                aliIntent.putExtra("orderType", 1);
                                aliIntent.putExtra("money", money);
                            }
                            context.startActivity(aliIntent);
                        }
                    }
                } else {
                    CommonUtils.showToast(context, maintenanceHint);
                }

            }
        });
    }


    /**
     * Sends null params. payType is replaced only on status "0", so any other reply leaves it
     * null, and each channel then shows the maintenance toast.
     */
    private void loadPayTypes() {//验证维护中的支付方式
        RequestHelper.postFormData(context, ApiUrls.checkPayListUrl, null, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if ("0".equals(result.status)) {
                    // Round-trips the data through a JSON string so that whatever object getData
                    // returns can be mapped onto PayTypeBean.
                    payType = JSON.parseObject(JSON.toJSONString(result.getData()), PayTypeBean.class);
                }
            }
        });
    }

    /**
     * Here orderType is the channel, not payMode: 0 opens AliPayActivity and any other value opens
     * WeChatPayAty, both with 0 as the orderType extra.
     */
    private void startPayment(final int orderType) {
        final Map<String, Object> params = new HashMap<>();
        // The current session token from the application singleton goes with the request.
        String token = BaseApplication.getInstance().token;
        params.put("token", token);

        StringBuffer orderBuffer = new StringBuffer();//拼接商品订单号集合
        for (int a = 0; a < orderIds.length; a++) {
            orderBuffer.append(orderIds[a]);
            if (a != orderIds.length - 1) {
                orderBuffer.append(",");
            }
        }

        params.put("orderIds", orderIds);

        RequestHelper.postFormData(context, ApiUrls.addLockCountUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // On status "0" the payment screen opens directly, and the popup itself is left
                // showing.
                if ("0".equals(result.getStatus())) {
                    if (orderType == 0) {//支付宝
                        Intent aliIntent = new Intent(context, AliPayActivity.class);
                        aliIntent.putExtra("orderType", 0);
                        aliIntent.putExtra("orderIds", orderIds);
                        aliIntent.putExtra("money", money);
                        context.startActivity(aliIntent);
                    } else {//微信
                        Intent aliIntent = new Intent(context, WeChatPayAty.class);
                        aliIntent.putExtra("orderType", 0);
                        aliIntent.putExtra("orderIds", orderIds);
                        aliIntent.putExtra("money", money);
                        context.startActivity(aliIntent);
                    }
                } else {
                    // Status "1" carries the out-of-stock products as a JSON array in data. They
                    // are listed in an OK-only ListConfirmDialog, and its button closes this popup
                    // without starting any payment.
                    if (result.getStatus().equals("1")) {
                        List<OverStockProductInfo> noStocks = JSONArray.parseArray(result.getData().toString(), OverStockProductInfo.class);
                        NoStockAdapter adapter = new NoStockAdapter(context, noStocks);
                        new ListConfirmDialog(context, context.getString(R.string.those_good_no_stock), adapter, context.getString(R.string.waitting_for_stock), new ListConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                SelectPayWayPopup.this.dismiss();
                            }

                            @Override
                            public void onConcel() {
                                SelectPayWayPopup.this.dismiss();
                            }
                        }).show();
                    } else {
                        // Any other status shows the server's message as a toast.
                        CommonUtils.showToast(context, result.getMsg());
                    }
                }
            }
        });
    }
}
