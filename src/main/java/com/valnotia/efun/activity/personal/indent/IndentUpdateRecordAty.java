/*
 * Lists the change history of one order. onCreate reads orderId from the intent and calls
 * getRecord. getRecord posts the stored token and the order id to userOrder/logDetail through
 * UpdateRecordTask. handleResult parses the records and puts a new UpdateRecordAdapter on the
 * ListView that initView looked up, so initView must have run before the response arrives.
 */
package com.valnotia.efun.activity.personal.indent;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.HttpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndentUpdateRecordAty extends BaseActivity {
    private ListView recordList;
    private String orderId;
    private UpdateRecordAdapter adapter;
    private TextView titleView;
    private TextView backView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fra_indent_update_record);
        orderId = getIntent().getStringExtra("orderId");
        getRecord();
    }

    /**
     * Each successful response installs a new adapter, so calling getRecord again replaces the
     * shown records rather than adding to them.
     */
    public void getRecord(){
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("token", BaseApplication.getInstance().token);
        map.put("orderId", orderId);
        String url = AppConfig.getServer() + "userOrder/logDetail";
        // params[0] is the url and params[1] the map, the order in which runInBackground reads
        // them.
        new UpdateRecordTask(IndentUpdateRecordAty.this).execute(url, map);
    }


    @Override
    protected void initView() {
        recordList  = (ListView)$(R.id.lv_indent_update_record);
        titleView = (TextView)$(R.id.tv_tab_title);
        backView = (TextView)$(R.id.tv_tab_back);
        recordList.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title is set here rather than in initView, so this method depends on initView having
        // assigned titleView first.
        titleView.setText(getString(R.string.order_record));

    }
    public class UpdateRecordTask extends WeakAsyncTask<Object, Integer, String, Context> {
        public UpdateRecordTask(Context context) {
            super(context);
        }
        @Override
        protected String runInBackground(Context context, Object... params) {
            // Starts empty, so a request that throws hands handleResult an empty string.
            String result = "";
            try {
                result = HttpUtil.postFormData(IndentUpdateRecordAty.this, params[0].toString(), (Map<String, Object>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            // Dismissed before parsing, so the dialog closes even when the response is empty or
            // malformed.
            loadingDialog.dismiss();
            try {
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(jsonResult.getStatus())) {
                    // This local shadows the recordList field, which is why the ListView is
                    // reached below through IndentUpdateRecordAty.this.
                    List<UpdateRecord> recordList = JSON.parseArray(JSON.toJSONString(jsonResult.getData()), UpdateRecord.class);
                    adapter = new UpdateRecordAdapter(recordList,IndentUpdateRecordAty.this);
                    IndentUpdateRecordAty.this.recordList.setAdapter(adapter);
                }
            } catch (Exception e) {
                // Any exception while parsing or reading the data is only printed, and the
                // ListView keeps its earlier adapter, or none.
                e.printStackTrace();
            }
        }
    }
}
