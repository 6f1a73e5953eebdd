/*
 * Shows the user's transfer records as a paged list that grows with pull-to-load-more and starts
 * over on pull-to-refresh. initView sets up an empty-state view, the list adapter and the refresh
 * listener, then requests page 1. loadRecords builds the form parameters and starts a
 * TransferRecordTask. Its handleResult stops the refresh indicators, parses the JSON reply and
 * appends that page to records. currentPage and totalPages are shared by the refresh listener and
 * handleResult to decide when loading more stops, and tapping a row opens TransferDetailActivity
 * with that record in the intent extras.
 */
package com.valnotia.efun.activity.personal.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.adapter.TransferRecordAdapter;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.GetResult;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.TransferRecordBean;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.HttpUtil;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 转账记录
 */

public class TransferRecordActivity extends BaseActivity {
    @BindView(R.id.tv_tab_back)
    TextView btBack;
    @BindView(R.id.tv_tab_title)
    TextView tvTitle;
    @BindView(R.id.refresh_transfer_record)
    MaterialRefreshLayout refreshTransferRecord;
    @BindView(R.id.lv_transfer_record)
    ListView listView;

    /**
     * Rows shown by the list; refresh empties it and each successful page is appended to it.
     */
    private TransferRecordAdapter adapter;
    private List<TransferRecordBean> records;
    /**
     * Page last requested, counted from 1; the refresh listener resets it to 1 and load-more
     * advances it by one.
     */
    private int currentPage = 1;
    /**
     * Page count from the last successful reply; it stays 0 until one arrives, so load-more before
     * then only closes the indicator.
     */
    private int totalPages = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_record);
    }

    @Override
    protected void initView() {
        tvTitle.setText(getResources().getString(R.string.str_me_cash_transferrecord));
        // The empty-state view is added to the list's parent and registered with setEmptyView, so
        // ListView shows it in place of the list while the adapter has no rows; this needs the
        // list's parent to be a ViewGroup.
        View noDataView = LayoutInflater.from(this).inflate(R.layout.layout_cash_statement_no_data, null);
        noDataView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup viewGroup = (ViewGroup) listView.getParent();
        viewGroup.addView(noDataView);
        TextView tvTips = (TextView) noDataView.findViewById(R.id.tv_nodata_tips);
        tvTips.setText(getResources().getString(R.string.str_cash_statement_no_data));
        noDataView.setVisibility(View.GONE);
        listView.setEmptyView(noDataView);
        records = new ArrayList<TransferRecordBean>();
        adapter = new TransferRecordAdapter(this, records);
        listView.setAdapter(adapter);
        // The dialog opened for the first load is dismissed in handleResult whether or not the
        // reply parses.
        progressDialog.show();
        loadRecords(currentPage);
        refreshTransferRecord.setWaveShow(true);
        refreshTransferRecord.setLoadMore(true);
        // Fully transparent wave colour, so the wave is switched on but not visible.
        refreshTransferRecord.setWaveColor(Color.parseColor("#00000000"));
        refreshTransferRecord.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh starts over: the list is emptied and redrawn before page 1 is requested,
                // so old rows don't stay on screen while it loads.
                currentPage = 1;
                records.removeAll(records);
                adapter.notifyDataSetChanged();
                loadRecords(currentPage);
                // Load-more is turned back on because handleResult turns it off once the last page
                // has been loaded.
                refreshTransferRecord.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Only asks for a next page that exists: with totalPages 3, currentPage 2 loads
                // page 3, while at currentPage 3 the indicator is just closed.
                if ((currentPage + 1) <= totalPages) {
                    currentPage = currentPage + 1;
                    loadRecords(currentPage);
                } else {
                    refreshTransferRecord.finishRefreshLoadMore();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Skips positions outside records, so get(position) can't throw.
                if (records != null && position < records.size()) {
                    Intent intent = new Intent(TransferRecordActivity.this, TransferDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The cast requires TransferRecordBean to be Serializable; otherwise it throws
                    // ClassCastException here.
                    bundle.putSerializable("transferRecord", (Serializable) records.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 转账记录
     * @param page
     */
    private void loadRecords(int page) {
        String url = AppConfig.getServer() + "account/transferList";
        Map param = new HashMap();
        // String.valueOf turns a missing token into the text "null", which is then sent as the
        // token.
        param.put("token", String.valueOf(BaseApplication.getInstance().dataMap.get("token")));
        param.put("pageNo", page);
        // The URL and map become params[0] and params[1] in runInBackground.
        new TransferRecordTask(this).execute(url, param);
    }

    /**异步加载数据
     */

    public class TransferRecordTask extends WeakAsyncTask<Object, Integer, String, Context> {
        public TransferRecordTask(Context target) {
            super(target);
        }

        @Override
        protected String runInBackground(Context target, Object... params) {
            // Starts empty so a failed request yields "" rather than null; the exception is only
            // printed.
            String flag = "";
            try {
                flag = HttpUtil.postFormData(TransferRecordActivity.this, params[0].toString(), (Map) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return flag;
        }

        @Override
        protected void handleResult(Context target, String flag) {
            super.handleResult(target, flag);
            try {
                // Indicators and the progress dialog are closed before parsing, so they stop even
                // when the reply is empty or bad and the catch below is reached.
                refreshTransferRecord.finishRefresh();
                refreshTransferRecord.finishRefreshLoadMore();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                JsonResult jsonResult = JSON.parseObject(flag, JsonResult.class);
                // Only status "0" changes the list or totalPages; any other status leaves them as
                // they were. An empty or unparsable reply makes this throw, and the catch swallows
                // it.
                if ("0".equals(jsonResult.getStatus())) {
                    // data is serialized and parsed again to turn the loosely typed payload into a
                    // GetResult.
                    GetResult getResult = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), GetResult.class);
                    totalPages = getResult.getTotalPage();
                    // On the last page load-more is switched off: with totalPages 3, loading page
                    // 3 disables it. If totalPages is 0, currentPage 1 never equals it, and the
                    // listener's page check stops further loads instead.
                    if (currentPage == totalPages) {
                        refreshTransferRecord.setLoadMore(false);
                    }
                    // New rows are appended; only the refresh listener clears the list.
                    records.addAll(JSON.parseArray(JSON.toJSONString(getResult.getList()), TransferRecordBean.class));
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
