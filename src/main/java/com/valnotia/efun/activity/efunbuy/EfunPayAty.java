/*
 * Shows the amounts of an already placed order and lets the user choose quick pay, Alipay or
 * WeChat Pay, then opens the matching payment screen. onCreate reads the order from the intent and
 * fills the labels, while init requests from the server which methods are available and stores the
 * answer in payTypeBean. Every selection and the pay button consult payTypeBean, so until that
 * request succeeds any attempt to choose or use a method shows the maintenance toast. payWayType
 * carries the chosen method from the selection clicks to the pay click.
 */
package com.valnotia.efun.activity.efunbuy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.activity.pay.ali.AliPayActivity;
import com.valnotia.efun.activity.pay.quick.PayTypeBean;
import com.valnotia.efun.activity.pay.quick.QuickPayMentAty;
import com.valnotia.efun.activity.pay.wechat.WeChatPayAty;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.utils.CommonUtils;

public class EfunPayAty extends BaseAty {
    @BindView(R.id.tv_cosh)
    TextView tvCosh;

    @BindView(R.id.tv_need_to_pay)
    TextView tvNeedToPay;

    @BindView(R.id.cb_select_pay_way_alipay)
    CheckBox cbSelectPayWayAlipay;
    @BindView(R.id.lin_select_pay_way_alipay)
    LinearLayout linSelectPayWayAlipay;
    @BindView(R.id.cb_select_pay_way_wechat)
    CheckBox cbSelectPayWayWechat;

    @BindView(R.id.lin_select_pay_way_wechat)
    LinearLayout linSelectPayWayWechat;

    @BindView(R.id.lin_main)
    LinearLayout linMain;

    @BindView(R.id.tv_used_integerl)
    TextView tvUsedIntegerl;
    @BindView(R.id.tv_used_cash)
    TextView tvUsedCash;

    /**
     * Order summary passed in by the caller. It stays null if the extra is missing or is not an
     * ExpendInfo, and then no amounts are shown.
     */
    private ExpendInfo expendInfo;

    //本次支付的方式
    private int payWayType = 3;

    @BindView(R.id.bt_pay)
    Button btPay;

    @BindView(R.id.cb_select_pay_way_quick)
    CheckBox cb_select_pay_way_quick;

    /**
     * Availability flags from the server: a zero for a method means it is under maintenance, and
     * null means the request has not succeeded yet.
     */
    private PayTypeBean payTypeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // A value of the wrong type throws ClassCastException here, which is swallowed and
            // leaves expendInfo null.
            expendInfo = (ExpendInfo) getIntent().getSerializableExtra("expend_Info");
        } catch (Exception e) {

        }

        setContentView(R.layout.aty_efun_pay);

        // Runs after setContentView so the layout exists before the labels are written.
        showOrderInfo();
    }

    /**
     * Shared toast text shown for every unavailable payment method.
     */
    private String maintenanceMessage = "维护中，请选择其他支付方式";

    @Override
    public void init() {
        loadPayType();
    }

    private void loadPayType() {

        // Posts with no form fields. Only status "0" updates payTypeBean, and the data is
        // round-tripped through a JSON string so fastjson can map it to PayTypeBean whatever type
        // getData returns.
        RequestHelper.postFormData(this, ApiUrls.checkPayListUrl, null, new ResultCallback() {

            @Override
            public void onCallback(JsonResult result) {
                if ("0".equals(result.status)) {
                    payTypeBean = JSON.parseObject(JSON.toJSONString(result.getData()), PayTypeBean.class);
                }
            }
        });

    }

    private void showOrderInfo() {
        if (expendInfo != null) {

            // Order total and used cash go through priceFormat, used integral is shown as is, and
            // the amount due is shown unformatted through string concatenation.
            tvCosh.setText(CommonUtils.priceFormat(Double.valueOf(expendInfo.getOrderTotal())));
            tvUsedIntegerl.setText(getString(R.string.used_integral, expendInfo.getUsedIntegral() + ""));
            tvUsedCash.setText(getString(R.string.used_cash, CommonUtils.priceFormat(Double.valueOf(expendInfo.getUsedCash()))));
            tvNeedToPay.setText("" + expendInfo.getNeedPay());
        }
    }

    /**
     * payWayType codes are 1 for Alipay, 2 for WeChat and 3 for quick pay; 3 is also the default,
     * so pressing pay without choosing takes the quick-pay route. Each selection branch first
     * checks that payTypeBean allows that method and otherwise leaves the previous choice
     * untouched.
     */
    @OnClick({R.id.cb_select_pay_way_quick, R.id.lin_select_pay_way_alipay, R.id.lin_select_pay_way_wechat, R.id.bt_pay})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.cb_select_pay_way_quick:
                if (payTypeBean == null || payTypeBean.getQuick() == 0) {
                    CommonUtils.showToast(getApplicationContext(), maintenanceMessage);
                    break;
                }
                cbSelectPayWayWechat.setChecked(false);
                cbSelectPayWayAlipay.setChecked(false);
                cb_select_pay_way_quick.setChecked(true);
                payWayType = 3;
                break;
            case R.id.lin_select_pay_way_alipay:
                if (payTypeBean == null || payTypeBean.getAlipay() == 0) {
                    CommonUtils.showToast(getApplicationContext(), maintenanceMessage);
                    return;
                }
                cbSelectPayWayWechat.setChecked(false);
                cbSelectPayWayAlipay.setChecked(true);
                cb_select_pay_way_quick.setChecked(false);
                payWayType = 1;
                break;

            case R.id.lin_select_pay_way_wechat:
                if (payTypeBean == null || payTypeBean.getWeixin() == 0) {
                    CommonUtils.showToast(getApplicationContext(), maintenanceMessage);
                    return;
                }
                cbSelectPayWayWechat.setChecked(true);
                cbSelectPayWayAlipay.setChecked(false);
                cb_select_pay_way_quick.setChecked(false);
                payWayType = 2;
                break;
            // For payWayType 3, availability is checked again here because the default was never
            // confirmed by a click. If quick pay is off, the switch breaks before startActivity
            // and this screen stays open.
            case R.id.bt_pay:
                Intent intent = new Intent();
                if (payWayType == 1) {
                    intent.setClass(this, AliPayActivity.class);
                } else if (payWayType == 2) {
                    intent.setClass(this, WeChatPayAty.class);
                } else if (payWayType == 3) {
                    // pay types not loaded yet, or quick pay under maintenance
                    if (payTypeBean == null || payTypeBean.getQuick() == 0) {
                        CommonUtils.showToast(getApplicationContext(), maintenanceMessage);
                        break;
                    }
                    intent.setClass(this, QuickPayMentAty.class);
                    // The quick flag itself is forwarded, so the quick pay screen receives the
                    // server's non-zero value rather than a fixed one.
                    intent.putExtra("quick_type",payTypeBean.getQuick());
                }

                //  支付页面key 6
                intent.putExtra("orderType", 6);
                // The payment screen gets the order ids and the amount due formatted by
                // priceFormat; finish then closes this screen so back navigation skips it.
                intent.putExtra("orderIds", expendInfo.getOrderIds());
                intent.putExtra("money", CommonUtils.priceFormat(Double.valueOf(expendInfo.getNeedPay())));
                intent.putExtra("quick_ment", 1);
                startActivity(intent);
                finish();
                break;
        }
    }
}
