/*
 * Shows a paged, pull-to-refresh list of EatShopInfo entries fetched from the eatShopList
 * endpoint, and closes when a MessageEvent with code 6107 arrives on the main thread. onResume
 * reloads page 1 with a loading dialog each time the screen comes back, while the pull-down and
 * pull-up gestures reload without it. loadCollects cancels any held request, posts page number,
 * token and optional coordinates, then parses the reply into page and either replaces or extends
 * the shops list handed to the adapter. showEmptyTip swaps the tip text and the list when a
 * refresh returns nothing.
 */
package com.valnotia.efun.efuneat.activity.screen;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.http.PageResult;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**    我的收藏
 */
public class EatMyCollectAty extends BaseAty {
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.lv_shops)
    RecyclerView mLvShops;
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout mRefreshLayout;
    /**
     * Created in init with shops, and handed shops again through setList after every parsed
     * response.
     */
    private MyCollectAdapter adapter;
    private PageResult<EatShopInfo> page;
    private List<EatShopInfo> shops;
    /**
     * Page number sent as pageNo; reset to 1 on refresh and raised only in the load-more branch of
     * the callback.
     */
    private int pageNo = 1;
    /**
     * The request currently held; each new load cancels and replaces it, and onDestroy cancels it.
     */
    private PostRequestTask request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_eat_restaurant_my_collect);
        // Registered here and unregistered in onDestroy, so 6107 events reach onMainEventBus only
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen reloads page 1 and replaces the list.
        loadCollects(true, true);
    }

    @Override
    public void init() {
        shops = new ArrayList<>();
        adapter = new MyCollectAdapter(this, shops);
        mLvShops.setLayoutManager(new LinearLayoutManager(this));
        mLvShops.addItemDecoration(new DividerItemDecoration.DividerBuilder(context).sizeResId(R.dimen.dimen1px).colorResId(R.color.colorF1F1F1).build());
        mLvShops.setAdapter(adapter);

        mRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // 刷新结束
                mRefreshLayout.finishRefreshLoadMore();
                // A pull-down reloads page 1 without the dialog; the load-more spinner is stopped
                // first so only one indicator runs.
                loadCollects(false, true);
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // 刷新结束
                mRefreshLayout.finishRefresh();
                // A pull-up passes refresh false, so the reply is appended to shops instead of
                // replacing it.
                loadCollects(false, false);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent message) {
        // Only code 6107 is handled; any other code is ignored.
        switch (message.code) {
            case 6107:
                finish();
                break;
        }
    }

    /**
     * showLoading decides whether the modal dialog is shown and later dismissed; refresh decides
     * whether the reply replaces or extends shops and which spinner is finished.
     */
    private void loadCollects(final boolean showLoading, final boolean refresh) {
        if(refresh) pageNo = 1;
        if(showLoading)
            loadingDialog.show();

        // Cancelling the previous task means at most one request is referenced, so a newer refresh
        // or load-more supersedes an older one.
        if (request != null) {
            request.cancel(true);
            request = null;
        }

        Map<String, Object> map = new HashMap<>();
        // Coordinates are sent only when a location is known; otherwise the long and lat keys are
        // simply absent.
        if(BaseApplication.getInstance().location != null) {
            map.put("long", String.valueOf(BaseApplication.getInstance().location.getLongitude()));
            map.put("lat", String.valueOf(BaseApplication.getInstance().location.getLatitude()));
        }
        map.put("pageNo", pageNo);
        map.put("token", BaseApplication.getInstance().token);

        request = RequestHelper.postFormData(this, EatUrls.ShopEatUrls.eatShopList, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult data) {
                if(showLoading)
                    loadingDialog.dismiss();

                String status = data.getStatus();
                // Status "0" means success; any other status ends the matching spinner and shows
                // the server message.
                if("0".equals(status)) {
                    try {
                        // The data is serialized back to JSON and parsed with a TypeReference so
                        // the generic PageResult keeps EatShopInfo as its element type.
                        String json = JSON.toJSONString(data.getData());
                        page = JSON.parseObject(json, new TypeReference<PageResult<EatShopInfo>>() {});
                        if(refresh) {
                            pageNo = 1;
                            if(shops != null) shops.clear();
                            mRefreshLayout.finishRefreshing();
                            if(page.getList() == null || page.getList().size() == 0) { // 数据为空
                                showEmptyTip(true);
                            } else {
                                showEmptyTip(false);
                            }
                        }else{
                            // Example: after a load-more with totalPage 3, not last and pageNo 1,
                            // pageNo becomes 2 and load-more stays on; a last page turns it off.
                            if(!page.getLastPage() && pageNo <= page.getTotalPage()) {
                                mRefreshLayout.setLoadMore(true);
                                pageNo++;
                            } else {
                                mRefreshLayout.setLoadMore(false);
                            }
                            mRefreshLayout.finishRefreshLoadMore();
                        }
                        // A null list throws here. The catch below still hands shops to the
                        // adapter.
                        shops.addAll(page.getList());
                        if(adapter != null) {
                            adapter.setList(shops);
                        }
                        // Runs after both branches and sets load-more again, so this result is the
                        // one that stands; for example pageNo 1 with totalPage 1 turns it off.
                        if(pageNo <= page.getTotalPage() && !page.isLastPage()) {
                            mRefreshLayout.setLoadMore(true);
                        } else {
                            mRefreshLayout.setLoadMore(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if(adapter != null) {
                            adapter.setList(shops);
                        }
                    }
                }else{
                    if(refresh) mRefreshLayout.finishRefreshing();
                    else mRefreshLayout.finishRefreshLoadMore();
                    // Concatenating with "" turns a null message into the text "null" instead of
                    // throwing.
                    CommonUtils.showToast(context, "" + data.getMsg());
                }
            }
        });
    }


    /**
     * Shows the tip and hides the whole refresh layout when empty, the reverse otherwise; any
     * exception is printed and swallowed.
     */
    private void showEmptyTip(boolean isEmpty) {
        try {
            if (isEmpty) {
                mTvTip.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            } else {
                mTvTip.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (request != null) {
            request.cancel(true);
            request = null;
        }
    }
}
