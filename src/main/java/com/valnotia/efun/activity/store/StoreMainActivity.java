/*
 * Drives a store's home page: it fetches the store's details, its public-recommend categories, its
 * exclusive items and its efun records over HTTP, and binds each to its own section of a scrolling
 * layout. onCreate starts the public-recommend and store-info requests. A successful store-info
 * reply stores storeInfo, wires the share button, requests the chat id and calls
 * setupCustomerChat, which binds the header and then requests the efun and exclusive lists.
 * storeId from the intent goes with every request. Collecting or uncollecting, here or through an
 * EventBus event, ends by reloading store info.
 */
package com.valnotia.efun.activity.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.adapter.StoreEfunPagerAdapter;
import com.valnotia.efun.adapter.StoreMonopolyPagerAdapter;
import com.valnotia.efun.adapter.decoration.GridSpacingItemDecoration;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseFragmentActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.PublicRecommendBean;
import com.valnotia.efun.bean.StoreEfunBean;
import com.valnotia.efun.bean.StoreEfunData;
import com.valnotia.efun.bean.StoreInfoAndProductCountBean;
import com.valnotia.efun.bean.StoreIntroduce;
import com.valnotia.efun.bean.StoreMonopolyBean;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.share.SharePopupWindow;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.ScreenUtils;
import com.valnotia.efun.views.observableScrollView.MyScrollView;
import com.valnotia.efun.views.viewpager.AutoScrollViewPager;
import com.valnotia.efun.views.viewpager.CirclePageIndicator;
import com.valnotia.efun.views.viewpager.LinePageIndicator;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺首页
 */
public class StoreMainActivity extends BaseFragmentActivity implements MyScrollView.ScrollListener {

    @BindView(R.id.layout_store_main_top)
    RelativeLayout layoutTop;//头部
    @BindView(R.id.ll_store_title)
    LinearLayout storeTitle;// 店铺标题
    @BindView(R.id.ll_store_parter)
    LinearLayout stroreParter;// 店铺标题隐藏
    @BindView(R.id.ll_store_replace)
    LinearLayout storeReplace;//店铺展示
    @BindView(R.id.tv_tab_title)
    TextView tvTitle;// 头部标题
    @BindView(R.id.ll_store_introduce)
    LinearLayout storeIntroduce;// 店铺简介
    @BindView(R.id.tv_store_introduce_msg)
    TextView tvIntroduceMsg;// 店铺简介
    @BindView(R.id.tv_store_title)
    TextView tvStoreName;// 店铺名字
    @BindView(R.id.tv_store_reputably)
    TextView tvStoreReputably;// 店铺信誉
    @BindView(R.id.tv_store_collect)
    TextView tvCollect;// 收藏店铺
    @BindView(R.id.ll_store_public)
    LinearLayout storePublic;// 公共席位
    @BindView(R.id.tv_store_public_num)
    TextView publicNum;// 公共席位数量显示
    @BindView(R.id.tv_store_public_msg)
    TextView publicMsg;// 公共席位消息显示
    @BindView(R.id.ll_store_momopoly)
    LinearLayout llStoreMonopoly;// 独家展示
    @BindView(R.id.store_main_monopoly_viewpager)
    AutoScrollViewPager monopolyViewPager;//独家展示滚动
    @BindView(R.id.tv_store_monopoly_num)
    TextView monopolyNum;// 独家展示数量显示
    @BindView(R.id.tv_store_monopoly_msg)
    TextView monopolyMsg;// 独家展示消息显示
    @BindView(R.id.store_main_efun_viewpager)
    ViewPager efunViewPager;//享+ViewPager
    @BindView(R.id.indicator_store_main)
    CirclePageIndicator indicatorStoreMain;
    @BindView(R.id.rl_store_efun)
    LinearLayout llEq;// 店铺展示的享+区域
    @BindView(R.id.store_monp_null)
    View mompView;//如果店铺展示数量为0，显示所有的分享集市热卖
    @BindView(R.id.lv_store_main_public)
    SuperRecyclerView lvPublic;//公共席列表
    @BindView(R.id.tv_store_home)
    TextView tvHome;// 店铺首页
    @BindView(R.id.img_store_home)
    ImageView imgHome;// 店铺首页
    @BindView(R.id.tv_store_customer)
    TextView tvStoreCustomer;// 在线客服
    @BindView(R.id.img_seller)
    ImageView imgSeller;// 在线客服
    @BindView(R.id.img_store_introduce)
    ImageView imgIntroduce;// 店铺简介
    @BindView(R.id.img_store_main_scroll_to_top)
    ImageView imgScrollTop;//回滚到顶部
    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;//嵌在SuperRecyclerView中的TabLayout
    @BindView(R.id.rlayout)
    RelativeLayout rlayout;
    @BindView(R.id.tv_tab_back)
    TextView tvBack;
    @BindView(R.id.tv_tab_right)
    TextView tvRight;//分享
    @BindView(R.id.sv_store_main)
    MyScrollView scrollView;
    @BindView(R.id.dw_store_logo)
    ImageView dwLogo;
    @BindView(R.id.view_eq)
    View eqView;
    @BindView(R.id.search02)
    LinearLayout search01;
    /**
     * Set only by a successful StoreInfoTask reply; the share, chat and IM lookups read it, so
     * they are wired or started only after it is set.
     */
    private StoreInfoAndProductCountBean storeInfo;
    /**
     * Taken from layoutTop.getBottom() whenever the window gains focus; until then it is 0, so
     * onScroll treats every position, even 0, as past the header.
     */
    private int topBarBottom;//顶部高度+界面头部高度
    /**
     * Read from the STORE_ID extra in onCreate and sent as shopId by every request; it stays null
     * if reading the extra fails.
     */
    private String storeId;//店铺ID
    private List<StoreMonopolyBean> monopolyList;//独家展示信息
    private List<PublicRecommendBean> publicList;
    private StoreGoodsAdapter productAdapter;
    private StoreMonopolyPagerAdapter monopolyAdapter;
    private StoreEfunPagerAdapter efunAdapter;
    private SharePopupWindow shareDialog;
    /**
     * Filled asynchronously by loadImToken from the IM lookup reply; the chat click listener does
     * nothing while it is empty.
     */
    private String chatId;// 客服ID
    GridLayoutManager layoutManager;
    private GridSpacingItemDecoration gridDecoration;
    int pageIndex = 0;//自定义分页的页码
    private StoreEfunData efunData = new StoreEfunData();
    /**
     * screenHeight and statusBarHeight are filled by initData and used by
     * calculatePublicListHeight; both stay 0 until initData runs.
     */
    private int screenHeight = 0;// 屏幕高度
    private int statusBarHeight = 0;// 状态栏高度
    private int tabLayoutHeight = 0;

    /**
     * One fragment per efun record, rebuilt by setupEfunPager; its size is the point where the
     * auto-scroll index wraps.
     */
    private List<StoreEfunFragment> efunFragments = new ArrayList<>();
    // 享+轮播当前页
    int efunPageIndex = 0;
    /**
     * Runs the efun carousel: each what == 3 message advances one page and posts the next one 5000
     * ms later, so a single pending message keeps the loop going; setupEfunPager clears pending
     * messages before starting a new chain.
     */
    Handler autoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3: {
                    // When the pager is gone, neither the page change nor the re-post happens,
                    // which ends the loop.
                    if (efunViewPager != null) {
                        efunPageIndex++;
                        // Wraps back to page 0 once the index passes the last efun page;
                        // onPageSelected keeps efunPageIndex in step with manual swipes, so the
                        // loop carries on from the page the user left.
                        if (efunPageIndex >= efunFragments.size()) {
                            efunPageIndex = 0;
                        }
                        // With three fragments the pages go 0, 1, 2, 0, 1 and so on, one step
                        // every 5 seconds.
                        efunViewPager.setCurrentItem(efunPageIndex);
                        autoScrollHandler.sendEmptyMessageDelayed(3, 5 * 1000);
                    }
                }
                break;
            default:
                break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_main);
        // Registered so onMainEventBus receives the collect-state (234) and close (319) events on
        // the main thread.
        EventBus.getDefault().register(this);
        scrollView.setOnScrollListener(this);
        // A failure reading the extra is printed, and storeId stays null.
        try {
            storeId = getIntent().getStringExtra("STORE_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both requests start here; the store-info reply is the one that triggers the rest of the
        // page's loads (see StoreInfoTask).
        loadPublicRecommend();
        loadStoreInfo();
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen resets to the top. If onScroll had pinned the title, it moves
        // back under stroreParter and the scroll-to-top button is hidden, so the view matches the
        // scroll position.
        scrollView.smoothScrollTo(0, 0);
        // addView fails for a view that still has a parent, so the move is done only when the
        // title is not already in stroreParter.
        if (storeTitle.getParent() != stroreParter) {
            storeReplace.removeView(storeTitle);
            stroreParter.addView(storeTitle);
            imgScrollTop.setVisibility(View.GONE);
        }
    }

    /**
     * Handles events posted from elsewhere. Code 234 carries a StoreIntroduce whose collected
     * flag, "1" or "0", sets the collect label and icon; code 319 closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {

        switch (event.code) {
            case 234://添加或取消收藏
                // A null payload is replaced by a new StoreIntroduce before its flag is read;
                // flags other than "1" and "0" leave the label untouched.
                StoreIntroduce storeIntroduce = (StoreIntroduce)event.data;
                if(storeIntroduce ==null)
                {
                    storeIntroduce = new StoreIntroduce();
                }
                switch (storeIntroduce.getShopCollected()) {
                    case "1": {
                        Drawable pic = ContextCompat.getDrawable(this,
                                R.mipmap.ic_dp_top_shouchang_h);
                        // setCompoundDrawables draws nothing useful without explicit bounds; here
                        // they are the drawable's minimum width and height.
                        pic.setBounds(0, 0, pic.getMinimumWidth(),
                                pic.getMinimumHeight());
                        tvCollect.setCompoundDrawables(pic, null, null, null);
                        tvCollect.setText(getString(R.string.shop_collectted));
                        // Reloading store info rebinds tvCollect's click listener, which captured
                        // the old flag in bindStoreInfo; without this a tap would send the request
                        // matching the previous state rather than the one now shown.
                        loadStoreInfo();
                        break;
                    }
                    case "0": {
                        Drawable pic = ContextCompat.getDrawable(this,
                                R.mipmap.ic_dp_top_shouchang);
                        pic.setBounds(0, 0, pic.getMinimumWidth(),
                                pic.getMinimumHeight());
                        tvCollect.setCompoundDrawables(pic, null, null, null);
                        tvCollect.setText(getString(R.string.str_goods_collect));
                        loadStoreInfo();
                        break;
                    }
                    default:
                        break;
                }
                break;
            case 319://关闭自己
                finish();
                break;
        }
    }


    @Override
    protected void initData() {
        // The screen and status-bar heights read here size the public-recommend list.
        screenHeight = ScreenUtils.getScreenHeight(StoreMainActivity.this);
        statusBarHeight = ScreenUtils.getStatusHeight(StoreMainActivity.this);
    }

    /**
     * Called after each successful store-info load: binds the header, starts the efun and
     * exclusive-item requests, then wires the two chat views to one shared listener.
     */
    private void setupCustomerChat() {// 客服功能

        bindStoreInfo(storeInfo);
        loadEfunData();//加载享+展示信息
        loadRecommendShops();
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come before loadImToken's reply arrives, or after a reply that yields
                // an empty id, are ignored.
                if (!TextUtils.isEmpty(chatId)) {
                    ChatParamsBody chatParamsBody = new ChatParamsBody();
                    // The chat start page gets the store name and a logo URL made from the image
                    // host plus the logo path; the item parameters are sent blank with type 1.
                    chatParamsBody.startPageTitle = storeInfo.getShopName();
                    chatParamsBody.startPageUrl = AppConfig.getImageUrl() + storeInfo.getShopLogo();
                    chatParamsBody.matchstr = "";
                    chatParamsBody.erpParam = "";
                    chatParamsBody.itemparams.appgoodsinfo_type = 1;
                    chatParamsBody.itemparams.itemparam = "";
                    chatParamsBody.itemparams.goods_id = "";
                    Ntalker.getInstance().startChat(getApplicationContext(), chatId,
                            storeInfo.getShopName(), "", "", chatParamsBody);
                }
            }
        };
        tvStoreCustomer.setOnClickListener(l);
        imgSeller.setOnClickListener(l);
    }

    /**
     * Builds the efun carousel from efunData; with no records the whole efun section is hidden and
     * no auto-scroll starts.
     */
    private void setupEfunPager() {//店铺展示的享+
        FragmentManager fm = getSupportFragmentManager();
        if (efunData.getRecordList().getList() != null && efunData.getRecordList().getList().size() > 0) {
            List<StoreEfunBean> shops = efunData.getRecordList().getList();
            efunFragments.clear();
            for (int i = 0; i < shops.size(); i++) {
                // One fragment per record, each given its index, the shared remaining time and the
                // store id. The fragments are added to the emptied efunFragments.
                efunFragments.add(StoreEfunFragment.newInstance(i, shops.get(i), efunData.getRemainTime(), storeId));
            }
            //构建适配器
            efunAdapter = new StoreEfunPagerAdapter(fm, efunFragments);
            //设置适配器
            efunViewPager.setAdapter(efunAdapter);
            // The circle indicator is tied to the same pager as the fragments.
            indicatorStoreMain.setViewPager(efunViewPager);
            efunViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int i) {
                    // Keeps the auto-scroll index on the page the user swiped to.
                    efunPageIndex = i;
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
            // Starts from page 0 and restarts the timer; removing pending what == 3 messages first
            // means a reload does not leave two chains advancing the pager.
            efunViewPager.setCurrentItem(0);
            autoScrollHandler.removeMessages(3);
            autoScrollHandler.sendEmptyMessageDelayed(3, 5 * 1000);
        } else {
            llEq.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the exclusive-item carousel, or the mompView placeholder in its place when
     * monopolyList is null or empty.
     */
    private void setupMonopolyPager() {//独家展示
        if (monopolyList != null && monopolyList.size() > 0) {
            // The flat list goes through CommonUtils.splitList with 4, and the adapter receives
            // the resulting nested lists together with storeId.
            List<List<StoreMonopolyBean>> shops = CommonUtils.splitList(monopolyList, 4);
            FragmentManager fm = getSupportFragmentManager();
            monopolyAdapter = new StoreMonopolyPagerAdapter(fm, shops, storeId);
            monopolyViewPager.setAdapter(monopolyAdapter);
            LinePageIndicator linePageIndicator = (LinePageIndicator) findViewById(R.id.store_monopoly_indicator);
            linePageIndicator.setViewPager(monopolyViewPager);
            // Keeps up to 10 pages alive off screen; setInterval and startAutoScroll are both
            // given 3000 ms.
            monopolyViewPager.setOffscreenPageLimit(10);
            monopolyViewPager.setInterval(3000);
            monopolyViewPager.startAutoScroll(3000);
            mompView.setVisibility(View.GONE);
            monopolyViewPager.setVisibility(View.VISIBLE);
        } else {
            monopolyViewPager.setVisibility(View.GONE);
            mompView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs once publicList is parsed. It sizes the recycler as a two-column grid that fills the
     * visible height and adds one tab per category; the tab listener set in initListener swaps in
     * each category's products.
     */
    private void setupPublicRecommend() {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Measured before layout so that calculatePublicListHeight can subtract the tab row.
        tabLayoutHeight = measureTabLayoutHeight();
        ViewGroup.LayoutParams params = lvPublic.getLayoutParams();
        layoutManager = new GridLayoutManager(this, 2);
        lvPublic.setLayoutManager(layoutManager);
        gridDecoration = new GridSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.dimen10px), 2);
        lvPublic.addItemDecoration(gridDecoration);
        // Example: a 1920 px screen, a 60 px status bar, dimen96px at 96 px and a 120 px tab row
        // give 1920 - 60 - 96 - 120 = 1644, and adding 100 gives 1744 px.
        params.height = calculatePublicListHeight() + 100;
        lvPublic.setLayoutParams(params);

        //实例化TabLayout的Tab
        for (PublicRecommendBean publicRecommendBean : publicList) {
            // Tabs are added in publicList order, which the tab listener relies on when it looks
            // up publicList.get(tab.getPosition()).
            tabLayout.addTab(tabLayout.newTab().setText(publicRecommendBean.getSortName()));
        }
    }

    /**
     * Wires the click handlers that do not depend on loaded data; the per-store listeners for
     * collect, share and chat are set later, once the replies arrive.
     */
    @Override
    protected void initListener() {
        eqView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts 504, then 319, then 102, and then finishes. 319 is also what
                // onMainEventBus answers with finish(), so every registered instance of this
                // screen closes too; 504 and 102 act only through their own subscribers.
                MessageEvent event = new MessageEvent();
                event.code = 504;
                EventBus.getDefault().post(event);
                MessageEvent event1 = new MessageEvent();
                event1.code = 319;// 关闭所有的
                EventBus.getDefault().post(event1);
                MessageEvent event2 = new MessageEvent();
                event2.code = 102;
                EventBus.getDefault().post(event2);

                finish();
            }
        });

        dwLogo.setOnClickListener(new View.OnClickListener() {//logo点击事件，跳转到店铺简介
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StoreMainActivity.this, StoreIntroduceActivity.class)
                        .putExtra("shopId", storeId));
            }
        });
        // The button is visible only while onScroll has the title pinned in storeReplace, so this
        // click moves the title back to stroreParter, as onResume does.
        imgScrollTop.setOnClickListener(new View.OnClickListener() {//点击回到顶部
            @Override
            public void onClick(View view) {
                scrollView.smoothScrollTo(0, 0);
                storeReplace.removeView(storeTitle);
                stroreParter.addView(storeTitle);
                imgScrollTop.setVisibility(View.GONE);
                //让logo获取焦点
                dwLogo.setFocusable(true);
                monopolyViewPager.setFocusable(false);
            }
        });
        storeIntroduce.setOnClickListener(new View.OnClickListener() {//跳转店铺简介
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StoreMainActivity.this, StoreIntroduceActivity.class)
                        .putExtra("shopId", storeId));
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new adapter is built on each selection from the chosen category's product list
                // and storeId; publicList is already loaded, because tabs exist only after
                // setupPublicRecommend.
                productAdapter = new StoreGoodsAdapter(
                        StoreMainActivity.this, publicList.get(tab.getPosition()).getProductlist(), storeId);
                lvPublic.setAdapter(productAdapter);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        storePublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(StoreMainActivity.this, StorePublicListActivity.class);
                // The name passed on is whatever tvStoreName currently shows.
                i.putExtra("STORE_NAME", StoreMainActivity.this.tvStoreName.getText().toString());
                i.putExtra("STORE_ID", StoreMainActivity.this.storeId);
                startActivity(i);
            }
        });
        llStoreMonopoly.setOnClickListener(new View.OnClickListener() {//跳转到店铺独家展示
            @Override
            public void onClick(View view) {
                Intent i = new Intent(StoreMainActivity.this, StoreMonopolyListActivity.class);
                i.putExtra("STORE_ID", storeId);
                i.putExtra("STORE_NAME", StoreMainActivity.this.tvStoreName.getText().toString());
                startActivity(i);
            }
        });
    }

    private final int imType = 2;// 商铺客服
    private String imUrl = AppConfig.getServer() + "wapIm/getIMByMerchantNoOrProId";

    /**
     * Posts type 2 with the store's shop number to imUrl and stores the reply data's string form
     * as chatId; it needs storeInfo, so it is called only from StoreInfoTask after a successful
     * load.
     */
    private void loadImToken() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", imType);
        params.put("param", storeInfo.getShopNo());
        RequestHelper.postFormData(this, imUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                chatId = result.getData().toString();
            }
        });
    }

    /**
     * Called from onCreate, after a successful collect or uncollect, and on event 234. It shows
     * the loading dialog, which StoreInfoTask dismisses on any reply, and sends the token only
     * when it is non-empty.
     */
    private void loadStoreInfo() {
        loadingDialog.show();
        String url = AppConfig.getServer() + "shop/infoAndProCount";
        Map<String, String> request = new HashMap<>();
        if (!TextUtils.isEmpty(BaseApplication.getInstance().token)) {
            request.put("token", BaseApplication.getInstance().token);
        }
        request.put("shopId", storeId);
        new StoreInfoTask(StoreMainActivity.this).execute(url, request);
    }

    /**
     * Both collect calls send storeId and the current token, and their tasks reload store info on
     * status "0"; they are reached only from the collect label after CommonUtils.isLogin() passes.
     */
    private void collectStore() {
        String url = AppConfig.getServer() + "shop/collect";
        Map<String, String> params = new HashMap<>();
        params.put("shopId", storeId);
        params.put("token", BaseApplication.getInstance().token);
        new CollectTask(StoreMainActivity.this).execute(url, params);
    }

    private void unCollectStore() {
        String url = AppConfig.getServer() + "shop/unCollect";
        Map<String, String> params = new HashMap<>();
        params.put("shopId", storeId);
        params.put("token", BaseApplication.getInstance().token);
        new UnCollectTask(StoreMainActivity.this).execute(url, params);
    }

    private void loadPublicRecommend() {
        String url = AppConfig.getServer() + "product/publicRecommend";
        Map<String, String> params = new HashMap<>();
        params.put("shopId", storeId);
        new PublicRecommendTask(StoreMainActivity.this).execute(url, params);
    }

    /**
     * Its reply becomes monopolyList and feeds setupMonopolyPager.
     */
    private void loadRecommendShops() {
        String url = AppConfig.getServer() + "shop/recommend";
        Map<String, String> params = new HashMap<>();
        params.put("shopId", storeId);
        new MonopolyRecommendTask(StoreMainActivity.this).execute(url, params);
    }

    /**
     * Requests the store's efun records with a page size of 3; the reply replaces efunData.
     */
    private void loadEfunData() {
        String url = AppConfig.getServer() + "shop/efun";
        Map<String, String> params = new HashMap<>();
        params.put("shopId", storeId);
        params.put("pageSize", String.valueOf(3));
        new EfunDataTask(StoreMainActivity.this).execute(url, params);
    }

    /**
     * Layout is complete once the window has focus, so layoutTop's bottom edge is valid here; the
     * value is refreshed on every focus gain.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            topBarBottom = layoutTop.getBottom();
        }
    }

    /**
     * UNSPECIFIED specs let the TabLayout report its natural height even though it has not been
     * laid out yet.
     */
    private int measureTabLayoutHeight() {
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        tabLayout.measure(w, h);
        return tabLayout.getMeasuredHeight();
    }

    /**
     * The height left for the list after the status bar, the dimen96px bar and the tab row;
     * setupPublicRecommend adds 100 to it.
     */
    private int calculatePublicListHeight() {
        return screenHeight - statusBarHeight - getResources().getDimensionPixelSize(R.dimen.dimen96px) - tabLayoutHeight;
    }

    /**
     * Pins the title once the scroll reaches the header's bottom and unpins it above that point.
     * Example: with topBarBottom at 400, scrollY 399 keeps it under stroreParter and 400 moves it
     * to storeReplace. The parent checks turn repeated events on the same side into no-ops and
     * keep addView from failing on a child that still has a parent.
     */
    @Override
    public void onScroll(int scrollY) {
        if (scrollY >= topBarBottom) {
            if (storeTitle.getParent() != storeReplace) {
                stroreParter.removeView(storeTitle);
                storeReplace.addView(storeTitle);
                imgScrollTop.setVisibility(View.VISIBLE);
            }
        } else {
            if (storeTitle.getParent() != stroreParter) {
                storeReplace.removeView(storeTitle);
                stroreParter.addView(storeTitle);
                imgScrollTop.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the header from a bean, using an empty one when it is null, and rebinds the collect
     * listener to that bean's flag; it runs again after every store-info reload.
     */
    private void bindStoreInfo(final StoreInfoAndProductCountBean storeInfo) {
        StoreInfoAndProductCountBean s = storeInfo;
        if (s == null) {
            s = new StoreInfoAndProductCountBean();
        }
        tvTitle.setText(s.getShopName());
        tvStoreName.setText(s.getShopName());
        // The reputation value is formatted into the pattern of the string resource.
        tvStoreReputably.setText(String.format(getResources().getString(R.string.str_store_main_reputably_dead), s.getShopReputably()));
        monopolyNum.setText(String.valueOf(s.getShopProCount()));
        publicNum.setText(String.valueOf(s.getPublicProCount()));
        switch (s.getShopCollected()) {
            case "0":
                tvCollect.setText(getString(R.string.str_goods_collect));
                break;
            case "1":
                tvCollect.setText(getString(R.string.shop_collectted));
                break;
            default:
                break;
        }
        // The listener captures this bean, so its action (uncollect for "1", collect for "0",
        // nothing otherwise) stays fixed until the next bindStoreInfo.
        final StoreInfoAndProductCountBean info = s;
        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isLogin()) {
                    switch (info.getShopCollected()) {
                        case "1":
                            unCollectStore();
                            break;
                        case "0":
                            collectStore();
                            break;
                        default:
                            break;
                    }
                } else {
                    // When not logged in, the login screen opens with the shop number attached.
                    Intent loginIntent = new Intent(StoreMainActivity.this, LoginActivity.class);
                    if (info != null)
                        loginIntent.putExtra("shopNo", info.getShopNo());
                    startActivity(loginIntent);
                }
            }
        });
        // The logo loads only when a path exists, with R.mipmap.ic_dp_top_logo passed as the
        // placeholder argument.
        if (!TextUtils.isEmpty(s.getShopLogo())) {
            ImageLoader.showImgLong(this, AppConfig.getImageUrl() + s.getShopLogo(), dwLogo, R.mipmap.ic_dp_top_logo);
        }
    }

    /**
     * Sends the unCollect request off the main thread, with params holding the URL and then the
     * parameter map. A status of "0" reloads store info; any other status, or any exception,
     * leaves the screen unchanged.
     */
    public class UnCollectTask
            extends
            WeakAsyncTask<Object, Integer, String, Context> {
        public UnCollectTask(Context activity) {
            super(activity);
        }

        @Override
        protected String runInBackground(Context activity, Object... params) {
            // A failed request leaves the result empty; the catch in handleResult then covers
            // whatever parsing that result throws.
            String result = "";
            try {
                result = HttpUtil.getByMap(StoreMainActivity.this, params[0].toString(),
                        (Map<String, String>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context activity, String result) {
            super.handleResult(activity, result);
            try {
                JsonResult js = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(js.getStatus())) {
                    loadStoreInfo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Follows the same flow as UnCollectTask, but against the collect URL.
     */
    public class CollectTask
            extends
            WeakAsyncTask<Object, Integer, String, Context> {
        public CollectTask(Context activity) {
            super(activity);
        }

        @Override
        protected String runInBackground(Context activity, Object... params) {
            String result = "";
            try {
                result = HttpUtil.getByMap(StoreMainActivity.this, params[0].toString(),
                        (Map<String, String>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context activity, String result) {
            super.handleResult(activity, result);
            try {
                JsonResult js = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(js.getStatus())) {
                    loadStoreInfo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the data payload into publicList and builds the tabs and grid; with a status other
     * than "0" the section is not set up.
     */
    public class PublicRecommendTask
            extends
            WeakAsyncTask<Object, Integer, String, Context> {
        public PublicRecommendTask(Context activity) {
            super(activity);
        }

        @Override
        protected String runInBackground(Context activity, Object... params) {
            String result = "";
            try {
                result = HttpUtil.getByMap(StoreMainActivity.this, params[0].toString(),
                        (Map<String, String>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context activity, String result) {
            super.handleResult(activity, result);
            try {
                JsonResult js = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(js.getStatus())) {
                    // The data object is serialized back to JSON text and parsed again to get
                    // typed beans; the other tasks use the same pattern.
                    publicList = JSON.parseArray(JSON.toJSONString(js.getData()), PublicRecommendBean.class);
                    setupPublicRecommend();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills monopolyList; it is started from setupCustomerChat, so it runs again after every
     * store-info reload.
     */
    public class MonopolyRecommendTask
            extends
            WeakAsyncTask<Object, Integer, String, Context> {
        public MonopolyRecommendTask(Context activity) {
            super(activity);
        }

        @Override
        protected String runInBackground(Context activity, Object... params) {
            String result = "";
            try {
                result = HttpUtil.getByMap(StoreMainActivity.this, params[0].toString(),
                        (Map<String, String>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context activity, String result) {
            super.handleResult(activity, result);
            try {
                JsonResult js = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(js.getStatus())) {
                    monopolyList = JSON.parseArray(JSON.toJSONString(js.getData()), StoreMonopolyBean.class);
                    setupMonopolyPager();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces efunData and rebuilds the carousel; like the exclusive list, it runs again after
     * each store-info reload.
     */
    public class EfunDataTask
            extends
            WeakAsyncTask<Object, Integer, String, Context> {
        public EfunDataTask(Context activity) {
            super(activity);
        }

        @Override
        protected String runInBackground(Context activity, Object... params) {
            String result = "";
            try {
                result = HttpUtil.getByMap(StoreMainActivity.this, params[0].toString(),
                        (Map<String, String>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context activity, String result) {
            super.handleResult(activity, result);
            try {
                JsonResult js = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(js.getStatus())) {
                    efunData = JSON.parseObject(JSON.toJSONString(js.getData()), StoreEfunData.class);
                    setupEfunPager();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The hub of the screen's loading: on status "0" it stores storeInfo, then starts the IM
     * lookup and calls setupCustomerChat, which requests the efun and exclusive data in turn.
     */
    public class StoreInfoTask
            extends
            WeakAsyncTask<Object, Integer, String, Context> {
        public StoreInfoTask(Context activity) {
            super(activity);
        }

        @Override
        protected String runInBackground(Context activity, Object... params) {
            String result = "";
            try {
                result = HttpUtil.getByMap(StoreMainActivity.this, params[0].toString(),
                        (Map<String, String>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context activity, String result) {
            super.handleResult(activity, result);
            try {
                // Dismissed before parsing, so the dialog closes whatever the reply holds.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                JsonResult js = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(js.getStatus())) {
                    storeInfo = JSON.parseObject(JSON.toJSONString(js.getData()), StoreInfoAndProductCountBean.class);
                    //添加分享按钮点击事件
                    tvRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Built on the first tap and then reused, so it keeps the share text,
                            // URL and name from the storeInfo present at that tap.
                            if (shareDialog == null) {
                                shareDialog = new SharePopupWindow(StoreMainActivity.this,
                                        storeInfo.getShareShopContent(),
                                        storeInfo.getShareShopUrl(),
                                        storeInfo.getShopName(),
                                        null, null);
                                shareDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        // 设置背景颜色变亮
                                        CommonUtils.backgroundAlpha(StoreMainActivity.this, 1.0f);
                                    }
                                });
                            }
                            shareDialog.showAtLocation((View) findViewById(R.id.lin_store_main), Gravity.BOTTOM, 0, 0);
                            // Dims the window to 0.7 while the popup shows; the dismiss listener
                            // restores it to 1.0.
                            CommonUtils.backgroundAlpha(StoreMainActivity.this, 0.7f);
                        }
                    });

                    loadImToken();
                    setupCustomerChat();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
