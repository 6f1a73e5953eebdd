/*
 * Shows a paged list of bill records with summary totals, switching between three tabs that choose
 * the request URL and the status filter. init builds the tabs, the adapter and the pull-to-refresh
 * listeners. Each of them resets or advances pageNo and calls loadBills, which posts a form
 * request and appends the returned page to the shared bills list the adapter displays. pageNo,
 * status and url are fields shared by the tab listener, the refresh listener and the callback, so
 * every request is built from whatever they hold at call time.
 */
package com.valnotia.efun.consignment.cash;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.http.PageResult;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillAty extends BaseAty {

    @BindView(R.id.sliding_tabs_indent)
    TabLayout tabLayout;

    @BindView(R.id.list_order)
    RecyclerView recycler_list;

    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout refreshCollect;//外层的刷新布局

    /**
     * Only the latest request is kept, so a new load can cancel the one still running.
     */
    private PostRequestTask request;
    private List<BillInfo> bills = new ArrayList<>();
    /**
     * This is the page to request next. It starts at 1, is reset to 1 by tab changes and refresh,
     * is raised by load-more and is lowered again if that page fails.
     */
    private int pageNo = 1;
    private String url = "";
    private BillAdapter adapter;
    /**
     * Status filter sent with each request and passed to the adapter for its money label.
     */
    private int status = 1;

    @BindView(R.id.view_empty)
    View relMyindentNull;

    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_team)
    TextView tv_team;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_circulate)
    TextView tv_circulate;
    @BindView(R.id.tv_money_type)
    TextView tv_money_type;
    private String[] tabTitles;

    @BindView(R.id.layout_top)
    LinearLayout layout_top;//隐藏布局

    @BindView(R.id.tv_cash_fee)
    TextView tv_cash_fee;//提现费用
    @BindView(R.id.layout_cash_fee)
    LinearLayout layout_cash_fee;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_bill_list);
        url = ApiUrls.ConsignUrls.cashBill2Url;
        // The first load uses tab 0's URL with status 1 and does not clear the list; the adapter
        // is only touched later, in the callback.
        loadBills(url, false);
    }

    @Override
    public void init() {
        tabTitles = getResources().getStringArray(R.array.bill_efun);
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tabLayout.addTab(tab.setText(tabTitles[i]));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Hidden first so that only tabs 0 and 1, which show it again, keep the cash fee
                // row; tab 2 also hides the top summary.
                layout_cash_fee.setVisibility(View.GONE);
                switch (tab.getPosition()) {
                    case 0:
                        pageNo = 1;
                        status = 1;
                        refreshCollect.setLoadMore(true);
                        tv_money_type.setText("累计收益总额（元）");
                        layout_top.setVisibility(View.VISIBLE);
                        layout_cash_fee.setVisibility(View.VISIBLE);
                        url = ApiUrls.ConsignUrls.cashBill2Url;
                        loadBills(url, true);
                        break;
                    case 1:
                        pageNo = 1;
                        status = 0;
                        refreshCollect.setLoadMore(true);
                        tv_money_type.setText("累计收益总额（元）");
                        layout_top.setVisibility(View.VISIBLE);
                        layout_cash_fee.setVisibility(View.VISIBLE);
                        url = ApiUrls.ConsignUrls.cashBill2Url;
                        loadBills(url, true);
                        break;
                    case 2:
                        pageNo = 1;
                        refreshCollect.setLoadMore(true);
                        tv_money_type.setText("累计支出（元）");
                        layout_top.setVisibility(View.GONE);
                        // Status is not changed here, so the expenditure request carries whatever
                        // value the previous tab set.
                        url = ApiUrls.ConsignUrls.expendUrl;
                        loadBills(url, true);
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
        // The adapter shares the bills list itself, so loadBills only has to change the list and
        // notify.
        adapter = new BillAdapter(this, bills);
        adapter.setStatus(status);
        recycler_list.setLayoutManager(new LinearLayoutManager(this));
        recycler_list.setAdapter(adapter);
        refreshCollect.setWaveShow(true);
        refreshCollect.setLoadMore(true);
        // The wave colour is fully transparent, so the wave is enabled but not visible.
        refreshCollect.setWaveColor(Color.parseColor("#00000000"));
        refreshCollect.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh starts from page 1 and clears the list; load-more stays on until a short
                // page turns it off again.
                pageNo = 1;
                loadBills(url, true);
                refreshCollect.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The page number is advanced first because loadBills reads the field; the list is
                // kept and the new page is appended.
                pageNo++;
                loadBills(url, false);
            }
        });
    }

    private void loadBills(String url, boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        // Captured because pageNo may change before the callback runs, for example when a refresh
        // resets it to 1.
        final int requestedPage = pageNo;
        params.put("pageSize", 20);
        params.put("status", status);
        params.put("token", BaseApplication.getInstance().token);
        if (request != null) {
            request.cancel(true);
            request = null;
        }
        loadingDialog.show();
        // A refresh empties the list and redraws at once, so old rows are gone while the new page
        // loads.
        if (isRefresh) {
            bills.clear();
            adapter.notifyDataSetChanged();
        }

        request = RequestHelper.postFormData(this, url, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult data) {
                loadingDialog.dismiss();
                refreshCollect.finishRefresh();
                refreshCollect.finishRefreshLoadMore();
                // Totals are blanked on every response, so after a failed load they stay empty
                // rather than showing an earlier tab's figures.
                tv_total.setText("");
                tv_circulate.setText("");
                tv_cash_fee.setText("");
                tv_share.setText("");
                tv_team.setText("");
                // Status "0" means success. For null data or any other status, the list stays as
                // it was, the spinners stop and a failed load-more page is asked for again next time.
                if (data != null && "0".equals(data.getStatus())) {
                    JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(data.getData()));
                    PageResult<BillInfo> list = JSON.parseObject(JSON.toJSONString(jsonObject.getJSONObject("recordPage")), new TypeReference<PageResult<BillInfo>>() {
                    });
                    // A page shorter than the page size of 20 is taken as the last one. A page of
                    // 13 items stops load-more, while a full final page of 20 needs one more empty
                    // request before it stops.
                    if (list.getList().size() < 20) {
                        refreshCollect.setLoadMore(false);
                    }
                    String totalFee = "" + jsonObject.getString("totalFee");//总金额
                    String team_fee = "" + jsonObject.getString("teamFee");
                    String share_fee = "" + jsonObject.getString("shareFee");
                    String circulate_fee = "" + jsonObject.getString("circulateFee");
                    String cash_fee = "" + jsonObject.getString("cashFee");
                    tv_cash_fee.setText(cash_fee);
                    tv_total.setText(totalFee);
                    tv_team.setText(team_fee);
                    tv_share.setText(share_fee);
                    tv_circulate.setText(circulate_fee);
                    bills.addAll(list.getList());
                    // Set before notifying so that rebound main rows pick the label for the
                    // current status.
                    adapter.setStatus(status);
                    adapter.notifyDataSetChanged();
                    // The empty view depends on the whole list after appending, not on this page
                    // alone.
                    if(bills.size()<= 0){
                        relMyindentNull.setVisibility(View.VISIBLE);
                    }else {
                        relMyindentNull.setVisibility(View.GONE);
                    }
                } else if (requestedPage > 1 && pageNo == requestedPage) {
                    pageNo--;
                }
            }
        });
    }
}
