/*
 * Shows a product list in a two-column grid, fetched page by page from the server's
 * product/publicProList endpoint and sorted by the selected tab. Each sort-tab tap,
 * pull-to-refresh and MessageEvent with code 933 resets pageNo to 1 and calls loadData(true),
 * which clears productList and starts a ProductListTask; load-more calls loadData(false) to
 * append. The request is built from the shared fields brandName, sortId, orderBy, priceSort and
 * pageNo. handleResult appends the parsed page, advances pageNo and attaches or detaches the
 * load-more listener.
 */
package com.valnotia.efun.activity.store;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.adapter.GoodsRecyclerAdapter;
import com.valnotia.efun.adapter.decoration.GridSpacingItemDecoration;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.MonopolyListBean;
import com.valnotia.efun.bean.MonopolyProBean;
import com.valnotia.efun.bean.SortMessage;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.LogUtils;
import com.valnotia.efun.utils.StringUtils;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺商品列表页，需要传入 STORE_ID 和 STORE_NAME
 */
public class StorePublicListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnMoreListener {

    @BindView(R.id.tv_tab_back)
    TextView tvBack;
    @BindView(R.id.tv_tab_title)
    TextView tvTitle;
    @BindView(R.id.tv_tab_right)
    TextView shareTv;
    @BindView(R.id.lv_goods_list)
    SuperRecyclerView lvGoods;
    @BindView(R.id.tv_tab_new)
    TextView tvNew;
    @BindView(R.id.tv_tab_popular)
    TextView tvPopular;
    @BindView(R.id.tv_tab_sale)
    TextView tvSale;
    @BindView(R.id.tv_tab_price)
    TextView tvPrice;
    @BindView(R.id.tv_tab_comment)
    TextView tvComment;
    @BindView(R.id.right)
    LinearLayout rightLayout;
    @BindView(R.id.img_change_list_type)
    TextView tvFilter;

    /**
     * Looked up with findViewById in initView, not bound, so the drawer calls in the event handler
     * and the filter button need initView to have run.
     */
    private DrawerLayout drawerLayout;

    private GoodsRecyclerAdapter productAdapter;

    /**
     * Shared by reference with productAdapter: it is only cleared and appended in place, never
     * reassigned, so notifyDataSetChanged is enough for the grid to show changes.
     */
    private List<MonopolyProBean> productList = new ArrayList<>();
    GridLayoutManager layoutManager;
    /**
     * One value sets both the grid's column count and the spacing decoration, keeping the two in
     * step.
     */
    private final int spanCount = 2;

    private GridSpacingItemDecoration itemDecoration;

    /**
     * Page to request next: reset to 1 before each fresh load and moved forward only by
     * handleResult when the server reports another page.
     */
    private int pageNo = 1;
    /**
     * Flips between priceSortBase and priceSortAlt on repeated price-tab taps and is sent only
     * while orderBy is 3.
     */
    private int priceSort = 0;//价格排序方向
    private int priceSortBase = 0;//价格排序的默认值
    private int priceSortAlt = 1;//价格排序的切换值
    /**
     * Codes match the tabs in initListener: 1 popular, 2 new, 3 price, 4 sales, 5 comments; it
     * starts at 1 to agree with updateTabStyle(1) in initView.
     */
    private int orderBy = 1;//排序方式：人气 新品 价格 销量 评价
    /**
     * Sent as the sortId parameter only when StringUtils.isNotEmpty accepts it; a 933 event
     * without an id sets it to null.
     */
    private String sortId = "";//分类ID
    private String storeId;
    private String storeName = "";
    /**
     * Replaced by the tag of each 933 event and sent as brandName only when StringUtils.isNotEmpty
     * accepts it.
     */
    private String brandName = "";
    private int pageStart = 1;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private StoreChoseFra storeChoseFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_public_list);
        EventBus.getDefault().register(this);
        // Any exception while setting the title is swallowed, leaving the layout's title text in
        // place.
        try {
            tvTitle.setText(getIntent().getStringExtra("STORE_NAME"));
        } catch (Exception e) {

        }
        shareTv.setVisibility(View.INVISIBLE);
    }

    /**
     * MAIN thread mode delivers events on the UI thread, so this handler may touch views and call
     * loadData directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            case 933://应用筛选条件
                brandName = event.tag;
                // For code 933, event.data must be a SortMessage or null; any other type makes
                // this cast throw ClassCastException.
                SortMessage data = (SortMessage) event.data;
                if (data != null && data.getId() != null) {
                    sortId = data.getId();
                } else {
                    // No id clears the category filter by setting sortId to null.
                    sortId = null;
                }
                // Applying a filter restarts from page 1 and replaces the list instead of
                // appending to it.
                pageNo = 1;
                loadData(true);
                drawerLayout.closeDrawer(rightLayout);
                break;
            case 934://关闭筛选侧栏
                drawerLayout.closeDrawer(rightLayout);
                break;
            default:
                break;
        }
    }


    @Override
    protected void initView() {
        // Marks the popular tab selected to agree with orderBy's starting value of 1.
        updateTabStyle(1);
        storeId = getIntent().getStringExtra("STORE_ID");
        productAdapter = new GoodsRecyclerAdapter(this, productList, storeId);

        layoutManager = new GridLayoutManager(this, spanCount);
        lvGoods.setLayoutManager(layoutManager);
        // The spacing is the dimen10px resource converted to whole pixels.
        itemDecoration = new GridSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.dimen10px), spanCount);
        lvGoods.addItemDecoration(itemDecoration);
        lvGoods.setAdapter(productAdapter);

        lvGoods.setRefreshListener(this);
        // Load-more is attached up front; handleResult later detaches or reattaches it according
        // to hasNext.
        lvGoods.setOnMoreListener(this);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        String name = getIntent().getStringExtra("STORE_NAME");
        //添加筛选侧栏
        storeChoseFragment = new StoreChoseFra();
        Bundle bundle = new Bundle();
        bundle.putString("STORE_NAME", name);
        storeChoseFragment.setArguments(bundle);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // StoreChoseFra is placed in the R.id.right container, which is the rightLayout drawer
        // that the filter button opens and events 933 and 934 close.
        fragmentTransaction.add(R.id.right, storeChoseFragment);
        fragmentTransaction.commit();

        // LOCK_MODE_LOCKED_CLOSED stops the user from swiping the drawer open; the openDrawer call
        // from the filter button still opens it from code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        //首次加载数据
        loadData(true);
    }

    @Override
    protected void initListener() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvPopular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabStyle(1);
                orderBy = 1;
                pageNo = 1;
                loadData(true);
            }
        });
        tvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabStyle(2);
                orderBy = 2;
                pageNo = 1;
                loadData(true);
            }
        });
        tvPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Direction flips only when price is already the active sort. Example: with
                // priceSort 0 and the popular tab active, a first price tap keeps 0 and sends
                // priceSort=0; a second tap sets 1 with the ic_commodity_list_jiage_x_h icon; a
                // third returns to 0 with ic_commodity_list_jiage_s.
                if (3 == orderBy) {
                    if (priceSortBase == priceSort) {//切换排序方向
                        priceSort = priceSortAlt;
                        tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(StorePublicListActivity.this, R.mipmap.ic_commodity_list_jiage_x_h), null);
                    } else {//切换回默认方向
                        priceSort = priceSortBase;
                        tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(StorePublicListActivity.this, R.mipmap.ic_commodity_list_jiage_s), null);
                    }
                }
                // orderBy is set after the check above, so that check sees the sort that was
                // active before this tap.
                updateTabStyle(3);
                orderBy = 3;
                pageNo = 1;
                loadData(true);
            }
        });
        tvSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabStyle(4);
                orderBy = 4;
                pageNo = 1;
                loadData(true);
            }
        });
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabStyle(5);
                orderBy = 5;
                pageNo = 1;
                loadData(true);
            }
        });
        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(rightLayout);
            }
        });
    }

    @Override
    public void onRefresh() {

        // Pull-to-refresh restarts at page 1 with the current sort and filters.
        pageNo = 1;
        loadData(true);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {

        // Keeps the list and asks for pageNo, which handleResult has already moved to the server's
        // page plus one; the three position arguments are not used.
        loadData(false);
    }

    @Override
    public void onClick(View v) {
        // Only the back tab's id is handled, closing the filter drawer; other ids do nothing.
        switch (v.getId()) {
            case R.id.tv_tab_back:
                drawerLayout.closeDrawer(rightLayout);
                break;
        }
    }

    /**
     * 更新TAB键的样式
     *
     * @param index 选中的TAB
     */
    private void updateTabStyle(int index) {
        // The chosen tab gets the shape_tablayout_tab background and colorMain text and the other
        // four get white and colorRoutine; an index outside 1 to 5 leaves every tab unchanged.
        switch (index) {
            case 1://人气
                tvPopular.setBackgroundResource(R.drawable.shape_tablayout_tab);
                tvPopular.setTextColor(getResources().getColor(R.color.colorMain));
                tvNew.setBackgroundColor(getResources().getColor(R.color.white));
                tvNew.setTextColor(getResources().getColor(R.color.colorRoutine));
                tvSale.setBackgroundColor(getResources().getColor(R.color.white));
                tvSale.setTextColor(getResources().getColor(R.color.colorRoutine));
                tvPrice.setBackgroundColor(getResources().getColor(R.color.white));
                tvPrice.setTextColor(getResources().getColor(R.color.colorRoutine));
                tvComment.setBackgroundColor(getResources().getColor(R.color.white));
                tvComment.setTextColor(getResources().getColor(R.color.colorRoutine));
                break;
            case 2://新品
                tvNew.setBackgroundResource(R.drawable.shape_tablayout_tab);
                tvNew.setTextColor(getResources().getColor(R.color.colorMain));
                tvPopular.setBackgroundColor(getResources().getColor(R.color.white));
                tvPopular.setTextColor(getResources().getColor(R.color.colorRoutine));
                tvSale.setBackgroundColor(getResources().getColor(R.color.white));
                tvSale.setTextColor(getResources().getColor(R.color.colorRoutine));
                tvPrice.setBackgroundColor(getResources().getColor(R.color.white));
                tvPrice.setTextColor(getResources().getColor(R.color.colorRoutine));
                tvComment.setBackgroundColor(getResources().getColor(R.color.white));
                tvComment.setTextColor(getResources().getColor(R.color.colorRoutine));
                break;

            case 3://价格
                tvPrice.setBackgroundResource(R.drawable.shape_tablayout_tab);
                tvPrice.setTextColor(getResources().getColor(R.color.colorMain));
                tvNew.setBackgroundColor(getResources().getColor(R.color.white));
                tvNew.setTextColor(getResources().getColor(R.color.colorRoutine));
                tvSale.setBackgroundColor(getResources().getColor(R.color.white));
                tvSale.setTextColor(getResources().getColor(R.color.colorRoutine));
                tvPopular.setBackgroundColor(getResources().getColor(R.color.white));
                tvPopular.setTextColor(getResources().getColor(R.color.colorRoutine));
                tvComment.setBackgroundColor(getResources().getColor(R.color.white));
                tvComment.setTextColor(getResources().getColor(R.color.colorRoutine));
                break;
            case 4://销量
                tvSale.setBackgroundResource(R.drawable.shape_tablayout_tab);
                tvSale.setTextColor(getResources().getColor(R.color.colorMain));
                tvNew.setBackgroundColor(getResources().getColor(R.color.white));
                tvNew.setTextColor(getResources().getColor(R.color.colorRoutine));
                tvPopular.setBackgroundColor(getResources().getColor(R.color.white));
                tvPopular.setTextColor(getResources().getColor(R.color.colorRoutine));
                tvPrice.setBackgroundColor(getResources().getColor(R.color.white));
                tvPrice.setTextColor(getResources().getColor(R.color.colorRoutine));
                tvComment.setBackgroundColor(getResources().getColor(R.color.white));
                tvComment.setTextColor(getResources().getColor(R.color.colorRoutine));
                break;
            case 5://评论
                tvComment.setBackgroundResource(R.drawable.shape_tablayout_tab);
                tvComment.setTextColor(getResources().getColor(R.color.colorMain));
                tvPrice.setBackgroundColor(getResources().getColor(R.color.white));
                tvPrice.setTextColor(getResources().getColor(R.color.colorRoutine));
                tvNew.setBackgroundColor(getResources().getColor(R.color.white));
                tvNew.setTextColor(getResources().getColor(R.color.colorRoutine));
                tvSale.setBackgroundColor(getResources().getColor(R.color.white));
                tvSale.setTextColor(getResources().getColor(R.color.colorRoutine));
                tvPopular.setBackgroundColor(getResources().getColor(R.color.white));
                tvPopular.setTextColor(getResources().getColor(R.color.colorRoutine));
                break;
        }
    }

    //加载商品
    private void loadData(boolean isAdd) {
        // Shown for every load, fresh or appended, and dismissed in handleResult.
        loadingDialog.show();
        // true means a fresh list: clear it. false keeps the list so the next page is appended.
        if (isAdd) {
            productList.clear();
            // Notifying right after clear empties the grid at once instead of showing old items
            // until the reply arrives.
            productAdapter.notifyDataSetChanged();
        }
        String url = AppConfig.getServer() + "product/publicProList";
        // Example: price tapped twice with no filters gives orderBy=3, priceSort=1, pageNo=1;
        // other sorts leave priceSort out.
        Map params = new HashMap<String, Object>();

        if (StringUtils.isNotEmpty(brandName)) {
            params.put("brandName", brandName);
        }
        if (StringUtils.isNotEmpty(sortId))
            params.put("sortId", sortId);//分类ID
        params.put("orderBy", orderBy);//排序方式
        if (3 == orderBy) {
            params.put("priceSort", priceSort);//价格排序方向
        }
        params.put("pageNo", pageNo);
        // params[0] is the url and params[1] the map, the order in which runInBackground reads
        // them.
        new ProductListTask(this).execute(url, params);
    }

    /**
     * Non-static, so it reads the activity's loadingDialog, productList, pageNo and lvGoods
     * directly.
     */
    public class ProductListTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public ProductListTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            Object url = params[0];//第一个参数
            // An IOException leaves rs empty, which handleResult reports as a network failure.
            String rs = "";
            try {
                rs = HttpUtil.postFormData(StorePublicListActivity.this, params[0].toString(), (Map) params[1]);
                LogUtils.println(url);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return rs;
        }

        @Override
        protected void handleResult(Context context, String str) {
            super.handleResult(context, str);
            // The dialog is dismissed before parsing so it closes even when parsing throws. An
            // empty reply or any exception shows a message and leaves the list as it was.
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (StringUtils.isEmpty(str)) {
                    Toast.makeText(StorePublicListActivity.this, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                JsonResult jsonResult = JSON.parseObject(str, JsonResult.class);
                // Only status "0" changes the list; any other status closes the dialog with no
                // message and no change.
                if ("0".equals(jsonResult.getStatus())) {
                    // Serializing data back to JSON text and parsing it again turns the untyped
                    // data object into a MonopolyListBean; the item list gets the same round trip
                    // into MonopolyProBean objects.
                    MonopolyListBean bean = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), MonopolyListBean.class);
                    // Items go after what is already there: after a fresh load the list was
                    // emptied, so it holds this page only; after load-more the page is appended.
                    productList.addAll(JSON.parseArray(JSON.toJSONString(bean.getDatas()), MonopolyProBean.class));
                    boolean hasNext = bean.isHasNext();
                    // With no next page, the load-more listener is detached; a reply with a next page
                    // attaches it again (so a load-more cannot ask for page 1 again while a reload
                    // is under way), and the next request asks for the server's page plus one,
                    // e.g. pageNumber 2 gives pageNo 3.
                    if (!hasNext) {
                        lvGoods.setOnMoreListener(null);
                    } else {
                        pageNo = bean.getPageNumber() + 1;
                        lvGoods.setOnMoreListener(StorePublicListActivity.this);
                    }
                    productAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(StorePublicListActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
