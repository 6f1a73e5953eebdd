/*
 * Shows the result screen after an order is placed: the order's products, price breakdown, order
 * number and time, any pickup code, and an advert image, with actions to open the shop, share,
 * view orders or order the same items again. Each onResume fires two form posts, one keyed by the
 * packId extra for the order details and one for the advert; their callbacks fill orderInfo and
 * adImgInfo and then draw the views. orderInfo stays null until the first order reply succeeds, so
 * every handler that reads it either checks for null or sits inside a try block. The shop link and
 * the share button first ask checkShopStatus for the shop's status string and only act in the
 * listener it calls back. Each request field holds the task in flight, so a new call of the same
 * kind cancels the older one before starting.
 */
package com.valnotia.efun.efunplus.activity.pay;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.valnotia.efun.bean.Member;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.activity.buy.AdImgInfo;
import com.valnotia.efun.efuneat.activity.order.EatOrderProductInfo;
import com.valnotia.efun.efuneat.activity.order.EatStatusInfo;
import com.valnotia.efun.efuneat.activity.order.ObjectDatasListener;
import com.valnotia.efun.efuneat.activity.shop.EatShopMainAty;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.efunplus.activity.shop.EfunPlusShopAty;
import com.valnotia.efun.efunplus.activity.shop.PlusShopGoodsAty;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.share.SharePopupWindow;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.ListViewHeightUtils;
import com.valnotia.efun.views.sharereturncash.RedPacketDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * The shop type on the order decides both the wording here and which shop screen is opened: above
 * 2, e.g. 3, uses the plus message, the trade-number label and EfunPlusShopAty; 2 or less uses the
 * eat message, the order-number label and EatShopMainAty.
 */
public class PlusOrderSucceedAty extends BaseAty {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_pruduct_money)
    TextView tvPruductMoney;
    @BindView(R.id.tv_total_prepay)
    TextView tvTotalPrepay;
    @BindView(R.id.tv_one_money)
    TextView tvOneMoney;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_pay_online)
    TextView tvPayOnline;
    @BindView(R.id.tv_total_save)
    TextView tvTotalSave;
    @BindView(R.id.ll_eat_item1)
    LinearLayout llEatItem1;
    @BindView(R.id.lin_desk)
    LinearLayout linDesk;
    @BindView(R.id.lin_code)
    LinearLayout linCode;
    @BindView(R.id.lin_pay_detials)
    LinearLayout linPayDetials;
    @BindView(R.id.tv_show_detials)
    TextView tvShowDetials;
    @BindView(R.id.tv_order_again)
    TextView tvOrderAgain;
    @BindView(R.id.eat_order_share)
    TextView eat_order_share;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.img_coupon)
    ImageView imageView;
    @BindView(R.id.tv_messg)
    TextView tvMsg;
    @BindView(R.id.tv_hongbao_discount)
    TextView tvHongbaoDiscount;
    @BindView(R.id.layout_hong_bao)
    LinearLayout layoutHongBao;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_period)
    TextView tvPeriod;
    /**
     * Pickup-code dialog, kept so it can be reached after showCodeDialog builds and shows it.
     */
    public Dialog codeDialog;
    /**
     * In-flight tasks, one per request kind; each is cancelled before being replaced and again in
     * onDestroy.
     */
    private PostRequestTask orderRequest, reorderRequest, adRequest, shopStatusRequest;
    private SharePopupWindow shareDialog;
    private AdImgInfo adImgInfo;
    /**
     * Pack id read from the launching intent in onCreate; sent as the only field of the
     * order-detail request, so a missing extra is posted as null.
     */
    private String packId;
    /**
     * Parsed order reply; null until requestOrderDetail succeeds, and replaced on every resume and
     * after a red packet is collected.
     */
    private EatOrderProductInfo orderInfo;
    /**
     * Red-packet dialog opened after a successful share; any earlier one is dismissed before a new
     * one is made.
     */
    private RedPacketDialog redPacketDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout is set, so the value is in place before onResume sends the first
        // request.
        packId = getIntent().getStringExtra("packId");
        setContentView(R.layout.aty_plus_order_succeed);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back from a shop, web page or share
        // screen reloads the order and the advert.
        requestOrderDetail();
        requestAdImage();
    }

    @Override
    public void init() {

    }

    private void showOrderDetail() {
        // Needs orderInfo to be set; called only from the success branch of requestOrderDetail.
        EatStatusInfo order = orderInfo.getOrder();
        if (orderInfo.getShopType() > 2) {
            tvMsg.setText(R.string.str_plus_success_msg);
        } else {
            tvMsg.setText(R.string.str_plus_eat_msg);
        }
        tvShopName.setText(orderInfo.getShop().getShopName());
        // Amounts go through CommonUtils.priceFormat before a currency sign is prepended;
        // deduction lines further down get a minus sign before the currency sign.
        tvPruductMoney.setText("：" + "¥" + CommonUtils.priceFormat(order.getTotalOriginalPrice()));
        tvTotalPrepay.setText("：" + "¥" + CommonUtils.priceFormat(order.getTotalRealPay()));
        tvOneMoney.setText("(含预付金额:¥" + CommonUtils.priceFormat(orderInfo.getOrder().getTotalPrePay()) + ")");

        tvIntegral.setText("：" + "-¥" + CommonUtils.priceFormat(order.getUseIntegral()));
        // The cash amount fills tvCost and the cost amount fills tvPayOnline, so the field names
        // and the getters do not pair up by name.
        tvCost.setText("：" + "-¥" + CommonUtils.priceFormat(order.getCash()));
        tvPayOnline.setText("：" + "-¥" + CommonUtils.priceFormat(order.getCost()));
        // A red-envelope amount above zero shows the red-packet row and its discount; zero or less
        // only makes the discount text invisible, which keeps its space in the layout.
        if (order.getRedEnvelope() > 0) {
            layoutHongBao.setVisibility(View.VISIBLE);
            tvHongbaoDiscount.setVisibility(View.VISIBLE);
            tvHongbaoDiscount.setText("：" + "-¥" + CommonUtils.priceFormat(order.getRedEnvelope()));
        }
        if (order.getRedEnvelope() <= 0) {
            tvHongbaoDiscount.setVisibility(View.INVISIBLE);
        }
        tvOrderTime.setText("下单时间：" + order.getOrderTime());
        if (orderInfo.getShopType() > 2) {
            tvOrderNo.setText("交易单号：" + order.getOrderNo());
        } else {
            tvOrderNo.setText("订单号：" + order.getOrderNo());
        }
        tvTotalSave.setText("¥" + CommonUtils.priceFormat(order.getTotalSaveUp()));
        // With no pickup code the code section is removed; with one, the desk section is removed
        // and the code is shown with its validity period.
        if (TextUtils.isEmpty(order.getTakingCode())) {
            linCode.setVisibility(View.GONE);
        } else {
            linDesk.setVisibility(View.GONE);
            tvPeriod.setText(order.getOrderValidTime());
            tvCode.setText(order.getTakingCode());
        }
        // The savings row is removed when nothing was saved, e.g. a total saving of 0.
        if (order.getTotalSaveUp() <= 0) {
            llEatItem1.setVisibility(View.GONE);
        }
        listview.setAdapter(new PlusOrderSucceedAdapter(this, orderInfo.getProductList()));
        // Called after setAdapter so the height helper works from the product rows just set.
        ListViewHeightUtils.setListViewHeightBasedOnChildren(listview);
        // A flag of 0 hides the share button; any other value shows it with the label text sent by
        // the server, and onClick then treats only 1 as the red-packet path.
        if (orderInfo.getIs_open_666() == 0) {
            eat_order_share.setVisibility(View.GONE);
        } else {
            eat_order_share.setVisibility(View.VISIBLE);
            eat_order_share.setText(orderInfo.getRed_button_word());
        }
    }


    private void requestOrderDetail() {
        // A repeated resume cancels the earlier detail request so only the latest reply fills
        // orderInfo.
        if (orderRequest != null) {
            orderRequest.cancel(true);
            orderRequest = null;
        }
        loadingDialog.show();
        Map<String, Object> datas = new HashMap<String, Object>();
        datas.put("packId", packId);
        orderRequest = RequestHelper.postFormData(this, EatUrls.EatOrderUrls.efunEatProductList, datas, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                PlusOrderSucceedAty.this.loadingDialog.dismiss();
                // Status "0" marks success; any other status shows the server message and leaves
                // orderInfo as it was.
                if ("0".equals(result.getStatus())) {
                    // The data is written back to JSON text and parsed again, so whatever
                    // structure fastjson returned for the data becomes a typed
                    // EatOrderProductInfo.
                    orderInfo = JSON
                            .parseObject(
                                    JSON.toJSONString(result.getData()),
                                    EatOrderProductInfo.class);
                    PlusOrderSucceedAty.this.showOrderDetail();
                } else {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                }
            }
        });
    }

    /**
     * Fetches the advert shown on this screen; the request sends an empty form.
     */
    private void requestAdImage() {
        if (adRequest != null) {
            adRequest.cancel(true);
            adRequest = null;
        }
        loadingDialog.show();
        Map<String, Object> datas = new HashMap<String, Object>();
        adRequest = RequestHelper.postFormData(this, EatUrls.EatOrderUrls.eatPaySuccessAdTemp, datas, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                PlusOrderSucceedAty.this.loadingDialog.dismiss();
                if ("0".equals(result.getStatus())) {
                    // Kept in adImgInfo as well as passed on to showAdImage.
                    adImgInfo = JSON.parseObject(JSON.toJSONString(result.getData()), AdImgInfo.class);
                    PlusOrderSucceedAty.this.showAdImage(adImgInfo);
                } else {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                }
            }
        });
    }

    /**
     * Exceptions from a missing image address or a failed load are printed and swallowed, so the
     * screen still shows without the advert.
     */
    private void showAdImage(AdImgInfo adImgInfo1) {
        try {
            ImageLoader.showImg(this, adImgInfo1.getImg(), imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 单点事件处理
     */
    @OnClick({R.id.tv_shop_name, R.id.tv_order_zing, R.id.img_coupon, R.id.tv_show_detials, R.id.eat_order_share, R.id.tv_view_order, R.id.tv_order_again})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_shop_name:
                if (orderInfo == null) {
                    break;
                }
                // The shop screen opens only when the status check returns "0"; any other status
                // has already been shown as a toast by checkShopStatus and nothing else happens
                // here.
                this.checkShopStatus(orderInfo.getShop().getShopId(), 0, new ObjectDatasListener() {
                    @Override
                    public void onObjectDatas(Object status) {
                        if ("0".equals((String) status)) {
                            // Posts event code 6107 before closing, the same event backToOrderList
                            // posts.
                            EventBus.getDefault().post(new MessageEvent(6107));
                            Intent intent1;
                            if (orderInfo.getShopType() > 2) {
                                intent1 = new Intent(PlusOrderSucceedAty.this, EfunPlusShopAty.class);
                                intent1.putExtra("SHOP_ID", orderInfo.getShop().getShopId());
                                startActivity(intent1);
                                finish();
                            } else {
                                intent1 = new Intent(PlusOrderSucceedAty.this, EatShopMainAty.class);
                                intent1.putExtra("SHOP_ID", orderInfo.getShop().getShopId());
                                startActivity(intent1);
                                finish();
                            }
                        }
                    }
                });
                break;
            // Opens the pickup-code dialog only when the order has no table number; before the
            // order loads orderInfo is null and the exception is swallowed, so the tap does
            // nothing.
            case R.id.tv_order_zing:
                try {
                    if (TextUtils.isEmpty(orderInfo.getOrder().getTableNumber())) {
                        showCodeDialog(orderInfo.getOrder().getTakingCode());
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.img_coupon:
                Intent intent = new Intent(this, WebViewHomeAty.class);
                intent.putExtra("url", EatUrls.EatOrderUrls.shoppingPrivilegeAgain);
                startActivity(intent);
                break;
            case R.id.tv_show_detials:
                if (linPayDetials.getVisibility() == View.VISIBLE) {
                    linPayDetials.setVisibility(View.GONE);
                    // setCompoundDrawables draws a drawable at its own bounds, so the bounds are
                    // set to the drawable's minimum size first or the arrow would not show.
                    Drawable drawable = getResources().getDrawable(R.mipmap.cloud_btn);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvShowDetials.setCompoundDrawables(null, null, drawable, null);
                    tvShowDetials.setText(getText(R.string.show_pay_details));
                } else {
                    linPayDetials.setVisibility(View.VISIBLE);
                    Drawable drawable = getResources().getDrawable(R.mipmap.cloud_up_btn);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvShowDetials.setCompoundDrawables(null, null, drawable, null);
                    tvShowDetials.setText(getText(R.string.hide_pay_details));
                }
                break;
            // After the shop check returns "0", a red-packet flag of 1 goes to the WeChat check
            // and any other value opens the share popup; a status of "11" re-orders instead.
            case R.id.eat_order_share:
                try {
                    this.checkShopStatus(orderInfo.getShop().getShopId(), 0, new ObjectDatasListener() {
                        @Override
                        public void onObjectDatas(Object shopInfo) {
                            if ("0".equals((String) shopInfo)) {
                                if (orderInfo.getIs_open_666() == 1) {
                                    try {
                                        // A member with no WeChat name is shown the red-packet
                                        // alert; otherwise the order's share page opens in the web
                                        // view. A missing member or user throws, and the exception
                                        // is printed.
                                        Member member = (Member) BaseApplication.getInstance().dataMap.get("member");
                                        if (TextUtils.isEmpty(member.getUser().getWechatName())) {
                                            CommonUtils.showAlerHongbaoDialog(PlusOrderSucceedAty.this);
                                        } else {
                                            Intent intent = new Intent(PlusOrderSucceedAty.this, WebViewHomeAty.class);
                                            intent.putExtra("url", orderInfo.getOrder().getShareUrl());
                                            PlusOrderSucceedAty.this.startActivity(intent);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    showShareDialog();
                                }
                            } else if ("11".equals((String) shopInfo)) {
                                reorderAgain();
                            }
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_view_order:
                backToOrderList();
                break;
            case R.id.tv_order_again:
                reorderAgain();
                break;
        }

    }

    /**
     * Posts event code 6107, closes this screen and slides in the screen beneath.
     */
    private void backToOrderList() {
        EventBus.getDefault().post(new MessageEvent(6107));
        this.finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Does nothing until the order has loaded; otherwise re-orders by the loaded order's id.
     */
    private void reorderAgain() {
        if (orderInfo == null) {
            return;
        }
        reorder(orderInfo.getOrder().getOrderId());
    }

    /**
     * Sends the order id, the app's current token and a flag of 1; the dialog is shown before any
     * older re-order task is cancelled.
     */
    private void reorder(String orderId) {
        loadingDialog.show();
        Map<String, Object> datas = new HashMap<String, Object>();
        datas.put("orderId", orderId);
        datas.put("token", BaseApplication.getInstance().token);
        datas.put("flag", 1);
        if (reorderRequest != null) {
            reorderRequest.cancel(true);
            reorderRequest = null;
        }
        reorderRequest = RequestHelper.postFormData(this,
                EatUrls.EatOrderUrls.comeAgainOneOrder, datas,
                new ResultCallback() {
                    public void onCallback(JsonResult result) {
                        // Dismissed only if still showing, since another callback may already have
                        // closed the shared loading dialog.
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if ("0".equals(result.getStatus())) {
                            // On success the data is taken as the shop id string; a null id leaves
                            // the user on this screen with the dialog closed.
                            final String shopId = (String) result.getData();
                            if (shopId != null) {
                                // Opens the shop goods screen with the cart shown, passing the
                                // shop name from the loaded order and the shop id from the reply,
                                // then closes this screen.
                                Intent intent = new Intent(PlusOrderSucceedAty.this, PlusShopGoodsAty.class);
                                intent.putExtra("SHOP_NAME", orderInfo.getShop().getShopName());
                                intent.putExtra("SHOW_CART", true);
                                intent.putExtra("SHOP_ID", shopId);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.slide_in_right,
                                        R.anim.slide_out_left);
                            }
                        } else {
                            // The empty string forces a string, so a null message appears as the
                            // text null.
                            CommonUtils.showToast(context, "" + result.getMsg());
                        }
                    }
                });
    }

    /**
     * The parameter receives the pickup code, not the order number; the QR address is the captcha
     * base address with the code added as the code query value. A null code shows nothing.
     */
    private void showCodeDialog(String orderNo) {
        if (orderNo != null) {
            codeDialog = CommonUtils.getAlertEatDialog(this, EatUrls.EatOrderUrls.captchaQrCode + "?code=" + orderNo);
            codeDialog.show();
        }
    }

    private void showShareDialog() {
        try {
            if (orderInfo != null) {
                // Any earlier popup is torn down before a new one is built, so only one share
                // popup is alive at a time.
                if (shareDialog != null) {
                    shareDialog.setDestory();
                    shareDialog = null;
                }
                loadingDialog.show();
                // The shop logo path is appended to the configured image base address and loaded
                // as a bitmap before the popup is built.
                ImageLoader.getInstance().getBitmapByUrl(context, AppConfig.getImageUrl() + orderInfo.getShop().getLogo(),
                        new ImageLoader.ImageLoadCallback() {
                            @Override
                            public void onSucceed(Bitmap bm) {
                                loadingDialog.dismiss();
                                // A null bitmap is replaced by the grey shop image so the popup
                                // always has a picture to share.
                                if (bm == null) {
                                    bm = BitmapFactory.decodeResource(
                                            context.getResources(), R.mipmap.eat_shop_grey);
                                }
                                String title = orderInfo.getShop().getShopName() + "";
                                // The shop name is put into the share title template; adding ""
                                // turns a null name into the text null.
                                title = ""
                                        + String.format(
                                        context.getString(R.string.eat_order_share_msg_title),
                                        title);
                                String content = "";
                                content = context
                                        .getString(R.string.eat_order_share_msg_content);
                                shareDialog = new SharePopupWindow(PlusOrderSucceedAty.this, content, orderInfo.getOrder().getShareUrl()
                                        + "", title, bm, true);
                                shareDialog
                                        .setOnShareLintener(new SharePopupWindow.OnShareListener() {
                                            @Override
                                            public void onShareSucess(int shareType) {
                                                try {
                                                    // Only an order whose return-cash flag is 0 gets the
                                                    // red-packet dialog after a successful share; other
                                                    // values do nothing.
                                                    if (orderInfo.getOrder().getIsReturnCash() == 0) {
                                                        if (redPacketDialog != null) {
                                                            redPacketDialog.dismiss();
                                                            redPacketDialog = null;
                                                        }
                                                        redPacketDialog = new RedPacketDialog(
                                                                PlusOrderSucceedAty.this, orderInfo.getOrder().getOrderId());
                                                        redPacketDialog
                                                                .setOnGetRedPacketListener(new RedPacketDialog.OnRedPacketGetListener() {

                                                                    // Collecting the packet reloads the order so the
                                                                    // screen shows its new amounts.
                                                                    public void onRedPacketGetDatasAndShow() {
                                                                        requestOrderDetail();
                                                                    }

                                                                });
                                                        if (!redPacketDialog
                                                                .isShowing()) {
                                                            redPacketDialog
                                                                    .show();
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onShareFails(int shareType) {
                                            }

                                        });
                                // Anchored to the lin_main view at the bottom edge, offset 0 on
                                // both axes.
                                shareDialog.showAtLocation((View) 
                                        $(R.id.lin_main), Gravity.BOTTOM, 0,
                                        0);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the shop id and sell flag; any status other than "0" is shown as a toast, and the
     * listener always receives the raw status string so callers can act on other codes such as
     * "11".
     */
    public void checkShopStatus(String shopId, int status,
                                final ObjectDatasListener listener) {
        loadingDialog.show();
        Map<String, Object> datas = new HashMap<String, Object>();
        datas.put("shopId", shopId);
        datas.put("isSell", status);
        // A new check cancels one still in flight, so only the latest check reaches its listener.
        if (shopStatusRequest != null) {
            shopStatusRequest.cancel(true);
            shopStatusRequest = null;
        }
        shopStatusRequest = RequestHelper.postFormData(this,
                EatUrls.EatOrderUrls.checkShopStatus, datas,
                new ResultCallback() {
                    @Override
                    public void onCallback(JsonResult result) {
                        loadingDialog.dismiss();
                        if (!"0".equals(result.getStatus())) {
                            CommonUtils.showToast(PlusOrderSucceedAty.this, result.getMsg());
                        }
                        if (listener != null) {
                            listener.onObjectDatas(result.getStatus());
                        }
                    }
                });
    }


    /**
     * Passed on to the share popup so it can receive results from screens it started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareDialog != null) {
            shareDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the order, ad, re-order and shop-status requests and dismisses both dialogs when
        // the screen is destroyed.
        if (orderRequest != null) {
            orderRequest.cancel(true);
            orderRequest = null;
        }
        if (adRequest != null) {
            adRequest.cancel(true);
            adRequest = null;
        }
        if (reorderRequest != null) {
            reorderRequest.cancel(true);
            reorderRequest = null;
        }
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        if (redPacketDialog != null) {
            redPacketDialog.dismiss();
            redPacketDialog = null;
        }
        if (shopStatusRequest != null) {
            shopStatusRequest.cancel(true);
            shopStatusRequest = null;
        }
    }
}
