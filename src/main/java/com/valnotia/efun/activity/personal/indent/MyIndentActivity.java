/*
 * Shows the signed-in user's orders as a paged, pull-to-refresh list filtered by a status tab, and
 * runs order actions from that list. Tab selection, refresh, load-more, resume and some EventBus
 * events reset or advance pageNo and then call getOederList. That method starts an OrderListTask,
 * whose handleResult appends the page to orderList and toggles the footer, the empty view and the
 * combined-pay bar. Adapter rows reach back through EventBus codes handled in onMainEventBus: pay,
 * confirm receipt, cancel, reload and recompute the selected total. Cancel and receipt
 * confirmation run through OrderActionTask, which either reloads the list or opens the comment
 * screen.
 */
package com.valnotia.efun.activity.personal.indent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.comment.CommentAty;
import com.valnotia.efun.activity.personal.indent.indent_detail.VipCardDetailAty;
import com.valnotia.efun.activity.personal.indent.indent_detail.VipDetailAty;
import com.valnotia.efun.adapter.UserOrderAdapter;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.UserOrder;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ConnectivityStatus;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.SpUtils;
import com.valnotia.efun.views.MessageDialog;
import com.valnotia.efun.views.SelectPayWayPopup;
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
 * 我的订单
 */
public class MyIndentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled in by MyIndentActivity_ViewBinding, which looks each id up in the layout and fails if
     * any is missing.
     */
    @BindView(R.id.refresh_my_indent) MaterialRefreshLayout refreshMyIndent;
    @BindView(R.id.tv_over_stock_tips) TextView tvOverStockTips;
    @BindView(R.id.sliding_tabs_indent) TabLayout tabLayout;
    @BindView(R.id.tv_tab_title) TextView tvTitle;
    @BindView(R.id.lv_userorder) ListView lvOrder;
    @BindView(R.id.lin_myindent) View viewContainer;
    @BindView(R.id.lin_indent_combined_pay) View viewCombinePay;
    @BindView(R.id.rel_myindent_null) View nullView;
    @BindView(R.id.tv_indent_amounts_pay) TextView tvTotal;

    /**
     * Read from R.array.tabs_order, and initTabs adds one tab per entry, but onTabSelected only
     * maps positions 0 to 4 to a status, so any further tab keeps the previous orderStatus.
     */
    private String[] tabTitles;
    /**
     * The "no more" footer is shown once a page returns fewer than pageSize rows, and it is hidden
     * whenever the list restarts at page 1.
     */
    private View footerView;
    private List<UserOrder> orderList;
    private UserOrderAdapter orderAdapter;
    /**
     * getOederList cancels this before starting another request. It is never set back to null
     * after finishing, so once any request has started, onPause sees a non-null task.
     */
    private OrderListTask listTask;
    private MessageDialog overSellDialog;

    /**
     * Status filter sent to the server: -1 for the first tab, then 0, 2, 3 and 9. Until initTabs
     * runs, it holds the ORDER_STATUS extra, which is used there as a tab position.
     */
    private int orderStatus = 0;
    /**
     * The 1-based page requested next. Load-more increments it, and an offline attempt steps it
     * back.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Starts true, so onResume does not reload before any list request exists; onPause recomputes
     * it from listTask.
     */
    private boolean paused = true;
    /**
     * Read once when the activity is constructed. OrderListTask replaces it with the stored token
     * after a failed request.
     */
    private String token = BaseApplication.getInstance().token;
    private boolean hasOverSell;
    /**
     * Holds the order ids gathered by the latest getSelectedTotal call. The combined-pay click
     * reads it right after recomputing.
     */
    private List<String> selectedOrderIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that adapter rows and other screens can drive this activity through
        // onMainEventBus.
        EventBus.getDefault().register(this);

        try {
            // A missing extra yields -1, which initTabs treats like 0 and uses to load the first
            // tab directly.
            orderStatus = getIntent().getIntExtra("ORDER_STATUS", -1);
        } catch (Exception e) {
        }
        setContentView(R.layout.activity_me_indent_myindent);
        tvTotal.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // While paused is true nothing is reloaded. Otherwise the current tab restarts at page 1
        // with the loading dialog shown.
        if (paused) return;
        // 刷新订单
        pageNo = 1;
        orderList.clear();
        orderAdapter.notifyDataSetChanged();
        loadingDialog.show();
        getOederList();
    }

    @Override
    protected void initData() {
        tvOverStockTips.setText(Html.fromHtml("您购买的商品<font color=\"#dd4929\">超卖缺货</font>，商家可能无法给您正常发货。<font color=\"#0000FF\">什么是超卖？</font>"));
        tabTitles = getResources().getStringArray(R.array.tabs_order);
        tvTitle.setText(getText(R.string.str_personal_my_order));
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        orderList = new ArrayList<UserOrder>();
        orderAdapter = new UserOrderAdapter(orderList, this);
        // -1 matches the all-orders status that initTabs loads when no tab is preselected.
        orderAdapter.setCurrentMainStatus(-1);
        footerView = LayoutInflater.from(this).inflate(R.layout.layout_no_more, null);
        // The footer counts as a list row, so tapping it reports position i equal to
        // orderList.size().
        lvOrder.addFooterView(footerView);
        footerView.setVisibility(View.GONE);
        lvOrder.setAdapter(orderAdapter);

        initTabs();

        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MyIndentActivity.this, IndentDetialsAty.class);
                // Footer clicks arrive here with i equal to orderList.size() and are ignored.
                if (orderList == null || i >= orderList.size()) return;
                // isVip picks the detail screen: 1 opens VipDetailAty, 3 opens VipCardDetailAty,
                // and anything else falls through to IndentDetialsAty.
                switch (orderList.get(i).getIsVip()) {
                    case 1:// 升级VIP
                        Intent intent1 = new Intent(MyIndentActivity.this, VipDetailAty.class);
                        // A status above 4, other than 8, marks a return order. It opens by its
                        // return id with orderType 2 and keeps the order id as orderNo. For
                        // example, status 5 takes this branch, while 4 or 8 open the ordinary
                        // order with orderType 1.
                        if (orderList.get(i).getOrderStatus() > 4 && orderList.get(i).getOrderStatus() != 8) {
                            intent1.putExtra("orderId", orderList.get(i).getReturnId());
                            intent1.putExtra("orderNo", orderList.get(i).getOrderId());
                            intent1.putExtra("orderType", 2);
                        } else {
                            intent1.putExtra("orderId", orderList.get(i).getOrderId());
                            intent1.putExtra("orderNo", orderList.get(i).getOrderId());
                            intent1.putExtra("orderType", 1);
                        }
                        startActivity(intent1);
                        return;
                    case 3:// 升级VIP金卡
                        Intent intent3 = new Intent(MyIndentActivity.this, VipCardDetailAty.class);
                        intent3.putExtra("orderId", orderList.get(i).getOrderId());
                        startActivity(intent3);
                        return;
                    default:
                        // 普通订单
                }
                // 普通和退货订单编号不要搞反了。。。
                if (orderList.get(i).getOrderStatus() > 4 && orderList.get(i).getOrderStatus() != 8) {
                    intent.putExtra("orderId", orderList.get(i).getReturnId());
                    intent.putExtra("orderNo", orderList.get(i).getOrderId());
                    intent.putExtra("orderType", 2);
                } else {
                    intent.putExtra("orderId", orderList.get(i).getOrderId());
                    intent.putExtra("orderNo", orderList.get(i).getOrderId());
                    intent.putExtra("orderType", 1);
                }
                startActivity(intent);
            }
        });

        refreshMyIndent.setWaveShow(true);
        refreshMyIndent.setLoadMore(true);
        // Sets a fully transparent wave colour (alpha 0).
        refreshMyIndent.setWaveColor(Color.parseColor("#00000000"));
        refreshMyIndent.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh restarts the current tab at page 1. The total text is cleared
                // only when orderStatus is above 0; for status 0, handleResult recomputes it.
                if (orderStatus > 0) tvTotal.setText("");
                footerView.setVisibility(View.GONE);
                pageNo = 1;
                orderList.clear();
                orderAdapter.notifyDataSetChanged();
                getOederList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // pageNo is advanced before the request, and getOederList steps it back when
                // offline.
                pageNo++;
                getOederList();
            }
        });
        // Runs once per creation. Its result can only show the over-sell tip, never hide it.
        checkOverSell();
    }

    private void initTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tabLayout.addTab(tab.setText(tabTitles[i]));
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Maps tab position to server status: 0 to -1, 1 to 0, 2 to 2, 3 to 3, and 4 to 9.
                switch (tab.getPosition()) {
                    case 0:
                        orderStatus = -1;
                        break;
                    case 1:
                        orderStatus = 0;
                        break;
                    case 2:
                        orderStatus = 2;
                        break;
                    case 3:
                        orderStatus = 3;
                        break;
                    case 4:
                        orderStatus = 9;
                        break;
                }
                if (orderStatus == 0) tvTotal.setText("");
                // The over-sell tip appears for statuses -1 and 2 when checkOverSell found such
                // orders. Switching to another tab does not hide it.
                if (orderStatus < 3 && hasOverSell && orderStatus != 0) tvOverStockTips.setVisibility(View.VISIBLE);
                footerView.setVisibility(View.GONE);
                pageNo = 1;
                orderList.clear();
                // The adapter learns the new status before the emptied list is redrawn.
                orderAdapter.setCurrentMainStatus(orderStatus);
                orderAdapter.notifyDataSetChanged();
                loadingDialog.show();
                getOederList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // An extra of 0 or less loads the first tab right away with status -1.
        if (orderStatus <= 0) {
            orderStatus = -1;
            pageNo = 1;
            orderList.clear();
            orderAdapter.notifyDataSetChanged();
            loadingDialog.show();
            getOederList();
        } else {
            // A positive extra is used as a tab index. For example, 2 selects the third tab, whose
            // handler sets status 2 and loads it, while 4 selects the fifth tab and gives status
            // 9. The first tab is already selected, so this later select fires onTabSelected.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tabLayout.getTabAt(orderStatus).select();
                }
            }, 50);
        }
    }

    @Override
    protected void bindClicks() {
        findView(R.id.tv_tab_back).setOnClickListener(this);
        findView(R.id.bt_indent_to_see).setOnClickListener(this);
        findView(R.id.tv_indent_combined_pay).setOnClickListener(this);
        tvOverStockTips.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_back:
                finish();
                break;
            // The 319 event also reaches this activity's own onMainEventBus, which finishes it as
            // well.
            case R.id.bt_indent_to_see:
                MessageEvent event = new MessageEvent();
                event.code = 319;
                EventBus.getDefault().post(event);
                MessageEvent event1 = new MessageEvent();
                event1.code = 100;
                EventBus.getDefault().post(event1);
                finish();
                break;
            case R.id.tv_indent_combined_pay:
                // This rebuilds selectedOrderIds. Nothing happens unless the selected orders add
                // up to more than zero.
                Double total = getSelectedTotal();
                if (total <= 0) return;
                showPayPop(CommonUtils.priceFormat(total), selectedOrderIds.toArray(new String[selectedOrderIds.size()]));
                break;
            case R.id.tv_over_stock_tips:
                // The dialog is created on first use and reused afterwards.
                if (overSellDialog == null) {
                    overSellDialog = new MessageDialog(this, 1, null);
                }
                overSellDialog.show();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        // Event codes: 334 opens the pay popup with event.tag and the String[] in event.data; 335
        // confirms receipt of a UserOrder; 333 cancels the order whose id is event.data; 319 and
        // 337 close the screen; 340 reloads page 1; 336 recomputes the selected total.
        switch (event.code) {
            case 334:
                showPayPop(event.tag, (String[]) event.data);
                break;
            case 335:
                try {
                    // If event.data is not a UserOrder, the cast throws here, and the exception is
                    // only logged.
                    receiveGoods((UserOrder) event.data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 333:
                cancelOrder(event.data.toString());
                break;
            case 319:
            case 337:
                finish();
                break;
            case 340:// 刷新当前订单
                pageNo = 1;
                orderList.clear();
                orderAdapter.notifyDataSetChanged();
                loadingDialog.show();
                getOederList();
                break;
            case 336:// 计算选中的订单总价
                Double total = getSelectedTotal();
                if (total > 0) tvTotal.setText("¥" + CommonUtils.priceFormat(total));
                else tvTotal.setText("");
                break;
        }
    }

    /**
     * Sums getTotalCost of every selected row with CommonUtils.add and records their ids in a
     * fresh selectedOrderIds. With nothing selected, it returns 0.0 and leaves an empty list.
     */
    private Double getSelectedTotal() {
        Double total = 0.0;
        selectedOrderIds = new ArrayList<String>();
        for (UserOrder each : orderList) {
            if (each.isSelect()) {
                selectedOrderIds.add(each.getOrderId());
                total = CommonUtils.add(total, each.getTotalCost());
            }
        }
        return total;
    }

    public void getOederList() {
        // Offline, no request is made. The empty view shows for statuses below 5, the refresh
        // spinners stop, and a load-more step is undone: for example, pageNo 3 goes back to 2,
        // while page 1 stays 1.
        if (ConnectivityStatus.noneStatus == ConnectivityStatus.getConnectivityStatus(this)) {
            if (orderStatus < 5) {
                nullView.setVisibility(View.VISIBLE);
                lvOrder.setVisibility(View.GONE);
            } else {
                nullView.setVisibility(View.GONE);
                lvOrder.setVisibility(View.VISIBLE);
            }
            loadingDialog.dismiss();
            refreshMyIndent.finishRefresh();
            refreshMyIndent.finishRefreshLoadMore();
            if (pageNo > 1) pageNo--;
        } else {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("token", token);
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);
            params.put("orderStatus", orderStatus);
            String url = AppConfig.getServer() + "userOrder/list";
            // Marks that a request now exists; onPause reads this through listTask.
            paused = false;
            if (listTask != null) {
                listTask.cancel(true);
                listTask = null;
            }
            listTask = new OrderListTask(this);
            listTask.execute(url, params);
        }
    }

    private void checkOverSell() {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("token", token);
        RequestHelper.postFormData(this, AppConfig.getServer() + "userOrder/hasOverSellOrder",
                param, new ResultCallback() {
                    @Override
                    public void onCallback(JsonResult result) {
                        // data goes through Boolean.parseBoolean, so anything other than "true"
                        // (ignoring case) counts as false.
                        hasOverSell = Boolean.parseBoolean(result.getData().toString());
                        if (hasOverSell) {
                            tvOverStockTips.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * No order is passed, so on success OrderActionTask reloads the list instead of opening
     * comments.
     */
    public void cancelOrder(String orderId) {
        loadingDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("orderId", orderId);
        params.put("dataFrom", "ANDROID");
        String url = AppConfig.getServer() + "userOrder/cancelOrder";
        new OrderActionTask(this).execute(url, params);
    }

    /**
     * Fetches one page in the background and applies it on the main thread in handleResult.
     */
    public class OrderListTask extends WeakAsyncTask<Object, Integer, IndentListRootInfo, Context> {
        public OrderListTask(Context context) {
            super(context);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected IndentListRootInfo runInBackground(Context context, Object... p) {
            try {
                String url = p[0].toString();
                Map<String, Object> param = (Map<String, Object>) p[1];
                JsonResult result = JSON.parseObject(HttpUtil.postFormData(MyIndentActivity.this, url, param), JsonResult.class);
                // Only status "0" yields a page. Any other status, or an exception, returns null,
                // which handleResult treats as no new rows.
                if ("0".equals(result.getStatus()))
                    return JSON.parseObject(JSON.toJSONString(result.getData()), IndentListRootInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
                // After any failure, both this activity's token and the application's token are
                // reloaded from the stored value, ready for the next request.
                token = SpUtils.getString(MyIndentActivity.this.getApplicationContext(), "token", "");
                BaseApplication.getInstance().token = SpUtils.getString(MyIndentActivity.this.getApplicationContext(), "token", "");
            }
            return null;
        }

        @Override
        protected void handleResult(Context context, IndentListRootInfo data) {
            super.handleResult(context, data);
            try {
                refreshMyIndent.finishRefresh();
                refreshMyIndent.finishRefreshLoadMore();
                if (MyIndentActivity.this.loadingDialog.isShowing()) MyIndentActivity.this.loadingDialog.dismiss();
                if (data != null) {
                    orderList.addAll(data.getList());
                    orderAdapter.notifyDataSetChanged();
                    // A short page ends paging. With pageSize 10, a page of 7 disables load-more
                    // and shows the footer, while a full page of 10 keeps load-more enabled.
                    if (data.getList().size() < pageSize) {
                        refreshMyIndent.setLoadMore(false);
                        footerView.setVisibility(View.VISIBLE);
                    } else {
                        refreshMyIndent.setLoadMore(true);
                        footerView.setVisibility(View.GONE);
                    }
                }
                // Status 9 (the fifth tab) never shows the empty view, so an empty result there
                // leaves the empty list visible.
                if (orderList.size() < 1 && orderStatus < 5) {
                    nullView.setVisibility(View.VISIBLE);
                    lvOrder.setVisibility(View.GONE);
                } else {
                    nullView.setVisibility(View.GONE);
                    lvOrder.setVisibility(View.VISIBLE);
                }
                // For status 0 with orders present, the combined-pay area shows (again, after
                // another tab), the layout keeps dimen110px of bottom padding and the selected
                // total is recalculated. Otherwise the combined-pay area is hidden and the padding
                // removed.
                if (orderStatus == 0 && orderList.size() > 0) {
                    viewCombinePay.setVisibility(View.VISIBLE);
                    refreshMyIndent.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dimen110px));
                    Double total = getSelectedTotal();
                    if (total > 0) tvTotal.setText("¥" + CommonUtils.priceFormat(total));
                    else tvTotal.setText("");
                } else {
                    viewCombinePay.setVisibility(View.GONE);
                    refreshMyIndent.setPadding(0, 0, 0, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts a cancel or receipt request. An optional third argument, the order, decides what
     * happens on success.
     */
    public class OrderActionTask extends WeakAsyncTask<Object, Integer, String, Context> {
        private UserOrder order;

        public OrderActionTask(Context context) {
            super(context);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected String runInBackground(Context context, Object... p) {
            String result = "";
            try {
                result = HttpUtil.postFormData(context, p[0].toString(), (Map<String, Object>) p[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // When only url and params are passed, reading p[2] throws and order stays null.
                order = (UserOrder) p[2];
            } catch (Exception e) {
                e.printStackTrace();
                order = null;
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String jsonString) {
            super.handleResult(context, jsonString);
            try {
                if (MyIndentActivity.this.loadingDialog.isShowing()) MyIndentActivity.this.loadingDialog.dismiss();
                // An empty or unparseable response, or a status other than "0", only dismisses the
                // loading dialog.
                if ("0".equals(JSON.parseObject(jsonString, JsonResult.class).getStatus())) {
                    // On success without an order, it clears the list and requests again with the
                    // current pageNo. With an order, it opens CommentAty, applying the same
                    // return-order rule to orderType.
                    if (order == null) {
                        orderList.clear();
                        orderAdapter.notifyDataSetChanged();
                        getOederList();
                    } else {
                        // 跳转评论界面
                        Intent intent = new Intent(MyIndentActivity.this, CommentAty.class);
                        int status = order.getOrderStatus();
                        if (status > 4 && status != 8) {
                            intent.putExtra("orderType", 2);
                        } else {
                            intent.putExtra("orderType", 1);
                        }
                        intent.putExtra("orderId", order.getOrderId());
                        intent.putExtra("DirectBuy", order.getIsDirectBuy());
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes the order as the third task argument so that success leads to the comment screen.
     */
    private void receiveGoods(UserOrder order) {
        loadingDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("orderId", order.getOrderId());
        params.put("dataFrom", "ANDROID");
        String url = AppConfig.getServer() + "userOrder/receiveGoods";
        new OrderActionTask(this).execute(url, params, order);
    }

    /**
     * Dims the window to alpha 0.6 while the pay popup is shown and restores 1 when it is
     * dismissed.
     */
    public void showPayPop(String integralHint, String[] orderIds) {
        SelectPayWayPopup selectPayWay = new SelectPayWayPopup(this, integralHint, orderIds);
        selectPayWay.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.backgroundAlpha(MyIndentActivity.this, 1f);
            }
        });
        selectPayWay.showAtLocation(viewContainer, Gravity.CENTER, 0, 0);
        CommonUtils.backgroundAlpha(MyIndentActivity.this, 0.6f);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Becomes false once any list request has started, so the next onResume reloads.
        paused = listTask == null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the rows' countdowns from running on after the screen is gone.
        orderAdapter.cancelTimers();
    }

}
