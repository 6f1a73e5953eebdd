/*
 * Shows one unpaid order in detail and lets the user pay for it. onCreate reads orderBuyId, sets
 * up the item list and starts loadOrderDetail. loadOrderDetail parses the response into
 * orderDetail, and showOrderDetail draws it. The pay button ignores taps until orderDetail is set.
 * After that it runs checkPlusStatus for the order's shop and opens the pay popup through showPay,
 * but only when the status is "0". orderDetail, payPopup and the two request handles are shared
 * between these steps, and bus events 3437 or 16404 close the screen.
 */
package com.valnotia.efun.efunplus.activity.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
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
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;
import com.valnotia.efun.views.SelectPayWayPopup;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayWaintDeatilAty extends BaseAty {
    @BindView(R.id.layout_hong_bao)
    LinearLayout layoutHongBao;
    @BindView(R.id.tv_hongbao)
    TextView tvHongBao;
    @BindView(R.id.tv_order_continue_play)
    TextView tvContinuePlay;
    @BindView(R.id.tv_pay_total)
    TextView tvPayTotal;
    @BindView(R.id.tv_item_pay)
    TextView tvItemPay;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;

    @BindView(R.id.listView)
    RecyclerView listView;
    /**
     * Order id taken from the "orderBuyId" extra. It is sent with the detail request and used as
     * the single id handed to the pay popup.
     */
    private String orderBuyId;
    private PayCancelAdapter adapter;
    private GetRequestTask orderCall;
    /**
     * Stays null until a detail response parses. The pay button and showOrderDetail both skip
     * their work while it is null.
     */
    private PayOrderDetailInfo orderDetail;
    /**
     * Each new check cancels the request stored here, so repeated taps leave only the latest check
     * running.
     */
    private PostRequestTask checkCall;
    private SelectPayWayPopup payPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_order_pay_wait);
        try {
            orderBuyId = getIntent().getStringExtra("orderBuyId");
        } catch (Exception e) {
            orderBuyId = "";
        }
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.addItemDecoration(new DividerItemDecoration.DividerBuilder(this).sizeResId(R.dimen.dimen20px).colorResId(R.color.white).build());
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
                // isSell is always false from this screen, and the shop is checked again on every
                // tap before the popup opens.
                checkPlusStatus(orderDetail.getShop().getShopId(), false, new ObjectDatasListener() {
                    @Override
                    public void onObjectDatas(Object o) {
                        // checkPlusStatus hands the status over as an Object, so it is cast back
                        // to String here. A status of "0" opens the popup for this one order. Any
                        // other value, such as "1", adds the shop-invalid toast after
                        // checkPlusStatus has already shown the server message.
                        if ("0".equals((String) o)) {
                            String[] orderIds = {orderBuyId};
                            showPay(orderIds);
                        } else {
                            CommonUtils.showToast(PayWaintDeatilAty.this, "店铺已失效");
                        }
                    }
                });
            }
        });

    }

    /**
     * Runs on the main thread because it finishes the activity. Only codes 3437 and 16404 act, and
     * no event arrives before the register call in onCreate.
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
     * Needs orderDetail to be loaded, which the click handler ensures. Cash and points discount
     * are passed only when positive, and otherwise as an empty string. For example, with cash 0
     * and integral_discount 3 the popup gets "" for cash and the formatted 3 for points.
     */
    public void showPay(String[] orderIds) {
        payPopup = new SelectPayWayPopup(this, CommonUtils.priceFormat(Double.valueOf(orderDetail.getNeed_pay())), orderDetail.getCash() > 0 ? CommonUtils.priceFormat(Double.valueOf(orderDetail.getCash())) : "", orderDetail.getIntegral_discount() > 0 ? CommonUtils.priceFormat(Double.valueOf(orderDetail.getIntegral_discount())) : "", orderIds, 9, orderDetail.getOpenPayWay(), CommonUtils.priceFormat(Double.valueOf(orderDetail.getTotal())), orderDetail.getShop().getShopName());
        payPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Undoes the 0.6 dim, posts events 6107 and 6404 for other subscribers, and sets the
            // slide transition before dismissing.
            @Override
            public void onDismiss() {
                CommonUtils.backgroundAlpha(PayWaintDeatilAty.this, 1f);
                MessageEvent messageEvent = new MessageEvent(6107);
                EventBus.getDefault().post(messageEvent);
                MessageEvent messageEventPlus = new MessageEvent(6404);
                EventBus.getDefault().post(messageEventPlus);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                payPopup.dismiss();
            }
        });
        View rootView = findViewById(R.id.lin_main);
        // The popup is anchored at the bottom of lin_main, and the window stays dimmed to 0.6
        // until onDismiss sets it back to 1.
        payPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        CommonUtils.backgroundAlpha(this, 0.6f);
    }

    /**
     * 检查商家是否有效
     */
    public void checkPlusStatus(String shopId, boolean isSell, ObjectDatasListener callback) {
        // Posts shopId and isSell as form data after cancelling any earlier check. The response
        // hides the dialog and toasts the server message when the status is not "0". It then
        // passes the raw status to callback, if one is given.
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
                    CommonUtils.showToast(PayWaintDeatilAty.this, data.getMsg());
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
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The generic data is serialised back to JSON and parsed as PayOrderDetailInfo to
                // get a typed bean. The result replaces any earlier detail.
                orderDetail = JSON.parseObject(JSON.toJSONString(data.getData()), PayOrderDetailInfo.class);
                showOrderDetail();
            }
        });
    }

    private void showOrderDetail() {
        if (orderDetail != null) {
            // The points discount and cash lines are always drawn with a leading minus, even when
            // they are zero. need_pay fills both the item line and the pay total, and total fills
            // the tvTotal line.
            tvIntegral.setText("-" + String.format(getString(R.string.str_play_money_msg), CommonUtils.priceFormat(Double.valueOf(orderDetail.getIntegral_discount()))));
            tvItemPay.setText(String.format(getString(R.string.str_play_money_msg), CommonUtils.priceFormat(Double.valueOf(orderDetail.getNeed_pay()))));
            tvPayTotal.setText(CommonUtils.priceFormat(Double.valueOf(orderDetail.getNeed_pay())));
            tvTotal.setText(String.format(getString(R.string.str_play_money_msg), CommonUtils.priceFormat(Double.valueOf(orderDetail.getTotal()))));
            tvCash.setText("-" + String.format(getString(R.string.str_play_money_msg), CommonUtils.priceFormat(Double.valueOf(orderDetail.getCash()))));
            // The red packet row appears only for a positive redPrice. A value of 0 hides it with
            // GONE, while 5 shows a minus followed by the formatted 5.
            if (orderDetail.getRedPrice() > 0) {
                layoutHongBao.setVisibility(View.VISIBLE);
                tvHongBao.setText("-" + String.format(getString(R.string.str_play_money_msg), CommonUtils.priceFormat(Double.valueOf(orderDetail.getRedPrice()))));
            } else {
                layoutHongBao.setVisibility(View.GONE);
            }
            tvShopName.setText(orderDetail.getShop().getShopName());
            // Keeps the RecyclerView out of nested scrolling, so scrolling is handled by the
            // surrounding layout.
            listView.setNestedScrollingEnabled(false);
            adapter = new PayCancelAdapter(this, orderDetail.getOrderBuyDetailList());
            listView.setAdapter(adapter);
        }
    }
}
