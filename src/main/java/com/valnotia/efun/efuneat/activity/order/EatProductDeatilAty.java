/*
 * Shows one order, loaded by its packId, and lets the user pay, cancel, reorder, share, review or
 * view a pickup QR code. Each time the screen comes back to the foreground, onResume loads the
 * detail again. A successful reply replaces orderInfo, and bindOrderData hides the three status
 * sections and then shows one of them based on the order status and its canCancel, isClose,
 * tradeStatus and shopHasProblem fields. Most actions first call checkShopStatus and branch on the
 * status string it returns: "0" lets the action go ahead, and "11" (and "12" for reorder) reloads
 * the detail. Each request kind lives in its own field, so a new request cancels the older one of
 * its kind; onDestroy cancels them all, closes open popups and unregisters from EventBus.
 */
package com.valnotia.efun.efuneat.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import com.valnotia.efun.bean.Member;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.activity.shop.EatShopMainAty;
import com.valnotia.efun.efuneat.activity.shop.OrderDishesAty;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.efunplus.activity.order.ShareGitHongBaoAty;
import com.valnotia.efun.efunplus.activity.shop.EfunPlusShopAty;
import com.valnotia.efun.efunplus.activity.shop.PlusShopGoodsAty;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.share.SharePopupWindow;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.TimeUtils;
import com.valnotia.efun.views.SelectPayWayPopup;
import com.valnotia.efun.views.sharereturncash.RedPacketDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EatProductDeatilAty extends BaseAty {
    /**
     * Read from the launching Intent's "packId" extra. It is the key sent to the server both to
     * load this detail and to cancel the order.
     */
    private String packId;               //订单编号
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;                    //入驻店铺名称
    @BindView(R.id.tv_wait_return_integral)
    TextView tvWaitReturnIntegral;          //待返积分
    @BindView(R.id.tv_wait_return_money)
    TextView tvWaitReturnMoney;              //待返金额
    @BindView(R.id.tv_real_money)
    TextView tvRealMoney;                   //实付金额
    @BindView(R.id.tv_eat_save_money)
    TextView tvSaveMoney;                    //帮您省下了
    @BindView(R.id.tv_save_msg)
    TextView tvSaveMsg;                    //帮您省下了
    @BindView(R.id.tv_wait_use_red)
    TextView tvWaitUseRed;             //红包
    @BindView(R.id.tv_wait_use_deduction)
    TextView tvWaitUseDeduction;         //待抵扣金额
    @BindView(R.id.tv_wait_use_integral)
    TextView tvWainUseIntegral;          //积分抵扣
    @BindView(R.id.tv_wait_use_line)
    TextView tvWaitUseLine;             //待消费金额
    @BindView(R.id.tv_use_status)
    TextView tvStatus;                   //店铺消费状态
    @BindView(R.id.tv_use_status_msg)
    TextView tvStatusMs;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;                 //积分
    @BindView(R.id.tv_discount_pay)
    TextView tvDisPay;                   //优惠折扣
    @BindView(R.id.tv_total_prepay)
    TextView tvPrepay;                   //总共预付金额
    @BindView(R.id.tv_pruduct_money)
    TextView tvProMoney;                 //餐饮金额

    @BindView(R.id.tv_read_bag)
    TextView tvReadBag;                 //红包提示
    @BindView(R.id.tv_use_money)
    TextView tvUseMoney;                 //店铺实际消费
    @BindView(R.id.tv_need_money)
    TextView tvNeedMoney;                 //店铺实际需要
    @BindView(R.id.tv_old_money)
    TextView tvOldMoney;                 //原价
    @BindView(R.id.layout_product_bottom)
    LinearLayout llProductBottom;       //（模块分割线一）待付款功能订单
    @BindView(R.id.tv_product_cancel)
    TextView tvCancel;                  //取消订单
    @BindView(R.id.tv_product_play)
    TextView tvPlay;                  //马上付款
    @BindView(R.id.layout_product_cancel)
    LinearLayout layoutCancel;          //取消订单布局
    @BindView(R.id.ll_order_bottom_t)
    LinearLayout llBottomT;             //（模块分割线一）待付款功能订单下面
    @BindView(R.id.tv_share_order)
    TextView tvShareOrder;              //填写点评
    @BindView(R.id.eat_order_share)
    TextView tvOrderShare;              //分享拿红包
    @BindView(R.id.tv_order_colse)
    TextView tvColse;                   //关闭
    @BindView(R.id.tv_order_zing)
    TextView tvOrderZing;               //我的点餐二维码
    @BindView(R.id.tv_order_again)
    TextView tvOrderAgain;
    @BindView(R.id.lv_product)
    ListView listView;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.ll_product_real)
    LinearLayout llProReal;
    @BindView(R.id.ll_product_old)
    LinearLayout llOld;
    @BindView(R.id.layout_model_one)
    LinearLayout layoutModelOne;
    @BindView(R.id.layout_model_two)
    LinearLayout layoutModelTwo;
    @BindView(R.id.layout_model_three)
    LinearLayout layoutModelThree;
    @BindView(R.id.layout_wait_hong_bao)
    LinearLayout layoutWaitHongBao;
    @BindView(R.id.layout_hong_bao)
    LinearLayout layoutHongBao;
    @BindView(R.id.layout_out_have_code)
    LinearLayout layoutHaveCode;
    @BindView(R.id.layout_out_no_code)
    LinearLayout layoutNoCode;
    @BindView(R.id.tv_go_back_money)
    TextView tvBackMoney;
    @BindView(R.id.layout_code)
    LinearLayout layoutCode;
    @BindView(R.id.layout_order_colse_all)
    LinearLayout layoutColseALL;
    @BindView(R.id.tv_warm_msg)
    TextView tvWarmMsg;
    @BindView(R.id.tv_eat_code)
    TextView tvCode;
    @BindView(R.id.tv_order_colse_time)
    TextView tvCloseTime;
    @BindView(R.id.tv_order_value_time)
    TextView tvValueTime;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.layout_wait_use)
    LinearLayout layoutWaitUse;
    @BindView(R.id.layout_out_all_code)
    LinearLayout layoutOutAllCode;         //外卖带有自取码布局
    @BindView(R.id.layout_save_money_model)
    LinearLayout layoutSaveMoneyModel;     //帮您省下了模块
    @BindView(R.id.layout_detail_hit)
    LinearLayout layoutDetailHit;
    @BindView(R.id.tv_code_msg)
    TextView tvCodeMsg;
    @BindView(R.id.tv_one_money)
    TextView tvOneMoney;
    /**
     * The last parsed order detail, replaced only when a reply parses to a non-null object. It is
     * null until the first load answers, and every click handler and the EventBus handler read
     * their shop id, order id and flags from it.
     */
    private EatOrderProductInfo orderInfo;
    /**
     * Rebuilt and set on the list on every bind, so it always reflects the product list of the
     * latest reply.
     */
    EatProductListAdapter productAdapter;
    /**
     * Kept so that a new detail load or reorder call can cancel one still running; onDestroy
     * cancels both.
     */
    private PostRequestTask detailRequest, orderRequest;//订单详情，重新下单
    /**
     * Copied from the order's isReturnCash on every bind; it holds -1 until the first bind has
     * run.
     */
    private int returnCashFlag=-1;
    /**
     * Stored in fields so the dialogs' own button listeners can dismiss them, and so onDestroy can
     * close the code dialog if it is still showing.
     */
    public Dialog codeDialog, cancelDialog;//二维码,取消订单
    private SelectPayWayPopup payPopup;
    private SharePopupWindow shareWindow;
    private RedPacketDialog redPacketDialog;
    private PostRequestTask cancelRequest;
    private PostRequestTask shopStatusRequest;
    /**
     * Starts true and is set to false right after ShareGitHongBaoAty is launched. Because every
     * onResume loads and binds again, this flag limits that launch to once per instance of this
     * activity.
     */
    private boolean redPacketShown = true;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_eat_order_detail);
        // A missing extra leaves packId null. The empty-string fallback applies only if reading
        // the extra throws.
        try {
            packId = getIntent().getStringExtra("packId");
        } catch (Exception e) {
            packId = "";
        }
        // Registers for onMainEventBus. It is paired with the unregister in onDestroy, which keeps
        // a destroyed instance from receiving events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume () {
        super.onResume();
        // Loading here, not in onCreate, refreshes the status after the user returns from payment,
        // review, share or shop screens opened from this page.
        loadOrderDetail();
        // A pay popup still open when the user returns (for example from a payment screen) is
        // closed, so the freshly loaded state is not hidden behind it.
        if (payPopup != null && payPopup.isShowing ()) {
            payPopup.dismiss ();
        }
    }

    @Override
    public void init () {
        // Reorder asks the server with isSell set to 1. Status "0" opens the ordering page for
        // this order's id. Status "11" or "12" reloads the detail. Any other status only shows the
        // toast that checkShopStatus already displayed.
        tvOrderAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                checkShopStatus(orderInfo.getShop().getShopId(), 1, new ObjectDatasListener() {
                    @Override
                    public void onObjectDatas (Object objectData) {
                        try {
                            // The listener receives result.getStatus(), which is compared as a
                            // String. The surrounding try keeps a failed cast or a null orderInfo
                            // from crashing the click.
                            if ("0".equals(((String)objectData))) {
                                openDishesPage(orderInfo.getOrder().getOrderId());
                            } else if ("11".equals (((String)objectData)) || "12".equals ((((String)objectData)))) {
                                loadOrderDetail();
                            }
                        } catch (Exception e) {
                            e.printStackTrace ();
                        }
                    }
                });
            }
        });//重新下单
        tvOrderZing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                // The QR dialog opens only when the order carries a takingCode; otherwise the tap
                // does nothing.
                if (orderInfo.getOrder().getTakingCode() != null) {
                    showCodeDialog(orderInfo.getOrder().getTakingCode());//查看二维码
                }
            }
        });

        tvOrderShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                // Sharing checks the shop with isSell 0. On "0" there are two paths: when
                // is_open_666 is 1, the WeChat-name check below decides what happens; otherwise
                // the native share popup opens. Only "11" reloads here.
                checkShopStatus(orderInfo.getShop().getShopId(), 0, new ObjectDatasListener() {
                    @Override
                    public void onObjectDatas (Object objectData) {
                        try {
                            if ("0".equals(((String)objectData))) {
                                if (orderInfo.getIs_open_666() == 1) {
                                    try {
                                        // The member object is taken from the application's shared
                                        // dataMap and cast. If it is absent or lacks a user, the
                                        // inner catch swallows the exception and nothing is shown.
                                        if (TextUtils.isEmpty(((Member) BaseApplication.getInstance().dataMap.get("member")).getUser
                                                ().getWechatName())) {
                                            // With no WeChat name on the member, a red-packet
                                            // alert dialog is shown instead of opening the share
                                            // page.
                                            CommonUtils.showAlerHongbaoDialog(EatProductDeatilAty.this);//出现弹窗
                                        } else {
                                            Intent intent = new Intent(EatProductDeatilAty.this, WebViewHomeAty.class);
                                            // With a WeChat name present, the order's shareUrl is
                                            // opened directly in the in-app web view.
                                            intent.putExtra("url", orderInfo.getOrder().getShareUrl());//分享链接直接跳转
                                            startActivity(intent);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace ();
                                    }
                                } else {
                                    showShareDialog();
                                }
                            } else if ("11".equals (((String)objectData))) {
                                loadOrderDetail();
                            }
                        } catch (Exception e) {
                            e.printStackTrace ();
                        }
                    }
                });
            }
        });//分享拿红包

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                // A new confirmation dialog is built on every tap. Confirm dismisses it and calls
                // cancelOrder with this screen's packId; the other button only dismisses it.
                cancelDialog = CommonUtils.getAlertEatDialog(EatProductDeatilAty.this, R.string.order_cancel_tips_1, R.string.confirm, R
                        .string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick (View v) {
                        cancelDialog.dismiss();
                        cancelOrder(packId);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick (View v) {
                        cancelDialog.dismiss();
                    }
                });
                cancelDialog.show();
            }
        });

        layoutDetailHit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                // Toggles the payment-detail block: the hint text and the arrow icon are swapped
                // together, so the label always describes the next tap.
                if (layoutWaitUse.getVisibility() == View.VISIBLE) {
                    layoutWaitUse.setVisibility(View.GONE);
                    tvHint.setText("展开付款详情");
                    Drawable drawable = getResources().getDrawable(R.mipmap.j_i);
                    // setCompoundDrawables draws a drawable using its own bounds, so the bounds
                    // are set to the drawable's minimum size first; without this the icon would
                    // not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvHint.setCompoundDrawables(null, null, drawable, null);
                } else {
                    layoutWaitUse.setVisibility(View.VISIBLE);
                    Drawable drawable = getResources().getDrawable(R.mipmap.j_v);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvHint.setCompoundDrawables(null, null, drawable, null);
                    tvHint.setText("收起付款详情");
                }
            }
        });
    }
    /**
     * Posts the id under the key "packId", whatever the parameter name suggests; init passes
     * packId here. On status "0" a toast confirms the cancel and the cancel block is hidden. Any
     * other status shows the server message. Either way the detail is reloaded afterwards, so the
     * views follow the server state.
     */
    public void cancelOrder (String orderId) {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("packId", orderId);
        // An earlier cancel call still running is cancelled before the new one starts, so only one
        // cancel request is in flight.
        if (cancelRequest != null) {
            cancelRequest.cancel(true);
            cancelRequest = null;
        }
        cancelRequest = RequestHelper.postFormData(this, EatUrls.EatOrderUrls.cancelInvalidOrder, params, new ResultCallback() {
            @Override
            public void onCallback (JsonResult result) {
                loadingDialog.dismiss();
                if (result.getStatus().equals("0")) {
                    CommonUtils.showToast(EatProductDeatilAty.this, "取消成功");
                    layoutCancel.setVisibility(View.GONE);
                } else {
                    CommonUtils.showToast(EatProductDeatilAty.this, result.getMsg());
                }
                loadOrderDetail();
            }
        });
    }
    /** 商品二维码 */
    private void showCodeDialog (String code) {
        if (code != null) {
            // The code and a width of 400 are appended as query parameters to the QR-code
            // endpoint, and the dialog is built from that URL; a null code opens nothing.
            codeDialog = CommonUtils.getAlertEatDialog(this, EatUrls.EatOrderUrls.captchaQrCode + "?code=" + code + "&width=400");
            codeDialog.show();
        }
    }

    /** 重新下单 */
    private void openDishesPage (String orderId) {
        // Sends the order id, the application token and flag 1. On status "0" the reply data is
        // read as a shop id. Shop types above 2 go to PlusShopGoodsAty with the shop name and the
        // cart shown; others go to OrderDishesAty with is_open_cart. For example, shopType 3 opens
        // the goods page and shopType 1 opens the dish ordering page.
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("token", BaseApplication.getInstance().token);
        params.put("flag", 1);
        if (orderRequest != null) {
            orderRequest.cancel(true);
            orderRequest = null;
        }
        orderRequest = RequestHelper.postFormData(this, EatUrls.EatOrderUrls.comeAgainOneOrder, params, new ResultCallback() {
            @Override
            public void onCallback (JsonResult result) {
                // The loading dialog is dismissed only if it is still up, since another request's
                // callback may already have closed the shared dialog.
                if (loadingDialog.isShowing ()) {
                    loadingDialog.dismiss();
                }
                if ("0".equals(result.getStatus())) {
                    String shopId = ((String) result.getData());
                    // A null shop id in a successful reply opens no page and shows no message.
                    if (shopId != null) {
                        if (orderInfo.getShopType() > 2) {//跳转到店铺商品页
                            Intent intent = new Intent(EatProductDeatilAty.this, PlusShopGoodsAty.class);
                            intent.putExtra("SHOP_NAME", orderInfo.getShop().getShopName ());
                            intent.putExtra("SHOW_CART", true);
                            intent.putExtra("SHOP_ID", shopId);
                            startActivity(intent);
                        } else {//跳转到点餐
                            Intent intent = new Intent (EatProductDeatilAty.this, OrderDishesAty.class);
                            intent.putExtra("SHOP_ID", shopId);
                            intent.putExtra("is_open_cart",true);
                            startActivity (intent);
                        }
                    }
                } else {
                    CommonUtils.showToast(context, "" + result.getMsg());
                }
            }
        });
    }

    /** 获取订单详情 */
    private void loadOrderDetail () {
        // Called from onResume, after a cancel, after status "11" from several actions and after a
        // red packet is received. A still-running detail request is cancelled first, so an older
        // reply is not applied over a newer one.
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("packId", packId);
        if (detailRequest != null) {
            detailRequest.cancel(true);
            detailRequest = null;
        }
        detailRequest = RequestHelper.postFormData(this, EatUrls.EatOrderUrls.efunEatProductList, params, new ResultCallback() {
            @Override
            public void onCallback (JsonResult result) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The response data is turned back into JSON and parsed into EatOrderProductInfo.
                // When the parse yields null, orderInfo keeps its last value, binding is skipped
                // and the views keep what they showed before.
                EatOrderProductInfo info = JSON.parseObject(JSON.toJSONString(result.getData()), EatOrderProductInfo.class);
                Log.e("WIN",String.valueOf(info));
                if (info != null) {
                    orderInfo = info;
                    bindOrderData();
                }
            }
        });
    }

    /** 绑定订单数据*/
    private void bindOrderData () {
        // The three status sections are hidden first, and exactly one of them is shown again by
        // the status switch below. Views such as layoutCancel, layoutHongBao and tvOrderShare are
        // only changed inside branches, so they keep their state from the previous bind unless a
        // branch sets them.
        layoutModelOne.setVisibility(View.GONE);
        layoutModelTwo.setVisibility(View.GONE);
        layoutModelThree.setVisibility(View.GONE);
        returnCashFlag = orderInfo.getOrder().getIsReturnCash();
        tvShopName.setText(orderInfo.getShop().getShopName());//店铺名称绑定
        // The listener is attached again on each bind. It checks the shop with isSell 0 and, on
        // "0", opens EfunPlusShopAty for shop types above 2 or EatShopMainAty otherwise; "11"
        // reloads.
        tvShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                checkShopStatus(orderInfo.getShop().getShopId(), 0, new ObjectDatasListener() {
                    @Override
                    public void onObjectDatas (Object objectData) {
                        if ("0".equals(((String)objectData))) {
                            if (orderInfo.getShopType() > 2) {//跳转到店铺页
                                Intent intent = new Intent(EatProductDeatilAty.this, EfunPlusShopAty.class);
                                intent.putExtra("SHOP_ID", orderInfo.getShop().getShopId());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(EatProductDeatilAty.this, EatShopMainAty.class);
                                intent.putExtra("SHOP_ID", orderInfo.getShop().getShopId ());
                                startActivity(intent);
                            }
                        } else if ("11".equals ((((String)objectData)))) {
                            loadOrderDetail();
                        }
                    }
                });
            }
        });
        tvStatusMs.setVisibility(View.VISIBLE);
        // Amounts go through priceFormat. Deductions (integral, discount cash, prepay) are
        // prefixed with "-¥", and totals with "¥". The order's cost fills both the actual-spend
        // and amount-needed fields.
        tvUseMoney.setText(CommonUtils.priceFormat(orderInfo.getOrder().getCost()));//实际消费
        tvIntegral.setText("-¥" + CommonUtils.priceFormat(orderInfo.getOrder().getUseIntegral()));//积分抵扣
        tvDisPay.setText("-¥" + CommonUtils.priceFormat(orderInfo.getOrder().getCash()));//优惠折扣
        tvPrepay.setText("-¥" + CommonUtils.priceFormat(orderInfo.getOrder().getTotalPrePay()));//总共预付金额
        tvProMoney.setText("¥" + CommonUtils.priceFormat(orderInfo.getOrder().getTotalRealPay()));//餐饮金额
        tvNeedMoney.setText("¥" + CommonUtils.priceFormat(orderInfo.getOrder().getCost()));//实际需要
        tvOldMoney.setText("¥" + CommonUtils.priceFormat(orderInfo.getOrder().getTotalOriginalPrice()));//原价
        tvRealMoney.setText("¥" + CommonUtils.priceFormat(orderInfo.getOrder().getTotalRealPay()));//实际所需的金额
        // Shows the prepay inside parentheses next to the real-pay total, for example
        // "(含预付金额:¥10.00)" when totalPrePay formats as 10.00.
        tvOneMoney.setText("(含预付金额:¥" + CommonUtils.priceFormat(orderInfo.getOrder().getTotalPrePay()) + ")");
        // Both bottom bars and the code block start hidden on each bind; only the status branches
        // below can bring them back.
        llProductBottom.setVisibility(View.GONE);
        llBottomT.setVisibility(View.GONE);
        layoutCode.setVisibility(View.GONE);
        tvOrderTime.setText("下单时间：" + orderInfo.getOrder().getOrderTime());
        tvOrderNo.setText("订单号：" + orderInfo.getOrder().getOrderNo());
        // The share button's label comes from the server field red_button_word, not from a
        // resource.
        tvOrderShare.setText(orderInfo.getRed_button_word());

        // The adapter gets the product list type, a fixed 0, the shop type, the product list and
        // the order status, so its rows can follow the order status.
        productAdapter = new EatProductListAdapter(this, orderInfo.getProductListType(), 0,orderInfo.getShopType(), orderInfo
                .getProductList(), orderInfo.getOrder().getStatus());
        listView.setAdapter(productAdapter);
        /**订单模块*/
        switch (orderInfo.getOrder().getStatus()) {
            case 3://待支付未使用
                layoutModelTwo.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the red-packet row's space in the layout when
                // the amount is zero or below.
                if (orderInfo.getOrder().getRedEnvelope() > 0) {
                    layoutHongBao.setVisibility(View.VISIBLE);
                } else {
                    layoutHongBao.setVisibility(View.INVISIBLE);
                }
                tvReadBag.setText("-¥" + orderInfo.getOrder().getRedEnvelope());//红包
                llProReal.setVisibility(View.GONE);
                llOld.setVisibility(View.GONE);
                // canCancel 0 branches on expiry. canCancel 1 shows the waiting-for-payment text
                // and the cancel block. Any other value changes neither.
                switch (orderInfo.getOrder().getCanCancel()) {
                    case 0://未过期--计算倒计时、已过期--
                        // When the order has not expired, the pay bar is shown. Eat shops get the
                        // kitchen message; other shops get a countdown built from countDown
                        // seconds, followed by the closing notice.
                        if (orderInfo.getOrder().getExpire() == 0) {//是否已过期--
                            llProductBottom.setVisibility(View.VISIBLE);
                            tvStatus.setText("待付款");
                            if (CommonUtils.isShopType_Eat(orderInfo.getShopType())) {
                                tvStatusMs.setText("厨房在等待您的订单哦，立即支付，让订单飞到厨房");
                            } else {
                                tvStatusMs.setText(TimeUtils.secondToOrderHDSSpecial(orderInfo.getOrder().getCountDown()) + " 后关闭订单");
                            }
                        } else {//已过期
                            // When the order has expired, the refund integral and refund cash are
                            // shown and the pay bar stays hidden. The integral is cast to int
                            // first, so any fractional part is dropped, for example 12.7 shows as
                            // 12.
                            layoutModelTwo.setVisibility(View.VISIBLE);
                            layoutModelThree.setVisibility(View.GONE);
                            //待返积分界面显示
                            tvWaitReturnIntegral.setText(((int) orderInfo.getOrder().getRefundIntegral()) + "积分");
                            tvWaitReturnMoney.setText("¥" + CommonUtils.priceFormat(orderInfo.getOrder().getRefundCash()));
                            llProductBottom.setVisibility(View.GONE);
                            tvStatus.setText("已关闭");
                            tvStatusMs.setText("超过" + orderInfo.getOrder().getExpTimeStr() + "未下单，系统自动关闭订单");
                        }
                        break;
                    case 1:
                        tvStatus.setText("待付款");
                        tvStatusMs.setText("厨房在等待您的订单哦，立即支付，让订单飞到厨房");
                        layoutCancel.setVisibility(View.VISIBLE);
                        break;
                }
                // Runs after the canCancel switch, so a refunded trade (tradeStatus 8) overrides
                // the status texts set there. A shop problem is checked only when the trade is not
                // refunded.
                if (orderInfo.getOrder().getTradeStatus() == 8) {
                    llProductBottom.setVisibility(View.GONE);
                    tvStatus.setText("已取消");
                    tvStatusMs.setText("商家已失效，退款金额：¥" + CommonUtils.priceFormat(orderInfo
                            .getOrder().getRefund()));
                } else if (orderInfo.getOrder().getShopHasProblem() == 1) {
                    tvStatusMs.setText("商家已失效，无法继续为您提供优质服务，小e建议您取消订单，支付款项原路退还。");//店铺失效
                    layoutCancel.setVisibility(View.VISIBLE);
                    llBottomT.setVisibility(View.GONE);
                }
                break;
            case 4://已支付未使用
                // The share-for-red-packet button is shown only when is_open_666 equals 1;
                // statuses 5 and 6 repeat the same rule.
                if (orderInfo.getIs_open_666() == 1) {
                    tvOrderShare.setVisibility(View.VISIBLE);
                } else {
                    tvOrderShare.setVisibility(View.GONE);
                }
                tvWaitUseLine.setText("-¥" + CommonUtils.priceFormat(orderInfo.getOrder().getCost()));
                //判断有无红包
                if (orderInfo.getOrder().getRedEnvelope() > 0) {//待消费红包
                    layoutWaitHongBao.setVisibility(View.VISIBLE);
                } else {
                    layoutWaitHongBao.setVisibility(View.GONE);
                }
                tvWaitUseRed.setText("-¥" + CommonUtils.priceFormat(orderInfo.getOrder().getRedEnvelope()));
                tvWaitUseDeduction.setText("-¥" + CommonUtils.priceFormat(orderInfo.getOrder().getCash()));//待抵扣
                tvWainUseIntegral.setText("-¥" + CommonUtils.priceFormat(orderInfo.getOrder().getUseIntegral()));//积分抵扣
                layoutModelOne.setVisibility(View.VISIBLE);
                tvColse.setVisibility(View.GONE);
                tvOrderAgain.setVisibility(View.VISIBLE);
                tvOrderTime.setText("下单时间：" + orderInfo.getOrder().getOrderTime());
                tvOrderNo.setText("订单号：" + orderInfo.getOrder().getOrderNo());

                // The savings block appears only for a positive totalSaveUp. Shop types above 2
                // use the generic label, and the others use the one-fold-meal label.
                if (orderInfo.getOrder().getTotalSaveUp() > 0) {
                    tvSaveMoney.setText("¥" + CommonUtils.priceFormat(orderInfo.getOrder().getTotalSaveUp()));
                    layoutSaveMoneyModel.setVisibility(View.VISIBLE);
                    if (orderInfo.getShopType() > 2) {
                        tvSaveMsg.setText("帮您省下了");
                    } else {
                        tvSaveMsg.setText("幸运一折吃为您省下了");
                    }
                } else {
                    layoutSaveMoneyModel.setVisibility(View.GONE);
                }
                // Cleared by the closed, refunded and problem-shop paths below, so the red-packet
                // screen is not launched for those orders in status 4.
                boolean isShowRedPacket = true;
                switch (orderInfo.getOrder().getCanCancel()) {
                    case 0:
                        llBottomT.setVisibility(View.VISIBLE);
                        layoutOutAllCode.setVisibility(View.VISIBLE);
                        // isClose 0 is the open, usable order and 1 is the auto-closed one; other
                        // values only show the bottom bar and the pickup-code container.
                        switch (orderInfo.getOrder().getIsClose()) {
                            case 0:
                                tvStatus.setText("待使用");
                                // With no table number, the verification code, its QR button, the
                                // valid time and the tip text are shown. With a table number, the
                                // order is treated as sent to the kitchen, and the total is shown
                                // in the refund-money field.
                                if (TextUtils.isEmpty(orderInfo.getOrder().getTableNumber())) {//无桌位号时显示验证码
                                    layoutHaveCode.setVisibility(View.VISIBLE);
                                    tvStatusMs.setVisibility(View.GONE);
                                    layoutCode.setVisibility(View.VISIBLE);
                                    // Shop types above 2 get the generic code labels and five
                                    // tips; other shops get meal-code labels and three tips.
                                    if (orderInfo.getShopType() > 2) {
                                        tvCodeMsg.setText("验证码: ");
                                        tvOrderZing.setText("二维码");
                                        tvWarmMsg.setText("1.每份最多1人使用，不再与其它优惠同享。\n" + "2.为了减少您的等待时间，建议您提前2小时预约。\n" + "3.如需发票，请您在消费时向商户咨询。\n4.有效期内未到店消费，系统自动给您退单，预付一折的钱将不会退还。\n5.退单成功，退款将在1~15个工作日退回原支付渠道。");
                                    } else {
                                        tvCodeMsg.setText("就餐验证码: ");
                                        tvOrderZing.setText("就餐二维码");
                                        tvWarmMsg.setText("1.向商家出示验证码/二维码就可以上菜啦\n" + "2.有效期内未到店消费，系统自动给您退单，预付一折的钱将不会退还\n" + "3.退单成功，退款将在1~15个工作日退回原支付渠道");
                                    }
                                    tvCode.setText(orderInfo.getOrder().getTakingCode());
                                    tvOrderZing.setVisibility(View.VISIBLE);
                                    tvValueTime.setText(orderInfo.getOrder().getOrderValidTime());
                                } else {
                                    layoutNoCode.setVisibility(View.VISIBLE);
                                    tvStatusMs.setVisibility(View.VISIBLE);
                                    layoutCode.setVisibility(View.GONE);
                                    tvBackMoney.setText("¥" + CommonUtils.priceFormat(orderInfo.getOrder().getTotal()));
                                    tvStatusMs.setText("亲您的订单已经飞到厨房了！马上就好＾－＾");
                                }
                                break;
                            // A closed order hides the bottom bar and the code and shows the
                            // validity period and the refunded total. It also suppresses the
                            // red-packet launch.
                            case 1://订单已关闭
                                llBottomT.setVisibility(View.GONE);
                                tvCloseTime.setText("订单有效期:" + orderInfo.getOrder().getOrderValidTime());
                                layoutColseALL.setVisibility(View.VISIBLE);
                                tvStatus.setText("已关闭");
                                tvStatusMs.setText("未在有效期内到店消费，系统自动退单");
                                layoutCode.setVisibility(View.GONE);
                                tvBackMoney.setText("¥" + CommonUtils.priceFormat(orderInfo.getOrder().getTotal()));
                                isShowRedPacket = false;
                                break;
                        }
                        break;
                    // canCancel 1 shows the same code or table-number display as the open case,
                    // and also shows the cancel block; it does not turn on the bottom bar.
                    case 1:
                        layoutOutAllCode.setVisibility(View.VISIBLE);
                        tvStatus.setText("待使用");
                        if (TextUtils.isEmpty(orderInfo.getOrder().getTableNumber())) {//无桌位号时显示验证码
                            layoutHaveCode.setVisibility(View.VISIBLE);
                            tvStatusMs.setVisibility(View.GONE);
                            layoutCode.setVisibility(View.VISIBLE);
                            if (orderInfo.getShopType() > 2) {
                                tvCodeMsg.setText("验证码: ");
                                tvOrderZing.setText("二维码");
                                tvWarmMsg.setText("1.每份最多1人使用，不再与其它优惠同享。\n" + "2.为了减少您的等待时间，建议您提前2小时预约。\n" + "3.如需发票，请您在消费时向商户咨询。\n4.有效期内未到店消费，系统自动给您退单，预付一折的钱将不会退还。\n5.退单成功，退款将在1~15个工作日退回原支付渠道。");
                            } else {
                                tvCodeMsg.setText("就餐验证码: ");
                                tvOrderZing.setText("就餐二维码");
                                tvWarmMsg.setText("1.向商家出示验证码/二维码就可以上菜啦\n" + "2.有效期内未到店消费，系统自动给您退单，预付一折的钱将不会退还\n" + "3.退单成功，退款将在1~15个工作日退回原支付渠道");
                            }
                            tvCode.setText(orderInfo.getOrder().getTakingCode());
                            tvOrderZing.setVisibility(View.VISIBLE);
                            tvValueTime.setText(orderInfo.getOrder().getOrderValidTime());
                        } else {
                            layoutNoCode.setVisibility(View.VISIBLE);
                            tvStatusMs.setVisibility(View.VISIBLE);
                            layoutCode.setVisibility(View.GONE);
                            tvBackMoney.setText("¥" + CommonUtils.priceFormat(orderInfo.getOrder().getTotal()));
                            tvStatusMs.setText("亲您的订单已经飞到厨房了！马上就好＾－＾");
                        }
                        layoutCancel.setVisibility(View.VISIBLE);
                        break;
                }
                //判断是否退款
                if (orderInfo.getOrder().getTradeStatus() == 8) {
                    if (orderInfo.getOrder().getIsClose() != 1) {
                        layoutCancel.setVisibility(View.GONE);
                        llBottomT.setVisibility(View.GONE);
                        layoutColseALL.setVisibility(View.GONE);
                        layoutCode.setVisibility(View.GONE);
                        layoutOutAllCode.setVisibility(View.GONE);
                        tvStatus.setText("已取消");
                        tvStatusMs.setVisibility(View.VISIBLE);
                        tvStatusMs.setText("商家已失效，退款金额：¥" + CommonUtils.priceFormat(orderInfo
                                .getOrder().getRefund()));
                        isShowRedPacket = false;
                    }
                } else if (orderInfo.getOrder().getShopHasProblem() == 1) {
                    if (orderInfo.getOrder().getIsClose() != 1) {
                        layoutOutAllCode.setVisibility(View.GONE);
                        layoutCode.setVisibility(View.GONE);
                        tvStatusMs.setText("商家已失效，无法继续为您提供优质服务，小e建议您取消订单，支付款项原路退还。");//店铺失效
                        tvStatusMs.setVisibility(View.VISIBLE);
                        layoutCancel.setVisibility(View.VISIBLE);
                        llBottomT.setVisibility(View.GONE);
                        isShowRedPacket = false;
                    }
                }
                // The red-packet screen opens only when every flag holds, including the server's
                // first-time-team-red and is_open_666 equal to 1. It receives the GIF URL from
                // is_open_666_gif_url, and redPacketShown is then set to false.
                if (isShowRedPacket && redPacketShown && orderInfo.isFirstTimeTeamRed() && orderInfo.getIs_open_666() == 1 && orderInfo.isDiscountForEatMoreThan() && orderInfo.isDiscountForEatMoreThan()) {
                    Intent intent = new Intent(this, ShareGitHongBaoAty.class);
                    intent.putExtra("share_hongbao_url", orderInfo.getIs_open_666_gif_url());
                    startActivity(intent);
                    redPacketShown = false;
                }
                break;
            // Status 5 mirrors the amount, red-packet and savings display of status 4. It hides
            // reorder and shows the bottom bar with the review button.
            case 5://已支付已使用
                if (orderInfo.getIs_open_666() == 1) {
                    tvOrderShare.setVisibility(View.VISIBLE);
                } else {
                    tvOrderShare.setVisibility(View.GONE);
                }
                tvWaitUseLine.setText("-¥" + CommonUtils.priceFormat(orderInfo.getOrder().getCost()));
                if (orderInfo.getOrder().getRedEnvelope() > 0) {//待消费红包
                    layoutWaitHongBao.setVisibility(View.VISIBLE);
                } else {
                    layoutWaitHongBao.setVisibility(View.GONE);
                }
                tvWaitUseRed.setText("-¥" + orderInfo.getOrder().getRedEnvelope());
                tvWaitUseDeduction.setText("-¥" + CommonUtils.priceFormat(orderInfo.getOrder().getCash()));//待抵扣
                tvWainUseIntegral.setText("-¥" + CommonUtils.priceFormat(orderInfo.getOrder().getUseIntegral()));//积分抵扣

                if (orderInfo.getOrder().getTotalSaveUp() > 0) {
                    tvSaveMoney.setText("¥" + CommonUtils.priceFormat(orderInfo.getOrder().getTotalSaveUp()));
                    layoutSaveMoneyModel.setVisibility(View.VISIBLE);
                    if (orderInfo.getShopType() > 2) {
                        tvSaveMsg.setText("帮您省下了");
                    } else {
                        tvSaveMsg.setText("幸运一折吃为您省下了");
                    }
                } else {
                    layoutSaveMoneyModel.setVisibility(View.GONE);
                }
                layoutModelOne.setVisibility(View.VISIBLE);
                tvOrderAgain.setVisibility(View.GONE);
                llBottomT.setVisibility(View.VISIBLE);
                tvShareOrder.setVisibility(View.VISIBLE);
                // canCancel 0 sets the completed texts; canCancel 1 only shows the cancel block
                // and leaves the status texts as they were.
                switch (orderInfo.getOrder().getCanCancel()) {
                    case 0:
                        tvStatus.setText("交易完成");
                        tvStatusMs.setText("感谢您的信任，期待再次光临");
                        break;
                    case 1:
                        layoutCancel.setVisibility(View.VISIBLE);
                        break;
                }
                // A refunded trade shows the closed text with the refund amount and, being the
                // first branch of this if/else, skips the red-packet launch.
                if (orderInfo.getOrder().getTradeStatus() == 8) {
                    tvStatus.setText("已关闭");
                    tvStatusMs.setText("商家已失效，退款金额：¥" + CommonUtils.priceFormat(orderInfo.getOrder().getRefund()));
                } else if (redPacketShown && orderInfo.isFirstTimeTeamRed() && orderInfo.getIs_open_666() == 1 && orderInfo.isDiscountForEatMoreThan()) {
                    Intent intent = new Intent(this, ShareGitHongBaoAty.class);
                    intent.putExtra("share_hongbao_url", orderInfo.getIs_open_666_gif_url());
                    startActivity(intent);
                    redPacketShown = false;
                }
                // Checked after the steps above, so a problem shop hides the bottom bars and the
                // cancel block even when they were just shown.
                if (orderInfo.getOrder().getShopHasProblem() == 1) {
                    llBottomT.setVisibility(View.GONE);
                    layoutCancel.setVisibility(View.GONE);
                    llProductBottom.setVisibility(View.GONE);
                }
                break;
            case 6://交易完成
                // In status 6 the red-packet launch depends only on the flags; unlike statuses 4
                // and 5, tradeStatus and shopHasProblem are not checked first.
                if (redPacketShown && orderInfo.isFirstTimeTeamRed() && orderInfo.getIs_open_666() == 1 && orderInfo.isDiscountForEatMoreThan()) {
                    Intent intent = new Intent(this, ShareGitHongBaoAty.class);
                    intent.putExtra("share_hongbao_url", orderInfo.getIs_open_666_gif_url());
                    startActivity(intent);
                    redPacketShown = false;
                }
                if (orderInfo.getIs_open_666() == 1) {
                    tvOrderShare.setVisibility(View.VISIBLE);
                } else {
                    tvOrderShare.setVisibility(View.GONE);
                }
                tvWaitUseLine.setText("-¥" + CommonUtils.priceFormat(orderInfo.getOrder().getCost()));
                if (orderInfo.getOrder().getRedEnvelope() > 0) {//待消费红包
                    layoutWaitHongBao.setVisibility(View.VISIBLE);
                } else {
                    layoutWaitHongBao.setVisibility(View.GONE);
                }
                tvWaitUseRed.setText("-¥" + orderInfo.getOrder().getRedEnvelope());
                tvWaitUseDeduction.setText("-¥" + CommonUtils.priceFormat(orderInfo.getOrder().getCash()));//待抵扣
                tvWainUseIntegral.setText("-¥" + CommonUtils.priceFormat(orderInfo.getOrder().getUseIntegral()));//积分抵扣

                if (orderInfo.getOrder().getTotalSaveUp() > 0) {
                    tvSaveMoney.setText("¥" + CommonUtils.priceFormat(orderInfo.getOrder().getTotalSaveUp()));
                    layoutSaveMoneyModel.setVisibility(View.VISIBLE);
                    if (orderInfo.getShopType() > 2) {
                        tvSaveMsg.setText("帮您省下了");
                    } else {
                        tvSaveMsg.setText("幸运一折吃为您省下了");
                    }
                } else {
                    layoutSaveMoneyModel.setVisibility(View.GONE);
                }
                layoutModelOne.setVisibility(View.VISIBLE);
                tvOrderAgain.setVisibility(View.VISIBLE);
                tvOrderTime.setText("下单时间：" + orderInfo.getOrder().getOrderTime());
                tvOrderNo.setText("订单号：" + orderInfo.getOrder().getOrderNo());
                // The bottom bar follows shopHasProblem alone here: hidden at 1, shown otherwise.
                if (orderInfo.getOrder().getShopHasProblem() == 1) {
                    llBottomT.setVisibility(View.GONE);
                } else {
                    llBottomT.setVisibility(View.VISIBLE);
                }
                tvStatus.setText("交易完成");
                tvStatusMs.setText("感谢您的信任，期待再次光临");
                break;
        }

        // The close button only finishes this screen.
        tvColse.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View view) {
                finish ();
            }
        });

        tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                // Paying checks the shop first. On "0" the popup opens for this single order (type
                // -1). Any other status finishes the screen after its own toast, so the user also
                // sees the server message shown by checkShopStatus.
                checkShopStatus(orderInfo.getShop().getShopId(), 0, new ObjectDatasListener() {
                    @Override
                    public void onObjectDatas (Object objectData) {
                        if ("0".equals(((String)objectData))) {
                            showPayPop(orderInfo, -1);
                        } else {
                            CommonUtils.showToast(EatProductDeatilAty.this, "店铺已失效");
                            finish();
                        }
                    }
                });
            }
        });

        tvShareOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                checkShopStatus(orderInfo.getShop().getShopId(), 0, new ObjectDatasListener() {
                    @Override
                    public void onObjectDatas (Object objectData) {
                        // Review passes the whole orderInfo as a Serializable "eatDetail" extra
                        // and finishes this screen. The detail class must therefore stay
                        // Serializable for putSerializable to accept it.
                        if ("0".equals(((String)objectData))) {
                            Intent intent = new Intent(EatProductDeatilAty.this, EatEvaluateAty.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("eatDetail", orderInfo);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        } else if ("11".equals ((((String)objectData)))) {
                            loadOrderDetail();
                        }
                    }
                });
            }
        });
    }

    /**
     * 显示支付弹窗
     */
    public void showPayPop (EatOrderProductInfo info, int type) {
        // A type of -1 pays the single order id of this order; any other value collects the
        // efunOrderId of every product in the list. Eat shops pass 7 to the popup, others pass 11
        // together with packId.
        String[] orderIds = null;
        if (type != -1) {
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < info.getProductList().size(); i++) {
                // Each list entry is cast to EatListProductInfo, so the list must hold only that
                // type whenever the type argument is not -1.
                EatListProductInfo productInfo = info.getProductList().get(i);
                strings.add(productInfo.getEfunOrderId());
            }
            orderIds = strings.toArray(new String[strings.size()]);
            if (CommonUtils.isShopType_Eat(info.getShopType())) {
                // Both paths send the order cost, formatted. Eat shops use the overload with an
                // empty string and 7; other shops pass 11 and this screen's packId.
                payPopup = new SelectPayWayPopup(this, CommonUtils.priceFormat(info.getOrder().getCost()), orderIds, "", 7);
            } else {
                payPopup = new SelectPayWayPopup(this, CommonUtils.priceFormat(info.getOrder().getCost()), orderIds, 11,packId);
            }
        } else {
            // The single-order path wraps only this order's id in the array handed to the popup.
            orderIds = new String[]{info.getOrder().getOrderId()};
            if (CommonUtils.isShopType_Eat(info.getShopType())) {
                payPopup = new SelectPayWayPopup(this, CommonUtils.priceFormat(info.getOrder().getCost()), orderIds, 7);
            } else {
                payPopup = new SelectPayWayPopup(this, CommonUtils.priceFormat(info.getOrder().getCost()), orderIds, 11, packId);
            }
        }
        // Showing the popup dims the window to 0.6 alpha; this listener restores 1.0 whenever the
        // popup closes, however it was closed.
        payPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss () {
                CommonUtils.backgroundAlpha(EatProductDeatilAty.this, 1.0f);
            }
        });
        View mainView = findViewById(R.id.lin_main);
        // Anchored to the root view lin_main at the bottom edge, with no offset.
        payPopup.showAtLocation(mainView, Gravity.BOTTOM, 0, 0);
        CommonUtils.backgroundAlpha(this, 0.6f);// 背景变暗
    }

    /** 分享订单 */
    private void showShareDialog () {
        try {
            if (orderInfo != null) {
                // An existing share window is torn down first, so each call builds a fresh one
                // bound to the current orderInfo.
                if (shareWindow != null) {
                    shareWindow.setDestory();
                    shareWindow = null;
                }
                loadingDialog.show();
                // The shop logo path is appended to the configured image base URL. The loading
                // dialog stays up until the image callback runs.
                ImageLoader.getInstance().getBitmapByUrl(context, AppConfig.getImageUrl() + orderInfo.getShop().getLogo(), new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onSucceed (Bitmap bitmap) {
                        loadingDialog.dismiss();
                        // A missing bitmap falls back to the grey shop image bundled in resources,
                        // so the share card always has a picture.
                        if (bitmap == null) {
                            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.eat_shop_grey);
                        }
                        // The title is the resource format string filled with the shop name; the
                        // message is a fixed resource string.
                        String shareTitle = "" + String.format(context.getString(R.string.eat_order_share_msg_title), orderInfo.getShop ().getShopName());
                        String shareMsg = context.getString(R.string.eat_order_share_msg_content);
                        shareWindow = new SharePopupWindow(EatProductDeatilAty.this, shareMsg, "" + orderInfo.getOrder().getShareUrl(), shareTitle, bitmap, true);
                        shareWindow.setOnShareLintener(new SharePopupWindow.OnShareListener() {
                            @Override
                            public void onShareSucess (int type) {
                                try {
                                    //分享成功后显示红包弹窗
                                    if (orderInfo.getOrder().getIsReturnCash() == 0) {
                                        if (redPacketDialog != null) {
                                            redPacketDialog.dismiss();
                                            redPacketDialog = null;
                                        }
                                        redPacketDialog = new RedPacketDialog(EatProductDeatilAty.this, orderInfo.getOrder ().getOrderId());
                                        redPacketDialog.setOnGetRedPacketListener(new RedPacketDialog.OnRedPacketGetListener() {
                                            @Override
                                            public void onRedPacketGetDatasAndShow () {
                                                // Receiving the red packet reloads the detail, so
                                                // the amounts and buttons follow the new state.
                                                loadOrderDetail();
                                            }
                                        });
                                        if (!redPacketDialog.isShowing()) {
                                            redPacketDialog.show();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace ();
                                }
                            }

                            @Override
                            public void onShareFails (int type) {
                            }
                        });
                        shareWindow.showAtLocation((View) $(R.id.lin_main), Gravity.BOTTOM, 0, 0);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证店铺是否有效
     */
    public void checkShopStatus (String shopId, int status, ObjectDatasListener listener) {
        // Posts the shop id and isSell (0 for a normal check, 1 for reorder, per the inline note).
        // A check still running is cancelled first. A non-"0" status shows the server message. The
        // listener is always called with the raw status string, including when it is not "0".
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("isSell", status);// 0正常，1重新下单
        if (shopStatusRequest != null) {
            shopStatusRequest.cancel(true);
            shopStatusRequest = null;
        }
        shopStatusRequest = RequestHelper.postFormData(this, EatUrls.EatOrderUrls.checkShopStatus, params, new ResultCallback() {
            @Override
            public void onCallback (JsonResult result) {
                loadingDialog.dismiss();
                if (!"0".equals(result.getStatus())) {
                    CommonUtils.showToast(EatProductDeatilAty.this, result.getMsg());
                }
                if (listener != null) {
                    listener.onObjectDatas(result.getStatus());
                }
            }
        });
    }

    /**
     * 接收事件总线消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus (MessageEvent event) {
        // Code 1002 repeats the share-button flow: shop check, then the WeChat-name check or the
        // share popup. Codes 3437 and 6107 close this screen; other codes are ignored.
        switch (event.code) {
            case 1002:
                checkShopStatus(orderInfo.getShop().getShopId(), 0, new ObjectDatasListener() {
                    @Override
                    public void onObjectDatas (Object objectData) {
                        try {
                            if ("0".equals(((String)objectData))) {
                                if (orderInfo.getIs_open_666() == 1) {
                                    try {
                                        if (TextUtils.isEmpty(((Member) BaseApplication.getInstance().dataMap.get("member")).getUser
                                                ().getWechatName())) {
                                            CommonUtils.showAlerHongbaoDialog(EatProductDeatilAty.this);//出现弹窗
                                        } else {
                                            Intent intent = new Intent(EatProductDeatilAty.this, WebViewHomeAty.class);
                                            intent.putExtra("url", orderInfo.getOrder().getShareUrl());//分享链接直接跳转
                                            startActivity(intent);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace ();
                                    }
                                } else {
                                    showShareDialog();
                                }
                            } else if ("11".equals (((String)objectData))) {
                                loadOrderDetail();
                            }
                        } catch (Exception e) {
                            e.printStackTrace ();
                        }
                    }
                });
                break;
            case 3437:
            case 6107:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are passed on to the share popup while it exists; without it they are
        // only handled by the base class.
        if (shareWindow != null) {
            shareWindow.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy () {
        // Cleanup: unregister from EventBus, close the share window, red-packet dialog, pay popup
        // and code dialog, then cancel and clear the four request fields.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (shareWindow != null) {
            shareWindow.dismiss();
            shareWindow = null;
        }
        if (redPacketDialog != null) {
            redPacketDialog.dismiss();
            redPacketDialog = null;
        }
        if (payPopup != null && payPopup.isShowing()) {
            payPopup.dismiss();
        }
        if (codeDialog != null && codeDialog.isShowing()) {
            codeDialog.dismiss();
        }
        if (detailRequest != null) {
            detailRequest.cancel(true);
            detailRequest = null;
        }
        if (orderRequest != null) {
            orderRequest.cancel(true);
            orderRequest = null;
        }
        if (cancelRequest != null) {
            cancelRequest.cancel(true);
            cancelRequest = null;
        }
        if (shopStatusRequest != null) {
            shopStatusRequest.cancel(true);
            shopStatusRequest = null;
        }
    }
}
