/*
 * On creation this activity passes its SHOP_ID and TURN_FROM extras on to EatBuyNoPrepaidAty and
 * finishes; the rest of the class is an order-confirmation screen for one shop. init() starts two
 * requests in parallel: loadPreInfo, whose result refreshInfo shows in the views and dish list,
 * and loadToken. A confirm tap goes through confirmPurchase, which shows a no-refund notice on the
 * first tap only, and then through checkAgreementAndSubmit, which needs both the stored agreement
 * flag and the ticked checkbox before it calls submitOrder. The submit response opens a result web
 * page, opens the pay-way popup, reloads the preview and token, or closes the screen.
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
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.activity.buy.AgreementDialog;
import com.valnotia.efun.efuneat.activity.buy.EatBuyNoPrepaidAty;
import com.valnotia.efun.efuneat.activity.order.ObjectDatasListener;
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

/**
 * 尝鲜提交订单页面，打开后直接跳转到 EatBuyNoPrepaidAty
 */
public class PlusJoinAty extends BaseAty {
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.recycler_dishes)
    RecyclerView recyclerDishes;
    @BindView(R.id.tv_market_total)
    TextView tvMarketTotal;
    @BindView(R.id.tv_efun_total)
    TextView tvEfunTotal;
    @BindView(R.id.tv_my_cash)
    TextView tvMyCash;
    @BindView(R.id.tv_use_cash)
    TextView tvUseCash;
    @BindView(R.id.lin_cash)
    LinearLayout linCash;
    @BindView(R.id.tv_total)
    TextView tvTotal;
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
    @BindView(R.id.tv_expireTime)
    TextView tvExpireTime;
    @BindView(R.id.lin_main)
    LinearLayout linMain;

    /**
     * Shop whose order is shown, taken from the SHOP_ID extra; it is sent with every order request
     * and is also the SharedPreferences key of the timestamp that submitOrder checks.
     */
    private String shopId;
    /**
     * Stays null until loadPreInfo gets status "0"; refreshInfo and submitOrder dereference it
     * without a null check, while confirmPurchase does check it.
     */
    private PlusJoinPreInfo preInfo;
    /**
     * Set only by the loadToken callback, and sent as jfinal_token by whatever submitOrder call
     * comes after it.
     */
    private String jfinalToken;
    /**
     * Filled from the submit response (status "0" or "6") and then read by fetchSucceedInfo and
     * passed to showPayPop.
     */
    private String[] orderIds;
    private SelectPayWayPopup payPopup;

    /**
     * Origin code from the TURN_FROM extra, default 0; the value 22 makes submitOrder always send
     * isOffLineOrder=true.
     */
    private int turnFrom = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopId = getIntent().getStringExtra("SHOP_ID");
        turnFrom = getIntent().getIntExtra("TURN_FROM", 0);
        setContentView(R.layout.aty_plus_join);
        EventBus.getDefault().register(this);

        // Both extras are passed on unchanged, so the next screen gets the same shop and origin.
        Intent intent = new Intent(this, EatBuyNoPrepaidAty.class);
        intent.putExtra("SHOP_ID", shopId);
        intent.putExtra("TURN_FROM", turnFrom);
        startActivity(intent);
        finishRight();

    }

    /**
     * Codes 3437 and 6107 close this screen. This activity posts 6107 itself, after a successful
     * submit and when the pay popup is dismissed, so those posts reach this handler too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent eventCode) {
        switch (eventCode.code) {
            case 3437:
            case 6107:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void init() {
        // The checkbox starts in the state of the stored "efunRoot" flag, which stays true once
        // the user has agreed.
        cbAgree.setChecked(SpUtils.getBoolean(getApplicationContext(), "efunRoot"));

        // The two requests run independently, and nothing here orders their callbacks.
        loadPreInfo();

        loadToken();
    }

    private void refreshInfo() {
        // A null or empty expireTime is shown as the fixed text "2小时"; otherwise the server string
        // goes into the same format unchanged.
        if (TextUtils.isEmpty(preInfo.getExpireTime())) {
            tvExpireTime.setText(String.format(getString(R.string.plus_join_tips), "2小时"));
        } else {
            tvExpireTime.setText(String.format(getString(R.string.plus_join_tips), preInfo.getExpireTime() + ""));
        }
        tvShopName.setText(preInfo.getShopName());
        tvMyCash.setText("( 共 ¥" + CommonUtils.priceFormat(preInfo.getUserCash()) + " )");
        tvUseCash.setText("可用 ¥" + CommonUtils.priceFormat(preInfo.getCanUseCash()));

        // The deduction line shows the same canUseCash value as the "可用" line.
        tvCashDeduct.setText(" -¥" + CommonUtils.priceFormat(preInfo.getCanUseCash()));

        tvNeedPay.setText("¥" + CommonUtils.priceFormat(preInfo.getNeedPayByCash()));

        // tvTotal and tvEfunTotal both show totalEfunPrice; only tvMarketTotal shows totalPrice.
        tvTotal.setText("¥" + CommonUtils.priceFormat(preInfo.getTotalEfunPrice()));
        tvMarketTotal.setText("¥" + CommonUtils.priceFormat(preInfo.getTotalPrice()));
        tvEfunTotal.setText("¥" + CommonUtils.priceFormat(preInfo.getTotalEfunPrice()));

        // These lines run on every refreshInfo call, including the reloads after submit status 4
        // or 5, and each call builds a new adapter from the current proList.
        recyclerDishes.setLayoutManager(new LinearLayoutManager(this));
        recyclerDishes.addItemDecoration(new DividerItemDecoration.DividerBuilder(this).sizeResId(R.dimen.dimen1px).colorResId(R.color.low_gray_bg).build());
        recyclerDishes.setAdapter(new PlusJoinGoodAdapter(this, preInfo.getProList()));
    }

    private void loadPreInfo() {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);

        // The loading dialog is dismissed on every response. Any status other than "0" shows the
        // server message and closes the screen.
        RequestHelper.postFormData(this, ApiUrls.OrderBuyApi.confirmEfunOrderUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                loadingDialog.dismiss();
                if (jsonResult.getStatus().equals("0")) {
                    // The data is turned into a JSON string and parsed again, so fastjson maps it
                    // onto the PlusJoinPreInfo fields by name.
                    preInfo = JSON.parseObject(JSON.toJSON(jsonResult.getData()) + "", PlusJoinPreInfo.class);
                    refreshInfo();
                } else {
                    CommonUtils.showToast(getApplicationContext(), jsonResult.getMsg());
                    finish();
                }

            }
        });
    }

    private void submitOrder() {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        // This can be null if the token request has not answered yet.
        params.put("jfinal_token", jfinalToken);
        // snap is sent only when the preview holds a non-empty value.
        if (!TextUtils.isEmpty(preInfo.getSnap())) {
            params.put("snap", preInfo.getSnap());
        }
        // A recorded timestamp counts as offline only if it is positive and at most 1,200,000 ms
        // old. For example, a stamp 15 minutes (900,000 ms) old gives true, one 25 minutes old
        // gives false, and the default of 0 gives false.
        if (22 == turnFrom) {
            params.put("isOffLineOrder", true);
        } else {
            // 20 分钟内记录过该店铺的时间则视为线下订单
            long noRefundTime = SpUtils.getLong(this, shopId, 0L);
            if (noRefundTime > 0 && System.currentTimeMillis() - noRefundTime <= 20 * 60 * 1000) {
                params.put("isOffLineOrder", true);
            } else {
                params.put("isOffLineOrder", false);
            }
        }
        RequestHelper.postFormData(this, ApiUrls.OrderBuyApi.submitEfunOrderUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                loadingDialog.dismiss();
                if ("0".equals(jsonResult.getStatus())) {
                    // On success the shop's timestamp is reset to 0, so a later order for this
                    // shop is not marked offline because of it.
                    if (SpUtils.getLong(PlusJoinAty.this, shopId, 0L) > 0) {
                        SpUtils.putLong(PlusJoinAty.this, shopId, 0L);
                    }

                    // The response data is read as a string array of order ids.
                    orderIds = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), String[].class);
                    // The result page opens only when the second request returns status "0"; its
                    // URL is efunProductListForOrder with the returned efunPackId appended.
                    fetchSucceedInfo(new ObjectDatasListener() {
                        @Override
                        public void onObjectDatas(Object o) {
                            PlusJoinSucceedInfo info = (PlusJoinSucceedInfo) o;
                            Intent intent = new Intent(PlusJoinAty.this, WebViewHomeAty.class);
                            intent.putExtra("url", EatUrls.EatOrderUrls.efunProductListForOrder + info.getEfunPackId());
                            intent.putExtra("isShowRefresh", true);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }
                    });
                    // This is posted right away, before fetchSucceedInfo answers, and this
                    // activity's own subscriber gets it.
                    EventBus.getDefault().post(new MessageEvent(6107));
                } else if (jsonResult.getStatus().equals("6")) {
                    if (SpUtils.getLong(PlusJoinAty.this, shopId, 0L) > 0) {
                        SpUtils.putLong(PlusJoinAty.this, shopId, 0L);
                    }

                    orderIds = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), String[].class);
                    showPayPop(orderIds);
                } else if (jsonResult.getStatus().equals("5")) {
                    CommonUtils.showToast(getApplicationContext(), jsonResult.getMsg());
                    loadPreInfo();
                    loadToken();
                } else if (jsonResult.getStatus().equals("4")) {
                    CommonUtils.showToast(getApplicationContext(), jsonResult.getMsg());
                    loadPreInfo();
                    loadToken();
                } else {
                    CommonUtils.showToast(getApplicationContext(), jsonResult.getMsg());
                    finish();
                }
            }
        });
    }

    private void loadToken() {
        // The status is not checked; the data is stored through toString() as the token.
        RequestHelper.postFormData(getApplicationContext(), EatUrls.submitToken, null, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                jfinalToken = jsonResult.getData().toString();
            }
        });
    }

    public void showPayPop(String[] orderIds) {
        // The amount is copied from tvNeedPay's text, so it is the needPayByCash that refreshInfo
        // last shows.
        payPopup = new SelectPayWayPopup(this, tvNeedPay.getText().toString(), orderIds, 10);
        // Dismissing the popup in any way ends the flow: it restores full opacity, posts 6107 and
        // 6404, and finishes.
        payPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.backgroundAlpha(PlusJoinAty.this, 1f);
                EventBus.getDefault().post(new MessageEvent(6107));
                EventBus.getDefault().post(new MessageEvent(6404));
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        payPopup.showAtLocation((View) $(R.id.lin_main), Gravity.BOTTOM, 0, 0);
        // The background is dimmed to 0.6 while the popup is shown, and the dismiss listener sets
        // it back to 1.
        CommonUtils.backgroundAlpha(PlusJoinAty.this, 0.6f);
    }

    @OnClick({R.id.tv_view_root, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_view_root:
                // Agreeing through the link ticks the box and stores the flag, but does not
                // submit.
                AgreementDialog dialog = new AgreementDialog(PlusJoinAty.this, new AgreementDialog.OnAgreeListener() {
                    @Override
                    public void onAgree() {
                        cbAgree.setChecked(true);
                        SpUtils.putBoolean(getApplicationContext(), "efunRoot", true);
                    }
                });
                dialog.show();

                break;
            case R.id.tv_confirm:
                confirmPurchase();
                break;
        }
    }

    private void checkAgreementAndSubmit() {
        // Both conditions must hold: the stored flag and the checkbox. If the user unticks the
        // box, the dialog appears again even after an earlier agreement, and agreeing there
        // submits at once.
        if (SpUtils.getBoolean(getApplicationContext(), "efunRoot") && cbAgree.isChecked()) {
            submitOrder();
        } else {
            AgreementDialog dialog = new AgreementDialog(PlusJoinAty.this, new AgreementDialog.OnAgreeListener() {
                @Override
                public void onAgree() {
                    cbAgree.setChecked(true);
                    SpUtils.putBoolean(getApplicationContext(), "efunRoot", true);
                    submitOrder();
                }
            });
            dialog.show();
        }
    }

    /**
     * This flag is set on the first confirm tap and never cleared, so the no-refund notice is
     * shown only once per screen.
     */
    boolean confirmTapped = false;

    private void confirmPurchase() {
        if (confirmTapped) {
            checkAgreementAndSubmit();
        } else {
            confirmTapped = true;

            // Both buttons lead to the same next step. The time shown falls back to "2小时" when
            // preInfo is null or its expireTime is empty.
            CommonUtils.showAlertDialogOneBtEatNoCancel(PlusJoinAty.this, String.format(getString(R.string.plus_buy_no_refund)
                    , preInfo == null ? "2小时" : TextUtils.isEmpty(preInfo.getExpireTime()) ? "2小时" : preInfo.getExpireTime())
                    , getString(R.string.i_got_it)
                    , new CommonUtils.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            checkAgreementAndSubmit();
                        }

                        @Override
                        public void onCancel() {
                            checkAgreementAndSubmit();
                        }
                    }
            );
        }
    }

    private void fetchSucceedInfo(ObjectDatasListener listener) {
        Map<String, Object> params = new HashMap<>();
        // This reads the orderIds field, so it only works after submitOrder has stored the ids.
        params.put("orderIds", orderIds);

        RequestHelper.postFormData(this, ApiUrls.OrderBuyApi.efunOrderPaySuccessUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                // Any status other than "0" is ignored without a message, and then the result page
                // does not open.
                if ("0".equals(jsonResult.getStatus())) {
                    PlusJoinSucceedInfo mPreInfo = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), PlusJoinSucceedInfo.class);
                    if (listener != null) {
                        listener.onObjectDatas(mPreInfo);
                    }
                }
            }
        });
    }
}
