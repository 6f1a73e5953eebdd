/*
 * Shows a paged list of stores from the search/shop endpoint, filtered by keyword, tab, an
 * optional ad id and optional shop ids taken from the launching intent. initData builds the tabs
 * and the RecyclerView and starts the first load. Tab selection, pull-to-refresh, load-more and a
 * returning search all go through loadData, which builds the form parameters and runs a
 * StoreSearchTask. The task posts the form, parses the JSON reply, appends the page to storeList,
 * and decides whether more pages exist and whether the empty view replaces the list. pageNo,
 * keyWord, tabType and adId are shared state read when the request is built, so they must be set
 * before loadData is called.
 */
package com.valnotia.efun.activity.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.activity.search.SearchActivity;
import com.valnotia.efun.adapter.StoreListAdapter;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.BaseAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.StoreListBean;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.HttpUtil;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 门店列表
 */
public class StoreListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * StoreListActivity_ViewBinding assigns these view fields by layout id and nulls them again in
     * its unbind.
     */
    @BindView(R.id.mrl_store_list)
    MaterialRefreshLayout mrlStoreList;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.lv_store_list)
    RecyclerView lvStore;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_tab_back)
    TextView tvBack;
    @BindView(R.id.tab_store_list)
    TabLayout tabLayout;

    private StoreListAdapter adapter;            //门店列表适配器
    private List<StoreListBean> storeList;      //门店列表list
    /**
     * Static handle to the live activity. onDestroy clears it only while it still points at this
     * object, so if a newer instance's onCreate runs before an older one's onDestroy, the newer
     * reference survives.
     */
    public static StoreListActivity instance = null;
    private LinearLayoutManager layoutManager;

    private boolean loadFlag;
    private String[] tabTitles;
    /**
     * Page sent with the next request. Every refresh resets it to 1, and it advances only after a
     * full page arrives.
     */
    private int pageNo = 1;
    private boolean isHistory;
    /**
     * 搜索关键字
     */
    private String keyWord;

    /**
     * Optional shop ids from the intent, sent only when non-empty.
     */
    private String shopIds;

    /**
     * 标签类型
     */
    private String tabType = "";

    /**
     * 广告id
     */
    private int adId = -1;

    /**
     * The search under way. A new load cancels it, so the answer of an earlier tab or keyword
     * cannot be added to the new list.
     */
    private StoreSearchTask searchTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storelist_collect);
        // Registration lets onMainEventBus receive MessageEvent posts, delivered on the main
        // thread.
        EventBus.getDefault().register(this);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent messageEvent) {
        // Code 319 closes this screen. Code 840 stores its payload in loadFlag, and the cast
        // throws if that payload is not a Boolean.
        switch (messageEvent.code) {
            case 319:
                finish();
                break;
            case 840:
                loadFlag = (Boolean) messageEvent.data;
                break;
        }
    }

    @Override
    protected void initData() {
        // One tab per entry of the string array. onTabSelected maps only positions 0 to 5, and any
        // later position leaves tabType unchanged.
        tabTitles = getResources().getStringArray(R.array.array_tab_store_list);
        for (String tabTitle : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitle));
        }
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // If reading the extras throws, keyWord falls back to an empty string, and fields already
        // read keep their values.
        try {
            isHistory = this.getIntent().getBooleanExtra("isHistory", false);
            keyWord = this.getIntent().getStringExtra("keyWord");
            adId = this.getIntent().getIntExtra("AdId", -1);

            shopIds = this.getIntent().getStringExtra("shopIds");

        } catch (Exception e) {
            keyWord = "";
        }

        tvSearch.setText(keyWord);

        storeList = new ArrayList<>();
        adapter = new StoreListAdapter(this, storeList);

        layoutManager = new LinearLayoutManager(this);
        lvStore.setLayoutManager(layoutManager);

        lvStore.setAdapter(adapter);

        mrlStoreList.setWaveShow(true);
        // The wave is enabled but drawn fully transparent.
        mrlStoreList.setWaveColor(Color.parseColor("#00000000"));
        mrlStoreList.setLoadMore(true);
        // Pull-down restarts from page 1 and turns load-more back on, since a short page or an
        // empty result may have switched it off. Pull-up fetches the page held in pageNo without
        // clearing the list.
        mrlStoreList.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNo = 1;
                mrlStoreList.setLoadMore(true);
                loadData(true);

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadData(false);
            }
        });

        // The spinner stays visible until the first reply hides it in handleResult.
        progressbar.setVisibility(View.VISIBLE);
        loadData(true);
    }

    @Override
    protected void bindListeners() {
        tvSearch.setOnClickListener(this);
        tvBack.setOnClickListener(this);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 sends an empty filter. Tab k, for k from 1 to 5, sends five dash-separated
                // fields with only the k-th set to 1; for example, tab 3 gives 0-0-1-0-0. Each
                // selection reloads from page 1.
                switch (tab.getPosition()) {
                    case 0:
                        tabType = "";
                        break;
                    case 1:
                        tabType = "1-0-0-0-0";
                        break;

                    case 2:
                        tabType = "0-1-0-0-0";
                        break;
                    case 3:
                        tabType = "0-0-1-0-0";
                        break;
                    case 4:
                        tabType = "0-0-0-1-0";
                        break;
                    case 5:
                        tabType = "0-0-0-0-1";
                        break;

                }
                loadData(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * 加载门店列表
     */
    private void loadData(boolean isRefresh) {
        // A refresh empties the list and notifies the adapter at once, so old rows are not shown
        // while the first page loads.
        if (isRefresh) {
            pageNo = 1;
            storeList.clear();
            adapter.notifyDataSetChanged();
        }
        String url = AppConfig.getServer() + "search/shop";
        Map<String, Object> param = new HashMap<>();
        // -1 means no ad id was passed, and only then is appAdId left out.
        if (-1 != adId) {
            param.put("appAdId", adId);
        }

        param.put("keyWord", keyWord);
        param.put("ti", tabType);
        // pageNo goes as a string, while appAdId goes as a boxed int.
        param.put("pageNo", String.valueOf(pageNo));

        if (!TextUtils.isEmpty(shopIds)) {
            param.put("shopIds", shopIds);
        }

        if (searchTask != null) {
            searchTask.cancel(true);
        }
        searchTask = new StoreSearchTask(this);
        // The order of arguments matters: runInBackground reads the url as params[0] and the map
        // as params[1].
        searchTask.execute(url, param);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_back:
                this.finish();
                break;
            case R.id.tv_search:
                // onActivityResult matches request code 345 to pick up the chosen keyword.
                startActivityForResult(new Intent(this, SearchActivity.class)
                        .putExtra("searchToActivity", "StoreListActivity"), 345);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 345:
                // Only an accepted search replaces the list. A cancelled one leaves the keyword
                // and the results as they were.
                if (resultCode == RESULT_OK) {
                    // The new keyword also drops the tab filter and the ad id, so it is searched
                    // without either restriction.
                    storeList.clear();
                    adapter.notifyDataSetChanged();
                    keyWord = data.getStringExtra("keyWord");
                    tvSearch.setText(keyWord);
                    tabType = "";
                    adId = -1;
                    if (tabLayout.getSelectedTabPosition() == 0) {
                        loadData(true);
                    } else {
                        // Selecting tab 0 reloads through onTabSelected.
                        resetTabPosition();
                    }
                }
                break;
        }
    }

    private void resetTabPosition() {
        tabLayout.getTabAt(0).select();
    }


    /**
     * 搜索
     */
    public class StoreSearchTask extends BaseAsyncTask<Object, Integer, String, Context> {

        public StoreSearchTask(Context context) {
            super(context);
        }

        /**
         * Posts the form and returns the response body. Any exception yields an empty string,
         * which handleResult treats as a failed connection.
         */
        @Override
        protected String runInBackground(Context context, Object... params) {
            String result = "";
            try {
                result = HttpUtil.postFormData(StoreListActivity.this, params[0].toString(), (Map<String, Object>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            // The spinner and both refresh indicators are stopped before the result is checked, so
            // they end on every outcome.
            progressbar.setVisibility(View.GONE);
            try {
                mrlStoreList.finishRefresh();
                mrlStoreList.finishRefreshLoadMore();
                // A failed request says so and keeps the list, instead of showing the empty view.
                if (TextUtils.isEmpty(result)) {
                    Toast.makeText(StoreListActivity.this, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(jsonResult.getStatus())) {

                    //分页对象
                    Pagination pagination = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), Pagination.class);
                    // The reply's data is written back to JSON and parsed as a Pagination, and its
                    // datas are appended after any earlier pages.
                    storeList.addAll(pagination.getDatas());

                    // A page of fewer than 20 items is taken as the last and turns load-more off,
                    // while a full page advances pageNo. For example, 20 items on page 1 make the
                    // next pull-up ask for page 2, and 7 items stop paging.
                    if (pagination.getDatas().size() < 20) {
                        mrlStoreList.setLoadMore(false);
                    } else {
                        pageNo++;
                        mrlStoreList.setLoadMore(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This check also runs after a non-zero status or a parse error, which add nothing.
            // With no stores at all, the refresh layout is hidden and load-more is disabled,
            // leaving only the empty view; any store shows the list again.
            if (1 > storeList.size()) {
                empty.setVisibility(View.VISIBLE);
                mrlStoreList.setLoadMore(false);
                mrlStoreList.setVisibility(View.GONE);
            } else {
                empty.setVisibility(View.GONE);
                mrlStoreList.setVisibility(View.VISIBLE);
            }
        }
    }
}
