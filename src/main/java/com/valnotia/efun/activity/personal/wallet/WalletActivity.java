/*
 * Runs a four-tab wallet screen: an account balance view, two lists of cash accounts fetched by
 * type code, and a coupon view with three collapsible sections. The TYPE extra picks the starting
 * tab, and so which of four containers (layoutMoney, layout_card_cash, layout_card_cash_2,
 * scrollView) is visible. The tabType field is kept in step by the tab listener and the bind
 * methods, and it decides what pull-to-refresh, onResume and EventBus messages reload. Two
 * hand-managed radio groups map the chosen row to a cash type code. That code is matched against
 * the fetched account list to get the amount sent on to the withdrawal screen.
 */
package com.valnotia.efun.activity.personal.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.personal.bank.BankActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.CashRetakeBean;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.WalletBalanceBean;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.consignment.cash.BillAty;
import com.valnotia.efun.consignment.cash.BindCardAty;
import com.valnotia.efun.consignment.cash.CardListAty;
import com.valnotia.efun.consignment.cash.NameCashAty;
import com.valnotia.efun.consignment.cash.TakeCashAty;
import com.valnotia.efun.consignment.cash.TransferAty;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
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

/**
 * 钱包
 */
public class WalletActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Open state of the three coupon sections. loadCouponInfo sets each one to true when its list
     * has items and to false otherwise, and onClickView flips them on tap.
     */
    private boolean shopExpanded, eatExpanded, rechargeExpanded;
    /**
     * Accounts of types 8 to 15 from the last successful loadProfitCashList. The list is replaced
     * as a whole on each load and read by getTransferMoney, so a lookup before the first load
     * returns an empty string.
     */
    private List<WalCashBean> profitCashList = new ArrayList<>();
    @BindView(R.id.layout_shop_link)
    LinearLayout layoutShopLink;
    @BindView(R.id.layout_eat_link)
    LinearLayout layoutEatLink;
    @BindView(R.id.tv_red_num)
    TextView tvRedNum;

    @BindView(R.id.tv_eat_count)
    TextView tv_eat_count;
    @BindView(R.id.tv_recharge_count)
    TextView tv_recharge_count;
    @BindView(R.id.tv_shop_count)
    TextView tv_shop_count;

    @BindView(R.id.layout_statement)
    RelativeLayout layoutStatement;
    @BindView(R.id.layout_transfer_record)
    RelativeLayout layoutTransferRecord;
    /**
     * These adapters are created in loadCouponInfo's callback only when their list has items, so
     * each stays null until that section first receives coupons.
     */
    LuckMoneyAdapter rechargeAdapter;
    LuckSmallAdapter mallAdapter;
    LuckEatAdapter eatAdapter;
    @BindView(R.id.tv_banner_money)
    TextView tvBalance;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.list_shop)
    RecyclerView listShop;
    @BindView(R.id.list_eat)
    RecyclerView listEat;
    @BindView(R.id.list_recharge)
    RecyclerView list_recharge;

    @BindView(R.id.img_eat)
    ImageView imgEat;
    @BindView(R.id.img_shop)
    ImageView imgShop;
    @BindView(R.id.img_recharge)
    ImageView img_recharge;

    /**
     * Parsed from each successful balance response; only getRemainCash() is shown.
     */
    private WalletBalanceBean balanceBean;

    @BindView(R.id.tv_look_url)
    TextView tvLookUrl;
    @BindView(R.id.sliding_tabs_indent)
    TabLayout tabLayout;
    private String[] tabTitles;
    /**
     * Index of the tab whose container is showing: 0 balance, 1 balance accounts, 2 profit
     * accounts, 3 coupons. Refresh, onResume and the 6541 event all branch on it.
     */
    private int tabType;
    /**
     * Built from the same balance response as balanceBean and handed to CashRetakeActivity. It
     * holds the empty bean made in initView until the first successful balance load.
     */
    private CashRetakeBean retakeBean;

    @BindView(R.id.layout_money)
    LinearLayout layoutMoney;

    @BindView(R.id.layout_card_cash)
    LinearLayout layout_card_cash;

    @BindView(R.id.layout_card_cash_2)
    LinearLayout layout_card_cash_2;

    @BindView(R.id.scro_view)
    NestedScrollView scrollView;


    /**
     * Parsed coupon response. It is null before the first load or when the response has no data,
     * and its list getters are null-checked everywhere before use.
     */
    private UserCouponInfo couponInfo;
    /**
     * Handle of the coupon request in flight, kept so that a new loadCouponInfo can cancel it
     * first.
     */
    private PostRequestTask requestHandle;

    @BindView(R.id.layout_recharge_link)
    LinearLayout layout_recharge_link;

    @BindView(R.id.rb_1)
    RadioButton rb_1;

    @BindView(R.id.rb_2)
    RadioButton rb_2;

    @BindView(R.id.rb_3)
    RadioButton rb_3;

    @BindView(R.id.rb_4)
    RadioButton rb_4;

    @BindView(R.id.rb_5)
    RadioButton rb_5;

    @BindView(R.id.rb_6)
    RadioButton rb_6;

    @BindView(R.id.rb_td_1)
    RadioButton rb_td_1;

    @BindView(R.id.rb_td_2)
    RadioButton rb_td_2;

    @BindView(R.id.rb_td_3)
    RadioButton rb_td_3;

    @BindView(R.id.rb_td_4)
    RadioButton rb_td_4;

    @BindView(R.id.rb_td_5)
    RadioButton rb_td_5;

    @BindView(R.id.rb_td_6)
    RadioButton rb_td_6;

    /**
     * Accounts of types 1, 2, 4, 5 and 6 from the last successful loadBalanceCashList, read by
     * getRechargeMoney.
     */
    private List<WalCashBean> balanceCashList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_cash_balance);
        // Registers for the messages handled in onMainEventBus; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initView() {
        // TYPE selects the starting tab and defaults to 0. It must index a tab built from the
        // money_read array, otherwise getTabAt below returns null.
        tabType = getIntent().getIntExtra("TYPE", 0);
        // Starts empty so that the cash retake button has a bean to send before the balance loads.
        retakeBean = new CashRetakeBean();
        // Adds one tab per entry of the money_read array; tab positions are the tabType values 0
        // to 3 used throughout.
        tabTitles = getResources().getStringArray(R.array.money_read);
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }
        // Shows exactly one of the four containers for the starting tab. Values outside 0 to 3
        // keep the visibility the layout defines.
        switch (tabType) {
            case 0:
                layoutMoney.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);

                layout_card_cash.setVisibility(View.GONE);
                layout_card_cash_2.setVisibility(View.GONE);
                break;
            case 1:
                layoutMoney.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);

                layout_card_cash.setVisibility(View.VISIBLE);
                layout_card_cash_2.setVisibility(View.GONE);
                break;
            case 2:
                layoutMoney.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);

                layout_card_cash.setVisibility(View.GONE);
                layout_card_cash_2.setVisibility(View.VISIBLE);
                break;
            case 3:
                layoutMoney.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                layout_card_cash.setVisibility(View.GONE);
                layout_card_cash_2.setVisibility(View.GONE);

                break;
        }
        // The listener is attached after this select, so onTabSelected does not run for the
        // starting tab. The loading for the starting tab is done explicitly further down.
        tabLayout.getTabAt(tabType).select();
        // From here on, every tab change reloads the new tab's data. Tabs 0, 2 and 3 also set
        // tabType and the containers before loading.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        tabType = 0;
                        layoutMoney.setVisibility(View.VISIBLE);
                        scrollView.setVisibility(View.GONE);
                        layout_card_cash.setVisibility(View.GONE);
                        layout_card_cash_2.setVisibility(View.GONE);
                        loadAccountBalance();
                        break;
                    // Tab 1 only starts the load. tabType and the visible container change in
                    // bindBalanceCashTexts, and only when the returned list is non-empty. On
                    // failure, the load re-selects the tab held in tabType.
                    case 1:
                        loadBalanceCashList();
                        break;
                    case 2:
                        tabType = 2;
                        layoutMoney.setVisibility(View.GONE);
                        scrollView.setVisibility(View.GONE);
                        layout_card_cash.setVisibility(View.GONE);
                        layout_card_cash_2.setVisibility(View.VISIBLE);
                        loadProfitCashList();
                        break;
                    case 3:
                        tabType = 3;
                        layoutMoney.setVisibility(View.GONE);
                        scrollView.setVisibility(View.VISIBLE);
                        layout_card_cash.setVisibility(View.GONE);
                        layout_card_cash_2.setVisibility(View.GONE);

                        loadCouponInfo();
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

        // The lists sit inside the NestedScrollView, so their own nested scrolling is turned off
        // and the outer view scrolls them.
        listShop.setNestedScrollingEnabled(false);
        listEat.setNestedScrollingEnabled(false);
        list_recharge.setNestedScrollingEnabled(false);
        listShop.setLayoutManager(new LinearLayoutManager(this));
        listShop.addItemDecoration(new DividerItemDecoration.DividerBuilder(this).sizeResId(R.dimen.dimen20px).colorResId(R.color.colorf6f6f6).build());
        list_recharge.setLayoutManager(new LinearLayoutManager(this));
        list_recharge.addItemDecoration(new DividerItemDecoration.DividerBuilder(this).sizeResId(R.dimen.dimen20px).colorResId(R.color.colorf6f6f6).build());
        listEat.setLayoutManager(new LinearLayoutManager(this));
        listEat.addItemDecoration(new DividerItemDecoration.DividerBuilder(this).sizeResId(R.dimen.dimen20px).colorResId(R.color.colorf6f6f6).build());
        tvLookUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WalletActivity.this, WebViewHomeAty.class);
                intent.putExtra("url", EatUrls.EatOrderUrls.redpackRule);
                WalletActivity.this.startActivity(intent);
            }
        });
        // Load-more is off. The refresh listener reloads only tabs 0 and 3, which are the only
        // tabs whose loaders stop the refresh indicator.
        refreshLayout.setLoadMore(false);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {

                if (tabType == 0) {
                    loadAccountBalance();
                } else if (3 == tabType) {
                    loadCouponInfo();
                } else {
                    // Tabs 1 and 2 have no refresh reload, so the indicator is stopped here at
                    // once; their loaders never call finishRefresh.
                    materialRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {

                // Same branches as onRefresh, without the immediate finish for tabs 1 and 2.
                if (tabType == 0) {
                    loadAccountBalance();
                } else if (3 == tabType) {
                    loadCouponInfo();
                }
            }
        });
        // For tab 1 or 2, this load also applies the container switch through the bind methods
        // when the list is non-empty.
        if (tabType == 0) {
            loadAccountBalance();
        } else if (tabType == 1) {
            loadBalanceCashList();
        } else if (tabType == 2) {
            loadProfitCashList();
        } else if (3 == tabType) {
            loadCouponInfo();
        }

        // Each row routes through checkRechargeRadio, which keeps exactly one balance row checked.
        // The rb_td rows below do the same through checkTransferRadio.
        rb_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkRechargeRadio(rb_1);
            }
        });

        rb_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkRechargeRadio(rb_2);
            }
        });

        rb_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkRechargeRadio(rb_3);
            }
        });

        rb_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkRechargeRadio(rb_4);
            }
        });

        rb_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkRechargeRadio(rb_5);
            }
        });

        rb_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkRechargeRadio(rb_6);
            }
        });

        rb_td_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkTransferRadio(rb_td_1);
            }
        });

        rb_td_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkTransferRadio(rb_td_2);
            }
        });

        rb_td_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkTransferRadio(rb_td_3);
            }
        });
        rb_td_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkTransferRadio(rb_td_4);
            }
        });
        rb_td_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkTransferRadio(rb_td_5);
            }
        });
        rb_td_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkTransferRadio(rb_td_6);
            }
        });
    }


    /**
     * Unchecks all six profit rows and gives them the unticked image, then ticks only the given
     * one, so getTransferCashType sees a single checked row. The group is managed by hand, and the
     * tick image is set explicitly rather than following the checked state.
     */
    private void checkTransferRadio(RadioButton radioButton) {
        rb_td_1.setChecked(false);
        rb_td_2.setChecked(false);
        rb_td_3.setChecked(false);
        rb_td_4.setChecked(false);
        rb_td_5.setChecked(false);
        rb_td_6.setChecked(false);

        rb_td_1.setButtonDrawable(ContextCompat.getDrawable(this, R.mipmap.cart_tickno));
        rb_td_2.setButtonDrawable(ContextCompat.getDrawable(this, R.mipmap.cart_tickno));
        rb_td_3.setButtonDrawable(ContextCompat.getDrawable(this, R.mipmap.cart_tickno));
        rb_td_4.setButtonDrawable(ContextCompat.getDrawable(this, R.mipmap.cart_tickno));
        rb_td_5.setButtonDrawable(ContextCompat.getDrawable(this, R.mipmap.cart_tickno));
        rb_td_6.setButtonDrawable(ContextCompat.getDrawable(this, R.mipmap.cart_tickno));

        radioButton.setButtonDrawable(ContextCompat.getDrawable(this, R.mipmap.cart_tick));
        radioButton.setChecked(true);
    }

    /**
     * Same single-selection routine for the six balance rows read by getRechargeCashType.
     */
    private void checkRechargeRadio(RadioButton radioButton) {
        rb_1.setChecked(false);
        rb_2.setChecked(false);
        rb_3.setChecked(false);
        rb_4.setChecked(false);
        rb_5.setChecked(false);
        rb_6.setChecked(false);

        rb_1.setButtonDrawable(ContextCompat.getDrawable(this, R.mipmap.cart_tickno));
        rb_2.setButtonDrawable(ContextCompat.getDrawable(this, R.mipmap.cart_tickno));
        rb_3.setButtonDrawable(ContextCompat.getDrawable(this, R.mipmap.cart_tickno));
        rb_4.setButtonDrawable(ContextCompat.getDrawable(this, R.mipmap.cart_tickno));
        rb_5.setButtonDrawable(ContextCompat.getDrawable(this, R.mipmap.cart_tickno));
        rb_6.setButtonDrawable(ContextCompat.getDrawable(this, R.mipmap.cart_tickno));

        radioButton.setButtonDrawable(ContextCompat.getDrawable(this, R.mipmap.cart_tick));
        radioButton.setChecked(true);
    }

    /**
     * Maps the checked balance row to its account type: rb_1 gives 2, rb_2 gives 1, rb_3 gives 5,
     * rb_4 gives 4, rb_5 gives 6, rb_6 gives 7. This is the reverse of the row labels set in
     * bindBalanceCashTexts. With no row checked, for example before any tap, the default 2 is
     * returned.
     */
    private int getRechargeCashType() {
        int type = 2;
        if (!rb_1.isChecked()) {
            if (rb_2.isChecked()) {
                type = 1;
            } else if (rb_3.isChecked()) {
                type = 5;
            } else if (rb_4.isChecked()) {
                type = 4;
            } else if (rb_5.isChecked()) {
                type = 6;
            } else if (rb_6.isChecked()) {
                type = 7;
            }
        }
        return type;
    }

    /**
     * Maps the checked profit row to its account type: rb_td_1 gives 10, rb_td_2 gives 9, rb_td_3
     * gives 11, rb_td_4 gives 14, rb_td_5 gives 13, rb_td_6 gives 15, matching
     * bindProfitCashTexts. rb_td_2 is tested first. Otherwise a checked rb_td_1, or no checked
     * row, falls back to 10.
     */
    private int getTransferCashType() {
        int type = 10;
        if (rb_td_2.isChecked()) {
            type = 9;
        } else if (!rb_td_1.isChecked()) {
            if (rb_td_3.isChecked()) {
                type = 11;
            } else if (rb_td_5.isChecked()) {
                type = 13;
            } else if (rb_td_4.isChecked()) {
                type = 14;
            } else if (rb_td_6.isChecked()) {
                type = 15;
            }
        }
        return type;
    }

    /**
     * Returns the cash string of the first profit account whose type matches the checked row, or
     * an empty string if none matches. Example: with rb_td_3 checked the type is 11, so the entry
     * with type 11 supplies the amount.
     */
    private String getTransferMoney() {
        int type = getTransferCashType();
        for (int i = 0; i < profitCashList.size(); i++) {
            if (type == profitCashList.get(i).getType()) {
                return profitCashList.get(i).getCash();
            }
        }
        return "";
    }

    /**
     * Balance-side counterpart: returns the cash of the first balanceCashList entry whose type
     * equals getRechargeCashType(). It returns an empty string when the list is empty or has no
     * such type.
     */
    private String getRechargeMoney() {
        int cashType = getRechargeCashType();
        for (int i = 0; i < balanceCashList.size(); i++) {
            if (cashType == balanceCashList.get(i).getType()) {
                return balanceCashList.get(i).getCash();
            }
        }
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the balance tab is reloaded on each resume; the account tabs are refreshed through
        // event 6541 instead.
        if (tabType == 0) {
            loadAccountBalance();
        }
    }

    @OnClick({R.id.layout_card_my, R.id.layout_eat, R.id.layout_shop,
            R.id.tv_take_cash, R.id.tv_transfer_cash, R.id.tv_bill,
            R.id.layout_rechage, R.id.tv_take_cash_new,
            R.id.tv_transfer_cash_2, R.id.layout_card_my_2,
            R.id.tv_bill_2
    })
    public void onClickView(View view) {
        // The shop, recharge and eat headers toggle their section. The other ids start the
        // withdrawal check or open the card, bill and transfer screens.
        switch (view.getId()) {
            case R.id.layout_shop:
                // Collapsing hides both the list and the empty-state link. Expanding shows the
                // list when the section has coupons and the link otherwise. The arrow image
                // switches between card_1 and card_7.
                if (shopExpanded) {
                    listShop.setVisibility(View.GONE);
                    layoutShopLink.setVisibility(View.GONE);
                    shopExpanded = false;
                    imgShop.setImageResource(R.mipmap.card_1);
                } else {
                    if (couponInfo != null && couponInfo.getMallList() != null && couponInfo.getMallList().size() > 0) {
                        listShop.setVisibility(View.VISIBLE);
                        layoutShopLink.setVisibility(View.GONE);
                    } else {
                        layoutShopLink.setVisibility(View.VISIBLE);
                    }
                    shopExpanded = true;
                    imgShop.setImageResource(R.mipmap.card_7);

                }
                break;

            case R.id.layout_rechage:
                if (rechargeExpanded) {
                    list_recharge.setVisibility(View.GONE);
                    layout_recharge_link.setVisibility(View.GONE);
                    rechargeExpanded = false;
                    img_recharge.setImageResource(R.mipmap.card_1);
                } else {
                    if (couponInfo != null && couponInfo.getRechargeList() != null && couponInfo.getRechargeList().size() > 0) {
                        list_recharge.setVisibility(View.VISIBLE);
                        layout_recharge_link.setVisibility(View.GONE);
                    } else {
                        layout_recharge_link.setVisibility(View.VISIBLE);
                    }
                    rechargeExpanded = true;
                    img_recharge.setImageResource(R.mipmap.card_7);
                }
                break;

            case R.id.layout_eat:
                if (eatExpanded) {
                    listEat.setVisibility(View.GONE);
                    layoutEatLink.setVisibility(View.GONE);
                    eatExpanded = false;
                    imgEat.setImageResource(R.mipmap.card_1);
                } else {
                    if (couponInfo != null && couponInfo.getEatList() != null && couponInfo.getEatList().size() > 0) {
                        listEat.setVisibility(View.VISIBLE);
                        layoutEatLink.setVisibility(View.GONE);
                    } else {
                        layoutEatLink.setVisibility(View.VISIBLE);
                    }
                    eatExpanded = true;
                    imgEat.setImageResource(R.mipmap.card_7);
                }
                break;

            // tv_take_cash and tv_transfer_cash act on the balance rows, while tv_take_cash_new
            // and tv_transfer_cash_2 act on the profit rows. The transfer screen receives only the
            // chosen type, not the amount.
            case R.id.tv_take_cash:
                requestTakeCash();
                break;
            case R.id.tv_transfer_cash:
                startActivity(new Intent(this, TransferAty.class).putExtra("cashType", getRechargeCashType()));
                break;

            // Both card rows open the same card list, and both bill buttons open the same bill
            // screen: one pair for each account container.
            case R.id.layout_card_my:
                startActivity(new Intent(this, CardListAty.class));
                break;

            case R.id.tv_bill:
                startActivity(new Intent(this, BillAty.class));
                break;

            case R.id.tv_take_cash_new:
                requestTransferCash();
                break;
            case R.id.tv_transfer_cash_2:
                startActivity(new Intent(this, TransferAty.class).putExtra("cashType", getTransferCashType()));
                break;

            case R.id.layout_card_my_2:
                startActivity(new Intent(this, CardListAty.class));
                break;

            case R.id.tv_bill_2:
                startActivity(new Intent(this, BillAty.class));
                break;
        }
    }


    @Override
    protected void bindClickListeners() {
        // These rows go through this class's onClick, while the other buttons are bound by
        // @OnClick.
        layoutStatement.setOnClickListener(this);
        layoutTransferRecord.setOnClickListener(this);
        $(R.id.tv_charge).setOnClickListener(this);
        $(R.id.tv_cash_retake).setOnClickListener(this);
        $(R.id.tv_bank_card).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.layout_transfer_record:
                Intent intent1 = new Intent(this, TransferRecordActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_charge:
                startActivity(new Intent(this, ChargeActivity.class));
                break;
            case R.id.tv_cash_retake:
                // Passes the retakeBean from the last successful balance load, or the empty one
                // from initView.
                startActivity(new Intent(this, CashRetakeActivity.class).putExtra("CashRetakeBean", retakeBean));
                break;
            case R.id.tv_bank_card:
                startActivity(new Intent(this, BankActivity.class));
                break;
            case R.id.layout_statement:
                Intent intent2 = new Intent(this, StatementActivity.class);
                startActivity(intent2);
                break;
        }


    }

    // 6107 closes the wallet, 6541 reloads the cash account list currently shown
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent message) {
        switch (message.code) {
            case 6107:
                finish();
                break;
            case 6541:
                // On tab 0 or 3 this message changes nothing.
                if (tabType == 1) {
                    loadBalanceCashList();
                } else if (tabType == 2) {
                    loadProfitCashList();
                }
                break;

        }
    }

    /**
     * Closes the screen. The View parameter lets it serve as a click handler.
     */
    public void finish(View v) {
        finish();
    }

    /**
     * Asks the server whether withdrawal is allowed before leaving this screen. Status 0 opens
     * TakeCashAty with the checked balance row's type and amount under the extras cashType and
     * momey. Status -2 opens NameCashAty and -3 opens BindCardAty; any other status stays here.
     * The server message is shown as a toast in every case, success included.
     */
    private void requestTakeCash() {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(this, ApiUrls.ConsignUrls.decideDrawCashUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                if (result.getStatus().equals("0")) {
                    startActivity(new Intent(WalletActivity.this, TakeCashAty.class).putExtra("cashType", getRechargeCashType()).putExtra("momey", getRechargeMoney()));
                } else if (result.getStatus().equals("-2")) {
                    startActivity(new Intent(WalletActivity.this, NameCashAty.class));
                } else if (result.getStatus().equals("-3")) {
                    startActivity(new Intent(WalletActivity.this, BindCardAty.class));
                }
                CommonUtils.showToast(WalletActivity.this, result.getMsg());
            }
        });
    }

    /**
     * Same check against the same URL as requestTakeCash, but the type and amount come from the
     * profit rows.
     */
    private void requestTransferCash() {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(this, ApiUrls.ConsignUrls.decideDrawCashUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                if (result.getStatus().equals("0")) {
                    startActivity(new Intent(WalletActivity.this, TakeCashAty.class).putExtra("cashType", getTransferCashType()).putExtra("momey", getTransferMoney()));
                } else if (result.getStatus().equals("-2")) {
                    startActivity(new Intent(WalletActivity.this, NameCashAty.class));
                } else if (result.getStatus().equals("-3")) {
                    startActivity(new Intent(WalletActivity.this, BindCardAty.class));
                }
                CommonUtils.showToast(WalletActivity.this, result.getMsg());
            }
        });
    }

    // 余额账户
    private void loadBalanceCashList() {
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        // Lists the balance account codes requested; the response is mapped to rows by type in
        // bindBalanceCashTexts.
        map.put("type", "1,2,4,5,6");
        map.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(this, ApiUrls.ConsignUrls.consignAccountsUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                if (result.getStatus().equals("0")) {
                    // Round-trips the untyped data through JSON text to get a typed WalCashBean
                    // list.
                    balanceCashList = JSON.parseArray(JSON.toJSONString(result.getData()), WalCashBean.class);
                    bindBalanceCashTexts();
                } else {
                    CommonUtils.showToast(WalletActivity.this, result.getMsg());
                    // Points the tab strip back at tabType. Selecting tab 1 never changed tabType,
                    // so this returns to the tab that was showing, and the listener reloads it. If
                    // that tab is already selected, TabLayout reports a reselect, which does
                    // nothing here.
                    tabLayout.getTabAt(tabType).select();
                }
            }
        });
    }

    // 收益账户
    private void loadProfitCashList() {
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("type", "8,9,10,11,12,13,14,15");
        map.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(this, ApiUrls.ConsignUrls.consignAccountsUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                if (result.getStatus().equals("0")) {
                    profitCashList = JSON.parseArray(JSON.toJSONString(result.getData()), WalCashBean.class);
                    bindProfitCashTexts();
                } else {
                    CommonUtils.showToast(WalletActivity.this, result.getMsg());
                    // When tab 2 is the selected tab, as after its own listener case set tabType
                    // to 2, this is a reselect and does nothing.
                    tabLayout.getTabAt(tabType).select();
                }
            }
        });
    }

    //收益账户绑定
    private void bindProfitCashTexts() {
        // An empty list leaves tabType, the containers and the row labels as they were. Otherwise
        // each entry's amount goes to the row for its type, with 0.00 when the cash string is
        // empty. For example, type 13 with an empty cash string makes rb_td_5 show its label
        // followed by ￥0.00. Types outside the six cases are skipped.
        if (profitCashList.size() > 0) {
            tabType = 2;
            layoutMoney.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            layout_card_cash.setVisibility(View.GONE);
            layout_card_cash_2.setVisibility(View.VISIBLE);

            for (int i = 0; i < profitCashList.size(); i++) {
                WalCashBean bean = profitCashList.get(i);
                switch (bean.getType()) {
                    case 10:
                        rb_td_1.setText("流通收益" + "  ￥" + (TextUtils.isEmpty(bean.getCash()) ? "0.00" : bean.getCash()));
                        break;
                    case 9:
                        rb_td_2.setText("营业款" + "  ￥" + (TextUtils.isEmpty(bean.getCash()) ? "0.00" : bean.getCash()));
                        break;
                    case 11:
                        rb_td_3.setText("分享收益" + "  ￥" + (TextUtils.isEmpty(bean.getCash()) ? "0.00" : bean.getCash()));
                        break;
                    case 14:
                        rb_td_4.setText("流通收益" + "  ￥" + (TextUtils.isEmpty(bean.getCash()) ? "0.00" : bean.getCash()));
                        break;
                    case 13:
                        rb_td_5.setText("营业款" + "  ￥" + (TextUtils.isEmpty(bean.getCash()) ? "0.00" : bean.getCash()));
                        break;
                    case 15:
                        rb_td_6.setText("分享收益" + "  ￥" + (TextUtils.isEmpty(bean.getCash()) ? "0.00" : bean.getCash()));
                        break;
                }
            }
        }

    }

    //余额账户绑定
    private void bindBalanceCashTexts() {
        // Same rule for balance accounts: only a non-empty list switches to tab 1's container.
        // Rows are filled by type, so type 2 lands on rb_1 and type 1 on rb_2, matching
        // getRechargeCashType.
        if (balanceCashList.size() > 0) {
            tabType = 1;
            layoutMoney.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            layout_card_cash.setVisibility(View.VISIBLE);
            layout_card_cash_2.setVisibility(View.GONE);
            for (int i = 0; i < balanceCashList.size(); i++) {
                WalCashBean bean = balanceCashList.get(i);
                switch (bean.getType()) {
                    case 1:
                        rb_2.setText("余额" + "  ￥" + (TextUtils.isEmpty(bean.getCash()) ? "0.00" : bean.getCash()));
                        break;

                    case 2:
                        rb_1.setText("趣币" + "  ￥" + (TextUtils.isEmpty(bean.getCash()) ? "0.00" : bean.getCash()));
                        break;

                    case 4:
                        rb_4.setText("新余额" + "  ￥" + (TextUtils.isEmpty(bean.getCash()) ? "0.00" : bean.getCash()));
                        break;

                    case 5:
                        rb_3.setText("新趣币" + "  ￥" + (TextUtils.isEmpty(bean.getCash()) ? "0.00" : bean.getCash()));
                        break;

                    case 6:
                        rb_5.setText("新分享收益" + "  ￥" + (TextUtils.isEmpty(bean.getCash()) ? "0.00" : bean.getCash()));
                        break;

                    case 7:
                        rb_6.setText("新团购收益" + "  ￥" + (TextUtils.isEmpty(bean.getCash()) ? "0.00" : bean.getCash()));
                        break;

                    default:
                        break;
                }
            }
        }

    }

    /*请求优惠券信息*/
    private void loadCouponInfo() {
        loadingDialog.show();
        // Clears the previous coupons in place and notifies the adapters, so old items disappear
        // while the request runs. A non-empty list implies its adapter exists, because the
        // callback builds an adapter whenever the list it stores has items.
        if (couponInfo != null && couponInfo.getRechargeList() != null && couponInfo.getRechargeList().size() > 0) {
            couponInfo.getRechargeList().clear();
            rechargeAdapter.notifyDataSetChanged();
        }

        if (couponInfo != null && couponInfo.getMallList() != null && couponInfo.getMallList().size() > 0) {
            couponInfo.getMallList().clear();
            mallAdapter.notifyDataSetChanged();
        }

        if (couponInfo != null && couponInfo.getEatList() != null && couponInfo.getEatList().size() > 0) {
            couponInfo.getEatList().clear();
            eatAdapter.notifyDataSetChanged();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", BaseApplication.getInstance().token);
        // Cancels any earlier coupon request before starting the next one, so only one handle is
        // kept.
        if (requestHandle != null) {
            requestHandle.cancel(true);
            requestHandle = null;
        }
        requestHandle = RequestHelper.postFormData(this, ApiUrls.CouponUrls.userCouponListUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                // Both indicators are stopped, whether the load came from a pull, a tab change or
                // the starting tab.
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
                // No data yields a null couponInfo. That sends every section below to its
                // collapsed branch and leaves the count texts unchanged.
                couponInfo = result.getData() == null ? null : JSON.parseObject(result.getData().toString(), UserCouponInfo.class);

                /*商家*/
                if (couponInfo != null && couponInfo.getMallList() != null && couponInfo.getMallList().size() > 0) {
                    // A new adapter replaces the old one on every load. The section is marked as
                    // open with card_7, and its list is shown.
                    mallAdapter = new LuckSmallAdapter(WalletActivity.this, couponInfo.getMallList());
                    listShop.setAdapter(mallAdapter);
                    listShop.setVisibility(View.VISIBLE);
                    layoutShopLink.setVisibility(View.GONE);
                    imgShop.setImageResource(R.mipmap.card_7);
                    shopExpanded = true;
                } else {
                    // Without coupons the section is only marked collapsed; the list and link
                    // visibility stay as they were until the header is tapped.
                    imgShop.setImageResource(R.mipmap.card_1);
                    shopExpanded = false;
                }

                /*吃*/
                if (couponInfo != null && couponInfo.getEatList() != null && couponInfo.getEatList().size() > 0) {
                    eatAdapter = new LuckEatAdapter(WalletActivity.this, couponInfo.getEatList());
                    listEat.setAdapter(eatAdapter);
                    listEat.setVisibility(View.VISIBLE);
                    layoutEatLink.setVisibility(View.GONE);
                    imgEat.setImageResource(R.mipmap.card_7);
                    eatExpanded = true;
                } else {
                    eatExpanded = false;
                    imgEat.setImageResource(R.mipmap.card_1);
                }

                /*充值*/
                if (couponInfo != null && couponInfo.getRechargeList() != null && couponInfo.getRechargeList().size() > 0) {
                    rechargeAdapter = new LuckMoneyAdapter(WalletActivity.this, couponInfo.getRechargeList());
                    img_recharge.setImageResource(R.mipmap.card_7);
                    list_recharge.setAdapter(rechargeAdapter);
                    list_recharge.setVisibility(View.VISIBLE);
                    layout_recharge_link.setVisibility(View.GONE);
                    rechargeExpanded = true;
                } else {
                    rechargeExpanded = false;
                    img_recharge.setImageResource(R.mipmap.card_1);

                }
                if (couponInfo != null) {
                    // The counts come from the response's own totals, not from the list sizes, and
                    // are updated only when data arrived.
                    tvRedNum.setText("红包数量:" + couponInfo.getTotalCount() + "个");
                    tv_eat_count.setText(couponInfo.getEatCount() + "张");
                    tv_shop_count.setText(couponInfo.getMallCount() + "张");
                    tv_recharge_count.setText(couponInfo.getRechargeCount() + "张");
                }
            }
        });
    }

    private void loadAccountBalance() {
        // Builds the balance URL from the configured server and reads the token from dataMap,
        // unlike the other loaders, which use the token field. String.valueOf turns a missing
        // token into the text null.
        String accountUrl = AppConfig.getServer() + "account/myAccount";
        Map<String, String> values = new HashMap<>();
        values.put("token", String.valueOf(BaseApplication.getInstance().dataMap.get("token")));
        // Runs through BalanceLoadTask rather than RequestHelper and shows no loading dialog
        // itself.
        new BalanceLoadTask(this).execute(accountUrl, values);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the finished activity receives no further events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches the account JSON in the background and applies it to the balance text and to
     * retakeBean.
     */
    public class BalanceLoadTask extends WeakAsyncTask<Object, Integer, String, Context> {
        public BalanceLoadTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context1, Object... params) {
            String json = "";
            try {
                json = HttpUtil.getByMap(WalletActivity.this, params[0].toString(), (Map) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return json;
        }

        @Override
        protected void handleResult(Context c, String result) {
            // Stops both refresh indicators, and closes the loading dialog only if another loader
            // opened it. An empty or unparsable result makes the parse yield null or throw, and
            // the catch swallows that, so the balance text and retakeBean keep their previous
            // values.
            super.handleResult(c, result);
            try {
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
                if (WalletActivity.this.loadingDialog.isShowing())
                    WalletActivity.this.loadingDialog.dismiss();
                JsonResult r = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(r.getStatus())) {
                    // balanceBean and retakeBean are both parsed from the same data object, each
                    // keeping the fields its own type declares.
                    balanceBean = JSON.parseObject(JSON.toJSONString(r.getData()), WalletBalanceBean.class);

                    // Shows the remaining cash as returned, without formatting.
                    tvBalance.setText("余额:¥" + balanceBean.getRemainCash());
                    retakeBean = JSON.parseObject(JSON.toJSONString(r.getData()), CashRetakeBean.class);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
