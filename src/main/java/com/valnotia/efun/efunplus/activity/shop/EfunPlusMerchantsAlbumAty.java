/*
 * Fetches the photo list of one shop and hands it to a MerchantAlbumAdapter shown as a two-column
 * grid. The first request starts in onCreate, and each pull-down starts another. Only the latest
 * PostRequestTask is kept: an older one is cancelled before a new one is sent, and again in
 * onDestroy. nullView is shown whenever there is nothing to display, whether because the shop id
 * is missing, the request failed or the list is empty.
 */
package com.valnotia.efun.efunplus.activity.shop;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efunplus.api.ApiUrls;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Photo album of a plus shop (extra SHOP_ID), shown in two columns; pull to reload.
 */
public class EfunPlusMerchantsAlbumAty extends BaseAty {
    /**
     * The empty-state view. Every outcome of loadPhotos sets its visibility.
     */
    private View nullView;
    private MaterialRefreshLayout refreshLayout;
    private MerchantAlbumAdapter adapter;
    /**
     * The request in flight, if any. It is replaced on each load and cancelled before replacement
     * and in onDestroy.
     */
    private PostRequestTask requestTask;
    private String shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopId = getIntent().getStringExtra("SHOP_ID");
        setContentView(R.layout.aty_efun_plus_merchans_album);
        // loadPhotos uses nullView, refreshLayout and adapter, so init must have assigned them by
        // this point.
        loadPhotos();
    }

    @Override
    public void init() {
        nullView = findViewById(R.id.null_view);
        refreshLayout = (MaterialRefreshLayout) findViewById(R.id.refresh_layout);
        // Loading more is switched off; only a pull-down triggers a request.
        refreshLayout.setLoadMore(false);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadPhotos();
            }
        });
        adapter = new MerchantAlbumAdapter(this);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        recycler.setAdapter(adapter);
    }

    private void loadPhotos() {
        // Without a shop id no request is sent. The spinner is still stopped so a pull-down does
        // not hang.
        if (TextUtils.isEmpty(shopId)) {
            nullView.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh();
            return;
        }
        // Cancelling the older task keeps a slow earlier response from overwriting a newer list.
        if (requestTask != null) {
            requestTask.cancel(true);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        requestTask = RequestHelper.postFormData(this, ApiUrls.ShopApi.shopPhotosUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // The spinner stops before the status is checked, so it also stops when the
                // request fails.
                refreshLayout.finishRefresh();
                if ("0".equals(result.getStatus())) {
                    // The data is turned into JSON text and parsed again as a list of
                    // ShopImageInfo. A null or empty list shows nullView over the grid.
                    List<ShopImageInfo> list = JSON.parseArray(String.valueOf(JSON.toJSON(result.getData())), ShopImageInfo.class);
                    nullView.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
                    adapter.setList(list);
                } else {
                    // On failure the adapter keeps any photos from an earlier load underneath
                    // nullView.
                    nullView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the callback from touching views of a destroyed activity.
        if (requestTask != null) {
            requestTask.cancel(true);
            requestTask = null;
        }
    }
}
