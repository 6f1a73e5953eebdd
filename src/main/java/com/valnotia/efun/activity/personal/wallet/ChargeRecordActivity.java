/*
 * Shows the signed-in user's recharge records as a paged list loaded from the server's
 * account/rechargeList endpoint, with pull-to-refresh and pull-up load-more. initView builds the
 * empty placeholder and adapter and calls loadRecords, which puts the token and page number into
 * the shared params map and starts a RechargeListTask. The refresh listener either restarts at
 * page 1 or requests the next page, reusing that same map. handleResult parses the reply, appends
 * the page to records and rolls pageNo back when a later page fails. Tapping a row opens
 * ChargeRecordDetailActivity with that record.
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
import com.valnotia.efun.adapter.CashStatementAdapter2;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.ChargeRecordBean;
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

public class ChargeRecordActivity extends BaseActivity {
    @BindView(R.id.refresh_record)
    MaterialRefreshLayout refreshRecord;


    @BindView(R.id.tv_tab_title)
    TextView tvTitle;
    @BindView(R.id.tv_tab_back)
    TextView btBack;

    @BindView(R.id.lv_charge_record)
    ListView lvChargeRecord;
    /**
     * Backing list shared by reference with the adapter: it is emptied on refresh and appended to
     * per page, so notifyDataSetChanged must follow each change.
     */
    private List<ChargeRecordBean> records;
    private CashStatementAdapter2 adapter;
    /**
     * Placeholder shown in place of the list when no records have been loaded.
     */
    private View emptyView;
    /**
     * One-based page last requested; load-more advances it before sending, and handleResult undoes
     * the advance if that page fails.
     */
    private int pageNo = 1;

    String rechargeListUrl = AppConfig.getServer() + "account/rechargeList";
    /**
     * One map reused by every request: the token is set once in loadRecords, and pageNo is
     * overwritten before each task starts.
     */
    Map<String, Object> params = new HashMap<>();
    /**
     * Page count from the last successful reply; it stays 0 until then, so a load-more before any
     * success only stops the spinner, because (1+1)<=0 is false.
     */
    private int totalPage=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_record);
    }

    @Override
    protected void initView() {
        records = new ArrayList<>();
        // Inflated with no parent, so its layout params are set by hand on the next lines.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_cash_statement_no_data, null);
        TextView test = (TextView) emptyView.findViewById(R.id.tv_nodata_tips);
        test.setText(R.string.str_recharge_record);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(layoutParams);
        ((ViewGroup) lvChargeRecord.getParent()).addView(emptyView);
        emptyView.setVisibility(View.GONE);
        adapter = new CashStatementAdapter2(this, records);

        lvChargeRecord.setAdapter(adapter);

        tvTitle.setText(getResources().getString(R.string.str_me_cash_cashrecharge_record));

        // Starts the first page load before the refresh listener is wired.
        loadRecords();
        /*设置layout_refresh_layout的属性*/
        refreshRecord.setWaveShow(true);//水波纹开关
        refreshRecord.setLoadMore(true);//加载更多开关
        refreshRecord.setWaveColor(Color.parseColor("#00000000"));//水波的颜色设为透明
        refreshRecord.setMaterialRefreshListener(new MaterialRefreshListener() {// 上拉与下拉刷新事件
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Page 1 is reset and the list emptied before the request, so the new first page
                // replaces old rows instead of being appended to them.
                pageNo = 1;
                params.put("pageNo", pageNo);
                records.clear();
                adapter.notifyDataSetChanged();
                new RechargeListTask(ChargeRecordActivity.this).execute(rechargeListUrl, params);
                // Re-enables load-more, which handleResult turns off once the last page has
                // arrived.
                refreshRecord.setLoadMore(true);//重新打开加载更多
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Example: with pageNo 2 and totalPage 3, page 3 is requested; with pageNo 3, no
                // request is made and only the spinner is stopped.
                if ((pageNo+1)<=totalPage) {
                    pageNo = pageNo + 1;
                    params.put("pageNo", pageNo);
                    new RechargeListTask(ChargeRecordActivity.this).execute(rechargeListUrl, params);
                } else {
                    refreshRecord.finishRefreshLoadMore();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        this.btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows the loading dialog, which handleResult dismisses. It stores the token and current page
     * in params, registers the row click that opens the detail screen, then sends the request.
     */
    private void loadRecords() {
        loadingDialog.show();
        params.put("token", BaseApplication.getInstance().token);
        params.put("pageNo", pageNo);

        lvChargeRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bounds check ignores a tap on a position that no longer exists, for example
                // just after a refresh has cleared the list.
                if(records!=null && position<records.size()){
                    Intent intent = new Intent(ChargeRecordActivity.this,ChargeRecordDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // Stored under the key "chargeRecord", which ChargeRecordDetailActivity reads
                    // back.
                    bundle.putSerializable("chargeRecord",(Serializable) records.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        new RechargeListTask(ChargeRecordActivity.this).execute(rechargeListUrl, params);
    }

    /**
     * Posts params (uris[1]) to the URL (uris[0]) in the background and hands the reply text to
     * handleResult, which updates this activity's fields and views.
     */
    public class RechargeListTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public RechargeListTask(Context target) {
            super(target);
        }

        @Override
        protected String runInBackground(Context target, Object... uris) {
            Object url = uris[0];
            // Stays empty if the post throws; handleResult then fails to parse it, and the failure
            // path runs.
            String result = "";
            try {
                result = HttpUtil.postFormData(ChargeRecordActivity.this, (String) url, (Map<String, Object>) uris[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context target, String s) {
            super.handleResult(target, s);
            // Becomes true only when the status is "0" and the whole reply has been parsed without
            // an exception.
            boolean loaded = false;
            try{
                // Spinners and dialog are stopped before parsing, so they end even when the
                // parsing below throws.
                refreshRecord.finishRefresh();//结束下拉刷新
                refreshRecord.finishRefreshLoadMore();//结束上拉加载
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                JsonResult jsonResult = JSON.parseObject(s, JsonResult.class);
                // Only status "0" counts as success; any other status leaves records unchanged.
                if ("0".equals(jsonResult.getStatus())) {
                    // The untyped data field is turned back into JSON and reparsed to get a typed
                    // GetResult; the list items are converted the same way.
                    GetResult result = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), GetResult.class);
                    totalPage= result.getTotalPage();
                    // Example: pageNo 3 with totalPage 3 turns load-more off until the next
                    // pull-to-refresh.
                    if(pageNo==totalPage){
                        refreshRecord.setLoadMore(false);
                    }
                    records.addAll(JSON.parseArray(JSON.toJSONString(result.getList()), ChargeRecordBean.class));
                    adapter.notifyDataSetChanged();
                    // Hands the placeholder to the ListView when the list is still empty after
                    // this page has been added.
                    if (records == null || records.size() == 0) {
                        lvChargeRecord.setEmptyView(emptyView);
                    }
                    loaded = true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // Example: if page 3 fails, pageNo returns to 2, so the next load-more asks for page 3
            // again. A failed page 1 is left as it is.
            if (!loaded && pageNo > 1) {
                pageNo = pageNo - 1;
            }
        }
    }
}
