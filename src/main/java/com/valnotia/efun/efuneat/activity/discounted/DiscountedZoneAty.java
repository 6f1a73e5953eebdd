/*
 * Shows discounted products under a one-image banner, loading the list from the server page by
 * page, and offers a share action. init sets up pull-to-refresh and load-more, then starts two
 * requests: share info, and a guest token whose callback triggers the first list load whatever its
 * status. loadDiscounts and its callback share pageNo, pendingCall and discountList. Refresh
 * resets pageNo to 1 and empties the list, load-more advances it, and a failed or cancelled page
 * steps it back so that page is requested again. The share menu uses server share info when it has
 * arrived and built-in text otherwise.
 */
package com.valnotia.efun.efuneat.activity.discounted;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.valnotia.efun.R;
import com.valnotia.efun.application.AppSession;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.EatConfig;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.http.PageResult;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.share.SharePopupWindow;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 特价专区
 */

public class DiscountedZoneAty extends BaseAty {
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.tv_null)
    TextView tvNull;
    /**
     * Page number of the latest list request, starting at 1; the refresh and load-more handlers
     * and loadDiscounts all change it.
     */
    int pageNo = 1;
    private String topShopId;
    private String baseUrl;
    /**
     * The list request still in flight, or null when there is none; loadDiscounts cancels it
     * before sending another.
     */
    private PostRequestTask pendingCall;
    private List<DiscountListInfo> discountList;
    private DiscountedListAdapter adapter;
    private SharePopupWindow shareDialog;
    /**
     * Stays null until the share-info request succeeds, and while null the share menu falls back
     * to built-in text.
     */
    private ZoneShareInfo shareInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_discounted_zone);
        try {
            // Derives the web base for the fallback share link by replacing every "app." in the
            // server address with "m.".
            baseUrl = EatConfig.getServer().replace("app.", "m.");
            topShopId = getIntent().getStringExtra("topShopId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init() {
        refreshLayout.setWaveShow(true);
        refreshLayout.setLoadMore(true);
        refreshLayout.setWaveColor(Color.parseColor("#00000000"));
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout refreshLayout) {
                // Refresh starts over from page 1 and empties the shown list before the request,
                // so the new first page replaces the old items instead of being appended to them.
                pageNo = 1;
                discountList.clear();
                adapter.notifyDataSetChanged();
                loadDiscounts();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout refreshLayout) {
                // Load-more asks for the next page; loadDiscounts steps pageNo back if that page
                // fails.
                pageNo++;
                loadDiscounts();
            }
        });

        discountList = new ArrayList<>();
        // Vertical scrolling is turned off on the list's own layout manager.
        recycler.setLayoutManager(new LinearLayoutManager(this) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }

        });
        adapter = new DiscountedListAdapter(this, discountList);
        recycler.addItemDecoration(new DividerItemDecoration.DividerBuilder(context)
                .sizeResId(R.dimen.dimen20px)
                .colorResId(R.color.transparent)
                .build());
        recycler.setAdapter(adapter);
        initBanner();
        // Share info and the guest token are requested together, and the list waits for the token
        // callback, so its first request carries the token when one was obtained.
        loadShareInfo();
        fetchToken();
    }

    private void initBanner() {
        List<Integer> images = new ArrayList<>();
        images.add(R.mipmap.tjbanner01);
        // Only one local image is shown, so looping is off.
        banner.setCanLoop(false);
        banner.setPages(new CBViewHolderCreator<BannerImageHolder>() {
            @Override
            public BannerImageHolder createHolder() {
                return new BannerImageHolder();
            }
        }, images)
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
    }

    private void loadDiscounts() {
        // For example, with page 3 in flight a load-more makes pageNo 4, and the cancel steps it
        // back to 3, so page 3 is requested.
        if (pendingCall != null) {
            pendingCall.cancel(true);
            pendingCall = null;
            // The cancelled page was never received, so it is requested again.
            if (pageNo > 1)
                pageNo--;
        }
        // The loading dialog is shown only for the first page; later pages load without it.
        if (pageNo == 1)
            loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        // Location is sent only when the application has one.
        if (BaseApplication.getInstance().location != null) {
            params.put("longitude", BaseApplication.getInstance().location.getLongitude());
            params.put("latitude", BaseApplication.getInstance().location.getLatitude());
        }
        if (!TextUtils.isEmpty(topShopId))
            params.put("topShopId", topShopId);
        // The session token is sent even if the guest-token request failed, in which case it is
        // whatever the session already held.
        params.put("token", AppSession.getInstance().accessToken);
        pendingCall = RequestHelper.postFormData(context, EatUrls.OpenShopUrls.productSpecialPage, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult res) {
                // This page has arrived, so a later load does not take it for cancelled.
                pendingCall = null;
                loadingDialog.dismiss();
                // Both indicators are stopped whatever the outcome, because this callback may
                // answer either a refresh or a load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
                if ("0".equals(res.getStatus())) {
                    try {
                        // The data is turned back into JSON text and parsed again to get a typed
                        // PageResult.
                        PageResult<DiscountListInfo> pageResult = JSON.parseObject(JSON.toJSONString(res.getData()), new TypeReference<PageResult<DiscountListInfo>>() {
                        });
                        // Pages are appended; a null list makes addAll throw, and the catch treats
                        // that like a failed page.
                        discountList.addAll(pageResult.getList());
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A page that could not be read is dropped by stepping pageNo back, so the
                        // next load-more asks for it again; page 1 is never decremented.
                        if (pageNo > 1)
                            pageNo--;
                    }
                } else {
                    // Any status other than "0" counts as a failure: the server message is shown
                    // and pageNo steps back as above.
                    CommonUtils.showToast(context, "" + res.getMsg());
                    if (pageNo > 1)
                        pageNo--;
                }
                // The empty-state text appears only when no items are held, so a failed load-more
                // keeps the earlier items visible.
                if (discountList.size() < 1) {
                    tvNull.setVisibility(View.VISIBLE);
                } else {
                    tvNull.setVisibility(View.GONE);
                }
            }
        });
    }

    private void loadShareInfo() {
        // This shares the loading dialog with fetchToken, and whichever callback arrives first
        // dismisses it.
        loadingDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        RequestHelper.postFormData(this, EatUrls.OpenShopUrls.productSpecialShareInfo, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult res) {
                loadingDialog.dismiss();
                if ("0".equals(res.getStatus())) {
                    // On any other status shareInfo stays null.
                    shareInfo = JSON.parseObject(JSON.toJSONString(res.getData()), ZoneShareInfo.class);
                }
            }
        });
    }

    private void fetchToken() {
        loadingDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        RequestHelper.postFormData(this, EatUrls.OpenShopUrls.guestToken, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult res) {
                loadingDialog.dismiss();
                if ("0".equals(res.getStatus())) {
                    // The token is the string form of the response data and replaces the session
                    // token for later requests.
                    AppSession.getInstance().accessToken = res.getData().toString();
                }
                // Runs on every outcome, so the list loads even without a new token.
                loadDiscounts();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With server share info the dialog uses its description, link, title and image; otherwise
        // it uses fixed text and a link built from baseUrl.
        if (item.getItemId() == R.id.action_share) {
            try {
                if (shareInfo != null)
                    shareDialog = new SharePopupWindow(this, shareInfo.getDesc(), shareInfo.getUrl(), shareInfo.getTitle(), shareInfo.getImg(), null);
                else {
                    shareDialog = new SharePopupWindow(this, "限时特价，分分钟被抢光，赶快去看看吧！", baseUrl + "productSpecial/toProductSpecialOnSale", "附近好多商家在搞特价，还有折上折！1折起~", true);
                }
                // Any exception from building or showing the dialog is printed, and the click
                // still counts as handled.
                shareDialog.showAtLocation(ll_main, Gravity.BOTTOM, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        // Other menu items go to the base class.
        return super.onOptionsItemSelected(item);
    }
}
