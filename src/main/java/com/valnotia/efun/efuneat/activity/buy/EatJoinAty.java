/*
 * Shows the pre-order summary for a restaurant cart order and submits it, but onCreate opens
 * EatBuyNoPrepaidAty at once and then calls finishRight. The intended flow runs init →
 * loadPreOrder/loadToken → refreshOrderInfo to fill the screen. Confirm then runs checkShopSell →
 * showRefundNotice → checkRootAndPay → checkSellAndSubmit → submitOrder, and the submit result is
 * dispatched on its status code. The activity shares preOrderInfo, jfinalToken and the table
 * fields across these callbacks. It listens on EventBus for finish requests and scanned table QR
 * codes, and it posts codes such as 6107 to other screens.
 */
package com.valnotia.efun.efuneat.activity.buy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.activity.order.ObjectDatasListener;
import com.valnotia.efun.efuneat.activity.shop.EatShopMainAty;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.qrcode.zxing.ZxingScannerAty;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.DigestUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.SpUtils;
import com.valnotia.efun.utils.UrlUtils;
import com.valnotia.efun.views.InputDialog;
import com.valnotia.efun.views.SelectPayWayPopup;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 餐饮参团购买（下单）
 */
public class EatJoinAty extends BaseAty {

    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.img_scanner)
    ImageView imgScanner;
    @BindView(R.id.tv_cash_deduct)
    TextView tvCashDeduct;
    @BindView(R.id.et_tableNumber)
    EditText etTableNumber;
    @BindView(R.id.tv_view_root)
    TextView tvViewRoot;
    @BindView(R.id.lin_table)
    LinearLayout linTable;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_order_validity)
    TextView tvOrderValidity;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_dish_name)
    TextView tvDishName;
    @BindView(R.id.tv_dish_prop)
    TextView tvDishProp;
    @BindView(R.id.tv_dish_count)
    TextView tvDishCount;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.tv_my_cash)
    TextView tvMyCash;
    @BindView(R.id.et_cost)
    TextView etCost;
    @BindView(R.id.tv_need_pay)
    TextView tvNeedPay;
    @BindView(R.id.sw_use_integral)
    SwitchButton swUseIntegral;
    @BindView(R.id.tv_need_pay_bottom)
    TextView tvNeedPayBottom;
    @BindView(R.id.et_integral)
    TextView etIntegral;
    @BindView(R.id.tv_market_total)
    TextView tvMarketTotal;
    @BindView(R.id.tv_efun_total)
    TextView tvEfunTotal;
    @BindView(R.id.lin_single_dish)
    LinearLayout linSingleDish;
    @BindView(R.id.sw_use_cash)
    SwitchCompat swUseCash;
    @BindView(R.id.lin_cash)
    LinearLayout linCash;
    @BindView(R.id.lin_main)
    LinearLayout linMain;
    /**
     * Filled only when the pre-order request returns status 0; refreshOrderInfo, refreshPayAmount
     * and submitOrder all dereference it.
     */
    private PreOrderInfo preOrderInfo;
    /**
     * Data of the submitToken response, sent as jfinal_token on submit; reloaded after submit
     * statuses 4 and 5.
     */
    private String jfinalToken;
    private String shopId;
    private String tableNumber;
    /**
     * Comes from the launching intent or from a scanned QR code, and is sent only when non-empty.
     */
    private String tableId;
    private String keruyunTableId;
    private SelectPayWayPopup payPop;
    private InputDialog payPwdDialog;
    /**
     * The three dish thumbnails in display order; refreshOrderInfo fills at most this many.
     */
    ImageView[] dishImages;
    /**
     * Set to the server's usable cash when the cash switch is on, and to 0 when it is off.
     */
    private double cashDeduct = 0d;//余额抵扣

    private int turnFrom = 0;//云扫码的时候，有可能是离线订单，用于标记是否离线订单；22:离线订单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All table and shop extras are read before the layout is set, so they are in place for
        // the redirect below.
        shopId = getIntent().getStringExtra("SHOP_ID");
        tableNumber = getIntent().getStringExtra("tableNumber");
        tableId = getIntent().getStringExtra("tableId");
        keruyunTableId = getIntent().getStringExtra("keruyunTableId");
        turnFrom = getIntent().getIntExtra("TURN_FROM", 0);

        setContentView(R.layout.aty_join_eat);
        // Registration lets onMainEventBus receive finish and scanner events while the activity
        // lives.
        EventBus.getDefault().register(this);

        // The buyer is sent straight on to EatBuyNoPrepaidAty with the shop id and table number;
        // only these two extras are passed on, not tableId, keruyunTableId or TURN_FROM.
        Intent payIntent = new Intent(EatJoinAty.this, EatBuyNoPrepaidAty.class);
        payIntent.putExtra("SHOP_ID", shopId);
        payIntent.putExtra("tableNumber", tableNumber);
        startActivity(payIntent);
        finishRight();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            // Code 3437 from another screen closes this one.
            case 3437:
                finish();
                break;
            // Code 7108 is the one handed to ZxingScannerAty as eventReturn, so the scanned text
            // arrives here in event.tag.
            case 7108:
                if (event.tag.contains("tableNumber")) {
                    try {
                        String qrCodeStr = event.tag;
                        // Line breaks are stripped from the scanned text before any query
                        // parameter is read, because a trailing CR or LF would otherwise end up
                        // inside the value.
                        String tableNumberStr = UrlUtils.getParameter(qrCodeStr.replaceAll("\r|\n", ""), "tableNumber");

                        // The table number is re-encoded as Shift_JIS bytes and decoded as UTF-8.
                        // If UrlUtils.isMessyCode reports the result as garbled, the raw parameter
                        // is kept.
                        String tableNumberStrAfterChange = new String(tableNumberStr.getBytes("SJIS"), "UTF-8");
                        if (UrlUtils.isMessyCode(tableNumberStrAfterChange)) {
                            tableNumberStrAfterChange = tableNumberStr;
                        }
                        etTableNumber.setText(tableNumberStrAfterChange);
                        // tableId and keruyunTableId are replaced by the scanned values, even when
                        // the QR code lacks them and the parameter lookup returns nothing.
                        tableId = UrlUtils.getParameter(qrCodeStr.replaceAll("\r|\n", ""), "tableId");
                        keruyunTableId = UrlUtils.getParameter(qrCodeStr.replaceAll("\r|\n", ""), "keruyunTableId");
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonUtils.showToast(getApplicationContext(), "二维码不正确!");
                    }
                } else {
                    CommonUtils.showToast(getApplicationContext(), "二维码不正确!");
                }
                break;
        }
    }

    @Override
    public void init() {
        // The array is built here because the bound views only exist once init runs.
        dishImages = new ImageView[]{img1, img2, img3};

        swUseCash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Switching cash off zeroes the deduction and shows the unused label first;
                // refreshPayAmount then recomputes the amounts in both cases.
                if (!isChecked) {
                    cashDeduct = 0d;
                    etCost.setText(getString(R.string.unused));
                }
                refreshPayAmount();
            }
        });


        // Confirm stays non-clickable until the pre-order succeeds, since the submit path reads
        // preOrderInfo.
        tvConfirm.setClickable(false);
        loadPreOrder();
        loadToken();
    }

    /**
     * 刷新订单信息（餐饮）
     */
    private void refreshOrderInfo() {
        tvOrderValidity.setVisibility(View.VISIBLE);
        // An empty expiry time from the server falls back to a fixed 2-hour validity text.
        if (TextUtils.isEmpty(preOrderInfo.getExpireTime())) {
            tvOrderValidity.setText(String.format(getString(R.string.eat_order_join_pay_validity_time_tips), "2小时"));
        } else {
            tvOrderValidity.setText(String.format(getString(R.string.eat_order_join_pay_validity_time_tips), preOrderInfo.getExpireTime()));
        }
        tvTotal.setText("¥" + CommonUtils.priceFormat(preOrderInfo.getOrderPrice()));
        tvMyCash.setText("共 ¥" + CommonUtils.priceFormat(preOrderInfo.getUserCash()) + "，可用¥" + CommonUtils.priceFormat(preOrderInfo.getOnlyUseCashForUse()));
        tvNeedPay.setText("¥" + CommonUtils.priceFormat(preOrderInfo.getNeedPayByCash()));
        tvNeedPayBottom.setText("¥" + CommonUtils.priceFormat(preOrderInfo.getNeedPayByCash()));
        // The deduction starts at the server's usable cash; the cash switch set at the end of this
        // method may then recompute it.
        cashDeduct = preOrderInfo.getOnlyUseCashForUse();
        etCost.setText("¥" + CommonUtils.priceFormat(cashDeduct));
        tvCashDeduct.setText("¥" + CommonUtils.priceFormat(cashDeduct));

        tvShopName.setText(preOrderInfo.getShopName());

        //商品信息
        tvMarketTotal.setText("¥" + CommonUtils.priceFormat(preOrderInfo.getTotalPrice()));
        tvEfunTotal.setText("¥" + CommonUtils.priceFormat(preOrderInfo.getOrderPrice()));
        List<PreOrderDishInfo> dishInfos = preOrderInfo.getProList();
        // A single dish (or none) shows the name/properties row; two or more show the item count
        // instead.
        if (dishInfos.size() <= 1) {
            linSingleDish.setVisibility(View.VISIBLE);
            tvDishCount.setVisibility(View.GONE);
        } else {
            linSingleDish.setVisibility(View.GONE);
            tvDishCount.setVisibility(View.VISIBLE);
        }
        int dishCount = 0;
        // For example, five dishes with cart numbers 1, 2, 1, 1, 3 give dishCount 8 and three
        // thumbnails. The name and property texts are overwritten on each pass, so they hold the
        // third dish.
        for (int i = 0; i < dishInfos.size(); i++) {
            PreOrderDishInfo dishInfo = dishInfos.get(i);
            dishCount += dishInfo.getCartNum();
            if (i < dishImages.length) {
                tvDishName.setText(dishInfo.getProName());
                tvDishProp.setText(dishInfo.getProperties());
                dishImages[i].setVisibility(View.VISIBLE);
                ImageLoader.showImgLong(EatJoinAty.this, AppConfig.getImageUrl() + dishInfo.getProImg(), dishImages[i], R.mipmap.yze_food_pub);
            }
        }
        tvDishCount.setText(getString(R.string.count, dishCount + ""));
        // The agree box starts from the stored efunRoot flag, which is set once the buyer accepts
        // AgreementDialog.
        cbAgree.setChecked(SpUtils.getBoolean(getApplicationContext(), "efunRoot"));

        if (preOrderInfo.getIsUseTableNum() == 1) {//使用餐桌
            // Without a table number from the intent, the last one submitted for this shop is
            // used; submitOrder stores it under "tableNumber" plus the shop id, e.g.
            // "tableNumber12".
            if (TextUtils.isEmpty(tableNumber))
                tableNumber = SpUtils.getString(EatJoinAty.this, "tableNumber" + preOrderInfo.getShopId());
            if (TextUtils.isEmpty(tableNumber)) {
                linTable.setVisibility(View.GONE);
            } else {
                linTable.setVisibility(View.VISIBLE);
                etTableNumber.setText(tableNumber);
            }
        } else {//不使用餐桌
            linTable.setVisibility(View.GONE);
        }

        // setChecked fires the switch listener whenever the state changes, so the payable amount
        // is recomputed right after the server flag is applied.
        if (preOrderInfo.getUseCashFlag() == 1) {//支持余额抵扣
            linCash.setVisibility(View.VISIBLE);
            swUseCash.setChecked(true);
        } else {
            linCash.setVisibility(View.GONE);
            swUseCash.setChecked(false);
        }
    }

    /**
     * 余额抵扣计算
     */
    private void refreshPayAmount() {
        // The deduction is all or nothing: the whole usable cash amount or zero, never a part of
        // it.
        if (swUseCash.isChecked()) {
            cashDeduct = preOrderInfo.getOnlyUseCashForUse();
        } else {
            cashDeduct = 0d;
        }
        // cost is CommonUtils.sub of the order price and the deduction, and it becomes the payable
        // amount when it is not negative.
        Double cost = CommonUtils.sub(preOrderInfo.getOrderPrice(), cashDeduct);
        Double needPay;
        etCost.setText("¥" + CommonUtils.priceFormat(cashDeduct));
        tvCashDeduct.setText("¥" + CommonUtils.priceFormat(cashDeduct));

        // A negative cost is not shown. The toast appears, the payable amount falls back to the
        // server's needPayByCash, and the deduction labels show the server's usable cash.
        if (cost < 0) {
            CommonUtils.showToast(getApplicationContext(), "所用积分与金额不得超过订单总额！");
            needPay = Double.valueOf(preOrderInfo.getNeedPayByCash());
            tvNeedPay.setText("¥" + CommonUtils.priceFormat(needPay));
            tvNeedPayBottom.setText("¥" + CommonUtils.priceFormat(needPay));
            cost = Double.valueOf(preOrderInfo.getOnlyUseCashForUse());
            etCost.setText("¥" + CommonUtils.priceFormat(cost));
            tvCashDeduct.setText("¥" + CommonUtils.priceFormat(cost));
        } else {
            needPay = cost;
            String payText = "¥" + CommonUtils.priceFormat(needPay);
            tvNeedPay.setText(payText);
            tvNeedPayBottom.setText(payText);
        }
    }

    /**
     * 加载token
     */
    private void loadToken() {
        // No parameters are sent; the returned data is stored as the submit token.
        RequestHelper.postFormData(getApplicationContext(), EatUrls.submitToken, null, new ResultCallback() { // 提交订单token
            @Override
            public void onCallback(JsonResult result) {
                // The status is not checked here, so whatever data comes back, converted to a
                // string, becomes the token.
                jfinalToken = result.getData().toString();
            }
        });
    }

    /**
     * 预下单
     */
    private void loadPreOrder() {
        loadingDialog.show();
        Map<String, Object> map = new HashMap<String, Object>();
        // The shop id is sent as a string even when it is null, which would give "null".
        map.put("shopId", shopId + "");

        map.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(EatJoinAty.this, EatUrls.EatCartUrls.calculateFromCartForEat, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                // On status 0 the data is round-tripped through JSON into PreOrderInfo, and only
                // then is confirm enabled and the screen filled.
                if ("0".equals(result.getStatus())) {
                    preOrderInfo = JSON.parseObject(JSON.toJSONString(result.getData()), PreOrderInfo.class);
                    tvConfirm.setClickable(true);
                    refreshOrderInfo();// 刷新订单信息
                } else {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                    // On any other status, 6107 is posted, the thread waits 100 ms, then the
                    // shop's main page opens and this screen closes.
                    EventBus.getDefault().post(new MessageEvent(6107));
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(EatJoinAty.this, EatShopMainAty.class);
                    intent.putExtra("SHOP_ID", shopId);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * 提交订单
     *
     * @param payPwd 密码
     */
    private void submitOrder(String payPwd) {
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        /**
         * 所用余额
         */
        if (swUseCash.isChecked()) {
            map.put("useCashFlag", 1);
        } else {
            map.put("useCashFlag", 0);
        }
        // The password is sent only as DigestUtils.getMessageDigest of its bytes, and only on the
        // retry after status 1, when checkSellAndSubmit passes it in.
        if (!TextUtils.isEmpty(payPwd))
            map.put("payPassword", DigestUtils.getMessageDigest(payPwd.getBytes()));
        map.put("jfinal_token", jfinalToken);
        // The table number is read back from the text field, which may have been edited or filled
        // by a scan, and is saved per shop for the next visit.
        tableNumber = etTableNumber.getText().toString();
        map.put("tableNumber", tableNumber);
        SpUtils.put(EatJoinAty.this, "tableNumber" + shopId, tableNumber);
        map.put("shopId", shopId);
        if (!TextUtils.isEmpty(tableId)) {//牛扫码才会取得的参数
            map.put("tableId", tableId);
        }
        if (!TextUtils.isEmpty(keruyunTableId)) {
            map.put("keruyunTableId", keruyunTableId);
        }
        // The pre-order snap, when present, goes back to the server with the order.
        if (!TextUtils.isEmpty(preOrderInfo.getSnap())) {
            map.put("snap", preOrderInfo.getSnap());
        }

        //云扫码的时候，有可能是离线订单，用于标记是否离线订单
        if (22 == turnFrom) {
            map.put("isOffLineOrder", true);
        } else {
            long orderLimintTime = SpUtils.getLong(EatJoinAty.this, shopId, 0L);//离线超时时间
            //如果大于20分钟，则不为离线订单，否则都为离线订单
            if (orderLimintTime <= 0 || ((System.currentTimeMillis() - orderLimintTime) > 2 * 10 * 60 * 1000)) {
                map.put("isOffLineOrder", false);
            } else {
                map.put("isOffLineOrder", true);
            }
        }

        RequestHelper.postFormData(EatJoinAty.this, EatUrls.EatCartUrls.submitFromCartForEat, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                //正常状态码0  集合返回orderIds
                if ("0".equals(result.getStatus())) {
                    // A successful submit resets the shop's offline timestamp to 0, so later
                    // orders are not flagged offline by it.
                    if (SpUtils.getLong(EatJoinAty.this, shopId, 0L) > 0) {
                        SpUtils.putLong(EatJoinAty.this, shopId, 0l);
                    }
                    // The success data is an array of order ids, used to look up the pack id for
                    // the result web page.
                    final String[] orderIds = JSON.parseObject(JSON.toJSONString(result.getData()), String[].class);
                    /**
                     * 跳转web
                     */
                    queryJoinSucceedInfo(orderIds, new ObjectDatasListener() {
                        @Override
                        public void onObjectDatas(Object object) {
                            JoinEatSucceedInfo info = (JoinEatSucceedInfo) object;
                            //to web
                            Intent intent = new Intent(EatJoinAty.this, WebViewHomeAty.class);
                            intent.putExtra("url", EatUrls.EatOrderUrls.efunProductListForOrder + info.getEfunPackId());
                            intent.putExtra("isShowRefresh", true);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }
                    });
                    // 6107 is posted as soon as the success lookup has been started, not from its
                    // callback.
                    EventBus.getDefault().post(new MessageEvent(6107));
                }
                // 密码 状态码1
                else if (result.getStatus().equals("1")) {
                    // Status 1 asks for the payment password; the order goes back through
                    // checkSellAndSubmit with the one entered, so the shop status is checked again.
                    payPwdDialog = new InputDialog(EatJoinAty.this, getString(R.string.str_apply_pws), result.getMsg(), new InputDialog.InputListener() {
                        @Override
                        public void onConfirm(String content) {
                            payPwdDialog.dismiss();
                            checkSellAndSubmit(content);
                        }

                        @Override
                        public void onConcel() {
                            payPwdDialog.dismiss();
                        }
                    });
                    payPwdDialog.show();
                }// 状态码6
                else if (result.getStatus().equals("6")) {
                    // Status 6 also clears the offline timestamp, but payment continues in the pay
                    // popup with the returned order ids.
                    if (SpUtils.getLong(EatJoinAty.this, shopId, 0L) > 0) {
                        SpUtils.putLong(EatJoinAty.this, shopId, 0l);
                    }
                    final String[] orderIds = JSON.parseObject(JSON.toJSONString(result.getData()), String[].class);
                    showPayPop(orderIds);
                }// 提示 状态码2
                else if (result.getStatus().equals("2")) {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                    // Status 2 posts 6109 before closing, unlike the other failure branches.
                    EventBus.getDefault().post(new MessageEvent(6109));
                    finish();
                }// 提示刷新token 状态码5
                else if (result.getStatus().equals("5")) {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                    // Statuses 4 and 5 both reload the pre-order and the token, and the screen
                    // stays open for another try.
                    loadPreOrder();
                    loadToken();
                }// 提示刷新购物车 状态码4
                else if (result.getStatus().equals("4")) {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                    loadPreOrder();
                    loadToken();
                }// 提示 状态码other
                else {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                    finish();
                }
            }
        });
    }

    /**
     * 支付窗  when status==6
     *
     * @param orderIds
     */
    public void showPayPop(final String[] orderIds) {
        // The amount shown in the popup is copied from the payable text, so it matches what
        // refreshPayAmount last displayed.
        payPop = new SelectPayWayPopup(this, tvNeedPay.getText().toString(), orderIds, 4);
        payPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.backgroundAlpha(EatJoinAty.this, 1.0f);
                // Closing the popup in any way posts 6107 and 6404 and finishes the activity,
                // whether or not payment went through.
                EventBus.getDefault().post(new MessageEvent(6107));
                EventBus.getDefault().post(new MessageEvent(6404));
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        // The popup is anchored at the bottom of the root layout, and the window is dimmed to 0.6
        // until onDismiss restores 1.0.
        payPop.showAtLocation((View) $(R.id.lin_main), Gravity.BOTTOM, 0, 0);
        CommonUtils.backgroundAlpha(EatJoinAty.this, 0.6f);
    }

    @OnClick({R.id.img_scanner, R.id.lin_dsihes, R.id.tv_view_root, R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                checkShopSell();
                break;
            case R.id.img_scanner:
                Intent intent = new Intent(EatJoinAty.this, ZxingScannerAty.class);
                // 7108 tells the scanner which event code to post, and onMainEventBus handles that
                // code.
                intent.putExtra("eventReturn", 7108);
                startActivity(intent);
                break;
            case R.id.lin_dsihes:
                Intent dishesIntent = new Intent(EatJoinAty.this, EatJoinDishListAty.class);
                // The whole pre-order goes to the dish list; this needs preOrderInfo to have
                // loaded, otherwise null is passed.
                dishesIntent.putExtra("ORDER_SHOP_INFO", preOrderInfo);
                dishesIntent.putExtra("ORDER_TYPE", 0);//菜品不可变更点击跳转
                startActivity(dishesIntent);
                break;
            case R.id.tv_view_root:
                AgreementDialog agreementDialog = new AgreementDialog(EatJoinAty.this, new AgreementDialog.OnAgreeListener() {
                    @Override
                    public void onAgree() {
                        cbAgree.setChecked(true);
                        SpUtils.putBoolean(getApplicationContext(), "efunRoot", true);
                    }
                });
                agreementDialog.show();
                break;
        }
    }

    /**
     * Makes the no-refund notice appear only on the first confirm; later confirms go straight to
     * the agreement check.
     */
    private boolean rootAlertShown = false;//购买规则是否弹出

    private void checkRootAndPay() {
        // Both the stored flag and the checkbox must be set; otherwise accepting the agreement
        // sets both and then submits.
        if (SpUtils.getBoolean(getApplicationContext(), "efunRoot") && cbAgree.isChecked()) {
            checkSellAndSubmit("");
        } else {
            AgreementDialog dialog = new AgreementDialog(EatJoinAty.this, new AgreementDialog.OnAgreeListener() {
                @Override
                public void onAgree() {
                    cbAgree.setChecked(true);
                    SpUtils.putBoolean(getApplicationContext(), "efunRoot", true);
                    checkSellAndSubmit("");
                }
            });
            dialog.show();
        }
    }

    //弹出购买规则对话框
    private void showRefundNotice() {
        // After the first time the flag stays true, since it is only ever flipped from false.
        if (rootAlertShown) {
            checkRootAndPay();
        } else {
            rootAlertShown = !rootAlertShown;
            // The notice shows the order's expiry time, or 2 hours when it is missing; confirming
            // and cancelling both continue to checkRootAndPay.
            CommonUtils.showAlertDialogOneBtEatNoCancel(this, String.format(getString(R.string.efun_buy_no_refund), preOrderInfo == null ? "2小时" : (TextUtils.isEmpty(preOrderInfo.getExpireTime()) ? "2小时" : preOrderInfo.getExpireTime())), getString(R.string.i_got_it), new CommonUtils.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    checkRootAndPay();
                }

                @Override
                public void onCancel() {
                    checkRootAndPay();
                }
            });
        }
    }

    /**
     * 提交订单之前检测店铺状态
     */
    private void checkShopSell() {
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("isSell", 1);
        RequestHelper.postFormData(EatJoinAty.this, EatUrls.EatOrderUrls.checkShopStatus, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if ("0".equals(result.getStatus())) {
                    showRefundNotice();
                } else {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                    // Only shop statuses 11 and 12 post 6107 and close the screen; any other
                    // non-zero status just shows its message.
                    if ("11".equals(result.getStatus()) || "12".equals(result.getStatus())) {
                        EventBus.getDefault().post(new MessageEvent(6107));
                        finish();
                    }
                }
            }
        });
    }


    /**
     * 提交订单之前检测店铺状态
     *
     * @param payPwd 支付密码
     */
    private void checkSellAndSubmit(final String payPwd) {
        // The shop status is checked a second time right before submitting, because the agreement
        // dialog or the password prompt may have waited on the user.
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("isSell", 1);
        RequestHelper.postFormData(EatJoinAty.this, EatUrls.EatOrderUrls.checkShopStatus, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if ("0".equals(result.getStatus())) {
                    submitOrder(payPwd);
                } else {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                    if ("11".equals(result.getStatus()) || "12".equals(result.getStatus())) {
                        EventBus.getDefault().post(new MessageEvent(6107));
                        finish();
                    }
                }
            }
        });
    }

    /**
     * 下单成功后跳转之前的查询
     *
     * @param orderIds
     */
    private void queryJoinSucceedInfo(String[] orderIds, ObjectDatasListener listener) {
        Map<String, Object> map = new HashMap<>();
        // The ids array is put in the map as it is; how it is encoded is left to RequestHelper.
        map.put("orderIds", orderIds);
        RequestHelper.postFormData(this, EatUrls.EatJoinUrls.joinSucceedInfo, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if ("0".equals(result.getStatus())) {
                    JoinEatSucceedInfo info = JSON.parseObject(JSON.toJSONString(result.getData()), JoinEatSucceedInfo.class);
                    // Nothing happens on a non-zero status or a null listener, so on failure the
                    // buyer stays on this screen.
                    if (null != listener) {
                        listener.onObjectDatas(info);
                    }
                }
            }
        });
    }
}
