/*
 * Shows the recommend list for the stored login token as server pages, with pull-to-refresh and
 * load-more on a MaterialRefreshLayout. init builds the list, the adapter and the listener, then
 * loads page 1. Each refresh clears the shared recommendList and resets pageNo, and each load-more
 * raises pageNo. Both go through loadData, whose callback appends rows, notifies the adapter and
 * shows or hides the empty view.
 */
package com.valnotia.efun.efunplus.activity.recommend;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.http.PageResult;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration2;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * My_recommend_list
 */
public class MyRecommendListAty extends BaseAty {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.null_view)
    LinearLayout nullView;

    /**
     * The adapter holds this same list object. Here rows are only appended or cleared, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<RecommendListInfo> recommendList;
    private RecommendAdapter recommendAdapter;
    /**
     * This is the 1-based page to request. Load-more raises it before loading, and a failed call
     * lowers it again so that the next load-more asks for the same page.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_my_recommend);
    }

    @Override
    public void init() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration2.ItemDecorationBuilder(this)
                .sizeResId(R.dimen.dimen1px)
                .colorResId(R.color.divider)
                .build());
        recommendList = new ArrayList<>();
        recommendAdapter = new RecommendAdapter(this, recommendList);
        recycler.setAdapter(recommendAdapter);

        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The list is cleared and the adapter notified before the request, so the old rows
                // are gone before page 1 is appended.
                recommendList.clear();
                recommendAdapter.notifyDataSetChanged();
                pageNo = 1;
                loadData();
                // Load-more is turned back on for the fresh first page.
                refreshLayout.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                pageNo++;
                loadData();
            }
        });
        loadData();
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(getApplicationContext(), EatUrls.OpenShopUrls.recommendList, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // Both indicators are stopped on every outcome, because the callback does not know
                // which gesture started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();

                if ("0".equals(result.getStatus())) {
                    // The data is written back to JSON and parsed again with a TypeReference, so
                    // the element type of the generic PageResult survives the parse.
                    PageResult<RecommendListInfo> pageResult = JSON.parseObject(JSON.toJSONString(result.getData()),
                            new TypeReference<PageResult<RecommendListInfo>>() {});
                    if (pageResult.getList() != null) {
                        recommendList.addAll(pageResult.getList());
                        if (recommendAdapter != null) {
                            recommendAdapter.notifyDataSetChanged();
                        }
                        // An empty page adds nothing. With 10 rows loaded and a page returning 0
                        // rows, the size stays 10 and the empty view stays hidden; with no rows at
                        // all, it shows.
                        if(recommendList.size()>0){
                            nullView.setVisibility(View.GONE);
                        }else{
                            nullView.setVisibility(View.VISIBLE);
                        }
                    }else{
                        // A null list hides the empty view even when nothing is loaded.
                        nullView.setVisibility(View.GONE);
                    }

                }else{
                    // Any non-"0" status shows the empty view only when no rows are loaded; rows
                    // already in the list stay in place.
                    if (recommendList.isEmpty()) {
                        nullView.setVisibility(View.VISIBLE);
                    }
                    // Only a failed load-more rolls the page back. At pageNo 3 a failure returns
                    // it to 2, so the next load-more requests 3 again; page 1 is never lowered.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                }
            }
        });
    }
}
