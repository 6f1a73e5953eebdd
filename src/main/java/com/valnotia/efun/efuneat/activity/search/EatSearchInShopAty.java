/*
 * Searches the dishes of one shop by keyword and shows the results as a paged, refreshable list,
 * while keeping each listed dish's cart count in step with events sent over EventBus. init reads
 * the keyword and shop id from the launching intent, builds the list, and loads the first page.
 * Pull-to-refresh, load-more, the keyboard search action, the toolbar search item and some bus
 * events all end in loadDishes. loadDishes cancels any request still running before it posts a new
 * one. dishList is handed to the adapter once, so later loads clear and append to it in place
 * instead of replacing it.
 */
package com.valnotia.efun.efuneat.activity.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.efuneat.activity.shop.CartEventInfo;
import com.valnotia.efun.efuneat.activity.shop.DishSkuDialogInfo;
import com.valnotia.efun.efuneat.activity.shop.Dishinfo;
import com.valnotia.efun.efuneat.activity.shop.SkuSelectDialog;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.http.PageResult;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;
import com.valnotia.efun.views.XEditText;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EatSearchInShopAty extends BaseEatSearchInShopAty implements XEditText.MarkerClickListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_tip_null1)
    TextView mTvTipNull1;
    @BindView(R.id.tv_tip_null2)
    TextView mTvTipNull2;

    /**
     * Replaced by the intent extra in init, and later by the trimmed text whenever a search is
     * submitted.
     */
    private String keyword = "";
    private String shopId;
    private List<Dishinfo> dishList;
    private EatSearchInShopAdapter searchAdapter;
    /**
     * Outside a reset, this holds the next page to fetch. Right after a reset it is 1, meaning
     * page 1 is already showing.
     */
    private int pageNo = 1;
    /**
     * The latest request, kept so a newer load or onDestroy can cancel it before its callback
     * runs.
     */
    private PostRequestTask pendingCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_eat_search_in_shop);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void init() {
        super.init();
        try {
            keyword = getIntent().getStringExtra("search_keyword");
            shopId = getIntent().getStringExtra("shopId");
            etKeyword.setText(keyword);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initList();
        loadDishes(true, true);
    }

    private void initList() {
        dishList = new ArrayList<>();
        // The adapter gets this same list instance, so loadDishes must change it in place for
        // notifyDataSetChanged to show the new rows.
        searchAdapter = new EatSearchInShopAdapter(EatSearchInShopAty.this, dishList, shopId);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mRecycler.setAdapter(searchAdapter);
        mRecycler.addItemDecoration(new DividerItemDecoration.DividerBuilder(context)
                .marginResId(R.dimen.dimen20px)
                .sizeResId(R.dimen.dimen1px)
                .colorResId(R.color.colorF1F1F1)
                .build());

        mRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // Each gesture first stops the other gesture's indicator, so only one spinner
                // shows at a time. Neither gesture opens the loading dialog.
                mRefreshLayout.finishRefreshLoadMore();
                loadDishes(false, true);
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                mRefreshLayout.finishRefresh();
                loadDishes(false, false);
            }
        });

        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchByKeyword();
                }
                // Returning false lets the editor's default handling run as well.
                return false;
            }
        });

        etKeyword.setCustomizeMarkerEnable(true);
        etKeyword.setOnMarkerClickListener(this);

    }

    private void searchByKeyword() {
        // An empty keyword after trimming is neither sent nor saved.
        if (TextUtils.isEmpty(etKeyword.getText().toString().trim())) return;
        keyword = etKeyword.getText().toString().trim();
        // The new keyword restarts paging at page 1 with the loading dialog. It is then saved
        // under history type 2, which is the type the history screen reads.
        loadDishes(true, true);
        // 保存更新历史数据库
        saveOrUpdatasHistoryDatas(2, keyword);
    }

    /**
     * The list container and the two tip views are always shown in opposite states.
     */
    private void showEmptyView(boolean isShow) {
        if (isShow) {
            mRefreshLayout.setVisibility(View.GONE);
            mTvTipNull1.setVisibility(View.VISIBLE);
            mTvTipNull2.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mTvTipNull1.setVisibility(View.GONE);
            mTvTipNull2.setVisibility(View.GONE);
        }
    }

    private void loadDishes(final boolean showLoading, final boolean reset){
        if (reset){
            pageNo = 1;
        } else {
            // After a reset pageNo is still 1, so the first load-more bumps it to request page 2.
            // Later load-mores use the value already advanced by the previous success.
            if (1 == pageNo) {
                pageNo ++;
            }
        }

        if (showLoading) loadingDialog.show();

        // Cancelling the older request keeps a slow earlier response from mixing its rows into a
        // newer search.
        if (pendingCall != null){
            pendingCall.cancel(true);
            pendingCall = null;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("searchText", keyword);
        map.put("pageNo", pageNo);

        pendingCall = RequestHelper.postFormData(context, EatUrls.EatCartUrls.searchProductsFromShop, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult netResult) {
                if (showLoading) loadingDialog.dismiss();
                if ("0".equals(netResult.getStatus())){
                    try {
                        PageResult<Dishinfo> pageResult = JSON.parseObject(JSON.toJSONString(netResult.getData()), new TypeReference<PageResult<Dishinfo>>(){});
                        // Only a reset clears the list and decides the empty view. Loading more
                        // pages only appends.
                        if (reset){
                            mRefreshLayout.finishRefreshing();
                            if (dishList != null) {
                                dishList.clear();
                            }
                            if (pageResult.getList() != null && pageResult.getList().size() != 0){
                                showEmptyView(false);
                            } else {
                                showEmptyView(true);
                            }
                        } else {
                            // pageNo advances only on success, so a failed load-more retries the
                            // same page. Example: a load-more from page 1 requests page 2, and on
                            // success pageNo becomes 3.
                            pageNo++;
                            mRefreshLayout.finishRefreshLoadMore();
                        }
                        dishList.addAll(pageResult.getList());
                        if (searchAdapter != null){
                            searchAdapter.notifyDataSetChanged();
                        }
                        // Example with totalPage 2: after page 2 loads, pageNo is 3, 3 > 2 is
                        // true, and load-more is switched off.
                        if (pageResult.getLastPage() || pageNo > pageResult.getTotalPage()){
                            mRefreshLayout.setLoadMore(false);
                        } else {
                            mRefreshLayout.setLoadMore(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // On failure the list is left unchanged. Only the matching indicator is
                    // stopped, and the server message is shown.
                    if (reset) mRefreshLayout.finishRefreshing();
                    else mRefreshLayout.finishRefreshLoadMore();
                    CommonUtils.showToast(context, "" + netResult.getMsg());
                }
            }
        });
    }

    /**
     * 展开sku选择
     */
    private void showSkuDialog(final int proId, final boolean isShowToastTips) {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("proId", proId);
        RequestHelper.postFormData(EatSearchInShopAty.this, EatUrls.EatCartUrls.skuForEat, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult netResult) {
                loadingDialog.dismiss();
                // The dialog is skipped if the activity is already finishing when the response
                // arrives.
                if (isFinishing()) return;
                if ("0".equals(netResult.getStatus())) {
                    DishSkuDialogInfo data = JSON.parseObject(JSON.toJSONString(netResult.getData()), DishSkuDialogInfo.class);
                    // The parsed dialog info is tagged with the requested product id before the
                    // dialog is built.
                    data.setProId(proId);
                    new SkuSelectDialog(EatSearchInShopAty.this, data).setIsShowToastTips(isShowToastTips).show();
                } else {
                    CommonUtils.showToast(EatSearchInShopAty.this, netResult.getMsg());
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isSearchClicked = false;
        if (item.getItemId() == R.id.action_search) {
            isSearchClicked = true;
            searchByKeyword();
        } else {
            isSearchClicked = super.onOptionsItemSelected(item);
        }
        // Returning true consumes the search item. Other items are left to the base class.
        return isSearchClicked;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent messageEvent) {
        switch (messageEvent.code) {
            // Both codes reload the list from page 1 with the dialog, but only while logged in.
            case 990:
            case 1000:
                if(CommonUtils.isLogin()){
                    loadDishes(true, true);
                }
                break;
            /**
             * 添加购物车
             */
            case 991:
                try {
                    boolean isShowTips = false;
                    // The tips flag is true only when the tag is exactly "showAddCartToastTips".
                    if (!TextUtils.isEmpty(messageEvent.tag)) {
                        isShowTips = "showAddCartToastTips".equals(messageEvent.tag);
                    }
                    // The event data must be an Integer product id. A wrong type throws
                    // ClassCastException, which the catch below absorbs.
                    showSkuDialog((Integer) messageEvent.data, isShowTips);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6107:
                finish();
                break;
            case 6204:
                try {
                    updateCartNum((CartEventInfo) messageEvent.data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 更新菜品的购物车数量
     */
    private void updateCartNum(final CartEventInfo cartInfo) {
        // Bus handlers already run on the main thread. Posting here also makes direct calls safe.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (cartInfo == null){
                    return;
                }
                int proId = cartInfo.getProId();
                int type = cartInfo.getType(); // 1 添加，否则减少购物车数量
                int cartNum = 0;
                if (dishList == null || dishList.size() <= 0)return; //参数检查
                for (int i = 0; i < dishList.size(); i++) {
                    Dishinfo dishinfo = dishList.get(i);
                    // Only the first dish with a matching id is changed, because of the break.
                    // Example: cartNum 2 becomes 3 for type 1, or 1 for any other type.
                    if (dishinfo.getProId() == proId) {
                        int oldCartNum = dishinfo.getCartNum();
                        if (1 == type) {
                            cartNum = oldCartNum + 1;
                        } else {
                            cartNum = oldCartNum - 1;
                        }
                        dishinfo.setCartNum(cartNum);
                        searchAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling here keeps a late response from touching views of a destroyed activity.
        if (pendingCall != null){
            pendingCall.cancel(true);
            pendingCall = null;
        }
    }

    @Override
    public void onMarkerClick(float x, float y) {
        // Tapping the marker clears the text and closes the screen instead of searching.
        etKeyword.setText("");
        finish();
    }
}
