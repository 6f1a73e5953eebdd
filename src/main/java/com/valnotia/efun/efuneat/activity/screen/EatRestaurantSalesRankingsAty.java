/*
 * Shows a paged list of shop sales rankings that can be pulled down to refresh or pulled up to
 * load more. init gives the adapter the same list instance held in rankings, hooks up the refresh
 * layout and loads page 1 with the loading dialog. Each gesture then calls loadRankings, which
 * posts the page number and, when known, the device location; its callback either replaces or
 * appends rows. The request builder and the callback share pageNo, and the callback advances it
 * after each successful load-more. The request field tracks only the latest request.
 */
package com.valnotia.efun.efuneat.activity.screen;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 销量排行
 */

public class EatRestaurantSalesRankingsAty extends BaseAty {

    @BindView(R.id.lv_shops)
    RecyclerView mLvShops;
    /**
     * Built over the same list instance as rankings, so appending to rankings and then calling
     * setList redraws from one shared list.
     */
    private RestaurantSalesRankingsAdapter adapter;

    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout mRefreshLayout;
    private PostRequestTask request;
    /**
     * Next page to request: 1 after a refresh, and raised by the load-more callback so that the
     * following load asks for the page after.
     */
    private int pageNo = 1;
    private List<ShopPage.SalesRankingItem> rankings;
    /**
     * Last parsed page, read for its last-page flag and its total page count.
     */
    private ShopPage rankingPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_eat_restaurant_sales_rankings);

    }

    @Override
    public void init() {
        rankings = new ArrayList<>();
        adapter = new RestaurantSalesRankingsAdapter(this,rankings);
        mLvShops.setLayoutManager(new LinearLayoutManager(this));
        mLvShops.setAdapter(adapter);
        mRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {

            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Stops any load-more indicator so that only the refresh spinner runs while the
                // list reloads from page 1.
                mRefreshLayout.finishRefreshLoadMore();
                loadRankings(false,true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Stops any refresh indicator so that only the load-more spinner runs while the
                // next page is fetched.
                mRefreshLayout.finishRefresh();
                loadRankings(false,false);
            }

        });
        // Only the first load shows the blocking dialog; loads started by gestures rely on the
        // layout's own indicators.
        loadRankings(true,true);
    }

    /**
     * showLoading toggles the inherited loading dialog. With refresh set, the list is cleared and
     * refilled once the reply arrives; otherwise the reply is appended. Example: after a refresh
     * pageNo is 1, so the first load-more raises it to 2 here and requests page 2. With totalPage
     * 5 the callback raises it to 3, and the next load-more sends 3 unchanged.
     */
    private void loadRankings(final boolean showLoading, final boolean refresh) {
        if(refresh){
            pageNo = 1;
        }else{
            if(1 == pageNo){
                pageNo++;
            }
        }
        if(showLoading) {
            loadingDialog.show();
        }
        // Cancels the previous request before starting another, so the field only ever holds the
        // latest one.
        if (request != null) {
            request.cancel(true);
            request = null;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        // Coordinates are sent only when the application has a location; otherwise the server
        // receives just the page number.
        if (BaseApplication.getInstance().location != null) {
            map.put("longitude", String.valueOf(BaseApplication.getInstance().location.getLongitude()));
            map.put("latitude", String.valueOf(BaseApplication.getInstance().location.getLatitude()));
        }
        map.put("pageNo", pageNo);
        request = RequestHelper.postFormData(this, EatUrls.ShopEatUrls.shopSaleCountList,
                map, new ResultCallback() {
                    @Override
                    public void onCallback(JsonResult result) {
                        if (showLoading) {
                            loadingDialog.dismiss();
                        }
                        // A status of "0" is the success branch; any other status stops both
                        // indicators and toasts the server message.
                        if ("0".equals(result.getStatus())) {
                            try{
                                // Round-trips result.getData() through a JSON string to map it
                                // onto ShopPage; a parse failure lands in the catch below.
                                rankingPage = JSON.parseObject(JSON.toJSONString(result.getData()),ShopPage.class);
                                if (refresh) {
                                    pageNo = 1;
                                    // The old rows are cleared only after the new page has
                                    // arrived, so a failed refresh leaves them on screen.
                                    if (rankings != null) rankings.clear();
                                    mRefreshLayout.finishRefreshing();
                                } else {
                                    if (rankingPage.isLastPage()||pageNo>rankingPage.getTotalPage()) {
                                        mRefreshLayout.setLoadMore(false);
                                    } else {
                                        mRefreshLayout.setLoadMore(true);
                                        pageNo++;
                                    }
                                    mRefreshLayout.finishRefreshLoadMore();
                                }
                                rankings.addAll(rankingPage.getList());
                                if (adapter != null) {
                                    adapter.setList(rankings);
                                }
                                // Runs after both modes, so a refresh also sets load-more; with
                                // pageNo 1 and totalPage 1 the decision rests on isLastPage.
                                if (pageNo>rankingPage.getTotalPage()||rankingPage.isLastPage()) {
                                    mRefreshLayout.setLoadMore(false);
                                } else {
                                    mRefreshLayout.setLoadMore(true);
                                }
                            }catch (Exception e){
                                // A failure while parsing or appending is only logged; it stops
                                // both indicators and redraws the rows already held.
                                e.printStackTrace();
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishRefreshLoadMore();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishRefreshLoadMore();
                            CommonUtils.showToast(context, "" + result.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the outstanding request when the screen is destroyed.
        if (request != null) {
            request.cancel(true);
            request = null;
        }
    }
}
