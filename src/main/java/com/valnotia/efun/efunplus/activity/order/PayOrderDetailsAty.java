/*
 * Shows the details of one paid order. onCreate reads the order id from the launching intent and
 * starts a server request. Its callback parses the response into the orderDetail field, and
 * bindOrderDetail fills the payment summary, the item list and the share buttons from it.
 * orderDetail is the state the click handlers share: the share and shop-name handlers return early
 * while it is null, so they do nothing until a response has been parsed. Sharing loads the shop
 * logo and opens a share popup. A successful share of a status-5 order shows a red-packet dialog
 * whose callback calls loadOrderDetail again, which rebinds the screen.
 */
package com.valnotia.efun.efunplus.activity.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.http.GetRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.config.BuyConfig;
import com.valnotia.efun.efunplus.api.ApiUrls;
import com.valnotia.efun.efuneat.activity.shop.EatShopMainAty;
import com.valnotia.efun.share.SharePopupWindow;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.TimeUtils;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;
import com.valnotia.efun.views.sharereturncash.RedPacketDialog;

import java.util.HashMap;
import java.util.Map;

public class PayOrderDetailsAty extends BaseAty {
    @BindView(R.id.tv_order_again)
    TextView tvShareAgare;
    @BindView(R.id.play_order_share)
    TextView tvPlayShare;
    @BindView(R.id.tv_pay_order_cost)
    TextView tvCost;
    @BindView(R.id.tv_pay_order_cash)
    TextView tvCash;
    @BindView(R.id.tv_order_integral)
    TextView tvIntegral;
    @BindView(R.id.listView_order)
    RecyclerView listView;
    @BindView(R.id.layout_hint)
    LinearLayout layoutHint;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_win_order_money)
    TextView tvWinMoney;
    @BindView(R.id.tv_play_order_money)
    TextView tvPlayMoney;
    @BindView(R.id.tv_order_play_time)
    TextView tvPlayTime;
    @BindView(R.id.tv_order_play_no)
    TextView tvPlayNo;
    @BindView(R.id.tv_order_shop_name)
    TextView tvShopName;
    private String orderId;
    private PayOrderDetailInfo orderDetail;
    private GetRequestTask requestTask;
    private PayDetailAdapter detailAdapter;
    private SharePopupWindow shareDialog;
    private RedPacketDialog redPacketDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_pay_wait_detail);
        try {
            // getStringExtra returns null rather than throwing when the extra is absent, so
            // orderId can be null here; the catch only substitutes an empty string when the lookup
            // itself throws.
            orderId = getIntent().getStringExtra("orderBuyId");
        } catch (Exception e) {
            orderId = "";
        }
        // The request starts before the list is configured, but the adapter is only attached in
        // bindOrderDetail. The layout manager and divider set here are added once, so reloads do
        // not stack extra dividers.
        loadOrderDetail();
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.addItemDecoration(new DividerItemDecoration.DividerBuilder(this)
                .sizeResId(R.dimen.dimen20px)
                .colorResId(R.color.white).build());
    }

    @Override
    public void init() {
        // Both share buttons run the same shareOrder; bindOrderDetail shows only one of them,
        // depending on the order status.
        tvPlayShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareOrder();
            }
        });
        tvShareAgare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareOrder();
            }
        });
        tvShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderDetail == null)
                    return;
                Intent intent = new Intent(PayOrderDetailsAty.this, EatShopMainAty.class);
                // getShop() is dereferenced without a check, so this relies on the parsed detail
                // always carrying a shop.
                intent.putExtra("SHOP_ID", orderDetail.getShop().getShopId());
                startActivity(intent);
            }
        });
    }

    /**
     * Destroys any earlier share popup so only one exists at a time, shows the loading dialog and
     * fetches the shop logo by its full image URL. In the callback it falls back to the grey shop
     * image when the bitmap is null. It builds the title from the shop name and the share link
     * from BuyConfig.serverUrl; for orderId "123" the link is serverUrl +
     * "wapOrderBuyForward/sharePage?orderBuyId=123&showTip=1".
     */
    private void shareOrder() {
        if (orderDetail == null)
            return;
        try {
            if (shareDialog != null) {
                shareDialog.setDestory();
                shareDialog = null;
            }
            loadingDialog.show();
            ImageLoader.getInstance().getBitmapByUrl(context, AppConfig.getImageUrl() + orderDetail.getShop().getLogo(), new ImageLoader.ImageLoadCallback() {
                @Override
                public void onSucceed(Bitmap bmp) {
                    // The loading dialog opened above is dismissed only here, inside onSucceed.
                    loadingDialog.dismiss();
                    Bitmap bitmap = bmp;
                    if (bitmap == null) {
                        bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.eat_shop_grey);
                    }
                    String title = "";
                    title += String.format(context.getString(R.string.eat_order_share_msg_title), orderDetail.getShop().getShopName());
                    String sharetext = context.getString(R.string.eat_order_share_msg_content);
                    final String url = BuyConfig.serverUrl + "wapOrderBuyForward/sharePage?orderBuyId=" + orderId + "&showTip=1";
                    shareDialog = new SharePopupWindow(PayOrderDetailsAty.this, sharetext, url, title, bitmap, true);
                    shareDialog.setOnShareLintener(new SharePopupWindow.OnShareListener() {
                        @Override
                        public void onShareFails(int i) {
                        }

                        @Override
                        public void onShareSucess(int i) {
                            try {
                                // after a successful share in status 5, offer the red packet
                                if (orderDetail.getStatus() == 5) {
                                    // Any earlier red-packet dialog is dismissed and dropped
                                    // first, so repeated successful shares leave a single dialog.
                                    if (redPacketDialog != null) {
                                        redPacketDialog.dismiss();
                                        redPacketDialog = null;
                                    }
                                    redPacketDialog = new RedPacketDialog(PayOrderDetailsAty.this, orderId, 1);
                                    redPacketDialog.setOnGetRedPacketListener(new RedPacketDialog.OnRedPacketGetListener() {
                                        @Override
                                        public void onRedPacketGetDatasAndShow() {
                                            // Reloading refetches the order and rebinds
                                            // everything, so a status change such as 5 to 6 swaps
                                            // which share button is shown.
                                            loadOrderDetail();
                                        }
                                    });
                                    if (!redPacketDialog.isShowing())
                                        redPacketDialog.show();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    shareDialog.showAtLocation((View) $(R.id.lin_main), Gravity.BOTTOM, 0, 0);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts orderBuyId in the query map and cancels any request still held in requestTask before
     * starting a new one, so at most one request is tracked at a time. The loading dialog shown
     * here is the same one shareOrder uses, which is why the callback checks isShowing before
     * dismissing it.
     */
    private void loadOrderDetail() {
        loadingDialog.show();
        Map<String, String> map = new HashMap<String, String>();
        map.put("orderBuyId", orderId);
        if (requestTask != null) {
            requestTask.cancel(true);
            requestTask = null;
        }
        requestTask = RequestHelper.getByMap(this, ApiUrls.OrderListApi.orderBuyDetailUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                // getData() is serialised back to a JSON string and parsed again into
                // PayOrderDetailInfo, turning whatever object the result holds into the typed
                // bean. A null parse result overwrites orderDetail and skips binding, which
                // disables the click handlers again.
                orderDetail = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), PayOrderDetailInfo.class);
                if (orderDetail != null)
                    bindOrderDetail();
            }
        });
    }

    /**
     * Amounts from cost, cash and integralDiscount are shown as the raw values; only total and,
     * for status 5, totalDiscount go through CommonUtils.priceFormat.
     */
    private void bindOrderDetail() {
        tvCost.setText("在线支付：- ¥" + orderDetail.getCost());
        tvCash.setText("现金抵扣：- ¥" + orderDetail.getCash());
        tvIntegral.setText("积分抵扣：- ¥" + orderDetail.getIntegralDiscount());
        tvShopName.setText(orderDetail.getShop().getShopName());
        tvPlayNo.setText("交易单号：" + orderDetail.getNo());
        tvPlayTime.setText("交易时间：" + TimeUtils.timeLongToString(orderDetail.getPay_time()));
        tvPlayMoney.setText("消费金额：¥" + CommonUtils.priceFormat(orderDetail.getTotal()));

        tvWinMoney.setText(String.format(getString(R.string.str_win_detail_money), orderDetail.getTotalDiscount() + ""));
        // The listener is replaced on every bind. Each tap toggles layoutHint between VISIBLE and
        // GONE and switches the label between "expand" and "collapse payment details" to match.
        tvHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (layoutHint.getVisibility() == View.VISIBLE) {
                    layoutHint.setVisibility(View.GONE);
                    tvHint.setText("展开付款详情");
                } else {
                    layoutHint.setVisibility(View.VISIBLE);
                    tvHint.setText("收起付款详情");
                }
            }
        });
        // Turning off nested scrolling makes the list leave scroll handling to its enclosing
        // scrolling container.
        listView.setNestedScrollingEnabled(false);
        // A fresh adapter is built from the new detail list on each bind instead of updating the
        // old one.
        detailAdapter = new PayDetailAdapter(this, orderDetail.getOrderBuyDetailList());
        listView.setAdapter(detailAdapter);
        // Status 5 puts the discount total into the share button text and hides "share again".
        // Status 6 shows "share again" and hides the share button. Any other status leaves both
        // visibilities as the layout or the previous bind left them.
        switch (orderDetail.getStatus()) {
            case 5:
                tvPlayShare.setText(String.format(getString(R.string.eat_order_share_msg), CommonUtils.priceFormat(orderDetail.getTotalDiscount())));
                tvShareAgare.setVisibility(View.GONE);
                break;
            case 6:
                tvShareAgare.setVisibility(View.VISIBLE);
                tvPlayShare.setVisibility(View.GONE);
                break;
        }
    }
}
