/*
 * Shows the detail of one purchase order, named by the "orderBuyId" intent extra, and re-fetches
 * it from the server on every resume. loadOrderDetail is the hub: it hides all content, then draws
 * one of two layouts by the returned status. showPublishLayout draws the lottery view, with a
 * countdown for 3 and the winning number for 4. showPaidLayout draws the payment breakdown for 5
 * and 6. The countdown's end, the red-packet dialog after a share and the mark-read confirmation
 * all lead back to loadOrderDetail, so the screen is rebuilt from fresh server data. Each network
 * call is kept in its own field, and a previous call of the same kind is cancelled before a new
 * one starts.
 */
package com.valnotia.efun.efunplus.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.Member;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.activity.order.ObjectDatasListener;
import com.valnotia.efun.efuneat.activity.shop.EatShopMainAty;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.efunplus.activity.shop.EfunPlusShopAty;
import com.valnotia.efun.efunplus.api.ApiUrls;
import com.valnotia.efun.http.GetRequestTask;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.share.SharePopupWindow;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.TimeUtils;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;
import com.valnotia.efun.views.sharereturncash.RedPacketDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PaypublishDetailAty extends BaseAty {

    @BindView(R.id.img_pulics_detail)
    ImageView imgLuck;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_money_pay)
    TextView tvMoney;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.layout_publis_red)
    LinearLayout layoutPublisred;
    @BindView(R.id.layout_pay_money)
    LinearLayout layoutPayMoney;
    @BindView(R.id.tv_order_evaluate)
    TextView tvOrderEvaluate;
    @BindView(R.id.layout_money_pay)
    LinearLayout layoutMoneyPay;
    @BindView(R.id.layout_order_bottom)
    LinearLayout layoutOrderBottom;
    @BindView(R.id.tv_play_order_money)
    TextView tvPlayMoney;
    @BindView(R.id.tv_order_play_no)
    TextView tvPlayNo;
    @BindView(R.id.tv_order_play_time)
    TextView tvPlayTime;
    @BindView(R.id.tv_order_shop_name)
    TextView tvOrderShopName;
    @BindView(R.id.tv_order_hongbao)
    TextView tvHongbao;
    @BindView(R.id.tv_order_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_win_order_money)
    TextView tvWinMoney;
    @BindView(R.id.play_order_share)
    TextView tvPlayShare;
    @BindView(R.id.tv_order_again)
    TextView tvShareAgare;
    @BindView(R.id.listView_order)
    RecyclerView listViewOrder;
    @BindView(R.id.layout_luck_munber)
    LinearLayout layoutLuckMunber;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_pay_order_cost)
    TextView tvCost;
    @BindView(R.id.tv_pay_order_cash)
    TextView tvCash;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.scro_publish)
    NestedScrollView scrollViewPublish;
    @BindView(R.id.ll_title_bar)
    LinearLayout mLlTitleBar;
    @BindView(R.id.tv_title_custom)
    TextView mTvTitleCustom;
    @BindView(R.id.tv_luck_number)
    TextView tvLuckNumber;
    @BindView(R.id.layout_detail_hit)
    LinearLayout layoutDetailHit;
    @BindView(R.id.layout_hint)
    LinearLayout layoutHint;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.layout_luck_time)
    LinearLayout layoutLuckTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.scro_order)
    NestedScrollView nestedScrollViewOrder;
    @BindView(R.id.glowingText)
    TextView tvGlowing;
    @BindView(R.id.tv_publist_money)
    TextView tvItemMoney;
    @BindView(R.id.take_publis_red)
    TextView tvTakeRead;
    /**
     * Order key sent with every detail and mark-read request; set once in onCreate and never
     * changed afterwards.
     */
    private String orderBuyId;
    /**
     * At most one live timer is kept here; showPublishLayout cancels and replaces it on each
     * reload with status 3, and onDestroy cancels it.
     */
    private LuckCountDownTimer countDownTimer;
    private PayPublishAdapter publishAdapter;
    /**
     * Null until the first detail response arrives; the share, shop and dialog handlers return
     * early or depend on it being set.
     */
    private PayOrderDetailInfo orderDetail;
    private PayDetailAdapter detailAdapter;
    private RedPacketDialog redPacketDialog;
    private SharePopupWindow shareDialog;
    /**
     * Recreated on every showReadConfirm call; the click handlers dismiss it through this field.
     */
    Dialog confirmDialog;
    /**
     * Held so that a second tap on the shop name cancels the earlier shop-info request before
     * sending a new one.
     */
    private PostRequestTask shopRequest;
    /**
     * Held so that overlapping status checks do not both deliver results; the older one is
     * cancelled first.
     */
    private PostRequestTask plusStatusRequest;
    /**
     * Created when the activity is constructed; onDestroy clears its queue so a delayed reload
     * cannot run after the screen is gone.
     */
    private final Handler reloadHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_publis_detail);
        // The toolbar is made transparent because the layouts draw their own backgrounds behind
        // it.
        toolbar.setBackgroundColor(ContextCompat.getColor(this,R.color.transparent));
        try {
            // A missing extra gives null rather than an exception, so orderBuyId can be null as
            // well as empty here.
            orderBuyId = getIntent().getStringExtra("orderBuyId");
        } catch (Exception ex) {
            orderBuyId = "";
        }
        listViewOrder.setLayoutManager(new LinearLayoutManager(PaypublishDetailAty.this));
        // The paid-order list gets a 20px white divider between rows, and the lottery list below
        // gets a 5px one.
        listViewOrder.addItemDecoration(new DividerItemDecoration.DividerBuilder(this).
                sizeResId(R.dimen.dimen20px).colorResId(R.color.white).build());

        listView.setLayoutManager(new LinearLayoutManager(PaypublishDetailAty.this));
        listView.addItemDecoration(new DividerItemDecoration.DividerBuilder(this).
                sizeResId(R.dimen.dimen5px).colorResId(R.color.white).build());
        // Nested scrolling is turned off so this list scrolls with its enclosing NestedScrollView
        // instead of scrolling on its own.
        listView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means that coming back from the evaluate page, a web view or a
        // shop page redraws the current order state.
        loadOrderDetail();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow takes the same exit path as the custom back icon, so both post
        // the same events.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            closeWithEvents();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void init() {
        // When is_open_666 is 1, the share URL opens in a web view, but only if the member has a
        // WeChat name; otherwise an alert is shown. Any other value opens the share popup.
        tvPlayShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetail == null) {
                    return;
                }
                if (orderDetail.getIs_open_666() == 1) {
                    try {
                        // Reads the member from the application's shared map; if that entry is
                        // absent, the cast chain throws and the catch below only prints the trace.
                        String wechat = ((Member) BaseApplication.getInstance().dataMap.get("member")).getUser().getWechatName();
                        if (TextUtils.isEmpty(wechat)) {
                            CommonUtils.showAlerHongbaoDialog(PaypublishDetailAty.this);
                        } else {
                            Intent intent = new Intent(PaypublishDetailAty.this, WebViewHomeAty.class);
                            intent.putExtra("url", orderDetail.getShareUrl());
                            PaypublishDetailAty.this.startActivity(intent);

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    showShareDialog();
                }
            }
        });
        tvShareAgare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
        tvOrderShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetail == null) {
                    return;
                }
                // Asks the server whether the shop is still open (isSell false); only status "0"
                // leads on to fetching the shop type and opening it.
                checkPlusStatus(orderDetail.getShop().getShopId(), false, new ObjectDatasListener() {
                    @Override
                    public void onObjectDatas(Object object) {
                        if ("0".equals((String) object)) {
                            openEatShop(orderDetail.getShop().getShopId());
                        } else {
                            CommonUtils.showToast(PaypublishDetailAty.this, "店铺已失效");
                        }
                    }
                });
            }
        });

        tvOrderEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The evaluate page gets the same orderBuyId; onResume reloads this screen when
                // the user comes back.
                Intent intent = new Intent(PaypublishDetailAty.this, EfunPlusEvaluateAty.class);
                intent.putExtra("orderBuyId", orderBuyId);
                PaypublishDetailAty.this.startActivity(intent);
            }
        });
        // Tapping asks for confirmation before the order is marked read (both layouts show it).
        tvTakeRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReadConfirm();
            }
        });
        // Sets the lottery layout's custom title text; the paid layout uses the toolbar instead.
        mTvTitleCustom.setText("幸运抽红包");
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWithEvents();
            }
        });

    }

    /**
     * Posts two EventBus events with codes 6107 and 6404 so subscribers elsewhere can react, then
     * sets the slide transition and finishes.
     */
    private void closeWithEvents() {
        EventBus.getDefault().post(new MessageEvent(6107));
        MessageEvent event = new MessageEvent(6404);
        EventBus.getDefault().post(event);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    /**
     * Throws away any previous share popup, then builds a new one only inside the logo-load
     * success callback, with the loading dialog shown until then.
     */
    private void showShareDialog() {
        if (orderDetail == null) {
            return;
        }
        try {
            if (null != shareDialog) {
                shareDialog.setDestory();
                shareDialog = null;
            }

            loadingDialog.show();
            // The logo URL is the configured image base URL joined with the shop's logo path.
            ImageLoader.getInstance().getBitmapByUrl(context, AppConfig.getImageUrl() + orderDetail.getShop().getLogo(),
                    new ImageLoader.ImageLoadCallback() {
                        @Override
                        public void onSucceed(Bitmap bitmap) {
                            loadingDialog.dismiss();
                            String title ="买单即抽奖，未中还有红包抽，下一个幸运儿也许就是你哟~";
                            // The image handed to the popup is the bundled share resource, decoded
                            // on each share.
                            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),R.mipmap.buy_share_img);
                            shareDialog = new SharePopupWindow(PaypublishDetailAty.this,
                                    title, orderDetail.getShareUrl(), "优惠买单，红包送不停", bmp, true);
                            shareDialog.setOnShareLintener(new SharePopupWindow.OnShareListener() {
                                @Override
                                public void onShareSucess(int direction) {
                                    // 分享成功后弹出领取红包的对话框
                                    try {
                                        // The red-packet dialog appears only for status 5; other
                                        // statuses ignore a successful share.
                                        if (orderDetail.getStatus() == 5) {
                                            if (null != redPacketDialog) {
                                                redPacketDialog.dismiss();
                                                redPacketDialog = null;
                                            }
                                            // An old dialog is dismissed before the new one is
                                            // created, so two red-packet dialogs never stack; its
                                            // callback reloads the detail so the screen shows the
                                            // packet's effect.
                                            redPacketDialog = new RedPacketDialog(PaypublishDetailAty.this, orderBuyId, 1);
                                            redPacketDialog.setOnGetRedPacketListener(new RedPacketDialog.OnRedPacketGetListener() {
                                                @Override
                                                public void onRedPacketGetDatasAndShow() {
                                                    loadOrderDetail();
                                                }
                                            });
                                            if (!redPacketDialog.isShowing()) {
                                                redPacketDialog.show();
                                            }
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }

                                @Override
                                public void onShareFails(int direction) {

                                }
                            });
                            // Anchors the popup to the bottom of the root view found by the base
                            // class's lookup helper.
                            shareDialog.showAtLocation((View) $(R.id.lin_main),
                                    Gravity.BOTTOM, 0, 0);
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches the shop's info to choose between the two shop screens; both branches finish this
     * activity. When the status is not "0", only the loading dialog is dismissed.
     */
    private void openEatShop(final String shopId) {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        if (shopRequest != null) {
            shopRequest.cancel(true);
            shopRequest = null;
        }
        // Cancels any earlier shop-info request so a slow old reply cannot open a second shop
        // screen.
        shopRequest = RequestHelper.postFormData(this, EatUrls.EatCartUrls.shopInfo, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if ("0".equals(result.getStatus())) {
                    // Serialises the data and parses it again, which yields a JSONObject whatever
                    // type getData returned.
                    JSONObject jo = JSONObject.parseObject(JSON.toJSONString(result.getData()));
                    int shopType = jo.getIntValue("type");

                    // Shop types above 2 go to the plus shop screen; for example, type 3 opens
                    // EfunPlusShopAty and type 2 opens EatShopMainAty.
                    if (2 < shopType) {
                        openPlusShop(shopId);

                    } else {
                        Intent intent = new Intent(PaypublishDetailAty.this, EatShopMainAty.class);
                        intent.putExtra("SHOP_ID", shopId);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    private void openPlusShop(String shopId) {
        Intent intent = new Intent(PaypublishDetailAty.this, EfunPlusShopAty.class);
        intent.putExtra("SHOP_ID", shopId);
        startActivity(intent);
        finish();
    }

    /**
     * 校验开单状态
     */
    public void checkPlusStatus(final String shopId, boolean flag, final ObjectDatasListener listener) {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("isSell", flag);
        if (plusStatusRequest != null) {
            plusStatusRequest.cancel(true);
            plusStatusRequest = null;
        }
        plusStatusRequest = RequestHelper.postFormData(this, ApiUrls.OrderListApi.checkShopStatusUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // Dismissed unconditionally here, unlike the other callbacks, which check
                // isShowing first.
                loadingDialog.dismiss();
                if (!"0".equals(result.getStatus())) {
                    CommonUtils.showToast(PaypublishDetailAty.this, result.getMsg());
                }
                if (listener != null) {
                    listener.onObjectDatas(result.getStatus());
                }
            }
        });
    }

    private GetRequestTask detailRequest;

    /**
     * 加载购买详情
     */
    private void loadOrderDetail() {
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("orderBuyId", orderBuyId);
        if (detailRequest != null) {
            detailRequest.cancel(true);
            detailRequest = null;
        }
        // Cancelling the previous detail request matters because resume, the timer, the red packet
        // and mark-read can all trigger reloads close together.
        detailRequest = RequestHelper.getByMap(this, ApiUrls.OrderListApi.orderBuyDetailUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                orderDetail = JSON.parseObject(JSON.toJSONString(result.getData()), PayOrderDetailInfo.class);
                if (orderDetail != null) {
                    // Everything is hidden first, so a status change between loads never leaves
                    // both layouts visible; statuses outside 3 to 6 leave the screen blank.
                    hideContent();
                    // 状态 3、4 显示开奖页面，5、6 显示订单详情
                    switch (orderDetail.getStatus()) {
                        case 3:
                        case 4:
                            showPublishLayout();
                            break;
                        case 5:
                        case 6:
                            showPaidLayout();
                            break;
                        default:
                            break;
                    }
                }

            }
        });
    }

    private GetRequestTask readRequest;

    /**
     * Sends the orderBuyId and the application's token to the merchant detail endpoint, then
     * reloads the detail whatever the reply says.
     */
    private void markOrderRead() {
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("orderBuyId", orderBuyId);
        params.put("token", BaseApplication.getInstance().token);
        if (readRequest != null) {
            readRequest.cancel(true);
            readRequest = null;
        }
        readRequest = RequestHelper.getByMap(this, ApiUrls.OrderListApi.merchantAllDetailUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadOrderDetail();
            }
        });
    }

    /**
     * Hides both layouts' containers and title bars; each show method turns back on only its own
     * parts.
     */
    private void hideContent() {
        nestedScrollViewOrder.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        layoutOrderBottom.setVisibility(View.GONE);
        scrollViewPublish.setVisibility(View.GONE);
        mLlTitleBar.setVisibility(View.GONE);
        tvOrderEvaluate.setVisibility(View.GONE);
    }

    /**
     * Draws the payment breakdown. The lottery-only views are hidden first because both layouts
     * share some fields.
     */
    private void showPaidLayout() {
        layoutLuckMunber.setVisibility(View.GONE);
        layoutLuckTime.setVisibility(View.GONE);
        imgLuck.setVisibility(View.GONE);
        // The mark-read button appears only when isMerger is 1; any other value hides it.
        if (orderDetail.getIsMerger() == 1) {
            tvTakeRead.setVisibility(View.VISIBLE);
        } else {
            tvTakeRead.setVisibility(View.GONE);
        }
        nestedScrollViewOrder.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        layoutOrderBottom.setVisibility(View.VISIBLE);
        // Each deduction is shown as a negative amount with the price formatted by CommonUtils,
        // for example "在线支付：- ¥" followed by the formatted cost.
        tvCost.setText("在线支付：- ¥" + CommonUtils.priceFormat(orderDetail.getCost()));
        tvCash.setText("现金抵扣：- ¥" + CommonUtils.priceFormat(orderDetail.getCash()));
        tvIntegral.setText("积分抵扣：- ¥" + CommonUtils.priceFormat(orderDetail.getIntegralDiscount()));
        tvOrderShopName.setText(orderDetail.getShop().getShopName());
        tvPlayNo.setText("交易单号：" + orderDetail.getNo());
        tvPlayTime.setText("交易时间：" + TimeUtils.timeLongToString(orderDetail.getPay_time()));
        tvPlayMoney.setText("消费金额：¥" + CommonUtils.priceFormat(orderDetail.getTotal()));
        // The red-packet deduction line appears only for a positive amount; zero or negative hides
        // the whole row.
        if (orderDetail.getRedPrice() > 0) {
            tvHongbao.setText("红包抵扣：- ¥" + CommonUtils.priceFormat(orderDetail.getRedPrice()));
            tvHongbao.setVisibility(View.VISIBLE);
        } else {
            tvHongbao.setVisibility(View.GONE);
        }
        // The winnings row likewise appears only when totalDiscount is above zero.
        if (orderDetail.getTotalDiscount() > 0) {
            layoutMoneyPay.setVisibility(View.VISIBLE);
            tvWinMoney.setText("¥" + CommonUtils.priceFormat(orderDetail.getTotalDiscount()));
        } else {
            layoutMoneyPay.setVisibility(View.GONE);
        }
        // Reassigned on every reload. It toggles the payment-detail panel and swaps the arrow icon
        // and label to match.
        layoutDetailHit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutHint.getVisibility() == View.VISIBLE) {
                    layoutHint.setVisibility(View.GONE);
                    tvHint.setText("展开付款详情");
                    Drawable drawable = getResources().getDrawable(R.mipmap.j_i);
                    // setCompoundDrawables draws with the drawable's own bounds, so they must be
                    // set or the icon has zero size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvHint.setCompoundDrawables(null, null, drawable, null);
                } else {
                    layoutHint.setVisibility(View.VISIBLE);
                    Drawable drawable = getResources().getDrawable(R.mipmap.j_v);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvHint.setCompoundDrawables(null, null, drawable, null);
                    tvHint.setText("收起付款详情");
                }
            }
        });
        listViewOrder.setNestedScrollingEnabled(false);
        // A new adapter is built from the freshly parsed list on each load, so the rows always
        // match the latest response.
        detailAdapter = new PayDetailAdapter(this, orderDetail.getOrderBuyDetailList());
        listViewOrder.setAdapter(detailAdapter);
        tvPlayShare.setText(orderDetail.getRed_button_word());

        // Statuses 5 and 6 share the same button rules: evaluate shows only when isEvalute is 0
        // and type is not 1, share shows only when is_open_666 is not 0, and tvShareAgare stays
        // hidden either way. They differ in one step, below.
        switch (orderDetail.getStatus()) {
            case 5:
                if (orderDetail.getIsEvalute() == 0 && orderDetail.getType() != 1) {
                    tvOrderEvaluate.setVisibility(View.VISIBLE);
                } else {
                    tvOrderEvaluate.setVisibility(View.GONE);
                }
                if (orderDetail.getIs_open_666() == 0) {
                    tvShareAgare.setVisibility(View.GONE);
                    tvPlayShare.setVisibility(View.GONE);
                } else {
                    tvPlayShare.setVisibility(View.VISIBLE);
                    tvShareAgare.setVisibility(View.GONE);
                }
                // Only for status 5 is the bottom bar removed when both buttons are gone. For
                // example, isEvalute 1 with is_open_666 0 hides the bar, while the same values
                // under status 6 leave it visible.
                if (View.GONE == tvOrderEvaluate.getVisibility() && View.GONE == tvPlayShare.getVisibility()) {
                    layoutOrderBottom.setVisibility(View.GONE);
                }
                break;
            case 6:

                if (orderDetail.getIsEvalute() == 0 && orderDetail.getType() != 1) {
                    tvOrderEvaluate.setVisibility(View.VISIBLE);
                } else {
                    tvOrderEvaluate.setVisibility(View.GONE);
                }
                if (orderDetail.getIs_open_666() == 0) {
                    tvShareAgare.setVisibility(View.GONE);
                    tvPlayShare.setVisibility(View.GONE);
                } else {
                    tvPlayShare.setVisibility(View.VISIBLE);
                    tvShareAgare.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Draws the lottery layout: the shop name, an item list that also receives orderBuyId, an
     * animated GIF and the paid total. The status below picks the countdown or the result.
     */
    private void showPublishLayout() {
        if (orderDetail.getIsMerger() == 1) {
            tvTakeRead.setVisibility(View.VISIBLE);
        } else {
            tvTakeRead.setVisibility(View.GONE);
        }
        scrollViewPublish.setVisibility(View.VISIBLE);
        mLlTitleBar.setVisibility(View.VISIBLE);

        tvShopName.setText(orderDetail.getShop().getShopName());
        publishAdapter = new PayPublishAdapter(this, orderDetail.getOrderBuyDetailList(), orderBuyId);
        listView.setAdapter(publishAdapter);
        // Both lottery sub-rows start hidden, and only the row for the current status is turned on
        // below.
        layoutLuckMunber.setVisibility(View.GONE);
        layoutLuckTime.setVisibility(View.GONE);
        imgLuck.setVisibility(View.VISIBLE);
        ImageLoader.showGif(orderDetail.getOrderBuyTimeGIF(), imgLuck);
        tvMoney.setText(String.format(getString(R.string.str_play_money_msg),
                CommonUtils.priceFormat(orderDetail.getTotal())));
        switch (orderDetail.getStatus()) {
            case 3:
                layoutLuckTime.setVisibility(View.VISIBLE);
                // Any running timer is cancelled before a new one starts, so two timers never
                // write to the same views; the countdown length in milliseconds comes from the
                // server.
                if (null == countDownTimer) {
                    countDownTimer = new LuckCountDownTimer(tvTime, orderDetail.getCountDown(), 1000);
                    countDownTimer.start();
                } else {
                    countDownTimer.cancel();
                    countDownTimer = null;
                    countDownTimer = new LuckCountDownTimer(tvTime, orderDetail.getCountDown(), 1000);
                    countDownTimer.start();
                }

                // While waiting, the number row shows the order's efun id through a string
                // resource template.
                tvNumber.setText(String.format(getString(R.string.efun_id),
                        orderDetail.getEfunId()));
                break;
            case 4:
                // 显示中奖号码并播放背景动画
                layoutLuckMunber.setVisibility(View.VISIBLE);
                tvLuckNumber.setVisibility(View.VISIBLE);
                tvLuckNumber.setText(orderDetail.getWinNumber() + "");
                // The cast requires the number view's background to be an AnimationDrawable; any
                // other drawable would throw ClassCastException here.
                AnimationDrawable animationDrawable = (AnimationDrawable) tvLuckNumber.getBackground();
                // Frames fade in over 2500 ms and out over 5000 ms while the animation cycles.
                animationDrawable.setEnterFadeDuration(2500);
                animationDrawable.setExitFadeDuration(5000);
                animationDrawable.start();
                tvNumber.setText(String.format(getString(R.string.plus_number_tip), orderDetail.getWinNumber() + ""));
                tvTime.setText("揭晓时间：" + TimeUtils.timeLongToString(orderDetail.getLotteryTime()));
                tvItemMoney.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    /**
     * Inner class, so it writes straight to this activity's views. It ticks every 1000 ms, as
     * passed in showPublishLayout, and starts a reload when it ends.
     */
    class LuckCountDownTimer extends CountDownTimer {
        TextView timeText;

        public LuckCountDownTimer(TextView tvTime, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            timeText = tvTime;
            // The glowing countdown text is made visible as soon as a timer is built, before the
            // first tick.
            tvGlowing.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds are passed to both formatters; integer division drops the remainder,
            // so 59,999 ms shows as 59 s.
            timeText.setText("揭晓倒计时:" + TimeUtils.timeToDs(millisUntilFinished / 1000));
            tvGlowing.setText(TimeUtils.timeToPulisNoFormat(millisUntilFinished / 1000) + "");
        }

        @Override
        public void onFinish() {
            // 倒计时结束后延迟两秒重新加载详情
            layoutLuckTime.setVisibility(View.GONE);
            try {
                // The handler is created with the activity on the main thread, so the delayed
                // reload runs on the main thread too.
                reloadHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadOrderDetail();
                    }
                }, 2000);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Any previous confirmation dialog is dismissed and rebuilt, so only one is ever on screen.
     */
    private void showReadConfirm() {
        if (null != confirmDialog) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
        if (null == confirmDialog) {
            confirmDialog = CommonUtils.showAlertDialog(PaypublishDetailAty.this, R.string.str_publis_detail_read_msg,
                    R.string.str_store_public_confirm, R.string.str_search_ablish,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming sends the mark-read request, whose reply reloads the
                            // detail; cancelling only closes the dialog.
                            markOrderRead();
                            confirmDialog.dismiss();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
            confirmDialog.show();
        }
    }

    /**
     * Stops the countdown and drops any pending delayed reload so neither touches views after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        reloadHandler.removeCallbacksAndMessages(null);
    }
}
