/*
 * Shows a paged list of promotional push messages and marks them read on the server. `onCreate`
 * shows the loading dialog, requests page 1 and attaches the adapter over the shared `activities`
 * list. Pull-to-refresh clears the list and goes back to page 1, while load-more advances `pageNo`
 * up to `totalPage`. Each successful response appends its items, updates `totalPage`, and sends
 * the ids of every loaded item to the server through MarkReadTask. `loadData` cancels any earlier
 * list request before starting a new one, and `onDestroy` cancels the one still pending.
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
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.GetResult;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgWonderfulActivitiesAty extends BaseActivity implements View.OnClickListener {
    /**
     * The current list request, kept so a new load or `onDestroy` can cancel it.
     */
    private PostRequestTask request;
    @BindView(R.id.refresh_message_custom)
    MaterialRefreshLayout refreshMessageCustom;
    @BindView(R.id.list_personal_goods_store)
    ListView listView;
    @BindView(R.id.tv_tab_title)
    TextView title;
    private View noDataView;
    private View footerView;
    /**
     * Set from each successful response. While it is still 0, load-more never fires, because
     * `pageNo + 1 <= 0` is false.
     */
    private int totalPage = 0;
    /**
     * The same list object is held by the adapter. Rows change only after it is modified here and
     * `notifyDataSetChanged` is called.
     */
    private List<WonderfulActivity> activities = new ArrayList<>();
    private WonderfulActivityAdapter adapter;
    /**
     * The 1-based page number sent with the next request.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_message_wonderful_activities);
        // Dismissed in the `loadData` callback once a response arrives.
        loadingDialog.show();
        loadData();
        adapter = new WonderfulActivityAdapter(this, activities);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        title.setText(R.string.wonderful_activities);
        noDataView = LayoutInflater.from(this).inflate(R.layout.layout_cash_statement_no_data, null);
        TextView textView = (TextView) noDataView.findViewById(R.id.tv_nodata_tips);
        textView.setText(R.string.no_woderful_activities_news_now);
        noDataView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) (listView.getParent())).addView(noDataView);
        noDataView.setVisibility(View.GONE);
        // The footer is shown once the last page has loaded.
        footerView = LayoutInflater.from(this).inflate(R.layout.activity_foot, null);
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView);
        refreshMessageCustom.setWaveShow(true);
        refreshMessageCustom.setLoadMore(true);
        // "#00000000" has zero alpha, so the wave is fully transparent.
        refreshMessageCustom.setWaveColor(Color.parseColor("#00000000"));
        refreshMessageCustom.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                footerView.setVisibility(View.GONE);
                // The list is cleared before reloading, so page 1 replaces the old rows instead of
                // being appended to them.
                activities.clear();
                adapter.notifyDataSetChanged();
                pageNo = 1;
                loadData();
                // Load-more is turned back on, because reaching the last page turned it off.
                refreshMessageCustom.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // For example, with `pageNo` 2 and `totalPage` 3, page 3 is requested. With
                // `pageNo` 3, only the load-more spinner is stopped.
                if (pageNo + 1 <= totalPage) {
                    pageNo++;
                    loadData();
                } else {
                    refreshMessageCustom.finishRefreshLoadMore();
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        $(R.id.tv_tab_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadData() {
        // The previous request is cancelled first, so an older page cannot arrive and append after
        // a newer one.
        if (request != null) {
            request.cancel(true);
            request = null;
        }
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", BaseApplication.getInstance().token);
        // "platform" is sent as the string "1", while `pageNo` is sent as an int.
        map.put("platform",1+"");
        map.put("pageNo",pageNo);
        request = RequestHelper.postFormData(this, ApiUrls.activePushListUrl,map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                try {
                    // Both spinners are stopped whichever gesture started the load.
                    refreshMessageCustom.finishRefresh();
                    refreshMessageCustom.finishRefreshLoadMore();
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if ("0".equals(result.getStatus())) {
                        GetResult getResult = JSON.parseObject(JSON.toJSONString(result.getData()), GetResult.class);
                        totalPage = getResult.getTotalPage();
                        // Only an exact match marks the last page. With an empty result,
                        // `totalPage` 0 never equals `pageNo` 1, so the footer stays hidden.
                        if (pageNo == totalPage) {
                            footerView.setVisibility(View.VISIBLE);
                            refreshMessageCustom.setLoadMore(false);
                        }
                        activities.addAll(JSON.parseArray(JSON.toJSONString(getResult.getList()), WonderfulActivity.class));
                        adapter.notifyDataSetChanged();
                        // All items loaded so far are sent as read each time, including those from
                        // earlier pages. When the list is empty, `noDataView` becomes the
                        // ListView's empty view instead.
                        if(activities!=null && activities.size()>0) {
                            markListAsRead(activities);
                        } else {
                            listView.setEmptyView(noDataView);
                        }
                    } else {
                        CommonUtils.showToast(MsgWonderfulActivitiesAty.this, result.getMsg());
                        // On failure `pageNo` steps back, so the next load-more asks for the same
                        // page again. Page 1 is never stepped back below 1.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                    }
                } catch (Exception e) {
                    // Exceptions raised while handling the response are only printed, and the list
                    // stays as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    private void markAsRead(int[] ids) {
        // The token comes from `dataMap` here, not from the `token` field that `loadData` uses.
        final String url = AppConfig.getServer() + "push/readed";
        final Map map = new HashMap();
        map.put("token", (String) BaseApplication.getInstance().dataMap.get("token"));
        map.put("ids", ids);
        new MarkReadTask(MsgWonderfulActivitiesAty.this).execute(url, map);

    }

    @Override
    public void onClick(View v) {
    }

    private void markListAsRead(final List<WonderfulActivity> activities) {
        // The ids are in the same order as the `activities` list.
        int[] ids = new int[activities.size()];
        for (int i = 0; i < activities.size(); i++) {
            ids[i] = activities.get(i).getId();
        }
        markAsRead(ids);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending list request when the screen is destroyed.
        if (request != null) {
            request.cancel(true);
            request = null;
        }
    }

    /**
     * Posts the mark-read form in the background. `params[0]` is the URL and `params[1]` is the
     * form map. A toast appears only when the server answers with a status other than "0".
     */
    public class MarkReadTask extends WeakAsyncTask<Object, Integer, String, Context> {
        public MarkReadTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String url = (String) params[0];
            // Stays empty if the post throws.
            String result = "";
            try {
                Map map = (Map) params[1];
                result = HttpUtil.postFormData(MsgWonderfulActivitiesAty.this, url, map);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            // Any exception while parsing or reading the result is swallowed, so such failures
            // show no toast.
            try {
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                if (!"0".equals(jsonResult.getStatus())) {
                    CommonUtils.showToast(MsgWonderfulActivitiesAty.this,jsonResult.getMsg());
                }
            } catch (Exception e) {
            }
        }

    }
}
