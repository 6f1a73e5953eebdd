/*
 * Shows the user's list of bank-card change records and opens a detail screen for a tapped one.
 * initData builds the empty list, its adapter and a hidden no-data view placed beside the
 * ListView. Every onResume clears the list and starts a BankRecordListTask that requests
 * bankCard/recordList with the stored token. When the newest task's response has status "0", its
 * data is converted to BankRecordList beans, appended to the shared records list and shown, and an
 * empty result switches the ListView to the no-data view. Tapping a row passes that bean,
 * serialized under "bankRecord", to BankUpdateRecordDetailActivity.
 */
package com.valnotia.efun.activity.personal.bank;

import android.content.Context;
import android.content.Intent;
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
import com.valnotia.efun.adapter.BankRecordAdapter;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.BankRecordList;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.HttpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更换银行卡记录
 *
 */
public class BankUpdateRecordActivity extends BaseActivity {

    @BindView(R.id.lv_bank_update_record)
    ListView lvRecord;
    @BindView(R.id.tv_tab_back)
    TextView tvBack;
    @BindView(R.id.tv_tab_title)
    TextView tvTitle;
    /**
     * Backing list shared by the adapter and the task; it is only cleared and refilled in place,
     * never reassigned after initData, so the adapter keeps seeing the same instance.
     */
    private List<BankRecordList> records;
    private BankRecordAdapter adapter;
    private View emptyView;
    /**
     * The most recently started load; handleResult compares itself against this to drop responses
     * from older requests.
     */
    private BankRecordListTask currentTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_update_record);
    }

    @Override
    protected void initData() {
        records = new ArrayList<>();
        tvTitle.setText(getResources().getString(R.string.str_bank_record_title));
        // The no-data view is inflated without a parent, given full-size layout params, added to
        // the ListView's parent and hidden until a successful empty response hands it to
        // setEmptyView.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_cash_statement_no_data, null);
        TextView tips = (TextView) emptyView.findViewById(R.id.tv_nodata_tips);
        tips.setText(getResources().getString(R.string.str_bank_update_record_no_data));
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup parent = (ViewGroup) lvRecord.getParent();
        parent.addView(emptyView);
        emptyView.setVisibility(View.GONE);
        adapter = new BankRecordAdapter(this, records);
        lvRecord.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lvRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a click position beyond the current data, for example while the
                // list has just been cleared for a reload.
                if(records != null && position < records.size()) {
                    Intent intent = new Intent(BankUpdateRecordActivity.this, BankUpdateRecordDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The key "bankRecord" must match the one BankUpdateRecordDetailActivity
                    // reads, and the cast relies on BankRecordList being Serializable.
                    bundle.putSerializable("bankRecord", (Serializable) records.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Needs records and adapter from initData. Clearing first makes each reload replace the list
     * rather than extend it, since the response is appended with addAll.
     */
    private void loadRecords() throws Exception {
        records.clear();
        adapter.notifyDataSetChanged();
        String billServer = AppConfig.getServer() + "bankCard/recordList";
        Map bankRecordListParams = new HashMap();
        // String.valueOf turns a missing token into the text "null" rather than failing here.
        bankRecordListParams.put("token", String.valueOf(BaseApplication.getInstance().dataMap.get("token")));
        loadingDialog.show();
        // Storing the task before executing it makes it the only one whose result will be applied.
        currentTask = new BankRecordListTask(this);
        currentTask.execute(billServer, bankRecordListParams);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Reloading on every resume refreshes the list each time the screen comes back to the
        // foreground, including after the detail screen closes.
        try {
            loadRecords();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 异步获取更换银行卡记录数据
     */
    public class BankRecordListTask extends WeakAsyncTask<Object, Integer, String, Context> {
        public BankRecordListTask(Context target) {
            super(target);
        }

        @Override
        protected String runInBackground(Context target, Object... params) {
            // On any request failure the empty string is returned. handleResult's parse of it then
            // either ends in its catch or yields no status "0", which leaves the list empty.
            String responseJSONString = "";
            try {
                responseJSONString = HttpUtil.getByMap(BankUpdateRecordActivity.this, params[0].toString(), (Map) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return responseJSONString;
        }

        @Override
        protected void handleResult(Context target, String json) {
            super.handleResult(target, json);
            // A superseded task, for example from two quick resumes, returns here so its records
            // are not appended alongside the newer ones; the newest task dismisses the dialog.
            if (this != currentTask) {
                return;
            }
            try {
                if (BankUpdateRecordActivity.this.loadingDialog.isShowing()) {
                    BankUpdateRecordActivity.this.loadingDialog.dismiss();
                }
                JsonResult jsonResult = JSON.parseObject(json, JsonResult.class);
                String status = jsonResult.getStatus();
                if ("0".equals(status)) {
                    // The untyped data is re-serialized and parsed as an array to get typed
                    // BankRecordList beans.
                    records.addAll(JSON.parseArray(JSON.toJSONString(jsonResult.getData()), BankRecordList.class));
                    adapter.notifyDataSetChanged();
                    // The empty view is attached only after a successful empty response, so a
                    // failed request leaves the list blank without the no-data message.
                    if (records == null || records.size() == 0) {
                        lvRecord.setEmptyView(emptyView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
