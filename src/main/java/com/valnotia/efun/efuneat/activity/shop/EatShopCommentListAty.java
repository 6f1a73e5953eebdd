/*
 * Screen listing a shop's comments page by page. onCreate reads shopId from the intent and sets
 * the layout, and init sets up the list and pull-to-refresh and loads the first page. loadComments
 * posts token, pageNo, shopId and a page size of 15 to the evaluation list endpoint. Each result
 * is appended to comments, the same list the adapter shows, so pages build up until a refresh
 * clears it. Pull-down resets to page 1, and load-more advances pageNo.
 */
package com.valnotia.efun.efuneat.activity.shop;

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
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.http.PageResult;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Eat版 店铺評價列表
 */
public class EatShopCommentListAty extends BaseAty {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout refreshLayout;
    /**
     * Stays null if the intent has no "shopId" extra, and is sent as is.
     */
    private String shopId;

    private EatShopCommentAdapterNew commentAdapter;
    /**
     * Shared by reference with the adapter, so each change here is followed by a notify call on
     * the adapter.
     */
    private List<ShopInfo2.ShopComment> comments = new ArrayList<>();
    /**
     * One-based page index. A failed load-more rolls it back in the callback.
     */
    private int pageNo = 1;
    @BindView(R.id.null_view) LinearLayout nullView;
    @BindView(R.id.tv_over) TextView tvOver;

    /**
     * Kept so loadComments can cancel the previous request before sending a new one.
     */
    private PostRequestTask request;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            shopId = getIntent().getStringExtra("shopId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.aty_efun_plus_shop_comment_list);
    }

    @Override
    public void init() {
        mRecycler.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecycler.addItemDecoration(new DividerItemDecoration.DividerBuilder(this)
                .sizeResId(R.dimen.dimen1px)
                .colorResId(R.color.low_gray_bg)
                .build());
        commentAdapter = new EatShopCommentAdapterNew(this, comments);
        mRecycler.setAdapter(commentAdapter);

        refreshLayout.setLoadMore(true);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Clears the rows before the request so old comments do not stay on screen. It
                // resets paging, hides the end marker, and turns load-more back on after the
                // end-of-list check may have turned it off.
                comments.clear();
                commentAdapter.notifyDataSetChanged();
                pageNo = 1;
                tvOver.setVisibility(View.GONE);
                loadComments();
                refreshLayout.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // pageNo moves ahead before the request; a refused page steps it back.
                pageNo++;
                loadComments();
            }
        });
        loadComments();
    }

    private void loadComments() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", BaseApplication.getInstance().token);
        map.put("pageNo", pageNo);
        map.put("shopId", shopId);
        // The 15 here must match the 15 in the end-of-list check in the callback.
        map.put("pageSize", 15);
        if (request != null)
        {
            request.cancel(true);
            request = null;
        }
        request = RequestHelper.postFormData(this, EatUrls.EatCartUrls.evaluateList, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                // Both finish calls run on every response, whichever gesture started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
                if ("0".equals(jsonResult.getStatus())){
                    if("0".equals(jsonResult.getStatus())){
                        PageResult<ShopInfo2.ShopComment> result = JSON.parseObject(JSON.toJSONString(jsonResult.getData()),new TypeReference<PageResult<ShopInfo2.ShopComment>>(){});
                        // A null list only hides the empty view and leaves the comments as they
                        // were.
                        if (result.getList() != null) {
                            comments.addAll(result.getList());
                            if (commentAdapter != null) commentAdapter.notifyDataSetChanged();
                            if (comments.size() > 0)
                                nullView.setVisibility(View.GONE);
                            else
                                nullView.setVisibility(View.VISIBLE);
                            // The end is reached when a page holds fewer than 15 items. For 40
                            // comments, pages hold 15, 15 and 10, and the third shows tvOver and
                            // turns off load-more. For exactly 30, a fourth load returns 0, and 0
                            // < 15 ends the list. With no comments at all, the empty view shows
                            // and load-more stays on.
                            if (comments.size() > 0 && result.getList().size() < 15)
                            {
                                tvOver.setVisibility(View.VISIBLE);
                                refreshLayout.setLoadMore(false);
                            }
                        }else {
                            nullView.setVisibility(View.GONE);
                        }
                    }else {
                        nullView.setVisibility(View.VISIBLE);
                    }
                }else if (pageNo > 1) {
                    // A failure on page 1 leaves pageNo at 1, so it never drops below the first
                    // page.
                    pageNo--;
                }
            }
        });
    }
}
