/*
 * Shows the payment summary for the pack whose id arrives in the "packId" intent extra, and
 * submits that pack as an order. init starts two independent requests: loadPayInfo fetches the
 * summary, and loadToken fetches the token that submitPay sends. Each successful summary response
 * replaces payInfo and redraws every view through showPayInfo. A red packet picked on the
 * selection screen comes back as EventBus event 166, which updates the red packet id and type and
 * reloads the summary with them. Submitting needs both the stored "efunRoot" flag and a checked
 * agreement box, and the server's status picks the next screen.
 */
package com.valnotia.efun.efunplus.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.activity.buy.AgreementDialog;
import com.valnotia.efun.efuneat.activity.buy.HongBaoInfo;
import com.valnotia.efun.efuneat.activity.buy.HongBaoSelectListAty;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.efunplus.api.ApiUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.SpUtils;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;
import com.valnotia.efun.views.SelectPayWayPopup;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlusPayRemainAty extends BaseAty {

    @BindView(R.id.tv_order_validity)
    TextView tvOrderValidity;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_hongbao)
    TextView tvHongbao;
    @BindView(R.id.lin_hongbao)
    LinearLayout linHongbao;
    @BindView(R.id.tv_pre_total)
    TextView tvPreTotal;
    @BindView(R.id.tv_credit_mine)
    TextView tvCreditMine;
    @BindView(R.id.tv_credit_deduct)
    TextView tvCreditDeduct;
    @BindView(R.id.tv_cash_mine)
    TextView tvCashMine;
    @BindView(R.id.tv_cash_deduct)
    TextView tvCashDeduct;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_view_root)
    TextView tvViewRoot;
    @BindView(R.id.tv_need_pay)
    TextView tvNeedPay;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.lin_main)
    LinearLayout linMain;
    @BindView(R.id.tv_market_total)
    TextView tvMarketTotal;
    @BindView(R.id.tv_efun_total)
    TextView tvEfunTotal;
    /**
     * Read from the intent before the layout is set, and sent as "packId" with both the summary
     * and the submit request.
     */
    private String packId;
    /**
     * Stays null until the first successful summary response arrives, so the confirm and red
     * packet clicks check it before using it.
     */
    private PlusPayPreInfo payInfo;
    private SelectPayWayPopup payPopup;
    private String token;
    /**
     * -1 means nothing has been chosen yet, and only values above zero are sent, so -1 or 0 leaves
     * the parameter out of the request.
     */
    private int redpackId = -1, redpackType = -1;

    /**
     * Holds the server's cash rule text with newlines turned into <br/>; when it is empty, the
     * click handler fills it with the built-in text.
     */
    private String cashRuleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        packId = getIntent().getStringExtra("packId");
        setContentView(R.layout.aty_plus_pay_remain);
        // Registration lets onMainEventBus receive the red packet selection on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void init() {
        loadPayInfo();
        loadToken();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent messageEvent) {
        switch (messageEvent.code) {
            // a red packet was selected
            case 166:
                HongBaoInfo hongBaoInfo = (HongBaoInfo) messageEvent.data;
                redpackId = hongBaoInfo.getRedpackId();
                redpackType = hongBaoInfo.getRedpackType();
                // Reloading sends the new id and type, so the server returns totals with that red
                // packet applied.
                loadPayInfo();
                break;

        }

    }


    private void showPayInfo() {
        cashRuleText = payInfo.getIntegralCashUseRule();

        // The newlines are turned into <br/>, the same separator the built-in fallback text uses.
        if (cashRuleText != null && cashRuleText.contains("\n")) {
            cashRuleText = cashRuleText.replaceAll("\n", "<br/>");
        }
        tvOrderValidity.setText(getString(R.string.eat_order_pay_validity_time_tips, payInfo.getValidTime()));
        tvShopName.setText(payInfo.getShopName());


        recycler.setLayoutManager(new LinearLayoutManager(this));
        // A decoration is added only while no adapter is set, which is the first render; later
        // reloads replace the adapter without stacking more dividers.
        if (recycler.getAdapter() == null) {
            recycler.addItemDecoration(new DividerItemDecoration.DividerBuilder(this)
                    .sizeResId(R.dimen.dimen1px).colorResId(R.color.low_gray_bg).build());
        }
        recycler.setAdapter(new PlusBuyGoodAdapter(this, payInfo.getProList()));

        tvMarketTotal.setText("¥" + CommonUtils.priceFormat(payInfo.getTotal()));
        tvEfunTotal.setText("¥" + CommonUtils.priceFormat(payInfo.getDiscountPriceTotal()));

        tvPreTotal.setText("-¥" + CommonUtils.priceFormat(payInfo.getPrePayTotal()));

        tvCreditMine.setText("共" + payInfo.getIntegral() + "积分");
        tvCreditDeduct.setText("可用" + payInfo.getCanUseIntegral() + "积分");

        tvCashMine.setText("共¥" + payInfo.getCash());
        tvCashDeduct.setText("可用¥" + CommonUtils.priceFormat(payInfo.getCanUseCash()));

        tvNeedPay.setText("¥" + CommonUtils.priceFormat(payInfo.getNeedPayCost()));
        // Red packet label examples: a count of 0 shows the no-packet text, 3 shows "3个可用", and
        // exactly 1 shows that packet's discount as a negative amount.
        if (payInfo.getRedpackCount() < 1) {
            tvHongbao.setText("无可用红包");
        } else if (payInfo.getRedpackCount() > 1) {
            tvHongbao.setText(payInfo.getRedpackCount() + "个可用");
        } else {
            tvHongbao.setText("-¥" + CommonUtils.numberFormat(payInfo.getRedpackDiscount()));
        }
    }


    private void loadPayInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("packId", packId);
        if (redpackId > 0) {
            params.put("redpackId", redpackId);
        }
        if (redpackType > 0) {
            params.put("redpackType", redpackType);
        }

        RequestHelper.postFormData(this, ApiUrls.OrderBuyApi.confirmOrderUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if ("0".equals(result.getStatus())) {
                    // The data is written back out as JSON and parsed into PlusPayPreInfo.
                    // redpackType is replaced with the type the server applied, and any status
                    // other than "0" leaves the old views as they were.
                    payInfo = JSON.parseObject(JSON.toJSONString(result.getData()), PlusPayPreInfo.class);
                    redpackType = payInfo.getRedpackType();
                    showPayInfo();
                }

            }
        });
    }

    /**
     * 提交预埋单
     */
    private void confirmPay() {
        // If either the flag or the checkbox is missing, the dialog's onAgree sets both, so the
        // user has to tap confirm again to submit.
        if (SpUtils.getBoolean(getApplicationContext(), "efunRoot") && cbAgree.isChecked()) {
            submitPay();
        } else {
            new AgreementDialog(this, new AgreementDialog.OnAgreeListener() {
                @Override
                public void onAgree() {
                    cbAgree.setChecked(true);
                    SpUtils.putBoolean(getApplicationContext(), "efunRoot", true);
                }
            }).show();
        }

    }

    private void submitPay() {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("packId", packId);
        // The red packet id is taken from the latest server summary, but the type comes from the
        // field that loadPayInfo last replaced.
        if (payInfo.getRedpackId() > 0) {
            params.put("redpackId", payInfo.getRedpackId());
        }
        if (redpackType > 0) {
            params.put("redpackType", redpackType);
        }
        params.put("jfinal_token", token);
        RequestHelper.postFormData(this, ApiUrls.OrderBuyApi.submitOrderUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // Event 6107 is posted for every response, before the status is checked.
                EventBus.getDefault().post(new MessageEvent(6107));
                if ("0".equals(result.getStatus())) {
                    loadingDialog.dismiss();

                    String orderBuyId = JSON.parseObject(JSON.toJSONString(result.getData()), String.class);
                    Intent intent = new Intent(PlusPayRemainAty.this, PlusOrderSucceedAty.class);
                    intent.putExtra("packId", packId);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else if (result.getStatus().equals("16")) {
                    tvConfirm.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            showPayPop(JSON.parseObject(JSON.toJSONString(result.getData()), String[].class));
                        }
                    }, 2500);
                } else {
                    loadingDialog.dismiss();
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                }
            }
        });
    }

    /**
     * The popup gets the amount text currently shown, the status array, the constant 11 and
     * packId. However the popup is closed, the listener restores the window alpha, posts event
     * 7408 and finishes this screen.
     */
    public void showPayPop(String[] status) {
        payPopup = new SelectPayWayPopup(this, tvNeedPay.getText().toString(), status, 11, packId);
        payPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.backgroundAlpha(PlusPayRemainAty.this, 1f);
                MessageEvent event = new MessageEvent(7408);
                EventBus.getDefault().post(event);
                finish();
            }
        });
        // The popup is anchored at the bottom of lin_main, and the window stays dimmed to 0.6
        // until the dismiss listener resets it to 1.
        payPopup.showAtLocation((View) $(R.id.lin_main), Gravity.BOTTOM, 0, 0);
        //popupWindow背景半透明
        CommonUtils.backgroundAlpha(this, 0.6f);
    }

    @OnClick({R.id.tv_confirm, R.id.tv_hongbao, R.id.tv_cash_root, R.id.tv_view_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Clicks on confirm and on the red packet do nothing until a summary has loaded.
                if (payInfo == null) {
                    break;
                }
                confirmPay();
                break;
            case R.id.tv_hongbao:
                if (payInfo == null) {
                    break;
                }
                // The current pack and red packet ids are passed to the selection screen, and the
                // choice comes back through event 166.
                Intent hongbaoIntent = new Intent(PlusPayRemainAty.this, HongBaoSelectListAty.class);
                hongbaoIntent.putExtra("packId", payInfo.getPackId());
                hongbaoIntent.putExtra("redpackId", payInfo.getRedpackId());
                hongbaoIntent.putExtra("redpackType", payInfo.getRedpackType());
                startActivity(hongbaoIntent);
                break;
            case R.id.tv_cash_root:
                if (TextUtils.isEmpty(cashRuleText)) {
                    cashRuleText = "♦ 普通会员的积分最高可抵扣应付金额的5%，账户积分在10000以上最多可抵扣应付金额的10% <br/>♦积分、消费现金”同时使用，最高可抵扣应付金额的50%，其中积分最高可用30%";
                }
                CommonUtils.showAlertDialogOneBt(PlusPayRemainAty.this, getString(R.string.cash_root), cashRuleText, getString(R.string.i_got_it), null);

                break;
            case R.id.tv_view_root:
                // This is the same dialog that confirmPay opens; agreeing checks the box and
                // stores the "efunRoot" flag.
                new AgreementDialog(this, new AgreementDialog.OnAgreeListener() {
                    @Override
                    public void onAgree() {
                        cbAgree.setChecked(true);
                        SpUtils.putBoolean(getApplicationContext(), "efunRoot", true);
                    }
                }).show();
                break;
        }
    }

    /**
     * 加载防重复令牌
     */
    private void loadToken() {
        RequestHelper.postFormData(getApplicationContext(), EatUrls.submitToken, null, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // The response data is stored as a string without checking the status.
                token = result.getData().toString();
            }
        });
    }
}
