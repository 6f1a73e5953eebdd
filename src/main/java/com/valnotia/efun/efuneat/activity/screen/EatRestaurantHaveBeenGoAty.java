/*
 * Shows a paged, pull-to-refresh list of ShopInfo entries fetched from the shopLastGoList
 * endpoint. init wires the adapter and gestures, then loads page 1 once with a loading dialog;
 * pull-down reloads page 1 and pull-up appends, both without the dialog. loadHistory cancels any
 * held request, posts token, page number and optional location, then parses the reply into page
 * and updates the shops list given to the adapter. The empty field remembers whether the tip is
 * showing, so showEmptyTip runs only when that state changes.
 */
package com.valnotia.efun.efuneat.activity.screen;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.http.PageResult;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**    已去过
 */
public class EatRestaurantHaveBeenGoAty extends BaseAty {
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.lv_shops)
    RecyclerView mLvShops;
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout mRefreshLayout;
    /**
     * Page sent in the next request; reset to 1 by a refresh and raised after every parsed reply,
     * so it ends one past the page just shown.
     */
    private int pageNo = 1;
    private RestaurantHaveBeenGoAdapter adapter;
    private PageResult<ShopInfo> page;
    private List<ShopInfo> shops;
    /**
     * True while the empty tip is visible; only showEmptyTip changes it.
     */
    private boolean empty = false;
    private PostRequestTask request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_eat_restaurant_have_been_go);
    }

    @Override
    public void init() {
        shops = new ArrayList<>();
        adapter = new RestaurantHaveBeenGoAdapter(this, shops);
        mLvShops.setLayoutManager(new LinearLayoutManager(this));
        mLvShops.addItemDecoration(new DividerItemDecoration.DividerBuilder(context).sizeResId(R.dimen.dimen1px)
                .colorResId(R.color.colorF1F1F1).build());
        mLvShops.setAdapter(adapter);

        mRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // 刷新结束
                mRefreshLayout.finishRefreshLoadMore();
                loadHistory(false, true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // 刷新结束
                mRefreshLayout.finishRefresh();
                loadHistory(false, false);
            }
        });

        // The first load happens once here, not on resume, so the list is not refetched when the
        // user returns.
        loadHistory(true, true);
    }

    private void loadHistory(final boolean showLoading, final boolean refresh) {
        if(refresh) pageNo = 1;
        if(showLoading)
            loadingDialog.show();

        if (request != null) {
            request.cancel(true);
            request = null;
        }

        Map<String, Object> map = new HashMap<>();
        // The longitude, latitude and cityName keys are sent only when a location is known;
        // String.valueOf turns a null city into the text "null".
        if(BaseApplication.getInstance().location != null) {
            map.put("longitude", String.valueOf(BaseApplication.getInstance().location.getLongitude()));
            map.put("latitude", String.valueOf(BaseApplication.getInstance().location.getLatitude()));
            map.put("cityName", String.valueOf(BaseApplication.getInstance().location.getCity()));
        }
        map.put("token", BaseApplication.getInstance().token);
        map.put("pageNo", pageNo);

        request = RequestHelper.postFormData(this, EatUrls.ShopEatUrls.shopLastGoList, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult data) {
                if(showLoading)
                    loadingDialog.dismiss();

                String status = data.getStatus();
                if("0".equals(status)) {
                    try {
                        String json = JSON.toJSONString(data.getData());
                        page = JSON.parseObject(json, new TypeReference<PageResult<ShopInfo>>() {});
                        if(refresh) {
                            if(shops != null) shops.clear();
                            mRefreshLayout.finishRefreshing();
                            // Example: an empty refresh while empty is false shows the tip, a
                            // later refresh with items while empty is true hides it, and a repeat
                            // of the same state makes no call.
                            if(page.getList() == null || page.getList().size() == 0) { // 数据为空
                                if(!empty)
                                    showEmptyTip(true);
                            } else {
                                if(empty)
                                    showEmptyTip(false);
                            }
                        }else{
                            // Sets load-more from the page flags before the spinner is finished;
                            // the check after pageNo++ below sets it again.
                            if(!page.getLastPage() && pageNo <= page.getTotalPage()) {
                                mRefreshLayout.setLoadMore(true);
                            } else {
                                mRefreshLayout.setLoadMore(false);
                            }
                            mRefreshLayout.finishRefreshLoadMore();
                        }
                        // Runs for refresh and load-more alike: a refresh of page 1 leaves pageNo
                        // at 2, ready for the next pull-up.
                        pageNo++;
                        // A null list adds nothing, so the adapter is still updated.
                        if(page.getList() != null) shops.addAll(page.getList());
                        if(adapter != null) {
                            adapter.setList(shops);
                        }
                        // Example: pageNo 2 with totalPage 3 and not last keeps load-more on;
                        // pageNo 4 with totalPage 3 turns it off.
                        if(pageNo <= page.getTotalPage() && !page.isLastPage()) {
                            mRefreshLayout.setLoadMore(true);
                        } else {
                            mRefreshLayout.setLoadMore(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Which branch failed is not recorded, so both spinners are stopped and
                        // the adapter gets whatever shops holds.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishRefreshLoadMore();
                        if(adapter != null) {
                            adapter.setList(shops);
                        }
                    }
                }else{
                    // This path does not check refresh, so both spinners are stopped before the
                    // server message is shown.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishRefreshLoadMore();
                    CommonUtils.showToast(context, "" + data.getMsg());
                }
            }
        });
    }


    private void showEmptyTip(boolean isEmpty) {
        try {
            // Recorded before any view call, so empty changes even if a visibility call throws.
            this.empty = isEmpty;
            if (isEmpty) {
                mTvTip.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            } else {
                mTvTip.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a request still held when the activity is destroyed.
        if (request != null) {
            request.cancel(true);
            request = null;
        }
    }
}
