/*
 * Shows a pending order's summary and lets the user pay for it. The summary covers the order
 * number, time, shop name and logo, and the amounts. onCreate reads orderBuyId and starts
 * loadOrderDetail, whose response is parsed into orderDetail and drawn by showOrderDetail. The
 * confirm button ignores taps until orderDetail is set. After that it runs checkPlusStatus for the
 * shop and opens the pay popup through showPay only when the status is "0". orderDetail, payPopup
 * and the two request handles are shared across these steps, and bus events 3437 or 16404 finish
 * the screen.
 */
package com.valnotia.efun.efunplus.activity.order;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.efunplus.api.ApiUrls;
import com.valnotia.efun.efuneat.activity.order.ObjectDatasListener;
import com.valnotia.efun.http.GetRequestTask;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.views.SelectPayWayPopup;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayWaitDeatilNewAty extends BaseAty {

    @BindView(R.id.tv_wait_original_price)
    TextView tvOriginalPrice;

    @BindView(R.id.tv_wait_cash)
    TextView tvCash;

    @BindView(R.id.layout_cash)
    LinearLayout layoutCash;

    @BindView(R.id.tv_wait_number)
    TextView tvNumber;
    @BindView(R.id.tv_wait_time)
    TextView tvTime;
    @BindView(R.id.tv_wait_hongbao)
    TextView tvHongBao;
    @BindView(R.id.layout_hongbao)
    LinearLayout layoutHongBao;
    @BindView(R.id.tv_wait_integral)
    TextView tvIntegral;
    @BindView(R.id.layout_integral)
    LinearLayout layoutIntegral;
    @BindView(R.id.tv_wait_pay)
    TextView tvPay;
    @BindView(R.id.bt_confirm)
    TextView tvContinuePlay;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.img_shop)
    ImageView imgShop;
    /**
     * Order id taken from the "orderBuyId" extra. It is the parameter of the detail request and
     * the single id passed to the pay popup.
     */
    private String orderBuyId;
    private GetRequestTask orderCall;
    /**
     * Null until a detail response parses. The confirm button and showOrderDetail do nothing while
     * it is null.
     */
    private PayOrderDetailInfo orderDetail;
    /**
     * Replaced on every status check after the previous request is cancelled, so only one check is
     * in flight at a time.
     */
    private PostRequestTask checkCall;
    private SelectPayWayPopup payPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_plus_wait_paly);
        try {
            orderBuyId = getIntent().getStringExtra("orderBuyId");
        } catch (Exception e) {
            // Any exception while reading the extra falls back to an empty id instead of stopping
            // the screen.
            orderBuyId = "";
        }
        loadOrderDetail();
        EventBus.getDefault().register(this);
    }

    @Override
    public void init() {
        tvContinuePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 订单详情未加载成功时不处理
                if (orderDetail == null) {
                    return;
                }
                // isSell is always false from here, and the shop's status is fetched again on
                // every tap.
                checkPlusStatus(orderDetail.getShop().getShopId(), false, new ObjectDatasListener() {
                    @Override
                    public void onObjectDatas(Object o) {
                        // The status arrives as an Object and is cast back to String. A status of
                        // "0" opens the popup for this one order. Any other value, such as "1",
                        // adds the shop-invalid toast after the server message has already been
                        // shown.
                        if ("0".equals((String) o)) {
                            String[] orderIds = {orderBuyId};
                            showPay(orderIds);
                        } else {
                            CommonUtils.showToast(PayWaitDeatilNewAty.this, "店铺已失效");
                        }
                    }
                });
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Dismissing here also runs the popup's OnDismissListener, which restores the window alpha
        // and posts the follow-up events.
        if (payPopup != null && payPopup.isShowing()) {
            payPopup.dismiss();
        }
    }

    /**
     * Main-thread subscriber because it may finish the activity. Codes 3437 and 16404 close the
     * screen, all other codes are ignored, and nothing arrives before the register call in
     * onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        // 收到这些事件时关闭当前页面
        switch (event.code) {
            case 3437:
            case 16404:
                this.finish();
                break;
        }
    }

    /**
     * Assumes orderDetail is loaded, which the click handler guarantees. Cash and points discount
     * are passed only when positive, and otherwise as an empty string. For example, with cash 0
     * and integral_discount 2 the popup receives "" for cash and the formatted 2 for points.
     */
    public void showPay(String[] orderIds) {
        payPopup = new SelectPayWayPopup(this, CommonUtils.priceFormat(Double.valueOf(orderDetail.getNeed_pay())), orderDetail.getCash() > 0 ? CommonUtils.priceFormat(Double.valueOf(orderDetail.getCash())) : "", orderDetail.getIntegral_discount() > 0 ? CommonUtils.priceFormat(Double.valueOf(orderDetail.getIntegral_discount())) : "", orderIds, 9, orderDetail.getOpenPayWay(), CommonUtils.priceFormat(Double.valueOf(orderDetail.getTotal())), orderDetail.getShop().getShopName());
        payPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.6 dim, posts events 6107 and 6404 for other subscribers, and sets
                // the slide transition before dismissing.
                CommonUtils.backgroundAlpha(PayWaitDeatilNewAty.this, 1f);
                MessageEvent messageEvent = new MessageEvent(6107);
                EventBus.getDefault().post(messageEvent);
                MessageEvent messageEventPlus = new MessageEvent(6404);
                EventBus.getDefault().post(messageEventPlus);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                payPopup.dismiss();
            }
        });
        // The popup sits at the bottom of lin_main, and the window stays dimmed until onDismiss
        // resets the alpha to 1.
        View rootView = findViewById(R.id.lin_main);
        payPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        CommonUtils.backgroundAlpha(this, 0.6f);
    }

    /**
     * 检查商家是否有效
     */
    public void checkPlusStatus(String shopId, boolean isSell, ObjectDatasListener callback) {
        // Shows the loading dialog, then posts shopId and isSell as form data, cancelling any
        // earlier check. The response hides the dialog and toasts the server message when the
        // status is not "0". It then passes the status to callback if one is given.
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("isSell", isSell);
        if (checkCall != null) {
            checkCall.cancel(true);
            checkCall = null;
        }
        checkCall = RequestHelper.postFormData(this, ApiUrls.OrderListApi.checkShopStatusUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult data) {
                loadingDialog.dismiss();
                if (!"0".equals(data.getStatus())) {
                    CommonUtils.showToast(PayWaitDeatilNewAty.this, data.getMsg());
                }
                if (callback != null) {
                    callback.onObjectDatas(data.getStatus());
                }
            }
        });
    }

    private void loadOrderDetail() {
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("orderBuyId", orderBuyId);
        if (orderCall != null) {
            orderCall.cancel(true);
            orderCall = null;
        }
        orderCall = RequestHelper.getByMap(this, ApiUrls.OrderListApi.orderBuyDetailUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult data) {
                // Dismissed only when still showing, so a dialog already closed elsewhere is left
                // alone.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The generic data is serialised back to JSON and parsed as PayOrderDetailInfo to
                // get a typed bean, replacing any earlier detail.
                orderDetail = JSON.parseObject(JSON.toJSONString(data.getData()), PayOrderDetailInfo.class);
                showOrderDetail();
            }
        });
    }

    private void showOrderDetail() {
        if (orderDetail != null) {
            // The original price comes from total and the amount to pay from need_pay. The order
            // number, shop name and time are shown as given.
            tvOriginalPrice.setText(String.format(getString(R.string.str_play_money_msg), CommonUtils.priceFormat(Double.valueOf(orderDetail.getTotal()))));
            tvNumber.setText(orderDetail.getNo());

            // Each deduction row (points, cash, red packet) is shown only for a positive amount.
            // For example, integral_discount 0 hides the row with GONE, while 3 shows a minus
            // followed by the formatted 3.
            if (orderDetail.getIntegral_discount() > 0) {
                layoutIntegral.setVisibility(View.VISIBLE);
                tvIntegral.setText("-" + String.format(getString(R.string.str_play_money_msg), CommonUtils.priceFormat(Double.valueOf(orderDetail.getIntegral_discount()))));
            } else {
                layoutIntegral.setVisibility(View.GONE);
            }
            tvPay.setText(String.format(getString(R.string.str_play_money_msg), CommonUtils.priceFormat(Double.valueOf(orderDetail.getNeed_pay()))));
            tvShopName.setText(orderDetail.getShop().getShopName());
            // The shop's logo path is appended to AppConfig's image base URL and drawn as a
            // circle.
            ImageLoader.getInstance().showCircleUserIconImg(this, AppConfig.getImageUrl() + orderDetail.getShop().getLogo(), imgShop);
            if (orderDetail.getCash() > 0) {
                layoutCash.setVisibility(View.VISIBLE);
                tvCash.setText("-" + String.format(getString(R.string.str_play_money_msg), CommonUtils.priceFormat(Double.valueOf(orderDetail.getCash()))));
            } else {
                layoutCash.setVisibility(View.GONE);
            }

            tvTime.setText(orderDetail.getOrderTimeFormat());
            if (orderDetail.getRedPrice() > 0) {
                layoutHongBao.setVisibility(View.VISIBLE);
                tvHongBao.setText("-" + String.format(getString(R.string.str_play_money_msg), CommonUtils.priceFormat(Double.valueOf(orderDetail.getRedPrice()))));
            } else {
                layoutHongBao.setVisibility(View.GONE);
            }
        }
    }
}
