/*
 * Searches the goods of one shop, whose id comes from the "SHOP_ID" extra, and lists results page
 * by page. Past queries are kept in SpUtils under "plusGoodHistory" as one comma-joined string and
 * shown in a 4-column grid. Every new search, whether from the toolbar action, pull-to-refresh,
 * event 9107 or a tapped history entry (event 9912 posted by the history adapter), follows the
 * same order: clear goodsList, notify, set pageNo to 1, call loadGoods, then re-enable load-more.
 * Load-more raises pageNo before the request, and loadGoods appends each page to goodsList, which
 * goodsAdapter shares by reference.
 */
package com.valnotia.efun.efunplus.activity.shop;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efunplus.api.ApiUrls;
import com.valnotia.efun.http.PageResult;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.SpUtils;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration2;
import com.valnotia.efun.views.dialog.LoadingDialog;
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
 * @description 商户-商品搜索界面
 */
public class PlusShopGoodsSearchAty extends AppCompatActivity {

    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.recycler_history)
    RecyclerView recyclerHistory;
    @BindView(R.id.recycler_goods)
    RecyclerView recyclerGoods;
    @BindView(R.id.lin_history)
    LinearLayout linHistory;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    /**
     * Comma-joined history as stored. Appending to an empty value gives a leading comma ("" + ","
     * + "shoes" = ",shoes"), and the blank piece this leaves is skipped when the string is split
     * in init.
     */
    private String searchHistory = "";
    /**
     * The same list instance is handed to historyAdapter, so each change here is followed by a
     * notify.
     */
    List<String> historyList = new ArrayList<>();
    private PlusShopGoodsSearchHistoryAdapter historyAdapter;
    /**
     * Shared by reference with goodsAdapter. Results are appended here and cleared before each
     * first-page load.
     */
    private List<PlusShopGoodInfo> goodsList;
    private PlusShopGoodListAdapter goodsAdapter;
    private String shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before init, because goodsAdapter is built with shopId.
        shopId = getIntent().getStringExtra("SHOP_ID");
        setContentView(R.layout.aty_plus_shop_goods_search);
        ButterKnife.bind(this);
        // Registration lets history taps (9912) and the other codes reach onMainEventBus until
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        // 6107 closes the screen. 9107 reloads the current text from page 1. 9912 runs a search
        // for the tapped history text.
        switch (event.code) {
            case 6107:
                finish();
                break;
            case 9107:
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                pageNo = 1;
                loadGoods(etTitle.getText().toString());
                // Turns load-more back on, since an earlier short last page may have turned it
                // off.
                refreshLayout.setLoadMore(true);
                break;
            case 9912:
                // The history adapter posts the entry's String as data.
                String txt = (String) event.data;
                etTitle.setText(txt);
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                pageNo = 1;
                loadGoods(txt);
                refreshLayout.setLoadMore(true);
                // The history section is hidden once a search has been run.
                linHistory.setVisibility(View.GONE);
                break;
        }
    }

    public void init() {
        // A failure while setting up the action bar is ignored, so the rest of init still runs.
        try {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        } catch (Exception e) {

        }
        // Created here, before any call to loadGoods, which shows and dismisses it.
        loadingDialog = new LoadingDialog(this);
        goodsList = new ArrayList<>();
        recyclerHistory.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerHistory.addItemDecoration(new DividerItemDecoration2.ItemDecorationBuilder(this)
                .sizeResId(R.dimen.dimen10px)
                .colorResId(R.color.white)
                .build());
        recyclerGoods.setLayoutManager(new LinearLayoutManager(this));
        recyclerGoods.addItemDecoration(new DividerItemDecoration.DividerBuilder(this)
                .sizeResId(R.dimen.dimen1px)
                .colorResId(R.color.low_gray_bg)
                .build());
        // goodsList must exist before this adapter is built because the adapter receives that
        // instance.
        goodsAdapter = new PlusShopGoodListAdapter(this, goodsList, shopId);
        recyclerGoods.setAdapter(goodsAdapter);

        refreshLayout.setLoadMore(true);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                pageNo = 1;
                loadGoods(etTitle.getText().toString());
                refreshLayout.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The next page number is committed before the request, and the callback steps it
                // back when the server answers with a non-zero status.
                pageNo = pageNo + 1;
                loadGoods(etTitle.getText().toString());
            }
        });

        historyAdapter = new PlusShopGoodsSearchHistoryAdapter(this, historyList);
        recyclerHistory.setAdapter(historyAdapter);
        // After the delete button, the stored value is " ". That is not empty, so the section is
        // shown, but its only piece trims to blank and is skipped, which leaves the grid empty.
        searchHistory = SpUtils.getString(getApplicationContext(), "plusGoodHistory");
        if (TextUtils.isEmpty(searchHistory)) {
            linHistory.setVisibility(View.GONE);
        } else {
            linHistory.setVisibility(View.VISIBLE);
            String[] hisArray = searchHistory.split(",");
            for (String s : hisArray) {
                if (!TextUtils.isEmpty(s.trim())) {
                    historyList.add(s);
                }
            }
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 1-based page number sent as "pageNo". The value 1 means a fresh search.
     */
    private int pageNo = 1;

    /**
     * Increases with every request, so only the latest request's response is applied.
     */
    private int loadSeq = 0;

    private void loadGoods(String search) {
        // The blocking dialog appears only for the first page. Later pages rely on the refresh
        // layout's own load-more indicator.
        if (pageNo == 1) {
            loadingDialog.show();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        params.put("pageNo", pageNo);
        params.put("shop_id", shopId);
        params.put("search", search);
        // Page size 20, which the end-of-list check in the callback compares against.
        params.put("pageSize", 20);
        // Captures this request's number. A response whose number is no longer the latest is
        // dropped whole, and the newer request's callback dismisses the dialog.
        final int seq = ++loadSeq;
        RequestHelper.postFormData(this, ApiUrls.ShopApi.otherShopProductListUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                if (seq != loadSeq) {
                    return;
                }
                // The dialog and the refresh indicators are stopped for any status.
                loadingDialog.dismiss();
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
                if ("0".equals(jsonResult.getStatus())) {
                    if ("0".equals(jsonResult.getStatus())) {
                        // Re-serialises the untyped data and parses it into a typed PageResult of
                        // PlusShopGoodInfo.
                        PageResult<PlusShopGoodInfo> result = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), new TypeReference<PageResult<PlusShopGoodInfo>>() {
                        });
                        if (result.getList() != null) {
                            goodsList.addAll(result.getList());
                            if (goodsAdapter != null) {
                                goodsAdapter.notifyDataSetChanged();
                            }
                            // A page shorter than 20 is the last one. For 45 matches, the pages
                            // hold 20, 20 and 5, and the third turns load-more off. With no
                            // results at all, load-more stays on.
                            if (goodsList.size() > 0 && result.getList().size() < 20) {
                                refreshLayout.setLoadMore(false);
                            }
                        }
                        // The empty view depends on the total accumulated list, not on the latest
                        // page.
                        if (goodsList.size() > 0) {
                            nullView.setVisibility(View.GONE);
                        } else {
                            nullView.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (pageNo > 1) {
                    pageNo = pageNo - 1;
                }

            }
        });

    }

    private LoadingDialog loadingDialog;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_seatch_text, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_search) {
            String searchStr = etTitle.getText().toString();
            // Blank or whitespace-only input only shows a toast, and nothing is searched.
            if (TextUtils.isEmpty(searchStr.trim())) {
                CommonUtils.showToast(getApplicationContext(), R.string.input_search_content_frist);
                return true;
            }
            // Exact, case-sensitive match against the entries; the text is not trimmed before the
            // comparison.
            boolean isExsit = false;
            for (String s : historyList) {
                if (s.equals(searchStr)) {
                    isExsit = true;
                }
            }
            if (!isExsit) {
                // New queries are appended both to the stored string and to the in-memory list, so
                // they persist across launches.
                searchHistory = searchHistory + "," + searchStr;
                SpUtils.putString(getApplicationContext(), "plusGoodHistory", searchHistory);
                historyList.add(searchStr);
                historyAdapter.notifyDataSetChanged();
            }
            goodsList.clear();
            goodsAdapter.notifyDataSetChanged();
            pageNo = 1;
            loadGoods(searchStr);
            refreshLayout.setLoadMore(true);
            linHistory.setVisibility(View.GONE);
        }
        // Returns the superclass result even after handling home or search.
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.img_delete)
    public void onViewClicked() {
        searchHistory = "";
        // Stores " " rather than an empty string; see init for what that does on the next launch.
        SpUtils.putString(getApplicationContext(), "plusGoodHistory", " ");
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
    }
}
