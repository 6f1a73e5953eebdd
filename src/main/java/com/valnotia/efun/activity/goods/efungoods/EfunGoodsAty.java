/*
 * Shows one product's detail screen. It reads a product id from the launching intent, fetches the
 * product on every resume, and binds price, shop, stock state and an HTML description into the
 * views. The product's isEfun value and price pick one of two tab sets (efunMode). Tab selection
 * switches among the main scroll page, a paged comment list and paged win/join record lists; the
 * two record lists share one refresh layout, and recordType decides which list it pages. Secondary
 * requests fill in freight, the seller chat id, the cart badge and a recommendation grid, and each
 * writes straight to views from its callback. Clicks and EventBus messages drive collecting, SKU
 * selection, sharing, stock notices and navigation, and several of them read goodsInfo, so they
 * depend on the detail request having completed.
 */
package com.valnotia.efun.activity.goods.efungoods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.amap.api.location.AMapLocation;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.indent.CartAty;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.activity.ntalker.SellerChat;
import com.valnotia.efun.activity.photo.PicassoPhotoActivity;
import com.valnotia.efun.activity.store.StoreMainActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.CitySelectActivity;
import com.valnotia.efun.bean.GoodsEvaluateList;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.SellProperties;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.database.table.CityTable;
import com.valnotia.efun.fragment.EfunTipsPopup;
import com.valnotia.efun.fragment.home.BannerImageHolder;
import com.valnotia.efun.fragment.home.ProductList2;
import com.valnotia.efun.http.PageResult;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.share.SharePopupWindow;
import com.valnotia.efun.utils.BadgeUtils;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.SpUtils;
import com.valnotia.efun.views.GuideWindow;
import com.valnotia.efun.views.InputDialog;
import com.valnotia.efun.views.observableScrollView.ObservableScrollView;
import com.valnotia.efun.views.ScrollViewListener2;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情页面
 */

public class EfunGoodsAty extends BaseActivity {

    /**
     * Views injected by ButterKnife from the ids below; refreshLayout, refreshComment and
     * linRecord are the three panes the tab listener shows one at a time.
     */
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.rel_main)
    RelativeLayout relMain;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tabs_head)
    TabLayout tabsHead;
    @BindView(R.id.slider)
    ConvenientBanner slider;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_good_peishi)
    TextView tvGoodPeishi;
    @BindView(R.id.tv_good_shop_good)
    TextView tvGoodShopGood;
    @BindView(R.id.tv_efun_take)
    TextView tvEfunTake;
    @BindView(R.id.tv_efun_buy_raiders)
    TextView tvEfunBuyRaiders;
    @BindView(R.id.lin_view_shop)
    LinearLayout linViewShop;
    @BindView(R.id.tv_view_shop)
    TextView tvViewShop;
    @BindView(R.id.tv_selected_sku)
    TextView tvSelectedSku;
    @BindView(R.id.lin_selected_sku)
    LinearLayout linSelectedSku;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_old)
    TextView tvPriceOld;
    @BindView(R.id.tv_participants_num)
    TextView tvParticipantsNum;
    @BindView(R.id.img_shop_logo)
    ImageView imgShopLogo;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_goto_shop)
    TextView tvGotoShop;
    @BindView(R.id.tv_shop_goods_num)
    TextView tvShopGoodsNum;
    @BindView(R.id.tv_shop_collect_num)
    TextView tvShopCollectNum;
    @BindView(R.id.obscroll)
    ObservableScrollView obscroll;
    /**
     * Declared as a TextView although named img: setCollectState sets its icon as the top compound
     * drawable and writes its label text.
     */
    @BindView(R.id.img_collect)
    TextView imgCollect;
    @BindView(R.id.lin_body)
    LinearLayout linBody;
    @BindView(R.id.lin_details)
    LinearLayout linDetails;
    @BindView(R.id.lin_shop_info)
    LinearLayout linShopInfo;
    @BindView(R.id.img_kufu)
    TextView imgKufu;
    @BindView(R.id.recycler_also_like)
    RecyclerView recyclerAlsoLike;

    @BindView(R.id.img_scroll_top)
    ImageView imgScrollTop;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.lin_freight)
    LinearLayout linFreight;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.img_cart)
    ImageView imgCart;
    @BindView(R.id.lin_drag_up)
    LinearLayout linDragUp;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_menu)
    ImageView imgMenu;
    @BindView(R.id.ll_num_show)
    LinearLayout llNumShow;
    @BindView(R.id.tv_luck_show)
    TextView tvLuckShow;
    @BindView(R.id.lv_comment)
    ListView lvComment;
    @BindView(R.id.refresh_comment)
    MaterialRefreshLayout refreshComment;
    @BindView(R.id.lv_record)
    ListView lvRecord;
    @BindView(R.id.tv_win)
    TextView tvWin;
    @BindView(R.id.tv_join_record)
    TextView tvJoinRecord;
    @BindView(R.id.lv_parameter)
    ListView lvParameter;
    @BindView(R.id.tv_left_time)
    TextView tvLeftTime;
    /**
     * Receives the product's HTML description in setupWebView, which configures it again on each
     * bind.
     */
    @BindView(R.id.web_detials)
    WebView webDetials;
    @BindView(R.id.bt_add_cart)
    TextView btAddCart;
    @BindView(R.id.tv_spa)
    TextView tvSpa;
    @BindView(R.id.bt_buy)
    TextView btBuy;

    @BindView(R.id.bt_added_stock_notice)
    TextView btAddedStockNotice;
    @BindView(R.id.bt_off_shelf)
    TextView btOffShelf;
    @BindView(R.id.bt_charge)
    TextView btCharge;
    @BindView(R.id.lin_record)
    LinearLayout linRecord;
    @BindView(R.id.refresh_record)
    MaterialRefreshLayout refreshRecord;

    /**
     * Region last picked in CitySelectActivity; set only in onActivityResult, whose codes feed the
     * code-based freight request.
     */
    private CityTable selectedCity;
    private CityTable selectedProvince;
    private CityTable selectedArea;

    /**
     * White, resolved once in initView; updateTitleAlpha fades the toolbar from transparent toward
     * this color.
     */
    private int toolbarColor;
    /**
     * Scroll distance in pixels over which the toolbar fades in: 1.5 times the dimen600px offset,
     * e.g. 900 if that dimension resolves to 600 px.
     */
    private float scrollThreshold;
    /**
     * Product id from the PRODUCT_ID extra, 0 when the extra is absent; every product request keys
     * on it.
     */
    private int productId;
    String[] tabTitles;
    /**
     * Shop number copied from goodsInfo after each detail load and passed to login and the SKU
     * dialog; empty until then.
     */
    private String shopNo = "";
    /**
     * Chat target returned by loadSellerId; contactSeller does nothing while it is null or empty.
     */
    private String sellerId;
    InputDialog stockNoticeDialog;
    /**
     * Limits the guide overlay to one launch per activity instance, since bindGoodsInfo runs again
     * on every resume.
     */
    private boolean showGuide = true;
    /**
     * Latest parsed product detail; null until the first successful detail response, then replaced
     * on every resume.
     */
    private EfunGoodsInfo goodsInfo;
    private EfunGoodsMenu goodsMenu;
    /**
     * Store id from the STORE_ID extra; the menu uses it when goodsInfo is not loaded yet, and it
     * is handed to the SKU dialog.
     */
    private String storeId;
    /**
     * Chosen in setupTabs; true selects the three-tab layout with records, false the two-tab
     * layout and the plain buy button.
     */
    private boolean efunMode = true;
    private SellProperties sellProperties;
    private GoodCommentAdapter commentAdapter;
    /**
     * 1-based page of comments to request next; reset to 1 on pull-to-refresh and incremented on
     * load-more.
     */
    private int commentPage = 1;
    /**
     * Backing list shared with commentAdapter, so it is cleared and appended in place rather than
     * replaced.
     */
    private List<GoodsEvaluateList> comments = new ArrayList<>();
    /**
     * Separate page counters for the join and win lists, because both share refreshRecord and
     * recordType decides which one advances.
     */
    private int joinRecordPage = 1;
    private int winRecordPage = 1;
    /**
     * Backing lists shared with the two record adapters; only one adapter is attached to lvRecord
     * at a time.
     */
    private List<JoinRecordInfo> joinRecords = new ArrayList<>();
    private List<WinRecordInfo> winRecords = new ArrayList<>();

    private JoinRecordAdapter joinRecordAdapter;
    private WinRecordAdapter winRecordAdapter;
    private AlphaAnimation fadeInAnimation;

    /**
     * Reads the extras before inflating the layout; an exception while reading leaves productId at
     * 0 and storeId null. It then registers this activity for the EventBus messages handled in
     * onMainEventBus.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            productId = getIntent().getIntExtra("PRODUCT_ID", 0);
            storeId = getIntent().getStringExtra("STORE_ID");
        } catch (Exception ignored) {
        }

        setContentView(R.layout.aty_efun_goods);

        EventBus.getDefault().register(this);
    }

    /**
     * Reloads the whole detail on every resume, so the screen reflects server state each time it
     * returns to the foreground. The cart badge is fetched only for a logged-in user because that
     * request sends the token.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (CommonUtils.isLogin()) {
            loadCartBadge();
        }
        loadGoodsDetail();
    }

    /**
     * Sets up the parts that do not depend on product data: the scroll-driven toolbar fade, a
     * three-column recommendation grid, and the main refresh layout with a transparent wave and
     * load-more off. The comment lists, record lists and recommendations request their first data
     * right away.
     */
    @Override
    protected void initView() {
        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setDuration(500);

        toolbarColor = ContextCompat.getColor(this, R.color.white);
        scrollThreshold = (float) (getResources().getDimensionPixelOffset(R.dimen.dimen600px) * 1.5);

        obscroll.setScrollViewListener(new ScrollViewListener2() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                updateTitleAlpha(y);
            }
        });

        recyclerAlsoLike.setLayoutManager(new GridLayoutManager(this, 3));
        refreshLayout.setWaveShow(true);
        refreshLayout.setLoadMore(false);
        refreshLayout.setWaveColor(Color.parseColor("#00000000"));

        setupCommentList();
        setupRecordList();
        loadRecommend();
    }

    @Override
    protected void initData() {
    }

    /**
     * Runs on the main thread, so each case may touch views directly. Code 317 opens the share
     * popup, 319 closes this screen, 320 refreshes the cart badge, and 321 shows the selected-SKU
     * row with event.data, which must be a String; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            case 317:
                shareGoods();
                break;
            case 319:
                finish();
                break;
            case 320:
                loadCartBadge();
                break;
            case 321:
                linSelectedSku.setVisibility(View.VISIBLE);
                tvSelectedSku.setText((String) event.data);
                break;
            default:
                break;
        }
    }

    /**
     * efunMode is true unless isEfun is 0, or isEfun is 1 with a price of at least 50000.00. For
     * example, isEfun 1 with price 49999 gives efun tabs, isEfun 1 with price 60000 gives plain
     * tabs, and isEfun 2 gives efun tabs at any price.
     */
    private void setupTabs() {
        if (goodsInfo.getIsEfun() != 0 && (goodsInfo.getIsEfun() != 1 || !(goodsInfo.getPrice() >= 50000.00))) {
            efunMode = true;
            tabTitles = getResources().getStringArray(R.array.tabs_efun_good);
        } else {
            efunMode = false;
            tabTitles = getResources().getStringArray(R.array.tabs_good);
        }

        // Tabs are cleared first because this runs on every detail load; without this each resume
        // would append another set of titles.
        tabsHead.removeAllTabs();
        for (String title : tabTitles) {
            TabLayout.Tab tab = tabsHead.newTab();
            tabsHead.addTab(tab.setText(title));
        }
        tabsHead.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Plain mode has two tabs: position 1 shows comments, and any other position shows
                // the main page.
                if (!efunMode) {
                    if (position == 1) {
                        refreshLayout.setVisibility(View.GONE);
                        refreshComment.setVisibility(View.VISIBLE);
                        linRecord.setVisibility(View.GONE);
                    } else {
                        refreshLayout.setVisibility(View.VISIBLE);
                        refreshComment.setVisibility(View.GONE);
                        linRecord.setVisibility(View.GONE);
                    }
                } else {
                    // Efun mode adds a third tab whose position 2 shows the record pane; each
                    // branch leaves exactly one of the three panes visible.
                    if (position == 1) {
                        refreshLayout.setVisibility(View.GONE);
                        refreshComment.setVisibility(View.VISIBLE);
                        linRecord.setVisibility(View.GONE);
                    } else if (position == 2) {
                        refreshLayout.setVisibility(View.GONE);
                        refreshComment.setVisibility(View.GONE);
                        linRecord.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setVisibility(View.VISIBLE);
                        refreshComment.setVisibility(View.GONE);
                        linRecord.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Posts proId, plus the token when logged in. On status "0" it converts the data into
     * EfunGoodsInfo through a JSON round trip and binds it. The progress dialog is dismissed on
     * every callback, but a non-zero status or a null parse binds nothing and leaves the previous
     * content on screen.
     */
    private void loadGoodsDetail() {
        progressDialog.show();
        Map<String, Object> map = new HashMap<>();
        if (CommonUtils.isLogin()) {
            map.put("token", BaseApplication.getInstance().token);
        }
        map.put("proId", productId);
        RequestHelper.postFormData(getApplicationContext(), ApiUrls.ProductUrls.productDetailUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                progressDialog.dismiss();
                if (result.getStatus().equals("0")) {
                    goodsInfo = JSONObject.parseObject(JSON.toJSONString(result.getData()), EfunGoodsInfo.class);
                    if (goodsInfo != null) {
                        shopNo = goodsInfo.getShopNo();
                        // eqPrice is parsed with a default of 0, so a missing or non-numeric value
                        // shows as 0. The list price is shown beside it with the strike-through
                        // flag added to the existing paint flags.
                        tvPrice.setText(CommonUtils.priceFormat(CommonUtils.parseDoubleValue(goodsInfo.getEqPrice(), 0)));
                        tvPriceOld.setText("¥" + CommonUtils.priceFormat(Double.valueOf(goodsInfo.getPrice())));
                        tvPriceOld.setPaintFlags(tvPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        bindGoodsInfo();
                    }
                }
            }
        });
    }

    /**
     * Must run after goodsInfo is set. Order matters: setupTabs fixes efunMode before the last
     * block reads it. The buttons are then set in layers (status first, then productType, then
     * efun mode), and each later layer overrides the visibility or text set earlier.
     */
    private void bindGoodsInfo() {
        setupTabs();
        if (goodsInfo.getImgList() != null) {
            setupBanner();
        }

        tvGoodName.setText(goodsInfo.getProName());
        if (goodsInfo.getIsPeishi() == 1) {
            tvGoodPeishi.setVisibility(View.VISIBLE);
        } else {
            tvGoodPeishi.setVisibility(View.GONE);
        }
        // When isO2o is not 1, the shop-good label and the view-shop text are hidden and the take
        // label switches to cant_take.
        if (goodsInfo.getIsO2o() != 1) {
            tvGoodShopGood.setVisibility(View.GONE);
            tvEfunTake.setText(getString(R.string.cant_take));
            tvViewShop.setVisibility(View.GONE);
        }
        setCollectState(goodsInfo.getProCollected());
        tvParticipantsNum.setText("" + goodsInfo.getAttendNum());
        // Without a shopId the row shows the supplier name and logo and is disabled, so it cannot
        // open a store page; with a shopId it shows the shop and is enabled. Both logos fall back
        // to ic_dp_top_logo.
        if (TextUtils.isEmpty(goodsInfo.getShopId())) {
            linShopInfo.setEnabled(false);
            tvGotoShop.setVisibility(View.GONE);
            tvShopName.setText(goodsInfo.getSupplierName());
            ImageLoader.showImg(this, AppConfig.getImageUrl() + goodsInfo.getSupplierLogo(), imgShopLogo, R.mipmap.ic_dp_top_logo);
        } else {
            linShopInfo.setEnabled(true);
            tvGotoShop.setVisibility(View.VISIBLE);
            tvShopName.setText(goodsInfo.getShopName());
            ImageLoader.showImg(this, AppConfig.getImageUrl() + goodsInfo.getShopImg(), imgShopLogo, R.mipmap.ic_dp_top_logo);
        }
        tvShopGoodsNum.setText("" + goodsInfo.getShopProNum());
        tvShopCollectNum.setText("" + goodsInfo.getCollectedCount());

        // Status 1 is buyable; 2, 3 and 4 show the off-shelf button; any other value shows the
        // arrival-notice button.
        int status = goodsInfo.getStatus();
        if (status == 1) {
            // 正常状态 能购买
            btBuy.setVisibility(View.VISIBLE);
            // With isNoPrepaid 1 the cart button and its spacer are hidden, and the buy label
            // depends on whether couponCount is above 0.
            if (goodsInfo.getIsNoPrepaid() == 1) {
                // 正常状态，不可加入购物车
                btAddCart.setVisibility(View.GONE);
                tvSpa.setVisibility(View.GONE);
                if (goodsInfo.getCouponCount() > 0) {
                    // 正常状态，不可加入购物车，有抽奖券
                    btBuy.setText("免付1折 立即抽奖");
                } else {
                    // 正常状态，不可加入购物车，无抽奖券
                    btBuy.setText(R.string.prepay_ten_percnet);
                }
            } else {
                // 正常状态，能购买和加入购物车
                tvSpa.setVisibility(View.VISIBLE);
                btAddCart.setVisibility(View.VISIBLE);
            }
        } else if (status == 2 || status == 3 || status == 4) {
            // 商品下架,显示下架按钮，不能购买和加入购物车
            if (View.GONE == tvSpa.getVisibility()) {
                tvSpa.setVisibility(View.INVISIBLE);
            }
            btOffShelf.setVisibility(View.VISIBLE);
            btCharge.setVisibility(View.GONE);
            btBuy.setVisibility(View.GONE);
            btAddCart.setVisibility(View.GONE);
        } else {
            // 无货，显示到货提醒，不能购买和加入购物车
            if (View.GONE == tvSpa.getVisibility()) {
                tvSpa.setVisibility(View.INVISIBLE);
            }
            btAddedStockNotice.setVisibility(View.VISIBLE);
            btCharge.setVisibility(View.GONE);
            btBuy.setVisibility(View.GONE);
            btAddCart.setVisibility(View.GONE);
        }

        // A non-zero productType overrides the status buttons: only the charge button remains, and
        // the freight and view-shop rows are hidden.
        if (goodsInfo.getProductType() != 0) {
            if (View.GONE == tvSpa.getVisibility()) {
                tvSpa.setVisibility(View.INVISIBLE);
            }
            linFreight.setVisibility(View.GONE);
            linViewShop.setVisibility(View.GONE);
            btCharge.setVisibility(View.VISIBLE);
            btBuy.setVisibility(View.GONE);
            btAddCart.setVisibility(View.GONE);
            btAddedStockNotice.setVisibility(View.GONE);
            btOffShelf.setVisibility(View.GONE);
        } else {
            // The guide is launched only for product type 0 and status 1, when the guideGoodDetial
            // preference is false and this instance has not shown it yet.
            if (!SpUtils.getBoolean(getApplicationContext(), "guideGoodDetial") && goodsInfo.getStatus() == 1 && showGuide) {
                int[] img = new int[]{R.mipmap.guide_good_detials};
                Intent intent = new Intent(this, GuideWindow.class);
                intent.putExtra("guideId", "guideGoodDetial");
                intent.putExtra("imgRes", img);
                startActivity(intent);
                showGuide = false;
            }
        }
        // These follow-up requests read goodsInfo, which is why they start only from here.
        loadFreight();
        loadSellerId();
        setupWebView();
        // The listener is installed again on every bind. Pull-down only ends the animation without
        // reloading. Pull-up reveals the details section, hides the drag-up hint and turns
        // load-more off, so the reveal happens once.
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                linDetails.setVisibility(View.VISIBLE);
                linDragUp.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
                refreshLayout.setLoadMore(false);
            }
        });
        reportGoodsView(this);
        // Plain mode runs last, so it overrides the buy label set by the status block, hides the
        // cart button and participant count, and shows the luck label instead.
        if (!efunMode) {
            llNumShow.setVisibility(View.GONE);
            btBuy.setText(R.string.str_fast_buy);
            btAddCart.setVisibility(View.GONE);
            tvLuckShow.setVisibility(View.VISIBLE);
        }
    }

    private void reportGoodsView(Context context) {
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("preseat", "ANDROID");
            jsonObject.put("commodityID", "" + productId);
            jsonObject.put("merchantType", goodsInfo.getMerchantType());
            jsonObject.put("commodityName", goodsInfo.getProName());
            jsonObject.put("firstCommodity", goodsInfo.getFirstSortName());
            jsonObject.put("secondCommodity", goodsInfo.getSecondSortName());
            jsonObject.put("thirdCommodity", goodsInfo.getThirdSortName());
            jsonObject.put("pricePerCommodity", CommonUtils.priceFormat(Double.valueOf(goodsInfo.getPrice())));
            jsonObject.put("storeID", goodsInfo.getShopId());
            jsonObject.put("storeName", goodsInfo.getShopName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A value of 1 shows alert_collection_two with the collected label; any other value shows the
     * plain icon and label. The icon is drawn as the TextView's top compound drawable.
     */
    private void setCollectState(int proCollected) {
        if (proCollected == 1) {
            Drawable one = ContextCompat.getDrawable(this, R.mipmap.alert_collection_two);
            imgCollect.setCompoundDrawablesWithIntrinsicBounds(null, one, null, null);
            imgCollect.setText("已收藏");
        } else {
            Drawable one = ContextCompat.getDrawable(this, R.mipmap.alert_collection);
            imgCollect.setCompoundDrawablesWithIntrinsicBounds(null, one, null, null);
            imgCollect.setText("收藏");
        }
    }

    /**
     * Attaches the adapter to the shared comments list, then requests page 1. Refresh resets to
     * page 1 and clears the list before reloading so pages are not duplicated; load-more advances
     * the page and appends.
     */
    private void setupCommentList() {
        commentAdapter = new GoodCommentAdapter(comments, this);
        lvComment.setAdapter(commentAdapter);

        refreshComment.setWaveShow(true);
        refreshComment.setLoadMore(true);
        refreshComment.setWaveColor(Color.parseColor("#00000000"));
        refreshComment.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                commentPage = 1;
                comments.clear();
                commentAdapter.notifyDataSetChanged();
                loadComments();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                commentPage++;
                loadComments();
            }
        });
        loadComments();
    }

    /**
     * Both refresh animations end before the status check, so a failed request does not leave the
     * spinner running. Results are always appended, never replaced, so callers clear the list
     * first when they want a fresh start.
     */
    private void loadComments() {
        Map<String, Object> map = new HashMap<>();
        map.put("proId", productId);
        map.put("pageNo", commentPage);
        RequestHelper.postFormData(getApplicationContext(), ApiUrls.ProductUrls.evaluateListUrl, map, new ResultCallback() {

            @Override
            public void onCallback(JsonResult result) {
                refreshComment.finishRefresh();
                refreshComment.finishRefreshLoadMore();
                if ("0".equals(result.getStatus())) {
                    PageResult<GoodsEvaluateList> pageResult = JSON.parseObject(JSON.toJSONString(result.getData()),
                            new TypeReference<PageResult<GoodsEvaluateList>>() {
                            });
                    // A null page list leaves the comments unchanged; an empty one appends
                    // nothing.
                    if (pageResult.getList() != null) {
                        comments.addAll(pageResult.getList());
                        if (commentAdapter != null) {
                            commentAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * Both adapters are built up front, and lvRecord starts on the win adapter to match
     * recordType's initial value of 1. Both lists load their first page immediately, so switching
     * between them later only swaps adapters.
     */
    private void setupRecordList() {
        joinRecordAdapter = new JoinRecordAdapter(this, joinRecords);
        winRecordAdapter = new WinRecordAdapter(this, winRecords);

        lvRecord.setAdapter(winRecordAdapter);

        refreshRecord.setWaveShow(true);
        refreshRecord.setLoadMore(true);
        refreshRecord.setWaveColor(Color.parseColor("#00000000"));
        refreshRecord.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // recordType decides which list a pull gesture acts on: 1 means win records,
                // anything else means join records.
                if (recordType == 1) {
                    winRecordPage = 1;
                    winRecords.clear();
                    winRecordAdapter.notifyDataSetChanged();
                    loadWinRecords();
                } else {
                    joinRecordPage = 1;
                    joinRecords.clear();
                    joinRecordAdapter.notifyDataSetChanged();
                    loadJoinRecords();
                }
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                if (recordType == 1) {
                    winRecordPage++;
                    loadWinRecords();
                } else {
                    joinRecordPage++;
                    loadJoinRecords();
                }
            }
        });
        loadWinRecords();
        loadJoinRecords();
    }

    private void loadJoinRecords() {
        Map<String, Object> map = new HashMap<>();
        map.put("proId", productId);
        map.put("pageNo", joinRecordPage);
        RequestHelper.postFormData(getApplicationContext(), ApiUrls.ProductUrls.attendListUrl, map, new ResultCallback() {

            @Override
            public void onCallback(JsonResult result) {
                // refreshRecord is shared by both record loads, so either response ends its
                // animations.
                refreshRecord.finishRefresh();
                refreshRecord.finishRefreshLoadMore();
                if ("0".equals(result.getStatus())) {
                    PageResult<JoinRecordInfo> pageResult = JSON.parseObject(JSON.toJSONString(result.getData()),
                            new TypeReference<PageResult<JoinRecordInfo>>() {
                            });
                    if (pageResult.getList() != null) {
                        joinRecords.addAll(pageResult.getList());
                        if (joinRecordAdapter != null) {
                            joinRecordAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * Same paging and append rules as loadJoinRecords, but against efunWinListUrl and into
     * winRecords.
     */
    private void loadWinRecords() {
        Map<String, Object> map = new HashMap<>();
        map.put("proId", productId);
        map.put("pageNo", winRecordPage);
        RequestHelper.postFormData(getApplicationContext(), ApiUrls.ProductUrls.efunWinListUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                refreshRecord.finishRefresh();
                refreshRecord.finishRefreshLoadMore();
                if ("0".equals(result.getStatus())) {
                    PageResult<WinRecordInfo> pageResult = JSON.parseObject(JSON.toJSONString(result.getData()),
                            new TypeReference<PageResult<WinRecordInfo>>() {
                            });
                    if (pageResult.getList() != null) {
                        winRecords.addAll(pageResult.getList());
                        if (winRecordAdapter != null) {
                            winRecordAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * Negative y is clamped to 0. While y is within scrollThreshold, alpha is y / threshold * 255;
     * e.g. threshold 900 and y 450 give 127. Above 80% of the threshold (720 in that example) the
     * toolbar takes the bordered background, shows the tabs and scroll-top button and uses the
     * alternate icons. Below that point the tabs and button are hidden and the default icons
     * return.
     */
    private void updateTitleAlpha(int y) {
        if (y < 0) y = 0;
        // Setting the color on each call restores full alpha, so beyond the threshold, where the
        // block below is skipped, the toolbar stays solid white and the tabs and icons keep their
        // last state.
        toolbar.setBackgroundColor(toolbarColor);
        if (y / scrollThreshold <= 1) {
            float a = y / scrollThreshold * 255;
            toolbar.getBackground().setAlpha((int) a);
            if (y > scrollThreshold * 0.8) {
                toolbar.setBackgroundResource(R.drawable.border_grey);
                tabsHead.setVisibility(View.VISIBLE);
                imgScrollTop.setVisibility(View.VISIBLE);
                imgBack.setImageResource(R.mipmap.ic_left_btn);
                imgCart.setImageResource(R.mipmap.bt_leftbtn_two);
                imgMenu.setImageResource(R.mipmap.bt_rightlist_two);
            } else {
                tabsHead.setVisibility(View.GONE);
                imgScrollTop.setVisibility(View.GONE);
                imgBack.setImageResource(R.mipmap.bt_leftbtn);
                imgCart.setImageResource(R.mipmap.bt_right_cart);
                imgMenu.setImageResource(R.mipmap.bt_rightlist);
            }
        }
        // At the very top the toolbar is made fully transparent, replacing the white set above.
        if (y == 0) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        }
    }

    /**
     * Runs only while the area label is empty, so a region already shown or picked in
     * CitySelectActivity is not overwritten on later resumes. With no cached location the label
     * asks for an area and no request is sent; since the label is then non-empty, later calls skip
     * as well. Otherwise the province, city and district names are shown and sent to the
     * name-based freight calculation.
     */
    private void loadFreight() {
        if (TextUtils.isEmpty(tvArea.getText().toString())) {
            AMapLocation location = BaseApplication.getInstance().location;
            if (location == null) {
                tvArea.setText(getString(R.string.str_area_notnull));
            } else {
                tvArea.setText(location.getProvince() + " " + location.getCity() + " " + location.getDistrict());
                Map<String, Object> param = new HashMap<>();
                param.put("proId", goodsInfo.getProId());
                param.put("province", location.getProvince());
                param.put("city", location.getCity());
                param.put("area", location.getDistrict());
                RequestHelper.postFormData(this, ApiUrls.ProductUrls.caculateFreightByNameUrl, param, new ResultCallback() {
                    @Override
                    public void onCallback(JsonResult result) {
                        // Freight is shown only for status "0" with data; a failure leaves the
                        // previous freight text.
                        if ("0".equals(result.getStatus()) && result.getData() != null) {
                            tvFreight.setText("运费：¥" + result.getData().toString());
                        }
                    }
                });
            }
        }
    }

    /**
     * Code-based counterpart of loadFreight, called with the numeric codes from the region picker;
     * it does nothing while goodsInfo is null.
     */
    private void loadFreightByArea(int province, int city, int district) {
        if (goodsInfo != null) {
            Map<String, Object> param = new HashMap<>();
            param.put("proId", goodsInfo.getProId());
            param.put("provinceCode", province);
            param.put("cityCode", city);
            param.put("areaCode", district);
            RequestHelper.postFormData(this, ApiUrls.ProductUrls.caculateFreightByCodeUrl, param, new ResultCallback() {
                @Override
                public void onCallback(JsonResult result) {
                    if ("0".equals(result.getStatus()) && result.getData() != null) {
                        tvFreight.setText("运费：¥" + result.getData().toString());
                    }
                }
            });
        }
    }

    /**
     * Configures the description WebView and loads goodsInfo's productDetail, wrapped by
     * CommonUtils.getHtmlData, as an inline HTML string with UTF-8 encoding. The transparent
     * background lets the layout behind the page show through.
     */
    private void setupWebView() {
        WebSettings webSettings = webDetials.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webDetials.setBackgroundColor(Color.argb(0, 0, 0, 0));
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        //设置支持数据库
        webSettings.setDatabaseEnabled(true);

        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);

        // Returning true after loadUrl keeps followed links inside this WebView instead of handing
        // them to another app.
        webDetials.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webDetials.loadData(CommonUtils.getHtmlData(goodsInfo.getProductDetail()), "text/html;charset=UTF-8", null);
    }

    /**
     * Looping is off, and the indicator uses the normal and focused icons aligned to the right. A
     * tap opens PicassoPhotoActivity with the whole image list and the tapped index, so the viewer
     * can start at that image.
     */
    private void setupBanner() {
        slider.setCanLoop(false);
        slider.setPages(new CBViewHolderCreator<BannerImageHolder>() {
                    @Override
                    public BannerImageHolder createHolder() {
                        return new BannerImageHolder();
                    }
                }, goodsInfo.getImgList()).setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        slider.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                Intent intent = new Intent(EfunGoodsAty.this, PicassoPhotoActivity.class);
                intent.putStringArrayListExtra("URL", (ArrayList<String>) goodsInfo.getImgList());
                intent.putExtra("position", i);
                startActivity(intent);
            }
        });
    }

    /**
     * Built once, when the activity object is constructed, from the configured server base;
     * loadSellerId posts to it.
     */
    private String imServiceUrl = AppConfig.getServer() + "wapIm/getIMByMerchantNoOrProId";

    /**
     * Asks for the chat id with type 1 and the product id as param, and on status "0" with data
     * stores the result as a string in sellerId, which the contact button needs.
     */
    private void loadSellerId() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        map.put("param", goodsInfo.getProId());
        RequestHelper.postFormData(this, imServiceUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if ("0".equals(result.getStatus()) && result.getData() != null) {
                    sellerId = result.getData().toString();
                }
            }
        });
    }

    /**
     * Single handler for all the bound clicks. Several cases read goodsInfo, so they behave
     * differently before the detail response arrives: the menu falls back to storeId, collect does
     * nothing after the login check, and the store page opens without a STORE_ID extra.
     */
    @OnClick({R.id.img_back, R.id.img_cart, R.id.lin_view_shop, R.id.img_menu, R.id.bt_added_stock_notice, R.id.bt_buy,
            R.id.bt_add_cart, R.id.tv_selected_sku, R.id.bt_charge, R.id.img_scroll_top, R.id.img_kufu, R.id.img_collect,
            R.id.tv_efun_buy_raiders, R.id.lin_freight, R.id.lin_shop_info, R.id.tv_win, R.id.tv_join_record})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_cart:
                startActivity(new Intent(this, CartAty.class));
                break;
            case R.id.lin_view_shop:
                Intent intent = new Intent(this, ViewO2oShopAty.class);
                intent.putExtra("PRODUCT_ID", productId);
                startActivity(intent);
                break;
            case R.id.img_menu:
                // The menu is built once and reused, so the shop id captured at first open stays
                // fixed for this instance.
                if (goodsMenu == null) {
                    String shopId = storeId;
                    if (goodsInfo != null) {
                        shopId = goodsInfo.getShopId();
                    }
                    goodsMenu = new EfunGoodsMenu(this, shopId);
                }
                goodsMenu.showAsDropDown(imgMenu);
                break;
            case R.id.bt_added_stock_notice:
                // HTML-formatted prompt shown above the phone-number field.
                String temp = " \"当商品到货时，我们将第一时间通过短信以及手机客户端的方式通知您。<br/><br/><font color=\"#FF0000\">*</font>&nbsp;接收短信手机号码：";
                // Only requestArrivalNotice dismisses the dialog on confirm, and only on success,
                // so a rejected number leaves it open for correction.
                stockNoticeDialog = new InputDialog(this, null, temp, new InputDialog.InputListener() {
                    @Override
                    public void onConfirm(String mobile) {
                        requestArrivalNotice(mobile);
                    }

                    @Override
                    public void onConcel() {
                        stockNoticeDialog.dismiss();
                    }
                });
                stockNoticeDialog.show();
                break;
            // Buy, add-to-cart and the selected-SKU row all open the same SKU dialog.
            case R.id.bt_buy:
            case R.id.bt_add_cart:
            case R.id.tv_selected_sku:
                openSkuDialog();
                break;
            case R.id.bt_charge:
                Intent chargeIntent = new Intent(this, WebViewHomeAty.class);
                // The current token is appended as a query parameter to the recharge page URL
                // opened in WebViewHomeAty.
                chargeIntent.putExtra("url", ApiUrls.RechargeUrls.rechargeMobileUrl + "?token=" + BaseApplication.getInstance().token);
                startActivity(chargeIntent);
                break;
            case R.id.img_scroll_top:
                // Selecting tab 0 makes the main pane visible; the scroll to the top is posted 200
                // ms later so it runs after that switch.
                tabsHead.getTabAt(0).select();
                obscroll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        obscroll.smoothScrollTo(0, 0);
                    }
                }, 200);
                break;
            case R.id.img_kufu:
                contactSeller();
                break;
            case R.id.img_collect:
                // A user who is not logged in is sent to login with shopNo; a logged-in user
                // toggles according to the current proCollected, and nothing happens while
                // goodsInfo is null.
                if (!CommonUtils.isLogin()) {
                    CommonUtils.showToast(this, R.string.please_login);
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    loginIntent.putExtra("shopNo", shopNo);
                    startActivity(loginIntent);
                } else if (goodsInfo != null) {
                    if (goodsInfo.getProCollected() == 1) {
                        removeCollect();
                    } else {
                        addCollect();
                    }
                }
                break;
            case R.id.tv_efun_buy_raiders:
                EfunTipsPopup tipsPopup = new EfunTipsPopup(this);
                tipsPopup.showAtLocation(relMain, Gravity.CENTER, 0, 0);
                // The window is dimmed to 0.6 while the tips popup is open and restored to 1.0
                // when it is dismissed.
                CommonUtils.backgroundAlpha(this, 0.6f);
                tipsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        CommonUtils.backgroundAlpha(EfunGoodsAty.this, 1.0f);
                    }
                });
                break;
            case R.id.lin_freight:
                // Request code 889 is matched in onActivityResult to read the picked region.
                startActivityForResult(new Intent(this, CitySelectActivity.class), 889);
                break;
            case R.id.lin_shop_info:
                Intent intentStore = new Intent(this, StoreMainActivity.class);
                // If goodsInfo is still null, the exception is caught and the store screen opens
                // without STORE_ID.
                try {
                    intentStore.putExtra("STORE_ID", goodsInfo.getShopId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(intentStore);
                break;
            case R.id.tv_win:
                // Switching record type swaps the adapter and the highlight colors; rows already
                // loaded for either list are kept, so no request is made here.
                recordType = 1;
                tvWin.setTextColor(ContextCompat.getColor(this, R.color.colorMain));
                tvJoinRecord.setTextColor(ContextCompat.getColor(this, R.color.colorRoutine));
                lvRecord.setAdapter(winRecordAdapter);
                break;
            case R.id.tv_join_record:
                recordType = 2;
                tvWin.setTextColor(ContextCompat.getColor(this, R.color.colorRoutine));
                tvJoinRecord.setTextColor(ContextCompat.getColor(this, R.color.colorMain));
                lvRecord.setAdapter(joinRecordAdapter);
                break;
            default:
                break;
        }
    }

    /**
     * 1 for win records, 2 for join records; starts at 1 to match the win adapter attached in
     * setupRecordList.
     */
    private int recordType = 1;

    /**
     * Sends productId, the entered mobile and the token. On failure it shows the server message;
     * the dialog closes only after status "0".
     */
    private void requestArrivalNotice(String mobile) {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("mobile", mobile);
        params.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(this, ApiUrls.ProductUrls.arrivalNoticeUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if (!"0".equals(result.getStatus())) {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                } else {
                    CommonUtils.showToast(getApplicationContext(), "到货通知预约成功");
                    stockNoticeDialog.dismiss();
                }
            }
        });
    }

    /**
     * Fetches the sell properties anew on every open rather than reusing sellProperties. On
     * success it shows SelectSkuDialog at the bottom with storeId, isEfun, shopNo and goodsInfo,
     * dims the window to 0.6 and restores it on dismiss. On failure it shows the server message.
     */
    private void openSkuDialog() {
        progressDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("proId", productId);
        RequestHelper.postFormData(getApplicationContext(), ApiUrls.ProductUrls.sellPropertiesUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                progressDialog.dismiss();
                if (result.getStatus().equals("0")) {
                    sellProperties = JSON.parseObject(JSON.toJSONString(result.getData()),
                            SellProperties.class);
                    SelectSkuDialog dialog = new SelectSkuDialog(EfunGoodsAty.this, sellProperties, storeId,
                            goodsInfo.getIsEfun(), shopNo, goodsInfo);
                    dialog.showAtLocation(relMain, Gravity.BOTTOM, 0, 0);
                    dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            CommonUtils.backgroundAlpha(EfunGoodsAty.this, 1.0f);
                        }
                    });
                    CommonUtils.backgroundAlpha(EfunGoodsAty.this, 0.6f);
                } else {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                }
            }
        });
    }

    /**
     * For code 889 with RESULT_OK, expects three serialized CityTable extras. Their names are
     * joined with spaces into the area label, which also stops loadFreight from replacing it on
     * later resumes, and their codes drive the freight request.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 889:
                if (resultCode == RESULT_OK) {
                    //更新城市选择信息
                    selectedCity = (CityTable) data.getExtras().getSerializable("citySelectResultCity");
                    selectedProvince = (CityTable) data.getExtras().getSerializable("citySelectResultProvince");
                    selectedArea = (CityTable) data.getExtras().getSerializable("citySelectResultArea");
                    String showedCitySelectResult = selectedProvince.getName() + " " + selectedCity.getName() + " " + selectedArea.getName();
                    tvArea.setText(showedCitySelectResult);
                    loadFreightByArea(selectedProvince.getCode(), selectedCity.getCode(), selectedArea.getCode());
                }
                break;
            default:
                break;
        }
    }

    /**
     * On success it updates both the button and goodsInfo.proCollected, so the next click takes
     * the remove branch. A failure shows the server message and changes nothing.
     */
    private void addCollect() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", BaseApplication.getInstance().token);
        map.put("proId", goodsInfo.getProId());
        RequestHelper.postFormData(this, ApiUrls.ProductUrls.collectUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if ("0".equals(result.getStatus())) {
                    CommonUtils.showToast(getApplicationContext(), "收藏成功");
                    setCollectState(1);
                    goodsInfo.setProCollected(1);
                } else {
                    CommonUtils.showToast(getApplicationContext(), "" + result.getMsg());
                }
            }
        });
    }

    /**
     * Mirror of addCollect: on success it sets the state to 0 in the view and in goodsInfo, so the
     * next click adds again.
     */
    private void removeCollect() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", BaseApplication.getInstance().token);
        map.put("proId", goodsInfo.getProId());
        RequestHelper.postFormData(this, ApiUrls.ProductUrls.unCollectUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if ("0".equals(result.getStatus())) {
                    CommonUtils.showToast(getApplicationContext(), "取消收藏成功");
                    setCollectState(0);
                    goodsInfo.setProCollected(0);
                } else {
                    CommonUtils.showToast(getApplicationContext(), "" + result.getMsg());
                }
            }
        });
    }

    /**
     * Sends the token and, on status "0", draws the returned count on the cart icon through
     * BadgeUtils; called from onResume when logged in and on EventBus code 320.
     */
    private void loadCartBadge() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(this, ApiUrls.CartUrls.cartCountUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if ("0".equals(result.getStatus())) {
                    BadgeUtils.show(imgCart, result.getData().toString(), EfunGoodsAty.this, 6, 0);
                }
            }
        });
    }

    /**
     * Posts with no parameters; each successful, non-null response builds a new AlsoLikeAdapter
     * for the three-column grid.
     */
    private void loadRecommend() {
        RequestHelper.postFormData(this, ApiUrls.guessYouLikeUrl, null, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if ("0".equals(result.getStatus())) {
                    ProductList2 productList = JSON.parseObject(JSON.toJSONString(result.getData()), ProductList2.class);
                    if (productList != null) {
                        AlsoLikeAdapter adapter = new AlsoLikeAdapter(EfunGoodsAty.this, productList);
                        recyclerAlsoLike.setAdapter(adapter);
                    }
                }
            }
        });
    }

    /**
     * Does nothing until loadSellerId has stored an id; after that it starts the seller chat with
     * the product name and id.
     */
    private void contactSeller() {
        if (!TextUtils.isEmpty(sellerId)) {
            SellerChat.toCallSeller(sellerId, goodsInfo.getProName(), this.productId);
        }
    }

    /**
     * Triggered by EventBus code 317. Uses the first product image as the share picture; if the
     * list is null or empty, the exception is swallowed and img stays empty. The share popup opens
     * only after the bitmap loads.
     */
    private void shareGoods() {
        if (goodsInfo != null) {
            String img = "";
            try {
                img = AppConfig.getImageUrl() + goodsInfo.getImgList().get(0);
            } catch (Exception ignored) {
            }
            progressDialog.show();
            ImageLoader.getInstance().getBitmapByUrl(this, img, new ImageLoader.ImageLoadCallback() {
                @Override
                public void onSucceed(Bitmap bitmap) {
                    progressDialog.dismiss();
                    SharePopupWindow pop = new SharePopupWindow(EfunGoodsAty.this, goodsInfo, bitmap);
                    pop.showAtLocation((View) $(R.id.rel_main), Gravity.BOTTOM, 0, 0);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
