/*
 * Shows a shop's customer comments as a paged list. The shop id comes from the launching intent in
 * onCreate. init sets up the list, registers the pull-to-refresh and load-more handlers, and
 * fetches the first page. loadComments posts the page number, a page size of 15 and the shop id,
 * then appends each returned page to commentList, which the adapter renders, and switches the
 * empty view and the end-of-list text. pageNo is shared by both handlers and the request callback,
 * which undoes a load-more step when the server rejects the page.
 */
package com.valnotia.efun.efunplus.activity.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.activity.shop.ShopInfo2;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.http.PageResult;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EfunPlusShopCommentListAty extends BaseAty {

    /**
     * Backing list handed to the adapter in init; it is cleared and appended to in place, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<ShopInfo2.ShopComment> commentList = new ArrayList<>();
    /**
     * One-based page to fetch next: a refresh resets it to 1, and load-more increments it before
     * the request.
     */
    private int pageNo = 1;
    private String shopId;
    private PlusShopCommentListAdapter adapter;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.tv_over)
    TextView tvOver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If the extra is missing, shopId stays null and is put into every request map as is.
            shopId = getIntent().getStringExtra("shopId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.aty_efun_plus_shop_comment_list);
    }

    @Override
    public void init() {
        // Returning false stops the RecyclerView from scrolling vertically on its own.
        mRecycler.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecycler.addItemDecoration(new DividerItemDecoration.DividerBuilder(this).sizeResId(R.dimen.dimen1px).colorResId(R.color.low_gray_bg).build());
        adapter = new PlusShopCommentListAdapter(this, commentList);
        mRecycler.setAdapter(adapter);
        // Load-more starts enabled; it is turned off only once the last page has arrived and
        // turned back on by a refresh.
        refreshLayout.setLoadMore(true);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Clearing before resetting pageNo and loading means page 1 is appended to an
                // empty list rather than after stale rows.
                commentList.clear();
                adapter.notifyDataSetChanged();
                pageNo = 1;
                loadComments();
                refreshLayout.setLoadMore(true);
                tvOver.setVisibility(View.GONE);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // pageNo is advanced before the request so loadComments asks for the next page,
                // e.g. 2 after the first load.
                pageNo++;
                loadComments();
            }
        });
        loadComments();
    }

    private void loadComments() {
        Map<String, Object> map = new HashMap<>();
        // The page size of 15 here must match the 15 used in the end-of-list check below.
        map.put("pageNo", pageNo);
        map.put("pageSize", 15);
        map.put("shopId", shopId);
        RequestHelper.postFormData(getApplicationContext(), EatUrls.EatCartUrls.evaluateList, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jr) {
                // Both spinners are stopped first, on every callback, whichever gesture started
                // the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
                if ("0".equals(jr.getStatus())) {
                    // jr.getData() is serialized back to JSON and parsed again so the untyped data
                    // becomes a typed PageResult of comments.
                    PageResult<ShopInfo2.ShopComment> pr = JSON.parseObject(JSON.toJSONString(jr.getData()), new TypeReference<PageResult<ShopInfo2.ShopComment>>() {
                    });
                    if (pr.getList() != null) {
                        commentList.addAll(pr.getList());
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                        // The empty view follows the accumulated list, not just this page: an
                        // empty page 2 after 15 rows keeps it hidden.
                        if (commentList.size() > 0) {
                            nullView.setVisibility(View.GONE);
                        } else {
                            nullView.setVisibility(View.VISIBLE);
                        }
                        // The end of the list is declared when rows exist, the page came back with
                        // fewer than 15 rows and the server flags it as the last page. For
                        // example, pages of 15, 15 and 7 rows show the end text after 37 rows and
                        // stop further load-more.
                        if (commentList.size() > 0 && pr.getList().size() < 15 && pr.getLastPage()) {
                            tvOver.setVisibility(View.VISIBLE);
                            refreshLayout.setLoadMore(false);
                        }
                    } else {
                        // A null list leaves commentList and pageNo unchanged and hides the empty
                        // view.
                        nullView.setVisibility(View.GONE);
                    }
                } else {
                    // A status other than "0" gives back the requested page and shows the empty
                    // view only when no rows are loaded.
                    if (pageNo > 1)
                        pageNo--;
                    if (commentList.isEmpty())
                        nullView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
