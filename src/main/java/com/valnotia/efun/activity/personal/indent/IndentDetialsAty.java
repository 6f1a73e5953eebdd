/*
 * Shows one order's details for the signed-in user and offers the actions that fit its state: pay,
 * cancel, confirm receipt, refund, return, send back, tracking, comments and pickup codes. Each
 * onResume posts two requests, one for the latest log entry keyed by orderNo and one for the order
 * (or return) detail keyed by orderId. Only a successful detail reply sets orderDetail and calls
 * showOrderDetail, which fills every text view and decides which buttons show. Cancel and receive
 * requests go through OrderActionTask, which closes the screen on success. The screen also closes
 * when certain EventBus codes arrive on the main thread.
 */
package com.valnotia.efun.activity.personal.indent;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.comment.CommentAty;
import com.valnotia.efun.activity.goods.GoodsCommentActivity;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.activity.store.StoreMainActivity;
import com.valnotia.efun.adapter.UserOrderitemAdapter;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseFragmentActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.IndentDetialsInfo;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.NormalOrderProduct;
import com.valnotia.efun.bean.UserOrder;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.ListViewHeightUtils;
import com.valnotia.efun.utils.LogUtils;
import com.valnotia.efun.utils.TimeUtils;
import com.valnotia.efun.views.MessageDialog;
import com.valnotia.efun.views.SelectPayWayPopup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndentDetialsAty extends BaseFragmentActivity implements View.OnClickListener {

    @BindView(R.id.tv_tab_back)
    TextView tvBack;
    @BindView(R.id.tv_tab_title)
    TextView title;
    @BindView(R.id.lin_indent_detials)
    RelativeLayout linIndentDetials;
    @BindView(R.id.tv_indent_detials_status)
    TextView tvStatus;
    @BindView(R.id.tv_indent_detials_status_tips)
    TextView tvStatusTips;
    @BindView(R.id.tv_indent_detials_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_indent_detials_order_contact)
    TextView tvIndentDetialsOrderContact;
    @BindView(R.id.tv_indent_detials_order_contact_mobile)
    TextView tvIndentDetialsOrderContactMobile;
    @BindView(R.id.tv_indent_detials_order_coupon)
    TextView tvIndentDetialsOrderCoupon;
    @BindView(R.id.tv_indent_detials_order_delivery_type)
    TextView tvDeliveryType;
    @BindView(R.id.tv_indent_detials_order_address)
    TextView tvAddress;
    @BindView(R.id.tv_indent_detials_shopname)
    TextView tvShopName;
    @BindView(R.id.abslv_indent_detials_item)
    ListView abslvItem;
    @BindView(R.id.hsv_indent_detials)
    HorizontalScrollView hsvIndentDetials;
    @BindView(R.id.tv_indent_detials_order_shipment)
    TextView tvShipment;
    @BindView(R.id.tv_indent_detials_order_online_payment)
    TextView tvOnlinePay;
    @BindView(R.id.tv_indent_detials_order_bonded)
    TextView tvBonded;
    @BindView(R.id.tv_indent_detials_order_cash)
    TextView tvCash;
    @BindView(R.id.tv_indent_detials_order_total)
    TextView tvTotal;
    @BindView(R.id.tv_indent_detials_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_indent_detials_order_msg)
    TextView tvOrderMsg;
    @BindView(R.id.lin_indent_detials_record)
    LinearLayout linIndentDetialsRecord;
    @BindView(R.id.scrollview_container)
    ScrollView scrollviewContainer;
    @BindView(R.id.lin_userorder_item_bt_container)
    LinearLayout linBtContainer;
    @BindView(R.id.btn_userorder_item_refund)
    Button btRefund;
    @BindView(R.id.btn_userorder_item_cancel)
    Button btCancel;
    @BindView(R.id.btn_userorder_item_pay)
    Button btpay;
    @BindView(R.id.btn_userorder_item_take)
    Button btTake;
    @BindView(R.id.btn_userorder_item_apply_retun)
    Button btnReturn;
    @BindView(R.id.btn_userorder_item_logistics)
    Button btLogistics;
    @BindView(R.id.btn_userorder_item_comment)
    Button btComment;
    @BindView(R.id.btn_userorder_item_look_comments)
    Button btLookComment;
    @BindView(R.id.btn_userorder_item_sent_back)
    Button btSentBack;
    @BindView(R.id.btn_userorder_item_takeNo)
    Button btnUserorderItemTakeNo;
    @BindView(R.id.tv_userorder_oversell)
    TextView tvUserorderOversell;
    @BindView(R.id.tv_over_stock_tips)
    TextView tvOverStockTips;
    @BindView(R.id.lin_coupons)
    LinearLayout linCoupons;
    @BindView(R.id.lin_integral)
    LinearLayout linIntegral;
    @BindView(R.id.lin_address)
    LinearLayout linAddress;
    @BindView(R.id.lin_shipment)
    LinearLayout linShipment;
    @BindView(R.id.lin_delivery)
    LinearLayout linDelivery;
    @BindView(R.id.lin_indent_freight)
    LinearLayout linFreight;

    /**
     * Last detail parsed from a reply whose status was "0"; it stays null until then.
     * showOrderDetail, the click listeners it attaches, showPayPop, showTakingCode and
     * onBackPressed all read this field when they run, so a later refresh changes what an earlier
     * listener sees.
     */
    private IndentDetialsInfo orderDetail;
    /**
     * Order number from the intent, used as the key for the log, cancel, receive, refund, return,
     * comment, payment and change-record requests, while orderId is used for the detail lookup and
     * the send-back screen.
     */
    private String orderNo;
    /**
     * Defaults to 1 when the intent has no extra; 2 makes getOrderDetials ask for a return detail,
     * and openComment passes 1 for 1 and 2 for any other value.
     */
    private int orderType;
    private String[] orderStatusNames;
    private String[] orderStatusTips;
    private UserOrderitemAdapter itemAdapter;
    private String orderId;
    /**
     * Recreated on every showPayPop call; onResume dismisses whichever one is still open before
     * reloading.
     */
    SelectPayWayPopup payPopup;
    /**
     * Not read anywhere in this class.
     */
    private int placeholderCount = 0;
    private Dialog cancelPayDialog;
    @BindView(R.id.tv_can_balance)
    TextView tv_can_balance;
    @BindView(R.id.tv_indent_botton_money)
    TextView tvBottonMoney;
    @BindView(R.id.lin_botton_money)
    LinearLayout linBottomMoney;
    @BindView(R.id.tv_ten_percent_prepay)
    TextView tvTenPercentPrepay;
    /**
     * Defaults to 2. Channels 3 and 5 switch the shown amounts to the consign and need-pay figures
     * and hide refund and return buttons throughout showOrderDetail.
     */
    private int orderChannel;
    /**
     * Loaded in initViews and set as the pickup-code button label in the status 2 branches.
     */
    private String takeNoText;
    private int directBuy;//是否是立即购买，1 立即购买
    /**
     * Created on the first tap on the over-stock tip and reused for later taps.
     */
    private MessageDialog overStockDialog;

    /**
     * Reads all intent extras before any request is made, since onResume builds its requests from
     * these fields; missing extras fall back to orderType 1, DirectBuy 0 and orderChannel 2, and
     * missing strings stay null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_indent_detials);
        EventBus.getDefault().register(this);
        orderId = getIntent().getStringExtra("orderId");
        orderNo = getIntent().getStringExtra("orderNo");
        orderType = getIntent().getIntExtra("orderType", 1);
        directBuy = getIntent().getIntExtra("DirectBuy", 0);
        orderChannel = getIntent().getIntExtra("orderChannel", 2);
    }

    /**
     * Runs on every return to the screen, so the data reloads after a pay, refund or return screen
     * closes. The popup is dismissed first; its dismiss listener restores the window alpha set by
     * showPayPop. getOrderLog shows the loading dialog that the detail task later dismisses, so
     * the two calls go in this order.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (payPopup != null) {
            payPopup.dismiss();
        }
        getOrderLog();
        getOrderDetials();
    }

    /**
     * Delivered on the main thread because the activity registered itself in onCreate. Codes 233
     * and 319 both close the screen; any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            case 233:
                finish();
                break;
            case 319:
                finish();
                break;
        }
    }

    /**
     * Sets the static title, caches the pickup-code label and renders the over-stock tip from an
     * HTML string so its two spans get their own colors.
     */
    @Override
    protected void initViews() {
        title.setText(getString(R.string.order_detials));
        takeNoText = getResources().getString(R.string.take_no);
        tvOverStockTips.setText(Html.fromHtml("您购买的商品<font color=\"#dd4929\">超卖缺货</font>，商家可能无法给您正常发货。<font color=\"#0000FF\">什么是超卖？</font>"));
    }

    /**
     * Only back and the over-stock tip are wired here; the change-record row and every action
     * button get their listeners in showOrderDetail once data exists.
     */
    @Override
    protected void bindListeners() {
        tvBack.setOnClickListener(this);
        tvOverStockTips.setOnClickListener(this);
    }

    /**
     * Does nothing while orderDetail is null. Order status indexes both string arrays, so a status
     * outside either array leaves that view with its previous text. Later checks override earlier
     * ones: efunPlusType 2 replaces the status text, and the button section first hides
     * everything, then shows only what the status and delivery type allow.
     */
    private void showOrderDetail() {
        if (orderDetail != null) {
            orderStatusNames = getResources().getStringArray(R.array.order_status);
            orderStatusTips = getResources().getStringArray(R.array.order_status_tips);
            int deliveryType;
            // Guards the array index; for example status 9 with a nine-entry array skips the
            // assignment instead of throwing.
            if (orderDetail.getOrderStatus() >= 0 && orderDetail.getOrderStatus() < orderStatusNames.length)
                tvStatus.setText(orderStatusNames[orderDetail.getOrderStatus()]);
            if (orderDetail.getOrderStatus() >= 0 && orderDetail.getOrderStatus() < orderStatusTips.length) {
                String statusTip = orderStatusTips[orderDetail.getOrderStatus()];
                // Only status 0 treats its tip as a format string, filling it with the pay-till
                // time turned into text by TimeUtils.secondToHDS; statuses 5, 6 and 8 append the
                // return reason instead.
                if (orderDetail.getOrderStatus() == 0) {
                    statusTip = String.format(statusTip, TimeUtils.secondToHDS(orderDetail.getPayTillTime()));
                } else if (5 == orderDetail.getOrderStatus()) {
                    statusTip = statusTip + orderDetail.getReturnReason();
                } else if (6 == orderDetail.getOrderStatus()) {
                    statusTip = statusTip + orderDetail.getReturnReason();
                } else if (7 == orderDetail.getOrderStatus()) {
                    // Status 7 appends a fixed suffix per return status: 0 to 3 each have their
                    // own, and any other value, negative ones included, gets the default suffix.
                    switch (orderDetail.getReturnStatus()) {
                        case 0:
                            statusTip = statusTip + "申请中";
                            break;
                        case 1:
                            statusTip = statusTip + "等待买家寄回";
                            break;
                        case 2:
                            statusTip = statusTip + "等待卖家确认收货";
                            break;
                        case 3:
                            statusTip = statusTip + "退款成功(包括退换)";
                            break;
                        default:
                            statusTip = statusTip + "退款失败（包括退换)";
                            break;
                    }
                } else if (8 == orderDetail.getOrderStatus()) {
                    statusTip = statusTip + orderDetail.getReturnReason();
                }
                tvStatusTips.setText(statusTip);
            }
            // Runs after the status text is set so it can replace it; efunPlusType 2 also hides
            // the tip, address, shipment and delivery rows. These rows are only ever set to GONE
            // in this method, never back to VISIBLE.
            if (orderDetail.getEfunPlusType() == 2) {
                tvStatus.setText(getString(R.string.order_type_efun_eat));
                tvStatusTips.setVisibility(View.GONE);
                linAddress.setVisibility(View.GONE);
                linShipment.setVisibility(View.GONE);
                linDelivery.setVisibility(View.GONE);
            }

            if (directBuy == 1) {//立即购买
                linShipment.setVisibility(View.GONE);
            }
            tvOrderNumber.setText(orderDetail.getOrderNo());
            // specialOrder 1 blanks the contact name and hides the delivery, freight and integral
            // rows; the mobile number below is shown either way.
            if (orderDetail.getSpecialOrder() == 1) {
                tvIndentDetialsOrderContact.setText("");
                linDelivery.setVisibility(View.GONE);
                linFreight.setVisibility(View.GONE);
                linIntegral.setVisibility(View.GONE);
            } else
                tvIndentDetialsOrderContact.setText(orderDetail.getConcat());
            tvIndentDetialsOrderContactMobile.setText(orderDetail.getMobile());
            // Delivery type 2 shows the O2O address; any other type joins getPrvName, getCityName,
            // getAreaName and getAddress with no separator between them.
            if (2 == orderDetail.getDeliveryType()) {
                tvAddress.setText(orderDetail.getO2oAddress());
            } else {
                tvAddress.setText(orderDetail.getPrvName() + orderDetail.getCityName() + orderDetail.getAreaName() + orderDetail.getAddress());
            }
            tvShopName.setText(orderDetail.getTargetName());
            // Target type 4 turns off clicks on the shop name. Any other type opens
            // StoreMainActivity with the target id; the listener reads orderDetail at tap time.
            if (4 == orderDetail.getTargetType()) {
                tvShopName.setClickable(false);
            } else {
                tvShopName.setClickable(true);
                tvShopName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(IndentDetialsAty.this, StoreMainActivity.class);
                        intent.putExtra("STORE_ID", orderDetail.getTargetId());
                        startActivity(intent);
                    }
                });
            }
            deliveryType = orderDetail.getDeliveryType();
            // Delivery types start at 1 while UserOrder.getDeliveryType is given a zero-based
            // value, so type 1 is passed as 0 and type 5 as 4.
            tvDeliveryType.setText(UserOrder.getDeliveryType(this, deliveryType - 1));
            // A new adapter is built on each refresh from the current product list, purchase mode,
            // channel and consign total, replacing the old one.
            itemAdapter = new UserOrderitemAdapter(orderDetail.getProList(), directBuy,orderChannel,this,orderDetail.getConsignTotal());
            abslvItem.setAdapter(itemAdapter);
            abslvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes the same list the adapter was built from, so a tap on the
                    // third row opens the goods page for getProList().get(2).
                    NormalOrderProduct product = orderDetail.getProList().get(position);
                    Intent intent = new Intent();
                    intent.setClass(IndentDetialsAty.this, EfunGoodsAty.class);
                    intent.putExtra("PRODUCT_ID", product.getProId());
                    intent.putExtra("TURN_FROM", "订单详情");
                    startActivity(intent);
                }
            });
            // Has to follow setAdapter so the rows it measures exist; the container is then
            // scrolled back to the top after each refresh.
            ListViewHeightUtils.setListViewHeightBasedOnChildren(abslvItem);
            scrollviewContainer.smoothScrollTo(0, 0);
            // Channels 3 and 5 show consignTotal, consignCost, and needPay for both the online-pay
            // and bottom amounts. Other channels show total, the balance plus QuBi sum, and
            // willPay. Example: useBalance 10 and useQuBi 2.5 add up to 12.5, which is formatted
            // by priceFormat behind "-¥".
            if (orderChannel == 3 || orderChannel == 5) {
                tvTotal.setText("¥" + CommonUtils.priceFormat(orderDetail.getConsignTotal()));
            } else {
                tvTotal.setText("¥" + CommonUtils.priceFormat(orderDetail.getTotal()));
            }
            double useZfb = CommonUtils.add(orderDetail.getUseBalance(), orderDetail.getUseQuBi());
            if (orderChannel == 3 || orderChannel == 5) {
                tv_can_balance.setText("-¥" + CommonUtils.priceFormat(orderDetail.getConsignCost()));
            } else {
                tv_can_balance.setText("-¥" + CommonUtils.priceFormat(useZfb));
            }
            tvTenPercentPrepay.setText("- ¥" + CommonUtils.priceFormat(orderDetail.getPrePrice()));
            tvShipment.setText("¥" + CommonUtils.priceFormat(orderDetail.getFreight()));
            if (orderChannel == 3 || orderChannel == 5) {
                tvOnlinePay.setText("¥" + CommonUtils.priceFormat(orderDetail.getNeedPay()));
            } else {
                tvOnlinePay.setText("¥" + CommonUtils.priceFormat(orderDetail.getWillPay()));
            }
            if (orderChannel == 3 || orderChannel == 5) {
                tvBottonMoney.setText("¥" + CommonUtils.priceFormat(orderDetail.getNeedPay()));
            } else {
                tvBottonMoney.setText("¥" + CommonUtils.priceFormat(orderDetail.getWillPay()));
            }
            tvBonded.setText("- ¥" + CommonUtils.priceFormat(orderDetail.getIntegralDiscount()));
            tvCash.setText("- ¥" + CommonUtils.priceFormat(orderDetail.getCash()));
            tvIndentDetialsOrderCoupon.setText("- ¥" + CommonUtils.priceFormat(orderDetail.getCouponDiscount()));
            // The change-record row becomes clickable only once a detail has loaded.
            $(R.id.lin_indent_detials_record).setOnClickListener(this);
            // Every action button, the bottom amount and both over-sell notices start hidden while
            // the bar starts visible, so a refresh after a status change never keeps buttons from
            // the previous state; each branch below turns on only its own.
            btnReturn.setVisibility(View.GONE);
            btCancel.setVisibility(View.GONE);
            btTake.setVisibility(View.GONE);
            btComment.setVisibility(View.GONE);
            btLookComment.setVisibility(View.GONE);
            btLogistics.setVisibility(View.GONE);
            btpay.setVisibility(View.GONE);
            btRefund.setVisibility(View.GONE);
            btSentBack.setVisibility(View.GONE);
            btnUserorderItemTakeNo.setVisibility(View.GONE);
            linBottomMoney.setVisibility(View.GONE);
            tvOverStockTips.setVisibility(View.GONE);
            tvUserorderOversell.setVisibility(View.GONE);
            linBtContainer.setVisibility(View.VISIBLE);
            int orderStatus = orderDetail.getOrderStatus();
            // Status 0 shows the amount due with cancel and pay. Cancel asks for confirmation
            // before posting; pay opens the payment popup.
            if (orderStatus == 0) {
                linBottomMoney.setVisibility(View.VISIBLE);
                btCancel.setVisibility(View.VISIBLE);
                btpay.setVisibility(View.VISIBLE);
                btCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCancelConfirm();
                    }
                });
                btpay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPayPop();
                    }
                });
            } else if (orderStatus == 1) {
                if (2 == deliveryType) {
                    btnUserorderItemTakeNo.setVisibility(View.VISIBLE);
                    btnUserorderItemTakeNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showTakingCode(orderDetail.getTakingCode());
                        }
                    });
                } else {
                    if (orderDetail.getHasWin()==2
                            ||orderChannel==3
                            ||orderChannel==5) {
                        linBtContainer.setVisibility(View.GONE);
                    } else {
                        btRefund.setVisibility(View.VISIBLE);
                        btRefund.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(IndentDetialsAty.this, RefundAty.class);
                                intent.putExtra("orderId", orderNo);
                                startActivity(intent);
                            }
                        });
                    }
                }
                //是否是超卖 1，超卖
                if (orderDetail.getIsOverSell() == 1) {
                    tvOverStockTips.setVisibility(View.VISIBLE);
                    tvUserorderOversell.setVisibility(View.VISIBLE);
                    tvOverStockTips.setVisibility(View.VISIBLE);
                    btnUserorderItemTakeNo.setVisibility(View.GONE);
                    if(orderDetail.getHasWin()==2){
                        linBtContainer.setVisibility(View.GONE);
                    }else {
                        if(orderChannel==3
                                ||orderChannel==5 ){
                            btRefund.setVisibility(View.GONE);
                        }else {
                            btRefund.setVisibility(View.VISIBLE);
                            btRefund.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(IndentDetialsAty.this, RefundAty.class);
                                    intent.putExtra("orderId", orderNo);
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                }
            } else if (orderStatus == 2) {
                if (2 == deliveryType) {
                    btnUserorderItemTakeNo.setText(takeNoText);
                    // With over-sell set, the pickup-code button stays hidden from the reset above
                    // and only the notices show; otherwise the code button opens the code dialog.
                    if (orderDetail.getIsOverSell() == 1) {//是否是超卖 1，超卖
                        tvUserorderOversell.setVisibility(View.VISIBLE);
                        tvOverStockTips.setVisibility(View.VISIBLE);
                    } else {
                        btnUserorderItemTakeNo.setVisibility(View.VISIBLE);
                        btnUserorderItemTakeNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showTakingCode(orderDetail.getTakingCode());
                            }
                        });
                    }
                    // Refund follows the same rule as in status 1: none for hasWin 2 or channel 3
                    // or 5.
                    if (orderDetail.getHasWin() ==2){
                        btnReturn.setVisibility(View.GONE);
                        btRefund.setVisibility(View.GONE);
                    }else {
                        if(orderChannel==3
                                ||orderChannel==5 ){
                            btRefund.setVisibility(View.GONE);
                        }else {
                            btRefund.setVisibility(View.VISIBLE);
                            btRefund.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(IndentDetialsAty.this, RefundAty.class);
                                    intent.putExtra("orderId", orderNo);
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                } else if (orderDetail.getEfunPlusType() == 2) {
                    btnUserorderItemTakeNo.setVisibility(View.VISIBLE);
                    btnUserorderItemTakeNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showTakingCode(orderDetail.getTakingCode());
                        }
                    });
                    btnUserorderItemTakeNo.setText(takeNoText);
                } else if (5 == deliveryType) {
                    // Delivery type 5 offers the pickup code only when the detail carries a
                    // non-empty code, and always offers tracking.
                    if (!TextUtils.isEmpty(orderDetail.getTakingCode())) {
                        btnUserorderItemTakeNo.setVisibility(View.VISIBLE);
                        btnUserorderItemTakeNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showTakingCode(orderDetail.getTakingCode());
                            }
                        });
                        btnUserorderItemTakeNo.setText(takeNoText);
                    }
                    btLogistics.setVisibility(View.VISIBLE);
                    btLogistics.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            // Express id 65 or above opens LogisticsAty and lower ids open
                            // IndentLogisticsAty; this branch passes the detail's own order id.
                            if (orderDetail.getExpressId() >= 65) {
                                intent.setClass(IndentDetialsAty.this, LogisticsAty.class);
                            } else {
                                intent.setClass(IndentDetialsAty.this, IndentLogisticsAty.class);
                            }
                            intent.putExtra("orderId", orderDetail.getOrderId());
                            startActivity(intent);
                        }
                    });
                    // Return, not refund, is offered here; it is skipped for hasWin 2 and for
                    // channels 3 and 5, and carries orderNo and the purchase mode.
                    if (orderDetail.getHasWin() ==2){
                        btnReturn.setVisibility(View.GONE);
                        btRefund.setVisibility(View.GONE);
                    }else{
                        if(orderChannel==3
                                ||orderChannel==5 ){
                            btnReturn.setVisibility(View.GONE);
                        }else{
                            btnReturn.setVisibility(View.VISIBLE);
                            btnReturn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(IndentDetialsAty.this, ReturnAty.class);
                                    intent.putExtra("orderId", orderNo);
                                    intent.putExtra("DirectBuy", directBuy);
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                } else {
                    // Remaining delivery types get receipt confirmation, tracking and return.
                    // Unlike the other tracking buttons, this one passes orderNo as the order id
                    // extra.
                    btTake.setVisibility(View.VISIBLE);
                    btLogistics.setVisibility(View.VISIBLE);
                    btTake.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showReceiveConfirm(orderNo);
                        }
                    });
                    btLogistics.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            if (orderDetail.getExpressId() >= 65) {
                                intent.setClass(IndentDetialsAty.this, LogisticsAty.class);
                            } else {
                                intent.setClass(IndentDetialsAty.this, IndentLogisticsAty.class);
                            }
                            intent.putExtra("orderId", orderNo);
                            startActivity(intent);
                        }
                    });
                    if (orderDetail.getHasWin() ==2){
                        btnReturn.setVisibility(View.GONE);
                        btRefund.setVisibility(View.GONE);
                    }else{
                        if(orderChannel==3
                                ||orderChannel==5 ){
                            btnReturn.setVisibility(View.GONE);
                        }else{
                            btnReturn.setVisibility(View.VISIBLE);
                            btnReturn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(IndentDetialsAty.this, ReturnAty.class);
                                    intent.putExtra("orderId", orderNo);
                                    intent.putExtra("DirectBuy", directBuy);
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                }
            } else if (orderStatus == 4) {
                // Status 4 offers tracking only for delivery type 1 or 5 with showLogisticsBtn 1,
                // plus a button that views comments.
                if ((1 == deliveryType && orderDetail.getShowLogisticsBtn() == 1)
                        || (5 == deliveryType && orderDetail.getShowLogisticsBtn() == 1)) {
                    btLogistics.setVisibility(View.VISIBLE);
                    btLogistics.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            if (orderDetail.getExpressId() >= 65) {
                                intent.setClass(IndentDetialsAty.this, LogisticsAty.class);
                            } else {
                                intent.setClass(IndentDetialsAty.this, IndentLogisticsAty.class);
                            }
                            intent.putExtra("orderId", orderDetail.getOrderId());
                            startActivity(intent);
                        }
                    });
                } else {
                    btLogistics.setVisibility(View.GONE);
                }
                btLookComment.setVisibility(View.VISIBLE);
                btLookComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens comments for the first product only; with a null or empty list the
                        // tap does nothing.
                        List<NormalOrderProduct> proList = orderDetail.getProList();
                        if (proList != null && proList.size() > 0) {
                            Intent intent = new Intent(IndentDetialsAty.this, GoodsCommentActivity.class);
                            intent.putExtra("proId", proList.get(0).getProId());
                            startActivity(intent);
                        }
                    }
                });
            } else if (orderStatus == 3) {
                // Status 3 uses the same tracking rule as status 4 but offers writing a comment
                // through openComment.
                if ((1 == deliveryType && orderDetail.getShowLogisticsBtn() == 1)
                        || (5 == deliveryType && orderDetail.getShowLogisticsBtn() == 1)) {
                    btLogistics.setVisibility(View.VISIBLE);
                    btLogistics.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            if (orderDetail.getExpressId() >= 65) {
                                intent.setClass(IndentDetialsAty.this, LogisticsAty.class);
                            } else {
                                intent.setClass(IndentDetialsAty.this, IndentLogisticsAty.class);
                            }
                            intent.putExtra("orderId", orderDetail.getOrderId());
                            startActivity(intent);
                        }
                    });
                } else {
                    btLogistics.setVisibility(View.GONE);
                }
                btComment.setVisibility(View.VISIBLE);
                btComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openComment();
                    }
                });
            } else if (orderStatus == 7) {
                // Status 7 with return status 1 offers the send-back screen keyed by the intent's
                // orderId; with 2 it offers tracking; any other return status leaves the bar
                // visible with no buttons.
                if (1 == orderDetail.getReturnStatus()) {
                    btSentBack.setVisibility(View.VISIBLE);
                    btSentBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(IndentDetialsAty.this, SentBackAty.class);
                            intent.putExtra("orderId", orderId);
                            startActivity(intent);
                        }
                    });
                } else if (2 == orderDetail.getReturnStatus()) {
                    btLogistics.setVisibility(View.VISIBLE);
                    btLogistics.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            if (orderDetail.getExpressId() >= 65) {
                                intent.setClass(IndentDetialsAty.this, LogisticsAty.class);
                            } else {
                                intent.setClass(IndentDetialsAty.this, IndentLogisticsAty.class);
                            }
                            intent.putExtra("orderId", orderDetail.getOrderId());
                            startActivity(intent);
                        }
                    });
                }
            } else {
                // Any other status, such as 5, 6, 8 or a negative one, hides the whole button bar.
                linBtContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared by the comment button and a successful receipt confirmation. It passes orderNo under
     * the "orderId" key and reduces orderType to 1 or 2.
     */
    private void openComment() {
        Intent intent = new Intent(IndentDetialsAty.this, CommentAty.class);
        intent.putExtra("DirectBuy", directBuy);
        intent.putExtra("orderId", orderNo);
        if (1 == orderType) {
            intent.putExtra("orderType", 1);
        } else {
            intent.putExtra("orderType", 2);
        }
        startActivity(intent);
    }

    /**
     * Back here calls finish directly, so it skips the unpaid-order confirmation that
     * onBackPressed shows for the system back key.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_over_stock_tips:
                if (overStockDialog == null) {
                    overStockDialog = new MessageDialog(this, 1, null);
                }
                overStockDialog.show();
                break;
            case R.id.tv_tab_back:
                finish();
                break;
            case R.id.lin_indent_detials_record:
                Intent intent = new Intent(this, IndentUpdateRecordAty.class);
                intent.putExtra("orderId", orderNo);
                startActivity(intent);
                break;
            default:

                break;
        }
    }

    /**
     * Channels 3 and 5 pay needPay and others pay willPay; the amount is turned into a string by
     * concatenation, not priceFormat. The popup gets only this order number. The window dims to
     * 0.6 alpha while it shows and returns to 1.0 when it is dismissed.
     */
    public void showPayPop() {
        String willPay;
        if (orderChannel == 3 || orderChannel == 5){
            willPay=orderDetail.getNeedPay()+"";
        }else {
            willPay=orderDetail.getWillPay()+"";
        }
        payPopup = new SelectPayWayPopup(this,willPay, new String[]{orderNo});
        payPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.backgroundAlpha(IndentDetialsAty.this, 1.0f);
            }
        });
        payPopup.showAtLocation((View) $(R.id.lin_indent_detials), Gravity.CENTER, 0, 0);
        CommonUtils.backgroundAlpha(this, 0.6f);
    }

    /**
     * A new dialog is built on each tap. Its OK button is looked up by id in the dialog window and
     * given a listener that sends the cancel and then dismisses.
     */
    private void showCancelConfirm() {
        final Dialog dialog = CommonUtils.getDarkTextAlertDialog(this, R.string.order_cancel_tips, R.string.str_indent_ok, R.string.str_register_dialog_cancel, null, null);
        dialog.getWindow().findViewById(R.id.bt_alert_gialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The trailing true tells OrderActionTask this is a cancel, so success closes the screen
     * without opening the comment page.
     */
    public void cancelOrder() {
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("token", BaseApplication.getInstance().token);
        map.put("orderId", orderNo);
        map.put("dataFrom", "ANDROID");
        String url = AppConfig.getServer() + "userOrder/cancelOrder";
        new OrderActionTask(this).execute(url, map, true);
    }

    /**
     * The parameter is the orderNo passed by the receipt button, not the intent's orderId field.
     */
    private void showReceiveConfirm(final String orderId) {
        final Dialog dialog = CommonUtils.getAlertDialog(this, R.string.order_status_tips_get, R.string.receip_confirm, R.string.str_register_dialog_cancel, null, null);
        dialog.getWindow().findViewById(R.id.bt_alert_gialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receiveGoods(orderId);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The trailing false marks a receipt confirmation, so success opens the comment page and then
     * closes this screen.
     */
    private void receiveGoods(String orderId) {
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("token", BaseApplication.getInstance().token);
        map.put("orderId", orderId);
        map.put("dataFrom", "ANDROID");
        String url = AppConfig.getServer() + "userOrder/receiveGoods";
        new OrderActionTask(this).execute(url, map, false);
    }

    /**
     * orderType 2 requests a return detail, keyed by the intent's orderId sent as returnId; any
     * other type requests the order detail with the same value as orderId. No loading dialog is
     * shown here; the reply handler dismisses the one getOrderLog showed.
     */
    public void getOrderDetials() {
        String url;
        Map<String, String> map = new HashMap<>();
        map.put("token", BaseApplication.getInstance().token);
        if (2 == orderType) {
            url = AppConfig.getServer() + "userOrder/returnDetail";
            map.put("returnId", orderId);
        } else {
            url = AppConfig.getServer() + "userOrder/detail";
            map.put("orderId", orderId);
        }
        new OrderDetailTask(this).execute(url, map);
    }

    /**
     * Shows the loading dialog for the whole refresh; this task never dismisses it, which is left
     * to the detail task.
     */
    public void getOrderLog() {
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("token", BaseApplication.getInstance().token);
        String url = AppConfig.getServer() + "userOrder/logLast";
        map.put("orderId", orderNo);
        new OrderLogTask(this).execute(url, map);
    }

    /**
     * Fetches the newest change-log entry for the order and writes its time and content into the
     * record row.
     */
    public class OrderLogTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public OrderLogTask(Context context) {
            super(context);
        }

        /**
         * params[0] is the URL and params[1] the form map; any exception is printed and the empty
         * string returned.
         */
        @Override
        protected String runInBackground(Context context, Object... params) {
            String result = "";
            try {
                result = HttpUtil.postFormData(IndentDetialsAty.this, params[0].toString(), (Map<String, String>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * Only status "0" updates the two views. A failed parse or a missing record is printed and
         * ignored, leaving the previous text in place.
         */
        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            try {
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(jsonResult.getStatus())) {
                    UpdateRecord record = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), UpdateRecord.class);
                    tvOrderTime.setText(record.getOpTime());
                    tvOrderMsg.setText(record.getOpContent());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the order or return detail and is the only path that sets orderDetail and calls
     * showOrderDetail.
     */
    public class OrderDetailTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public OrderDetailTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String result = "";
            try {
                result = HttpUtil.postFormData(IndentDetialsAty.this, params[0].toString(), (Map<String, String>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            // The loading dialog is dismissed before parsing, so it also closes when the reply is
            // empty or fails to parse.
            super.handleResult(context, result);
            IndentDetialsAty.this.loadingDialog.dismiss();
            try {
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(jsonResult.getStatus())) {
                    orderDetail = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), IndentDetialsInfo.class);
                    showOrderDetail();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a cancel or receive request and closes the screen on success; isCancel selects whether
     * the comment page opens first.
     */
    public class OrderActionTask extends WeakAsyncTask<Object, Integer, String, Context> {
        boolean isCancel;

        public OrderActionTask(Context context) {
            super(context);
        }

        /**
         * Unlike the other tasks it posts with the context it is given; isCancel is read from
         * params[2] only after the post returns.
         */
        @Override
        protected String runInBackground(Context context, Object... params) {
            String result = "";
            try {
                result = HttpUtil.postFormData(context, params[0].toString(), (Map<String, String>) params[1]);
                LogUtils.println(params[0]);
                isCancel = (Boolean) params[2];
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * Dismisses the loading dialog if it is showing. A status other than "0", or any parse
         * error, leaves the screen open with no message.
         */
        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            try {
                if (IndentDetialsAty.this.loadingDialog.isShowing()) {
                    IndentDetialsAty.this.loadingDialog.dismiss();
                }
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(jsonResult.getStatus())) {
                    if (!isCancel) {
                        openComment();
                    }
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Orders with efunPlusType 2 get an HTML-marked verification text with an extra line; all
     * others get the plain pickup-code text.
     */
    private void showTakingCode(String takingCode) {
        String takeTip = "自提码：" + takingCode;
        if (orderDetail.getEfunPlusType() == 2) {
            takeTip = "验证码：<font color=\"#FF0000\">" + takingCode
                    + "</font><br/>提示：请向一折吃合作商家出示验证码，用以确认消费。";
        }
        CommonUtils.showAlertDialogOneBt(IndentDetialsAty.this, "", takeTip,
                getString(R.string.str_indent_ok), null).show();
    }

    /**
     * Status 0 asks before leaving; any other status, or no loaded detail, goes back at once.
     */
    @Override
    public void onBackPressed() {
        if (orderDetail != null && orderDetail.getOrderStatus() == 0) {
            showBackConfirm();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The dialog is built once and reused. Its OK listener dismisses it and finishes the activity;
     * cancel is given no listener here.
     */
    private void showBackConfirm() {
        if (cancelPayDialog == null) {
            cancelPayDialog = CommonUtils.getAlertDialogNoTouchCancel(this, R.string.cancel_pay_tips, R.string.str_indent_ok, R.string.str_register_dialog_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelPayDialog.dismiss();
                    finish();
                }
            }, null);
        }
        cancelPayDialog.show();
    }

}
