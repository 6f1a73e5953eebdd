/*
 * Shows the details of one recommend entry, whose id arrives as the "id" intent extra. init calls
 * loadDetails, which shows the loading dialog and posts the id. On success it parses the data into
 * details and calls fillViews, which fills the text views and sets a RewordAdapter over the reward
 * entries. On failure it shows the server message and closes the screen for status "11".
 */
package com.valnotia.efun.efunplus.activity.recommend;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration2;

import java.util.HashMap;
import java.util.Map;

public class RecommendDetialsAty extends BaseAty {

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_shop_keeper)
    TextView tvShopKeeper;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private RecommendDetailsInfo details;
    /**
     * Null if the activity was started without the extra; it is sent in the request as it is.
     */
    private String recommendId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recommendId = getIntent().getStringExtra("id");
        setContentView(R.layout.aty_recommend_detials);
    }

    @Override
    public void init() {
        loadDetails();
    }

    /**
     * Runs only after a successful response has set details. The layout manager and divider are
     * added here, so the recycler is set up on each successful load.
     */
    private void fillViews() {
        tvShopName.setText(details.getName());
        tvCity.setText(details.getCity());
        tvShopKeeper.setText(details.getShopKeeper());
        tvMobile.setText(details.getMobile());

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration2.ItemDecorationBuilder(this)
                .sizeResId(R.dimen.dimen10px)
                .colorResId(R.color.F5F5F9)
                .build());

        RewordAdapter adapter = new RewordAdapter(this, details.getRedpackInfos());
        recycler.setAdapter(adapter);
    }

    private void loadDetails() {
        loadingDialog.show();

        Map<String, Object> params = new HashMap<>();
        params.put("id", recommendId);
        RequestHelper.postFormData(this, EatUrls.OpenShopUrls.recommendDetail, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // Dismissed first so that the dialog closes on every outcome.
                loadingDialog.dismiss();

                if ("0".equals(result.getStatus())) {
                    details = JSON.parseObject(JSON.toJSONString(result.getData()), RecommendDetailsInfo.class);
                    fillViews();
                } else {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                    // Status "11" closes the screen after the toast. Any other failure leaves it
                    // open with its views unfilled.
                    if ("11".equals(result.getStatus())) {
                        finish();
                    }
                }
            }
        });
    }
}
