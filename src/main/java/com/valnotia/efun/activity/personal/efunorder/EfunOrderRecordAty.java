/*
 * Shows the user's e-fun orders in three tabs (in progress, combine, all records) and loads each
 * list page by page from a server URL through loadOrders, which appends rows to orderList, the
 * list the adapter also holds. On the combine tab, a radio group switches between all, won and
 * discounted lists, and three selection modes filter the loaded rows in place so the user can
 * check some of them. The chosen rows are then either posted back as discount ids or passed to
 * EfunBuyAty as id arrays. Shared state (pageNo, totalPage, currentUrl, selectMode,
 * refreshEnabled) decides what each refresh, load-more, cancel or EventBus message reloads.
 * onResume dereferences orderAdapter, so init must have created the adapter before the first
 * resume.
 */
package com.valnotia.efun.activity.personal.efunorder;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.efunbuy.EfunBuyAty;
import com.valnotia.efun.activity.personal.indent.MyIndentActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.GetResult;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.Member;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.share.SharePopupWindow;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.SpUtils;
import com.valnotia.efun.views.GuideWindow;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself on the default EventBus in onCreate, so other screens and the adapter can close
 * it or make it reload through onMainEventBus.
 */
public class EfunOrderRecordAty extends BaseAty {

    @BindView(R.id.lv_efun_order)
    ListView listView;
    /**
     * Despite the name this is a layout; clicking it opens MyIndentActivity. Several tab and radio
     * branches show or hide it.
     */
    @BindView(R.id.tv_tis)
    LinearLayout tvTis;
    @BindView(R.id.rb_efun_all)
    RadioButton radioButtonAll;
    @BindView(R.id.ll_efun_order_dis_msg)
    LinearLayout llEfunOrderMsg;
    @BindView(R.id.sliding_tabs_indent)
    TabLayout tabLayout;
    /**
     * Select-all box; its click flips allChecked and calls selectAllOrders instead of reading the
     * box's own checked state.
     */
    @BindView(R.id.cb_cart_all)
    CheckBox cbCartAll;
    /**
     * Pull-to-refresh and load-more container; its load-more switch is turned off on the last page
     * and while a selection filter is active.
     */
    @BindView(R.id.refresh_my_indent)
    MaterialRefreshLayout refreshCollect;
    @BindView(R.id.progressbar)
    AVLoadingIndicatorView progressbar;
    @BindView(R.id.tv_order_tip)
    TextView tvOrderTip;//底部小提示

    @BindView(R.id.tv_efun_dis)
    TextView tvEfunDis;
    @BindView(R.id.ll_efun_prize_botton)
    LinearLayout llEfunPrizeButton;//底部领取和取消按钮
    @BindView(R.id.tv_combine_get)
    TextView tvCombineGet;
    @BindView(R.id.tv_efun_cancel)
    TextView tvEfunCancel;

    @BindView(R.id.ll_efun_order_prize_all_button)
    LinearLayout llEfunPrizeAll;//全选领取按钮
    @BindView(R.id.tv_efun_order_combine)
    TextView tvCombine;
    @BindView(R.id.tv_efnu_order_main_combine)
    TextView tvEfunCombine;

    @BindView(R.id.ll_efun_top)
    LinearLayout llEfonTop;
    @BindView(R.id.rg_efun_order)
    RadioGroup radioGroup;

    /**
     * Share prompt built in onResume when the stored is_show_pop flag is set; any earlier instance
     * is dismissed first so two never stack.
     */
    private Dialog alertDialog;
    /**
     * Inflated once and placed as a hidden sibling of the ListView, then set as the list's empty
     * view whenever a load or filter leaves no rows.
     */
    private View emptyView;
    /**
     * Backing list handed to the adapter in init; every clear or addAll here changes the visible
     * rows, so each mutation is followed by notifyDataSetChanged.
     */
    private List<EfunOrderInfo> orderList = new ArrayList<EfunOrderInfo>();
    private boolean allChecked;// true 已经全部选中， false 未全部选中
    /**
     * Starts at 1 for every fresh load, is incremented by load-more and is stepped back when a
     * page request returns no data.
     */
    private int pageNo = 1; //页码
    /**
     * Page count from the last successful response; it is 0 before any load, so load-more sends
     * nothing until a response arrives.
     */
    private int totalPage = 0;
    /**
     * Stays -1 until initByOrderType reads the intent extra; after that, onResume and
     * submitSelected call restoreTab, so tabs are built only once.
     */
    private int tabType = -1;//tab页类型
    /**
     * The field starts at 0, and the cancel button sets it to -1 for the normal non-selecting
     * state.
     */
    private int selectMode; //选择类型，0 为双赢折扣选择，1为 折扣选择，2为中奖领取

    /**
     * Set before each list load from a tab, radio button or event; refresh, load-more, cancel,
     * event 937 and restoreTab reload whatever it holds.
     */
    private String currentUrl;//当前网络请求url
    private String[] tabTitles;//tab title
    private TextView tvEmptyTip;
    private Button btnBuyLook;
    private EfunOrderAdapter orderAdapter;
    /**
     * Set by each load callback when the result is empty; the guide windows are only opened while
     * it is false.
     */
    private boolean emptyShown;//是否已经显示空页面标志
    /**
     * False while a selection filter is showing, so pull-to-refresh only ends its animation
     * instead of reloading over the filtered rows.
     */
    private boolean refreshEnabled = true; //是否可刷新标志
    /**
     * Pending discount submission; it is cancelled before a new one starts.
     */
    private PostRequestTask submitTask;
    /**
     * Pending list request; loadOrders cancels it before starting another, so switching tabs
     * quickly does not run two requests at once.
     */
    private PostRequestTask listTask;
    private boolean lotteryGuideShown = true; //是否需要引导界面标志， true 首次进入，需要显示引导界面
    private boolean announceGuideShown = true;//公告是否显示引导界面， true 首次进入需要显示
    private String imageUrl;
    /**
     * Kept so a second share tap can dismiss the previous popup before creating a new one.
     */
    private SharePopupWindow sharePopup;
    private boolean pendingFlag = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_efun_order_list);
        // Registration lets onMainEventBus receive messages for as long as the activity lives.
        EventBus.getDefault().register(this);
        imageUrl = AppConfig.getImageUrl() + "";
        // Inflated without a parent, so the match-parent layout params are set by hand on the next
        // line.
        emptyView = LayoutInflater.from(this).inflate(R.layout.aty_efun_order_enpty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tvEmptyTip = (TextView) emptyView.findViewById(R.id.tv_efun_buy_tip);
        btnBuyLook = (Button) emptyView.findViewById(R.id.tv_efun_buy_look);
        // The empty view must share the ListView's parent for setEmptyView to swap between them;
        // it starts hidden.
        ViewGroup vg = (ViewGroup) listView.getParent();
        vg.addView(emptyView);
        emptyView.setVisibility(View.GONE);
        btnBuyLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the in-progress list the empty view's button jumps to the combine tab (index
                // 1). Any other list sends the user to MyIndentActivity with ORDER_STATUS -1.
                if (ApiUrls.EfunOrderUrls.doingListUrl.equals(currentUrl)) {//购物中引导合单Tab
                    // Selecting the tab also fires onTabSelected for position 1, which runs
                    // showCombineTab as well.
                    tabLayout.getTabAt(1).select();
                    showCombineTab();
                } else {
                    Intent intent = new Intent(EfunOrderRecordAty.this, MyIndentActivity.class);
                    intent.putExtra("ORDER_STATUS", -1);
                    startActivity(intent);
                }
            }
        });
        // The tip text is rendered from HTML and shown below the list.
        tvOrderTip.setText(Html.fromHtml("<html><p>请在限定的时间内完成购买，否则将视为自动放弃商品~查看<a href=''  target='_ablank'>我已购买的商品</a></p></html>"));
        // Same destination as the empty view's fallback: the indent screen with ORDER_STATUS -1.
        tvTis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EfunOrderRecordAty.this, MyIndentActivity.class);
                intent.putExtra("ORDER_STATUS", -1);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        // Each resume resets paging and the list and reloads, so rows changed on other screens
        // show up when the user comes back.
        super.onResume();
        loadingDialog.show();
        orderList.clear();
        pageNo = 1;
        // Leaves any checkbox mode in the adapter; selectMode itself is not reset here.
        orderAdapter.setIshow(false);
        orderAdapter.notifyDataSetChanged();
        refreshEnabled = true;
        refreshCollect.setLoadMore(true);
        // -1 only on the first resume: build the tabs and load the tab from the intent. Later
        // resumes reload currentUrl with the matching bottom bar.
        if (-1 == tabType) {
            initByOrderType();
        } else {
            restoreTab();
        }
        // One-shot share prompt: the flag is cleared just after the dialog is shown, so it appears
        // once each time the flag is set to true.
        boolean isShowPop = (boolean) SpUtils.get(this, "is_show_pop", false);
        if (isShowPop) {
            if (alertDialog != null) {
                alertDialog.dismiss();
                alertDialog = null;
            }
            alertDialog = CommonUtils.getAlertShareDialog(this, new View.OnClickListener() {//分享
                @Override
                public void onClick(View view) {
                    if (sharePopup != null) {
                        sharePopup.dismiss();
                        sharePopup = null;
                    }
                    // The share image is fetched from the stored URL; the popup is built and the
                    // dialog dismissed only after the bitmap arrives.
                    ImageLoader.getInstance().getBitmapByUrl(EfunOrderRecordAty.this, SpUtils.getString(EfunOrderRecordAty.this,"is_show_pop_imgurl"), new ImageLoader.ImageLoadCallback() {
                        @Override
                        public void onSucceed(Bitmap bitmap) {
                            Member member = (Member) BaseApplication.getInstance().dataMap.get("member");
                            // The share link takes the server base with every "app" replaced by
                            // "m" and adds the current user's id. The member is read from the
                            // application's dataMap without a null check.
                            String shareUrl = AppConfig.getServer().replace("app", "m") + "activity/couponActive?shareUserId=" + member.getUser().getUserId() + "&isShare=1";
                            // Description and title come from stored values, with built-in
                            // defaults when none are stored.
                            sharePopup = new SharePopupWindow(EfunOrderRecordAty.this, SpUtils.getString(EfunOrderRecordAty.this,"is_show_pop_desc", "来e趣消费，每单有折扣、幸运1折起！"), shareUrl,
                                    SpUtils.getString(EfunOrderRecordAty.this,"is_show_pop_title", "我在e趣派福利，快来领你的10元话费，数量有限抢完就没咯！"), bitmap, true);
                            // Anchored at the bottom of the top layout's window.
                            sharePopup.showAtLocation(llEfonTop, Gravity.BOTTOM, 0, 0);
                            alertDialog.dismiss();
                        }
                    });
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            alertDialog.show();
            SpUtils.put(this, "is_show_pop", false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the rows' countdowns from posting a reload after the screen is gone.
        orderAdapter.cancelTimers();
    }


    /**
     * Delivered on the main thread because every branch touches views or the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            // Codes 100, 999 and 319 each close this screen.
            case 100:
            case 999:
                finish();
                break;
            case 319:
                finish();
                break;
            case 936:
                // Recounts the chosen rows after a single row's checkbox changes and syncs the
                // select-all box.
                updateSelectionCount();
                break;
            case 937:
                // Reloads page 1 of the current list without changing tab, radio or bottom-bar
                // state.
                pageNo = 1;
                loadingDialog.show();
                orderList.clear();
                orderAdapter.notifyDataSetChanged();
                loadOrders(currentUrl);
                break;

            case 998:
                // Leaves checkbox mode and opens the combine tab on its "all" filter.
                orderAdapter.setIshow(false);
                orderAdapter.notifyDataSetChanged();
                llEfunPrizeAll.setVisibility(View.GONE);
                showCombineTab();
                break;
            case 9968:
                // Switches to the won list with the prize buttons, like the win radio branch, but
                // without changing which radio button is checked.
                tvTis.setVisibility(View.VISIBLE);
                tvEfunDis.setText(getString(R.string.efun_pop_shop_buy));
                llEfunPrizeButton.setVisibility(View.VISIBLE);
                llEfunPrizeAll.setVisibility(View.GONE);
                pageNo = 1;
                loadingDialog.show();
                orderList.clear();
                orderAdapter.setIshow(false);
                orderAdapter.notifyDataSetChanged();
                orderAdapter.setEfunOrderTyep(1);
                progressbar.setVisibility(View.VISIBLE);
                currentUrl = ApiUrls.EfunOrderUrls.winListUrl;
                loadOrders(currentUrl);
                break;
        }
    }

    @Override
    public void init() {
        tvCombineGet.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                // The confirm label is reset before acting on the current selection.
                tvCombineGet.setText(getString(R.string.efun_order_affirm_msg));
                // Mode 0 posts the chosen discount ids to the server. Mode 1 opens EfunBuyAty with
                // chosen discount ids and won order ids. Mode 2 opens it with won order ids only.
                // Any other mode does nothing.
                switch (selectMode) {
                    case 0:
                        if (!TextUtils.isEmpty(joinChosenDiscountIds(orderList))) {
                            submitSelected();
                        } else {
                            CommonUtils.showToast(getApplicationContext(), R.string.str_efun_order_chose_product);
                        }
                        break;
                    case 1:
                        Intent intent = new Intent(EfunOrderRecordAty.this, EfunBuyAty.class);
                        // At least one id means the list is not empty, so reading orderList.get(0)
                        // for the channel cannot go out of range. The channel comes from the first
                        // row, not from a chosen one.
                        if (getDiscountIds(orderList).length > 0 || getWinOrderIds(orderList).length > 0) {
                            intent.putExtra("ORDER_LOTTERY_IDS", getDiscountIds(orderList));
                            intent.putExtra("ORDER_IDS", getWinOrderIds(orderList));
                            intent.putExtra("orderChannel", orderList.get(0).getOrderChannel());
                            startActivity(intent);
                        } else {
                            CommonUtils.showToast(getApplicationContext(), R.string.str_efun_order_chose_product);
                        }
                        break;
                    case 2:
                        if (getWinOrderIds(orderList).length > 0) {
                            Intent intent2 = new Intent(EfunOrderRecordAty.this, EfunBuyAty.class);
                            intent2.putExtra("ORDER_IDS", getWinOrderIds(orderList));
                            intent2.putExtra("orderChannel", orderList.get(0).getOrderChannel());
                            startActivity(intent2);
                        } else {
                            CommonUtils.showToast(getApplicationContext(), R.string.str_efun_order_chose_product);
                        }
                        break;
                }
            }
        });
        // Enters mode 1: checkboxes on, adapter button type 1 (which makes selectAllOrders lock to
        // one channel), and the list is cut to discount rows and unclaimed wins.
        tvEfunDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectMode = 1;
                orderAdapter.setIshow(true);
                orderAdapter.setType_button(1);
                orderAdapter.notifyDataSetChanged();
                llEfunOrderMsg.setVisibility(View.GONE);
                llEfunPrizeAll.setVisibility(View.VISIBLE);
                showDiscountOrders();
            }
        });
        // Enters mode 0 and cuts the list to rows without a discount; the adapter's button type is
        // not set here, so selectAllOrders follows whatever value it already holds.
        tvCombine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectMode = 0;
                orderAdapter.setIshow(true);
                orderAdapter.notifyDataSetChanged();
                llEfunOrderMsg.setVisibility(View.GONE);
                llEfunPrizeAll.setVisibility(View.VISIBLE);
                showNineOffOrders();
            }
        });
        // Cancel leaves every selection mode: refresh comes back on, the list is cleared and page
        // 1 of currentUrl is reloaded.
        tvEfunCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //取消
                tvCombineGet.setText(getString(R.string.efun_order_affirm_msg));
                refreshEnabled = true;
                refreshCollect.setLoadMore(true);

                selectMode = -1; //恢复正常模式
                orderAdapter.setIshow(false);
                orderList.clear();
                orderAdapter.notifyDataSetChanged();
                pageNo = 1;
                hideAllViews();
                // The won list gets the prize buttons back; any other list gets the order message
                // bar.
                if (currentUrl == ApiUrls.EfunOrderUrls.winListUrl) {
                    llEfunPrizeButton.setVisibility(View.VISIBLE);
                } else {
                    llEfunOrderMsg.setVisibility(View.VISIBLE);
                }
                loadingDialog.show();
                loadOrders(currentUrl);
            }
        });
        cbCartAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // allChecked is the source of truth; updateSelectionCount later sets the box to
                // match the rows.
                allChecked = !allChecked;
                selectAllOrders(allChecked);
            }
        });
        // Mode 2 shows only unclaimed wins; refresh and load-more are turned off so a reload
        // cannot replace the filtered rows.
        tvEfunCombine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectMode = 2;
                refreshCollect.setLoadMore(false);
                refreshEnabled = false; //禁用下拉刷新
                orderAdapter.setIshow(true);
                orderAdapter.notifyDataSetChanged();
                llEfunPrizeButton.setVisibility(View.GONE);
                llEfunPrizeAll.setVisibility(View.VISIBLE);
                showWinOrders();
            }
        });
        // The adapter gets the same list instance that all the filtering and loading code mutates.
        orderAdapter = new EfunOrderAdapter(this, orderList);
        listView.setAdapter(orderAdapter);

        refreshCollect.setWaveShow(true);
        refreshCollect.setLoadMore(true);
        // A fully transparent color, so the wave is enabled but not visible.
        refreshCollect.setWaveColor(Color.parseColor("#00000000"));

        refreshCollect.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Page 1 is reloaded and load-more switched back on, because reaching the last
                // page had turned it off.
                if (refreshEnabled) {
                    orderList.clear();
                    orderAdapter.notifyDataSetChanged();
                    pageNo = 1;
                    loadOrders(currentUrl);
                    refreshCollect.setLoadMore(true);
                } else {
                    refreshCollect.finishRefresh();
                }
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // pageNo starts at 1. With totalPage 3 and pageNo 3, no request is sent and the
                // load animation is ended.
                if (pageNo + 1 <= totalPage) {
                    pageNo++;
                    loadOrders(currentUrl);
                } else {
                    refreshCollect.finishRefreshLoadMore();
                }
            }
        });
    }

    /**
     * TAB头部合单，默认显示全部合单
     */
    private void showCombineTab() {
        // Resets the combine tab to its "all" radio and loads the list with both wins and
        // discounts under adapter type 3.
        llEfunOrderMsg.setVisibility(View.VISIBLE);
        pageNo = 1;
        radioGroup.setVisibility(View.VISIBLE);
        // The button is checked before this call's listener is set. On the first call no listener
        // runs. On later calls the earlier listener is still attached and fires only if a
        // different button was checked.
        radioGroup.check(radioButtonAll.getId());
        orderList.clear();
        orderAdapter.setEfunOrderTyep(3);
        orderAdapter.notifyDataSetChanged();
        loadingDialog.show();
        currentUrl = ApiUrls.EfunOrderUrls.winAndDiscountListUrl;
        loadOrders(currentUrl);
        tvTis.setVisibility(View.VISIBLE);
        // The listener is replaced on every call. Each branch sets the adapter type (3 all, 1 won,
        // 2 discount), the URL, the bottom bar and the tvEfunDis label, then loads page 1 with the
        // small progress bar instead of the dialog.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                tvCombineGet.setText(getString(R.string.efun_order_affirm_msg));
                refreshEnabled = true;
                refreshCollect.setLoadMore(true);
                pageNo = 1;
                orderList.clear();
                orderAdapter.setIshow(false);
                hideAllViews();
                // Hidden first, then shown again only for the "all" and "won" branches.
                tvTis.setVisibility(View.GONE);
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_efun_all:
                        tvTis.setVisibility(View.VISIBLE);
                        tvEfunDis.setText(getString(R.string.efun_pop_shop_combine));
                        llEfunOrderMsg.setVisibility(View.VISIBLE);
                        orderAdapter.setEfunOrderTyep(3);
                        orderAdapter.notifyDataSetChanged();
                        progressbar.setVisibility(View.VISIBLE);
                        currentUrl = ApiUrls.EfunOrderUrls.winAndDiscountListUrl;
                        loadOrders(currentUrl);
                        break;
                    case R.id.rv_efun_win:
                        tvTis.setVisibility(View.VISIBLE);
                        tvEfunDis.setText(getString(R.string.efun_pop_shop_buy));
                        llEfunPrizeButton.setVisibility(View.VISIBLE);
                        orderAdapter.setEfunOrderTyep(1);
                        orderAdapter.notifyDataSetChanged();
                        progressbar.setVisibility(View.VISIBLE);
                        currentUrl = ApiUrls.EfunOrderUrls.winListUrl;
                        loadOrders(currentUrl);
                        break;
                    case R.id.rb_efun_discount:
                        tvTis.setVisibility(View.GONE);
                        tvEfunDis.setText(getString(R.string.combine_buy));
                        llEfunOrderMsg.setVisibility(View.VISIBLE);
                        orderAdapter.setEfunOrderTyep(2);
                        orderAdapter.notifyDataSetChanged();
                        progressbar.setVisibility(View.VISIBLE);
                        currentUrl = ApiUrls.EfunOrderUrls.discountListUrl;
                        loadOrders(currentUrl);
                        break;
                }
            }
        });
    }


    /**
     * Hides all three bottom bars; callers then show the one bar their list needs.
     */
    private void hideAllViews() {
        llEfunPrizeButton.setVisibility(View.GONE);
        llEfunPrizeAll.setVisibility(View.GONE);
        llEfunOrderMsg.setVisibility(View.GONE);
    }

    /**
     * 初始化TAB页
     */
    private void initTabs() {
        // Runs once per activity (through initByOrderType), so tabs are not added twice.
        hideAllViews();
        refreshCollect.setLoadMore(true);
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tabLayout.addTab(tab.setText(tabTitles[i]));
        }
        // The tab is selected before the listener exists, so this does not load anything;
        // initByOrderType loads the starting tab itself. tabType must be a valid tab index here.
        tabLayout.getTabAt(tabType).select(); //设置默认显示
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any tab change leaves selection mode, re-enables refresh and hides the combine
                // radio group before loading page 1.
                refreshEnabled = true;
                refreshCollect.setLoadMore(true);
                pageNo = 1;
                radioGroup.setVisibility(View.GONE);
                orderList.clear();
                orderAdapter.notifyDataSetChanged();
                // Positions map to lists: 0 in progress (adapter type 0), 1 combine (via
                // showCombineTab), 2 all records (adapter type 4).
                switch (tab.getPosition()) {
                    case 0://购物中
                        tvTis.setVisibility(View.GONE);
                        hideAllViews();
                        orderAdapter.setIshow(false);
                        orderAdapter.setEfunOrderTyep(0);
                        orderAdapter.notifyDataSetChanged();
                        loadingDialog.show();
                        currentUrl = ApiUrls.EfunOrderUrls.doingListUrl;
                        loadOrders(currentUrl);
                        break;
                    case 1://合单
                        showCombineTab();
                        break;
                    case 2:
                        tvTis.setVisibility(View.GONE);
                        hideAllViews();
                        orderAdapter.setIshow(false);
                        orderAdapter.setEfunOrderTyep(4);
                        orderAdapter.notifyDataSetChanged();
                        loadingDialog.show();
                        currentUrl = ApiUrls.EfunOrderUrls.allEfunRecordUrl;
                        loadOrders(currentUrl);
                        break;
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
     * 只保留可选择的折扣或未领取的中奖订单
     */
    private void showDiscountOrders() {
        // Keeps rows with no orderId that are not special. A row is dropped only when it has no
        // usable discount and is not an unclaimed live win. Example: hasDiscount "0" and
        // nineOffTime 100, but isWin 1, isWinGet 0, winOffTime 50: kept. hasDiscount "1",
        // nineOffTime 0, isWin 0: dropped.
        List<EfunOrderInfo> list = new ArrayList<EfunOrderInfo>();
        for (EfunOrderInfo order : orderList) {
            if (TextUtils.isEmpty(order.getOrderId()) && order.getSpecialOrder() == 0) {
                if (("0".equals(order.getHasDiscount()) || order.getNineOffTime() <= 0) && !(1 == order.getIsWin() && order.getIsWinGet() == 0 && order.getWinOffTime() > 0)) {
                    continue;
                }
                list.add(order);
            }
        }
        // The filtered list must not be replaced by a refresh, so refresh and load-more are turned
        // off until cancel or a tab change.
        refreshCollect.setLoadMore(false);
        refreshEnabled = false;
        orderList.clear();
        orderAdapter.notifyDataSetChanged();
        // With no rows left, the empty view is attached so it shows instead of a blank list.
        if (list.size() == 0) {
            orderList.addAll(list);
            orderAdapter.notifyDataSetChanged();
            listView.setEmptyView(emptyView);
        }
        orderList.addAll(list);
        orderAdapter.notifyDataSetChanged();
    }


    /**
     * 只保留无折扣且未中奖的可选订单
     */
    private void showNineOffOrders() {
        // Keeps rows with no orderId, a live nineOffTime, no discount, no win and no special flag:
        // the rows mode 0 can combine.
        List<EfunOrderInfo> list = new ArrayList<EfunOrderInfo>();
        for (EfunOrderInfo order : orderList) {
            if (TextUtils.isEmpty(order.getOrderId()) && order.getNineOffTime() > 0 && "0".equals(order.getHasDiscount()) && order.getIsWin() != 1 && order.getSpecialOrder() == 0) {
                list.add(order);
            }
        }
        refreshCollect.setLoadMore(false);
        refreshEnabled = false;
        orderList.clear();
        if (list.size() == 0) {
            orderList.addAll(list);
            orderAdapter.notifyDataSetChanged();
            listView.setEmptyView(emptyView);
        }
        orderList.addAll(list);
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * 只保留未领取的中奖订单
     */
    private void showWinOrders() {
        // Keeps non-special rows that are unclaimed with a positive winOffTime. The caller has
        // already turned off refresh and load-more.
        List<EfunOrderInfo> list = new ArrayList<EfunOrderInfo>();
        for (EfunOrderInfo order : orderList) {
            if (order.getIsWinGet() == 0 && order.getSpecialOrder() == 0 && order.getWinOffTime() > 0) {
                list.add(order);
            }
        }
        orderList.clear();
        if (list.size() == 0) {
            orderList.addAll(list);
            orderAdapter.notifyDataSetChanged();
            listView.setEmptyView(emptyView);
        }
        orderList.addAll(list);
        orderAdapter.notifyDataSetChanged();
    }


    /**
     * 获取选中的折扣Id
     */
    private String[] getDiscountIds(List<EfunOrderInfo> orders) {
        // Returns the discountId of each chosen row that has no orderId, a live nineOffTime, no
        // win, no special flag and a discount value other than "0". An empty array means nothing
        // qualified.
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < orders.size(); i++) {
            EfunOrderInfo order = orders.get(i);
            if (TextUtils.isEmpty(order.getOrderId()) && order.getNineOffTime() > 0 && order.getIsWin() == 0 && order.getSpecialOrder() == 0) {
                if ("0".equals(order.getHasDiscount()) || !order.isChose()) {//过滤状态和选中状态
                    continue;
                }
                list.add(order.getDiscountId());
            }
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * 获取中奖产品Id
     */
    private String[] getWinOrderIds(List<EfunOrderInfo> orders) {
        // Returns efunOrderId, not discountId, for each chosen, unclaimed, non-special winning
        // row.
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < orders.size(); i++) {
            EfunOrderInfo order = orders.get(i);
            if (order.isChose() && order.getIsWin() == 1 && order.getIsWinGet() == 0 && order.getSpecialOrder() == 0) {//如果中奖，且未领取，且已选择
                list.add(order.getEfunOrderId());
            }
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * 获取选中的折扣id字符串
     */
    private String joinChosenDiscountIds(List<EfunOrderInfo> orders) {
        // Joins the discountId of every chosen non-special row with commas and no trailing
        // separator; rows "a" and "b" give "a,b". An empty string means nothing is chosen, which
        // the mode 0 click turns into a toast.
        StringBuffer results = new StringBuffer();
        for (int i = 0; i < orders.size(); i++) {
            if (orders.get(i).isChose() && orders.get(i).getSpecialOrder() == 0) {
                if (results.length() > 0) {
                    results.append("," + orders.get(i).getDiscountId());
                } else {
                    results.append(orders.get(i).getDiscountId());
                }
            }
        }
        return results.toString();
    }

    /**
     * 全选
     *
     * @param isAllChecked
     */
    private void selectAllOrders(boolean isAllChecked) {
        // channel stays -1 unless the channel-locked branch runs, so no toast is shown in the
        // other branch.
        int count = 0;
        int channel = -1;
        // Button type 1 limits selection to rows sharing one order channel; any other type selects
        // without looking at channels.
        if (orderAdapter.getType_button() == 1) {
            if (selectMode == 0) {
                for (int i = 0; i < orderList.size(); i++) {
                    EfunOrderInfo order = orderList.get(i);
                    // In mode 0 only rows without a discount that are not unclaimed wins can be
                    // selected.
                    if ((order.getIsWin() == 1 && order.getIsWinGet() != 1) || !"0".equals(order.getHasDiscount())) {
                        continue;
                    }
                    //将所有渠道ID一致商品全部选中
                    if (orderAdapter.isFirstChose()) {//首次选择了什么类型的商品，后面就都只选择什么类型的商品
                        if (orderList.get(0).getOrderChannel() == orderList.get(i).getOrderChannel()) {
                            count++;
                            orderList.get(i).setChose(isAllChecked);
                        }
                        channel = orderList.get(0).getOrderChannel();
                        orderAdapter.setFirstChose(false);
                        orderAdapter.setOrderChannel(channel);
                        orderAdapter.setEfunOrderId(orderList.get(0).getEfunOrderId());
                    } else {
                        channel = orderAdapter.getOrderChannel();
                        if (orderAdapter.getOrderChannel() == orderList.get(i).getOrderChannel()) {
                            count++;
                            orderList.get(i).setChose(isAllChecked);
                        }
                    }
                }
            } else {
                for (int i = 0; i < orderList.size(); i++) {
                    EfunOrderInfo order = orderList.get(i);
                    // Outside mode 0 a row is eligible if it is an unclaimed win or has a discount
                    // other than "0".
                    if ((order.getIsWin() != 1 || order.getIsWinGet() == 1) && "0".equals(order.getHasDiscount())) {
                        continue;
                    }

                    //将所有渠道ID一致商品全部选中
                    if (orderAdapter.isFirstChose()) {//首次选择了什么类型的商品，后面就都只选择什么类型的商品
                        if (orderList.get(0).getOrderChannel() == orderList.get(i).getOrderChannel()) {
                            count++;
                            orderList.get(i).setChose(isAllChecked);
                        }
                        channel = orderList.get(0).getOrderChannel();
                        orderAdapter.setFirstChose(false);
                        orderAdapter.setOrderChannel(channel);
                        orderAdapter.setEfunOrderId(orderList.get(0).getEfunOrderId());
                    } else {
                        channel = orderAdapter.getOrderChannel();
                        if (orderAdapter.getOrderChannel() == orderList.get(i).getOrderChannel()) {
                            count++;
                            orderList.get(i).setChose(isAllChecked);
                        }
                    }
                }

                // Unchecking in this branch releases the channel lock so the next selection can
                // pick a channel again; mode 0 keeps its lock.
                if (!isAllChecked) {//取消全选
                    orderAdapter.setOrderChannel(-1);
                    orderAdapter.setFirstChose(true);
                }
            }
            // Channel 1 and channel 2 each get their own toast, shown only when rows were actually
            // checked, telling the user the selection was limited to that kind of item.
            if (channel == 1 && count > 0 && isAllChecked) {
                CommonUtils.showToast(this, "为您全选了VIP商品，VIP商品已是特价，暂不支持使用红包/消费现金/积分进行抵扣，请单独结算哦！", 3000);
            } else if (channel == 2 && count > 0 && isAllChecked) {
                CommonUtils.showToast(this, "为您全选了普通商品，VIP商品已是特价，暂不支持使用红包/消费现金/积分进行抵扣，请单独结算哦！", 3000);
            }
        } else {
            if (selectMode == 0) {
                for (int i = 0; i < orderList.size(); i++) {
                    EfunOrderInfo order = orderList.get(i);
                    if ((order.getIsWin() == 1 && order.getIsWinGet() != 1) || !"0".equals(order.getHasDiscount())) {
                        continue;
                    }
                    count++;
                    orderList.get(i).setChose(isAllChecked);
                }
            } else {
                for (int i = 0; i < orderList.size(); i++) {
                    EfunOrderInfo order = orderList.get(i);
                    // Without the channel lock, modes other than 0 check every unclaimed win and
                    // every discounted row.
                    if ((order.getIsWin() == 1 && order.getIsWinGet() != 1) || !"0".equals(order.getHasDiscount())) {
                        count++;
                        orderList.get(i).setChose(isAllChecked);
                    }
                }
            }
        }

        // The label shows how many rows this call changed, not a recount of all chosen rows;
        // unchecking shows "0".
        if (isAllChecked) {
            tvCombineGet.setText(String.format(getString(R.string.efun_order_affirm), count + ""));
        } else {
            tvCombineGet.setText(String.format(getString(R.string.efun_order_affirm), "0"));
        }
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * 更新选择数量
     */
    private void updateSelectionCount() {
        if (orderList.size() == 0) ;
        // Counts rows whose isChose flag is set and shows the count on the confirm label.
        int count = 0;
        for (int i = 0; i < orderList.size(); i++) {
            if (orderList.get(i).isChose()) {
                count++;
            }
        }
        tvCombineGet.setText(String.format(getString(R.string.efun_order_affirm), count + ""));
        // Select-all is only on when every row is chosen. An empty list gives count 0 equal to
        // size 0, so the box is checked.
        if (count == orderList.size()) {
            cbCartAll.setChecked(true);
            allChecked = true;
        } else {
            cbCartAll.setChecked(false);
            allChecked = false;
        }
    }

    /**
     * 提交已经选择的折扣订单
     */
    private void submitSelected() {
        // The select-all state is dropped before the request, since the list is rebuilt
        // afterwards.
        cbCartAll.setChecked(false);
        allChecked = false;
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        // Sends the same comma-joined ids that mode 0 checked were not empty.
        params.put("discountIds", joinChosenDiscountIds(orderList));
        loadingDialog.show();
        if (submitTask != null) {
            submitTask.cancel(true);
            submitTask = null;
        }
        // The callback does not inspect the result; it resets paging and the adapter and reloads
        // just like onResume.
        submitTask = RequestHelper.postFormData(this, ApiUrls.EfunOrderUrls.efunDiscountUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                refreshCollect.finishRefresh();
                refreshCollect.finishRefreshLoadMore();
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The dialog is dismissed and shown again so it stays up through the reload, which
                // dismisses it when its own response arrives.
                loadingDialog.show();
                orderList.clear();
                pageNo = 1;
                orderAdapter.setIshow(false);
                orderAdapter.notifyDataSetChanged();
                refreshEnabled = true;
                refreshCollect.setLoadMore(true);
                if (-1 == tabType) {
                    initByOrderType();
                } else {
                    restoreTab();
                }
            }
        });
    }

    /**
     * 加载订单信息
     *
     * @param url
     */
    private void loadOrders(final String url) {
        // A fresh load clears select-all, because new rows arrive unchosen.
        cbCartAll.setChecked(false);
        allChecked = false;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", BaseApplication.getInstance().token);
        params.put("pageNo", pageNo);
        if (listTask != null) { //取消上一次请求
            listTask.cancel(true);
            listTask = null;
        }
        // pageNo is read when the parameters are built, so changes to it after this call do not
        // alter the request.
        listTask = RequestHelper.postFormData(this, url, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // Both refresh animations are ended on every response, whichever gesture started
                // the load.
                refreshCollect.finishRefresh();
                refreshCollect.finishRefreshLoadMore();
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                progressbar.setVisibility(View.GONE);
                // The data is serialized back to JSON and parsed again as GetResult to convert its
                // type.
                GetResult results = JSON.parseObject(JSON.toJSONString(result.getData()), GetResult.class);
                if (results == null) {
                    // A missing result steps the page back so the next load-more asks for the same
                    // page again; for example, a failing page 2 leaves pageNo at 1.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    return;
                }
                totalPage = results.getTotalPage();
                // On the last page load-more is turned off; with totalPage 3, loading page 3
                // disables it.
                if (pageNo == totalPage) {
                    refreshCollect.setLoadMore(false);
                }
                emptyShown = false;
                // Rows are appended, so pages pile up; callers that want a fresh list clear
                // orderList before calling.
                orderList.addAll(JSON.parseArray(JSON.toJSONString(results.getList()), EfunOrderInfo.class));
                // Checked after appending, so a later empty page does not bring back the empty
                // view while earlier rows remain.
                if (orderList == null || orderList.size() == 0) {
                    listView.setEmptyView(emptyView);
                    emptyShown = true;
                    llEfunPrizeButton.setVisibility(View.GONE);
                }
                // The empty-view text depends on the list: one message for in-progress orders,
                // another for the others.
                if (ApiUrls.EfunOrderUrls.doingListUrl.equals(url)) {
                    tvEmptyTip.setText(R.string.efun_buy_entpty_msg);
                } else {
                    tvEmptyTip.setText("您的预付订单是否【已领取】了？");
                }

                // The in-progress guide is opened at most once per activity, on the first
                // non-empty load of that list, and only while the stored guideLotteryIng flag is
                // false.
                if (!emptyShown && ApiUrls.EfunOrderUrls.doingListUrl.equals(url)) {//引导界面
                    if (lotteryGuideShown) {
                        lotteryGuideShown = false;
                        if (!SpUtils.getBoolean(getApplicationContext(), "guideLotteryIng")) {
                            int[] imgRes = {
                                    R.mipmap.guide_order_ing};
                            Intent guideIntent = new Intent(EfunOrderRecordAty.this, GuideWindow.class);
                            guideIntent.putExtra("guideId", "guideLotteryIng");
                            guideIntent.putExtra("imgRes", imgRes);
                            startActivity(guideIntent);
                        }
                    }
                }

                // The combine guide works the same way with three images under the stored
                // "announce" flag, for the list with both wins and discounts.
                if (!emptyShown && ApiUrls.EfunOrderUrls.winAndDiscountListUrl.equals(url)) {//引导界面
                    if (announceGuideShown) {
                        announceGuideShown = false;
                        if (!SpUtils.getBoolean(getApplicationContext(), "announce")) {
                            int[] imgRes = {R.mipmap.guide_lottery2,
                                    R.mipmap.guide_lottery1,
                                    R.mipmap.guide_lottery3,};
                            Intent guideIntent = new Intent(EfunOrderRecordAty.this, GuideWindow.class);
                            guideIntent.putExtra("guideId", "announce");
                            guideIntent.putExtra("imgRes", imgRes);
                            startActivity(guideIntent);

                        }
                    }
                }

                // Resets the adapter's selection lock (order id, channel, firstChose, count) so a
                // channel picked before the reload does not limit the new rows.
                orderAdapter.setEfunOrderId("");
                orderAdapter.setOrderChannel(-1);
                orderAdapter.setFirstChose(true);
                orderAdapter.setCount(0);
                orderAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化各个tab页及其切换监听方法
     */
    private void initByOrderType() {
        // The starting tab comes from the intent, 0 when the extra is absent, and is kept so later
        // resumes use restoreTab.
        tabType = getIntent().getIntExtra("EFUN_ORDER_TYPE", 0);
        tabTitles = getResources().getStringArray(R.array.tabs_efun);
        initTabs();
        // Each case loads its own list because the tab selected in initTabs did not fire the
        // listener.
        switch (tabType) {
            case 0://购物中
                // The in-progress list starts with the empty-view tip text hidden.
                tvEmptyTip.setVisibility(View.GONE);
                currentUrl = ApiUrls.EfunOrderUrls.doingListUrl;
                loadingDialog.show();
                loadOrders(currentUrl);
                break;
            case 1://合单
                showCombineTab();
                break;
            case 2:
                hideAllViews();
                orderAdapter.setIshow(false);
                // Adapter type 4 with the all-records URL, matching tab position 2 in the tab
                // listener.
                orderAdapter.setEfunOrderTyep(4);
                currentUrl = ApiUrls.EfunOrderUrls.allEfunRecordUrl;
                loadingDialog.show();
                loadOrders(currentUrl);
                break;
        }
    }

    /**
     * 恢复到正常状态
     */
    private void restoreTab() {
        // Shows the bottom bar that fits currentUrl (message bar for the discount lists, prize
        // buttons for the won list, none otherwise) and reloads it without touching tabs or radio
        // buttons.
        hideAllViews();
        if (currentUrl == ApiUrls.EfunOrderUrls.discountListUrl || currentUrl == ApiUrls.EfunOrderUrls.winAndDiscountListUrl) {//折扣列表
            llEfunOrderMsg.setVisibility(View.VISIBLE);
        } else if (currentUrl == ApiUrls.EfunOrderUrls.winListUrl) {//中奖列表
            llEfunPrizeButton.setVisibility(View.VISIBLE);
        }
        loadOrders(currentUrl);
    }
}
