/*
 * Shows the payment-success screen for an eat order. On every resume it posts the order id to
 * fetch the order details and, separately, fetches an ad image. It then fills in the price
 * breakdown, the pickup code or table row, the product list and the share button from the parsed
 * responses. The shop-name, share and order-again clicks first post a shop status check and act
 * only on the status their listener receives. Depending on that status, the app opens the shop
 * page, a share popup or a web page, opens the product detail page, or sends a reorder request.
 * The parsed order is held in orderInfo, which the click paths and the share callback read. Each
 * stored request handle is cancelled before it is replaced, and again in onDestroy.
 */
package com.valnotia.efun.efuneat.activity.buy;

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
import com.valnotia.efun.efuneat.activity.order.EatProductDeatilAty;
import com.valnotia.efun.efuneat.activity.order.ObjectDatasListener;
import com.valnotia.efun.efuneat.activity.shop.EatShopMainAty;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.share.SharePopupWindow;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.ListViewHeightUtils;
import com.valnotia.efun.views.PaySuccessTipsDialog;
import com.valnotia.efun.views.sharereturncash.RedPacketDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class EatPaySucceedAty extends BaseAty {
    /**
     * Read from the "orderId" intent extra in onCreate and sent unchanged with both the
     * order-detail request and the reorder request.
     */
    private String orderId;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;//订单号
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_show_detials)
    TextView tvShowDetials;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_pruduct_money)
    TextView tvPruductMoney;
    @BindView(R.id.tv_total_prepay)
    TextView tvTotalPrepay;//总支付金额
    @BindView(R.id.tv_one_money)
    TextView tvOneMoney;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_pay_online)
    TextView tvPayOnline;
    @BindView(R.id.lin_pay_detials)
    LinearLayout linPayDetials;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_period)
    TextView tvPeriod;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.lin_code)
    LinearLayout linCode;
    @BindView(R.id.lin_desk)
    LinearLayout linDesk;
    @BindView(R.id.ll_eat_item1)
    LinearLayout llEatItem1;

    @BindView(R.id.tv_total_save)
    TextView tvTotalSave;//省和飞童豆
    @BindView(R.id.tv_order_again)
    TextView tvOrderAgain;
    @BindView(R.id.layout_hong_bao)
    LinearLayout layoutHongBao;//红包Item
    @BindView(R.id.tv_hongbao_discount)
    TextView tvHongbaoDiscount;//红包优惠额
    @BindView(R.id.img_coupon)
    ImageView imageView;
    @BindView(R.id.eat_order_share)
    TextView eat_order_share;//分享赚
    /**
     * Created only on the first successful order load, so later reloads from onResume or the red
     * packet callback do not show the tips dialog again.
     */
    private PaySuccessTipsDialog tipsDialog;
    /**
     * Stays null until the first order response with status "0" arrives, and is replaced by each
     * later successful reload; a failed reload keeps the previous value.
     */
    private EatPaySucceedInfo orderInfo;
    /**
     * Rebuilt on each share: any previous popup is destroyed first, and while it exists it
     * receives the results forwarded from onActivityResult.
     */
    private SharePopupWindow shareHelper;
    public Dialog alertDialog;
    /**
     * Holds the parsed ad; the coupon image click reads its url, so the click does nothing until
     * an ad response with status "0" has arrived.
     */
    private AdImgInfo adInfo;
    private RedPacketDialog redPacketDialog;
    /**
     * The handles are kept so that each load can cancel its own earlier request and onDestroy can
     * cancel whatever is still pending.
     */
    private PostRequestTask orderRequest, adRequest, shopStatusRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra("orderId");
        setContentView(R.layout.aty_eat_buy_succeed);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both loads run on every resume, not only after creation, so the order and the ad are
        // fetched again each time the user comes back to this screen.
        loadOrderInfo();
        loadAdInfo();
    }

    @Override
    public void init() {

    }

    private void showOrderDetail() {
        // Requires orderInfo, and the order and shop inside it, to be non-null; it is only called
        // right after a successful parse.
        EatPaySucceedInfo.Order order = orderInfo.getOrder();
        tvShopName.setText(orderInfo.getShop().getShopName());
        tvPruductMoney.setText("：¥" + CommonUtils.priceFormat(order.getTotalOriginalPrice()));
        tvTotalPrepay.setText("：¥" + CommonUtils.priceFormat(order.getTotalRealPay()));
        tvOneMoney.setText("(含预付金额:¥" + CommonUtils.priceFormat(orderInfo.getOrder().getTotalPrePay()) + ")");
        // The three rows below show deductions with a minus sign: the integral amount, the value
        // from getCash and the value from getCost, in that order of views.
        tvIntegral.setText("：-¥" + CommonUtils.priceFormat(order.getUseIntegral()));
        tvCost.setText("：-¥" + CommonUtils.priceFormat(order.getCash()));
        tvPayOnline.setText("：-¥" + CommonUtils.priceFormat(order.getCost()));

        // A red envelope amount of, for example, 5 makes the row visible and shows "：-¥" followed
        // by priceFormat(5).
        if (order.getRedEnvelope() > 0) {//红包
            layoutHongBao.setVisibility(View.VISIBLE);
            tvHongbaoDiscount.setVisibility(View.VISIBLE);
            tvHongbaoDiscount.setText("：-¥" + CommonUtils.priceFormat(order.getRedEnvelope()));
        }
        // For zero or negative amounts only the amount text is made INVISIBLE, so it keeps its
        // space; the row's visibility is left as it was.
        if (order.getRedEnvelope() <= 0) {
            tvHongbaoDiscount.setVisibility(View.INVISIBLE);
        }

        tvOrderTime.setText("下单时间：" + order.getOrderTime());
        tvOrderNo.setText("订单号：" + order.getOrderNo());
        tvTotalSave.setText("¥" + CommonUtils.priceFormat(order.getTotalSaveUp()));
        // Only one of the two rows is hidden here; the other keeps whatever visibility the layout
        // gives it, and the validity period is filled only together with the code.
        if (TextUtils.isEmpty(order.getTakingCode())) {//叫号号码为空时不显示号码栏，否则隐藏桌号栏
            linCode.setVisibility(View.GONE);
        } else {
            linDesk.setVisibility(View.GONE);
            tvPeriod.setText(order.getOrderValidTime());
            tvCode.setText(order.getTakingCode());
        }

        if (order.getTotalSaveUp() <= 0) {//省和飞童豆  不显示
            llEatItem1.setVisibility(View.GONE);
        }
        listview.setAdapter(new EatBuySucceedAdapter(this, orderInfo.getProductList()));
        // Must follow setAdapter, because the helper works from the rows that the new adapter
        // supplies.
        ListViewHeightUtils.setListViewHeightBasedOnChildren(listview);
        // Any value other than 0 shows the button, while the share click handler branches on
        // exactly 1; a value of 2, for example, shows the button, and clicking it falls through to
        // shareOrder.
        if (orderInfo.getIs_open_666() == 0) {//“分享赚”按钮，
            eat_order_share.setVisibility(View.GONE);//“是否开启 666 分享优惠”=“0”，该按钮不显示
        } else {
            eat_order_share.setVisibility(View.VISIBLE);//否则显示该按钮
            eat_order_share.setText(orderInfo.getRed_button_word());//按钮文案取“分享文案”字段的值
        }
        // Because of the null check, the taking code captured here comes from the first successful
        // load, even if later reloads change it.
        if (tipsDialog == null) {
            tipsDialog = new PaySuccessTipsDialog();
            tipsDialog.setCode(order.getTakingCode());
            tipsDialog.show(getFragmentManager(), "mPaySuccessTipsDialog");
        }
    }

    /**
     * 加载数据
     */
    private void loadOrderInfo() {
        // Cancelling the previous request keeps a repeated resume or a red-packet reload from
        // leaving two responses both able to overwrite orderInfo.
        if (orderRequest != null) {
            orderRequest.cancel(true);
            orderRequest = null;
        }
        // Both loads show the same loading dialog, and each callback dismisses it, whatever its
        // status.
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        orderRequest = RequestHelper.postFormData(this, EatUrls.EatOrderUrls.orderPayFinish, params,
                new ResultCallback() {
                    @Override
                    public void onCallback(JsonResult result) {
                        loadingDialog.dismiss();
                        if ("0".equals(result.getStatus())) {
                            // The data is serialised back to JSON and then parsed into
                            // EatPaySucceedInfo, because getData returns an untyped object.
                            orderInfo = JSON.parseObject(JSON.toJSONString(result.getData()),
                                    EatPaySucceedInfo.class);
                            showOrderDetail();
                        } else {
                            CommonUtils.showToast(getApplicationContext(), result.getMsg());
                        }
                    }
                });
    }

    private void loadAdInfo() {
        if (adRequest != null) {
            adRequest.cancel(true);
            adRequest = null;
        }
        loadingDialog.show();

        HashMap<String, Object> params = new HashMap<>();
        // The ad request sends no parameters, so the ad does not depend on this order.
        adRequest = RequestHelper.postFormData(this, EatUrls.EatOrderUrls.eatPaySuccessAdTemp, params
                , new ResultCallback() {
                    @Override
                    public void onCallback(JsonResult result) {
                        loadingDialog.dismiss();
                        if ("0".equals(result.getStatus())) {
                            adInfo = JSON.parseObject(JSON.toJSONString(result.getData()), AdImgInfo.class);
                            showAdImg(adInfo);
                        } else {
                            CommonUtils.showToast(getApplicationContext(), result.getMsg());
                        }
                    }
                });
    }

    /**
     * 显示广告图位
     */
    private void showAdImg(AdImgInfo ad) {
        // Exceptions are caught so that a null ad or a missing image leaves the rest of the screen
        // working.
        try {
            ImageLoader.showImg(this, ad.getImg(), imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the order id, the app token and a flag of 1; a non-null shop id in the response opens
     * that shop with its cart open and closes this screen.
     */
    private void reorder(String oIdStr) {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", oIdStr);
        params.put("token", BaseApplication.getInstance().token);
        params.put("flag", 1);
        RequestHelper.postFormData(this, EatUrls.EatOrderUrls.comeAgainOneOrder, params,
                new ResultCallback() {
                    @Override
                    public void onCallback(JsonResult result) {
                        // Dismisses only if the dialog is still showing, since another callback
                        // may already have closed it.
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // When the data is null, nothing happens beyond closing the loading
                        // dialog, and the user stays on this screen.
                        String shopId = (String) result.getData();
                        if (shopId != null) {
                            Intent intent = new Intent(EatPaySucceedAty.this, EatShopMainAty.class);
                            intent.putExtra("SHOP_ID", shopId);
                            intent.putExtra("is_open_cart", true);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }

    /**
     * 查看订单
     */
    private void viewOrder() {
        // Posts the same event code as the shop-name click before closing, so listeners elsewhere
        // are notified before this screen goes away.
        EventBus.getDefault().post(new MessageEvent(6107));
        finish();
        // Called after finish so that the slide animation applies to leaving this screen.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * 查看商品详情
     */
    private void goToProductDetail() {
        Intent intent = new Intent(EatPaySucceedAty.this, EatProductDeatilAty.class);
        // The try lets the detail page open without a packId extra when orderInfo or its order is
        // null.
        try {
            intent.putExtra("packId", orderInfo.getOrder().getPackId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(intent);
        // Finishing means that pressing back from the detail page does not return to this success
        // screen.
        finish();
    }

    private void showCodeDialog(String code) {
        // A null code shows nothing; otherwise the code is appended as the "code" query parameter
        // to the captcha QR-code URL, which the dialog is given.
        if (code != null) {
            alertDialog = CommonUtils.getAlertEatDialog(this,
                    EatUrls.EatOrderUrls.captchaQrCode + "?code=" + code);
            alertDialog.show();
        }
    }

    private void shareOrder() {
        try {
            if (orderInfo != null) {
                // The old popup is destroyed before a new one is built, so at most one popup is
                // held at a time.
                if (shareHelper != null) {
                    shareHelper.setDestory();
                    shareHelper = null;
                }
                loadingDialog.show();
                // The logo URL is the configured image base URL followed by the shop's logo path.
                ImageLoader.getInstance().getBitmapByUrl(context, AppConfig.getImageUrl() +
                        orderInfo.getShop().getLogo(), new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onSucceed(Bitmap bitmap) {
                        loadingDialog.dismiss();
                        Bitmap bit = bitmap;
                        // Falls back to the grey shop placeholder when loading yields no bitmap,
                        // so the share always has an image.
                        if (bit == null) {
                            bit = BitmapFactory.decodeResource(context.getResources(), R.mipmap.eat_shop_grey);
                        }

                        // The title comes from a format string resource with the shop name filled
                        // in.
                        String msgTitle = "" + String.format(context.getString(R.string.eat_order_share_msg_title),
                                orderInfo.getShop().getShopName());
                        String msgContent = context.getString(R.string.eat_order_share_msg_content);
                        shareHelper = new SharePopupWindow(EatPaySucceedAty.this,
                                msgContent,
                                orderInfo.getOrder().getShareUrl() + "",
                                msgTitle,
                                bit, true);
                        shareHelper.setOnShareLintener(new SharePopupWindow.OnShareListener() {
                            @Override
                            public void onShareSucess(int platform) {
                                try {
                                    // A red packet dialog follows a successful share only when the
                                    // order's return-cash value is 0, and any earlier red packet
                                    // dialog is dismissed first.
                                    if (orderInfo.getOrder().getIsReturnCash() == 0) {
                                        if (redPacketDialog != null) {
                                            redPacketDialog.dismiss();
                                            redPacketDialog = null;
                                        }
                                        redPacketDialog = new RedPacketDialog(EatPaySucceedAty.this,
                                                orderInfo.getOrder().getOrderId());
                                        redPacketDialog.setOnGetRedPacketListener(new RedPacketDialog.OnRedPacketGetListener() {
                                            @Override
                                            public void onRedPacketGetDatasAndShow() {
                                                // Reloads the order after the red packet data
                                                // arrives, so the screen shows the updated amounts;
                                                // the tips dialog is not shown again because it
                                                // already exists.
                                                loadOrderInfo();
                                            }
                                        });

                                        if (!redPacketDialog.isShowing()) {
                                            redPacketDialog.show();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onShareFails(int platform) {

                            }
                        });
                        // The popup is anchored to the bottom of the root layout view lin_main.
                        shareHelper.showAtLocation((View) $(R.id.lin_main), Gravity.BOTTOM, 0, 0);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the shop id and isSell, shows a toast for any status other than "0", and always passes
     * the raw status string to the listener. The shop-name and share clicks pass isSell 0, and
     * order-again passes 1.
     */
    public void checkShopStatus(String shopId, final int isSell, final ObjectDatasListener listener) {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("isSell", isSell);
        // Only one status check is kept at a time, so a second quick tap cancels the earlier
        // request before sending its own.
        if (shopStatusRequest != null) {
            shopStatusRequest.cancel(true);
            shopStatusRequest = null;
        }
        shopStatusRequest = RequestHelper.postFormData(this, EatUrls.EatOrderUrls.checkShopStatus, params,
                new ResultCallback() {
                    @Override
                    public void onCallback(JsonResult result) {
                        loadingDialog.dismiss();
                        if (!"0".equals(result.getStatus())) {
                            CommonUtils.showToast(EatPaySucceedAty.this, result.getMsg());
                        }
                        if (listener != null) {
                            listener.onObjectDatas(result.getStatus());
                        }
                    }
                });

    }

    @OnClick({R.id.tv_shop_name, R.id.tv_view_order, R.id.tv_order_again, R.id.tv_show_detials,
            R.id.tv_order_zing, R.id.img_coupon, R.id.eat_order_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shop_name://商家名称
                // Without loaded order data there is no shop id, so the click is ignored.
                if (orderInfo == null) {
                    break;
                }
                checkShopStatus(orderInfo.getShop().getShopId(), 0, new ObjectDatasListener() {
                    @Override
                    public void onObjectDatas(Object obj) {
                        // Only status "0" opens the shop; for any other status the user sees just
                        // the toast from checkShopStatus.
                        if ("0".equals((String) obj)) {
                            EventBus.getDefault().post(new MessageEvent(6107));
                            Intent intent = new Intent(EatPaySucceedAty.this, EatShopMainAty.class);
                            intent.putExtra("SHOP_ID", orderInfo.getShop().getShopId());
                            startActivity(intent);
                            finish();
                        }
                    }
                });
                break;
            case R.id.tv_order_zing://无桌号时显示取餐码
                // The empty catch swallows failures such as a null orderInfo, and the QR dialog is
                // offered only when the order has no table number.
                try {
                    if (TextUtils.isEmpty(orderInfo.getOrder().getTableNumber())) {
                        showCodeDialog(orderInfo.getOrder().getTakingCode());
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.img_coupon:
                // The ad opens in the in-app web view only when the loaded ad has a non-empty url.
                if (adInfo != null && !TextUtils.isEmpty(adInfo.getUrl())) {
                    Intent intent = new Intent(EatPaySucceedAty.this, WebViewHomeAty.class);
                    intent.putExtra("url", adInfo.getUrl());
                    startActivity(intent);
                }
                break;
            case R.id.tv_show_detials:
                // Toggles the details panel and swaps the arrow icon and label.
                // setCompoundDrawables needs explicit bounds, so each drawable is sized to its
                // minimum width and height first.
                if (linPayDetials.getVisibility() == View.VISIBLE) {
                    linPayDetials.setVisibility(View.GONE);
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
            case R.id.eat_order_share://去分享赚
                try {
                    // The outer try catches the failure when orderInfo is still null, before any
                    // check is sent.
                    checkShopStatus(orderInfo.getShop().getShopId(), 0, new ObjectDatasListener() {
                        @Override
                        public void onObjectDatas(Object obj) {
                            if ("0".equals((String) obj)) {
                                // With the 666 share turned on, the share page opens in the web
                                // view; any other value goes to the share popup through
                                // shareOrder.
                                if (orderInfo.getIs_open_666() == 1) {
                                    try {
                                        // The member is read from the application's shared data
                                        // map; an empty WeChat name shows the red envelope alert
                                        // dialog instead, and a missing member is caught below.
                                        Member member = (Member) BaseApplication.getInstance()
                                                .dataMap.get("member");
                                        if (TextUtils.isEmpty(member.getUser().getWechatName())) {
                                            CommonUtils.showAlerHongbaoDialog(EatPaySucceedAty.this);
                                        } else {
                                            Intent intent1 = new Intent(EatPaySucceedAty.this, WebViewHomeAty.class);
                                            intent1.putExtra("url", orderInfo.getOrder().getShareUrl());
                                            startActivity(intent1);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    shareOrder();
                                }
                            } else if ("11".equals((String) obj)) {
                                goToProductDetail();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_view_order://查看订单
                viewOrder();
                break;
            case R.id.tv_order_again://再来一单
                try {
                    // Order-again checks with isSell 1. Status "0" reorders using this screen's
                    // orderId, while "11" or "12" open the product detail page.
                    checkShopStatus(orderInfo.getShop().getShopId(), 1, new ObjectDatasListener() {
                        @Override
                        public void onObjectDatas(Object obj) {
                            if ("0".equals((String) obj)) {
                                reorder(orderId);
                            } else if ("11".equals((String) obj) || "12".equals((String) obj)) {
                                goToProductDetail();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so that the share popup can handle what comes back from the share
        // screens it starts.
        if (shareHelper != null) {
            shareHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Cancels pending order, ad and shop status requests and closes the share popup and dialogs so no
     * callback or window outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orderRequest != null) {
            orderRequest.cancel(true);
            orderRequest = null;
        }
        if (adRequest != null) {
            adRequest.cancel(true);
            adRequest = null;
        }
        if (shareHelper != null) {
            shareHelper.dismiss();
            shareHelper = null;
        }
        if (redPacketDialog != null) {
            redPacketDialog.dismiss();
            redPacketDialog = null;
        }

        if (shopStatusRequest != null) {
            shopStatusRequest.cancel(true);
            shopStatusRequest = null;
        }
        if (tipsDialog != null) {
            tipsDialog.dismiss();
            tipsDialog = null;
        }
    }
}
