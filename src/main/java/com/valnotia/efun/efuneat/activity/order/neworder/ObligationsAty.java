/*
 * Shows one order's detail screen, loading it from the server by the "OrderId" intent extra and
 * rebuilding the layout on each response. loadOrderDetail posts the request, and bindOrderDetail
 * hides all seven status sections before handing the parsed ProductDeatlInfo to one bind method
 * chosen by order status. Every section shares productList and productAdapter, which is moved onto
 * whichever RecyclerView is visible. The click handlers read the cached orderDetail, so they
 * assume a response has arrived. Cancelling the order, reaching the end of the payment countdown,
 * and some shop-status replies all end by reloading the order detail.
 */
package com.valnotia.efun.efuneat.activity.order.neworder;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.core.LatLonPoint;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.navigation.NavigationRouteActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.Member;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.activity.order.EatEvaluateAty;
import com.valnotia.efun.efuneat.activity.order.ObjectDatasListener;
import com.valnotia.efun.efuneat.activity.order.neworder.info.OrderInfo;
import com.valnotia.efun.efuneat.activity.order.neworder.info.ProductDeatlInfo;
import com.valnotia.efun.efuneat.activity.order.neworder.info.ProductInfo;
import com.valnotia.efun.efuneat.activity.shop.EatShopMainAty;
import com.valnotia.efun.efuneat.activity.shop.OrderDishesAty;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.efunplus.activity.shop.PlusShopGoodsAty;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.TimeUtils;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;
import com.valnotia.efun.views.SelectPayWayPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the bound views for every order state in one layout: a field's suffix (_2, _3, _4, _5, _6,
 * _7, or none for the first block) tells which section it belongs to. Only one section is visible
 * after each bind. Fields that belong to hidden sections keep whatever text an earlier bind gave
 * them.
 */
public class ObligationsAty extends BaseAty {
    /**
     * This root and the fields after it up to countdownTimer belong to the first section, which
     * only bindUnpaidDetail makes visible (status 100).
     */
    @BindView(R.id.layout_wait_1) LinearLayout layoutWait_1;//待付款
    @BindView(R.id.tv_wait_pay_time) TextView tvWaiPayTime;
    @BindView(R.id.img_1) ImageView img_1;
    @BindView(R.id.tv_wait_shop_1) TextView TvWaitShopName;
    @BindView(R.id.list) RecyclerView recyclerView;
    @BindView(R.id.tv_wait_coupon_amount) TextView tvWaitCouponAmount;
    @BindView(R.id.tv_wait_use_integral) TextView tvWaitUseIntegral;
    @BindView(R.id.tv_wait_use_cash) TextView tvWaitUseCash;
    @BindView(R.id.tv_wait_actual_payment) TextView tvWaiActualPayMent;
    @BindView(R.id.layout_wait_use_cash) LinearLayout layout_wait_use_cash;
    @BindView(R.id.tv_wait_cancel) TextView tvWaitCancel;
    @BindView(R.id.layout_red) LinearLayout layout_red;
    @BindView(R.id.layout_jifen) LinearLayout layout_jifen;
    @BindView(R.id.tv_wait_use_integral_count) TextView tv_wait_use_integral_count;
    /**
     * The one live payment countdown, or null. bindUnpaidDetail replaces it on each bind and
     * onDestroy cancels it, so no more than one timer at a time writes to tvWaiPayTime.
     */
    private PaymentCountdown countdownTimer;

    /**
     * Root of the second section, which bindPaidDetail fills for status 101. The fields down to
     * refundSection2Expanded are written only by that method.
     */
    @BindView(R.id.rl_02) RelativeLayout rl_02;
    @BindView(R.id.tv_wait_shop_2) TextView tvWaitShopName_2;
    @BindView(R.id.tv_wait_no_2) TextView tvWaitNo_2;
    @BindView(R.id.tv_wait_time_2) TextView tvWaitTime_2;
    @BindView(R.id.tv_wait_address_2) TextView tvWaitAddress_2;
    @BindView(R.id.list_2) RecyclerView list_2;
    @BindView(R.id.tv_wait_price_2) TextView tvWaitPrice_2;
    @BindView(R.id.layout_free_amount_2) LinearLayout layout_free_amount_2;
    @BindView(R.id.tv_free_amount_2) TextView tv_free_amount_2;
    @BindView(R.id.tv_actual_payment_2) TextView tv_actual_payment_2;
    @BindView(R.id.tv_wait_return_amount_2) TextView tvWaitReturn_anount_2;
    @BindView(R.id.tv_coupon_amount_2) TextView tv_coupon_amount_2;
    @BindView(R.id.tv_use_integral_amount_2) TextView tvUseIntegral_amount;
    @BindView(R.id.tv_use_cash_2) TextView tv_use_cash_2;
    @BindView(R.id.tv_xiaofei_2) TextView tv_xiaofei_2;//消费现金
    @BindView(R.id.tv_red_2) TextView tv_red_2;
    /**
     * Confirmation dialog shared by both cancel buttons. Each tap cancels and drops any older
     * instance before it builds a new one, so dialogs never stack.
     */
    public Dialog cancelDialog;
    /**
     * One adapter for all sections. It is created in init, after loadOrderDetail has been called,
     * and every bind method attaches it to its own RecyclerView, so it must exist before the first
     * response is bound.
     */
    private NewFunAdapter productAdapter;
    /**
     * Backing list for productAdapter. Each bind clears it and refills it with
     * orderDetail.getProducts(), so the adapter always shows the products of the latest response
     * only.
     */
    List<ProductInfo> productList = new ArrayList<>();//商品清单列表
    @BindView(R.id.layout__coupon_amount_2) LinearLayout layout__coupon_amount_2;
    @BindView(R.id.layout__use_integral_amount_2) LinearLayout layout__use_integral_amount_2;
    @BindView(R.id.layout_use_cash_2) LinearLayout layout_use_cash_2;
    @BindView(R.id.layout_tvjifen_2) LinearLayout layout_tvjifen_2;
    @BindView(R.id.tvjifen_2) TextView tvjifen_2;//积分包含的金额
    @BindView(R.id.layout_red_2) LinearLayout layout_red_2;//红包金额
    @BindView(R.id.layout_xiaofei_2) LinearLayout layout_xiaofei_2;//消费现金
    @BindView(R.id.tv_xiangq_2) TextView tv_xiangq_2;
    @BindView(R.id.layout_old_cash_2) LinearLayout layout_old_cash_2;
    @BindView(R.id.tv_old_cash_2) TextView tv_old_cash_2;//老版本现金
    @BindView(R.id.layout_tuikuan_2) LinearLayout layout_tuikuan_2;
    /**
     * Open/closed state of the collapsible block under tv_xiangq_2. It starts false and is flipped
     * on each click, and a reload does not reset it, so the flag and the arrow icon can disagree
     * with a freshly bound section.
     */
    private boolean refundSection2Expanded;


    /**
     * Views of the third section (rl_03), which bindConsumedDetail fills for status 102.
     */
    @BindView(R.id.tv_name_3) TextView tv_name_3;
    @BindView(R.id.tv_no_3) TextView tv_no_3;
    @BindView(R.id.tv_order_time_3) TextView tv_order_time_3;
    @BindView(R.id.tv_address_03) TextView tv_address_03;
    @BindView(R.id.rl_03) RelativeLayout rl_03;
    @BindView(R.id.tv_coupon_amount_3) TextView tv_coupon_amount_3;
    @BindView(R.id.tv_use_integral_03) TextView tv_use_integral_03;
    @BindView(R.id.tv_use_cash_3) TextView tv_use_cash_3;
    @BindView(R.id.list_03) RecyclerView list_03;
    @BindView(R.id.tv_original_amount_3) TextView tv_original_amount_3;
    @BindView(R.id.tv_actual_payment_3) TextView tv_actual_payment_3;
    @BindView(R.id.tv_return_amount_3) TextView tv_return_amount_3;
    @BindView(R.id.tvjifen_3) TextView tvjifen_3;
    @BindView(R.id.tv_red_3) TextView tv_red_3;
    @BindView(R.id.tv_xiaofei_3) TextView tv_xiaofei_3;
    @BindView(R.id.layout_use_integral_03) LinearLayout layout_use_integral_03;
    @BindView(R.id.layout_use_cash_3) LinearLayout layout_use_cash_3;
    @BindView(R.id.layout_coupon_amount_3) LinearLayout layout_coupon_amount_3;
    @BindView(R.id.layout_red_3) LinearLayout layout_red_3;
    @BindView(R.id.layout_jifen_3) LinearLayout layout_jifen_3;
    @BindView(R.id.layout_xiaofei_3) LinearLayout layout_xiaofei_3;
    @BindView(R.id.tv_xiangq_3) TextView tv_xiangq_3;
    private boolean refundSection3Expanded;

    /**
     * Views of the fourth section (rl_4), which bindCompletedDetail fills for statuses 300 and
     * 400.
     */
    @BindView(R.id.tv_no_4) TextView tv_no_4;
    @BindView(R.id.tv_order_time) TextView tv_order_time;
    @BindView(R.id.tv_address_4) TextView tv_address_4;
    @BindView(R.id.tv_name_4) TextView tv_name_4;
    @BindView(R.id.tv_use_integral_amount_4) TextView tv_use_integral_amount_4;
    @BindView(R.id.tv_use_cash_4) TextView tv_use_cash_4;
    @BindView(R.id.tv_coupon_amount_4) TextView tv_coupon_amount_4;
    @BindView(R.id.tv_original_amount_4) TextView tv_original_amount_4;
    @BindView(R.id.tv_actual_payment_4) TextView tv_actual_payment_4;
    @BindView(R.id.tv_discount_amount_4) TextView tv_discount_amount_4;//优惠金额
    @BindView(R.id.tv_red_4) TextView tv_red_4;//现金红包
    @BindView(R.id.tv_retun_cat_4) TextView tv_retun_cat_4;
    @BindView(R.id.lyout_hongbao_4) LinearLayout lyout_hongbao_4;
    @BindView(R.id.tv_return_total_4) TextView tv_return_total_4;
    @BindView(R.id.layout_top_4) LinearLayout layout_top_4;//抽到红包
    @BindView(R.id.tv_jifen_4) TextView tv_jifen_4;//积分
    @BindView(R.id.rl_4) RelativeLayout rl_4;
    @BindView(R.id.tv_pay_4) TextView tv_pay_4;//第三方支付
    @BindView(R.id.list_4) RecyclerView list_4;
    @BindView(R.id.tv_xiangq_4) TextView tv_xiangq_4;
    @BindView(R.id.tv_xiangq_4_1) TextView tv_xiangq_4_1;//红包
    @BindView(R.id.layout_retun_cat_4) LinearLayout layout_retun_cat_4;
    @BindView(R.id.layout_use_integral_amount_4) LinearLayout layout_use_integral_amount_4;
    @BindView(R.id.layout_use_cash_4) LinearLayout layout_use_cash_4;
    @BindView(R.id.layout__coupon_amount_4) LinearLayout layout__coupon_amount_4;
    @BindView(R.id.layout__return_total_msg_4) LinearLayout layout__return_total_msg_4;
    @BindView(R.id.layout_red_4) LinearLayout layout_red_4;
    @BindView(R.id.layout_jifen_4) LinearLayout layout_jifen_4;
    @BindView(R.id.layout_pay_4) LinearLayout layout_pay_4;
    @BindView(R.id.layout_return_interal_4) LinearLayout layout_return_interal_4;
    @BindView(R.id.tv_return_interal_4) TextView tv_return_interal_4;
    @BindView(R.id.tv_return_total_msg_4) TextView tv_return_total_msg_4;//红包
    /**
     * Toggle flags for the two collapsible blocks of section four. Both start collapsed and flip
     * on each tap of tv_xiangq_4 or tv_xiangq_4_1.
     */
    private boolean discountSection4Expanded;
    private boolean redPacketSection4Expanded;
    @BindView(R.id.layout_free_amount_4) LinearLayout layout_free_amount_4;
    @BindView(R.id.tv_free_amount_4) TextView tv_free_amount_4;//免付金额
    @BindView(R.id.tv_cancel) TextView tv_cancel;
    @BindView(R.id.tv_taken_code) TextView tv_taken_code;//取餐码

    /**
     * From here on, fields ending in _5 belong to rl_5 and fields ending in _6 to rl_6.
     * bindVerifiedDetail fills one or the other according to the order verification type.
     */
    @BindView(R.id.layout_hongbao_5) LinearLayout layout_hongbao_5;
    @BindView(R.id.layout__return_total_msg_5) LinearLayout layout__return_total_msg_5;
    @BindView(R.id.layout_pay_5) LinearLayout layout_pay_5;
    @BindView(R.id.layout__coupon_amount_5) LinearLayout layout__coupon_amount_5;
    @BindView(R.id.layout_use_integral_amount_5) LinearLayout layout_use_integral_amount_5;
    @BindView(R.id.layout_use_cash_5) LinearLayout layout_use_cash_5;
    @BindView(R.id.tv_coupon_amount_5) TextView tv_coupon_amount_5;
    @BindView(R.id.tv_return_total_msg_5) TextView tv_return_total_msg_5;
    @BindView(R.id.tv_use_integral_amount_5) TextView tv_use_integral_amount_5;
    @BindView(R.id.tv_use_cash_5) TextView tv_use_cash_5;
    @BindView(R.id.tv_pay_5) TextView tv_pay_5;//第三方支付
    @BindView(R.id.layout_youhui_4) LinearLayout layout_youhui_4;//优惠金额内容
    @BindView(R.id.tv_wait_address_7) TextView tv_wait_address_7;
    @BindView(R.id.tv_address_5) TextView tv_address_5;
    @BindView(R.id.tv_name_5) TextView tv_name_5;
    @BindView(R.id.tv_address_6) TextView tv_address_6;
    @BindView(R.id.tv_name_6) TextView tv_name_6;
    @BindView(R.id.tv_xiangq_5) TextView tv_xiangq_5;
    @BindView(R.id.tv_xiangq_5_1) TextView tv_xiangq_5_1;//红包
    @BindView(R.id.tv_xiangq_6) TextView tv_xiangq_6;
    @BindView(R.id.tv_xiangq_6_1) TextView tv_xiangq_6_1;
    @BindView(R.id.tv_taking_code_6) TextView tv_taking_code_6;//取餐码
    @BindView(R.id.tv_comfirmTimeEndView_6) TextView tv_comfirmTimeEndView_6;
    /**
     * Outer scroll container. The refund toggles for sections two, three and seven pass it so that
     * an expanded block is scrolled into view. The other toggles pass null and do not scroll.
     */
    @BindView(R.id.scroll_view) NestedScrollView scroll_view;

    @BindView(R.id.tv_xiangq_7) TextView tv_xiangq_7;
    @BindView(R.id.layout__return_total_msg_6) LinearLayout layout__return_total_msg_6;
    @BindView(R.id.layout__coupon_amount_6) LinearLayout layout__coupon_amount_6;
    @BindView(R.id.layout_use_integral_amount_6) LinearLayout layout_use_integral_amount_6;
    @BindView(R.id.layout_use_cash_6) LinearLayout layout_use_cash_6;
    @BindView(R.id.layout_youhui_5) LinearLayout layout_youhui_5;//优惠金额内容
    @BindView(R.id.layout_xiangq_6) LinearLayout layout_xiangq_6;//优惠金额内容
    @BindView(R.id.layout_tv_use_cash_7) LinearLayout layout_tv_use_cash_7;
    @BindView(R.id.layout_tv_use_cash_7_1) LinearLayout layout_tv_use_cash_7_1;

    @BindView(R.id.tv_comfirmTimeEndView_msg_6) TextView tv_comfirmTimeEndView_msg_6;//到期失效时间
    @BindView(R.id.tv_free_amount_5) TextView tv_free_amount_5;
    @BindView(R.id.rl_5) RelativeLayout rl_5;
    @BindView(R.id.tv_return_total_5) TextView tv_return_total_5;//返现合计
    @BindView(R.id.tv_order_time_5) TextView tv_order_time_5;
    @BindView(R.id.tv_no_5) TextView tv_no_5;
    @BindView(R.id.tv_read_5) TextView tv_read_5;//红包
    @BindView(R.id.tv_jifen_5) TextView tv_jifen_5;//积分
    @BindView(R.id.tv_discount_amount_5) TextView tv_discount_amount_5;//优惠金额
    @BindView(R.id.layout_return_total_5) LinearLayout layout_return_total_5;
    @BindView(R.id.list_5) RecyclerView list_5;
    @BindView(R.id.tv_return_cash_5) TextView tv_return_cash_5;//消费现金
    @BindView(R.id.tv_actual_payment_5) TextView tv_actual_payment_5;
    @BindView(R.id.tv_original_amount_5) TextView tv_original_amount_5;
    @BindView(R.id.tv_comfirmTimeEndVie_5) TextView tv_comfirmTimeEndVie_5;//到期失效时间
    @BindView(R.id.layout_return_interal_5) LinearLayout layout_return_interal_5;
    @BindView(R.id.tv_return_interal_5) TextView tv_return_interal_5;
    @BindView(R.id.layout_jifen_5) LinearLayout layout_jifen_5;
    @BindView(R.id.layout_red_5) LinearLayout layout_red_5;
    @BindView(R.id.layout_return_cash_5) LinearLayout layout_return_cash_5;
    @BindView(R.id.layout_free_amount_5) LinearLayout layout_free_amount_5;//免付金额
    private boolean discountSection5Expanded;
    private boolean redPacketSection5Expanded;

    /**
     * Views of the sixth section (rl_6), shown by bindVerifiedDetail when the verification type is
     * 2.
     */
    @BindView(R.id.rl_6) RelativeLayout rl_6;
    @BindView(R.id.tv_read_6) TextView tv_read_6;//红包
    @BindView(R.id.tv_pay_6) TextView tv_pay_6;//第三方支付
    @BindView(R.id.layout_pay_6) LinearLayout layout_pay_6;
    @BindView(R.id.layout_return_cash_6) LinearLayout layout_return_cash_6;
    @BindView(R.id.tv_return_cash_6) TextView tv_return_cash_6;//消费现金
    @BindView(R.id.tv_return_interal_6) TextView tv_return_interal_6;
    @BindView(R.id.layout_jifen_6) LinearLayout layout_jifen_6;
    @BindView(R.id.layout_red_6) LinearLayout layout_red_6;
    @BindView(R.id.layout_hongbao_6) LinearLayout layout_hongbao_6;
    @BindView(R.id.tv_jifen_6) TextView tv_jifen_6;//积分
    @BindView(R.id.tv_return_total_6) TextView tv_return_total_6;//返现合计
    @BindView(R.id.layout_return_total_6) LinearLayout layout_return_total_6;
    @BindView(R.id.tv_coupon_amount_6) TextView tv_coupon_amount_6;
    @BindView(R.id.tv_return_total_msg_6) TextView tv_return_total_msg_6;
    @BindView(R.id.tv_use_integral_amount_6) TextView tv_use_integral_amount_6;
    @BindView(R.id.tv_use_cash_6) TextView tv_use_cash_6;

    @BindView(R.id.tv_order_time_6) TextView tv_order_time_6;
    @BindView(R.id.tv_no_6) TextView tv_no_6;
    @BindView(R.id.tv_discount_amount_6) TextView tv_discount_amount_6;//优惠金额
    @BindView(R.id.tv_original_amount_6) TextView tv_original_amount_6;
    @BindView(R.id.tv_actual_payment_6) TextView tv_actual_payment_6;
    @BindView(R.id.layout_return_interal_6) LinearLayout layout_return_interal_6;
    @BindView(R.id.list_6) RecyclerView list_6;
    @BindView(R.id.layout_free_amount_6) LinearLayout layout_free_amount_6;//免付金额
    @BindView(R.id.tv_free_amount_6) TextView tv_free_amount_6;
    @BindView(R.id.tv_msg_7) TextView tv_msg_7;
    private boolean discountSection6Expanded;
    private boolean redPacketSection6Expanded;

    /**
     * Views of the seventh section (rl_07), which bindRefundDetail fills for statuses 202 and 203.
     */
    @BindView(R.id.rl_07) RelativeLayout rl_07;
    @BindView(R.id.tv_wait_shop_7) TextView tv_wait_shop_7;
    @BindView(R.id.tv_wait_no_7) TextView tv_wait_no_7;
    @BindView(R.id.tv_wait_time_7) TextView tv_wait_time_7;
    @BindView(R.id.list_7) RecyclerView list_7;
    @BindView(R.id.tv_actual_payment_7) TextView tv_actual_payment_7;
    @BindView(R.id.tv_wait_price_7) TextView tv_wait_price_7;
    @BindView(R.id.tv_discount_amount_7) TextView tv_discount_amount_7;
    @BindView(R.id.layout_tuihongbao_7) LinearLayout layout_tuihongbao_7;
    @BindView(R.id.tv_tuihongbao_7) TextView tv_tuihongbao_7;
    @BindView(R.id.layout_free_amount_7) LinearLayout layout_free_amount_7;
    @BindView(R.id.tv_free_amount_7) TextView tv_free_amount_7;
    @BindView(R.id.layout_jifen_7) LinearLayout layout_jifen_7;
    @BindView(R.id.tv_jifen_7) TextView tv_jifen_7;

    @BindView(R.id.layout_coupon_amount_7) LinearLayout layout_coupon_amount_7;
    @BindView(R.id.layout_use_integral_amount_7) LinearLayout layout_use_integral_amount_7;
    @BindView(R.id.layout_use_cash_7) LinearLayout layout_use_cash_7;
    @BindView(R.id.tv_coupon_amount_7) TextView tv_coupon_amount_7;
    @BindView(R.id.tv_use_integral_amount_7) TextView tv_use_integral_amount_7;
    @BindView(R.id.tv_use_cash_7) TextView tv_use_cash_7;
    @BindView(R.id.tv_3_cost_7) TextView tv_3_cost_7;//第三方支付
    @BindView(R.id.layout_3_cost_7) LinearLayout layout_3_cost_7;
    @BindView(R.id.tv_4_cost_7) TextView tv_4_cost_7;//返第三方支付
    @BindView(R.id.layout_4_cost_7) LinearLayout layout_4_cost_7;
    @BindView(R.id.tv_return_total_7) TextView tv_return_total_7;
    @BindView(R.id.tv_return_amount_7) TextView tv_return_amount_7;//返回合计
    @BindView(R.id.tv_use_integral_7) TextView tv_use_integral_7;
    @BindView(R.id.tv_use_integral_7_1) TextView tv_use_integral_7_1;
    @BindView(R.id.tv_use_integral_amount_7_1) TextView tv_use_integral_amount_7_1;
    @BindView(R.id.layout_use_integral_7_1) LinearLayout layout_use_integral_7_1;
    @BindView(R.id.tv_read_7) TextView tv_read_7;//现金红包
    @BindView(R.id.layout_read_7) LinearLayout layout_read_7;
    @BindView(R.id.tv_return_jifen_7) TextView tv_return_jifen_7;
    @BindView(R.id.tv_use_cash_7_1) TextView tv_use_cash_7_1;
    @BindView(R.id.tv_use_cash_7_2) TextView tv_use_cash_7_2;
    @BindView(R.id.tv_cost_7) TextView tv_cost_7;
    @BindView(R.id.layout_cost_7) LinearLayout layout_cost_7;
    @BindView(R.id.layout_return_jifen_7) LinearLayout layout_return_jifen_7;
    @BindView(R.id.layout_youhui_7) LinearLayout layout_youhui_7;
    @BindView(R.id.layout_tuikuan_3) LinearLayout layout_tuikuan_3;
    @BindView(R.id.tv_state_7) TextView tv_state_7;//已取消
    @BindView(R.id.layout_return_total_7) LinearLayout layout_return_total_7;
    @BindView(R.id.tv_time_7) TextView tv_time_7;
    @BindView(R.id.tv_xiangq_7_1) TextView tv_xiangq_7_1;
    @BindView(R.id.layout_item_7) LinearLayout layout_item_7;
    @BindView(R.id.layout_tuikun_7) LinearLayout layout_tuikun_7;
    /**
     * Toggle flags for the refund and discount blocks of section seven. The refund toggle also
     * scrolls to the bottom, because that block sits near the end of the page.
     */
    private boolean refundSection7Expanded;
    private boolean discountSection7Expanded;

    /**
     * Bottom bar views. layout_bottom is hidden on every bind and shown again only for statuses
     * 201, 300 and 400. tv_share visibility follows the team-red flag in the response.
     */
    @BindView(R.id.img_phone_7) ImageView img_phone_7;
    @BindView(R.id.layout_bottom) LinearLayout layout_bottom;
    @BindView(R.id.tv_share) TextView tv_share;
    @BindView(R.id.tv_order_again) TextView tv_order_again;
    @BindView(R.id.tv_share_order) TextView tv_share_order;
    /**
     * Routes taps from every section to one handler. Most branches read orderDetail, so a tap that
     * comes before the first response would dereference a null field.
     */
    @OnClick({R.id.tv_order_again,R.id.tv_cancel,R.id.tv_wait_cancel,R.id.tv_xiangq_2,R.id.tv_wait_shop_2,R.id.tv_name_3,R.id.tv_name_4,R.id.tv_name_5,R.id.tv_name_6,R.id.tv_xiangq_3
            ,R.id.tv_xiangq_4,R.id.tv_xiangq_4_1,R.id.tv_wait_pay_time,R.id.tv_wait_shop_7,R.id.tv_address_03,R.id.tv_address_4,R.id.tv_address_5,R.id.tv_address_6,R.id.tv_wait_address_7,
            R.id.img_phone_2,R.id.img_phone_3,R.id.img_phone_4,R.id.img_phone_5,R.id.img_phone_6,R.id.img_phone_7,R.id.tv_taken_code,R.id.tv_xiangq_5_1,R.id.tv_xiangq_5,R.id.tv_xiangq_6,R.id.tv_share_order
           ,R.id.tv_xiangq_6_1,R.id.tv_xiangq_7,R.id.tv_xiangq_7_1,R.id.tv_wait_address_2,R.id.tv_share
    })
    public void onClickView(View view){
        // Ids that do the same thing in different sections share one case: shop name, address and
        // phone each have one branch, whatever the section.
        switch (view.getId()){
            case R.id.tv_cancel:
                // Disposes of an older cancel dialog before a new one is built, so only the latest
                // dialog is referenced by cancelDialog and dismissed by its buttons.
                if(cancelDialog != null){
                    cancelDialog.cancel();
                    cancelDialog = null;
                }
                // Confirm dismisses the dialog and then sends cancelOrder with the order id from
                // the intent. The other button only dismisses. tv_wait_cancel further down builds
                // the same dialog with a different prompt string.
                cancelDialog = CommonUtils.getAlertEatDialog(this, R.string.order_cancel_tips_2, R.string.confirm, R.string.cancel,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cancelDialog.dismiss();
                                cancelOrder(orderId);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cancelDialog.dismiss();
                            }
                        });
                cancelDialog.show();
                break;
            case R.id.tv_share:
                // Asks the server about the shop with isSell 0 before sharing. Status "0" lets the
                // share go ahead, "11" reloads the order, and any other status only gets the toast
                // that checkShopStatus already shows.
                checkShopStatus(orderDetail.getShop().getId(), 0, new ObjectDatasListener() {
                    @Override
                    public void onObjectDatas(Object datas) {
                        try {
                            if ("0".equals((String) datas)) {
                             // Sharing happens only for team-red orders. Otherwise a "0" reply
                             // does nothing.
                             if(orderDetail.getOthers().isTeamRed()){
                                 try {
                                     // Reads the logged-in member from the application's shared
                                     // map. A member without a WeChat name gets the red-packet
                                     // dialog instead of the share page. A missing member or user
                                     // throws and is caught just below.
                                     Member member = (Member) BaseApplication.getInstance().dataMap.get("member");
                                     if (TextUtils.isEmpty(member.getUser().getWechatName())) {
                                         CommonUtils.showAlerHongbaoDialog(ObligationsAty.this);
                                     } else {
                                         Intent intent = new Intent(ObligationsAty.this, WebViewHomeAty.class);
                                         intent.putExtra("url",orderDetail.getOthers().getShareUrl());
                                         startActivity(intent);
                                     }
                                 }catch (Exception e){
                                     e.printStackTrace();
                                 }
                             }
                            }else if("11".equals((String) datas)){
                                // A "11" reply reloads the order so the screen picks up the
                                // server's current state.
                                loadOrderDetail();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.tv_order_again:
                // Reordering checks the shop with isSell 1. Status "0" continues to openShopMenu,
                // while "11" and "12" both reload the order detail.
                checkShopStatus(orderDetail.getShop().getId(), 1, new ObjectDatasListener() {
                    @Override
                    public void onObjectDatas(Object datas) {
                        try {
                            if ("0".equals((String) datas)) {
                                // Passes the id of the order inside the response, not the intent
                                // extra. openShopMenu turns it into a shop id from the server.
                                openShopMenu(orderDetail.getOrder().getId());
                            } else if ("11".equals((String) datas) || "12".equals((String)datas)) {
                                loadOrderDetail();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.tv_share_order:
                // Opens the evaluation screen only after the same shop check that share uses. The
                // whole orderDetail is handed over as a Serializable extra named "eatDetail".
                checkShopStatus(orderDetail.getShop().getId(), 0, new ObjectDatasListener() {
                    @Override
                    public void onObjectDatas(Object datas) {
                        if ("0".equals((String) datas)) {
                            Intent intent = new Intent(ObligationsAty.this,EatEvaluateAty.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("eatDetail",orderDetail);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            // Closes this screen after the evaluation screen starts, so going back
                            // does not return to this order.
                            finish();
                        }else if("11".equals((String) datas)){
                            loadOrderDetail();
                        }
                     }
                });
                break;
           case R.id.tv_xiangq_2:
               // Flips the flag first and then applies it, so the view state and the stored flag
               // stay in step for the next tap.
               refundSection2Expanded = !refundSection2Expanded;
               toggleSection(refundSection2Expanded,tv_xiangq_2,layout_tuikuan_2,scroll_view);
               break;
            case R.id.tv_wait_cancel:
                // Same dispose-then-rebuild pattern as tv_cancel, so the two cancel buttons can
                // never leave two dialogs open.
                if(cancelDialog != null){
                    cancelDialog.cancel();
                    cancelDialog = null;
                }
                cancelDialog = CommonUtils.getAlertEatDialog(this, R.string.order_cancel_tips_3, R.string.confirm, R.string.cancel,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cancelDialog.dismiss();
                                cancelOrder(orderId);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cancelDialog.dismiss();
                            }
                        });
                cancelDialog.show();
                break;
            case R.id.tv_wait_pay_time:
                // Opens the pay-way popup for the unpaid order. The countdown text view doubles as
                // the pay button.
                showPriceDialog();
                break;
               case R.id.tv_wait_shop_2:
            case R.id.tv_name_3:
               case R.id.tv_name_4:
               case R.id.tv_name_5:
               case R.id.tv_name_6:
               case R.id.tv_wait_shop_7:
                // Only shop type 2 opens EatShopMainAty. Every other type, including values below
                // 2, opens PlusShopGoodsAty with the shop name. openShopMenu splits on type > 2
                // instead, so types 0 and 1 are routed differently there.
                if (orderDetail.getShop().getType() == 2) {

                    Intent eatIntent = new Intent(ObligationsAty.this, EatShopMainAty.class);
                    eatIntent.putExtra("SHOP_ID", orderDetail.getShop().getId());
                    startActivity(eatIntent);
                }else {
                    Intent plusIntent = new Intent(ObligationsAty.this, PlusShopGoodsAty.class);
                    plusIntent.putExtra("SHOP_NAME", orderDetail.getShop().getName());
                    plusIntent.putExtra("SHOP_ID", orderDetail.getShop().getId());
                    startActivity(plusIntent);
                }
                 break;
            case R.id.tv_wait_address_2:
                // The section-two address has its own case but calls the same navigateToShop as
                // the other address views.
                navigateToShop();
                break;
             case R.id.tv_address_03:
            case R.id.tv_address_4:
            case R.id.tv_address_5:
            case R.id.tv_address_6:
            case R.id.tv_wait_address_7:
                navigateToShop();
                break;
            case R.id.img_phone_2:
            case R.id.img_phone_3:
            case R.id.img_phone_4:
            case R.id.img_phone_5:
            case R.id.img_phone_6:
            case R.id.img_phone_7:
                // Every phone icon dials the shop's service number from the response, whatever
                // section it sits in.
                callPhone(orderDetail.getShop().getService_tel());
                break;
            case R.id.tv_xiangq_3:
                // Section three's refund block toggles the same way as section two's and also
                // scrolls it into view.
                refundSection3Expanded = !refundSection3Expanded;
                toggleSection(refundSection3Expanded,tv_xiangq_3,layout_tuikuan_3,scroll_view);
                break;
            case R.id.tv_xiangq_4:
                // Discount and red-packet toggles in sections four to six pass a null scroll view,
                // so expanding them never moves the page.
                discountSection4Expanded = !discountSection4Expanded;
                toggleSection(discountSection4Expanded,tv_xiangq_4,layout_youhui_4,null);
                 break;
            case R.id.tv_xiangq_4_1:
                redPacketSection4Expanded = !redPacketSection4Expanded;
                toggleSection(redPacketSection4Expanded,tv_xiangq_4_1,lyout_hongbao_4,null);
                break;
            case R.id.tv_xiangq_5:
                discountSection5Expanded = !discountSection5Expanded;
                toggleSection(discountSection5Expanded,tv_xiangq_5,layout_youhui_5,null);
                break;
            case R.id.tv_xiangq_5_1:
                redPacketSection5Expanded = !redPacketSection5Expanded;
                toggleSection(redPacketSection5Expanded,tv_xiangq_5_1,layout_hongbao_5,null);
                break;
            case R.id.tv_taken_code:
                showTakeCodeDialog(orderDetail.getOrder().getTaking_code());
                break;
            case R.id.tv_xiangq_6:
                discountSection6Expanded = !discountSection6Expanded;
                toggleSection(discountSection6Expanded,tv_xiangq_6,layout_xiangq_6,null);
               break;
            case R.id.tv_xiangq_6_1:
                redPacketSection6Expanded = !redPacketSection6Expanded;
                toggleSection(redPacketSection6Expanded,tv_xiangq_6_1,layout_hongbao_6,null);
                break;
            case R.id.tv_xiangq_7:
                discountSection7Expanded = !discountSection7Expanded;
                toggleSection(discountSection7Expanded,tv_xiangq_7,layout_youhui_7,null);
                break;
            case R.id.tv_xiangq_7_1:
                refundSection7Expanded = !refundSection7Expanded;
                toggleSection(refundSection7Expanded,tv_xiangq_7_1,layout_tuikun_7,scroll_view);
                break;
        }
    }
    /**
     * Starts route navigation to the shop. It does nothing while orderDetail is null. If the
     * coordinates are missing or not numbers, parseDouble throws, the catch prints it, and no
     * screen opens.
     */
    private void navigateToShop(){
        if(orderDetail != null){
            try {
                Intent navigationIntent =new Intent(ObligationsAty.this,NavigationRouteActivity.class);
                navigationIntent.putExtra("shopName",orderDetail.getShop().getName());
                navigationIntent.putExtra("shopAddress",orderDetail.getShop().getAddress());
                navigationIntent.putExtra("cityName",orderDetail.getShop().getCity_name());
                // LatLonPoint takes latitude first and then longitude, which matches the order of
                // the two parsed strings.
                navigationIntent.putExtra("endPoint",new LatLonPoint(Double.parseDouble(orderDetail.getShop().getLatitude()),Double.parseDouble(orderDetail.getShop().getLongitude())));
                startActivity(navigationIntent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * On every resume, including the first, this posts a MessageEvent with code 1055 on the
     * default EventBus for any registered subscriber.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(new MessageEvent(1055));
    }
    /**
     * Pay-way popup created on each showPriceDialog call. Only the latest one is referenced here.
     */
    private SelectPayWayPopup priceDialog;
    /**
     * Order id from the "OrderId" intent extra. It is null or empty if the extra is absent, and
     * then loadOrderDetail sends nothing.
     */
    private String orderId;
    /**
     * Latest parsed server response, replaced on each successful load. It stays null until the
     * first callback, and the click handlers and bind methods read it without checking.
     */
    private ProductDeatlInfo orderDetail;
    /**
     * One in-flight task per request kind. Each starter cancels the previous task of its kind and
     * replaces the field, so only the most recent request of each kind is tracked.
     */
    private PostRequestTask orderDetailTask,shopStatusTask,redeemTask,cancelOrderTask;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.obligations_aty);
    }

    /**
     * Reads the order id, starts the first load, and creates the shared adapter over productList.
     * The bind methods need that adapter when the response comes back.
     */
    @Override
    public void init() {
        try {
            // Exceptions while reading the extra are swallowed, so the screen then stays on its
            // unbound layout because loadOrderDetail skips an empty id.
            orderId = getIntent().getStringExtra("OrderId");
        } catch (Exception e) {

        }
        // The request starts before productAdapter is assigned. Binding happens only in the
        // response callback, which must run after this method returns for the adapter to be ready.
        loadOrderDetail();
        productAdapter = new NewFunAdapter(this, productList);
    }
    /**
     * Shows or hides a collapsible block and swaps the arrow drawable on its trigger text. dp_bt
     * goes with the expanded state and dp_bt_up with the collapsed one. With a non-null scroll
     * view, expanding also scrolls the page to the bottom.
     */
    private void toggleSection(boolean isExpanded, TextView textView, LinearLayout layout, NestedScrollView scrollView) {
        if (isExpanded) {
            layout.setVisibility(View.VISIBLE);
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to
            // the minimum size first. Without them the icon would be drawn with empty bounds.
            Drawable close = getResources().getDrawable(R.mipmap.dp_bt);
            close.setBounds(0, 0, close.getMinimumWidth(), close.getMinimumHeight());
            textView.setCompoundDrawables(null, null, close, null);
            if (scrollView != null) {
                // The scroll is posted instead of run at once so that it comes after the queued
                // layout of the newly visible block. The scroll range then includes that block.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        } else {
            layout.setVisibility(View.GONE);
            Drawable open = getResources().getDrawable(R.mipmap.dp_bt_up);
            open.setBounds(0, 0, open.getMinimumWidth(), open.getMinimumHeight());
            textView.setCompoundDrawables(null, null, open, null);
        }
    }
    /**
     * Builds a new pay-way popup for the current order. It passes the formatted cost, a
     * one-element array holding the order id, and the mode value 4.
     */
    private void showPriceDialog() {
        String[] orderIds = new String[]{orderDetail.getOrder().getId()};
        priceDialog = new SelectPayWayPopup(this, CommonUtils.priceFormat(orderDetail.getOrder().getCost()), orderIds, 4);
        priceDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity when the popup closes, undoing the 0.6 dim applied
                // after it is shown.
                CommonUtils.backgroundAlpha(ObligationsAty.this, 1f);
            }
        });
        View parent = findViewById(R.id.lin_main);
        priceDialog.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Dims the window behind the popup. The dismiss listener above is the only place that
        // restores it.
        CommonUtils.backgroundAlpha(this, 0.6f);
    }
    /**
     * ACTION_DIAL opens the dialer with the number filled in through a tel: URI. The user still
     * has to place the call, so no call permission is needed. A null phone gives the URI
     * "tel:null".
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }
    /**
     * Fetches the order by id and binds it. It is called from init, from the end of the countdown,
     * after a cancel, and after some shop-status replies, so each of those paths ends in a full
     * rebind.
     */
    private void loadOrderDetail() {
        // Without an id nothing is sent and the loading dialog is not shown.
        if (!TextUtils.isEmpty(orderId)) {
            loadingDialog.show();
            Map<String, Object> params = new HashMap<>();
            params.put("orderId", orderId);
            // An earlier detail request still tracked here is cancelled before the new one starts,
            // so the field only tracks the latest request.
            if (orderDetailTask != null) {
                orderDetailTask.cancel(true);
                orderDetailTask = null;
            }
            orderDetailTask = RequestHelper.postFormData(this, EatUrls.EatOrderUrls.efunEatProductList, params, new ResultCallback() {
                @Override
                public void onCallback(JsonResult result) {
                    // The loading dialog may already have been closed by another request's
                    // callback, so it is checked before dismissing.
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // The response data is serialised back to JSON and parsed into
                    // ProductDeatlInfo. This turns the untyped getData() value into the typed bean
                    // the bind methods read.
                    orderDetail = JSON.parseObject(JSON.toJSONString(result.getData()), ProductDeatlInfo.class);
                    // A response that parses to null leaves the previous orderDetail out and skips
                    // binding, so the screen keeps its last state.
                    if(orderDetail!=null){
                        bindOrderDetail();
                    }
                }
            });
        }
    }
    /**
     * Resets the shared top-level views and then delegates by order status. A response without an
     * order changes nothing on screen.
     */
    private void bindOrderDetail(){
        if (orderDetail.getOrder() != null){
            // The share button is shown only for team-red orders, and its label comes from the
            // response every time.
            if(orderDetail.getOthers().isTeamRed()){
                tv_share.setVisibility(View.VISIBLE);
            }else {
                tv_share.setVisibility(View.GONE);
            }
            tv_share.setText(""+orderDetail.getOthers().getRedButtonWord());
            // Every section root and the bottom bar are hidden first, so after the switch at most
            // one section is visible. Status 200, and any status not listed, leaves them all
            // hidden.
            layoutWait_1.setVisibility(View.GONE);
            rl_02.setVisibility(View.GONE);
            rl_03.setVisibility(View.GONE);
            rl_4.setVisibility(View.GONE);
            rl_5.setVisibility(View.GONE);
            rl_6.setVisibility(View.GONE);
            rl_07.setVisibility(View.GONE);
            layout_bottom.setVisibility(View.GONE);
            // Statuses 300 and 400 share bindCompletedDetail, and statuses 202 and 203 share
            // bindRefundDetail. Each status sets its own button visibility before delegating.
            switch (orderDetail.getOrder().getOrder_status()) {
                case 100:
                    bindUnpaidDetail(orderDetail);
                    break;
                case 101:
                    bindPaidDetail(orderDetail);
                    break;
                case 102:
                    bindConsumedDetail(orderDetail);
                    break;
                case 200:
                    // Status 200 binds no section and opens the order's web page instead, adding
                    // the order id to the end of the base URL and asking for a refresh control.
                    Intent intentweb = new Intent(this, WebViewHomeAty.class);
                    intentweb.putExtra("isShowRefresh", true);
                    intentweb.putExtra("url", EatUrls.EatOrderUrls.efunProductListForOrder+orderId);
                    startActivity(intentweb);
                    break;
                case 201:
                    bindVerifiedDetail(orderDetail);
                    break;
                case 202:
                    // Status 202 makes the section-seven shop, address and phone views clickable
                    // again. They may have been turned off by an earlier 203 bind.
                    tv_wait_shop_7.setClickable(true);
                    tv_wait_address_7.setClickable(true);
                    img_phone_7.setClickable(true);
                    bindRefundDetail(orderDetail);
                      break;
                case 203:
                    // Status 203 disables the shop, address and phone views and overwrites the
                    // state and message labels before the shared refund binding runs.
                    img_phone_7.setClickable(false);
                    tv_wait_address_7.setClickable(false);
                    tv_wait_shop_7.setClickable(false);
                    tv_state_7.setText("已取消");
                    tv_msg_7.setText("您取消了订单");
                    bindRefundDetail(orderDetail);
                    break;
                case 300:
                    // Statuses 300 and 400 hide the cancel button and show the bottom bar. Status
                    // 400 also hides the evaluation button.
                    tv_cancel.setVisibility(View.GONE);
                    layout_bottom.setVisibility(View.VISIBLE);
                    bindCompletedDetail(orderDetail);
                    break;
                case 400:
                    tv_share_order.setVisibility(View.GONE);
                    tv_cancel.setVisibility(View.GONE);
                    layout_bottom.setVisibility(View.VISIBLE);
                    bindCompletedDetail(orderDetail);
                    break;
            }
        }
    }

    /**
     * Fills section seven from the order's refund and return amounts. Most rows follow a
     * set-text-then-show-if-positive pattern, so a zero or negative amount hides the row while its
     * text is still written.
     */
    private void bindRefundDetail(ProductDeatlInfo orderDetail) {
        rl_07.setVisibility(View.VISIBLE);
        // The refunded coupon row appears only when refund_coupon > 0. For example, 0 hides it
        // while still writing the formatted zero into the text.
        tv_tuihongbao_7.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getRefund_coupon()));
        if (orderDetail.getOrder().getRefund_coupon() > 0) {
            layout_tuihongbao_7.setVisibility(View.VISIBLE);
        } else {
            layout_tuihongbao_7.setVisibility(View.GONE);
        }
        tv_free_amount_7.setText("免付-¥" + CommonUtils.priceFormat(orderDetail.getOrder().getFree_amount()));
        if (orderDetail.getOrder().getFree_amount() > 0) {
            layout_free_amount_7.setVisibility(View.VISIBLE);
        } else {
            layout_free_amount_7.setVisibility(View.GONE);
        }
        // The refund detail toggle is offered only when return_amount is positive.
        if(orderDetail.getOrder().getReturn_amount()<=0){
            tv_xiangq_7_1.setVisibility(View.GONE);
        }else {
            tv_xiangq_7_1.setVisibility(View.VISIBLE);
        }

        // Builds the highlighted return summary for this section and shows or hides
        // layout_return_total_7 depending on whether any return part is positive.
        setReturnSummary(orderDetail, tv_return_total_7, layout_return_total_7);

        tv_jifen_7.setText(orderDetail.getOrder().getGive_integral() + "下次消费可抵¥" + CommonUtils.priceFormat(orderDetail.getOrder().getGive_integral_amount()));
        if (orderDetail.getOrder().getGive_integral_amount() > 0) {
            layout_jifen_7.setVisibility(View.VISIBLE);
        } else {
            layout_jifen_7.setVisibility(View.GONE);
        }
        // The turnover sentence is written only when the server sends a non-empty time. Otherwise
        // tv_time_7 keeps its layout text or an earlier bind's text.
        if(!TextUtils.isEmpty(orderDetail.getOrder().getTurnover_time_view())){
            tv_time_7.setText("其中包含红包已退部分金额（已于"+orderDetail.getOrder().getTurnover_time_view()+"发生）");
        }
        tv_use_cash_7_2.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getUse_cash()));
        if (orderDetail.getOrder().getUse_cash() > 0) {
            layout_use_cash_7.setVisibility(View.VISIBLE);
        } else {
            layout_use_cash_7.setVisibility(View.GONE);
        }
        tv_coupon_amount_7.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getCoupon_amount()));
        if (orderDetail.getOrder().getCoupon_amount() > 0) {
            layout_coupon_amount_7.setVisibility(View.VISIBLE);
        } else {
            layout_coupon_amount_7.setVisibility(View.GONE);
        }
        tv_use_integral_amount_7.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getUse_integral_amount()));
        if (orderDetail.getOrder().getUse_integral_amount() <= 0) {
            layout_use_integral_amount_7.setVisibility(View.GONE);
        }

        tv_use_cash_7.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getRefund_cash()));
        if (orderDetail.getOrder().getRefund_cash() > 0) {
            layout_tv_use_cash_7.setVisibility(View.VISIBLE);
        } else {
            layout_tv_use_cash_7.setVisibility(View.GONE);
        }

        // Refunded points are shown as a plain count, and their money value is formatted
        // separately. The row shows only when that value is positive.
        tv_use_integral_7_1.setText(orderDetail.getOrder().getRefund_integral()+"");
        tv_use_integral_amount_7_1.setText("¥"+CommonUtils.priceFormat(orderDetail.getOrder().getRefund_integral_amount()));
        if (orderDetail.getOrder().getRefund_integral_amount() > 0) {
            layout_use_integral_7_1.setVisibility(View.VISIBLE);
        } else {
            layout_use_integral_7_1.setVisibility(View.GONE);
        }

        tv_3_cost_7.setText("¥"+CommonUtils.priceFormat(orderDetail.getOrder().getRefund_cost()));
        if (orderDetail.getOrder().getRefund_cost() > 0) {
            layout_3_cost_7.setVisibility(View.VISIBLE);
        } else {
            layout_3_cost_7.setVisibility(View.GONE);
        }

        tv_4_cost_7.setText("¥"+CommonUtils.priceFormat(orderDetail.getOrder().getReturn_cost())); //返第三方支付
        if (orderDetail.getOrder().getReturn_cost() > 0) {
            layout_4_cost_7.setVisibility(View.VISIBLE);
        } else {
            layout_4_cost_7.setVisibility(View.GONE);
        }

        tv_use_integral_7.setText(orderDetail.getOrder().getUse_integral());

        tv_read_7.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getReturn_total()));
        // The return items block shows if any one of return_total, return_cost, return_cash or
        // return_interal_amount is positive. Inside it, the red-packet row depends on return_total
        // alone.
        if (orderDetail.getOrder().getReturn_total() > 0 || orderDetail.getOrder().getReturn_cost() > 0 ||orderDetail.getOrder().getReturn_cash() > 0 ||orderDetail.getOrder().getReturn_interal_amount() > 0) {
            layout_item_7.setVisibility(View.VISIBLE);
        }else {
            layout_item_7.setVisibility(View.GONE);
        }
        if (orderDetail.getOrder().getReturn_total() > 0) {
            layout_read_7.setVisibility(View.VISIBLE);
        } else {
            layout_read_7.setVisibility(View.GONE);
        }

        tv_wait_shop_7.setText(orderDetail.getShop().getName());
        tv_wait_address_7.setText(orderDetail.getShop().getArea_name() + orderDetail.getShop().getAddress());
        tv_wait_no_7.setText(orderDetail.getOrder().getNo());
        tv_wait_time_7.setText(orderDetail.getOrder().getOrder_time());
        tv_wait_price_7.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getTotal()));
        tv_discount_amount_7.setText("-¥" + orderDetail.getOrder().getDiscount_amount());
        tv_actual_payment_7.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getActual_payment()));
        tv_return_amount_7.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getReturn_amount()));

        tv_cost_7.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getReturn_cash()));
        if (orderDetail.getOrder().getReturn_cash() <= 0) {
            layout_cost_7.setVisibility(View.GONE);
        } else {
            layout_cost_7.setVisibility(View.VISIBLE);
        }

        tv_return_jifen_7.setText(orderDetail.getOrder().getReturn_interal() + "积分" + " 抵扣¥" + CommonUtils.priceFormat(orderDetail.getOrder().getReturn_interal_amount()));
        if (orderDetail.getOrder().getReturn_interal_amount() > 0) {
            layout_return_jifen_7.setVisibility(View.VISIBLE);
        }else {
            layout_return_jifen_7.setVisibility(View.GONE);
        }
        // A new layout manager is set on each bind. The divider is added only when none exists
        // yet, so repeated reloads do not stack dividers.
        list_7.setLayoutManager(new LinearLayoutManager(this));
        if (list_7.getItemDecorationCount() == 0) {
            list_7.addItemDecoration(new DividerItemDecoration.DividerBuilder(this).sizeResId(R.dimen.dimen2px).colorResId(R.color.colorf6f6f6).build());
        }
        list_7.setAdapter(productAdapter);
        // The list is cleared and the change announced before new products are added, so the
        // adapter never sees the old and new items together.
        if (productList.size() > 0) {
            productList.clear();
            productAdapter.notifyDataSetChanged();
        }
        productList.addAll(orderDetail.getProducts());
        productAdapter.notifyDataSetChanged();
        // The discount toggle is hidden only when coupon, points deduction and cash used are all
        // zero or less. Any one positive amount shows it.
        if(orderDetail.getOrder().getCoupon_amount()<=0&&
                orderDetail.getOrder().getUse_integral_amount()<=0&&orderDetail.getOrder().getUse_cash()<=0){
            tv_xiangq_7.setVisibility(View.GONE);
        }else {
            tv_xiangq_7.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Fills the shared amounts of sections five and six, then picks one of them by verification
     * type: 1 for rl_5, 2 for rl_6. Any other type leaves both hidden while the bottom bar still
     * shows.
     */
    private void bindVerifiedDetail(ProductDeatlInfo orderDetail) {
        tv_coupon_amount_6.setText("¥"+ CommonUtils.priceFormat(orderDetail.getOrder().getCoupon_amount()));
        tv_coupon_amount_5.setText("¥"+ CommonUtils.priceFormat(orderDetail.getOrder().getCoupon_amount()));
        tv_return_total_msg_6.setText("-¥"+CommonUtils.priceFormat(orderDetail.getOrder().getReturn_total()));
        tv_return_total_msg_5.setText("-¥"+CommonUtils.priceFormat(orderDetail.getOrder().getReturn_total()));
        tv_use_integral_amount_6.setText(orderDetail.getOrder().getUse_integral()+"积分 抵扣¥" + CommonUtils.priceFormat(orderDetail.getOrder().getUse_integral_amount()));
        tv_use_integral_amount_5.setText(orderDetail.getOrder().getUse_integral()+"积分 抵扣¥" + CommonUtils.priceFormat(orderDetail.getOrder().getUse_integral_amount()));
        tv_use_cash_6.setText("¥"+ CommonUtils.priceFormat(orderDetail.getOrder().getUse_cash()));
        tv_use_cash_5.setText("¥"+ CommonUtils.priceFormat(orderDetail.getOrder().getUse_cash()));

        // These rows are only ever hidden here for zero amounts. They rely on the layout's default
        // visibility when the amount is positive.
        if (orderDetail.getOrder().getReturn_total() <=0){
            layout__return_total_msg_6.setVisibility(View.GONE);
            layout__return_total_msg_5.setVisibility(View.GONE);
        }

        if (orderDetail.getOrder().getCoupon_amount() <= 0) {
            layout__coupon_amount_6.setVisibility(View.GONE);
            layout__coupon_amount_5.setVisibility(View.GONE);
        }
        if (orderDetail.getOrder().getUse_integral_amount() <= 0) {
            layout_use_integral_amount_6.setVisibility(View.GONE);
            layout_use_integral_amount_5.setVisibility(View.GONE);
        }
        if (orderDetail.getOrder().getUse_cash() <= 0) {
            layout_use_cash_6.setVisibility(View.GONE);
            layout_use_cash_5.setVisibility(View.GONE);
        }
        // The bottom bar is shown for this status with the evaluation button hidden. The cancel
        // button is hidden only in the type 1 branch.
        layout_bottom.setVisibility(View.VISIBLE);
        tv_share_order.setVisibility(View.GONE);
        switch (orderDetail.getOrder().getOrder_verification_type()) {
            case 1:
                tv_free_amount_5.setText("免付-¥" + CommonUtils.priceFormat(orderDetail.getOrder().getFree_amount()));
                if (orderDetail.getOrder().getFree_amount() > 0) {
                    layout_free_amount_5.setVisibility(View.VISIBLE);
                } else {
                    layout_free_amount_5.setVisibility(View.GONE);
                }
                tv_cancel.setVisibility(View.GONE);
                setReturnSummary(orderDetail, tv_return_total_5, layout_return_total_5);
                tv_name_5.setText(orderDetail.getShop().getName());
                tv_address_5.setText(orderDetail.getShop().getArea_name() + orderDetail.getShop().getAddress());
                // The expiry text wraps the server's view string in fixed words, with no date
                // formatting done here.
                tv_comfirmTimeEndVie_5.setText("请于" + orderDetail.getOrder().getComfirmTimeEndView() + "日前到店使用");
                tv_no_5.setText(orderDetail.getOrder().getNo());
                tv_order_time_5.setText(orderDetail.getOrder().getOrder_time());
                tv_original_amount_5.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getTotal()));
                tv_discount_amount_5.setText("-¥" + orderDetail.getOrder().getDiscount_amount());
                tv_actual_payment_5.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getActual_payment()));

                rl_5.setVisibility(View.VISIBLE);
                list_5.setLayoutManager(new LinearLayoutManager(this));
                if (list_5.getItemDecorationCount() == 0) {
                    list_5.addItemDecoration(new DividerItemDecoration.DividerBuilder(this).sizeResId(R.dimen.dimen2px).colorResId(R.color.colorf6f6f6).build());
                }
                list_5.setAdapter(productAdapter);
                if (productList.size() > 0) {
                    productList.clear();
                    productAdapter.notifyDataSetChanged();
                }
                productList.addAll(orderDetail.getProducts());
                productAdapter.notifyDataSetChanged();

               tv_read_5.setText("¥" + orderDetail.getOrder().getReturn_total());
                // The red-packet and points-reward rows never show together. A positive
                // return_total shows red and hides points. Otherwise points show only when
                // give_integral_amount > 0.
                if (orderDetail.getOrder().getReturn_total() <= 0) {
                    layout_red_5.setVisibility(View.GONE);
                    if (orderDetail.getOrder().getGive_integral_amount() > 0) {
                        layout_jifen_5.setVisibility(View.VISIBLE);
                    } else {
                        layout_jifen_5.setVisibility(View.GONE);
                    }
                } else {
                    layout_red_5.setVisibility(View.VISIBLE);
                    layout_jifen_5.setVisibility(View.GONE);
                }


                if (orderDetail.getOrder().getReturn_cost() > 0) {
                    layout_pay_5.setVisibility(View.VISIBLE);
                } else {
                    layout_pay_5.setVisibility(View.GONE);
                }
                tv_pay_5.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getReturn_cost()));

                if (orderDetail.getOrder().getReturn_cash() > 0) {
                    layout_return_cash_5.setVisibility(View.VISIBLE);
                } else {
                    layout_return_cash_5.setVisibility(View.GONE);
                }
                tv_jifen_5.setText(orderDetail.getOrder().getGive_integral() + "下次消费可抵¥" + CommonUtils.priceFormat(orderDetail.getOrder().getGive_integral_amount()));
                tv_return_cash_5.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getReturn_cash()));

                // The discount toggle for section five follows the same rule as the other
                // sections: hidden only when coupon, points deduction and cash used are all
                // non-positive.
                if(orderDetail.getOrder().getCoupon_amount()<=0&&
                        orderDetail.getOrder().getUse_integral_amount()<=0&&orderDetail.getOrder().getUse_cash()<=0){
                    tv_xiangq_5.setVisibility(View.GONE);
                }else {
                    tv_xiangq_5.setVisibility(View.VISIBLE);
                }

                tv_return_interal_5.setText(orderDetail.getOrder().getReturn_interal() + "积分" + " 抵扣¥" + CommonUtils.priceFormat(orderDetail.getOrder().getReturn_interal_amount()));
                if (orderDetail.getOrder().getReturn_interal_amount() > 0) {
                    layout_return_interal_5.setVisibility(View.VISIBLE);
                }else {
                    layout_return_interal_5.setVisibility(View.GONE);
                }

                break;
            // Type 2 fills section six with the same red-packet and points rule as type 1, and
            // also shows the taking code and the expiry time.
            case 2:
                tv_free_amount_6.setText("免付-¥" + CommonUtils.priceFormat(orderDetail.getOrder().getFree_amount()));
                if (orderDetail.getOrder().getFree_amount() > 0) {
                    layout_free_amount_6.setVisibility(View.VISIBLE);
                } else {
                    layout_free_amount_6.setVisibility(View.GONE);
                }

                if (orderDetail.getOrder().getReturn_total() <= 0) {
                    layout_red_6.setVisibility(View.GONE);
                    if (orderDetail.getOrder().getGive_integral_amount() > 0) {
                        layout_jifen_6.setVisibility(View.VISIBLE);
                    } else {
                        layout_jifen_6.setVisibility(View.GONE);
                    }
                } else {
                    layout_red_6.setVisibility(View.VISIBLE);
                    layout_jifen_6.setVisibility(View.GONE);
                }
                tv_jifen_6.setText(orderDetail.getOrder().getGive_integral() + "下次消费可抵¥" + CommonUtils.priceFormat(orderDetail.getOrder().getGive_integral_amount()));

                if (orderDetail.getOrder().getReturn_cost() > 0) {
                    layout_pay_6.setVisibility(View.VISIBLE);
                } else {
                    layout_pay_6.setVisibility(View.GONE);
                }

                if (orderDetail.getOrder().getReturn_cash() > 0) {
                    layout_return_cash_6.setVisibility(View.VISIBLE);
                } else {
                    layout_return_cash_6.setVisibility(View.GONE);
                }

                tv_return_interal_6.setText(orderDetail.getOrder().getReturn_interal() + "积分" + " 抵扣¥" + CommonUtils.priceFormat(orderDetail.getOrder().getReturn_interal_amount()));

                if (orderDetail.getOrder().getReturn_interal_amount() > 0) {
                    layout_return_interal_6.setVisibility(View.VISIBLE);
                }else {
                    layout_return_interal_6.setVisibility(View.GONE);
                }

                tv_return_cash_6.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getReturn_cash()));
                tv_pay_6.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getReturn_cost()));
                tv_read_6.setText("¥" + orderDetail.getOrder().getReturn_total());
                tv_comfirmTimeEndView_msg_6.setText("请于" + orderDetail.getOrder().getComfirmTimeEndView() + "日前到店使用");
                // The short expiry label next to the taking code is the raw view string followed
                // by a fixed suffix.
                tv_comfirmTimeEndView_6.setText(orderDetail.getOrder().getComfirmTimeEndView()+"到期");

                rl_6.setVisibility(View.VISIBLE);
                tv_taking_code_6.setText(orderDetail.getOrder().getTaking_code());
                setReturnSummary(orderDetail, tv_return_total_6, layout_return_total_6);
                tv_name_6.setText(orderDetail.getShop().getName());
                tv_address_6.setText(orderDetail.getShop().getArea_name() + orderDetail.getShop().getAddress());
                tv_no_6.setText(orderDetail.getOrder().getNo());
                tv_order_time_6.setText(orderDetail.getOrder().getOrder_time());
                tv_original_amount_6.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getTotal()));
                tv_discount_amount_6.setText("-¥" + orderDetail.getOrder().getDiscount_amount());
                tv_actual_payment_6.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getActual_payment()));
                list_6.setLayoutManager(new LinearLayoutManager(this));
                if (list_6.getItemDecorationCount() == 0) {
                    list_6.addItemDecoration(new DividerItemDecoration.DividerBuilder(this).sizeResId(R.dimen.dimen2px).colorResId(R.color.colorf6f6f6).build());
                }
                list_6.setAdapter(productAdapter);
                if (productList.size() > 0) {
                    productList.clear();
                    productAdapter.notifyDataSetChanged();
                }
                productList.addAll(orderDetail.getProducts());
                productAdapter.notifyDataSetChanged();
                if(orderDetail.getOrder().getCoupon_amount()<=0&&
                        orderDetail.getOrder().getUse_integral_amount()<=0&&orderDetail.getOrder().getUse_cash()<=0){
                    tv_xiangq_6.setVisibility(View.GONE);
                }else {
                    tv_xiangq_6.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Fills section four for statuses 300 and 400. Each return or usage row is shown only when its
     * amount is positive. The product list is rebound to list_4 in the same clear-and-refill way
     * as the other sections.
     */
    private void bindCompletedDetail(ProductDeatlInfo orderDetail) {
        tv_return_interal_4.setText(orderDetail.getOrder().getReturn_interal() + "积分" + " 抵扣¥" + CommonUtils.priceFormat(orderDetail.getOrder().getReturn_interal_amount()));
        if (orderDetail.getOrder().getReturn_interal_amount() > 0) {
            layout_return_interal_4.setVisibility(View.VISIBLE);
        }else {
            layout_return_interal_4.setVisibility(View.GONE);
        }
        // Here the summary's visibility controls layout_top_4, the top banner of section four.
        setReturnSummary(orderDetail, tv_return_total_4, layout_top_4);
        tv_pay_4.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getReturn_cost()));//第三方支付
        if (orderDetail.getOrder().getReturn_cost() > 0) {
            layout_pay_4.setVisibility(View.VISIBLE);
        } else {
            layout_pay_4.setVisibility(View.GONE);
        }

        // Unlike sections five and six, the points row here does not depend on return_total, so
        // the red-packet and points rows can both show.
        if (orderDetail.getOrder().getGive_integral_amount() > 0) {
            layout_jifen_4.setVisibility(View.VISIBLE);
        } else {
            layout_jifen_4.setVisibility(View.GONE);
        }
        tv_red_4.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getReturn_total()));
        tv_jifen_4.setText(orderDetail.getOrder().getGive_integral() + "下次消费可抵¥" + CommonUtils.priceFormat(orderDetail.getOrder().getGive_integral_amount()));
        if (orderDetail.getOrder().getReturn_total() > 0) {
            layout_red_4.setVisibility(View.VISIBLE);
        } else {
            layout_red_4.setVisibility(View.GONE);
        }
        tv_name_4.setText(orderDetail.getShop().getName());
        tv_address_4.setText(orderDetail.getShop().getArea_name() + orderDetail.getShop().getAddress());
        tv_no_4.setText(orderDetail.getOrder().getNo());
        tv_order_time.setText(orderDetail.getOrder().getOrder_time());
        tv_original_amount_4.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getTotal()));
        tv_discount_amount_4.setText("-¥" + orderDetail.getOrder().getDiscount_amount());
        tv_actual_payment_4.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getActual_payment()));
        tv_retun_cat_4.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getReturn_cash()));//消费现金
        if (orderDetail.getOrder().getReturn_cash() > 0) {
            layout_retun_cat_4.setVisibility(View.VISIBLE);
        } else {
            layout_retun_cat_4.setVisibility(View.GONE);
        }
        tv_return_total_msg_4.setText("-¥" + CommonUtils.priceFormat(orderDetail.getOrder().getReturn_total()));
        if (orderDetail.getOrder().getCoupon_amount() > 0) {
            layout__coupon_amount_4.setVisibility(View.VISIBLE);
        } else {
            layout__coupon_amount_4.setVisibility(View.GONE);
        }
        tv_coupon_amount_4.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getCoupon_amount()));

        if (orderDetail.getOrder().getUse_integral_amount() > 0) {
            layout_use_integral_amount_4.setVisibility(View.VISIBLE);
        } else {
            layout_use_integral_amount_4.setVisibility(View.GONE);
        }
        tv_use_integral_amount_4.setText(orderDetail.getOrder().getUse_integral() + "积分" + "抵扣¥" + CommonUtils.priceFormat(orderDetail.getOrder().getUse_integral_amount()));

        if (orderDetail.getOrder().getUse_cash() > 0) {
            layout_use_cash_4.setVisibility(View.VISIBLE);
        } else {
            layout_use_cash_4.setVisibility(View.GONE);
        }
        tv_use_cash_4.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getUse_cash()));

        tv_free_amount_4.setText("免付-¥" + CommonUtils.priceFormat(orderDetail.getOrder().getFree_amount()));
        if (orderDetail.getOrder().getFree_amount() > 0) {
            layout_free_amount_4.setVisibility(View.VISIBLE);
        } else {
            layout_free_amount_4.setVisibility(View.GONE);
        }
        rl_4.setVisibility(View.VISIBLE);
        list_4.setLayoutManager(new LinearLayoutManager(this));
        if (list_4.getItemDecorationCount() == 0) {
            list_4.addItemDecoration(new DividerItemDecoration.DividerBuilder(this).sizeResId(R.dimen.dimen2px).colorResId(R.color.colorf6f6f6).build());
        }
        list_4.setAdapter(productAdapter);
        if (productList.size() > 0) {
            productList.clear();
            productAdapter.notifyDataSetChanged();
        }
        productList.addAll(orderDetail.getProducts());
        productAdapter.notifyDataSetChanged();
        // Shows the discount toggle when any of coupon, points deduction or cash used is positive.
        if(orderDetail.getOrder().getCoupon_amount()<=0&&
                orderDetail.getOrder().getUse_integral_amount()<=0&&orderDetail.getOrder().getUse_cash()<=0){
            tv_xiangq_4.setVisibility(View.GONE);
        }else {
            tv_xiangq_4.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Fills section three for status 102 from refund_cash, the points deduction and the coupon
     * amounts. Zero amounts hide their rows.
     */
    private void bindConsumedDetail(ProductDeatlInfo orderDetail) {
        tv_xiaofei_3.setText("-¥" + CommonUtils.priceFormat(orderDetail.getOrder().getRefund_cash()));
        if (orderDetail.getOrder().getRefund_cash() > 0) {
            layout_xiaofei_3.setVisibility(View.VISIBLE);
        } else {
            layout_xiaofei_3.setVisibility(View.GONE);
        }
        tvjifen_3.setText("-" + orderDetail.getOrder().getUse_integral() + "积分 抵扣¥" + CommonUtils.priceFormat(orderDetail.getOrder().getUse_integral_amount()));
        if (orderDetail.getOrder().getUse_integral_amount() > 0) {
            layout_jifen_3.setVisibility(View.VISIBLE);
        } else {
            layout_jifen_3.setVisibility(View.GONE);
        }
        tv_red_3.setText("-¥" + CommonUtils.priceFormat(orderDetail.getOrder().getCoupon_amount()));
        if (orderDetail.getOrder().getCoupon_amount() > 0) {
            layout_red_3.setVisibility(View.VISIBLE);
        } else {
            layout_red_3.setVisibility(View.GONE);
        }

        // Return amount and actual payment are written unformatted here, unlike most amounts,
        // which go through priceFormat.
        tv_return_amount_3.setText("¥" + orderDetail.getOrder().getReturn_amount());

        tv_actual_payment_3.setText("¥" + orderDetail.getOrder().getActual_payment());
        tv_name_3.setText(orderDetail.getShop().getName());
        tv_address_03.setText(orderDetail.getShop().getArea_name() + orderDetail.getShop().getAddress());
        tv_no_3.setText(orderDetail.getOrder().getNo());
        tv_order_time_3.setText(orderDetail.getOrder().getOrder_time());
        tv_original_amount_3.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getTotal()));
        // In this section the coupon row depends on refund_coupon, while the red-packet row above
        // uses coupon_amount.
        if (orderDetail.getOrder().getRefund_coupon() > 0) {
            layout_coupon_amount_3.setVisibility(View.VISIBLE);
        } else {
            layout_coupon_amount_3.setVisibility(View.GONE);
        }
        tv_coupon_amount_3.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getRefund_coupon()));
        if (orderDetail.getOrder().getUse_integral_amount() > 0) {
            layout_use_integral_03.setVisibility(View.VISIBLE);
        } else {
            layout_use_integral_03.setVisibility(View.GONE);
        }
        tv_use_integral_03.setText(orderDetail.getOrder().getUse_integral() + "积分 抵扣¥" + CommonUtils.priceFormat(orderDetail.getOrder().getUse_integral_amount()));
        tv_use_cash_3.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getRefund_cash()));
        if (orderDetail.getOrder().getRefund_cash() > 0) {
            layout_use_cash_3.setVisibility(View.VISIBLE);
        } else {
            layout_use_cash_3.setVisibility(View.GONE);
        }
        rl_03.setVisibility(View.VISIBLE);
        list_03.setLayoutManager(new LinearLayoutManager(this));
        if (list_03.getItemDecorationCount() == 0) {
            list_03.addItemDecoration(new DividerItemDecoration.DividerBuilder(this).sizeResId(R.dimen.dimen2px).colorResId(R.color.colorf6f6f6).build());
        }
        list_03.setAdapter(productAdapter);
        if (productList.size() > 0) {
            productList.clear();
            productAdapter.notifyDataSetChanged();
        }
        productList.addAll(orderDetail.getProducts());
        productAdapter.notifyDataSetChanged();

        // The refund toggle shows when any of refund_coupon, the points deduction or refund_cash
        // is positive.
        if(orderDetail.getOrder().getRefund_coupon()<=0&&
                orderDetail.getOrder().getUse_integral_amount()<=0&&orderDetail.getOrder().getRefund_cash()<=0){
            tv_xiangq_3.setVisibility(View.GONE);
        }else {
            tv_xiangq_3.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Fills section two for status 101. Free amount, legacy cash, cash used, points and coupon
     * each get a negative-amount row shown only when positive. This is followed by the refund rows
     * and the product list.
     */
    private void bindPaidDetail(ProductDeatlInfo orderDetail) {
        tv_free_amount_2.setText("-¥" + CommonUtils.priceFormat(orderDetail.getOrder().getFree_amount()) + "(免付金额)");
        if( orderDetail.getOrder().getFree_amount()>0){
            layout_free_amount_2.setVisibility(View.VISIBLE);
        }else {
            layout_free_amount_2.setVisibility(View.GONE);
        }
        // The legacy cash row needs both is_old == 1 and a positive cost. For example, is_old 1
        // with cost 0 hides it.
        if(orderDetail.getOrder().getIs_old()==1&&orderDetail.getOrder().getCost()>0){
            tv_old_cash_2.setText("-¥" + CommonUtils.priceFormat(orderDetail.getOrder().getCost()));
            layout_old_cash_2.setVisibility(View.VISIBLE);
        }else {
            layout_old_cash_2.setVisibility(View.GONE);
        }
        tv_xiaofei_2.setText("-¥" + CommonUtils.priceFormat(orderDetail.getOrder().getUse_cash()));
        if(orderDetail.getOrder().getUse_cash()>0){
            layout_xiaofei_2.setVisibility(View.VISIBLE);
        }else {
            layout_xiaofei_2.setVisibility(View.GONE);
        }
        tvjifen_2.setText("-" + orderDetail.getOrder().getUse_integral() + "积分 抵扣¥" + CommonUtils.priceFormat(orderDetail.getOrder().getUse_integral_amount()));
        if (orderDetail.getOrder().getUse_integral_amount() > 0) {
            layout_tvjifen_2.setVisibility(View.VISIBLE);
        } else {
            layout_tvjifen_2.setVisibility(View.GONE);
        }
        tv_red_2.setText("-¥" + CommonUtils.priceFormat(orderDetail.getOrder().getCoupon_amount()));
        if (orderDetail.getOrder().getCoupon_amount() > 0) {
            layout_red_2.setVisibility(View.VISIBLE);
        } else {
            layout_red_2.setVisibility(View.GONE);
        }
        tv_actual_payment_2.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getActual_payment()));
        tvWaitShopName_2.setText(orderDetail.getShop().getName());
        tvWaitAddress_2.setText(orderDetail.getShop().getArea_name() + orderDetail.getShop().getAddress());
        tvWaitNo_2.setText(orderDetail.getOrder().getNo());
        tvWaitTime_2.setText(orderDetail.getOrder().getOrder_time());
        tvWaitPrice_2.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getTotal()));
        tvWaitReturn_anount_2.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getReturn_amount()));
               // The refund coupon, points and refund cash rows each show only for a positive
               // amount. Their texts are written either way.
               if (orderDetail.getOrder().getRefund_coupon() > 0) {
            layout__coupon_amount_2.setVisibility(View.VISIBLE);
        } else {
            layout__coupon_amount_2.setVisibility(View.GONE);
        }
        tv_coupon_amount_2.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getRefund_coupon()));
        if (orderDetail.getOrder().getUse_integral_amount() > 0) {
            layout__use_integral_amount_2.setVisibility(View.VISIBLE);
        } else {
            layout__use_integral_amount_2.setVisibility(View.GONE);
        }
        tvUseIntegral_amount.setText(orderDetail.getOrder().getUse_integral() + "积分 抵扣¥" + CommonUtils.priceFormat(orderDetail.getOrder().getUse_integral_amount()));
        if (orderDetail.getOrder().getRefund_cash()>0) {
            layout_use_cash_2.setVisibility(View.VISIBLE);
        } else {
            layout_use_cash_2.setVisibility(View.GONE);
        }
        tv_use_cash_2.setText("¥" + CommonUtils.priceFormat(orderDetail.getOrder().getRefund_cash()));

        rl_02.setVisibility(View.VISIBLE);
        list_2.setLayoutManager(new LinearLayoutManager(this));
        if (list_2.getItemDecorationCount() == 0) {
            list_2.addItemDecoration(new DividerItemDecoration.DividerBuilder(this).sizeResId(R.dimen.dimen2px).colorResId(R.color.colorf6f6f6).build());
        }
        list_2.setAdapter(productAdapter);
        if (productList.size() > 0) {
            productList.clear();
            productAdapter.notifyDataSetChanged();
        }
        productList.addAll(orderDetail.getProducts());
        productAdapter.notifyDataSetChanged();
        // The refund toggle is hidden only when refund_coupon, the points deduction and
        // refund_cash are all non-positive.
        if(orderDetail.getOrder().getRefund_coupon()<=0&&
                orderDetail.getOrder().getUse_integral_amount()<=0&&orderDetail.getOrder().getRefund_cash()<=0){
            tv_xiangq_2.setVisibility(View.GONE);
        }else {
            tv_xiangq_2.setVisibility(View.VISIBLE);
        }

    }

    //设置标红显示
    private void setReturnSummary(ProductDeatlInfo orderDetail, TextView view, LinearLayout layout) {
        // Builds one sentence from the positive return parts in a fixed order: red packet,
        // third-party payment, consumption cash, points. If any part exists, a closing reminder is
        // added and layout is shown. Otherwise layout is hidden and view is left unchanged.
        String redtext = CommonUtils.douFormat(orderDetail.getOrder().getReturn_total()) + "元";
        String cosetText = "返" + CommonUtils.douFormat(orderDetail.getOrder().getReturn_cost()) + "元第三方支付";
        String cashText = "返" + CommonUtils.douFormat(orderDetail.getOrder().getReturn_cash()) + "元消费现金";
        String jifenText = "返" + orderDetail.getOrder().getReturn_interal() + "积分";
        StringBuffer buffer = new StringBuffer();
        // Only the red-packet part carries the opening phrase. Each later part is added with a
        // leading comma whether or not an earlier part was written.
        if (orderDetail.getOrder().getReturn_total() > 0) {
            buffer.append("恭喜您，抽中").append(redtext).append("红包");
        }
        if (orderDetail.getOrder().getReturn_cost() > 0) {
            buffer.append(",").append(cosetText);
        }
        if (orderDetail.getOrder().getReturn_cash() > 0) {
            buffer.append(",").append(cashText);
        }
        if (orderDetail.getOrder().getReturn_interal() > 0) {
            buffer.append(",").append(jifenText);
        }
        // An empty buffer means none of the four amounts was positive, which is the only case
        // where the section is hidden.
        if (!TextUtils.isEmpty(buffer)) {
            layout.setVisibility(View.VISIBLE);
            // The closing reminder is added after the checks, so it appears only when at least one
            // return part exists.
            buffer.append(",").append("请留意账号金额变化");
            SpannableString str = new SpannableString(buffer.toString());
            if (orderDetail.getOrder().getReturn_total() > 0) {
                // The span starts right after the six-character opening phrase and covers redtext.
                // If douFormat gives "5", redtext is "5元", so characters 6 to 8 get 25dp red text.
                // Without a red packet there is no span.
                str.setSpan(new AbsoluteSizeSpan(25, true), "恭喜您，抽中".length(), ("恭喜您，抽中".length() + redtext.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ff4444)), "恭喜您，抽中".length(), ("恭喜您，抽中".length() + redtext.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            view.setText(str);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the first section for status 100 and restarts the payment countdown from the server's
     * remaining time.
     */
    private void bindUnpaidDetail(ProductDeatlInfo orderDetail) {
        if(orderDetail.getOrder().getUse_integral_amount()>0){
            layout_jifen.setVisibility(View.VISIBLE);
        }else {
            layout_jifen.setVisibility(View.GONE);
        }
        tv_wait_use_integral_count.setText(orderDetail.getOrder().getUse_integral()+"积分抵扣");
        // The shop logo path from the response is appended to the configured image base URL and
        // shown as a circular image.
        ImageLoader.getInstance().showCircleUserIconImg(this, AppConfig.getImageUrl() + orderDetail.getShop().getLogo(), img_1);
        layout_bottom.setVisibility(View.GONE);
        layoutWait_1.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration.DividerBuilder(this).sizeResId(R.dimen.dimen2px).colorResId(R.color.colorf6f6f6).build());
        }
        // The adapter is attached before the product list is refilled below. The notify calls then
        // update this RecyclerView.
        recyclerView.setAdapter(productAdapter);

        OrderInfo order = orderDetail.getOrder();
        if(order.getCoupon_amount()>0){
            layout_red.setVisibility(View.VISIBLE);
        }else {
            layout_red.setVisibility(View.GONE);
        }
        tvWaitCouponAmount.setText("-¥" + CommonUtils.priceFormat(order.getCoupon_amount()));
        tvWaitUseIntegral.setText("-¥" + CommonUtils.priceFormat(order.getUse_integral_amount()));
        if(orderDetail.getOrder().getUse_cash()>0){
            layout_wait_use_cash.setVisibility(View.VISIBLE);
        }else {
            layout_wait_use_cash.setVisibility(View.GONE);
        }
        tvWaitUseCash.setText("-¥" + CommonUtils.priceFormat(orderDetail.getOrder().getUse_cash()));
        tvWaiActualPayMent.setText("¥" + CommonUtils.priceFormat(order.getActual_payment()));
        TvWaitShopName.setText(orderDetail.getShop().getName());

        // Same clear, notify, add, notify order as the other sections, so no stale products from a
        // previous bind remain.
        if (productList.size() > 0) {
            productList.clear();
            productAdapter.notifyDataSetChanged();
        }
        productList.addAll(orderDetail.getProducts());
        productAdapter.notifyDataSetChanged();

        // A running timer is cancelled before a new one starts. Otherwise two timers would both
        // update the label and both reload the order when they finish.
        if (countdownTimer == null) {
            countdownTimer = new PaymentCountdown(order.getPayment_countdown(), 1000, tvWaiPayTime);
            countdownTimer.start();
        } else {
            countdownTimer.cancel();
            countdownTimer = null;
            countdownTimer = new PaymentCountdown(order.getPayment_countdown(), 1000, tvWaiPayTime);
            countdownTimer.start();
        }
    }

    //显示取餐码
    public Dialog codeDialog;

    /**
     * Shows the taking code as a QR image dialog. A null code shows nothing.
     */
    private void showTakeCodeDialog(String takedCode) {
        if (takedCode != null) {
            // The code is put into the query string as it is, with a fixed width of 400.
            String code_url = EatUrls.EatOrderUrls.captchaQrCode + "?code=" + takedCode + "&width=400";
            codeDialog = CommonUtils.getAlertEatDialog(this, code_url);
            codeDialog.show();
        }
    }

    /**
     * Posts the shop id and isSell flag and hands the raw status string to the listener. The
     * callers then branch on "0", "11" or "12".
     */
    public void checkShopStatus(String shopId, int isSell, final ObjectDatasListener listener) {
        loadingDialog.show();
        Map<String, Object> parms = new HashMap<>();
        parms.put("shopId", shopId);
        parms.put("isSell", isSell);
        if (shopStatusTask != null) {
            shopStatusTask.cancel(true);
            shopStatusTask = null;
        }
        shopStatusTask = RequestHelper.postFormData(this, EatUrls.EatOrderUrls.checkShopStatus, parms, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                // Any status other than "0" shows the server's message before the listener runs,
                // so callers do not show their own error toast.
                if (!"0".equals(result.getStatus())) {
                    CommonUtils.showToast(ObligationsAty.this, result.getMsg());
                }
                // The listener is called for every status, including errors, so the callers handle
                // both the reload and the success paths.
                if (listener != null) {
                    listener.onObjectDatas(result.getStatus());
                }
            }
        });
    }

    /**
     * Asks the server to copy a past order into a cart, sending the order id, the session token
     * and flag 1. On status "0" the response data is taken as the target shop id.
     */
    private void openShopMenu(String orderId) {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        // Token is read from the application singleton when the request is built.
        params.put("token", BaseApplication.getInstance().token);
        params.put("flag", 1);
        if (redeemTask != null) {
            redeemTask.cancel(true);
            redeemTask = null;
        }
        redeemTask = RequestHelper.postFormData(this, EatUrls.EatOrderUrls.comeAgainOneOrder, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Only status "0" with a non-null shop id opens a shop screen. Other statuses
                // toast the server message.
                if ("0".equals(result.getStatus())) {
                    String shopId = (String) result.getData();
                    if (shopId != null) {
                        // Shop types above 2 open PlusShopGoodsAty with the cart shown. Types 2
                        // and below open OrderDishesAty with the table number and the cart open.
                        if (orderDetail.getShop().getType() > 2) {
                            Intent plusIntent = new Intent(ObligationsAty.this, PlusShopGoodsAty.class);
                            plusIntent.putExtra("SHOP_NAME", orderDetail.getShop().getName());
                            plusIntent.putExtra("SHOW_CART", true);
                            plusIntent.putExtra("SHOP_ID", shopId);
                            startActivity(plusIntent);
                        } else {
                            Intent intent = new Intent(ObligationsAty.this, OrderDishesAty.class);
                            intent.putExtra("SHOP_ID", shopId);
                            intent.putExtra("tableNumber", orderDetail.getOrder().getTable_number());
                            intent.putExtra("is_open_cart", true);
                            startActivity(intent);
                        }
                    }
                } else {
                    CommonUtils.showToast(context, "" + result.getMsg());
                }
            }
        });
    }

    /**
     * Sends the cancel request for the order and then reloads the detail whatever the outcome, so
     * the screen always reflects the server's status after the attempt.
     */
    public void cancelOrder(String orderId) {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        if (cancelOrderTask != null) {
            cancelOrderTask.cancel(true);
            cancelOrderTask = null;
        }
        cancelOrderTask = RequestHelper.postFormData(this, EatUrls.EatOrderUrls.cancelInvalidOrder, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                // Status "0" gets a fixed success toast. Any other status shows the server's
                // message.
                if (result.getStatus().equals("0")) {
                    CommonUtils.showToast(ObligationsAty.this, "取消成功");
                } else {
                    CommonUtils.showToast(ObligationsAty.this, result.getMsg());
                }
                // The reload runs after both outcomes, so a failed cancel also rebinds the current
                // state.
                loadOrderDetail();
            }
        });
    }

    /**
     * Cancels the countdown when the screen is destroyed, so its onFinish cannot start a reload
     * for a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Inner timer that writes the remaining payment time into the given label each second and
     * reloads the order when it runs out. As an inner class it uses the activity's
     * loadOrderDetail.
     */
    class PaymentCountdown extends CountDownTimer {
        TextView countdownView;

        /**
         * millisInFuture comes straight from the server's payment_countdown value, which
         * CountDownTimer reads as milliseconds.
         */
        public PaymentCountdown(long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);
            this.countdownView = textView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Milliseconds are turned into whole seconds before formatting. For example, 90500
            // becomes 90, and TimeUtils formats that for the label.
            String secondToHH = TimeUtils.secondToOrderHDSS(millisUntilFinished / 1000);
            countdownView.setText("去支付" + "（还剩" + secondToHH + "）");
        }

        /**
         * When time runs out, the order is reloaded so the server's new status decides which
         * section is shown. If it is still status 100, a new countdown starts.
         */
        @Override
        public void onFinish() {
            // 倒计时结束后重新加载订单
            loadOrderDetail();
        }
    }
}
