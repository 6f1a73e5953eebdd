/*
 * Shows a paged list of messages of type 5 from the message/detail endpoint, with pull-to-refresh
 * and load-more, and reports every loaded message as read. onCreate opens the loading dialog and
 * asks for page 1. LoadListTask posts the form and hands the reply to handleResult, which appends
 * the page to the shared messages list, updates pageNo, totalPage and the footer, and calls
 * markListAsRead to fire ReadMarkTask. A refresh clears the list and starts again at page 1, while
 * load-more advances pageNo only while it stays within totalPage. An EventBus event with code 120
 * closes the screen.
 */
package com.valnotia.efun.activity.message;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.adapter.MessageReductionAdapter;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.GetResult;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.MessageDetailBean;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgReductionAty extends BaseActivity implements View.OnClickListener {
    private MessageReductionAdapter adapter = null;
    /**
     * Page count from the last successful reply. It is 0 until one arrives, so load-more does
     * nothing before then (2 <= 0 is false).
     */
    private int totalPage = 0;
    /**
     * The adapter is built over this same list, so changes show after notifyDataSetChanged. It
     * holds every page loaded since the last refresh.
     */
    private List<MessageDetailBean> messages = new ArrayList<>();
    /**
     * 1-based page to request next. It is moved forward before a load-more request and moved back
     * when that request fails.
     */
    private int pageNo = 1;
    private View emptyView;
    private View footView;

    @BindView(R.id.refresh_message_custom)
    MaterialRefreshLayout refreshMessageCustom;
    @BindView(R.id.tv_tab_title)
    TextView title;
    @BindView(R.id.list_personal_goods_store)
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_message_custom);
        // Registers for onMainEventBus, whose events are delivered on the main thread.
        EventBus.getDefault().register(this);
        loadingDialog.show();
        // Requests page 1 (pageNo's initial value) with the dialog already up; handleResult
        // dismisses it.
        loadMessages();
        adapter = new MessageReductionAdapter(this, messages);
        listView.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event)
    {
        // Only code 120 is acted on and closes this screen; any other code is ignored.
        switch (event.code)
        {
            case 120:finish();break;
        }
    }

    @Override
    protected void initViews() {
        title.setText(getString(R.string.reduction_message));
        // The no-data view is added to the list's parent and kept hidden. It is handed to the
        // ListView as its empty view only when a load finishes with no messages.
        emptyView = LayoutInflater.from(MsgReductionAty.this)
                .inflate(R.layout.layout_cash_statement_no_data, null);
        ((TextView) emptyView.findViewById(R.id.tv_nodata_tips)).setText(R.string.str_reduction_no_msg);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) listView.getParent()).addView(emptyView);
        emptyView.setVisibility(View.GONE);

        // Footer marking the end of the list. It becomes visible once the last page is loaded.
        footView = LayoutInflater.from(this).inflate(R.layout.activity_foot, null);
        footView.setVisibility(View.GONE);
        listView.addFooterView(footView);
        refreshMessageCustom.setWaveShow(true);
        refreshMessageCustom.setLoadMore(true);
        // Fully transparent ARGB colour, so the wave has no visible fill.
        refreshMessageCustom.setWaveColor(Color.parseColor("#00000000"));
        refreshMessageCustom.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                footView.setVisibility(View.GONE);
                messages.clear();
                adapter.notifyDataSetChanged();
                pageNo = 1;
                loadMessages();
                refreshMessageCustom.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Example: pageNo 2 with totalPage 3 loads page 3. At pageNo 3 the check 4 <= 3
                // fails, so only the load-more spinner is stopped.
                if ((pageNo + 1) <= totalPage) {
                    pageNo = (pageNo + 1);
                    loadMessages();
                } else {
                    refreshMessageCustom.finishRefreshLoadMore();
                }
            }
        });
    }

    @Override
    protected void initBackListener() {
        $(R.id.tv_tab_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 加载数据
     */
    private void loadMessages() {
        // Asks for message type 5 at the current pageNo, with the token taken from the
        // application-wide dataMap.
        String url = AppConfig.getServer() + "message/detail";
        Map<String, Object> param = new HashMap<>();
        param.put("token", (String) BaseApplication.getInstance().dataMap.get("token"));
        param.put("msgType", 5);
        param.put("pageNo", pageNo);
        new LoadListTask(this).execute(url,param);
    }

    /**
     * 标记数据已读
     */
    private void markAsRead(int[] msgIds) {
        String url = AppConfig.getServer() + "message/readed";
        Map<String, Object> param = new HashMap<>();
        param.put("token", (String) BaseApplication.getInstance().dataMap.get("token"));
        param.put("msgIds", msgIds);
        new ReadMarkTask(this).execute(url,param);
    }

    /**
     * Sends the id of every message in the list (all pages loaded so far), not only the page just
     * added.
     */
    private void markListAsRead(List<MessageDetailBean> messages){
        int[] ids = new int[messages.size()];
        for(int i=0;i<messages.size();i++){
            ids[i] = messages.get(i).getMsgId();
        }
        markAsRead(ids);
    }



    public class LoadListTask extends WeakAsyncTask<Object, Integer, String,Context> {

        public LoadListTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            // params[0] is the URL and params[1] the form map, in the order loadMessages passes
            // them.
            String url=(String)params[0];
            String json;
            try {
                json=HttpUtil.postFormData(MsgReductionAty.this, url, (Map<String, Object>) params[1]);
            } catch (Exception e) {
                // A failed request yields an empty string, so handleResult still runs and stops
                // the spinners.
                json="";
                e.printStackTrace();
            }
            return json;
        }

        @Override
        protected void handleResult(Context context, String json) {
            super.handleResult(context,  json);
            try {
                // Spinners and dialog are stopped before any parsing, so they stop even when
                // parsing fails below.
                refreshMessageCustom.finishRefresh();
                refreshMessageCustom.finishRefreshLoadMore();
                if (loadingDialog.isShowing()) {//取消加载框
                    loadingDialog.dismiss();
                }
                JsonResult jsonResult = JSON.parseObject(json, JsonResult.class);
                // A missing parse result counts as a failure. A load-more page is rolled back so
                // the next pull asks for it again, while page 1 stays.
                if (jsonResult == null) {
                    if (pageNo > 1) {
                        pageNo = pageNo - 1;
                    }
                    return;
                }
                // Status "0" means success. Any other status shows the server message and undoes
                // the page advance; for example, a failed page 3 sets pageNo back to 2.
                if (!"0".equals(jsonResult.getStatus())) {
                    CommonUtils.showToast(MsgReductionAty.this, jsonResult.getMsg());
                    if (pageNo > 1) {
                        pageNo--;
                    }
                } else {
                    // data is re-serialised and parsed as GetResult to read totalPage and this
                    // page's list.
                    GetResult getResult = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), GetResult.class);
                    totalPage = getResult.getTotalPage();
                    // On the last page the footer shows and load-more stays off until a refresh.
                    // With totalPage 0, pageNo 1 never equals it, so the footer stays hidden.
                    if (pageNo == totalPage) {
                        footView.setVisibility(View.VISIBLE);
                        refreshMessageCustom.setLoadMore(false);
                    }
                    messages.addAll(JSON.parseArray(JSON.toJSONString(getResult.getList()), MessageDetailBean.class));
                    adapter.notifyDataSetChanged();
                    // A non-empty list triggers the read mark. A list with no messages at all
                    // installs the empty view instead.
                    if(messages != null && messages.size() > 0)
                    {
                        markListAsRead(messages);
                    }else
                    {
                        listView.setEmptyView(emptyView);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public class ReadMarkTask extends WeakAsyncTask<Object, Integer, String,Context> {

        public ReadMarkTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String url=(String)params[0];
            String json;
            try {
                json=HttpUtil.postFormData(MsgReductionAty.this, url, (Map<String, Object>) params[1]);
            } catch (Exception e) {
                json="";
                e.printStackTrace();
            }
            return json;
        }

        @Override
        protected void handleResult(Context context, String json) {
            super.handleResult(context,  json);
            try {
                // Dismisses the dialog too, in case it is still showing when this reply arrives.
                if (loadingDialog.isShowing()) {//取消加载框
                    loadingDialog.dismiss();
                }
                JsonResult jsonResult = JSON.parseObject(json, JsonResult.class);
                // Only a non-"0" status is reported; success needs no UI change.
                if (!"0".equals(jsonResult.getStatus())) {
                    CommonUtils.showToast(MsgReductionAty.this, jsonResult.getMsg());
                }
            } catch (Exception e) {
            }
        }
    }
}
