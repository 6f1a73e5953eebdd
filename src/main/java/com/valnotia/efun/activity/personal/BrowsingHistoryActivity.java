/*
 * Shows the user's browsing history as a paged list grouped by day, with an edit mode for deleting
 * selected entries. LoadHistoryTask posts listUrl with requestParams (token and pageNo) and
 * appends each returned page to historyList. DeleteHistoryTask posts the adapter's selection, and
 * on success asks the handler to reload. Edit-mode changes, footer visibility and the reload after
 * a delete all go through handler messages 1 to 4 in onMessage. pageNo, totalPage and editMode are
 * shared by the refresh listener, the click handler and both tasks.
 */
package com.valnotia.efun.activity.personal;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.adapter.BrowsingHistoryAdapter;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseHandlerActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.BrowsingHistory;
import com.valnotia.efun.bean.GetResult;
import com.valnotia.efun.bean.JsonResult;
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

public class BrowsingHistoryActivity extends BaseHandlerActivity implements View.OnClickListener {

    @BindView(R.id.refresh_cart)
    MaterialRefreshLayout refresh;
    @BindView(R.id.store_null_view)
    View nullView;
    @BindView(R.id.ll_personal_goods_delect)
    LinearLayout ll_personal_goods_delect;
    @BindView(R.id.btn_personal_goods_store_delect)
    Button btn_personal_goods_store_delect;
    @BindView(R.id.tv_tab_right)
    TextView bt_tab_right;
    @BindView(R.id.list_all)
    ListView list_all;

    /**
     * Makes message 3 show the footer at most once after leaving edit mode; onClick resets it to
     * true each time edit mode ends.
     */
    private boolean footerPending = true;
    /**
     * A list footer that is hidden until the last page has loaded.
     */
    View footView = null;
    private BrowsingHistoryAdapter historyAdapter;
    /**
     * Carries the token plus the adapter's selection under daysAndProIds.
     */
    private Map<String, Object> removeParams = new HashMap<String, Object>();
    private String deleteUrl = AppConfig.getServer() + "footprint/delete";
    private List<BrowsingHistory> historyList = new ArrayList<>();
    String listUrl = AppConfig.getServer() + "footprint/list";
    /**
     * One map reused for every load, with pageNo overwritten before each request.
     */
    private Map<String, Object> requestParams = new HashMap<String, Object>();
    /**
     * Starts at 1, rises on load-more, falls back on a failed load and resets to 1 on refresh or
     * after a delete.
     */
    private int pageNo = 1;
    private boolean editMode = false;
    /**
     * Stays 0 until the first list reply arrives.
     */
    private int totalPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browsing_history);
        // Registered so that event code 319 can close this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onMessage(Message msg) {
        // 1 pushes editMode to the adapter, 2 resets after a successful delete and reloads page 1,
        // 3 shows the footer once, and 4 hides it.
        switch (msg.what) {
            case 1:
                historyAdapter.setIsEdite(editMode);
                historyAdapter.notifyDataSetChanged();
                break;
            case 2:
                btn_personal_goods_store_delect.setVisibility(View.GONE);
                ll_personal_goods_delect.setVisibility(View.GONE);
                editMode = false;
                bt_tab_right.setText("编辑");
                CommonUtils.showToast(this, getString(R.string.str_brow_success));
                // The list is cleared before reloading, because LoadHistoryTask appends, so page 1
                // is not added on top of the old items.
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                pageNo = 1;
                requestParams.put("pageNo", pageNo);
                new LoadHistoryTask(this).execute(listUrl, requestParams);
                break;
            case 3:
                // footerPending blocks repeated 3 messages until edit mode is left again.
                if (footerPending) {
                    footView.setVisibility(View.VISIBLE);
                    footerPending = false;
                }
                break;
            case 4:
                footView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            case 319:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        TextView msg = (TextView) nullView.findViewById(R.id.tv_msg);
        msg.setText(R.string.str_browsing_history);
        // The token is put into both maps once here and reused for every later request.
        requestParams.put("token", BaseApplication.getInstance().dataMap.get("token"));
        removeParams.put("token", BaseApplication.getInstance().dataMap.get("token"));
        requestParams.put("pageNo", pageNo);
        // The dialog is shown only for this first load; handleResult dismisses it if it is still
        // showing.
        progressDialog.show();
        new LoadHistoryTask(this).execute(listUrl, requestParams);
        findViewById(R.id.tv_tab_back).setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_tab_title)).setText("我的足迹");
        // The footer is inflated without a parent and stays hidden until the last page.
        footView = LayoutInflater.from(this).inflate(R.layout.activity_foot, null);
        footView.setVisibility(View.GONE);
        list_all.addFooterView(footView);
        historyAdapter = new BrowsingHistoryAdapter(historyList, this);
        list_all.setAdapter(historyAdapter);
        refresh.setWaveShow(true);
        refresh.setLoadMore(true);
        // The wave color is fully transparent, so the wave shows but is not visible.
        refresh.setWaveColor(Color.parseColor("#00000000"));
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Reaching the last page turns load-more off, so refresh turns it back on, clears
                // the list and restarts at page 1.
                pageNo = 1;
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                refresh.setLoadMore(true);
                requestParams.put("pageNo", pageNo);
                new LoadHistoryTask(BrowsingHistoryActivity.this).execute(listUrl, requestParams);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The page number is raised before the request; if the load fails, handleResult
                // lowers it again so the next load-more retries the same page.
                pageNo++;
                requestParams.put("pageNo", pageNo);
                new LoadHistoryTask(BrowsingHistoryActivity.this).execute(listUrl, requestParams);
            }
        });
    }

    @Override
    protected void initListener() {
        bt_tab_right.setOnClickListener(this);
        btn_personal_goods_store_delect.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_personal_goods_store_delect:
                // A null selection means nothing is chosen, so a toast is shown and no request is
                // made.
                if (historyAdapter.getRemoveData() != null){
                    historyAdapter.getRemoveData();
                    removeParams.put("daysAndProIds", historyAdapter.getRemoveData());
                    new DeleteHistoryTask(this).execute(deleteUrl, removeParams);
                }else {
                    CommonUtils.showToast(this, getString(R.string.str_browsing_chose));
                }
                break;
            case R.id.tv_tab_back:
                finish();
                break;
            case R.id.tv_tab_right:
                // Entering edit mode hides the footer with message 4. Leaving it re-shows the
                // footer with message 3 only on the last page: with totalPage 3, it shows only
                // when pageNo is 3. Message 1 then pushes the new editMode to the adapter.
                if (!editMode) {
                    ll_personal_goods_delect.setVisibility(View.VISIBLE);
                    editMode = true;
                    bt_tab_right.setText("完成");
                    btn_personal_goods_store_delect.setVisibility(View.VISIBLE);
                    handler.sendEmptyMessage(4);
                } else {
                    footerPending = true;
                    if (pageNo == totalPage) handler.sendEmptyMessage(3);
                    ll_personal_goods_delect.setVisibility(View.GONE);
                    editMode = false;
                    bt_tab_right.setText("编辑");
                    btn_personal_goods_store_delect.setVisibility(View.GONE);
                }
                handler.sendEmptyMessage(1);
                break;
        }
    }

    /**
     * Marks the first item of each run of equal dayName as a header. For example, days A, A, B
     * become true, false, true; a day that reappears after another day gets a second header.
     */
    private void markDayHeaders(List<BrowsingHistory> listCart) {
        for (int i = 0; i < listCart.size(); i++) {
            BrowsingHistory history = listCart.get(i);
            if (i == 0) {
                history.setShow(true);
            }
            if (i > 0) {
                String dateName = listCart.get(i).getDayName();
                String dateNameBefore = listCart.get(i - 1).getDayName();
                if(dateName.equals(dateNameBefore)){
                    history.setShow(false);
                }else{
                    history.setShow(true);
                }
            }
        }
        // Runs only for a non-empty list, so the list is shown and the empty view hidden.
        list_all.setVisibility(View.VISIBLE);
        nullView.setVisibility(View.GONE);
        historyAdapter.setIsEdite(editMode);
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * 加载浏览记录
     */
    protected class LoadHistoryTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public LoadHistoryTask(Context target) {

            super(target);

        }

        @Override
        protected String runInBackground(Context target, Object... params) {
            String result = "";
            try {
                result = HttpUtil.postFormData(BrowsingHistoryActivity.this, (String) params[0], (Map<String, Object>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String data) {
            super.handleResult(context, data);
            try {
                // Both indicators are stopped because the load may have come from either refresh
                // or load-more.
                refresh.finishRefresh();
                refresh.finishRefreshLoadMore();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                JsonResult result = JSON.parseObject(data, JsonResult.class);
                if (!"0".equals(result.getStatus())) {
                    CommonUtils.showToast(context, result.getMsg());
                    return;
                }
                // The data is turned back into text and re-parsed as GetResult.
                String json = JSON.toJSONString(result.getData());
                GetResult listResult = JSON.parseObject(json, GetResult.class);
                totalPage = listResult.getTotalPage();
                // On the last page, load-more is turned off and the footer shown. With no results,
                // totalPage 0 never equals pageNo 1, so the footer stays hidden.
                if (pageNo == totalPage) {
                    refresh.setLoadMore(false);
                    footView.setVisibility(View.VISIBLE);
                } else {
                    footView.setVisibility(View.GONE);
                }
                String arrayStr = JSON.toJSONString(listResult.getList());
                // Appends to the existing list; callers that restart at page 1 clear it first.
                historyList.addAll(JSON.parseArray(arrayStr, BrowsingHistory.class));
                // historyList is never null, so this depends on size alone. An empty list shows
                // nullView and makes the edit button unclickable.
                if (historyList != null && historyList.size() > 0) {
                    markDayHeaders(historyList);
                    bt_tab_right.setClickable(true);
                } else {
                    list_all.setVisibility(View.GONE);
                    nullView.setVisibility(View.VISIBLE);
                    bt_tab_right.setClickable(false);
                }
            } catch (Exception e) {
                // Undoes the load-more increment; page 1 is never lowered.
                if (pageNo > 1) pageNo--;
                CommonUtils.showToast(context, "加载失败");
            }
        }
    }

    /**
     * 删除浏览记录
     */
    protected class DeleteHistoryTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public DeleteHistoryTask(Context target) {

            super(target);

        }

        @Override
        protected String runInBackground(Context target, Object... params) {
            String result = "";
            try {
                result = HttpUtil.postFormData(BrowsingHistoryActivity.this, (String) params[0], (Map<String, Object>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String data) {
            try {
                JsonResult result = JSON.parseObject(data, JsonResult.class);
                if (!"0".equals(result.getStatus())) {
                    CommonUtils.showToast(context, result.getMsg());
                } else {
                    // On success, message 2 leaves edit mode and reloads from page 1.
                    handler.sendEmptyMessage(2);
                }
            } catch (Exception e) {
                // Any parse failure, including an empty reply, ends in this toast, and the list is
                // left unchanged.
                CommonUtils.showToast(context, "删除失败");
            }
        }
    }
}
