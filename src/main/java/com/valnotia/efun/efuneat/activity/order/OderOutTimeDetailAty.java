/*
 * Activity that shows the products and amounts of one order. onCreate reads a pack id from the
 * intent and at once posts it to the product-list endpoint. The reply data is parsed into
 * EatOrderProductInfo. If that succeeds, showDetail fills the product list, five amount rows and
 * the order time and number.
 */
package com.valnotia.efun.efuneat.activity.order;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ListViewHeightUtils;

import java.util.HashMap;
import java.util.Map;


public class OderOutTimeDetailAty extends BaseAty{


    private PostRequestTask requestTask;

    private EatOrderProductInfo productInfo;
    private String packId;
    @BindView(R.id.lv_product)
    ListView listView;
    @BindView(R.id.tv_order_out_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_out_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_pruduct_money)
    TextView tvProMoney;
    @BindView(R.id.tv_total_prepay)
    TextView tvPrepay;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_need_money)
    TextView tvNeedMoney;
    EatProductListAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ayt_oder_out_time);
        try {
            // packId falls back to "" only if reading the intent throws; an absent extra leaves it
            // null.
            packId = getIntent().getStringExtra("packId");
        } catch (Exception e) {
            packId = "";
        }

        loadDetail();
    }

    @Override
    public void init() {

    }

    private void loadDetail() {
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("packId", packId);
        // Cancels a request still held from an earlier call before the new one starts.
        if (requestTask != null) {
            requestTask.cancel(true);
            requestTask = null;
        }
        requestTask = RequestHelper.postFormData(this, EatUrls.EatOrderUrls.efunEatProductList, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Re-serializes the reply data and parses it with fastjson; without data the
                // result is null and the views keep their layout defaults.
                productInfo = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), EatOrderProductInfo.class);
                if (productInfo != null) {
                    showDetail();
                }
            }
        });
    }

    private void showDetail() {
        adapter = new EatProductListAdapter(this, 3, 0, productInfo.getShopType(), productInfo.getProductList(), 0);
        listView.setAdapter(adapter);
        // Runs after the adapter is attached, so it works from the rows just supplied.
        ListViewHeightUtils.setListViewHeightAdd(listView);
        // Amounts use doubleFormat behind a yen sign. Total, price and cost are shown plain, while
        // useIntegral and cash get a leading minus.
        tvProMoney.setText("\u00a5" + CommonUtils.doubleFormat(productInfo.getEfunOrder().getTotal()));
        tvPrepay.setText("\u00a5" + CommonUtils.doubleFormat(productInfo.getEfunOrder().getPrice()));
        tvIntegral.setText("-\u00a5" + CommonUtils.doubleFormat(productInfo.getEfunOrder().getUseIntegral()));
        tvCost.setText("-\u00a5" + CommonUtils.doubleFormat(productInfo.getEfunOrder().getCash()));
        tvNeedMoney.setText("\u00a5" + CommonUtils.doubleFormat(productInfo.getEfunOrder().getCost()));
        // The labels read "order time:" and "order number:" ahead of the values taken from the
        // order object.
        tvOrderTime.setText("下单时间：" + productInfo.getOrder().getOrderTime());
        tvOrderNum.setText("订单号：" + productInfo.getOrder().getOrderNo());
    }
}
