/*
 * Shows a cancelled order's refund summary together with its line items. onCreate reads the order
 * id, gives the RecyclerView a vertical layout manager and a white divider, then calls loadDetail.
 * The request callback parses the response into PayOrderDetailInfo, and showDetail builds a
 * PayCancelAdapter over the order's detail list and sets the refunded cash, red packet, points and
 * shop name. The layout manager has to be set before showDetail attaches the adapter, which the
 * order in onCreate ensures.
 */
package com.valnotia.efun.efunplus.activity.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efunplus.api.ApiUrls;
import com.valnotia.efun.http.GetRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:订单取消详情
 */

public class PayCancelDetailAty extends BaseAty {

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_hongbao)
    TextView tvHongBao;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.layout_cancel_hongbao)
    LinearLayout layoutHongbao;

    private String orderBuyId;
    private PayOrderDetailInfo orderDetail;
    private PayCancelAdapter adapter;
    private GetRequestTask request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_pay_cancel_detail);
        // A failure while reading the extra leaves an empty id rather than stopping the screen.
        try {
            orderBuyId = getIntent().getStringExtra("orderBuyId");
        } catch (Exception e) {
            orderBuyId = "";
        }
        listView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a divider of dimen5px in white between list rows.
        listView.addItemDecoration(new DividerItemDecoration.DividerBuilder(this).sizeResId(R.dimen.dimen5px).colorResId(R.color.white).build());
        loadDetail();
    }

    @Override
    public void init() {
    }

    private void loadDetail() {
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("orderBuyId", orderBuyId);
        // Cancels any pending request so that only the newest one can set orderDetail.
        if (request != null) {
            request.cancel(true);
            request = null;
        }
        request = RequestHelper.getByMap(PayCancelDetailAty.this, ApiUrls.OrderListApi.orderBuyDetailUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                // Turns the generic response data into the typed detail via a JSON round trip; a
                // null result skips showDetail.
                orderDetail = JSON.parseObject(JSON.toJSONString(result.getData()), PayOrderDetailInfo.class);
                if (orderDetail != null)
                    showDetail();
            }
        });
    }

    private void showDetail() {
        // Turns off nested scrolling for the list so it does not take part in nested scroll
        // handling on its own.
        listView.setNestedScrollingEnabled(false);
        // Builds a new adapter on every call, replacing any earlier one.
        adapter = new PayCancelAdapter(this, orderDetail.getOrderBuyDetailList());
        listView.setAdapter(adapter);
        // The refunded cash is written even when it is zero, unlike the red-packet row below,
        // which hides at zero.
        tvCash.setText("\u00a5" + CommonUtils.priceFormat(orderDetail.getReturnCash()));
        if (orderDetail.getReturnRedPrice() > 0) {
            layoutHongbao.setVisibility(View.VISIBLE);
            tvHongBao.setText("\u00a5" + CommonUtils.priceFormat(orderDetail.getReturnRedPrice()));

        } else {
            layoutHongbao.setVisibility(View.GONE);
        }
        // Points are always shown, including zero, with the points unit appended.
        tvIntegral.setText(orderDetail.getReturnIntegral() + "积分");
        tvShopName.setText(orderDetail.getShop().getShopName());

    }

}
