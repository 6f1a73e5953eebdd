/*
 * Runs the shop search screen. It reads the search type, keyword and history flag from the intent,
 * then lists matching shops page by page with pull-to-refresh and load-more. loadShops is the
 * single request path. It cancels any previous request so only one is pending, and its callback
 * either replaces shopList (refresh) or appends to it (load more) before handing the same list to
 * the adapter. A search can start from the keyboard search action, the menu item or a tab change;
 * each updates keyword and searchType before a fresh load. A MessageEvent with code 6107 closes
 * the screen.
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
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.http.PageResult;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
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

public class EatSearchShopAty extends BaseEatSearchShopAty implements BaseEatSearchShopAty.OnTabLayoutChangeListener, XEditText.MarkerClickListener {

    private boolean isHistory;
    /**
     * The page to request. A fresh load resets it to 1, and it advances only after a successful
     * load-more.
     */
    private int pageNo = 1;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_tip_null1)
    TextView mTvTipNull1;
    @BindView(R.id.tv_tip_null2)
    TextView mTvTipNull2;

    /**
     * Owned by this activity and handed to the adapter by reference. It is cleared and refilled in
     * place rather than replaced.
     */
    private List<EatShopInfo> shopList;
    private EatSearchShopAdapter shopAdapter;
    /**
     * Handle of the request still in flight, if any. It is cancelled before a new request starts
     * and in onDestroy.
     */
    private PostRequestTask pendingRequest;


    /**
     * The 1-based search type, matching tab index plus one.
     */
    private int searchType = 1;
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_eat_search);
        ButterKnife.bind(this);
        // Registration lets onMainEventBus receive MessageEvents on the main thread.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent messageEvent) {
        switch (messageEvent.code) {
            case 6107:
                finish();
                break;
        }
    }

    @Override
    public void init() {
        super.init();

        try {
            // search_type is 1-based, so the tab selected is searchType - 1. If the index is out
            // of range or the view is missing, the exception is printed and initTabs still runs.
            // If the keyword extra is absent, keyword becomes null.
            searchType = getIntent().getIntExtra("search_type", 1);
            keyword = getIntent().getStringExtra("search_keyword");
            isHistory = getIntent().getBooleanExtra("isHistory", false);
            // This selection happens before initTabs registers this activity as the tab listener,
            // and before shopList and the adapter exist.
            tabSearch.getTabAt(searchType - 1).select();
            etKeyword.setText(keyword);
        } catch (Exception e) {
            e.printStackTrace();
        }

        initTabs();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including the first, reloads page 1 with the loading dialog and replaces
        // the current list.
        loadShops(true, true);
    }

    private void initTabs() {
        setOnTabLayoutChangeListener(this);
        shopList = new ArrayList<>();
        shopAdapter = new EatSearchShopAdapter(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mRecycler.setAdapter(shopAdapter);
        mRecycler.addItemDecoration(new DividerItemDecoration.DividerBuilder(context)
                .marginResId(R.dimen.dimen20px)
                .sizeResId(R.dimen.dimen1px)
                .colorResId(R.color.colorF1F1F1)
                .build());

        mRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Each gesture closes the other gesture's indicator before loading, so only one
                // indicator stays active.
                mRefreshLayout.finishRefreshLoadMore();
                loadShops(false, true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                mRefreshLayout.finishRefresh();
                loadShops(false, false);
            }
        });

        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
        etKeyword.setCustomizeMarkerEnable(true);
        etKeyword.setOnMarkerClickListener(this);
    }


    /**
     * Empty or blank input only shows a toast. Otherwise the trimmed text becomes the keyword, a
     * fresh load runs, and the keyword is saved to history under the selected tab position.
     */
    private void doSearch() {
        String keyWord = etKeyword.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            CommonUtils.showToast(context, getString(R.string.input_search_content_frist));
        } else {
            keyword = keyWord;
            searchType = getSearchType();
            loadShops(true, true);
            saveOrUpdatasHistoryDatas(getTabLayoutSelectPosition(), keyword);
        }
    }

    private void showEmptyState(boolean isShow) {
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


    //进行搜索，更新search结果
    private void loadShops(final boolean showLoading, final boolean isDownRefresh) {
        // After a successful load-more, pageNo already points at the next page, so it is bumped
        // here only when still at 1. Trace: a refresh requests page 1, and a later load-more
        // requests 2. Success at 2 leaves 3, and the next load-more requests 3.
        if (isDownRefresh) {
            pageNo = 1;
        } else {
            if (1 == pageNo) {
                pageNo++;
            }
        }
        if (showLoading) {
            loadingDialog.show();
        }
        // 取消上次查询请求
        if (pendingRequest != null) {
            pendingRequest.cancel(true);
            pendingRequest = null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", searchType);
        params.put("searchText", keyword);
        params.put("pageNo", pageNo);
        // Coordinates are sent only when the application holds a location.
        if (BaseApplication.getInstance().location != null) {
            params.put("longitude", BaseApplication.getInstance().location.getLongitude());
            params.put("latitude", BaseApplication.getInstance().location.getLatitude());
        }
        pendingRequest = RequestHelper.postFormData(context, EatUrls.EatCartUrls.searchEatShop, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // The dialog is dismissed only when this call showed it.
                if (showLoading) {
                    loadingDialog.dismiss();
                }
                // Status "0" is the only status handled as success here.
                if ("0".equals(result.getStatus())) {
                    try {
                        // Round-trips the untyped data through a JSON string so fastjson can
                        // convert it into a typed PageResult.
                        PageResult<EatShopInfo> pageResult = JSON.parseObject(JSON.toJSONString(result.getData()), new TypeReference<PageResult<EatShopInfo>>() {
                        });
                        // 显示搜索结果
                        if (isDownRefresh) {
                            mRefreshLayout.finishRefreshing();
                            if (shopList != null) {
                                shopList.clear();
                            }
                            // The empty state is decided only on refresh. A load-more that returns
                            // nothing leaves the current list showing.
                            if (null == pageResult.getList() || pageResult.getList().size() == 0) {
                                showEmptyState(true);
                            } else {
                                showEmptyState(false);
                            }
                        } else {
                            pageNo++;
                            mRefreshLayout.finishRefreshLoadMore();
                        }
                        shopList.addAll(pageResult.getList());
                        if (shopAdapter != null) {
                            shopAdapter.setList(shopList);
                        }
                        //无限加载底部的效果条件
                        if (pageResult.getLastPage() || pageNo > pageResult.getTotalPage()) {
                            mRefreshLayout.setLoadMore(false);
                        } else {
                            mRefreshLayout.setLoadMore(true);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    //failure
                    if (isDownRefresh) {
                        mRefreshLayout.finishRefreshing();
                    } else {
                        mRefreshLayout.finishRefreshLoadMore();
                    }
                    CommonUtils.showToast(context, "" + result.getMsg());
                }
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_search:
                doSearch();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still outstanding when the screen is destroyed.
        if (pendingRequest != null) {
            pendingRequest.cancel(true);
            pendingRequest = null;
        }
    }

    @Override
    public void onTabLayoutChange(int position) {
        // Results are emptied at once so those from the previous type disappear. A reload happens
        // only if the text box holds a non-blank keyword.
        searchType = getSearchType();
        if (shopList != null) {
            shopList.clear();
        }
        if (shopAdapter != null) {
            shopAdapter.setList(shopList);
        }
        if (etKeyword != null) {
            String keyWord = etKeyword.getText().toString().trim();
            if (!TextUtils.isEmpty(keyWord)) {
                keyword = keyWord;
                loadShops(true, true);
            }
        }
    }

    @Override
    public void onMarkerClick(float x, float y) {
        // Tapping the edit box's marker clears the text and closes the screen.
        etKeyword.setText("");
        finish();
    }
}
