/*
 * Shows a paged list of cash records fetched from the server, filtered by a tab for all, income or
 * expense records. A tab change or pull-to-refresh clears the list and requests page 1. Load-more
 * increments pageNo and requests the next page. Each request runs in a LoadStatementTask; its
 * handleResult appends the rows, and a result is applied only if its task is still the latest one
 * started. A failed page request rolls pageNo back. Tapping a row opens StatementDetailActivity
 * with that record serialized into the intent.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.adapter.CashStatementAdapter;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.CashStatement;
import com.valnotia.efun.bean.GetResult;
import com.valnotia.efun.bean.JsonResult;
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
 * 现金流水
 */
public class StatementActivity extends BaseActivity {

    @BindView(R.id.tv_tab_back)
    TextView btBack;
    @BindView(R.id.tv_tab_title)
    TextView tvTitle;

    @BindView(R.id.refresh_record)
    MaterialRefreshLayout refreshRecord;

    @BindView(R.id.rg_cash_statement_tab)
    RadioGroup rgTab;
    @BindView(R.id.rb_cash_statement_all)
    RadioButton rbAll;
    @BindView(R.id.rb_cash_statement_in)
    RadioButton rbIn;
    @BindView(R.id.rb_cash_statement_out)
    RadioButton rbOut;

    /**
     * One-based page to request next; load-more raises it before sending, and a failed load lowers
     * it again.
     */
    private int pageNo = 1;
    /**
     * 0-所有，1-收入，2-支出
     */
    private int type = 0;

    @BindView(R.id.lv_cash_statement)
    ListView listView;
    /**
     * This list is shared with the adapter, so every clear or addAll must be followed by
     * notifyDataSetChanged for the ListView to redraw.
     */
    private List<CashStatement> statements;
    private CashStatementAdapter adapter;
    private int totalPage = 0;

    /**
     * loadStatements overwrites all three keys each time and sends a copy of this map, so each
     * request carries its own page and type.
     */
    Map<String, Object> requestParams = new HashMap<String, Object>();

    /**
     * Holds the most recently started task; handleResult compares itself against it so that a
     * reply to a superseded request, such as one from before a tab switch, is ignored.
     */
    private LoadStatementTask currentTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_cash_statement);
    }

    @Override
    protected void initData() {
        tvTitle.setText(getResources().getString(R.string.str_me_cash_cashstatement));

        statements = new ArrayList<CashStatement>();
        adapter = new CashStatementAdapter(this, statements);
        // Inflates the no-data view with a null parent, so it gets explicit MATCH_PARENT params
        // and is added to the ListView's own parent. The view must be in the hierarchy for
        // setEmptyView to show it.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_cash_statement_no_data, null);
        ((TextView) view.findViewById(R.id.tv_nodata_tips)).setText(getResources().getString(R.string.str_cash_statement_no_data));
        view.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) listView.getParent()).addView(view);
        // The view starts hidden; once it is registered as the empty view, the ListView toggles
        // its visibility whenever the adapter is empty.
        view.setVisibility(View.GONE);
        listView.setEmptyView(view);
        listView.setAdapter(adapter);

        // Every tab case follows the same steps: reset to page 1, set the filter type, and clear
        // the rows before loading, so records of the old type never mix with the new ones. The
        // list therefore shows the empty view until the reply arrives.
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_cash_statement_all:
                        pageNo = 1;
                        type = 0;
                        statements.clear();
                        adapter.notifyDataSetChanged();
                        loadingDialog.show();
                        loadStatements();

                        break;
                    case R.id.rb_cash_statement_in:
                        pageNo = 1;
                        statements.clear();
                        adapter.notifyDataSetChanged();
                        type = 1;
                        loadingDialog.show();
                        loadStatements();
                        break;
                    case R.id.rb_cash_statement_out:
                        pageNo = 1;
                        statements.clear();
                        adapter.notifyDataSetChanged();
                        type = 2;
                        loadingDialog.show();
                        loadStatements();
                        break;
                }
            }
        });

        refreshRecord.setWaveShow(true);
        refreshRecord.setLoadMore(true);
        // "#00000000" is fully transparent ARGB, so the wave effect is enabled but draws nothing
        // visible.
        refreshRecord.setWaveColor(Color.parseColor("#00000000"));
        refreshRecord.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A refresh restarts from page 1. Load-more is turned back on because reaching the
                // last page may have disabled it.
                pageNo = 1;
                statements.clear();
                adapter.notifyDataSetChanged();
                loadStatements();
                refreshRecord.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The page is advanced before the request is sent; if the load fails, handleResult
                // undoes this increment.
                pageNo++;
                loadStatements();
            }
        });
        // The first load shows the blocking dialog, and handleResult dismisses it whatever the
        // outcome.
        loadingDialog.show();
        loadStatements();

    }

    private void loadStatements() {
        String url = AppConfig.getServer() + "account/cashRecordList";

        // String.valueOf turns a null value into the text "null", so that text would be sent as
        // the token.
        requestParams.put("token", String.valueOf(BaseApplication.getInstance().dataMap.get("token")));
        requestParams.put("pageNo", pageNo);
        requestParams.put("type", type);

        // 加载数据
        currentTask = new LoadStatementTask(StatementActivity.this);
        // A copy of the map is passed so that a later call, which overwrites requestParams, cannot
        // change the parameters of a task still running.
        currentTask.execute(
                url,
                new HashMap<String, Object>(requestParams)
        );
    }

    @Override
    protected void initListeners() {
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bounds check guards against a tap on a position the list no longer holds,
                // for example right after a clear.
                if (statements != null && position < statements.size()) {
                    Intent intent = new Intent(StatementActivity.this, StatementDetailActivity.class);
                    Bundle dataBundle = new Bundle();
                    // The key must match the one StatementDetailActivity reads; the record is
                    // passed by serialization, not by reference.
                    dataBundle.putSerializable("cashStatement", (Serializable) statements.get(position));
                    intent.putExtras(dataBundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Expects params[0] to be the URL and params[1] to be the form map. runInBackground posts the
     * request, and handleResult applies the reply to the activity.
     */
    public class LoadStatementTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public LoadStatementTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            // On any exception the empty string is returned, and the parsing in handleResult then
            // fails inside its catch, leaving loaded false.
            String result = "";
            try {
                result = HttpUtil.postFormData(
                        StatementActivity.this, params[0].toString(), (Map) params[1]
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            // Replies from superseded tasks stop here, before touching the dialog, the refresh
            // state or pageNo.
            if (this != currentTask) {
                return;
            }
            boolean loaded = false;
            try {
                // The dialog and refresh animations are closed before parsing, so the UI is reset
                // even when the reply cannot be parsed.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                refreshRecord.finishRefreshLoadMore();
                refreshRecord.finishRefresh();
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                // Only status "0" counts as success; any other status leaves the list unchanged
                // and is treated as a failure below.
                if ("0".equals(jsonResult.getStatus())) {
                    // The data is round-tripped through JSON text to bind it to GetResult, and the
                    // list is then bound to CashStatement in the same way.
                    GetResult pageResult = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), GetResult.class);
                    totalPage = pageResult.getTotalPage();
                    statements.addAll(JSON.parseArray(JSON.toJSONString(pageResult.getList()), CashStatement.class));
                    loaded = true;
                    // Load-more stops when the current page equals the total. For example, with
                    // totalPage 3 and pageNo 3 it is disabled; with totalPage 0 and pageNo 1 the
                    // two differ, so it stays enabled.
                    if (pageNo == pageResult.getTotalPage()) {
                        refreshRecord.setLoadMore(false);
                    } else {
                        refreshRecord.setLoadMore(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Rolls back the page advanced by load-more. For example, if page 3 fails, pageNo
            // returns to 2 and the next load-more asks for page 3 again. Page 1 is never
            // decremented.
            if (!loaded && pageNo > 1) {
                pageNo--;
            }
        }

    }
}
