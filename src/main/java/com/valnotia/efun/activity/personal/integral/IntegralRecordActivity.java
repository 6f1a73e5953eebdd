/*
 * Lists the user's point records page by page, with pull-to-refresh and pull-up load-more.
 * initData sets up the list, the adapter and the refresh listener, then requests page 1. Each
 * RecordLoadTask posts the token, pageNo and page size, and its handleResult appends the returned
 * records to the records list that backs the adapter. The listener and the task share pageNo:
 * refresh resets it to 1 and clears the list, load-more increments it, and a failed load steps it
 * back so the same page is requested again.
 */
package com.valnotia.efun.activity.personal.integral;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.adapter.PointRecordAdapter;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.GetResult;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.PointRecordBean;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.HttpUtil;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralRecordActivity extends BaseActivity {
    @BindView(R.id.tv_tab_back)TextView btBack;
    @BindView(R.id.tv_tab_title)TextView tvTitle;
    @BindView(R.id.lv_integral_record)ListView lvRecord;
    @BindView(R.id.mrl_inregral)MaterialRefreshLayout mrlInregral;
    /**
     * Shown only when the list holds no records after a successful load.
     */
    private View emptyView;
    private List<PointRecordBean> records;
    private PointRecordAdapter adapter;
    /**
     * One-based index of the page most recently requested.
     */
    private int pageNo=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_record);
    }

    @Override
    protected void initData() {
        emptyView=$(R.id.empty);
        TextView tt=(TextView) findViewById(R.id.tv_nodata_tips);
        tt.setText(getString(R.string.str_integra_record));
        tvTitle.setText(getResources().getString(R.string.str_my_point_record));
        // Hidden until a response decides whether any records exist.
        emptyView.setVisibility(View.GONE);
        records=new ArrayList<>();
        // records is handed to the adapter and changed in place below, and each change is followed
        // by notifyDataSetChanged.
        adapter=new PointRecordAdapter(this,records);
        lvRecord.setAdapter(adapter);
        //刷新设置
        mrlInregral.setWaveShow(true);//是否显示波浪背景
        mrlInregral.setWaveColor(Color.parseColor("#00000000"));//波浪背景颜色
        mrlInregral.setLoadMore(true);//设置是否开启上拉加载功能
        mrlInregral.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The list is cleared before the request, so it stays empty if the refresh fails.
                // Load-more is re-enabled because a short last page may have turned it off.
                records.clear();
                adapter.notifyDataSetChanged();
                mrlInregral.setLoadMore(true);
                pageNo=1;
                loadRecords();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Advances to the next page, and handleResult undoes this on failure. For example,
                // a failed request for page 3 sets pageNo back to 2, so the next pull asks for
                // page 3 again.
                pageNo++;
                loadRecords();
            }
        });
        // Only the first load shows the dialog, and handleResult dismisses it only while it is
        // showing.
        loadingDialog.show();
        loadRecords();
    }

    @Override
    protected void initListeners() {
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadRecords()
    {
        String url= AppConfig.getServer()+"integral/list";
        Map map=new HashMap();
        // Unlike the balance screen, this screen reads the token from the application's token
        // field.
        map.put("token", BaseApplication.getInstance().token);
        map.put("pageNo",pageNo);
        // Each request asks for 20 records from page pageNo.
        map.put("pageSize",20);
        new RecordLoadTask(IntegralRecordActivity.this).execute(url,map);
    }

    public class RecordLoadTask extends WeakAsyncTask<Object,Integer,String,Context>
    {

        public RecordLoadTask(Context mWeakReference) {
            super(mWeakReference);
        }

        @Override
        protected String runInBackground(Context mWeakReference, Object... params) {
            String result="";
            try
            {
                // params[1] is the map built in loadRecords, sent as form data. Failures are
                // logged, and an empty string goes to handleResult.
                Map map=(Map<String,String>)params[1];
                result= HttpUtil.postFormData(mWeakReference,params[0].toString(),map);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context mWeakReference, String json) {
            super.handleResult(mWeakReference, json);
            try
            {
                if(loadingDialog.isShowing())
                    loadingDialog.dismiss();
                JsonResult jr= JSON.parseObject(json,JsonResult.class);
                if(!"0".equals(jr.getStatus()))
                {
                    // A failed page is given back so that the next load-more retries it. pageNo
                    // never drops below 1.
                    if(pageNo>1)
                        pageNo--;
                    mrlInregral.finishRefresh();//刷新完成
                    mrlInregral.finishRefreshLoadMore();//加载更多完成
                    return;
                }
                GetResult gr= JSON.parseObject(JSON.toJSONString(jr.getData()),GetResult.class);
                // The list field of the data payload is round-tripped through JSON to get typed
                // PointRecordBean items.
                List<PointRecordBean> temp= JSON.parseArray(JSON.toJSONString(gr.getList()),PointRecordBean.class);
                records.addAll(temp);
                adapter.notifyDataSetChanged();
                if(records!=null&&records.size()>0)
                    emptyView.setVisibility(View.GONE);
                else
                    emptyView.setVisibility(View.VISIBLE);
                // A short page is taken as the last one and turns load-more off. With 20 records
                // per request, a reply of 7 stops further paging while 15 keeps it on. A refresh
                // turns it back on.
                if(temp!=null&&temp.size()<10)
                {
                    mrlInregral.setLoadMore(false);
                }
            }
            catch (Exception e)
            {
                // A parse failure also rolls back the page number, the same as the status-failure
                // branch.
                if(pageNo>1)
                    pageNo--;
                e.printStackTrace();
            }
            // Reached after a parse exception; the early return on a non-"0" status makes both
            // calls itself.
            mrlInregral.finishRefresh();//刷新完成
            mrlInregral.finishRefreshLoadMore();//加载更多完成
        }
    }
}
