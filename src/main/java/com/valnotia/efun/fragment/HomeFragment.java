/*
 * Home screen fragment that requests the home-page data and a special-offer carousel from the
 * server. It fills the banner slider, grids, horizontal product lists, section backgrounds and
 * middle ads from them. The root view is inflated once and kept, while every onCreateView rebinds
 * the annotated fields and onDestroyView unbinds them. Both requests run on first creation and on
 * pull-to-refresh; the home callback stores the parsed payload in homeData, and bindHomeData
 * redraws every section from that field. Main-thread EventBus events reopen ads after login or
 * phone binding, show the share and tips popups, or redraw from the cached data.
 */
package com.valnotia.efun.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.activity.home.HomeMainMenu;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.activity.login.PhoneBindingFristAty;
import com.valnotia.efun.activity.message.MessageAty;
import com.valnotia.efun.activity.search.SearchActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.Member;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.fragment.home.AdInfo;
import com.valnotia.efun.fragment.home.EfunProduct;
import com.valnotia.efun.fragment.home.HomeChargeAdapter;
import com.valnotia.efun.fragment.home.HomeCheapGoodsAdapter;
import com.valnotia.efun.fragment.home.HomeDataInfo;
import com.valnotia.efun.fragment.home.HomeEatClassificationAdapter;
import com.valnotia.efun.fragment.home.HomeEatShopAdapter;
import com.valnotia.efun.fragment.home.HomeMenuAdapter;
import com.valnotia.efun.fragment.home.HomeMiddleAdAdapter;
import com.valnotia.efun.fragment.home.HomeSpecialInfo;
import com.valnotia.efun.fragment.home.HomeSpecialPagerAdapter;
import com.valnotia.efun.fragment.home.MiddleADInfo;
import com.valnotia.efun.fragment.home.SliderClickListener;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.share.SharePopupWindow;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.ListViewHeightUtils;
import com.valnotia.efun.utils.itemdecoration.DividerItemDecoration2;
import com.valnotia.efun.views.AbsoluteGridViewH;
import com.valnotia.efun.views.BadgeView;
import com.valnotia.efun.views.observableScrollView.ObservableScrollView;
import com.valnotia.efun.views.ScrollViewListener2;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BaseFra {

    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    /**
     * Prefix for banner image URLs, read from AppConfig when the fragment is constructed.
     */
    String imageBaseUrl = AppConfig.imageUrl;
    @BindView(R.id.fram_home)
    RelativeLayout framHome;
    @BindView(R.id.iv_special)
    ImageView ivSpecial;
    @BindView(R.id.slider)
    SliderLayout slider;
    @BindView(R.id.listview_middle_ad)
    ListView listviewMiddleAd;
    @BindView(R.id.iv_ca_index)
    ImageView ivCaIndex;
    @BindView(R.id.gv_menu_container)
    AbsoluteGridViewH mGvMenuContainer;
    @BindView(R.id.home_img)
    ImageView homeImg;
    @BindView(R.id.home_img_badge)
    ImageView mHomeImgBadge;
    @BindView(R.id.home_top)
    RelativeLayout homeTop;
    @BindView(R.id.sv_home_main)
    ObservableScrollView svHomeMain;
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.gv_food_classification)
    AbsoluteGridViewH mGvFoodClassification;
    @BindView(R.id.rv_eat_shop)
    RecyclerView mRvEatShop;
    @BindView(R.id.ll_home_scan)
    ImageView llHomeScan;
    @BindView(R.id.gv_phone_charge)
    AbsoluteGridViewH mGvPhoneCharge;
    @BindView(R.id.rv_cheap_goods)
    RecyclerView mRvCheapGoods;
    @BindView(R.id.rv_cheap_goods2)
    RecyclerView mRvCheapGoods2;
    @BindView(R.id.img_home_efun_tips_close)
    ImageView imgHomeEfunTipsClose;
    @BindView(R.id.ll_food_classification)
    RelativeLayout mLlFoodClassification;
    @BindView(R.id.ll_phone_charge)
    RelativeLayout mLlPhoneCharge;
    @BindView(R.id.ll_cheap_goods)
    RelativeLayout mLlCheapGoods;
    @BindView(R.id.ll_cheap_goods2)
    RelativeLayout mLlCheapGoods2;
    @BindView(R.id.lin_home_efun_tips)
    LinearLayout linHomeEfunTips;
    @BindView(R.id.img_home_efun_tips)
    ImageView imgHomeEfunTips;
    @BindView(R.id.iv_food_classification_down)
    ImageView mIvFoodClassificationDown;
    @BindView(R.id.iv_food_classification_up)
    ImageView mIvFoodClassificationUp;
    @BindView(R.id.lin_container)
    LinearLayout mLinContainer;
    @BindView(R.id.iv_phone_charge)
    ImageView mIvPhoneCharge;
    @BindView(R.id.iv_cheap_goods)
    ImageView mIvCheapGoods;
    @BindView(R.id.iv_cheap_goods2)
    ImageView mIvCheapGoods2;
    @BindView(R.id.ultra_viewpager)
    UltraViewPager ultraViewPager;
    @BindView(R.id.rl_special)
    RelativeLayout rlSpecial;
    /**
     * Last parsed home payload. It stays null until the first home request returns, so
     * bindHomeData draws nothing and the ca-index click fails quietly before then.
     */
    private HomeDataInfo homeData;
    /**
     * Ad reopened after the login or phone-binding round trip; the only place it is assigned is
     * event 315.
     */
    private AdInfo topAd;
    /**
     * Created on the first share event and reused after that, so its dismiss listener is attached
     * only once.
     */
    private SharePopupWindow sharePopup;
    private BadgeView badge;
    private boolean eatShopEmpty = false;
    /**
     * Built lazily on the first scan-button click and reused.
     */
    private HomeMainMenu mainMenu;

    /**
     * Cached across view recreation, so inflation, EventBus registration and the first two
     * requests run once per fragment instance; binding runs on every view creation.
     */
    View rootView;
    /**
     * Carousel items from the last special request; null or empty hides the carousel section.
     */
    private List<HomeSpecialInfo> specialList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // First creation for this instance: the steps in this branch must not repeat for a reused
        // rootView.
        if (rootView == null) {
            // Inflated with a null parent, so it is not attached here; the caller adds the
            // returned view to its container.
            rootView = inflater.inflate(R.layout.fragment_home, null);
            // Registered only in this branch because EventBus rejects registering the same
            // subscriber twice, which a reused rootView would otherwise cause.
            EventBus.getDefault().register(this);
            // Binding must come before initViews and setListeners, because both read the bound
            // fields.
            unbinder = ButterKnife.bind(this, rootView);
            initViews();
            setListeners();
            loadBanners();
            loadSpecials();
        } else {
            // The previous onDestroyView nulled every bound field, so a reused rootView still
            // needs binding again before anything touches those fields.
            unbinder = ButterKnife.bind(this, rootView);
        }

        // A kept rootView can still be attached to the container of the previous view; adding a
        // view that already has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    /**
     * Holds the binding from the latest onCreateView; onDestroyView releases it, and each
     * bind/unbind pair must stay balanced because a second unbind throws.
     */
    Unbinder unbinder;

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Dispatches app events by numeric code on the main thread; codes not listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent messageEvent) {
        switch (messageEvent.code) {
            // 313 and 314 are the values onAdClick hands to the login and phone-binding screens as
            // their success events; either one retries the stored topAd, which must already be
            // set.
            case 313:
            case 314:
                onAdClick(topAd);
                break;
            case 315:
                // If the event data is not an AdInfo the cast throws before the assignment, so
                // topAd keeps its old value and no ad opens.
                try {
                    topAd = (AdInfo) messageEvent.data;
                    onAdClick(topAd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 316:
                // The dismiss listener restores full window brightness, undoing the 0.7 dim
                // applied after showing.
                if (sharePopup == null) {
                    sharePopup = new SharePopupWindow(getActivity(), getString(R.string.str_share_msg), getString(R.string.str_share_url), getString(R.string.str_share_name), null, null);
                    sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            CommonUtils.backgroundAlpha(getActivity(), 1.0f);

                        }
                    });
                }
                // Anchored to the activity's fram_home view at the bottom edge with no offset.
                sharePopup.showAtLocation((View) getActivity().findViewById(R.id.fram_home),
                        Gravity.BOTTOM, 0, 0);
                CommonUtils.backgroundAlpha(getActivity(), 0.7f);
                break;
            case 1027:
                showTipsPopup();
                break;
            // Redraws from the cached homeData without a new request; does nothing if no payload
            // has arrived yet.
            case 1000:
                bindHomeData();
                break;
        }
    }

    /**
     * Requires the fields to be bound; runs once per fragment instance, from the first
     * onCreateView.
     */
    void initViews() {
        //设置按钮透明度
        homeImg.getBackground().setAlpha(102);
        llHomeScan.getBackground().setAlpha(102);

        //初始化
        badge = new BadgeView(getActivity(), mHomeImgBadge);

        slider.setFocusable(true);
        slider.setFocusableInTouchMode(true);
        // Makes the slider focusable and gives it focus when the view is first set up.
        slider.requestFocus();

        // Transparent dividers act as plain gaps: 15px between shop cards, 5px in both product
        // rows, all three scrolling horizontally.
        mRvEatShop.addItemDecoration(new DividerItemDecoration2.ItemDecorationBuilder(getActivity()).sizeResId(R.dimen.dimen15px).colorResId(R.color.transparent).build());
        mRvEatShop.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        mRvCheapGoods2.addItemDecoration(new DividerItemDecoration2.ItemDecorationBuilder(getActivity()).sizeResId(R.dimen.dimen5px).colorResId(R.color.transparent).build());
        mRvCheapGoods2.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRvCheapGoods.addItemDecoration(new DividerItemDecoration2.ItemDecorationBuilder(getActivity()).sizeResId(R.dimen.dimen5px).colorResId(R.color.transparent).build());
        mRvCheapGoods.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    }


    /**
     * Runs once per fragment instance, like initViews, so listeners are attached only once to the
     * kept views.
     */
    protected void setListeners() {
        //监听滑动
        svHomeMain.setScrollViewListener(new ScrollViewListener2() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                updateTopBarAlpha(y);
            }
        });

        // Only pull-to-refresh is used; load-more is switched off and the wave colour is fully
        // transparent ARGB.
        refreshLayout.setLoadMore(false);
        refreshLayout.setWaveShow(true);
        refreshLayout.setWaveColor(Color.parseColor("#00000000"));
        // Refresh reruns both requests; each callback calls finishRefresh, so the first response
        // to arrive ends the spinner.
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout refreshLayout) {
                loadBanners();
                loadSpecials();
            }
        });
    }


    /**
     * Asks for up to 12 banners, 6 food categories and 4 recharge items, plus location when the
     * app has a GPS fix.
     */
    private void loadBanners() {

        Map<String, Object> params = new HashMap<>();
        params.put("bannerCount", 12);
        params.put("eatSortCount", 6);
        params.put("rechargeCount", 4);
        // A failure while reading the location is printed and skipped, so the request still goes
        // out without coordinates.
        try {
            if (BaseApplication.getInstance().gpsLocation != null) {
                params.put("longitude", BaseApplication.getInstance().gpsLocation.getLongitude());
                params.put("latitude", BaseApplication.getInstance().gpsLocation.getLatitude());
                params.put("cityName", BaseApplication.getInstance().gpsLocation.getCity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestHelper.postFormData(getActivity(), ApiUrls.ConsignUrls.indexNewUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // Ends the refresh before parsing, so the spinner stops even when parsing or
                // binding throws.
                refreshLayout.finishRefresh();
                // The result data is serialised back to JSON text and parsed again to turn the
                // generic response object into a typed HomeDataInfo.
                homeData = JSON.parseObject(JSON.toJSONString(result.getData()), HomeDataInfo.class);
                bindHomeData();
            }
        });
    }

    /**
     * Same location handling as loadBanners but sends only coordinates, without the city name or
     * counts.
     */
    private void loadSpecials() {
        Map<String, Object> params = new HashMap<>();
        try {
            if (BaseApplication.getInstance().gpsLocation != null) {
                params.put("longitude", BaseApplication.getInstance().gpsLocation.getLongitude());
                params.put("latitude", BaseApplication.getInstance().gpsLocation.getLatitude());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestHelper.postFormData(getActivity(), ApiUrls.ConsignUrls.productSpecialCarouselUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                refreshLayout.finishRefresh();
                specialList = JSON.parseArray(JSON.toJSONString(result.getData()), HomeSpecialInfo.class);
                HomeSpecialPagerAdapter homeSpecialPagerAdapter = new HomeSpecialPagerAdapter(getActivity(), specialList);
                // Example: three items enable an infinite loop that auto-scrolls every 2000 ms at
                // 0.78 page width, so neighbouring pages show at the edges; one item fills the
                // full width and does not loop; zero hides the section.
                if (specialList == null || specialList.size() == 0) {
                    rlSpecial.setVisibility(View.GONE);
                } else {
                    rlSpecial.setVisibility(View.VISIBLE);
                    if (specialList.size() > 1) {
                        ultraViewPager.setInfiniteLoop(true);
                        ultraViewPager.setAutoScroll(2000);
                        ultraViewPager.setMultiScreen(0.78f);
                        ultraViewPager.setItemRatio(1f);
                        ultraViewPager.setRatio(2f);
                    } else {
                        ultraViewPager.setMultiScreen(1);
                        ultraViewPager.setInfiniteLoop(false);
                    }
                }
                // The adapter is replaced on every response, including an empty one, so stale
                // pages never remain.
                ultraViewPager.setAdapter(homeSpecialPagerAdapter);
            }
        });
    }

    /**
     * The null check skips everything before the first response. Each section setter replaces its
     * adapter or images, so repeated calls redraw rather than append.
     */
    private void bindHomeData() {
        if (homeData != null) {
            setBanners(homeData.getBannerList());
            setTopMenu(homeData.getTopMenuList());
            setFoodClassification(homeData.getEfunEatList());
            setEatShops(homeData.getEfunEatShopList());
            setPhoneCharge(homeData.getEfunRechargeList());
            setSurpriseProducts(homeData.getSurpriseProList());
            setCheapProducts(homeData.getCheapProList());
            bindEatBackgrounds(homeData.getBackgroundImgList());
            bindMiddleAd(homeData.getMiddleAD());
            setMiddleAds(homeData.getMiddleADList());
            bindAdSection(homeData.getCaIndex());
        }
    }

    private void bindAdSection(HomeDataInfo.CaIndex caIndex) {
    }

    /**
     * A null list leaves the current slides in place. Otherwise cycling stops, all slides are
     * removed and rebuilt, and cycling restarts with a 4400 ms duration.
     */
    private void setBanners(List<AdInfo> topAds) {
        if (topAds != null) {
            slider.stopAutoCycle();
            slider.removeAllSliders();
            for (int i = 0; i < topAds.size(); i++) {
                AdInfo adInfo = topAds.get(i);
                // Tags each ad for tracking: a fixed module label, the 0-based slide index as its
                // seat, and name and wap URL joined as content.
                adInfo.setModelType("首页banner");
                adInfo.setModelDetailSeat(i);
                adInfo.setModelContent(adInfo.getAdName() + adInfo.getWapurl());
                // The image URL is the base URL, the ad's image path and a fixed suffix, joined
                // with no separator.
                String img = imageBaseUrl + adInfo.getImgPath() + "720x477q70.webp";
                com.daimajia.slider.library.SliderTypes.DefaultSliderView sliderView = new com.daimajia.slider.library.SliderTypes.DefaultSliderView(getActivity());
                sliderView.image(img).setScaleType(BaseSliderView.ScaleType.CenterCrop);
                sliderView.setOnSliderClickListener(new SliderClickListener(getActivity(), adInfo));
                slider.addSlider(sliderView);
            }
            slider.setDuration(4400);
            slider.startAutoCycle();
        }
    }

    private void bindMiddleAd(MiddleADInfo middleADInfo) {
    }

    /**
     * A new adapter is set on each bind; the height helper runs after it so it measures the new
     * rows.
     */
    private void setMiddleAds(List<MiddleADInfo> middleAds) {
        listviewMiddleAd.setAdapter(new HomeMiddleAdAdapter(getActivity(), middleAds));
        ListViewHeightUtils.setListViewHeightBasedOnChildren(listviewMiddleAd);
    }

    private void setTopMenu(List<AdInfo> topMenuList) {
        mGvMenuContainer.setAdapter(new HomeMenuAdapter(getActivity(), topMenuList));
    }

    /**
     * Example: a logged-out user goes to login carrying event 313. A logged-in temporary member
     * (isTemporary 1) goes to phone binding carrying 314. Anyone else gets the web view, where
     * typeInfo wins over wapurl, both empty does nothing, and a path not starting with "http" gets
     * AppConfig.serverUrl prepended.
     */
    private void onAdClick(AdInfo adInfo) {

        if (CommonUtils.isLogin()) {
            Member member = (Member) BaseApplication.getInstance().dataMap.get("member");
            // If no member object is cached, the user is treated as permanent and goes straight to
            // the web view.
            if (member != null && 1 == member.getUser().getIsTemporary()) {
                Intent intent = new Intent(getActivity(), PhoneBindingFristAty.class);
                intent.putExtra("isNeedShowSafeTips", true);
                intent.putExtra("whenBingingSuccessEvent", 314);
                getActivity().startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), WebViewHomeAty.class);
                String url = adInfo.getTypeInfo();
                if (TextUtils.isEmpty(url))
                    url = adInfo.getWapurl();
                if (TextUtils.isEmpty(url))
                    return;
                if (!url.startsWith("http"))
                    url = AppConfig.serverUrl + url;
                intent.putExtra("url", url);
                getActivity().startActivity(intent);
            }
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("loginSuccessEvent", 313);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Fades the top bar in as the page scrolls and hides the button backgrounds once the page
     * leaves the top.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void updateTopBarAlpha(int scrollY) {
        int y;
        // A negative offset is clamped to 0 so the alpha cannot go below zero.
        if (scrollY < 0) {
            y = 0;
        } else {
            y = scrollY;
        }
        // Resets the bar to the main colour before changing its alpha.
        homeTop.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorMain));
        // Example: with a 400 px bar height, y = 200 gives 0.5 and alpha 127. Once y passes the
        // height the ratio exceeds 1, so no alpha is set by this call.
        float alpha = y / (float) getTopBarHeight();
        if (alpha <= 1.0F) {
            homeTop.getBackground().setAlpha((int) (alpha * 255.0F));
        }

        // Within the first 10 px the buttons keep their 40% backgrounds; any further scroll makes
        // them fully transparent.
        if (y < 10) {
            homeImg.getBackground().setAlpha(102);
            llHomeScan.getBackground().setAlpha(102);
        } else {
            homeImg.getBackground().setAlpha(0);
            llHomeScan.getBackground().setAlpha(0);
        }
    }


    /**
     * Pixel size of the dimen477px resource, truncated to an int; used as the scroll distance over
     * which the bar fades in.
     */
    private int getTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.dimen477px);
    }

    /**
     * Null leaves the current images and listeners unchanged. Each of the five images combines the
     * server path with a fixed suffix and is paired with a local mipmap resource.
     */
    private void bindEatBackgrounds(final HomeDataInfo.BackgroundImg background) {
        if (background != null) {
            ImageLoader.showImgBigFix(getActivity(), AppConfig.imageUrl + background.getEfunEatBgUp() + "720x150q90.webp", mIvFoodClassificationUp, R.mipmap.in_chi_up);
            ImageLoader.showImgBigFix(getActivity(), AppConfig.imageUrl + background.getEfunEatBgDown() + "720x505q90.webp", mIvFoodClassificationDown, R.mipmap.in_chi_bg);
            ImageLoader.showImgBigFix(getActivity(), AppConfig.imageUrl + background.getEfunRechargeBg() + "720x464q90.webp", mIvPhoneCharge, R.mipmap.in_chong_bg);
            ImageLoader.showImgBigFix(getActivity(), AppConfig.imageUrl + background.getSurpriseProBg() + "720x464q90.webp", mIvCheapGoods, R.mipmap.in_gou_bg);
            ImageLoader.showImgBigFix(getActivity(), AppConfig.imageUrl + background.getCheapProBg() + "720x464q90.webp", mIvCheapGoods2, R.mipmap.in_goutwo_bg);
            // Each listener captures this payload's background, so taps use the URLs from the
            // latest bind; an empty URL makes the tap do nothing.
            mIvFoodClassificationUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(background.getEfunEatBgUpUrl())) {
                        Intent intent1 = new Intent(getActivity(), WebViewHomeAty.class);
                        intent1.putExtra("url", background.getEfunEatBgUpUrl());
                        startActivity(intent1);
                    }
                }
            });

            mIvFoodClassificationDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(background.getEfunEatBgDownUrl())) {
                        Intent intent1 = new Intent(getActivity(), WebViewHomeAty.class);
                        intent1.putExtra("url", background.getEfunEatBgDownUrl());
                        startActivity(intent1);
                    }
                }
            });
            mIvPhoneCharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(background.getEfunRechargeBgUrl())) {
                        Intent intent1 = new Intent(getActivity(), WebViewHomeAty.class);
                        intent1.putExtra("url", background.getEfunRechargeBgUrl());
                        startActivity(intent1);
                    }
                }
            });
            mIvCheapGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(background.getSurpriseProBgUrl())) {
                        Intent intent1 = new Intent(getActivity(), WebViewHomeAty.class);
                        intent1.putExtra("url", background.getSurpriseProBgUrl());
                        startActivity(intent1);
                    }
                }
            });
            mIvCheapGoods2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(background.getCheapProBgUrl())) {
                        Intent intent1 = new Intent(getActivity(), WebViewHomeAty.class);
                        intent1.putExtra("url", background.getCheapProBgUrl());
                        startActivity(intent1);
                    }
                }
            });
        }
    }

    /**
     * Replaces the food grid adapter on every bind, even for a null or empty list.
     */
    private void setFoodClassification(List<AdInfo> foodClassifications) {
        mGvFoodClassification.setAdapter(new HomeEatClassificationAdapter(getActivity(), foodClassifications));
    }

    /**
     * Sets eatShopEmpty for a null or empty list, then sets a new adapter either way.
     */
    private void setEatShops(List<AdInfo> eatShops) {
        if (eatShops == null || eatShops.size() == 0) {
            eatShopEmpty = true;
        } else {
            eatShopEmpty = false;
        }
        mRvEatShop.setAdapter(new HomeEatShopAdapter(getActivity(), eatShops));
    }

    private void setPhoneCharge(List<AdInfo> phoneCharges) {
        mGvPhoneCharge.setAdapter(new HomeChargeAdapter(getActivity(), phoneCharges));
    }

    /**
     * Expects a non-null list: it is iterated with no null check. Seats are 1-based, so the third
     * product gets seat 3, unlike the 0-based banner seats.
     */
    private void setSurpriseProducts(List<EfunProduct> surpriseProducts) {
        for (int i = 0; i < surpriseProducts.size(); i++) {
            EfunProduct adInfo = surpriseProducts.get(i);
            adInfo.setModelType("首页一折购(模块1)");
            adInfo.setModelDetailSeat(i + 1);
            adInfo.setModelContent(adInfo.getProName());
        }
        mRvCheapGoods.setAdapter(new HomeCheapGoodsAdapter(getActivity(), surpriseProducts));
    }

    /**
     * Same tagging as setSurpriseProducts under the module 2 label, feeding the second horizontal
     * product row.
     */
    private void setCheapProducts(List<EfunProduct> cheapProducts) {
        for (int i = 0; i < cheapProducts.size(); i++) {
            EfunProduct adInfo = cheapProducts.get(i);
            adInfo.setModelType("首页一折购(模块2)");
            adInfo.setModelDetailSeat(i + 1);
            adInfo.setModelContent(adInfo.getProName());
        }
        mRvCheapGoods2.setAdapter(new HomeCheapGoodsAdapter(getActivity(), cheapProducts));
    }

    /**
     * 展示信息
     */
    private void showTipsPopup() {
        // A new popup is built on every call, centred over rootView; the window dims to 0.6 and
        // the dismiss listener restores 1.0.
        EfunTipsPopup efunTipsPopup = new EfunTipsPopup(getActivity());
        efunTipsPopup.showAtLocation(rootView,
                Gravity.CENTER, 0, 0);
        CommonUtils.backgroundAlpha(getActivity(), 0.6f);
        efunTipsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.backgroundAlpha(getActivity(), 1.0f);
            }
        });
    }


    /**
     * Only the field bindings are released here; rootView, homeData and the EventBus registration
     * remain for the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Handles taps on the top bar buttons and the tips strip.
     */
    @OnClick({R.id.home_img, R.id.ll_home_search, R.id.iv_ca_index, R.id.ll_home_scan, R.id.img_home_efun_tips_close, R.id.img_home_efun_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_img:
                // The message screen opens only when checkLogin approves.
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), MessageAty.class));
                }
                break;
            case R.id.ll_home_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.iv_ca_index:
                // homeData or its caIndex can still be null before the first response; the
                // exception is printed and nothing opens.
                try {
                    Intent intent = new Intent(getActivity(), WebViewHomeAty.class);
                    intent.putExtra("url", homeData.getCaIndex().getUrl());
                    intent.putExtra("isShowRefresh", true);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_home_scan:
                if (mainMenu == null) {
                    mainMenu = new HomeMainMenu(getContext());
                }
                // The menu drops down below the scan button.
                mainMenu.showAsDropDown(llHomeScan);
                break;
            case R.id.img_home_efun_tips_close:
                // Hides the tips strip for this view only; nothing stores that choice.
                linHomeEfunTips.setVisibility(View.GONE);
                break;
            case R.id.img_home_efun_tips:
                showTipsPopup();
                break;
        }
    }

    /**
     * View holder whose img and tv fields are filled by HomeFragment$HomeMenuView_ViewBinding.
     */
    class HomeMenuView {

        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv)
        TextView tv;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
