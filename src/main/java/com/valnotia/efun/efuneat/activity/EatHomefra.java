/*
 * Shows a food-shop home screen: an ad slider, three filter tabs (distance, food type, ordering)
 * and a paged shop list, all inside one NestedScrollView with pull-to-refresh and load-more.
 * Filter choices come from a conditions request that must succeed first, because loadShopList
 * fetches conditions instead of shops while they are null, and that callback then starts the first
 * shop page itself. Each shop response carries extendParas.goToStatus; when it is 1 the same
 * RecyclerView switches to a three-column city grid, and refresh and load-more then page cities
 * instead. Filter picks, relocation and scroll-to-top arrive as EventBus events handled on the
 * main thread. The three tab views move between a bottom bar and a floating bar as the page
 * scrolls past the slider height.
 */
package com.valnotia.efun.efuneat.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.amap.api.location.AMapLocation;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.NearByHomeConditionsMenu;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.fragment.BaseFra;
import com.valnotia.efun.fragment.home.AdInfo;
import com.valnotia.efun.fragment.home.HomeFilterInfo;
import com.valnotia.efun.fragment.home.SliderClickListener;
import com.valnotia.efun.http.PageResult;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.PopupUtils;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class EatHomefra extends BaseFra {
    /**
     * Mirrors getUserVisibleHint() and is updated only in setUserVisibleHint.
     */
    protected boolean userVisible;
    /**
     * Created when the views are bound and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Cached root view: onCreateView builds a new one only while this is null, and onDestroyView
     * clears it so the next view creation rebuilds everything.
     */
    View rootView;
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout refreshLayout;

    /****    广告    ****/
    private PostRequestTask adRequest;
    /**
     * Replaced by each banner response and iterated by setupSlider, so it must be assigned before
     * setupSlider runs.
     */
    private List<AdInfo> adInfos;

    /****    商家列表    ****/
    @BindView(R.id.ll_business_tips)
    LinearLayout mLlBusinessTips;
    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.ll_tab_bottom)
    LinearLayout mLlTabBottom;
    @BindView(R.id.ll_tab_up_float)
    LinearLayout mLlTabUpFloat;
    @BindView(R.id.tv_more_business_tips)
    TextView tvMoreBusinessTips;
    @BindView(R.id.tv_more_business_tips_nearby)
    TextView mTvMoreBusinessTipsNearBy;
    @BindView(R.id.tv_no_more)
    TextView tvNoMore;
    @BindView(R.id.ll_recommend_to_you)
    LinearLayout mLlRecommendToYou;
    @BindView(R.id.rl_slider_content)
    RelativeLayout mRlSliderContent;
    @BindView(R.id.tv_location_fails_tips)
    TextView mTvLocationFailsTips;

    /**
     * Passed to the shop adapter at creation; showShops clears and appends to this same list
     * instead of assigning a new one, then notifies the adapter.
     */
    private List<EatShopListInfo> shopList;

    /**
     * Item source while goToStatus is not 1; showShops reinstalls it after a visit to city mode.
     */
    private EatShopListAdapterNew shopAdapter;

    /**
     * Its vertical scrolling is switched off so that the outer NestedScrollView scrolls the whole
     * page and the list lays out all of its rows.
     */
    private LinearLayoutManager linearLayoutManager;

    @BindView(R.id.lv_shops)
    RecyclerView lvShops;

    /**
     * Each new shop load cancels the one before it, so at most one of these is held.
     */
    private PostRequestTask shopListRequest;

    /****    城市    ****/
    private List<CityInfo> cityList;
    /**
     * Cancelled and replaced on every city page load, like the shop request.
     */
    private PostRequestTask categoryRequest;

    /**
     * Grid adapter used once a response sets goToStatus to 1; an item click reads cityList at the
     * clicked position.
     */
    private EatBusinessCityAdapter cityAdapter;

    /**
     * Three columns; swapped onto lvShops by showCities and back out again by showShops.
     */
    private GridLayoutManager gridLayoutManager;

    /****    定位    ****/
    private AMapLocation location;

    /****    排序    ****/
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.tv_conditions1)
    TextView mTvConditions1;
    @BindView(R.id.tv_conditions2)
    TextView mTvConditions2;
    @BindView(R.id.tv_conditions3)
    TextView mTvConditions3;
    /**
     * Cancelled and replaced each time loadConditions runs.
     */
    private PostRequestTask conditionsRequest;
    /**
     * Null until the searchInfo request returns status "0"; while null, loadShopList fetches
     * conditions instead of shops, updateConditionStyles does nothing, and the select methods
     * catch the resulting exception.
     */
    private HomeFilterInfo conditions;
    /**
     * One popup shared by all three tabs; each tap refills it with that tab's list and event code
     * before showing it.
     */
    private NearByHomeConditionsMenu conditionsMenu;
    /**
     * Created once inside updateConditionStyles and shared by all three tab views, like
     * unselectedDrawable.
     */
    private Drawable selectedDrawable;
    private Drawable unselectedDrawable;
    /**
     * Short horizontal pulse for the floating bar; the bottom-bar animator does the same with a
     * slight shrink.
     */
    private ObjectAnimator typeUpAnimator;
    private ObjectAnimator typeBottomAnimator;
    /**
     * Both stay 0 until the slider container's first layout, so before then any positive scroll
     * moves the tabs into the floating bar.
     */
    private int initialSliderHeight;
    /**
     * Scroll threshold for moving the tabs; it is only set on the first layout and does not follow
     * later changes, such as city mode hiding the slider.
     */
    private int sliderHeight;

    /****    广告    ****/
    @BindView(R.id.slider)
    SliderLayout slider;
    @BindView(R.id.custom_indicator)
    PagerIndicator customIndicator;

    /****    视图状态    0=普通、1=城市    ****/
    private boolean conditionsInFloat = false;// 导航菜单是否在浮动区域显示
    /**
     * Pages start at 1; a refresh resets it and a load-more increments it before the request is
     * sent.
     */
    private int shopPageNo = 1;
    /**
     * Same paging rule as shopPageNo, but for the city grid.
     */
    private int categoryPageNo = 1;
    /**
     * Empty means the location's city is sent; once a city is picked in the grid, this value
     * replaces it in every later shop request.
     */
    private String cityName = "";// 城市名称
    /**
     * These three hold the value strings of the chosen filter entries, and loadShopList sends each
     * one only when it is non-empty.
     */
    private String nearByDistance;// 距离查询范围
    private String foodSortId;// 类型
    private String orderBy;// 排序
    /**
     * Rewritten from every shop response; it is reset to 0 when extendParas cannot be read, and
     * the value 1 routes refresh and load-more to the city list.
     */
    private int goToStatus = 0;// 首页转跳状态

    /**
     * Stores the food type id under "eatFoodTypeId"; loadConditions reads it back to preselect the
     * matching food-sort entry.
     */
    public static EatHomefra getInstance(int foodTypeId) {
        Bundle arguments = new Bundle();
        EatHomefra instance = new EatHomefra();
        arguments.putInt("eatFoodTypeId", foodTypeId);
        instance.setArguments(arguments);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated, registered with EventBus and bound once per view creation.
        // onDestroyView releases it, so a recreated view is built and bound again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fra_eat_home, null);
            // Paired with the unregister in onDestroyView, so events reach onMainEventBus only
            // while a view exists.
            EventBus.getDefault().register(this);
            unbinder = ButterKnife.bind(this, rootView);

            initViews();
        }

        // A reused root view can still be attached to an earlier container, and adding a view that
        // already has a parent throws IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    /**
     * Wires the shop list, city adapter, refresh callbacks, popup, slider-height listener and
     * scroll animators, then starts the banner load and the first shop load; with conditions still
     * null, that first load fetches conditions.
     */
    private void initViews() {
        // 美食
        shopList = new ArrayList<>();
        shopAdapter = new EatShopListAdapterNew(getActivity(), shopList);
        // Anonymous subclass whose only change is blocking vertical scrolling.
        linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        lvShops.setHasFixedSize(true);
        lvShops.setNestedScrollingEnabled(false);
        // Adds a divider one pixel high in the light-gray colour between shop rows.
        lvShops.addItemDecoration(new DividerItemDecoration.DividerBuilder(getActivity())
                .sizeResId(R.dimen.dimen1px)
                .colorResId(R.color.colorF1F1F1)
                .build());
        lvShops.setLayoutManager(linearLayoutManager);

        // 城市
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        cityList = new ArrayList<>();
        cityAdapter = new EatBusinessCityAdapter(getActivity());
        // Choosing a city stores its name and refreshes page 1; the try catches a position that is
        // out of range for cityList.
        cityAdapter.setOnItemClickListener(new EatBusinessCityAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    CityInfo cityInfo = cityList.get(position);
                    cityName = cityInfo.getCityName();
                    reloadShops(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 上拉-下拉加载
        refreshLayout.setWaveShow(true);
        // Fully transparent colour, so the wave is switched on but cannot be seen.
        refreshLayout.setWaveColor(android.graphics.Color.parseColor("#00000000"));
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // In city mode a pull refreshes city page 1; otherwise it refreshes shop page 1.
                if (1 == goToStatus) {
                    loadCategories(true);
                } else {
                    reloadShops(true);
                }
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more follows the same split: the next city page or the next shop page.
                if (1 == goToStatus) {
                    loadCategories(false);
                } else {
                    reloadShops(false);
                }
            }
        });

        // 弹出菜单
        conditionsMenu = new NearByHomeConditionsMenu(getActivity());
        // Closing the popup by any route returns all three tabs to the unselected style.
        conditionsMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateConditionStyles(false, false, false);
            }
        });

        // 获取轮播初始高度
        initSliderHeightListener();

        // 动画
        initAnimators();

        loadAds();// 加载广告
        reloadShops(true);// 加载全部商家
    }

    /**
     * Both animators run for 300 ms and end at scale 1, so the bar returns to its normal width.
     */
    private void initAnimators() {
        typeUpAnimator = ObjectAnimator.ofFloat(mLlTabUpFloat,
                "scaleX", 1f, 1.015f, 1f);
        typeUpAnimator.setDuration(300);

        typeBottomAnimator = ObjectAnimator.ofFloat(mLlTabBottom,
                "scaleX", 1f, 0.985f, 1f);
        typeBottomAnimator.setDuration(300);

        // Moves the three tab views between the bottom bar and the floating bar; each view is
        // removed from one parent before it is added to the other, and re-adding them in the order
        // 1, 2, 3 keeps their order.
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Example: with a slider height of 400, scrollY 401 puts the tabs in the floating
                // bar and scrollY 400 puts them back at the bottom.
                if (scrollY > sliderHeight) {
                    // Checking both the parent and the flag keeps the views from being moved again
                    // on every scroll event after the switch.
                    if (mTvConditions1.getParent() != mLlTabUpFloat && !conditionsInFloat) {
                        mLlTabBottom.removeView(mTvConditions1);
                        mLlTabBottom.removeView(mTvConditions2);
                        mLlTabBottom.removeView(mTvConditions3);
                        mLlTabUpFloat.addView(mTvConditions1);
                        mLlTabUpFloat.addView(mTvConditions2);
                        mLlTabUpFloat.addView(mTvConditions3);

                        mLlTabUpFloat.setVisibility(View.VISIBLE);
                        conditionsInFloat = true;

                        typeUpAnimator.start();
                    }
                } else {
                    if (mTvConditions1.getParent() != mLlTabBottom && conditionsInFloat) {
                        mLlTabUpFloat.removeView(mTvConditions1);
                        mLlTabUpFloat.removeView(mTvConditions2);
                        mLlTabUpFloat.removeView(mTvConditions3);
                        mLlTabBottom.addView(mTvConditions1);
                        mLlTabBottom.addView(mTvConditions2);
                        mLlTabBottom.addView(mTvConditions3);

                        // The floating bar is hidden once it no longer holds the tabs.
                        mLlTabUpFloat.setVisibility(View.GONE);
                        conditionsInFloat = false;

                        typeBottomAnimator.start();
                    }
                }
            }
        });
    }

    // 获取轮播初始高度
    private void initSliderHeightListener() {
        // Reading the height before layout gives 0, so this waits for a layout pass.
        mRlSliderContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so only the first layout's height is stored.
                mRlSliderContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                initialSliderHeight = mRlSliderContent.getHeight();
                sliderHeight = initialSliderHeight;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Picks up any location the application obtained while this screen was in the background.
        location = BaseApplication.getInstance().location;
    }

    /**
     * Each tab marks itself as selected, closes any open popup, fills the popup with its own list
     * and event code and shows it below itself; while conditions is null nothing visible changes.
     */
    @OnClick({R.id.tv_conditions1, R.id.tv_conditions2, R.id.tv_conditions3, R.id.bt_business_join_in})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_conditions1:
                updateConditionStyles(true, false, false);
                if (null == conditionsMenu) {
                    conditionsMenu = new NearByHomeConditionsMenu(getActivity());
                } else {
                    conditionsMenu.dismiss();
                }
                if (conditions != null) {
                    // The same code comes back in the subscriber, which reads event.data as an
                    // index into the distance list; 2026 and 2027 do the same for the food-sort
                    // and sort lists.
                    conditionsMenu.setDatas(conditions.getDistanceList(), 2025);
                    showPopup(mTvConditions1);
                }
                break;
            case R.id.tv_conditions2:
                updateConditionStyles(false, true, false);
                if (null == conditionsMenu) {
                    conditionsMenu = new NearByHomeConditionsMenu(getActivity());
                } else {
                    conditionsMenu.dismiss();
                }
                if (conditions != null) {
                    conditionsMenu.setDatas(conditions.getFoodSortList(), 2026);
                    showPopup(mTvConditions2);
                }
                break;
            case R.id.tv_conditions3:
                updateConditionStyles(false, false, true);
                if (null == conditionsMenu) {
                    conditionsMenu = new NearByHomeConditionsMenu(getActivity());
                } else {
                    conditionsMenu.dismiss();
                }
                if (conditions != null) {
                    conditionsMenu.setDatas(conditions.getSortList(), 2027);
                    showPopup(mTvConditions3);
                }
                break;
            case R.id.bt_business_join_in:
                // Opens the web view screen, passing the page address in the "url" extra.
                Intent intent = new Intent(getActivity(), WebViewHomeAty.class);
                intent.putExtra("url", EatUrls.cateringIntroduction);
                getActivity().startActivity(intent);
                break;
        }
    }

    /**
     * Any failure while showing is printed and ignored; the tab then stays highlighted because no
     * dismiss callback resets it.
     */
    private void showPopup(View view) {
        try {
            PopupUtils.showAsDropDown(conditionsMenu, view, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread, so the handlers may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            case 985:
            case 987:// 重新定位
                // Both codes re-read the application's location and reload shop page 1 with it.
                location = BaseApplication.getInstance().location;
                reloadShops(true);
                break;
            case 2025:
                // Each selection event sets the matching filter from the Integer index in
                // event.data, clears the tab highlight and reloads page 1.
                int distanceIndex = (int) event.data;
                selectDistance(distanceIndex);
                updateConditionStyles(false, false, false);

                reloadShops(true);
                break;
            case 2026:
                int categoryIndex = (int) event.data;
                selectFoodSort(categoryIndex);
                updateConditionStyles(false, false, false);

                reloadShops(true);
                break;
            case 2027:
                int sortIndex = (int) event.data;
                selectSort(sortIndex);
                updateConditionStyles(false, false, false);

                reloadShops(true);
                break;
            // The filter popup: a food type (data is its id) or nearby (the first entries, nearest first).
            case 986:
                // All three filters go back to their first entries before the match, so if no food
                // sort matches, index 0 stays selected.
                applyConditionDefaults(0);
                for (int i = 0; conditions != null && i < conditions.getFoodSortList().size(); i++) {
                    // Matched as text: for example, data 12 selects the entry whose value is "12".
                    if (String.valueOf(event.data).equals(conditions.getFoodSortList().get(i).getValue())) selectFoodSort(i);
                }
                reloadShops(true);
                break;
            case 8012:
                // Posted by setupSlider 1200 ms after the slides are set up; it returns the page
                // to the top.
                scrollview.scrollTo(0, 0);
                break;
        }
    }

    /**
     * Adds one slide per ad, using a URL built as imageUrl + imgPath + the fixed suffix
     * "720x250q90.webp" with no separator between them, and a click listener for that ad; it then
     * sets a 4000 ms cycle and starts cycling.
     */
    private void setupSlider() {
        slider.setDuration(4000);
        for (AdInfo info : adInfos) {
            com.daimajia.slider.library.SliderTypes.DefaultSliderView sliderView = new com.daimajia.slider.library.SliderTypes.DefaultSliderView(getActivity());
            sliderView.error(R.mipmap.ic_img_loadding_long)
                    .image(AppConfig.imageUrl + info.getImgPath() + "720x250q90.webp")
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop);
            sliderView.setOnSliderClickListener(new SliderClickListener(getActivity(), info));
            slider.addSlider(sliderView);
        }
        slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());
        // Stepping back one slide is skipped when there are no ads.
        if (adInfos.size() > 0) {
            slider.movePrevPosition();
        }
        slider.startAutoCycle();
        // Delayed post handled by onMainEventBus, which scrolls the page to the top.
        slider.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new MessageEvent(8012));
            }
        }, 1200);
    }

    /**
     * @param isCities 是否是城市
     */
    private void setSliderVisible(boolean isCities) {
        if (isCities) {
            mRlSliderContent.setVisibility(View.GONE);
            mLlBusinessTips.setVisibility(View.VISIBLE);
            tvType.setVisibility(View.VISIBLE);
            lvShops.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        } else {
            mRlSliderContent.setVisibility(View.VISIBLE);
            mLlBusinessTips.setVisibility(View.GONE);
            tvType.setVisibility(View.GONE);
            lvShops.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorF1F1F1));
        }
    }

    /**
     * @param isCities 是否是城市
     */
    private void updateTypeTab(boolean isCities) {
        if (isCities) {
            tvType.setBackgroundResource(R.mipmap.c_title);
            tvMoreBusinessTips.setText(R.string.eat_shop_more_business_tips_city);
        } else {
            tvType.setBackgroundResource(R.mipmap.cshop__title);
            tvMoreBusinessTips.setText(R.string.eat_shop_more_business_tips);
        }
    }

    /**
     * 获取广告
     */
    private void loadAds() {
        if (adRequest != null) {
            adRequest.cancel(true);
            adRequest = null;
        }
        Map<String, Object> map = new HashMap<>();
        if (BaseApplication.getInstance().location != null) {
            map.put("cityName", BaseApplication.getInstance().location.getCity());
        }

        adRequest = RequestHelper.postFormData(getActivity(), EatUrls.NearbyShopUrls.eatShopBanner,
                map, new ResultCallback() {
                    @Override
                    public void onCallback(JsonResult result) {
                        // The data is serialised back to JSON text and parsed into a list of
                        // AdInfo.
                        adInfos = JSONArray.parseArray(JSON.toJSONString(result.getData()), AdInfo.class);
                        setupSlider();
                    }
                });
    }

    /**
     * 获取选择条件-显示弹框
     */
    private void loadConditions() {
        // On success the dialog is dismissed in the shop list callback, which this request leads
        // to. Otherwise it is dismissed here.
        loadingDialog.show();
        if (conditionsRequest != null) {
            conditionsRequest.cancel(true);
            conditionsRequest = null;
        }
        conditionsRequest = RequestHelper.postFormData(getActivity(), EatUrls.NearbyShopUrls.searchInfo,
                null, new ResultCallback() {
                    @Override
                    public void onCallback(JsonResult result) {
                        // Status "0" with data that can be parsed is the only path that leaves the
                        // dialog open.
                        if ("0".equals(result.getStatus())) {
                            conditions = JSON.parseObject(String.valueOf(JSON.toJSON(result.getData())), HomeFilterInfo.class);
                            if (null != conditions) {
                                // Resets all three filters to their first entries before the
                                // argument is applied.
                                applyConditionDefaults(0);
                                // 按照传入的类型查询
                                for (int i = 0; i < conditions.getFoodSortList().size(); i++) {
                                    // For example, an argument of 5 selects the entry whose value
                                    // is "5"; if several match the last one wins, and if none
                                    // match index 0 stays.
                                    int eatFoodTypeId = getArguments().getInt("eatFoodTypeId");
                                    if (("" + eatFoodTypeId).equals(conditions.getFoodSortList().get(i).getValue())) {
                                        selectFoodSort(i);
                                    }
                                }
                                // The first shop page is loaded 100 ms later with showDialog true,
                                // and its callback dismisses the dialog.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadShopList(true, true);
                                    }
                                }, 100);
                                return;
                            }
                        }
                        // Reached on a non-"0" status or when the data does not parse into
                        // conditions; the dialog and both refresh indicators are closed.
                        loadingDialog.dismiss();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishRefreshLoadMore();
                    }
                });
    }

    // 各条件选中同一项
    private void applyConditionDefaults(int index) {
        // Each select method catches its own exceptions, so an index that is out of range for one
        // list does not stop the others.
        selectSort(index);
        selectDistance(index);
        selectFoodSort(index);

        updateConditionStyles(false, false, false);
    }

    // 综合排序
    private void selectSort(int index) {
        try {
            // If conditions is null or the index is out of range, the exception is caught and the
            // earlier orderBy and label stay.
            orderBy = conditions.getSortList().get(index).getValue();
            mTvConditions3.setText(conditions.getSortList().get(index).getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 距离排序
    private void selectDistance(int index) {
        try {
            // The distance list drives the first tab, as the food-sort list drives the second and
            // the sort list the third.
            nearByDistance = conditions.getDistanceList().get(index).getValue();
            mTvConditions1.setText(conditions.getDistanceList().get(index).getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 类型
    private void selectFoodSort(int index) {
        try {
            // This value is sent as "foodSortId" in the next shop request.
            foodSortId = conditions.getFoodSortList().get(index).getValue();
            mTvConditions2.setText(conditions.getFoodSortList().get(index).getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until conditions are loaded; it first resets every tab to the routine colour
     * and the "off" icon, then marks only the tabs flagged true.
     */
    private void updateConditionStyles(boolean isSort1, boolean isSort2, boolean isSort3) {
        if (null != conditions) {
            mTvConditions1.setTextColor(getResources().getColor(R.color.colorRoutine));
            mTvConditions2.setTextColor(getResources().getColor(R.color.colorRoutine));
            mTvConditions3.setTextColor(getResources().getColor(R.color.colorRoutine));

            if (null == selectedDrawable) {
                selectedDrawable = getResources().getDrawable(R.mipmap.select_on);
                // setCompoundDrawables draws using the drawable's existing bounds, so the bounds
                // are set here once from the drawable's minimum size.
                selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(), selectedDrawable.getMinimumHeight());
            }
            if (null == unselectedDrawable) {
                unselectedDrawable = getResources().getDrawable(R.mipmap.select_off);
                unselectedDrawable.setBounds(0, 0, unselectedDrawable.getMinimumWidth(), unselectedDrawable.getMinimumHeight());
            }

            mTvConditions1.setCompoundDrawables(null, null, unselectedDrawable, null);
            mTvConditions2.setCompoundDrawables(null, null, unselectedDrawable, null);
            mTvConditions3.setCompoundDrawables(null, null, unselectedDrawable, null);

            if (isSort1) {
                mTvConditions1.setTextColor(getResources().getColor(R.color.colorAccent));
                mTvConditions1.setCompoundDrawables(null, null, selectedDrawable, null);
            }
            if (isSort2) {
                mTvConditions2.setTextColor(getResources().getColor(R.color.colorAccent));
                mTvConditions2.setCompoundDrawables(null, null, selectedDrawable, null);
            }
            if (isSort3) {
                mTvConditions3.setTextColor(getResources().getColor(R.color.colorAccent));
                mTvConditions3.setCompoundDrawables(null, null, selectedDrawable, null);
            }
        }
    }

    /**
     * Loads shops without showing the loading dialog.
     */
    private void reloadShops(boolean isRefresh) {
        loadShopList(isRefresh, false);
    }

    /**
     * While conditions is null, isRefresh and showDialog are not used: loadConditions runs
     * instead, and it later loads page 1 with the dialog shown.
     */
    private void loadShopList(final boolean isRefresh, boolean showDialog) {
        if (conditions == null) {
            loadConditions();
        } else {
            // A refresh hides the "no more" tip, resets to page 1 and scrolls to the top; the old
            // rows stay until the response clears them.
            if (isRefresh) {
                tvNoMore.setVisibility(View.GONE);
                shopPageNo = 1;
                scrollview.smoothScrollTo(0, 0);
                switch (goToStatus) {
                    case 0:
                    case 2:
                        shopAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                    case 4:
                        shopAdapter.notifyDataSetChanged();
                        break;
                }
            } else {
                shopPageNo++;
            }
            // A newer request cancels any one still running.
            if (shopListRequest != null) {
                shopListRequest.cancel(true);
                shopListRequest = null;
            }
            Map<String, Object> map = new HashMap<>();
            if (location == null) {
                // When no location has been set yet, the application's default location is used.
                location = BaseApplication.getInstance().getDefaultAmapLocation();
            }
            if (location != null) {
                map.put("longitude", location.getLongitude());
                map.put("latitude", location.getLatitude());
                map.put("cityName", location.getCity());
            }

            // 根据城市名称去做搜索-更新
            if (!TextUtils.isEmpty(cityName)) {
                // Overwrites the location's "cityName" key, so for example location city A and a
                // chosen city B send B.
                map.put("cityName", cityName);
            }

            if (!TextUtils.isEmpty(nearByDistance)) {
                map.put("nearByDistance", nearByDistance);
            }
            if (!TextUtils.isEmpty(foodSortId)) {
                map.put("foodSortId", foodSortId);
            }
            if (!TextUtils.isEmpty(orderBy)) {
                map.put("orderBy", orderBy);
            }

            map.put("pageNo", shopPageNo);
            // Twenty rows are asked for per page, while the end-of-list check below uses 10.
            map.put("pageSize", 20);

            if (showDialog) {
                loadingDialog.show();
            }

            shopListRequest = RequestHelper.postFormData(getActivity(), EatUrls.NearbyShopUrls.eatIndex,
                    map, new ResultCallback() {
                        @Override
                        public void onCallback(JsonResult result) {
                            // The dialog and both refresh indicators are closed on every response,
                            // before the status or data is checked.
                            loadingDialog.dismiss();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishRefreshLoadMore();

                            // All view updates from the response are posted to the main thread.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        PageResult<EatShopListInfo> pageResult = JSON.parseObject(
                                                JSON.toJSONString(result.getData()),
                                                new TypeReference<PageResult<EatShopListInfo>>() {
                                                });

                                        // 当前界面状态：1=切换为城市，其余显示商家列表
                                        boolean isRecommend = false;
                                        String noDataMessage = "";
                                        try {
                                            // extendParas is read through org.json from the
                                            // re-serialised data; a missing key or a key of the
                                            // wrong type throws, and the catch falls back to
                                            // status 0, no recommendation and an empty message.
                                            JSONObject jo = new JSONObject(JSON.toJSONString(result.getData()));
                                            goToStatus = jo.getJSONObject("extendParas").getInt("goToStatus");
                                            isRecommend = jo.getJSONObject("extendParas").getBoolean("isRecommend");
                                            noDataMessage = jo.getJSONObject("extendParas").getString("noDataMes");
                                        } catch (Exception e) {
                                            goToStatus = 0;
                                            isRecommend = false;
                                            noDataMessage = "";
                                            e.printStackTrace();
                                        } finally {
                                            // Runs in finally, so the dispatch happens even when
                                            // extendParas could not be read; values outside 0 to 4
                                            // change nothing here.
                                            switch (goToStatus) {
                                                case 0:
                                                case 2:
                                                case 3:
                                                case 4:
                                                    // When the server marks the result as a
                                                    // recommendation, its message is shown above the
                                                    // "recommend to you" header.
                                                    if (isRecommend) {
                                                        mTvMoreBusinessTipsNearBy.setVisibility(View.VISIBLE);
                                                        mLlRecommendToYou.setVisibility(View.VISIBLE);
                                                        mTvMoreBusinessTipsNearBy.setText(noDataMessage);
                                                    } else {
                                                        mTvMoreBusinessTipsNearBy.setVisibility(View.GONE);
                                                        mLlRecommendToYou.setVisibility(View.GONE);
                                                    }
                                                    showShops(isRefresh, pageResult.getList());
                                                    break;
                                                case 1:
                                                    // 城市
                                                    switchToCityMode();
                                                    break;
                                            }
                                        }

                                        // Load-more turns off on the last page or when a page has
                                        // fewer than 10 rows: for example, 20 rows that are not
                                        // the last page keep it on, while 7 rows turn it off.
                                        if (pageResult.isLastPage() || pageResult.getList().size() < 10) {
                                            refreshLayout.setLoadMore(false);
                                            tvNoMore.setVisibility(View.VISIBLE);
                                        } else {
                                            refreshLayout.setLoadMore(true);
                                        }

                                        // An empty first page does not show the "no more" tip.
                                        if (isRefresh && (null == pageResult.getList() || pageResult.getList().isEmpty())) {
                                            tvNoMore.setVisibility(View.GONE);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    });
        }
    }

    private void switchToCityMode() {
        updateTypeTab(true);
        setSliderVisible(true);

        // Shows city page 1; from here refresh and load-more page cities until a shop response
        // sets another status.
        loadCategories(true);
    }

    /**
     * Installs the linear manager and the shop adapter on every call, because city mode may have
     * swapped in the grid; a refresh clears the rows before the new page is appended.
     */
    private void showShops(boolean isRefresh, List<EatShopListInfo> pages) {
        setSliderVisible(false);

        lvShops.setLayoutManager(linearLayoutManager);
        lvShops.setAdapter(shopAdapter);
        if (isRefresh) shopList.clear();
        shopList.addAll(pages);
        shopAdapter.notifyDataSetChanged();
    }

    /**
     * 选择城市
     */
    private void loadCategories(boolean isRefresh) {
        // Paged like shops, but only pageNo is sent.
        if (isRefresh) {
            categoryPageNo = 1;
        } else {
            categoryPageNo++;
        }
        if (categoryRequest != null) {
            categoryRequest.cancel(true);
            categoryRequest = null;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", categoryPageNo);

        categoryRequest = RequestHelper.postFormData(getActivity(), EatUrls.NearbyShopUrls.hasCateringShopCity,
                params, new ResultCallback() {
                    @Override
                    public void onCallback(JsonResult result) {
                        // Like the other callbacks, this one closes both indicators and parses the
                        // data without checking status.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishRefreshLoadMore();

                        PageResult<CityInfo> pageResult = JSON.parseObject(
                                JSON.toJSONString(result.getData()),
                                new TypeReference<PageResult<CityInfo>>() {
                                });
                        showCities(isRefresh, pageResult);
                    }
                });
    }

    private void showCities(boolean isRefresh, PageResult<CityInfo> pageResult) {
        if (isRefresh && cityList != null) {
            // Cleared only on a refresh; a load-more appends the next page to the same list.
            cityList.clear();
        }
        cityList.addAll(pageResult.getList());

        // Hands the whole list to the adapter and puts the grid layout and the city adapter on the
        // shared RecyclerView.
        cityAdapter.setList(cityList);
        lvShops.setLayoutManager(gridLayoutManager);
        lvShops.setAdapter(cityAdapter);

        // Same end-of-list rule as for shops, but the "no more" tip is left unchanged.
        if (pageResult.isLastPage() || pageResult.getList().size() < 10) {
            refreshLayout.setLoadMore(false);
        } else {
            refreshLayout.setLoadMore(true);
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

        if (slider != null)
            slider.stopAutoCycle();

        if (null != typeUpAnimator) {
            typeUpAnimator.cancel();
            typeUpAnimator = null;
        }
        if (null != typeBottomAnimator) {
            typeBottomAnimator.cancel();
            typeBottomAnimator = null;
        }

        if (adRequest != null) {
            adRequest.cancel(true);
            adRequest = null;
        }
        if (shopListRequest != null) {
            shopListRequest.cancel(true);
            shopListRequest = null;
        }
        if (categoryRequest != null) {
            categoryRequest.cancel(true);
            categoryRequest = null;
        }
        if (conditionsRequest != null) {
            conditionsRequest.cancel(true);
            conditionsRequest = null;
        }
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        rootView = null;
    }
}
