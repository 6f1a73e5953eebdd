/*
 * Shows the products of one order package named by the "packId" extra: each resume reloads them
 * from the server, and the screen is laid out from the returned list type and order status.
 * loadOrderInfo parses the response into productInfo and calls updateView. updateView sets
 * visibilities and texts, then builds a fresh adapter. The clickable views wired in init go
 * through checkShopStatus first, then on to the pay popup, the buy flow, a prize claim or an order
 * cancel. Each request kind keeps its own PostRequestTask field, and each sender cancels the
 * stored task before sending a new one. EventBus messages, received once onCreate registers this
 * activity, either close the screen or replace it with the product detail screen.
 */
package com.valnotia.efun.efuneat.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.activity.buy.EatBuyAty;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.efunplus.activity.pay.PlusPayRemainAty;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ListViewHeightUtils;
import com.valnotia.efun.views.SelectPayWayPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 产品列表
 */
public class ProductListAty extends BaseAty implements View.OnClickListener {

    @BindView(R.id.lv_product)
    ListView listView;
    @BindView(R.id.layout_return_money)
    LinearLayout layoutRetrunMoney;
    @BindView(R.id.layout_return_integral)
    LinearLayout layoutIntegraL;
    /**
     * Rebuilt by every showPayPop call; onResume dismisses it if it is still showing.
     */
    private SelectPayWayPopup payPopup;

    /**
     * Package id taken from the launching intent. loadOrderInfo, hasInvalidProduct and cancelOrder
     * send it, and the 7408 handler passes it on to the detail screen.
     */
    private String packId;
    /**
     * Pending claim request; luckOrder cancels it before storing a new one.
     */
    private PostRequestTask luckOrderCall;

    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_pro_buy)
    TextView tvBuy;
    @BindView(R.id.tv_product_play)
    TextView tvPlay;
    @BindView(R.id.tv_pro_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pruduct_money)
    TextView tvProductMoney;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_use_money)
    TextView tvUseMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_cost_msg)
    TextView tvCostMsg;
    @BindView(R.id.tv_cost_pre)
    TextView tvCostPre;
    @BindView(R.id.tv_issue)
    TextView tvIssue;
    @BindView(R.id.layout_product_bottom)
    LinearLayout llBottom;
    @BindView(R.id.layout_product_bottom_iss)
    LinearLayout llBottomIss;
    @BindView(R.id.ll_botton_item)
    LinearLayout llBottonItem;
    @BindView(R.id.layout_product_time)
    LinearLayout layoutTime;
    @BindView(R.id.img_close_out)
    ImageView imgCloseout;

    @BindView(R.id.take_publis_red)
    TextView tvTakeRead;

    @BindView(R.id.layout_publis_red)
    LinearLayout layoutPublisred;

    @BindView(R.id.tv_use_money_iss)
    TextView tvMoneyIss;

    @BindView(R.id.tv_need_play)
    TextView tvNeedPlay;
    @BindView(R.id.tv_money_cancel)
    TextView tvMoneyCancel;
    @BindView(R.id.tv_return_integral)
    TextView tvReturnIntegral;
    @BindView(R.id.tv_return_cash)
    TextView tvReturnCash;
    @BindView(R.id.layout_product_model_one)
    LinearLayout layoutMonelOne;
    @BindView(R.id.layout_product_item)
    LinearLayout layoutItem;
    /**
     * Set in onCreateOptionsMenu. updateView writes the order's total count into its title and
     * skips that step while the field is still null.
     */
    private MenuItem searchMenuItem;
    /**
     * Replaced by a new instance on every updateView. The clear-and-notify blocks act on whichever
     * adapter is current at the time.
     */
    EatProductListAdapter adapter;
    /**
     * Replaced only when a load returns status "0" with non-null data, so after a failed reload it
     * still holds the previous order.
     */
    private EatOrderProductInfo productInfo;
    /**
     * One handle per request kind. Each sender cancels and clears its own stored task before
     * keeping the new one.
     */
    private PostRequestTask orderInfoCall;
    private PostRequestTask cancelOrderCall;
    private PostRequestTask checkShopCall;
    private PostRequestTask invalidCheckCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves packId null. The catch only sets "" when reading the intent
        // throws.
        try {
            packId = getIntent().getStringExtra("packId");
        } catch (Exception e) {
            packId = "";
        }
        if (productInfo != null) {
            if (productInfo.getProductList() != null && productInfo.getProductList().size() > 0) {
                productInfo.getProductList().clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        setContentView(R.layout.aty_eat_order_product_list);
        // Registers for onMainEventBus. This includes the 7408 event that updateView posts itself.
        EventBus.getDefault().register(this);
    }

    @Override
    public void init() {
        // All five listeners go to the one onClick, which tells the views apart by id.
        tvDiscount.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        tvPlay.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvTakeRead.setOnClickListener(this);
    }

    /**
     * Runs on the main thread. Codes 3437 and 6107 only finish this screen. 7408 opens
     * EatProductDeatilAty for the same packId, then finishes this screen. onBackPressed posts
     * 6107, and updateView posts 7408.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            case 3437:
                finish();
                break;
            case 6107:
                finish();
                break;
            case 7408:
                Intent intent = new Intent(this, EatProductDeatilAty.class);
                intent.putExtra("packId", packId);
                startActivity(intent);
                finish();
                // Called after startActivity and finish, so the slide-in/slide-out pair applies to
                // this switch.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the old rows and reloads on every resume. Coming back from payment, buying or the
        // discount page therefore shows the current server state.
        if (productInfo != null) {
            if (productInfo.getProductList() != null && productInfo.getProductList().size() > 0) {
                productInfo.getProductList().clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        loadOrderInfo();
        // A pay popup left open when the screen was left is closed. Its dismiss listener restores
        // full background alpha.
        if (payPopup != null && payPopup.isShowing()) {
            payPopup.dismiss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_eat_detail, menu);
        searchMenuItem = menu.findItem(R.id.action_search);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home (up) button takes the onBackPressed path, so it posts the same two events
            // before finishing.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 根据列表类型和订单状态刷新界面
     */
    private void updateView() {
        // Resets only the refund block, the cost label and the currency prefix. Other visibilities
        // set by an earlier call, such as layoutTime, llBottom or imgCloseout, keep their last
        // state across reloads.
        layoutMonelOne.setVisibility(View.GONE);
        tvCostMsg.setText(R.string.efun_eat_play_nomey_msg);
        tvCostPre.setText("¥");

        // List type 1 is laid out by order status. Status 0 shows the full amount breakdown with
        // the bottom bar. Status 1 shows issue and lottery time, switches to the online-payment
        // label and hides the bottom bar. Status 7 replaces the item layout with the refund layout
        // and shows the canceled stamp. Any other status leaves only the bottom bar visible.
        if (1 == productInfo.getProductListType()) {
            llBottom.setVisibility(View.VISIBLE);
            if (searchMenuItem != null) {
                searchMenuItem.setTitle(String.format(getString(R.string.eat_product_detail), productInfo.getEfunOrder().getTotalCount()));
            }
            switch (productInfo.getEfunOrder().getStatus()) {
                case 0:
                    tvProductMoney.setText("¥" + CommonUtils.priceFormat(productInfo.getEfunOrder().getTotal()));
                    tvIntegral.setText(CommonUtils.priceFormat(productInfo.getEfunOrder().getUseIntegral()));
                    tvCash.setText("-¥" + CommonUtils.priceFormat(productInfo.getEfunOrder().getCash()));
                    tvCost.setText(CommonUtils.priceFormat(productInfo.getEfunOrder().getCost()));//实付款
                    tvUseMoney.setText(CommonUtils.priceFormat(productInfo.getEfunOrder().getCost()));//实付了钱
                    break;
                case 1:
                    layoutTime.setVisibility(View.VISIBLE);
                    tvIssue.setText("第" + productInfo.getEfunOrder().getEfunId() + "期");
                    tvTime.setText("揭晓时间:" + productInfo.getEfunOrder().getLotteryTime());
                    tvCostMsg.setText("在线支付");
                    tvCostPre.setText("-¥");

                    tvProductMoney.setText("¥" + CommonUtils.priceFormat(productInfo.getEfunOrder().getTotal()));
                    tvCash.setText("-¥" + CommonUtils.priceFormat(productInfo.getEfunOrder().getCash()));
                    tvCost.setText(CommonUtils.priceFormat(productInfo.getEfunOrder().getCost()));//实付款
                    llBottom.setVisibility(View.GONE);
                    break;
                case 7:
                    layoutItem.setVisibility(View.GONE);
                    layoutMonelOne.setVisibility(View.VISIBLE);
                    // Each refund row is made visible only when its amount is above zero. A zero
                    // amount leaves the row in its earlier state.
                    if (productInfo.getEfunOrder().getRefundCash() > 0.0) {
                        layoutRetrunMoney.setVisibility(View.VISIBLE);
                        tvReturnCash.setText("¥" + CommonUtils.priceFormat(productInfo.getEfunOrder().getRefundCash()));
                    }
                    if (productInfo.getEfunOrder().getRefundIntegral() > 0.0) {
                        layoutIntegraL.setVisibility(View.VISIBLE);
                        tvReturnIntegral.setText("¥" + CommonUtils.priceFormat(productInfo.getEfunOrder().getRefundIntegral()));
                    }

                    tvProductMoney.setText("¥" + CommonUtils.priceFormat(productInfo.getEfunOrder().getTotal()));
                    tvIntegral.setText(CommonUtils.priceFormat(productInfo.getEfunOrder().getUseIntegral()));
                    tvCash.setText("-¥" + CommonUtils.priceFormat(productInfo.getEfunOrder().getCash()));
                    tvCost.setText(CommonUtils.priceFormat(productInfo.getEfunOrder().getCost()));//实付款
                    tvUseMoney.setText(CommonUtils.priceFormat(productInfo.getEfunOrder().getCost()));//实付了钱
                    llBottom.setVisibility(View.GONE);
                    imgCloseout.setVisibility(View.VISIBLE);
                    imgCloseout.setBackgroundResource(R.mipmap.canceled);
                    break;
            }

        } else if (2 == productInfo.getProductListType()) {
            if (searchMenuItem != null) {
                searchMenuItem.setTitle(String.format(getString(R.string.eat_product_detail), productInfo.getEfunOrder().getTotalCount()));
            }
            layoutTime.setVisibility(View.VISIBLE);
            tvIssue.setText("第" + productInfo.getEfunOrder().getEfunId() + "期");
            tvTime.setText("揭晓时间:" + productInfo.getEfunOrder().getLotteryTime());
            layoutItem.setVisibility(View.GONE);
            if (1 == productInfo.getEfunOrder().getIsAllTurnover()) {
                llBottomIss.setVisibility(View.VISIBLE);
            } else {
                llBottomIss.setVisibility(View.GONE);
            }
            switch (productInfo.getEfunOrder().getCanCancel()) {
                case 0:
                    // Paid amount and original price are filled in only when the order is fully
                    // turned over.
                    if (productInfo.getEfunOrder().getIsAllTurnover() == 1) {
                        llBottonItem.setVisibility(View.VISIBLE);
                        tvMoneyIss.setText(CommonUtils.priceFormat(productInfo.getEfunOrder().getCost()));//实付了钱
                        tvNeedPlay.setText(CommonUtils.priceFormat(productInfo.getEfunOrder().getPrice()));//原价
                    }
                    tvCancel.setVisibility(View.GONE);
                    tvBuy.setVisibility(View.VISIBLE);
                    llBottomIss.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    tvBuy.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.VISIBLE);
                    llBottomIss.setVisibility(View.VISIBLE);
                    break;
            }

            // Status 7 overrides the bottom bar set above: it hides the bar and shows the refund
            // text. That amount comes from Double.valueOf(getRefundStr()), which throws on a null
            // or non-numeric string.
            switch (productInfo.getEfunOrder().getStatus()) {
                case 7:
                    imgCloseout.setVisibility(View.VISIBLE);
                    imgCloseout.setBackgroundResource(R.mipmap.canceled);
                    llBottomIss.setVisibility(View.GONE);
                    tvMoneyCancel.setVisibility(View.VISIBLE);
                    tvMoneyCancel.setText("商家已失效，退款金额：¥" + CommonUtils.priceFormat(Double.valueOf(productInfo.getEfunOrder().getRefundStr())));
                    break;
            }
            // A batch-button flag of 1 puts the discount button where the buy button was, even
            // when canCancel showed it.
            if (productInfo.getShowBatchBtn() == 1) {
                tvDiscount.setVisibility(View.VISIBLE);
                tvBuy.setVisibility(View.GONE);
            } else {
                tvDiscount.setVisibility(View.GONE);
            }

        } else {
            // Any other list type posts 7408, which the subscriber turns into a switch to the
            // detail screen. The shared steps below still run in this call.
            EventBus.getDefault().post(new MessageEvent(7408));
        }

        // Styling applies to every list type. A fully turned over order gets the green shape with
        // white text; otherwise the button uses the collect-button shape and the routine color.
        if (1 == productInfo.getEfunOrder().getIsAllTurnover()) {
            tvBuy.setBackground(getResources().getDrawable(
                    R.drawable.shape_eat_order_grean));
            tvBuy.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvBuy.setBackground(getResources().getDrawable(
                    R.drawable.shape_goods_collect_btn));
            tvBuy.setTextColor(getResources().getColor(R.color.colorRoutine));
        }

        // The label follows isAllLottery, the same flag onClick uses to choose luckOrder over the
        // buy flow.
        if (productInfo.getEfunOrder().isAllLottery()) {
            tvBuy.setText("领取");
        } else {
            tvBuy.setText("下单");
        }
        tvShopName.setText(productInfo.getShop().getShopName());
        // An expired order gets the close-out stamp and loses the issue bottom bar. Status 7 is
        // excluded so its canceled stamp is kept.
        if (productInfo.getEfunOrder().getExpire() == 1 && productInfo.getEfunOrder().getStatus() != 7) {
            imgCloseout.setVisibility(View.VISIBLE);
            imgCloseout.setBackgroundResource(R.mipmap.close_out_bq);
            llBottomIss.setVisibility(View.GONE);
        }

        // The adapter gets the list type, status, expiry and shop-problem flag with the rows.
        // ListViewHeightUtils then sets the ListView height from its children.
        adapter = new EatProductListAdapter(this, productInfo.getProductListType(), productInfo.getEfunOrder().getStatus(), productInfo.getProductList(), productInfo.getEfunOrder().getExpire(), productInfo.getShopHasProblem());
        listView.setAdapter(adapter);
        ListViewHeightUtils.setListViewHeightBasedOnChildren(listView);
    }

    /**
     * Kept in a field because the dialog's two button listeners are created before it is assigned,
     * and they dismiss it through this field.
     */
    public Dialog cancelDialog;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Pay asks checkShopStatus with isSell 1. Status "0" goes on to the invalid-product
            // check and from there to the pay popup. Any other status finishes the screen once the
            // server message has been shown.
            case R.id.tv_product_play:
                checkShopStatus(productInfo.getShop().getShopId(), 1, new ObjectDatasListener() {
                    @Override
                    public void onObjectDatas(Object data) {
                        if ("0".equals((String) data)) {
                            hasInvalidProduct();
                        } else {
                            finish();
                        }
                    }
                });
                break;
            // The red-packet link and the discount button both open the same batch discount page.
            case R.id.take_publis_red:
                openDiscountPage();
                break;
            case R.id.tv_discount:
                openDiscountPage();
                break;
            case R.id.tv_pro_buy:
                // Buy asks checkShopStatus with isSell 0. On "0": if isAllLottery is true the
                // prize is claimed; else an order that is not fully turned over (0) gets only an
                // alert; else goBuy opens the purchase flow. Any other status finishes the screen.
                checkShopStatus(productInfo.getShop().getShopId(), 0, new ObjectDatasListener() {
                    @Override
                    public void onObjectDatas(Object data) {
                        if ("0".equals((String) data)) {
                            if (productInfo.getEfunOrder().isAllLottery()) {
                                requestLuckOrder(productInfo);
                            } else if (productInfo.getEfunOrder().getIsAllTurnover() == 0) {
                                CommonUtils.showAlerProducttDialogOneBt(ProductListAty.this);
                            } else {
                                goBuy();
                            }
                        } else {
                            finish();
                        }
                    }
                });
                break;
            case R.id.tv_pro_cancel:
                // Cancel asks for confirmation first. Confirm dismisses the dialog and sends
                // cancelOrder with the current packId; the other button only dismisses.
                cancelDialog = CommonUtils.getAlertEatDialog(ProductListAty.this, R.string.order_cancel_tips_1, R.string.confirm, R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelDialog.dismiss();
                        cancelOrder(packId);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelDialog.dismiss();
                    }
                });
                cancelDialog.show();
                break;
        }
    }

    /**
     * 查询套餐订单是否有失败订单
     */
    public void hasInvalidProduct() {
        loadingDialog.show();
        Map<String, Object> newParams = new HashMap<>();
        newParams.put("token", BaseApplication.getInstance().token);
        newParams.put("packId", packId);
        if (invalidCheckCall != null) {
            invalidCheckCall.cancel(true);
            invalidCheckCall = null;
        }
        // Status "0" opens the pay popup in list mode (type 4). Any other status reloads through
        // onResume, which also closes an open popup, and shows the server message.
        invalidCheckCall = RequestHelper.postFormData(this, EatUrls.EatOrderUrls.hasInvalidProduct, newParams, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                if (result.getStatus().equals("0")) {
                    showPayPop(productInfo, 4);
                } else {
                    onResume();
                    CommonUtils.showToast(ProductListAty.this, result.getMsg());
                }
            }
        });
    }

    /**
     * 取消订单
     */
    public void cancelOrder(String efunOrderId) {
        loadingDialog.show();
        Map<String, Object> newParams = new HashMap<>();
        newParams.put("packId", efunOrderId);
        if (cancelOrderCall != null) {
            cancelOrderCall.cancel(true);
            cancelOrderCall = null;
        }
        // On success the old rows are cleared and the order is reloaded, so updateView draws the
        // state after cancelling. On failure only the message is shown and the old view stays.
        cancelOrderCall = RequestHelper.postFormData(this, EatUrls.EatOrderUrls.cancelInvalidOrder, newParams, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                if (result.getStatus().equals("0")) {
                    CommonUtils.showToast(ProductListAty.this, "取消成功");
                    if (productInfo != null) {
                        if (productInfo.getProductList() != null && productInfo.getProductList().size() > 0) {
                            productInfo.getProductList().clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    loadOrderInfo();
                } else {
                    CommonUtils.showToast(ProductListAty.this, result.getMsg());
                }
            }
        });
    }


    /**
     * 查询当前商家的状态
     */

    public void checkShopStatus(String shopId, int demand, ObjectDatasListener callback) {
        loadingDialog.show();
        Map<String, Object> newParams = new HashMap<>();
        newParams.put("shopId", shopId);
        // demand is sent as isSell: 1 for the pay path, 0 for the buy path.
        newParams.put("isSell", demand);
        if (checkShopCall != null) {
            checkShopCall.cancel(true);
            checkShopCall = null;
        }
        checkShopCall = RequestHelper.postFormData(this, EatUrls.EatOrderUrls.checkShopStatus, newParams, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                // A non-"0" status shows the server message here. The callback then receives the
                // raw status string for every response, so callers only decide the next step.
                if (!"0".equals(result.getStatus())) {
                    CommonUtils.showToast(ProductListAty.this, result.getMsg());
                }
                if (callback != null) {
                    callback.onObjectDatas(result.getStatus());
                }
            }
        });
    }


    /**
     * 弹出支付页面
     */
    public void showPayPop(EatOrderProductInfo info, int type) {
        // Only the difference between -1 and any other type matters; the value itself is not
        // forwarded. -1 pays the single id from getEfunOrderIds with last argument 4. Any other
        // type collects every row's efunOrderId and removes duplicates through a HashSet. It then
        // passes 4 for eat-type shops and 10 otherwise. Example: ids A, A, B give a two-element
        // array in HashSet order, not list order.
        if (type != -1) {
            List<String> orderId = new ArrayList<>();
            Set<String> ids = new HashSet<>();
            for (int i = 0; i < info.getProductList().size(); i++) {
                orderId.add(productInfo.getProductList().get(i).getEfunOrderId());
            }
            ids.addAll(orderId);//去除id重复
            orderId.clear();

            orderId.addAll(ids);
            ids.clear();
            String[] efunOrderIds = orderId.toArray(new String[orderId.size()]);
            if (CommonUtils.isShopType_Eat(info.getShopType())) {
                payPopup = new SelectPayWayPopup(this, CommonUtils.priceFormat(info.getEfunOrder().getCost()), efunOrderIds, "", 4);
            } else {
                payPopup = new SelectPayWayPopup(this, CommonUtils.priceFormat(info.getEfunOrder().getCost()), efunOrderIds, "", 10);
            }
        } else {
            String[] efunOrderIds = {info.getEfunOrderIds()};
            payPopup = new SelectPayWayPopup(this, CommonUtils.priceFormat(info.getEfunOrder().getCost()), efunOrderIds, "", 4);
        }
        // The background is dimmed to 0.6 when the popup is shown, and this listener restores it
        // to 1 on dismiss, so the two calls must stay paired.
        payPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.backgroundAlpha(ProductListAty.this, 1f);
            }
        });
        // The popup is anchored at the bottom of the lin_main view.
        View v = findViewById(R.id.lin_main);
        payPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        CommonUtils.backgroundAlpha(this, 0.6f);
    }

    private void requestLuckOrder(EatOrderProductInfo info) {
        // Thin wrapper; the buy path reaches luckOrder through here.
        luckOrder(info);
    }

    private void goBuy() {
        // Shop types above 2 go to PlusPayRemainAty with the package id. Otherwise the rows are
        // split by discount type: type 2 rows add their efunOrderId to ORDER_LOTTERY_IDS, and all
        // other rows add their efunOrderDetailId to ORDER_IDS. An empty group leaves its extra
        // unset. Example: discount types 2, 1, 1 give one lottery id and two order ids. The local
        // list named packId shadows the field.
        if (productInfo.getShopType() > 2) {
            Intent intent = new Intent(this, PlusPayRemainAty.class);
            intent.putExtra("packId", productInfo.getPackId());
            startActivity(intent);
        } else {
            List<String> packId = new ArrayList<>();
            List<String> orderId = new ArrayList<>();
            for (int i = 0; i < productInfo.getProductList().size(); i++) {
                EatListProductInfo obj = productInfo.getProductList().get(i);
                if (2 == obj.getDiscountType()) {
                    packId.add(obj.getEfunOrderId());
                } else {
                    orderId.add(obj.getEfunOrderDetailId());
                }
            }
            Intent intent = new Intent(this, EatBuyAty.class);
            if (orderId.size() > 0) {
                String[] orderIds = orderId.toArray(new String[orderId.size()]);
                intent.putExtra("ORDER_IDS", orderIds);
            }
            if (packId.size() > 0) {
                String[] packIds = packId.toArray(new String[packId.size()]);
                intent.putExtra("ORDER_LOTTERY_IDS", packIds);
            }
            startActivity(intent);
        }
    }

    /**
     * 抽奖领取
     */
    public void luckOrder(final EatOrderProductInfo info) {
        loadingDialog.show();
        Map<String, Object> newParams = new HashMap<>();
        newParams.put("token", BaseApplication.getInstance().token);
        newParams.put("efunPickId", info.getPackId());
        if (luckOrderCall != null) {
            luckOrderCall.cancel(true);
            luckOrderCall = null;
        }
        // The package id is sent as efunPickId. Any status other than "2" opens the detail screen
        // for this package and finishes this one. The server message is shown in every case.
        luckOrderCall = RequestHelper.postFormData(this, EatUrls.EatOrderUrls.claimPrize, newParams, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                if (!result.getStatus().equals("2")) {
                    Intent intent = new Intent(ProductListAty.this, EatProductDeatilAty.class);
                    intent.putExtra("packId", info.getPackId());
                    startActivity(intent);
                    finish();
                }
                CommonUtils.showToast(ProductListAty.this, result.getMsg());
            }
        });
    }

    /**
     * 打开批量折扣页
     */
    private void openDiscountPage() {
        // Does nothing before the first successful load. Otherwise it opens the batch discount web
        // page on the configured server, with packId as the query parameter and the title bar
        // hidden.
        if (productInfo != null) {
            Intent intent = new Intent(ProductListAty.this, WebViewHomeAty.class);
            intent.putExtra("isShowTitleBar", false);
            intent.putExtra("url", AppConfig.getServer() + "user/efun/efunDiscountForBatch?packId=" + productInfo.getPackId());
            startActivity(intent);
        }

    }

    /**
     * 加载订单信息
     */
    private void loadOrderInfo() {
        loadingDialog.show();
        Map<String, Object> newParams = new HashMap<>();
        newParams.put("packId", packId);
        // Any earlier load is cancelled before the new one is sent.
        if (orderInfoCall != null) {
            orderInfoCall.cancel(true);
            orderInfoCall = null;
        }
        orderInfoCall = RequestHelper.postFormData(this, EatUrls.EatOrderUrls.efunEatProductList, newParams, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // The loading dialog is shared by every request on this screen, so it is checked
                // before dismissing.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The generic data is written to a JSON string and parsed again to get a typed
                // EatOrderProductInfo. When the status is not "0" or the data is empty, productInfo
                // keeps its last value and the view keeps its last state.
                EatOrderProductInfo info = "0".equals(result.getStatus())
                        ? JSON.parseObject(JSON.toJSONString(result.getData()), EatOrderProductInfo.class) : null;
                if (info != null) {
                    productInfo = info;
                    updateView();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Posts 6107 and 6404, then finishes. 6107 also reaches this activity's own subscriber,
        // which calls finish again.
        EventBus.getDefault().post(new MessageEvent(6107));
        EventBus.getDefault().post(new MessageEvent(6404));
        finish();
    }
}
