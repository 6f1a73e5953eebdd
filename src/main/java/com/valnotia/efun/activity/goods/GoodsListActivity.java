/*
 * Shows a paged, sortable product search list with a filter drawer. Search state starts from the
 * launching intent and is then changed by the search box, the sort tabs, filter events from
 * EventBus and a result from another screen; all of it gathers in the shared params map. loadGoods
 * fills that map and starts a GoodsLoadTask, whose onResult appends the page and advances pageNo.
 * FilterLoadTask fetches facet data for the drawer fragment when the filter tab is tapped and no
 * data has arrived yet. Each new goods load cancels the one still held in loadTask.
 */
package com.valnotia.efun.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.adapter.GoodsListAdapter;
import com.valnotia.efun.adapter.decoration.GridSpacingItemDecoration;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.SearchListBean;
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

public class GoodsListActivity extends BaseActivity implements View.OnClickListener {


    @BindView(
            R.id.lv_goods_list
    )
    RecyclerView lvGoods;
    @BindView(
            R.id.refresh_goodlist
    )
    MaterialRefreshLayout loadRefreshLayout;
    @BindView(
            R.id.tv_search
    )
    EditText tvSearch;
    @BindView(
            R.id.tv_tab_sum_up
    )
    TextView tvSumUP;
    @BindView(
            R.id.tv_tab_popular
    )
    TextView tvPopular;
    @BindView(
            R.id.tv_tab_sale
    )
    TextView tvSale;
    @BindView(
            R.id.tv_tab_price
    )
    TextView tvPrice;
    @BindView(
            R.id.tv_tab_right
    )
    TextView tvFilter;
    @BindView(
            R.id.img_change_list_type
    )
    ImageView imgChangeListType;
    @BindView(
            R.id.tv_tab_back
    )
    TextView tvBack;
    @BindView(
            R.id.progressbar
    )
    ProgressBar progressbar;
    @BindView(
            R.id.empty
    )
    LinearLayout empty;
    /**
     * Backing list shared with goodsAdapter. Tasks append to it and resets clear it, each followed
     * by notifyDataSetChanged.
     */
    private List<SearchListBean> goodsList;
    private GoodsListAdapter goodsAdapter;
    /**
     * The goods load in progress, or null once its result has been handled.
     */
    private GoodsListActivity.GoodsLoadTask loadTask;
    private GridSpacingItemDecoration itemDecoration;
    private LinearLayoutManager layoutManager;
    private DrawerLayout drawerLayout;
    private View filterPanel;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private GoodListFilterFra filterFragment;
    /**
     * Facet data from the last successful FilterLoadTask; while it is null, each tap on the filter
     * tab requests it again.
     */
    private GoodsFilter filterData;
    String searchUrl = AppConfig.getServer() + "search/product";
    private int mainColor;
    private int secondaryColor;
    private int whiteColor;
    private boolean isHistory;
    private String keyWord = "";
    private String sortId = "";
    private String adId = "";
    private String brandName = "";
    private String supplier = "";
    private String productIds = "";
    /**
     * Sort code sent as "sort": 0, 1 and 2 for the first three tabs, 4 and 5 for the two price
     * directions.
     */
    private int sortType = 0;
    /**
     * Next page to request. loadGoods(true) resets it to 1, and it rises only after a full page
     * arrives.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Static, so every instance of this activity shares it; onCreate resets it to the list layout.
     */
    public static GoodsListActivity.ViewType viewType = GoodsListActivity.ViewType.LISTVIEW;
    /**
     * Request parameters kept across loads. Keys are added or overwritten but never removed, so an
     * intent or filter value stays in force until something replaces it.
     */
    Map<String, Object> params = new HashMap<>();
    private boolean isSelecting;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        this.setContentView(R.layout.activity_goods_list);

        // A missing extra comes back as null; the TextUtils.isEmpty checks below skip such values.
        try {
            this.sortId = this.getIntent().getStringExtra("sortID");
            this.adId = this.getIntent().getStringExtra("AdId");
            this.brandName = this.getIntent().getStringExtra("brandName");
            this.supplier = this.getIntent().getStringExtra("supplier");
            this.isHistory = this.getIntent().getBooleanExtra("isHistory", false);
            this.productIds = this.getIntent().getStringExtra("productIds");
        } catch (Exception e) {
            ;
        }

        // Spacing of the dimen10px size for a two-column grid; it is attached only in the grid
        // layout.
        this.itemDecoration = new GridSpacingItemDecoration(this.getResources().getDimensionPixelSize(R.dimen.dimen10px), 2);
        this.selectTab(0);
        viewType = GoodsListActivity.ViewType.LISTVIEW;
        this.updateListLayout();
        // Only non-empty intent values are sent, and the category id goes under the key "cat".
        if (!TextUtils.isEmpty(this.brandName)) {
            this.params.put("brand", this.brandName);
        }

        if (!TextUtils.isEmpty(this.sortId)) {
            this.params.put("cat", this.sortId + "");
        }

        if (!TextUtils.isEmpty(this.adId)) {
            this.params.put("appAdId", this.adId + "");
        }

        if (!TextUtils.isEmpty(this.supplier)) {
            this.params.put("supplier", this.supplier);
        }

        this.loadGoods(true);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMainEventBus(MessageEvent event) {
        // Event codes from other screens: 319 and 837 close this screen, 838 closes the drawer,
        // 839 carries filter parameters and 840 carries a Boolean.
        switch(event.code) {
            case 319:
            case 837:
                this.finish();
                break;
            case 838:
                this.drawerLayout.closeDrawer(this.filterPanel);
                break;
            case 839:
                // A null or empty map only closes the drawer. Otherwise its entries override
                // same-named keys in params and the list reloads from page 1.
                Map<String, Object> map = (Map)event.data;
                if (map != null && map.size() > 0) {
                    this.params.putAll(map);
                    this.loadGoods(true);
                }

                this.drawerLayout.closeDrawer(this.filterPanel);
                break;
            case 840:
                // Unboxing throws if the event carries null.
                this.isSelecting = (Boolean) event.data;
                break;
            default:
        }
    }

    @Override
    protected void initData() {
        this.mainColor = ContextCompat.getColor(this, R.color.colorMain);
        this.secondaryColor = ContextCompat.getColor(this, R.color.colorSecondary);
        this.whiteColor = ContextCompat.getColor(this, R.color.white);

        try {
            // A missing keyword becomes an empty string, so "keyWord" is always sent and the
            // search box starts empty.
            this.keyWord = this.getIntent().getStringExtra("keyWord");
            this.keyWord = this.keyWord != null ? this.keyWord : "";
        } catch (Exception e) {
            this.keyWord = "";
        }

        this.tvSearch.setText(this.keyWord);
        this.drawerLayout = (DrawerLayout)this.findViewById(R.id.drawerlayout);
        this.filterPanel = this.findViewById(R.id.right);
        this.filterFragment = new GoodListFilterFra();
        this.fragmentManager = this.getSupportFragmentManager();
        // The filter fragment goes into the drawer's right panel, the same view that openDrawer
        // and closeDrawer target.
        this.fragmentTransaction = this.fragmentManager.beginTransaction();
        this.fragmentTransaction.add(R.id.right, this.filterFragment);
        this.fragmentTransaction.commit();
        // Swipes cannot open the filter drawer; the
        // filter tab opens it through openDrawer.
        this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        this.goodsList = new ArrayList();
        this.layoutManager = new LinearLayoutManager(this);
        this.goodsAdapter = new GoodsListAdapter(this, this.goodsList);
        this.lvGoods.setLayoutManager(this.layoutManager);
        this.lvGoods.setAdapter(this.goodsAdapter);
        this.loadRefreshLayout.setWaveShow(true);
        // Fully transparent color, so the wave is switched on but not visible.
        this.loadRefreshLayout.setWaveColor(Color.parseColor("#00000000"));
        this.loadRefreshLayout.setLoadMore(true);
        // Pulling down reloads from page 1 and re-enables load more, which a short page may have
        // turned off. Pulling up fetches the next page.
        this.loadRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                GoodsListActivity.this.loadRefreshLayout.setLoadMore(true);
                GoodsListActivity.this.loadGoods(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                GoodsListActivity.this.loadGoods(false);
            }
        });
        // Hidden until the first goods result arrives; onResult then shows either it or the empty
        // view.
        this.loadRefreshLayout.setVisibility(View.GONE);
        this.tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // search on the IME search action or the Enter key
                boolean result = true;
                // 3 is EditorInfo.IME_ACTION_SEARCH, 4 is IME_ACTION_SEND and 66 is
                // KeyEvent.KEYCODE_ENTER. Other actions return false, so the editor does its
                // default handling.
                if (i != EditorInfo.IME_ACTION_SEARCH && i != 4 && (keyEvent == null || keyEvent.getKeyCode() != 66)) {
                    result = false;
                } else {
                    // The box text replaces the keyword and the list restarts at page 1, while the
                    // facet data already loaded is kept.
                    GoodsListActivity.this.keyWord = GoodsListActivity.this.tvSearch.getText().toString();
                    GoodsListActivity.this.loadGoods(true);
                }
                return result;
            }
        });
    }

    /**
     * Requests facet data for the drawer from search/productFacet and sends only non-empty values.
     * Here the category goes under "sort", not "cat" as in the goods search. Unlike loadGoods, it
     * does not cancel an earlier request.
     */
    public void loadFillterData(String keyWord, String brandName, String sortId) {
        Map<String, Object> filterParams = new HashMap();
        String url = AppConfig.getServer() + "search/productFacet";
        if (!TextUtils.isEmpty(keyWord)) {
            filterParams.put("keyWord", keyWord);
        }

        if (!TextUtils.isEmpty(brandName)) {
            filterParams.put("brand", brandName);
        }

        if (!TextUtils.isEmpty(sortId)) {
            filterParams.put("sort", sortId);
        }

        if (!TextUtils.isEmpty(this.adId)) {
            filterParams.put("appAdId", this.adId);
        }

        (new GoodsListActivity.FilterLoadTask(this)).execute(new Object[]{url, filterParams});
    }

    @Override
    protected void initListeners() {
        this.tvSumUP.setOnClickListener(this);
        this.tvPopular.setOnClickListener(this);
        this.tvSale.setOnClickListener(this);
        this.tvPrice.setOnClickListener(this);
        this.tvFilter.setOnClickListener(this);
        this.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsListActivity.this.finish();
            }
        });
        this.imgChangeListType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap toggles between the one-column list and the two-column grid.
                if (GoodsListActivity.viewType == GoodsListActivity.ViewType.LISTVIEW) {
                    GoodsListActivity.viewType = GoodsListActivity.ViewType.SCOREVIEW;
                    GoodsListActivity.this.updateListLayout();
                } else {
                    GoodsListActivity.viewType = GoodsListActivity.ViewType.LISTVIEW;
                    GoodsListActivity.this.updateListLayout();
                }

            }
        });
    }

    /**
     * Switches the RecyclerView to the layout for the current viewType and updates the toggle
     * icon, setting the adapter again with each new layout manager. The grid adds the spacing
     * decoration and the list removes it. Since the toggle alternates, the decoration is attached
     * at most once.
     */
    private void updateListLayout() {
        switch(viewType) {
            case LISTVIEW:
                this.layoutManager = new LinearLayoutManager(this);
                this.lvGoods.setLayoutManager(this.layoutManager);
                this.lvGoods.setAdapter(this.goodsAdapter);
                this.imgChangeListType.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_commodity_list_shupai));
                this.lvGoods.removeItemDecoration(this.itemDecoration);
                break;
            case SCOREVIEW:
                this.layoutManager = new GridLayoutManager(this, 2);
                this.lvGoods.setLayoutManager(this.layoutManager);
                this.lvGoods.setAdapter(this.goodsAdapter);
                this.imgChangeListType.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_commodity_list_hengpai));
                this.lvGoods.addItemDecoration(this.itemDecoration);
        }

    }

    @Override
    public void onClick(View v) {
        // Each sort tab restyles the tab row, records its sort code and reloads from page 1.
        switch(v.getId()) {
            case R.id.tv_tab_sum_up:
                this.selectTab(0);
                this.sortType = 0;
                this.loadGoods(true);
                break;
            case R.id.tv_tab_popular:
                this.selectTab(1);
                this.sortType = 1;
                this.loadGoods(true);
                break;
            case R.id.tv_tab_sale:
                this.selectTab(2);
                this.sortType = 2;
                this.loadGoods(true);
                break;
            case R.id.tv_tab_price:
                // The first tap on price, coming from another tab, picks 4 and shows the 4
                // arrow icon. Later taps flip between 4 and 5 and swap the arrow.
                if (this.sortType == 4) {
                    this.sortType = 5;
                    this.tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.mipmap.ic_commodity_list_jiage_x_h), null);
                } else if (this.sortType == 5) {
                    this.sortType = 4;
                    this.tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.mipmap.ic_commodity_list_jiage_s), null);
                } else {
                    this.sortType = 4;
                    this.tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.mipmap.ic_commodity_list_jiage_s), null);
                }

                // Both price codes share one tab style.
                this.selectTab(4);
                this.loadGoods(true);
                break;
            case R.id.tv_tab_right:
                // The drawer opens at once. Facet data is fetched only if none has arrived yet, as
                // on the first tap or after a failed fetch.
                this.drawerLayout.openDrawer(this.filterPanel);
                if (this.filterData == null) {
                    this.loadFillterData(this.keyWord, this.brandName, this.sortId);
                }
        }

    }

    /**
     * Builds the request in params and starts a GoodsLoadTask. With isReset, the list is cleared
     * and pageNo set to 1 first, so the request asks for page 1; otherwise pageNo is the value
     * raised by the last full page. keyWord, sort, pageNo and pageSize are rewritten on every
     * call, while the token and product ids are added only when non-empty.
     */
    private void loadGoods(boolean isReset) {
        if (isReset) {
            this.pageNo = 1;
            this.goodsList.clear();
            this.goodsAdapter.notifyDataSetChanged();
        }

        this.params.put("keyWord", this.keyWord);
        if (!TextUtils.isEmpty(BaseApplication.getInstance().token)) {
            this.params.put("token", BaseApplication.getInstance().token);
        }

        this.params.put("sort", this.sortType + "");
        this.params.put("pageNo", this.pageNo + "");
        this.params.put("pageSize", this.pageSize + "");
        if (!TextUtils.isEmpty(this.productIds)) {
            this.params.put("productIds", this.productIds);
        }

        // A load still held in loadTask is cancelled before the new one starts, so only one is
        // tracked.
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
            this.loadTask = null;
        }

        this.loadTask = new GoodsListActivity.GoodsLoadTask(this);
        this.loadTask.execute(new Object[]{this.searchUrl, this.params});
    }

    /**
     * Gives the tab for the code the selected background and main color, and resets the other
     * three to a white background and the secondary color. Codes 4 and 5 both select the price
     * tab, while 3 and any other code change nothing. The colors come from initData.
     */
    private void selectTab(int type) {
        switch(type) {
            case 0:
                this.tvSumUP.setBackgroundResource(R.drawable.shape_tablayout_tab);
                this.tvSumUP.setTextColor(this.mainColor);
                this.tvPopular.setBackgroundColor(this.whiteColor);
                this.tvPopular.setTextColor(this.secondaryColor);
                this.tvSale.setBackgroundColor(this.whiteColor);
                this.tvSale.setTextColor(this.secondaryColor);
                this.tvPrice.setBackgroundColor(this.whiteColor);
                this.tvPrice.setTextColor(this.secondaryColor);
                break;
            case 1:
                this.tvPopular.setBackgroundResource(R.drawable.shape_tablayout_tab);
                this.tvPopular.setTextColor(this.mainColor);
                this.tvSumUP.setBackgroundColor(this.whiteColor);
                this.tvSumUP.setTextColor(this.secondaryColor);
                this.tvSale.setBackgroundColor(this.whiteColor);
                this.tvSale.setTextColor(this.secondaryColor);
                this.tvPrice.setBackgroundColor(this.whiteColor);
                this.tvPrice.setTextColor(this.secondaryColor);
                break;
            case 2:
                this.tvSale.setBackgroundResource(R.drawable.shape_tablayout_tab);
                this.tvSale.setTextColor(this.mainColor);
                this.tvSumUP.setBackgroundColor(this.whiteColor);
                this.tvSumUP.setTextColor(this.secondaryColor);
                this.tvPopular.setBackgroundColor(this.whiteColor);
                this.tvPopular.setTextColor(this.secondaryColor);
                this.tvPrice.setBackgroundColor(this.whiteColor);
                this.tvPrice.setTextColor(this.secondaryColor);
                break;
            case 3:
            default:
                break;
            case 4:
            case 5:
                this.tvPrice.setBackgroundResource(R.drawable.shape_tablayout_tab);
                this.tvPrice.setTextColor(this.mainColor);
                this.tvSumUP.setBackgroundColor(this.whiteColor);
                this.tvSumUP.setTextColor(this.secondaryColor);
                this.tvSale.setBackgroundColor(this.whiteColor);
                this.tvSale.setTextColor(this.secondaryColor);
                this.tvPopular.setBackgroundColor(this.whiteColor);
                this.tvPopular.setTextColor(this.secondaryColor);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 564 starts a new search with the keyword returned by another screen.
        // Category, ad id, supplier and brand are blanked by storing empty strings, since params
        // never drops keys, and the sort returns to the first tab.
        switch(requestCode) {
            case 564:
                // data must then be non-null, or getStringExtra throws.
                if (resultCode == RESULT_OK) {
                    this.goodsList.clear();
                    this.goodsAdapter.notifyDataSetChanged();
                    this.keyWord = data.getStringExtra("keyWord");
                    this.sortId = "";
                    this.adId = "";
                    this.params.put("cat", "");
                    this.params.put("appAdId", "");
                    this.params.put("supplier", "");
                    this.tvSearch.setText(this.keyWord);
                    this.selectTab(0);
                    this.sortType = 0;
                    this.params.put("brand", "");
                    this.loadGoods(true);
                    // Facet data is fetched again for the new keyword with no brand; filterData is
                    // replaced only if that fetch succeeds.
                    this.loadFillterData(this.keyWord, (String)null, this.sortId);
                }
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * LISTVIEW is the one-column list and SCOREVIEW the two-column grid.
     */
    public static enum ViewType {
        LISTVIEW,
        SCOREVIEW;

        private ViewType() {
        }
    }

    /**
     * Fetches the drawer's facet data off the main thread and hands it to the filter fragment.
     */
    public class FilterLoadTask extends WeakAsyncTask<Object, Integer, GoodsFilter, Context> {
        public FilterLoadTask(Context ctx) {
            super(ctx);
        }

        @Override
        protected GoodsFilter runInBackground(Context context, Object... params) {
            GoodsFilter result = null;

            try {
                // params[0] is the URL and params[1] the form map, as passed by loadFillterData.
                JsonResult jr = JSON.parseObject(HttpUtil.postFormData(GoodsListActivity.this, params[0].toString(), (Map) params[1]), JsonResult.class);
                // Only status "0" counts as success; the data object is serialised back to JSON
                // and parsed as GoodsFilter. Any other status, exception or error yields null.
                result = "0".equals(jr.getStatus()) ? JSON.parseObject(JSON.toJSONString(jr.getData()), GoodsFilter.class) : null;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable t) {
            }

            return result;
        }

        @Override
        protected void onResult(Context context, GoodsFilter filters) {
            super.onResult(context, filters);
            // The loading dialog is dismissed whether or not the fetch succeeded.
            GoodsListActivity.this.loadingDialog.dismiss();
            if (filters != null) {
                try {
                    GoodsListActivity.this.filterData = filters;
                    // filterData is stored before the fragment is updated. If setFillterData then
                    // fails, the data is still kept and later filter taps skip the fetch.
                    GoodsListActivity.this.filterFragment.setFillterData(GoodsListActivity.this.filterData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Fetches one page of goods with the same request and status rule as FilterLoadTask, parsed as
     * PageInfo.
     */
    public class GoodsLoadTask extends WeakAsyncTask<Object, Integer, PageInfo, Context> {
        public GoodsLoadTask(Context ctx) {
            super(ctx);
        }

        @Override
        protected PageInfo runInBackground(Context context, Object... params) {
            try {
                JsonResult jr = JSON.parseObject(HttpUtil.postFormData(GoodsListActivity.this, params[0].toString(), (Map) params[1]), JsonResult.class);
                if ("0".equals(jr.getStatus())) {
                    return JSON.parseObject(JSON.toJSONString(jr.getData()), PageInfo.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onResult(Context context, PageInfo pageInfo) {
            super.onResult(context, pageInfo);
            GoodsListActivity.this.progressbar.setVisibility(View.GONE);
            GoodsListActivity.this.loadRefreshLayout.setVisibility(View.VISIBLE);
            // Both refresh indicators are stopped, whichever gesture started the load.
            GoodsListActivity.this.loadRefreshLayout.finishRefresh();
            GoodsListActivity.this.loadRefreshLayout.finishRefreshLoadMore();

            try {
                if (pageInfo != null) {
                    // Pages are appended, so a reset must clear the list before the load starts,
                    // which loadGoods does.
                    GoodsListActivity.this.goodsList.addAll(pageInfo.getDatas());
                    GoodsListActivity.this.goodsAdapter.notifyDataSetChanged();
                    // A page shorter than 20 ends paging, and a full page raises pageNo. With 45
                    // results, page 1 gives 20 (pageNo becomes 2), page 2 gives 20 (pageNo becomes
                    // 3), and page 3 gives 5, which turns load more off. The literal 20 matches
                    // pageSize.
                    if (pageInfo.getDatas().size() < 20) {
                        GoodsListActivity.this.loadRefreshLayout.setLoadMore(false);
                    } else {
                        GoodsListActivity.this.pageNo++;
                        GoodsListActivity.this.loadRefreshLayout.setLoadMore(true);
                    }
                } else {
                    // A failed load turns off load more and shows a toast; pulling down to refresh
                    // turns it back on.
                    GoodsListActivity.this.loadRefreshLayout.setLoadMore(false);
                    Toast.makeText(GoodsListActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // A page whose item list is null throws in addAll and is only printed here; the
                // visibility updates below still run.
                e.printStackTrace();
            }

            // The empty view shows only when a load answered and nothing has been loaded at all; a
            // failed load keeps the list to pull again.
            if (pageInfo != null && 1 > GoodsListActivity.this.goodsList.size()) {
                GoodsListActivity.this.empty.setVisibility(View.VISIBLE);
                GoodsListActivity.this.loadRefreshLayout.setVisibility(View.GONE);
            } else {
                GoodsListActivity.this.empty.setVisibility(View.GONE);
                GoodsListActivity.this.loadRefreshLayout.setVisibility(View.VISIBLE);
            }

            // Cleared so that the next loadGoods has nothing to cancel.
            GoodsListActivity.this.loadTask = null;
        }
    }
}
