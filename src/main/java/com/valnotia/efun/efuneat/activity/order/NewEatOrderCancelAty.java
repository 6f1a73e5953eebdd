/*
 * Activity that reads a pack id from its launching intent, posts it to the product-list endpoint
 * and fills the shop name, price and deduction from the reply. init reads the id and starts the
 * load. The response data is re-serialized to JSON and parsed into EatOrderProductInfo, and the
 * views are filled only when that parse yields an object.
 */
package com.valnotia.efun.efuneat.activity.order;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;


public class NewEatOrderCancelAty extends BaseAty {



    /**
     * Kept so that a new load can cancel a request still held from an earlier one; only one
     * request is tracked at a time.
     */
    private PostRequestTask requestTask;

    private EatOrderProductInfo productInfo;
    private String packId;
    @BindView(R.id.tv_eat_cancel_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_eat_cancel_distance)
    TextView tvDistance;
    @BindView(R.id.tv_eat_cancel_address)
    TextView tvAddress;
    @BindView(R.id.list_eat_cancel)
    RecyclerView list;
    @BindView(R.id.tv_eat_cancel_num)
    TextView tvNum;
    @BindView(R.id.tv_eat_cancel_time)
    TextView tvTime;
    @BindView(R.id.tv_eat_cancel_price)
    TextView tvPrice;
    @BindView(R.id.tv_eat_cancel_deduction)
    TextView tvDeduction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_eat_order_cancel);
    }

    @Override
    public void init() {

        // A missing extra leaves packId null; the catch substitutes "" only when reading the
        // intent throws.
        try {
            packId = getIntent().getStringExtra("packId");
        } catch (Exception e) {
            packId = "";
        }

        loadOrderInfo();
    }

    @OnClick({R.id.tv_eat_cancel_shop_name})
    public void onClickView(View view) {
    }

    /**
     * The loading dialog is shown before the request and dismissed in the callback, if still
     * showing, whatever the result.
     */
    private void loadOrderInfo() {
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("packId", packId);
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
                // Round-trips the raw data through a JSON string so fastjson can bind it to
                // EatOrderProductInfo. Null data yields null, and the views then keep their layout
                // defaults.
                productInfo = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), EatOrderProductInfo.class);
                if (productInfo != null) {
                    showOrderInfo();
                }
            }
        });
    }

    /**
     * Both amounts go through priceFormat and the shared str_play_money_msg format. The deduction
     * is the order's cash with a leading minus, and the price is its total.
     */
    private void showOrderInfo(){
        tvShopName.setText(productInfo.getShop().getShopName());
        tvDeduction.setText("-" + String.format(getString(R.string.str_play_money_msg), CommonUtils.priceFormat(productInfo.getEfunOrder().getCash())));
        tvPrice.setText(String.format(getString(R.string.str_play_money_msg), CommonUtils.priceFormat(productInfo.getEfunOrder().getTotal())));
    }
}
