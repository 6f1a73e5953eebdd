/*
 * Shows the details of a cancelled order. onCreate reads the order id from the launching intent
 * and calls loadDetail, which requests the order detail from the server. The callback re-parses
 * the response data into a PayOrderDetailInfo and passes it to showDetail. showDetail fills the
 * shop header and order fields, then shows or hides each deduction row and each refund row
 * depending on whether its amount is positive. orderDetail and request are shared between the
 * request and the display, and showDetail is only reached after orderDetail has been checked for
 * null.
 */
package com.valnotia.efun.efunplus.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efunplus.api.ApiUrls;
import com.valnotia.efun.http.GetRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class PayCancelDeatilNewAty extends BaseAty {

    @BindView(R.id.img_shop)
    ImageView imgShop;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.layout_retreat_integral)
    LinearLayout layoutRetreatIntegral;
    @BindView(R.id.layout_retreat_cash)
    LinearLayout layoutRetreatCash;
    @BindView(R.id.layout_retreat_hongbao)
    LinearLayout layoutHongbao;

    @BindView(R.id.tv_wait_time)
    TextView tvTime;
    @BindView(R.id.tv_wait_number)
    TextView tvNumber;
    @BindView(R.id.tv_wait_original_price)
    TextView tvPrice;

    @BindView(R.id.tv_wait_hongbao)
    TextView tvHongBao;
    @BindView(R.id.tv_wait_cash)
    TextView tvCash;
    @BindView(R.id.tv_wait_integral)
    TextView tvIntegral;

    @BindView(R.id.tv_retreat_hongbao)
    TextView tvRetreatHongBao;
    @BindView(R.id.tv_retreat_cash)
    TextView tvRetreatCash;
    @BindView(R.id.tv_retreat_integral)
    TextView tvRetreatIntegral;

    @BindView(R.id.layout_hongbao)
    LinearLayout layoutWaitHongbao;
    @BindView(R.id.layout_cash)
    LinearLayout layoutCash;
    @BindView(R.id.layout_integral)
    LinearLayout layoutIntegral;
    @BindView(R.id.view)
    View view;

    /**
     * Sent unchanged as the request parameter; it is the empty string if reading the extra throws,
     * and null if the extra is simply absent.
     */
    private String orderBuyId;
    private PayOrderDetailInfo orderDetail;
    /**
     * The in-flight detail request, kept so that loadDetail can cancel it before starting another
     * one.
     */
    private GetRequestTask request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_plus_cancel_new);
        // Any exception while reading the intent falls back to an empty id instead of aborting
        // onCreate, so the request is still sent.
        try {
            orderBuyId = getIntent().getStringExtra("orderBuyId");
        } catch (Exception e) {
            orderBuyId = "";
        }
        loadDetail();
    }

    @Override
    public void init() {
    }

    private void loadDetail() {
        // The dialog is dismissed only inside the callback, so it stays up until a result arrives.
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("orderBuyId", orderBuyId);
        // Cancels an earlier request so that two callbacks cannot race to set orderDetail.
        if (request != null) {
            request.cancel(true);
            request = null;
        }
        request = RequestHelper.getByMap(PayCancelDeatilNewAty.this, ApiUrls.OrderListApi.orderBuyDetailUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                // Serialising the generic data back to a JSON string and parsing it again converts
                // whatever object the result holds into the typed detail class; when nothing
                // usable comes back, the null check below skips the display.
                orderDetail = JSON.parseObject(JSON.toJSONString(result.getData()), PayOrderDetailInfo.class);
                if (orderDetail != null)
                    showDetail();
            }
        });
    }

    private void showDetail() {
        // The logo URL is the configured image base URL plus the shop's logo path; getShop() must
        // not be null at this point.
        ImageLoader.getInstance().showCircleUserIconImg(PayCancelDeatilNewAty.this, AppConfig.getImageUrl() + orderDetail.getShop().getLogo(), imgShop);
        tvShopName.setText(orderDetail.getShop().getShopName());
        tvTime.setText(orderDetail.getOrderTimeFormat());
        tvNumber.setText(orderDetail.getNo());
        // The total goes through priceFormat and then the str_play_money_msg template, as do the
        // other money rows apart from the integral discount.
        tvPrice.setText(String.format(getString(R.string.str_play_money_msg), CommonUtils.priceFormat(orderDetail.getTotal())));

        // The same returnRedPrice value drives this deduction row and the refund row further down,
        // so both appear or both hide; with returnRedPrice 0, both are GONE.
        if (orderDetail.getReturnRedPrice() > 0) {
            layoutWaitHongbao.setVisibility(View.VISIBLE);
            tvHongBao.setText("-" + String.format(getString(R.string.str_play_money_msg), CommonUtils.priceFormat(orderDetail.getReturnRedPrice())));
        } else {
            layoutWaitHongbao.setVisibility(View.GONE);
        }
        if (orderDetail.getReturnCash() > 0) {
            layoutCash.setVisibility(View.VISIBLE);
            tvCash.setText("-" + String.format(getString(R.string.str_play_money_msg), CommonUtils.priceFormat(orderDetail.getReturnCash())));
        } else {
            layoutCash.setVisibility(View.GONE);
        }
        if (orderDetail.getIntegral_discount() > 0) {
            layoutIntegral.setVisibility(View.VISIBLE);
            // Unlike the other amounts, the integral discount is prefixed with a yen sign and
            // printed raw, without priceFormat.
            tvIntegral.setText("-\u00a5" + orderDetail.getIntegral_discount());
        } else {
            layoutIntegral.setVisibility(View.GONE);
        }

        if (orderDetail.getReturnRedPrice() > 0) {
            layoutHongbao.setVisibility(View.VISIBLE);
            tvRetreatHongBao.setText("\u00a5" + CommonUtils.priceFormat(orderDetail.getReturnRedPrice()));
        } else {
            layoutHongbao.setVisibility(View.GONE);
        }
        if (orderDetail.getReturnCash() > 0) {
            layoutRetreatCash.setVisibility(View.VISIBLE);
            tvRetreatCash.setText(String.format(getString(R.string.str_play_money_msg), CommonUtils.priceFormat(orderDetail.getReturnCash())));
        } else {
            layoutRetreatCash.setVisibility(View.GONE);

        }
        if (orderDetail.getReturnIntegral() > 0) {
            layoutRetreatIntegral.setVisibility(View.VISIBLE);
            // The refund points are printed as a plain number with the points unit appended.
            tvRetreatIntegral.setText(orderDetail.getReturnIntegral() + "积分");
        } else {
            layoutRetreatIntegral.setVisibility(View.GONE);
        }

        // The divider appears if any of the three refund rows is visible; the integral discount
        // alone does not count, so an order with only an integral discount gets no divider.
        if (orderDetail.getReturnRedPrice() > 0 || orderDetail.getReturnCash() > 0 || orderDetail.getReturnIntegral() > 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

}
