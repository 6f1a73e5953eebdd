/*
 * Shows a shop's overall rating and a paged list of its reviews, fetched by two independent form
 * POSTs keyed by the shop id from the fragment arguments. The inflated root view is kept across
 * view recreations and rebound when needed. initView runs once to wire the list, the pull layout
 * and the scroll listener, then starts both requests. Pull and scroll gestures post MessageEvent
 * codes on the default EventBus, and a bottom pull also fetches the next review page.
 * onDestroyView unbinds the views and cancels any request still held.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.application.AppSession;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.fragment.BaseFra;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.ListUtils;
import com.valnotia.efun.views.ProperRatingBar;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EatShopCommentfra extends BaseFra {

    /**
     * Inflated once and reused, so a later onCreateView returns this same view instead of
     * inflating again.
     */
    View rootView;

    @BindView(R.id.ratingbar_all)
    ProperRatingBar ratingbarAll;
    @BindView(R.id.recycler_comment_list)
    RecyclerView recyclerCommentList;
    @BindView(R.id.refreshLayout)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;

    private String shopId;
    /**
     * Next review page to request; it starts at 1 and loadComments advances it only when the
     * server returns a non-empty page.
     */
    private int pageNo = 1;
    /**
     * List passed to the adapter; later pages are appended to it in place.
     */
    private List<ShopEvaluationPage.EvaluationInfo> comments;
    private EatShopCommentAdapter commentAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Kept so a new request can cancel the previous one, and so onDestroyView can cancel whatever
     * is still held.
     */
    private PostRequestTask commentRequest;
    private PostRequestTask scoreRequest;

    private ShopEvaluationPage commentPage;
    Unbinder unbinder;


    /**
     * Stores the shop id under "SHOP_ID" in the arguments, where initView reads it back.
     */
    public static EatShopCommentfra getInstance(String shopId) {
        EatShopCommentfra fra = new EatShopCommentfra();
        Bundle bundle = new Bundle();
        bundle.putString("SHOP_ID", shopId);
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On the first call this inflates, binds and initialises. After onDestroyView has nulled
        // the unbinder, the cached view is only rebound, so the @BindView fields point at it again
        // without a second initView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fra_eatshop_comment, null);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
        } else if (unbinder == null) {
            unbinder = ButterKnife.bind(this, rootView);
        }
        // A view can have only one parent, so the cached root is detached from its previous
        // container before it is returned; adding it again would otherwise throw.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initView() {
        try {
            // Missing arguments leave shopId null, and both requests then send a null shopId.
            shopId = getArguments().getString("SHOP_ID");
        } catch (Exception e) {
        }

        commentAdapter = new EatShopCommentAdapter(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerCommentList.setLayoutManager(layoutManager);
        recyclerCommentList.clearAnimation();
        recyclerCommentList.setAnimation(null);
        recyclerCommentList.setAdapter(commentAdapter);
        // Transparent colours and a zero header height keep the pull indicator out of sight.
        // setLoadMore(true) enables the bottom pull that reaches onRefreshLoadMore.
        final int color = ContextCompat.getColor(getActivity(), R.color.transparent);
        refreshLayout.setWaveShow(true);
        refreshLayout.setWaveColor(color);
        refreshLayout.setHeaderHeight(0);
        refreshLayout.setProgressColors(new int[]{color});
        refreshLayout.setShowProgressBg(false);
        refreshLayout.setLoadMore(true);
        // pull gestures are forwarded to the host page as events
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Both states are finished at once so the indicator never stays visible. A top
                // pull reloads nothing here; it only posts code 6104.
                materialRefreshLayout.finishRefreshing();
                materialRefreshLayout.finishRefreshLoadMore();
                MessageEvent msg = new MessageEvent();
                msg.code = 6104;
                EventBus.getDefault().post(msg);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                materialRefreshLayout.finishRefreshing();
                materialRefreshLayout.finishRefreshLoadMore();
                // The next page is requested before code 6105 is posted, and loadComments finishes
                // the indicator again when its response arrives.
                loadComments();
                MessageEvent msg = new MessageEvent();
                msg.code = 6105;
                EventBus.getDefault().post(msg);
            }
        });

        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only on a downward change of more than 10 pixels in one callback while the
                // session is initialised. For example, a scroll from 300 to 315 posts 6105, while
                // 300 to 305, or any upward scroll, does not.
                if ((scrollY - oldScrollY) > 10 && AppSession.getInstance().initialized) {
                    MessageEvent msg = new MessageEvent();
                    msg.code = 6105;
                    EventBus.getDefault().post(msg);
                }

            }
        });
        loadData();
    }


    /**
     * Score and comments are separate requests, so their responses may arrive in either order.
     */
    private void loadData() {
        loadScore();
        loadComments();
    }

    /**
     * 评价分数
     */
    private void loadScore() {
        Map<String, Object> bizMap = new HashMap<String, Object>();
        bizMap.put("token", BaseApplication.getInstance().token);
        bizMap.put("shopId", shopId);
        // The earlier task is cancelled before a new one is stored in its place.
        if (scoreRequest != null) {
            scoreRequest.cancel(true);
            scoreRequest = null;
        }
        scoreRequest = RequestHelper.postFormData(getActivity(), EatUrls.EatCartUrls.eatInfoEvaluateScore, bizMap, new ResultCallback() {
            @Override
            public void onCallback(JsonResult response) {
                try {
                    // The untyped data is serialised back to JSON and parsed into
                    // ShopCommentScoreInfo. A negative score is clamped to 0 and shown with the
                    // half flag. Any parse or view exception is only printed.
                    ShopCommentScoreInfo scoreInfo = JSON.parseObject(JSON.toJSONString(response.getData()), ShopCommentScoreInfo.class);
                    if (scoreInfo != null) {
                        ratingbarAll.setRating(scoreInfo.getScore() < 0 ? 0 : scoreInfo.getScore(), scoreInfo.getHalf());
                    } else {
                        ratingbarAll.setRating(6);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 评价列表
     */
    private void loadComments() {
        Map<String, Object> bizMap = new HashMap<String, Object>();
        bizMap.put("token", BaseApplication.getInstance().token);
        bizMap.put("shopId", shopId);
        // pageNo is sent as it stands and is advanced only after a successful non-empty response.
        bizMap.put("pageNo", pageNo);
        if (commentRequest != null) {
            commentRequest.cancel(true);
            commentRequest = null;
        }
        commentRequest = RequestHelper.postFormData(getActivity(), EatUrls.EatCartUrls.orderEvaluateList, bizMap, new ResultCallback() {
            @Override
            public void onCallback(JsonResult response) {
                // The bound views are nulled on unbind, so refreshLayout is checked before the
                // indicator is finished.
                if (null != refreshLayout) {
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishRefreshLoadMore();
                }
                // Only status "0" is handled; any other status leaves the list and the page number
                // unchanged.
                if ("0".equals(response.getStatus())) {
                    try {
                        commentPage = JSON.parseObject(JSON.toJSONString(response.getData()), ShopEvaluationPage.class);
                        if (commentPage != null) {
                            if (commentPage.getList() != null && commentPage.getList().size() > 0) { //有数据
                                // pageNo is advanced before the branch below. After a non-empty
                                // first page it goes from 1 to 2, so the else branch runs. pageNo
                                // is still 1 there only when the first page came back empty or
                                // without a list, and the adapter then gets that list.
                                pageNo++;
                            }
                            if (1 == pageNo) {
                                comments = commentPage.getList();
                                commentAdapter.setListBean(comments);
                            } else {

                                // With an empty adapter the page replaces the list, which is what
                                // happens for the first page. Otherwise the page is appended to
                                // comments, which is then handed to the adapter again.
                                if (ListUtils.isEmpty(commentAdapter.getList())) { //如果之前没数据  直接添加
                                    comments = commentPage.getList();
                                    commentAdapter.setListBean(comments);
                                } else {//否则  新的部分之添加进list中
                                    comments.addAll(commentPage.getList());
                                    commentAdapter.setListBean(comments);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, and the unbinder is reset so onCreateView knows to
        // rebind the cached root.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Pending requests are cancelled and dropped together with the view.
        if (scoreRequest != null) {
            scoreRequest.cancel(true);
            scoreRequest = null;
        }

        if (commentRequest != null) {
            commentRequest.cancel(true);
            commentRequest = null;
        }


    }
}
