/*
 * Shows a refreshable, paged list of nearby shops under a randomly chosen banner ad, with three
 * filter tabs for distance, shop type and sort order. Filter options must arrive from the server
 * before any list request: loadShops first calls requestFilterData, which picks index 0 of each
 * list and then calls loadShops again. Tab presses open a popup filled with one filter list and a
 * code; events with that code set the matching key and reload page one. Scrolling past the ad
 * height moves the three tab views from the in-page bar to a floating bar under the title, and
 * back again.
 */
package com.valnotia.efun.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.amap.api.location.AMapLocation;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.NearByHomeConditionsMenu;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.activity.EatShopListAdapterNew;
import com.valnotia.efun.efuneat.activity.EatShopListInfo;
import com.valnotia.efun.efuneat.activity.location.LocationSelectAty;
import com.valnotia.efun.efuneat.activity.search.EatSearchShopHistoryAty;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.fragment.home.AdClickListener;
import com.valnotia.efun.fragment.home.AdInfo;
import com.valnotia.efun.fragment.home.HomeFilterInfo;
import com.valnotia.efun.http.PageResult;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.PopupUtils;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;
import com.valnotia.efun.utils.recyclerutil.HeaderFooterAdapter;
import com.valnotia.efun.utils.recyclerutil.RecyclerViewUtils;
import com.valnotia.efun.views.observableScrollView.ObservableNestedScrollView;
import com.valnotia.efun.views.ScrollViewListener;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NearByHomeFragment extends BaseFra {

    /**
     * Argument key under which getInstance stores its int type.
     */
    private static final java.lang.String PRMS_ELT = "eatFoodTypeId";

    Unbinder unbinder;
    View rootView;
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.scrollview)
    ObservableNestedScrollView scrollview;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_left)
    TextView mTvTitleLeft;
    @BindView(R.id.iv_ad_one)
    ImageView mIvAdOne;
    @BindView(R.id.tv_conditions1)
    TextView mTvConditions1;
    @BindView(R.id.tv_conditions2)
    TextView mTvConditions2;
    @BindView(R.id.tv_conditions3)
    TextView mTvConditions3;
    @BindView(R.id.ll_tab_bottom)
    LinearLayout mLlTabBottom;
    @BindView(R.id.ll_tab_up_float)
    LinearLayout mLlTabUpFloat;
    @BindView(R.id.lv_shops)
    RecyclerView lvShops;

    private List<AdInfo> adList;
    private int adImageHeight;
    /**
     * Scroll offset past which the filter tabs float. It equals the measured ad height while an ad
     * is shown and 0 when there is no ad, so the tabs float from the first scrolled pixel.
     */
    private int scrollThreshold;
    protected boolean userVisible;
    private ObjectAnimator upFloatAnimator;
    /**
     * True while the three condition views sit in the floating bar. Together with the parent check
     * it keeps the views from being added twice, since adding a view that already has a parent
     * throws.
     */
    private boolean filterFloating = false;
    private ObjectAnimator bottomAnimator;
    private EatShopListAdapterNew shopAdapter;
    private List<EatShopListInfo> shopList;
    private HeaderFooterAdapter headerFooterAdapter;
    private AMapLocation location;
    /**
     * Page to request next. Refreshes reset it to 1 and each accepted load-more adds 1.
     */
    private int pageNo = 1;
    private PageResult<EatShopListInfo> pageResult;
    private PostRequestTask adRequest;
    private PostRequestTask filterRequest;
    private Drawable selectedDrawable, unselectedDrawable;
    private HomeFilterInfo filterData;
    private PostRequestTask listRequest;
    private NearByHomeConditionsMenu conditionsMenu;
    /**
     * The sortKey, distanceKey and shopTypeKey fields hold the server values of the chosen filter
     * items. Each is sent only when non-empty and stays unchanged if selecting its item fails.
     */
    private String sortKey;
    private String distanceKey;
    private String shopTypeKey;


    /**
     * Only type goes into the arguments; isR is not stored.
     */
    public static NearByHomeFragment getInstance(int type, boolean isR) {
        Bundle bundle = new Bundle();
        bundle.putInt(PRMS_ELT, type);
        NearByHomeFragment fragment = new NearByHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused. EventBus registration and initView run only on
        // the first inflate; view binding and the animators are set up again on reuse.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_nearby_home, null);
            EventBus.getDefault().register(this);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
        } else {
            unbinder = ButterKnife.bind(this, rootView);
            initAnimators();
        }
        // A reused rootView can still be attached to the container from an earlier view creation.
        // Returning it while it has a parent would make the fragment manager's addView throw, so
        // it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * The list turns off nested scrolling so that the outer scroll view drives all scrolling. The
     * list is wrapped in HeaderFooterAdapter so the no-shop header and the no-more footer can be
     * added later. The closing loadShops(true) call finds no filter data yet, so it starts the
     * filter request rather than a list request.
     */
    private void initView() {
        shopList = new ArrayList<>();
        shopAdapter = new EatShopListAdapterNew(getActivity(), shopList);
        lvShops.setHasFixedSize(true);
        lvShops.setNestedScrollingEnabled(false);
        lvShops.setLayoutManager(new LinearLayoutManager(getActivity()));
        lvShops.addItemDecoration(new DividerItemDecoration.DividerBuilder(getActivity()).sizeResId(R.dimen.dimen1px).colorResId(R.color.colorF1F1F1).build());
        headerFooterAdapter = new HeaderFooterAdapter(shopAdapter);
        lvShops.setAdapter(headerFooterAdapter);
        refreshLayout.setLoadMore(true);
        refreshLayout.setWaveShow(true);
        refreshLayout.setWaveColor(Color.parseColor("#00000000"));
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                loadShops(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadShops(false);
            }
        });
        conditionsMenu = new NearByHomeConditionsMenu(getActivity());
        // Dismissing the popup sets every tab back to its unselected colour and icon.
        conditionsMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                highlightConditions(false, false, false);
            }
        });
        mTvTitle.setText(R.string.nearby_bussiness);
        observeAdHeight();
        initAnimators();
        loadShops(true);
    }

    /**
     * Rebuilt on each view creation, because onDestroyView cancels the animators and sets them to
     * null. The scroll listener must also be attached again to the newly bound scroll view.
     */
    private void initAnimators() {
        upFloatAnimator = ObjectAnimator.ofFloat(mLlTabUpFloat, "scaleX", 1f, 1.015f, 1f);
        upFloatAnimator.setDuration(300);
        bottomAnimator = ObjectAnimator.ofFloat(mLlTabBottom, "scaleX", 1f, 0.985f, 1f);
        bottomAnimator.setDuration(300);
        scrollview.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(NestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                //当层级滑动超过范围，筛选固定到title栏
                if (y > scrollThreshold) {
                    if (mTvConditions1.getParent() != mLlTabUpFloat && !filterFloating) {
                        mLlTabBottom.removeView(mTvConditions1);
                        mLlTabBottom.removeView(mTvConditions2);
                        mLlTabBottom.removeView(mTvConditions3);
                        mLlTabUpFloat.addView(mTvConditions1);
                        mLlTabUpFloat.addView(mTvConditions2);
                        mLlTabUpFloat.addView(mTvConditions3);
                        mLlTabUpFloat.setVisibility(View.VISIBLE);
                        filterFloating = true;
                        //动画
                        upFloatAnimator.start();
                    }
                } else {
                    if (mTvConditions1.getParent() != mLlTabBottom && filterFloating) {
                        mLlTabUpFloat.removeView(mTvConditions1);
                        mLlTabUpFloat.removeView(mTvConditions2);
                        mLlTabUpFloat.removeView(mTvConditions3);
                        mLlTabBottom.addView(mTvConditions1);
                        mLlTabBottom.addView(mTvConditions2);
                        mLlTabBottom.addView(mTvConditions3);
                        mLlTabUpFloat.setVisibility(View.GONE);
                        filterFloating = false;
                        //动画
                        bottomAnimator.start();
                    }
                }
            }
        });
    }


    //监听首层级广告高度
    private void observeAdHeight() {
        // Height is 0 until the first layout pass, so it is read in a global-layout callback. The
        // listener removes itself first so that it fires only once.
        mIvAdOne.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvAdOne.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                adImageHeight = mIvAdOne.getHeight();
                scrollThreshold = adImageHeight;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        location = BaseApplication.getInstance().location;
        if (location == null) {
            BaseApplication.getInstance().getDefaultAmapLocationAndPostEventBus();
        } else {
            updateCityTitle();
        }
    }

    @OnClick({R.id.tv_conditions1, R.id.tv_conditions2, R.id.tv_conditions3, R.id.tv_left, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_conditions1:
                highlightConditions(true, false, false);
                if (conditionsMenu == null) {
                    conditionsMenu = new NearByHomeConditionsMenu(getActivity());
                } else {
                    conditionsMenu.dismiss();
                }
                if (filterData != null) {
                    conditionsMenu.setDatas(filterData.getDistanceList(), 1022);
                    showPopup(mTvConditions1);
                }
                break;
            case R.id.tv_conditions2:
                highlightConditions(false, true, false);
                if (conditionsMenu == null) {
                    conditionsMenu = new NearByHomeConditionsMenu(getActivity());
                } else {
                    conditionsMenu.dismiss();
                }
                if (filterData != null) {
                    conditionsMenu.setDatas(filterData.getShopTypeList(), 1023);
                    showPopup(mTvConditions2);
                }
                break;
            case R.id.tv_conditions3:
                highlightConditions(false, false, true);
                if (conditionsMenu == null) {
                    conditionsMenu = new NearByHomeConditionsMenu(getActivity());
                } else {
                    conditionsMenu.dismiss();
                }
                if (filterData != null) {
                    conditionsMenu.setDatas(filterData.getSortList(), 1024);
                    showPopup(mTvConditions3);
                }
                break;
            case R.id.tv_left:
                // The left title text and the right icon open the location picker and the shop
                // search history screen.
                startActivity(new Intent(getActivity(), LocationSelectAty.class));
                break;
            case R.id.iv_right:
                startActivity(new Intent(getActivity(), EatSearchShopHistoryAty.class));
                break;
        }
    }

    /**
     * Any exception raised while showing the popup is printed and not rethrown, so a failed popup
     * leaves the screen usable.
     */
    private void showPopup(View anchor) {
        try {
            PopupUtils.showAsDropDown(conditionsMenu, anchor, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*eventbus*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        // Codes 985 and 987 both read the application's location again, update the title and
        // reload the first page. Codes 1022 to 1024 apply the chosen filter index and reload the
        // first page.
        switch (event.code) {
            case 985:
            case 987:
                location = BaseApplication.getInstance().location;
                updateCityTitle();
                loadShops(true);
                break;
            case 1022:
                selectDistanceItem((int) event.data);
                loadShops(true);
                break;
            case 1023:
                selectShopTypeItem((int) event.data);
                loadShops(true);
                break;
            case 1024:
                selectSortItem((int) event.data);
                loadShops(true);
                break;
        }
    }


    /**
     * Does nothing while location is null. An empty city clears the title, and any exception from
     * the location is printed rather than thrown.
     */
    private void updateCityTitle() {
        if (location != null) {    //更新所在城市显示
            try {
                if (!TextUtils.isEmpty(location.getCity())) {
                    // Every occurrence of the character 市 is removed, not just a trailing one.
                    String cityName = location.getCity().replaceAll("市", "");
                    mTvTitleLeft.setText(cityName);
                } else {
                    mTvTitleLeft.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * With no ads, the image is hidden and the threshold drops to 0 so that the tabs float at
     * once. Otherwise one ad is picked uniformly at random; with 3 ads, nextInt(3) gives index 0,
     * 1 or 2. Its image URL is built from the configured image base, the ad's path and a fixed
     * size suffix.
     */
    private void showRandomAd() {
        if (adList == null || adList.isEmpty()) {
            scrollThreshold = 0;
            mIvAdOne.setVisibility(View.GONE);
            return;
        }
        scrollThreshold = adImageHeight;
        mIvAdOne.setVisibility(View.VISIBLE);
        int random = new Random().nextInt(adList.size());
        AdInfo ad = adList.get(random);
        ImageLoader.showImgLong(getActivity(), AppConfig.imageUrl + ad.getImgPath() + "720x250q90.webp", mIvAdOne, R.mipmap.ic_img_loadding_long);
        mIvAdOne.setOnClickListener(new AdClickListener(getActivity(), ad));
    }

    private void requestAd() {
        // Any earlier banner request is cancelled, so only the newest response fills adList. The
        // callback checks only that data is present, not the status.
        if (adRequest != null) {
            adRequest.cancel(true);
            adRequest = null;
        }
        String url = AppConfig.getServer() + "ad/banner";
        Map<String, Object> params = new HashMap<>();
        params.put("type", 21);
        adRequest = RequestHelper.postFormData(getActivity(), url, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                if (jsonResult.getData() != null) {
                    adList = JSON.parseArray(jsonResult.getData().toString(), AdInfo.class);
                    showRandomAd();
                }
            }
        });
    }

    /**
     * Only a response with status "0" is accepted. Its data goes through fastjson to a JSON string
     * and is parsed into HomeFilterInfo. After that, loadShops(true) no longer takes the early
     * return, so the first real list request starts from here.
     */
    private void requestFilterData() {
        if (filterRequest != null) {
            filterRequest.cancel(true);
            filterRequest = null;
        }
        filterRequest = RequestHelper.postFormData(getActivity(), EatUrls.NearbyShopUrls.nearbyShopSearchInfo, null, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                if ("0".equals(jsonResult.getStatus())) {
                    filterData = JSON.parseObject(String.valueOf(JSON.toJSON(jsonResult.getData())), HomeFilterInfo.class);
                    if (filterData != null) {
                        selectFilterDefaults(0);
                        loadShops(true);
                    }
                }
            }
        });
    }

    /**
     * Picks item index in each of the three lists, then sets all three tabs to unselected. Only
     * index 0 is passed here.
     */
    private void selectFilterDefaults(int index) {
        selectSortItem(index);
        selectDistanceItem(index);
        selectShopTypeItem(index);
        highlightConditions(false, false, false);
    }


    /**
     * A null filterData or an index outside the list is caught and printed. In that case the key
     * and tab text keep their earlier values.
     */
    private void selectSortItem(int index) {
        try {
            sortKey = filterData.getSortList().get(index).getValue();
            mTvConditions3.setText(filterData.getSortList().get(index).getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectDistanceItem(int index) {
        try {
            distanceKey = filterData.getDistanceList().get(index).getValue();
            mTvConditions1.setText(filterData.getDistanceList().get(index).getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectShopTypeItem(int index) {
        try {
            shopTypeKey = filterData.getShopTypeList().get(index).getValue();
            mTvConditions2.setText(filterData.getShopTypeList().get(index).getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //条件被选中后，高亮按钮
    private void highlightConditions(boolean condition1Selected, boolean condition2Selected, boolean condition3Selected) {
        if (filterData == null) {
            return;
        }
        mTvConditions1.setTextColor(getResources().getColor(R.color.colorRoutine));
        mTvConditions2.setTextColor(getResources().getColor(R.color.colorRoutine));
        mTvConditions3.setTextColor(getResources().getColor(R.color.colorRoutine));

        // setCompoundDrawables draws a drawable at the bounds it already has, so each icon is
        // given its own size once when it is first loaded and then cached.
        if (selectedDrawable == null) {
            selectedDrawable = getResources().getDrawable(R.mipmap.select_on);
            selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(), selectedDrawable.getMinimumHeight());
        }
        if (unselectedDrawable == null) {
            unselectedDrawable = getResources().getDrawable(R.mipmap.select_off);
            unselectedDrawable.setBounds(0, 0, unselectedDrawable.getMinimumWidth(), unselectedDrawable.getMinimumHeight());
        }
        mTvConditions1.setCompoundDrawables(null, null, unselectedDrawable, null);
        mTvConditions2.setCompoundDrawables(null, null, unselectedDrawable, null);
        mTvConditions3.setCompoundDrawables(null, null, unselectedDrawable, null);

        if (condition1Selected) {
            mTvConditions1.setTextColor(getResources().getColor(R.color.colorAccent));
            mTvConditions1.setCompoundDrawables(null, null, selectedDrawable, null);
        }
        if (condition2Selected) {
            mTvConditions2.setTextColor(getResources().getColor(R.color.colorAccent));
            mTvConditions2.setCompoundDrawables(null, null, selectedDrawable, null);
        }
        if (condition3Selected) {
            mTvConditions3.setTextColor(getResources().getColor(R.color.colorAccent));
            mTvConditions3.setCompoundDrawables(null, null, selectedDrawable, null);
        }
    }

    /**
     * Refresh resets to page 1, loads a new banner ad, removes the footer and scrolls back to the
     * top. Load-more first checks the current list size and then increments pageNo. Both paths
     * cancel any list request still running, so only the newest response updates the list.
     */
    private void loadShops(final boolean isRefresh) {
        if (filterData == null) {//数据为空，先请求筛选条件数据。
            requestFilterData();
            return;
        }
        if (isRefresh) {
            requestAd();
            RecyclerViewUtils.removeFooterView(lvShops);
            pageNo = 1;
            // With no views in the floating bar and the tabs still in the page, the scroll goes to
            // the top. When the tabs are floating and an ad is visible, the final scroll target is
            // the threshold, so the tabs stay pinned under the title.
            if (mLlTabUpFloat.getChildCount() == 0) {
                scrollview.smoothScrollTo(0, 0);
            } else {
                if (View.GONE == mIvAdOne.getVisibility()) {
                    scrollview.smoothScrollTo(0, 0);
                } else {
                    scrollview.smoothScrollTo(0, 0);
                    scrollview.smoothScrollTo(0, scrollThreshold);
                }
            }
        } else {
            // Fewer than 10 shops loaded means there is no further page, so the refresh spinners
            // are stopped and no request is sent. Example: after a first page of 8 shops, pulling
            // up returns at once.
            if (shopList != null && 10 > shopList.size()) {
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
                return;
            }
            pageNo++;
        }
        if (listRequest != null) {
            listRequest.cancel(true);
            listRequest = null;
        }
        Map<String, Object> params = new HashMap<>();
        // Without a stored location the application's default is used. If that is also null, the
        // request is sent without coordinates.
        if (location == null) {
            location = BaseApplication.getInstance().getDefaultAmapLocation();
        }
        if (location != null) {
            params.put("longitude", location.getLongitude());
            params.put("latitude", location.getLatitude());
        }
        params.put("pageNo", pageNo);
        // Pages hold 20 shops, but the end-of-list checks compare against 10.
        params.put("pageSize", 20);
        if (!TextUtils.isEmpty(distanceKey)) {
            params.put("nearByDistance", distanceKey);
        }
        if (!TextUtils.isEmpty(shopTypeKey)) {
            params.put("shopType", shopTypeKey);
        }
        if (!TextUtils.isEmpty(sortKey)) {
            params.put("orderBy", sortKey);
        }
        loadingDialog.show();
        listRequest = RequestHelper.postFormData(getActivity(), EatUrls.NearbyShopUrls.nearbyShop, params, new ResultCallback() {
            @Override
            public void onCallback(final JsonResult jsonResult) {
                loadingDialog.dismiss();
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
                // Parsing and view changes run on the list's message queue after 100 ms. The
                // spinners and the loading dialog are already closed by then.
                lvShops.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            try {
                                // pageResult is cleared first, so a parse failure leaves it null
                                // and the finally block then skips updateShopList.
                                pageResult = null;
                                pageResult = JSON.parseObject(JSON.toJSONString(jsonResult.getData()),
                                        new TypeReference<PageResult<EatShopListInfo>>() {
                                        });
                                boolean isRecommend;
                                try {
                                    //把获取的数据转化为json格式
                                    JSONObject jsonObject = new JSONObject(JSON.toJSONString(jsonResult.getData()));
                                    // The header with the server's noDataMes text is added only
                                    // when extendParas.isRecommend is true. A missing extendParas
                                    // or field throws and ends in the catch, which removes the
                                    // header.
                                    isRecommend = jsonObject.getJSONObject("extendParas").getBoolean("isRecommend");
                                    //主要的是获取message的信息
                                    String msg = jsonObject.getJSONObject("extendParas").getString("noDataMes");
                                    if (isRecommend) {
                                        View noShopHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.header_no_shop, null);
                                        TextView tvTips = (TextView) noShopHeaderView.findViewById(R.id.tv_more_business_tips_nearby);
                                        tvTips.setText(msg);
                                        RecyclerViewUtils.setHeaderView(lvShops, noShopHeaderView);
                                    } else {
                                        RecyclerViewUtils.removeHeaderView(lvShops);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    RecyclerViewUtils.removeHeaderView(lvShops);
                                }
                                // Example: a page of 15 shops with isLastPage false keeps
                                // load-more on. A page of 7 shops turns load-more off and shows
                                // the no-more footer with only the no-more text.
                                if (pageResult.isLastPage() || pageResult.getList() == null || pageResult.getList().size() < 10) {
                                    refreshLayout.setLoadMore(false);
                                    // getFooterView runs before setFooterView, so noMoreText and
                                    // locationFailsText are set by the time the next lines use
                                    // them.
                                    RecyclerViewUtils.setFooterView(lvShops, getFooterView());
                                    noMoreText.setVisibility(View.VISIBLE);
                                    locationFailsText.setVisibility(View.GONE);
                                } else {
                                    refreshLayout.setLoadMore(true);
                                }
                                // An empty first page also shows the location tip line in the
                                // footer.
                                if (isRefresh && (pageResult.getList() == null || pageResult.getList().isEmpty())) {    //刷新数据为空，需要给用户提示
                                    RecyclerViewUtils.setFooterView(lvShops, getFooterView());
                                    locationFailsText.setVisibility(View.VISIBLE);
                                    noMoreText.setVisibility(View.VISIBLE);
                                }
                                // The return still runs the finally block, so shops are appended
                                // after the header and footer have been set. They are appended
                                // only when the page holds at least one item; if parsing failed,
                                // pageResult is null and nothing is appended.
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } finally {
                            if (pageResult != null && pageResult.getList() != null && pageResult.getList().size() > 0) {
                                //加载数据在前，刷新UI在后，如果pageResulte为空，更return，ui不刷新
                                updateShopList(isRefresh, pageResult.getList());
                            }
                        }
                    }
                }, 100);
            }
        });

    }


    /**
     * These fields are null until getFooterView first inflates the footer, which is built once and
     * reused.
     */
    private TextView noMoreText, locationFailsText;
    private View footerView;

    private View getFooterView() {
        if (footerView == null) {
            footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_no_more, null);
            noMoreText = (TextView) footerView.findViewById(R.id.tv_no_more);
            locationFailsText = (TextView) footerView.findViewById(R.id.tv_location_fails_tips);
        }
        return footerView;
    }

    /**
     * A refresh clears the list before appending, while load-more appends to it. After a non-empty
     * refresh the list is smooth-scrolled to its last row and then to the first.
     */
    private void updateShopList(boolean isRefresh, List<EatShopListInfo> shopslistInfos) {
        shopAdapter.setSelectTabType(1);
        if (isRefresh && shopList != null) {
            shopList.clear();
        }
        if (shopslistInfos != null && shopslistInfos.size() > 0) {
            for (EatShopListInfo item : shopslistInfos) {
                shopList.add(item);
            }
        }
        shopAdapter.notifyDataSetChanged();
        if (shopList.size() > 0 && isRefresh) {
            lvShops.smoothScrollToPosition(shopList.size() - 1);
            lvShops.smoothScrollToPosition(0);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
        } else {
            userVisible = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (filterRequest != null) {
            filterRequest.cancel(true);
            filterRequest = null;
        }
        if (upFloatAnimator != null) {
            upFloatAnimator.cancel();
            upFloatAnimator = null;
        }
        if (bottomAnimator != null) {
            bottomAnimator.cancel();
            bottomAnimator = null;
        }
        if (adRequest != null) {
            adRequest.cancel(true);
            adRequest = null;
        }
        if (listRequest != null) {
            listRequest.cancel(true);
            listRequest = null;
        }
        if (selectedDrawable != null) {
            selectedDrawable = null;
        }
        if (unselectedDrawable != null) {
            unselectedDrawable = null;
        }
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
