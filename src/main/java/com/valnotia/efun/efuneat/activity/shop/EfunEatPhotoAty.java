/*
 * Shows one shop's photo album in a two-column grid with pull-to-refresh. The shop id comes from
 * the SHOP_ID intent extra. loadPhotos posts that id as form data, and the callback either fills
 * the adapter or shows the empty view. The callback uses mRefreshLayout and photoAdapter, which
 * init sets up, so init must have run before a reply arrives. At most one request is tracked at a
 * time, and it is cancelled on refresh and on destroy.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efunplus.api.ApiUrls;
import com.valnotia.efun.efunplus.activity.shop.ShopImageInfo;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EfunEatPhotoAty extends BaseAty {
    @BindView(R.id.null_view)
    LinearLayout mNullView;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout mRefreshLayout;

    private AlbumAdapter photoAdapter;
    private PostRequestTask requestTask;

    private String shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra cannot be read, shopId stays null and loadPhotos shows the empty view.
        try {
            shopId = getIntent().getStringExtra("SHOP_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The layout is set before loadPhotos because that method can touch mNullView right away.
        setContentView(R.layout.aty_efun_plus_merchans_album);

        loadPhotos();
    }

    @Override
    public void init() {
        mRefreshLayout.setWaveShow(true);
        // Load-more is turned off, so pulling reloads the whole album and never pages.
        mRefreshLayout.setLoadMore(false);
        // The wave is drawn in a fully transparent color.
        mRefreshLayout.setWaveColor(Color.parseColor("#00000000"));
        mRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout refreshLayout) {
                loadPhotos();
            }
        });

        photoAdapter = new AlbumAdapter(this);
        mRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        mRecycler.setAdapter(photoAdapter);
    }

    private void loadPhotos() {
        // With no shop id, the empty view is shown and no request is sent.
        if (TextUtils.isEmpty(shopId)) {
            mNullView.setVisibility(View.VISIBLE);
            return;
        }

        // Any request still held is cancelled and dropped first, so only the newest request is
        // tracked.
        if (requestTask != null) {
            requestTask.cancel(true);
            requestTask = null;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        requestTask = RequestHelper.postFormData(this, ApiUrls.ShopApi.shopPhotosUrl, params, new ResultCallback() {

            @Override
            public void onCallback(JsonResult result) {
                // The refresh indicator is stopped on every reply, whether it succeeded or failed.
                mRefreshLayout.finishRefresh();
                // Only the status string "0" is treated as success. Any other status shows the
                // empty view and leaves the adapter unchanged.
                if ("0".equals(result.getStatus())) {
                    // The data object is converted back to JSON text and then parsed as a list of
                    // ShopImageInfo.
                    List<ShopImageInfo> list = JSON.parseArray(String.valueOf(JSON.toJSON(result.getData())), ShopImageInfo
                            .class);

                    if (list != null && !list.isEmpty()) {
                        mNullView.setVisibility(View.GONE);
                    } else {
                        mNullView.setVisibility(View.VISIBLE);
                    }

                    // The list is handed to the adapter even when it is empty or null, which
                    // replaces the previous contents.
                    photoAdapter.setList(list);
                } else {
                    mNullView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here means no request is still tracked once the screen is gone.
        if (requestTask != null) {
            requestTask.cancel(true);
            requestTask = null;
        }
    }

}
