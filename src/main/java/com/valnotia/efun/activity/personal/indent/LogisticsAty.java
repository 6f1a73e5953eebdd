/*
 * Shows the courier, tracking number, status and event timeline for one order. onCreate reads
 * orderId and NORMAL_ORDER from the intent. Each onResume calls getLogistic, which posts the token
 * and orderId to the express detail URL. On status "0" the data is parsed into LogistisRecordInfo,
 * and bindData fills the header, toggles the bottom bar and builds the timeline adapter. The copy
 * button puts the tracking number on the clipboard, and the commit button opens SentBackAty for
 * the same order.
 */
package com.valnotia.efun.activity.personal.indent;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 物流信息
 */
public class LogisticsAty extends BaseAty {
    @BindView(R.id.progressbar)
    ContentLoadingProgressBar progressbar;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.bt_commit)
    TextView btCommit;
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;
    @BindView(R.id.tv_copy)
    TextView tv_copy;

    private LogisticRecordAdapter adapter;
    /**
     * Null until the first successful response; the copy click returns early while it is.
     */
    private LogistisRecordInfo recordInfo;
    private PostRequestTask request;
    private String orderId;
    /**
     * Defaults to true when the intent carries no NORMAL_ORDER extra.
     */
    private boolean normalOrder = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_logistics);
        // Sent as-is in every request, so a missing extra posts a null orderId.
        orderId = getIntent().getStringExtra("orderId");
        normalOrder = getIntent().getBooleanExtra("NORMAL_ORDER", true);
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordInfo == null) {
                    return;
                }
                copyToClipboard(recordInfo.getExpressNameAndStatus().getNu());
            }
        });
    }
    // 复制
    private boolean copyToClipboard(String text) {
        // Stays false if getting the clipboard or setting the clip throws; the success toast is
        // only shown once the clip is set.
        boolean result = false;
        try {
            ClipboardManager e = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            // "Label" is the clip's description, not the copied text.
            ClipData clipData = ClipData.newPlainText("Label", text);
            e.setPrimaryClip(clipData);
            CommonUtils.showToast(this,"复制成功");
            result = true;
        } catch (Exception e) {
        }
        return result;
    }
    @Override
    public void init() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The record is reloaded every time the screen returns to the foreground, for example
        // after coming back from SentBackAty.
        getLogistic();
    }

    public void getLogistic() {
        // Shown before the request and dismissed in the callback for both outcomes.
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        params.put("orderId", orderId);
        // A still-held earlier request is cancelled so that only one is tracked at a time.
        if (request != null) {
            request.cancel(true);
            request = null;
        }
        request = RequestHelper.postFormData(LogisticsAty.this, ApiUrls.ExpressUrls.expressDetailUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                loadingDialog.dismiss();
                if ("0".equals(jsonResult.getStatus())) {
                    recordInfo = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), LogistisRecordInfo.class);
                    bindData();
                } else {
                    // On any other status the server's message is shown as a toast, and the
                    // previous data stays on screen.
                    CommonUtils.showToast(getApplicationContext(), jsonResult.getMsg());
                }
            }
        });
    }

    /**
     * Expects recordInfo and its expressNameAndStatus to be non-null; getLogistic only calls this
     * after a successful parse.
     */
    private void bindData() {
        //是否显示提醒发货按钮
        if(recordInfo.getIsShowAlertExpressButton() == 1){
            // A flag of 1 shows the bottom bar with the commit button; any other value hides it.
            linBottom.setVisibility(View.VISIBLE);
        }else {
            linBottom.setVisibility(View.GONE);
        }
//快递物流名称、单号
        tvCompany.setText(recordInfo.getExpressNameAndStatus().getName());
        tvNo.setText(recordInfo.getExpressNameAndStatus().getNu());
        tvStatus.setText(recordInfo.getExpressNameAndStatus().getStatus());

        List<LogistisRecordInfo.TrackRecord> li = null;
        try {
             // The catch covers a null lastResult; a null data list is handled right after, so
             // either case gives an empty timeline before the order log is added.
             li = recordInfo.getLastResult().getData();
        } catch(Exception e){}
        if(li == null){
            li = new ArrayList<>();
        }
        // orderLog must be non-null here. Each entry becomes one timeline row appended after the
        // tracking records, so tracking steps always come first.
        for(LogistisRecordInfo.OrderLogEntry e : recordInfo.getOrderLog()){
            LogistisRecordInfo.TrackRecord record = new LogistisRecordInfo.TrackRecord();
            // Value 2 makes the adapter show opContent as a headline in secondary styling. Content
            // is left empty, so an entry with opTime and opContent renders as date, time and
            // headline only.
            record.setIsBigPoint(2);
            record.setContext("");
            record.setTime(e.getOpTime());
            record.setStatus(e.getOpContent());
            // When lastResult had data, this appends into that same list inside recordInfo. Each
            // load parses a fresh object, so entries are not duplicated across reloads.
            li.add(record);
        }

       // A new adapter is built on every load, replacing the previous one on the recycler.
       adapter =  new LogisticRecordAdapter(this, li);
        recycler.setAdapter(adapter);
    }


    @OnClick(R.id.bt_commit)
    public void onViewClicked() {
        Intent intent = new Intent(this, SentBackAty.class);
        // orderType 2 and this orderId are the extras SentBackAty receives.
        intent.putExtra("orderType", 2);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
