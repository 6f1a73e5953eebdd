/*
 * Shows a full-screen popup where the user picks quick pay, Alipay or WeChat to pay an amount,
 * then opens the matching payment screen with extras chosen by orderType. Each constructor stores
 * its own set of order data, fixes orderType and calls initView. initView starts an async request
 * that fills payTypeBean with the enabled channels, then wires the three option rows. A row only
 * proceeds when payTypeBean reports that channel as nonzero. For orderType 0, Alipay and WeChat
 * first go through submitLockCount, which opens payment only on server status "0" and shows an
 * out-of-stock dialog on "1".
 */
package com.valnotia.efun.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.indent.NoStockAdapter;
import com.valnotia.efun.activity.indent.OverStockProductInfo;
import com.valnotia.efun.activity.pay.ali.AliPayEfunActivity;
import com.valnotia.efun.activity.pay.quick.PayTypeBean;
import com.valnotia.efun.activity.pay.quick.QuickPayEfunMentAty;
import com.valnotia.efun.activity.pay.wechat.WeChatPayEfunAty;
import com.valnotia.efun.activity.personal.efunorder.EfunOrderRecordAty;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.views.ListConfirmDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择支付方式弹窗
 */
public class SelectPayWayPopup extends PopupWindow {

    /**
     * Root of the inflated layout; every view lookup in initView goes through it.
     */
    private View contentView;
    private Context context;
    /**
     * Shown after "¥" in the total line and sent to every payment screen as the "money" extra.
     */
    private String money;
    /**
     * Picks which extras the payment screens receive. The constructors set 1, 3, 0 or the caller's
     * type, and the setter can change it before a row is tapped.
     */
    private int orderType = 0;
    /**
     * Sent as the "orderIds" extra. Only two constructors set it, so it stays null otherwise, and
     * the orderType 0 lock path loops over it.
     */
    private String[] orderIds;
    /**
     * Only read for orderType 3, together with month.
     */
    private String shopId;
    private int month;
    /**
     * Set by setIsNeedGotoOrderRecordWhenDismiss; decides whether a dismiss listener is installed.
     */
    private boolean needGotoOrderRecord = false;
    /**
     * Toast text for a disabled channel, or for any tap made before the channel list has loaded.
     */
    private String maintenanceHint = "维护中，请选择其他支付方式";

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Sent as the "LEVEL" extra only when orderType is 399; it defaults to "0".
     */
    private String payTypeStr = "0";
    public String getPayTypeStr() {
        return payTypeStr;
    }

    /**
     * Read at click time, so it must be set before the user taps a row.
     */
    public void setPayTypeStr(String payTypeStr) {
        this.payTypeStr = payTypeStr;
    }

    /**
     * Single-amount form with orderType 1. orderIds stays null, so the payment screens receive a
     * null "orderIds" extra.
     */
    public SelectPayWayPopup(Context context, String money) {
        super(context);
        this.context = context;
        this.money = money;
        orderType = 1;
        initView();
    }

    /**
     * orderType 3 sends shopId and month instead of order ids.
     */
    public SelectPayWayPopup(Context context, String money, int month, String shopId) {
        super(context);
        this.context = context;
        this.money = money;
        this.month = month;
        this.shopId = shopId;
        orderType = 3;
        initView();
    }

    /**
     * The type is used as given. integralAmount and cashAmount are assigned before initView
     * because initView hides their rows when they are empty; for example, a cashAmount of "" hides
     * both the cash text and its hint.
     */
    public SelectPayWayPopup(Context context, String totalAmount, String cashAmount, String integralAmount, String[] orderIds, int type) {
        super(context);

        this.context = context;
        this.orderIds = orderIds;
        this.money = totalAmount;
        this.orderType = type;
        this.integralAmount = integralAmount;
        this.cashAmount = cashAmount;
        initView();
    }

    /**
     * orderType 0: Alipay and WeChat taps go through submitLockCount before any payment screen
     * opens.
     */
    public SelectPayWayPopup(Context context, String money, String[] orderIds) {
        super(context);
        this.context = context;
        this.orderIds = orderIds;
        this.money = money;
        orderType = 0;
        initView();
    }

    /**
     * Stays null until loadPayType's callback succeeds, so every row shows the maintenance toast
     * until then.
     */
    private PayTypeBean payTypeBean;
    private void initView() {
        // The request is only started here; its result arrives later through the callback, after
        // the listeners below are already live.
        loadPayType();
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_select_payway, null);
        setContentView(contentView);
        // Transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        // Makes the popup window fill the screen in both directions.
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Focusable and outside-touchable, so back presses and outside taps reach the popup and
        // can dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);

        contentView.findViewById(R.id.img_pop_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        integralText = (TextView) contentView.findViewById(R.id.tv_integral);
        integralHint = (TextView) contentView.findViewById(R.id.tv_integral_hint);
        cashText = (TextView) contentView.findViewById(R.id.tv_cash);
        cashHint = (TextView) contentView.findViewById(R.id.tv_cash_hint);

        alipayLayout = contentView.findViewById(R.id.lin_select_pay_way_alipay);
        wechatLayout = contentView.findViewById(R.id.lin_select_pay_way_wechat);
        quickPayLayout = (LinearLayout) contentView.findViewById(R.id.lin_select_pay_way_qucik);
        alipayCheckBox = (CheckBox) contentView.findViewById(R.id.cb_select_pay_way_alipay);
        wechatCheckBox = (CheckBox) contentView.findViewById(R.id.cb_select_pay_way_wechat);
        quickPayCheckBox = (CheckBox) contentView.findViewById(R.id.cb_select_pay_way_qucik);
        totalText = (TextView) contentView.findViewById(R.id.tv_pop_pay_way_total);
        // For example, a money value of "12.50" is shown as "¥12.50".
        totalText.setText("¥" + money);

        // The two short constructors and the shop constructor leave integralAmount and cashAmount
        // null, so both of these rows hide for them.
        if (!TextUtils.isEmpty(integralAmount)) {
            integralText.setText("¥" + integralAmount);
        } else {
            integralText.setVisibility(View.GONE);
            integralHint.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cashAmount)) {
            cashText.setText("¥" + cashAmount);
        } else {
            cashText.setVisibility(View.GONE);
            cashHint.setVisibility(View.GONE);
        }

        // Quick pay goes straight to QuickPayEfunMentAty for every handled type, with no lock
        // step. "quick_type" carries the nonzero channel value.
        quickPayLayout.setOnClickListener(new View.OnClickListener() { //快捷支付
            @Override
            public void onClick(View v) {
                // The check boxes are updated first. An orderType outside the listed values still
                // changes the ticks but starts no screen.
                if (payTypeBean != null && payTypeBean.getQuick() != 0) {
                    quickPayCheckBox.setChecked(true);
                    wechatCheckBox.setChecked(false);
                    alipayCheckBox.setChecked(false);
                    Intent intent = new Intent(context, QuickPayEfunMentAty.class);
                    intent.putExtra("quick_type", payTypeBean.getQuick());
                    if (orderType == 0) {
                        intent.putExtra("orderType", 0);
                        intent.putExtra("orderIds", orderIds);
                        intent.putExtra("money", money);
                        context.startActivity(intent);
                    } else if (1 == orderType || 8 == orderType || 399 == orderType || 2000 == orderType || 999 == orderType || 17 == orderType) {
                        intent.putExtra("orderType", orderType);
                        intent.putExtra("money", money);
                        intent.putExtra("orderIds", orderIds);
                        if (399 == orderType) {
                            intent.putExtra("LEVEL", payTypeStr);
                        }
                        context.startActivity(intent);
                    } else if (2 == orderType) {
                        intent.putExtra("orderType", 2);
                        intent.putExtra("money", money); //待支付金额
                        intent.putExtra("orderIds", orderIds);
                        context.startActivity(intent);
                    } else if (3 == orderType) {
                        intent.putExtra("orderType", 3);
                        intent.putExtra("money", money);
                        intent.putExtra("shopId", shopId);
                        intent.putExtra("month", month);
                        context.startActivity(intent);
                    }
                } else {
                    CommonUtils.showToast(context, maintenanceHint);
                }
            }
        });

        // Alipay row. It uses the same type branches as quick pay, except that type 0 goes through
        // the lock request.
        alipayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payTypeBean != null && payTypeBean.getAlipay() != 0) {
                    quickPayCheckBox.setChecked(false);
                    wechatCheckBox.setChecked(false);
                    alipayCheckBox.setChecked(true);
                    Intent intent = new Intent(context, AliPayEfunActivity.class);
                    if (orderType == 0) {

                        // Type 0 hands off to submitLockCount(0), which opens the Alipay screen
                        // only after the server accepts the lock.
                        submitLockCount(0);
                    } else if (1 == orderType || 8 == orderType || 399 == orderType || 2000 == orderType || 999 == orderType || 17 == orderType) {
                        intent.putExtra("orderType", orderType);
                        intent.putExtra("money", money);
                        intent.putExtra("orderIds", orderIds);
                        if (399 == orderType) {
                            intent.putExtra("LEVEL", payTypeStr);
                        }
                        context.startActivity(intent);

                    } else if (2 == orderType) {

                        intent.putExtra("orderType", 2);
                        intent.putExtra("money", money); //待支付金额
                        intent.putExtra("orderIds", orderIds);
                        context.startActivity(intent);
                    } else if (3 == orderType) {

                        intent.putExtra("orderType", 3);
                        intent.putExtra("money", money);
                        intent.putExtra("shopId", shopId);
                        intent.putExtra("month", month);
                        context.startActivity(intent);
                    }
                } else {
                    CommonUtils.showToast(context, maintenanceHint);
                }
            }
        });
        // WeChat row, mirroring the Alipay row; it passes 1 to submitLockCount to choose WeChat.
        wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payTypeBean != null && payTypeBean.getWeixin() != 0) {
                    wechatCheckBox.setChecked(true);
                    alipayCheckBox.setChecked(false);
                    quickPayCheckBox.setChecked(false);

                    Intent intent = new Intent(context, WeChatPayEfunAty.class);
                    if (orderType == 0) {
                        submitLockCount(1);

                    } else if (1 == orderType || 8 == orderType || 399 == orderType || 2000 == orderType || 999 == orderType || 17 == orderType) {
                        intent.putExtra("orderType", orderType);
                        intent.putExtra("money", money);
                        intent.putExtra("orderIds", orderIds);
                        if (399 == orderType) {
                            intent.putExtra("LEVEL", payTypeStr);
                        }
                        context.startActivity(intent);
                    } else if (2 == orderType) {
                        intent.putExtra("orderType", 2);
                        intent.putExtra("money", money);
                        intent.putExtra("orderIds", orderIds);
                        context.startActivity(intent);
                    } else if (3 == orderType) {
                        intent.putExtra("orderType", 3);
                        intent.putExtra("money", money);
                        intent.putExtra("shopId", shopId);
                        intent.putExtra("month", month);
                        context.startActivity(intent);
                    }
                } else {
                    CommonUtils.showToast(context, maintenanceHint);
                }
            }
        });
    }

    /**
     * Posts to checkPayListUrl with no parameters. Only status "0" replaces payTypeBean; any other
     * status leaves it as it was, null on first load. The getQuick, getAlipay and getWeixin values
     * are then compared with zero to enable each row.
     */
    private void loadPayType() {
        RequestHelper.postFormData(context, ApiUrls.checkPayListUrl, null, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                if ("0".equals(jsonResult.status)) {
                    // The data object is written back to a JSON string and parsed again, turning
                    // the generic data into a PayTypeBean.
                    payTypeBean = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), PayTypeBean.class);
                }
            }
        });

    }

    /**
     * A type of 0 opens Alipay on success; any other value opens WeChat.
     */
    private void submitLockCount(final int type) {
        // Built from the current server base at each call.
        String indentAddLockURL = AppConfig.getServer() + "efunOrder/addLockCount";

        Map<String, Object> map = new HashMap<>();
        // The session token comes from the application singleton and is sent with the order ids.
        map.put("token", BaseApplication.getInstance().token);
        map.put("orderIds", orderIds);

        // Joins the ids with commas; for example, {"a","b","c"} becomes "a,b,c".
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < orderIds.length; i++) {
            stringBuffer.append(orderIds[i]);
            if (i != orderIds.length - 1) {
                stringBuffer.append(",");
            }
        }

        RequestHelper.postFormData(context, indentAddLockURL, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {

                // Status "0" means the lock was accepted. A new intent carries orderType 0, the
                // ids and the amount to the chosen payment screen.
                if ("0".equals(jsonResult.getStatus())) {
                    Intent intent = new Intent();
                    if (type == 0) {
                        intent.setClass(context, AliPayEfunActivity.class);
                        intent.putExtra("orderType", 0);
                        intent.putExtra("orderIds", orderIds);
                        intent.putExtra("money", money);
                    } else {
                        intent.setClass(context, WeChatPayEfunAty.class);
                        intent.putExtra("orderType", 0);
                        intent.putExtra("orderIds", orderIds);
                        intent.putExtra("money", money);
                    }
                    context.startActivity(intent);

                } else if (jsonResult.getStatus().equals("1")) {

                    List<OverStockProductInfo> overStockProductInfoList = new ArrayList<>();

                    OverStockProductInfo noStockData = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), OverStockProductInfo.class);
                    if (null != noStockData) {
                        overStockProductInfoList.add(noStockData);
                    }
                    NoStockAdapter noStockAdapter = new NoStockAdapter(context, overStockProductInfoList);
                    // Both dialog buttons run the same steps: post the event, then open the web
                    // page without back navigation.
                    new ListConfirmDialog(context, context.getString(R.string.those_good_no_stock), noStockAdapter, context.getString(R.string.waitting_for_stock), new ListConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            MessageEvent messageEvent = new MessageEvent();
                            // Posts code 1011 on the default EventBus before the web page opens.
                            messageEvent.code = 1011;
                            EventBus.getDefault().post(messageEvent);
                            Intent intent = new Intent(context, WebViewHomeAty.class);
                            // The token is appended as a query parameter to the page URL.
                            intent.putExtra("url", AppConfig.serverUrl + "user/efun/myEfunJoin" + "?token=" + BaseApplication.getInstance().token);
                            intent.putExtra("can_back",false);
                            context.startActivity(intent);
                        }

                        @Override
                        public void onConcel() {
                            MessageEvent messageEvent = new MessageEvent();
                            messageEvent.code = 1011;
                            EventBus.getDefault().post(messageEvent);
                            Intent intent = new Intent(context, WebViewHomeAty.class);
                            intent.putExtra("url", AppConfig.serverUrl + "user/efun/myEfunJoin" + "?token=" + BaseApplication.getInstance().token);
                            intent.putExtra("can_back",false);
                            context.startActivity(intent);
                        }
                    }).show();
                } else {
                    // Any other status shows the server's message and opens nothing.
                    CommonUtils.showToast(context, jsonResult.getMsg());
                }
            }
        });
    }

    /**
     * Found in initView, which fills their text or hides them.
     */
    TextView totalText, integralHint, cashHint;
    TextView cashText, integralText;
    private View alipayLayout, wechatLayout;
    private LinearLayout quickPayLayout;
    private CheckBox alipayCheckBox, wechatCheckBox, quickPayCheckBox;
    /**
     * Only the six-argument constructor sets these; otherwise they stay null and their rows are
     * hidden.
     */
    private String integralAmount, cashAmount;

    /**
     * A listener is installed only when isNeed is true. Passing false later leaves an already
     * installed listener in place. With a null activity the listener does nothing.
     */
    public void setIsNeedGotoOrderRecordWhenDismiss(final Activity activity, boolean isNeed) {
        needGotoOrderRecord = isNeed;
        if (needGotoOrderRecord) {
            setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (activity != null) {
                        // Posts MessageEvent(999), opens the order record with EFUN_ORDER_TYPE 0
                        // and finishes the host activity. The slide animation is applied after
                        // finish to that transition.
                        EventBus.getDefault().post(new MessageEvent(999));
                        Intent intent = new Intent(activity, EfunOrderRecordAty.class);
                        intent.putExtra("EFUN_ORDER_TYPE", 0);
                        activity.startActivity(intent);
                        activity.finish();
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                }
            });
        }
    }

}
