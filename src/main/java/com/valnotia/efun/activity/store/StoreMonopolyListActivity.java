/*
 * Shows one store's products in a two-column grid that the user can sort, pull to refresh and page
 * through. The sort tabs, pull-to-refresh and scroll-to-end paging each set orderBy, priceSort and
 * pageNo and then call loadProducts. loadProducts posts those values with storeId to the
 * shop/productList endpoint through ProductListTask. handleResult appends the returned items to
 * the products list that the adapter also holds, and sets the next page number. When the server
 * reports no next page, it removes the load-more listener, and the next refresh attaches it again.
 */
package com.valnotia.efun.activity.store;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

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
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.HttpUtil;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺独家列表
 */
public class StoreMonopolyListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        OnMoreListener{

    @BindView(R.id.tv_tab_right)
    TextView tvRight;
    @BindView(R.id.tv_tab_title)
    TextView tabTitle;
    @BindView(R.id.tv_tab_back)
    TextView tabBack;
    @BindView(R.id.tv_tab_popular)
    TextView tabPopular;
    @BindView(R.id.tv_tab_new)
    TextView tabNew;
    @BindView(R.id.tv_tab_price)
    TextView tabPrice;
    @BindView(R.id.tv_tab_sale)
    TextView tabSale;
    @BindView(R.id.tv_tab_comment)
    TextView tabComment;

    /**
     * Unlike the bound TextViews above, this is looked up by hand in initViews.
     */
    SuperRecyclerView recyclerView;
    /**
     * Sets the grid's column count and is also passed to the spacing decoration, so both stay at
     * two columns.
     */
    private final int spanCount = 2;
    GridLayoutManager layoutManager;
    private GoodsRecyclerAdapter adapter;
    private GridSpacingItemDecoration itemDecoration;
    /**
     * The adapter is built on this same list instance, so a refresh clears it in place and each
     * page is appended to it, with notifyDataSetChanged called after each change.
     */
    private List<MonopolyProBean> products = new ArrayList<>();

    /**
     * Sort key sent to the server, from 1 to 5, equal to the index of the selected tab: 1 popular,
     * 2 new, 3 price, 4 sale, 5 comment.
     */
    private int orderBy = 1;
    /**
     * Sent only while orderBy is 3 and toggled between priceSortNone and priceSortDesc by repeated
     * taps on the price tab.
     */
    private int priceSort = 0;
    private int priceSortNone = 0;
    private int priceSortDesc = 1;
    /**
     * Page to request next; it is reset to 1 on each refresh or tab change and set from the
     * server's pageNumber after each page.
     */
    private int pageNo = 1;
    private String storeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storeId = getIntent().getStringExtra("STORE_ID");
        setContentView(R.layout.activity_store_monopo_list);
        // Registers for the MessageEvent that onMainEventBus handles.
        EventBus.getDefault().register(this);
        tvRight.setVisibility(View.INVISIBLE);
        try {
            storeId = getIntent().getStringExtra("STORE_ID");
            tabTitle.setText(getIntent().getStringExtra("STORE_NAME"));
        } catch (Exception e) {
        }
        // loadProducts uses adapter and recyclerView, so initViews must already have run.
        // selectTab(1) highlights the tab that matches the starting orderBy of 1.
        loadProducts(true);
        selectTab(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            case 319:
                finish();
                break;
        }
    }

    @Override
    protected void initViews() {
        recyclerView = (SuperRecyclerView) findViewById(R.id.lv_mono_list);
        adapter = new GoodsRecyclerAdapter(this, products, storeId);
        recyclerView.setAdapter(adapter);
        layoutManager = new GridLayoutManager(this, spanCount);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshListener(this);
        recyclerView.setOnMoreListener(this);
        // Spacing comes from the dimen10px resource and is spread across spanCount columns.
        itemDecoration = new GridSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.dimen10px), spanCount);
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    protected void bindListeners() {
        tabPopular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
                orderBy = 1;
                pageNo = 1;
                loadProducts(true);
            }
        });
        tabNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
                orderBy = 2;
                pageNo = 1;
                loadProducts(true);
            }
        });

        tabPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a tap on the price tab while price sorting is already active flips the
                // direction. Example: with orderBy 1 and priceSort 0, a first tap loads with
                // priceSort 0. A second tap sets 1 and shows the ic_commodity_list_jiage_x_h icon,
                // and a third sets 0 again with the jiage_s icon.
                if(3 == orderBy){
                    if (priceSortNone == priceSort) {
                        priceSort = priceSortDesc;
                        tabPrice.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                        ContextCompat.getDrawable(StoreMonopolyListActivity.this, R.mipmap.ic_commodity_list_jiage_x_h), null);
                    }else{
                        priceSort = priceSortNone;
                        tabPrice.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                        ContextCompat.getDrawable(StoreMonopolyListActivity.this, R.mipmap.ic_commodity_list_jiage_s), null);
                    }
                }
                selectTab(3);
                pageNo = 1;
                orderBy = 3;
                loadProducts(true);
            }
        });

        tabSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(4);
                pageNo = 1;
                orderBy = 4;
                loadProducts(true);
            }
        });
        tabComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(5);
                pageNo = 1;
                orderBy = 5;
                loadProducts(true);
            }
        });
        tabBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Gives the tab at index 1 to 5 the shape_tablayout_tab background and colorMain text, and
     * sets every other tab to a white background with colorRoutine text. Any other index leaves
     * all tabs unchanged.
     */
    private void selectTab(int index){
        switch (index) {
            case 1:
                tabPopular.setBackgroundResource(R.drawable.shape_tablayout_tab);
                tabPopular.setTextColor(getResources().getColor(R.color.colorMain));
                tabNew.setBackgroundColor(getResources().getColor(R.color.white));
                tabNew.setTextColor(getResources().getColor(R.color.colorRoutine));
                tabPrice.setBackgroundColor(getResources().getColor(R.color.white));
                tabPrice.setTextColor(getResources().getColor(R.color.colorRoutine));
                tabSale.setBackgroundColor(getResources().getColor(R.color.white));
                tabSale.setTextColor(getResources().getColor(R.color.colorRoutine));
                tabComment.setBackgroundColor(getResources().getColor(R.color.white));
                tabComment.setTextColor(getResources().getColor(R.color.colorRoutine));
                break;
            case 2:
                tabNew.setBackgroundResource(R.drawable.shape_tablayout_tab);
                tabNew.setTextColor(getResources().getColor(R.color.colorMain));
                tabPopular.setBackgroundColor(getResources().getColor(R.color.white));
                tabPopular.setTextColor(getResources().getColor(R.color.colorRoutine));
                tabPrice.setBackgroundColor(getResources().getColor(R.color.white));
                tabPrice.setTextColor(getResources().getColor(R.color.colorRoutine));
                tabSale.setBackgroundColor(getResources().getColor(R.color.white));
                tabSale.setTextColor(getResources().getColor(R.color.colorRoutine));
                tabComment.setBackgroundColor(getResources().getColor(R.color.white));
                tabComment.setTextColor(getResources().getColor(R.color.colorRoutine));
                break;
            case 3:
                tabPrice.setBackgroundResource(R.drawable.shape_tablayout_tab);
                tabPrice.setTextColor(getResources().getColor(R.color.colorMain));
                tabPopular.setBackgroundColor(getResources().getColor(R.color.white));
                tabPopular.setTextColor(getResources().getColor(R.color.colorRoutine));
                tabNew.setBackgroundColor(getResources().getColor(R.color.white));
                tabNew.setTextColor(getResources().getColor(R.color.colorRoutine));
                tabSale.setBackgroundColor(getResources().getColor(R.color.white));
                tabSale.setTextColor(getResources().getColor(R.color.colorRoutine));
                tabComment.setBackgroundColor(getResources().getColor(R.color.white));
                tabComment.setTextColor(getResources().getColor(R.color.colorRoutine));
                break;
            case 4:
                tabSale.setBackgroundResource(R.drawable.shape_tablayout_tab);
                tabSale.setTextColor(getResources().getColor(R.color.colorMain));
                tabPopular.setBackgroundColor(getResources().getColor(R.color.white));
                tabPopular.setTextColor(getResources().getColor(R.color.colorRoutine));
                tabNew.setBackgroundColor(getResources().getColor(R.color.white));
                tabNew.setTextColor(getResources().getColor(R.color.colorRoutine));
                tabPrice.setBackgroundColor(getResources().getColor(R.color.white));
                tabPrice.setTextColor(getResources().getColor(R.color.colorRoutine));
                tabComment.setBackgroundColor(getResources().getColor(R.color.white));
                tabComment.setTextColor(getResources().getColor(R.color.colorRoutine));
                break;
            case 5:
                tabComment.setBackgroundResource(R.drawable.shape_tablayout_tab);
                tabComment.setTextColor(getResources().getColor(R.color.colorMain));
                tabPopular.setBackgroundColor(getResources().getColor(R.color.white));
                tabPopular.setTextColor(getResources().getColor(R.color.colorRoutine));
                tabNew.setBackgroundColor(getResources().getColor(R.color.white));
                tabNew.setTextColor(getResources().getColor(R.color.colorRoutine));
                tabPrice.setBackgroundColor(getResources().getColor(R.color.white));
                tabPrice.setTextColor(getResources().getColor(R.color.colorRoutine));
                tabSale.setBackgroundColor(getResources().getColor(R.color.white));
                tabSale.setTextColor(getResources().getColor(R.color.colorRoutine));
                break;
        }
    }


    //加载商品
    private void loadProducts(boolean isRefresh) {
        // With isRefresh true, the list is emptied before the request so stale items never mix
        // with the new sort. With false, the next page is appended to what is already shown.
        loadingDialog.show();
        if(isRefresh){
            products.clear();
            adapter.notifyDataSetChanged();
            // Attaches the load-more listener again, because handleResult removes it once the last
            // page has been reached.
            recyclerView.setOnMoreListener(this);
        }
        String url = AppConfig.getServer() + "shop/productList";
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", storeId);
        params.put("orderBy", orderBy);
        // The server receives priceSort only for price ordering; it is omitted for every other
        // orderBy.
        if(3 == orderBy){
            params.put("priceSort", priceSort);
        }
        params.put("pageNo", pageNo);
        // The task receives the URL as its first argument and the parameter map as its second, in
        // that order, as runInBackground expects.
        new ProductListTask(this).execute(url, params);
    }



    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        loadProducts(false);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadProducts(true);
    }

    /**
     * Posts the form request in runInBackground and then merges the reply into products in
     * handleResult.
     */
    public class ProductListTask extends WeakAsyncTask<Object, Integer, String, Context> {
        public ProductListTask(Context target) {
            super(target);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            // If the request throws, the empty string is returned and parsing it in handleResult
            // fails inside its try block, so no items are added.
            String result = "";
            try {
                result = HttpUtil.postFormData(StoreMonopolyListActivity.this, params[0].toString(), (Map<String, Object>) params[1]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context ctx, String result) {
            super.handleResult(ctx, result);
            try {
                // The dialog is dismissed before parsing, so it closes even when the reply is an
                // error or cannot be parsed.
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                JsonResult jr = JSON.parseObject(result, JsonResult.class);
                // Items are added only when the status is the string "0"; any other status leaves
                // the list as it is.
                if ("0".equals(jr.getStatus())) {
                    // The data field is serialized to JSON and parsed again to turn it into a
                    // MonopolyListBean, and its datas field is converted to MonopolyProBean items
                    // the same way.
                    MonopolyListBean bean = JSON.parseObject(JSON.toJSONString(jr.getData()), MonopolyListBean.class);
                    products.addAll(JSON.parseArray(JSON.toJSONString(bean.getDatas()), MonopolyProBean.class));
                    // Paging rule: with no next page the load-more listener is removed. Otherwise
                    // the next request uses the server's page number plus one, so pageNumber 1
                    // with hasNext true sets pageNo to 2.
                    if(!bean.isHasNext()){
                        recyclerView.setOnMoreListener(null);
                    }else{
                        pageNo = bean.getPageNumber() + 1;
                    }
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
