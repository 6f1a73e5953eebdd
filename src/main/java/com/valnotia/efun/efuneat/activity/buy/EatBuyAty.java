/*
 * Drives the checkout screen for eat orders. It reads order id arrays from the launching intent,
 * asks the server for a pre-order quote, and fills totals, points and cash balances, the red
 * packet row and the item list from that quote. Two switches decide whether the quote's usable
 * points and cash are applied, and refreshDeductViews keeps the deduction fields and labels in
 * step with them. A red packet choice arrives as an EventBus event, which re-runs the quote with
 * that packet. Confirming first checks the shop when a merchant id is known, then the stored
 * agreement consent, and then submits the order; the submit can end in the success screen, a
 * password prompt that resubmits, or a payment-method popup.
 */
package com.valnotia.efun.efuneat.activity.buy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.DigestUtils;
import com.valnotia.efun.utils.SpUtils;
import com.valnotia.efun.views.InputDialog;
import com.valnotia.efun.views.SelectPayWayPopup;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EatBuyAty extends BaseAty {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_order_validity)
    TextView tvOrderValidity;
    @BindView(R.id.tv_my_integral)
    TextView tvMyIntegral;
    @BindView(R.id.et_integral)
    TextView etIntegral;
    @BindView(R.id.sw_use_integral)
    SwitchCompat swUseIntegral;
    @BindView(R.id.tv_my_cash)
    TextView tvMyCash;
    @BindView(R.id.et_cost)
    TextView etCost;
    @BindView(R.id.sw_use_cash)
    SwitchCompat swUseCash;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_credit_deduct)
    TextView tvCreditDeduct;
    @BindView(R.id.tv_cash_deduct)
    TextView tvCashDeduct;
    @BindView(R.id.tv_need_pay)
    TextView tvNeedPay;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_view_root)
    TextView tvViewRoot;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.lin_main)
    LinearLayout linMain;
    @BindView(R.id.tv_pre_total)
    TextView tvPreTotal;
    @BindView(R.id.tv_credit_mine)
    TextView tvCreditMine;
    @BindView(R.id.tv_cash_mine)
    TextView tvCashMine;
    @BindView(R.id.tv_hongbao)
    TextView tvHongbao;
    @BindView(R.id.lin_hongbao)
    LinearLayout linHongbao;

    /**
     * Set to the string form of the response data once loadAgreementContent's callback runs,
     * whatever the status; it stays null until then.
     */
    private String agreementContent;//入网协议内容
    /**
     * Rule text from the quote, with newlines turned into <br/>. When it is empty, the
     * tv_cash_root click falls back to built-in text.
     */
    private String integralCashUseRule;//现金抵值规则
    /**
     * Both id arrays come from the launching intent and may stay null. Each array that is present
     * is sent, under its own key, on both the quote request and the submit request.
     */
    private String[] orderIds;
    private String[] lotteryOrderIds;
    /**
     * Latest quote from loadPreOrder. It is null until the first successful response and is
     * replaced on every re-quote, such as after a red packet is picked.
     */
    private BuyPreInfo buyPreInfo;
    private SelectPayWayPopup payPop;
    /**
     * Rebuilt each time the server asks for the payment password; keeping it in a field lets the
     * dialog's own listener dismiss it.
     */
    private InputDialog payPwdDialog;
    /**
     * Taken from the first shop-consume entry of the quote. When it is empty, confirming skips the
     * shop status check.
     */
    private String merchantId;//店铺id

    /**
     * Amounts sent with the order: the quote's usable amount while the matching switch is on,
     * otherwise 0.
     */
    private int integralDeduct = 0;//使用积分
    private double cashDeduct = 0;//使用现金

    /**
     * -1 means no packet. Only values above 0 are sent, so both -1 and 0 leave the packet out of
     * requests.
     */
    private int redpackId = -1;//使用的红包id
    private int redpackType = -1;//使用的红包类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each extra is read in its own try, so a failure on one does not skip the other; a
        // missing extra leaves its field null.
        try {
            orderIds = getIntent().getStringArrayExtra("ORDER_IDS");
        } catch (Exception ignore) {
        }
        try {
            lotteryOrderIds = getIntent().getStringArrayExtra("ORDER_LOTTERY_IDS");
        } catch (Exception ignore) {
        }
        setContentView(R.layout.aty_eat_buy);
        // Registered so the red packet and close events handled in onMainEventBus reach this
        // screen on the main thread.
        EventBus.getDefault().register(this);
    }

    //处理事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        // Event 166 carries a HongBaoInfo; its id and type replace the current packet, and the
        // quote is reloaded with them. Event 3437 closes the screen, and every other code is
        // ignored.
        switch (event.code) {
            case 166:
                HongBaoInfo hongBaoInfo = (HongBaoInfo) event.data;
                redpackId = hongBaoInfo.getRedpackId();
                redpackType = hongBaoInfo.getRedpackType();
                loadPreOrder();
                break;
            case 3437:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void init() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Turning a switch off zeroes its deduction at once. refreshDeductViews then recomputes
        // both deductions from the switch states and the current quote, so it needs buyPreInfo to
        // be loaded.
        swUseCash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    cashDeduct = 0;
                    etCost.setText(getString(R.string.unused));
                }
                refreshDeductViews();
            }
        });
        swUseIntegral.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    integralDeduct = 0;
                    etIntegral.setText(getString(R.string.unused));
                }
                refreshDeductViews();
            }
        });

        // The checkbox starts from the consent flag stored under efunRoot, which the agreement
        // dialog writes when the user agrees.
        cbAgree.setChecked(SpUtils.getBoolean(getApplicationContext(), "efunRoot"));//入网协议
        // The quote and agreement requests are issued back to back with independent callbacks;
        // only the quote fills the views.
        loadPreOrder();
        loadAgreementContent();
    }

    /**
     * Runs after each successful quote: it fills every price, balance and deduction view from
     * buyPreInfo, installs the item adapter, and finally applies the red packet state.
     */
    private void bindOrderData() {
        integralCashUseRule = buyPreInfo.getIntegralCashUseRule();
        // Newlines become <br/> so the text matches the line breaks used in the built-in fallback
        // rule shown in the same dialog.
        if (integralCashUseRule != null && integralCashUseRule.contains("\n")) {
            integralCashUseRule = integralCashUseRule.replaceAll("\n", "<br/>");
        }
        // The validity notice is shown only when the quote has no table number. An empty valid
        // time falls back to a fixed default in the same format string.
        if (TextUtils.isEmpty(buyPreInfo.getTableNumber())) {
            tvOrderValidity.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(buyPreInfo.getValidTime())) {
                tvOrderValidity.setText(String.format(getString(R.string.eat_order_pay_validity_time_tips), "7天"));
            } else {
                tvOrderValidity.setText(String.format(getString(R.string.eat_order_pay_validity_time_tips), buyPreInfo.getValidTime()));
            }
        }
        tvTotal.setText("¥" + CommonUtils.priceFormat(buyPreInfo.getTotalAmountForEat()));
        tvPreTotal.setText("¥" + CommonUtils.priceFormat(buyPreInfo.getTotalOneDiscountAmount()));
        tvMyIntegral.setText("(" + buyPreInfo.getIntegral() + ")");
        tvMyCash.setText("(¥" + CommonUtils.priceFormat(buyPreInfo.getCash()) + ")");
        // Deductions start at the full usable amounts; the refreshDeductViews call below zeroes
        // any whose switch is off.
        integralDeduct = buyPreInfo.getCanUseIntegral();
        cashDeduct = buyPreInfo.getCanUseCash();
        etIntegral.setText("" + integralDeduct);
        Double deductPrice = CommonUtils.divide(new Double(integralDeduct), 100.0);
        tvCreditDeduct.setText("¥" + CommonUtils.priceFormat(deductPrice));
        //使用消费金
        etCost.setText("¥" + CommonUtils.priceFormat(cashDeduct));
        tvCreditMine.setText("共" + buyPreInfo.getIntegral() + "积分");
        tvCashMine.setText("共" + CommonUtils.priceFormat(buyPreInfo.getCash()));
        tvCashDeduct.setText("可用 ¥" + CommonUtils.priceFormat(cashDeduct));
        tvCreditDeduct.setText("可用 " + integralDeduct + "积分");

        tvMyCash.setText("共¥" + CommonUtils.priceFormat(buyPreInfo.getCash()) + "，可用¥" + CommonUtils.priceFormat(buyPreInfo.getCanUseCash()));
        tvMyIntegral.setText("共" + buyPreInfo.getIntegral() + "，可用" + buyPreInfo.getCanUseIntegral());
        cbAgree.setChecked(SpUtils.getBoolean(getApplicationContext(), "efunRoot"));
        // A new adapter is built from the quote's shop-consume list on every quote.
        recycler.setAdapter(new EatBuyAdapter(this, buyPreInfo.getShopConsume()));
        refreshDeductViews();
        // An empty or missing shop list throws here and leaves merchantId at its previous value,
        // which is null on the first quote; confirming then skips the shop check.
        try {
            merchantId = buyPreInfo.getShopConsume().get(0).getMerchantId();
        } catch (Exception ignore) {
        }
        bindRedpack();
    }

    /**
     * 绑定红包数据
     */
    private void bindRedpack() {
        // The packet row shows only when isShowRedpack is 1. A count of 3 shows the count as
        // available. Exactly 1 shows that packet's price as a discount. A count of 0 or less shows
        // "none" in the auxiliary color.
        if (buyPreInfo.getIsShowRedpack() == 1) {//有红包可用
            linHongbao.setVisibility(View.VISIBLE);
            if (buyPreInfo.getRedpackCount() > 1) {//红包可用数大于1个
                tvHongbao.setText(buyPreInfo.getRedpackCount() + "个可用");
            } else if (buyPreInfo.getRedpackCount() == 1) {//可用红包数等于1
                tvHongbao.setText("-¥" + CommonUtils.priceFormat(buyPreInfo.getRedpackPrice()));
            } else {//没有可用红包
                tvHongbao.setText("无可用红包");
                tvHongbao.setTextColor(ContextCompat.getColor(this, R.color.colorAuxiliary));
            }
            // While the row is shown, the quote's packet id and type replace the ones held here,
            // so the next submit uses what the server returned.
            redpackId = buyPreInfo.getRedpackId();
            redpackType = buyPreInfo.getRedpackType();
        } else {//无红包可用
            linHongbao.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新抵值
     */
    private void refreshDeductViews() {
        //使用积分
        integralDeduct = swUseIntegral.isChecked() ? buyPreInfo.getCanUseIntegral() : 0;
        //使用现金
        cashDeduct = swUseCash.isChecked() ? buyPreInfo.getCanUseCash() : 0;
        // Both deductions were just recomputed from the switches. With cash on, etCost shows the
        // formatted usable cash; with it off, etCost shows the unused text and cashDeduct is 0.
        etCost.setText(swUseCash.isChecked() ? "¥" + CommonUtils.priceFormat(cashDeduct) : getString(R.string.unused));
        tvCashDeduct.setText("可用 ¥" + CommonUtils.priceFormat(cashDeduct));
        etIntegral.setText(swUseIntegral.isChecked() ? "" + integralDeduct : getString(R.string.unused));
        tvCreditDeduct.setText("可用 " + integralDeduct + "积分");
        // The amount due is shown straight from the quote's needPayCost.
        tvNeedPay.setText("¥" + buyPreInfo.getNeedPayCost());
    }

    /**
     * 获取协议内容
     */
    private void loadAgreementContent() {
        // Posts with no parameters and keeps only the response data.
        RequestHelper.postFormData(getApplicationContext(), EatUrls.submitToken, null, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                agreementContent = result.getData().toString();
            }
        });
    }

    /**
     * 预下单
     */
    private void loadPreOrder() {
        // The callback closes the loading dialog on every status.
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        // Only keys with values are sent: the id arrays when present, the packet id and type when
        // above 0, and always the session token.
        if (lotteryOrderIds != null) {
            params.put("prizeEfunOrderId", lotteryOrderIds);
        }
        if (orderIds != null) {
            params.put("discountEfunOrderDetailId", orderIds);
        }
        if (redpackId > 0) {//红包id
            params.put("redpackId", redpackId);
        }
        if (redpackType > 0) {//红包类型
            params.put("redpackType", redpackType);
        }
        params.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(this, EatUrls.EatOrderUrls.prepare4Order, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                // On status 0 the data is serialised back to JSON and parsed as BuyPreInfo, then
                // every view is rebound. Any other status shows the server message, and status 11
                // also closes the screen.
                if ("0".equals(result.getStatus())) {
                    buyPreInfo = JSON.parseObject(JSON.toJSONString(result.getData()), BuyPreInfo.class);
                    bindOrderData();
                } else {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                    if ("11".equals(result.getStatus())) {
                        finish();
                    }
                }
            }
        });
    }

    /**
     * 提交订单
     *
     * @param password 支付密码
     */
    private void submitOrder(String password) {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        if (lotteryOrderIds != null) {
            params.put("prizeEfunOrderId", lotteryOrderIds);
        }
        if (orderIds != null) {
            params.put("discountEfunOrderDetailId", orderIds);
        }
        // Each flag is 1 only when its switch is on and its amount is above 0. The amounts
        // themselves are always sent and are already 0 when their switch is off.
        if (swUseIntegral.isChecked() && integralDeduct > 0) {
            params.put("useIntegralFlag", 1);
        } else {
            params.put("useIntegralFlag", 0);
        }
        if (swUseCash.isChecked() && cashDeduct > 0) {
            params.put("useCashFlag", 1);
        } else {
            params.put("useCashFlag", 0);
        }
        params.put("useCash", cashDeduct);
        params.put("useIntegral", integralDeduct);
        // The first attempt passes an empty password, so no payPassword is sent. A retry from the
        // dialog sends the DigestUtils digest of the typed text instead of the text.
        if (!TextUtils.isEmpty(password)) {
            params.put("payPassword", DigestUtils.getMessageDigest(password.getBytes()));
        }
        if (redpackId > 0) {//红包id
            params.put("redpackId", redpackId);
        }
        if (redpackType > 0) {//红包类型
            params.put("redpackType", redpackType);
        }
        params.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(this, EatUrls.EatOrderUrls.submitOrder, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                // Event 6107 is posted after every submit response, before the status is looked
                // at.
                EventBus.getDefault().post(new MessageEvent(6107));
                if ("0".equals(result.getStatus())) {//下单成功
                    // On success the data is an array of order ids. Only the first id goes to the
                    // success screen, and this screen then finishes.
                    String[] orderIds = JSON.parseObject(JSON.toJSONString(result.getData()), String[].class);
                    Intent succeed = new Intent(EatBuyAty.this, EatPaySucceedAty.class);
                    succeed.putExtra("orderId", orderIds[0]);
                    startActivity(succeed);
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else if (result.getStatus().equals("9") || result.getStatus().equals("10")) {
                    // Status "9" or "10" asks for the payment password; the order is submitted
                    // again with the one entered.
                    payPwdDialog = new InputDialog(EatBuyAty.this, getString(R.string.str_apply_pws), result.getMsg(), new InputDialog.InputListener() {
                        @Override
                        public void onConfirm(String content) {
                            payPwdDialog.dismiss();
                            submitOrder(content);
                        }

                        @Override
                        public void onConcel() {
                            payPwdDialog.dismiss();
                        }
                    });
                    payPwdDialog.show();
                } else if (result.getStatus().equals("16")) {//弹窗
                    // Status 16 returns order ids, which are handed to the payment-method popup.
                    String[] orderIds = JSON.parseObject(JSON.toJSONString(result.getData()), String[].class);
                    showPayPop(orderIds);
                } else {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                }
            }
        });
    }

    /**
     * Opens the payment-method popup with the displayed amount due and the given order ids, and
     * dims the background while it is open. Dismissing the popup in any way restores the
     * background, posts event 7408 and closes this screen.
     */
    public void showPayPop(String[] orderIds) {
        payPop = new SelectPayWayPopup(this, tvNeedPay.getText().toString(), orderIds, 7);
        // 监听窗口的关闭事件
        payPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                CommonUtils.backgroundAlpha(EatBuyAty.this, 1f);
                EventBus.getDefault().post(new MessageEvent(7408));
                finish();
            }
        });
        payPop.showAtLocation((View) $(R.id.lin_main), Gravity.BOTTOM, 0, 0);
        CommonUtils.backgroundAlpha(this, 0.6f);
    }

    @OnClick({R.id.tv_confirm, R.id.tv_view_root, R.id.lin_hongbao, R.id.tv_cash_root})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm://去结算
                // With no merchant id, the agreement check runs directly; otherwise the server
                // must first confirm the shop status.
                if (TextUtils.isEmpty(merchantId)) {
                    checkAgreementAndPay();
                } else {
                    checkShopStatus();
                }
                break;
            case R.id.lin_hongbao://选择红包
                Intent select = new Intent(this, HongBaoSelectListAty.class);
                // Needs a loaded quote with at least one shop entry. It passes the first entry's
                // packId and the quote's current packet.
                select.putExtra("packId", buyPreInfo.getShopConsume().get(0).getPackId());
                select.putExtra("redpackId", buyPreInfo.getRedpackId());
                select.putExtra("redpackType", buyPreInfo.getRedpackType());
                startActivity(select);
                break;
            case R.id.tv_view_root://阅读入网协议
                // Agreeing ticks the box and stores the consent flag, so later confirms skip the
                // dialog.
                new AgreementDialog(EatBuyAty.this, new AgreementDialog.OnAgreeListener() {
                    @Override
                    public void onAgree() {
                        cbAgree.setChecked(true);
                        SpUtils.putBoolean(getApplicationContext(), "efunRoot", true);
                    }
                }).show();
                break;
            case R.id.tv_cash_root:
                // Used only when the quote supplied no rule text.
                if (TextUtils.isEmpty(integralCashUseRule)) {
                    integralCashUseRule = "♦ 普通会员的积分最高可抵扣应付金额的5%，账户积分在10000以上最多可抵扣应付金额的10% <br/>♦积分、消费现金”同时使用，最高可抵扣应付金额的50%，其中积分最高可用30%";
                }
                CommonUtils.showAlertDialogOneBt(this, getString(R.string.cash_root),
                        integralCashUseRule, getString(R.string.i_got_it), null);
                break;
        }
    }

    /**
     * 检查阅读入网协议
     */
    private void checkAgreementAndPay() {
        // Submits with an empty password only when both the stored flag and the checkbox are set.
        // Otherwise the agreement dialog opens, and agreeing there does not submit, so the user
        // must press confirm again.
        if (SpUtils.getBoolean(getApplicationContext(), "efunRoot") && cbAgree.isChecked()) {
            submitOrder("");
        } else {
            new AgreementDialog(EatBuyAty.this, new AgreementDialog.OnAgreeListener() {
                @Override
                public void onAgree() {
                    cbAgree.setChecked(true);
                    SpUtils.putBoolean(getApplicationContext(), "efunRoot", true);
                }
            }).show();
        }
    }

    /**
     * Sends merchantId with isSell 0. Status 0 continues to the agreement check. Any other status
     * shows the server message, and statuses 11 and 12 also close the screen.
     */
    private void checkShopStatus() {
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", merchantId);
        params.put("isSell", 0);
        RequestHelper.postFormData(this, EatUrls.EatOrderUrls.checkShopStatus, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if ("0".equals(result.getStatus())) {
                    checkAgreementAndPay();
                } else {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                    if ("11".equals(result.getStatus()) || "12".equals(result.getStatus())) {
                        finish();
                    }
                }
            }
        });
    }
}
