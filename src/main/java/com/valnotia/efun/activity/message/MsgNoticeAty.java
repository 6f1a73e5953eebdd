/*
 * Shows notices of message type 1 in a paged list with pull-to-refresh and load-more. Loading
 * begins in onResume while no rows are held, and each load cancels the request still in flight
 * before posting the token, the type and the page to message/detail through RequestHelper. The
 * callback appends rows, records the page count and then posts the ids of all held rows, with type
 * 1, to message/readed in a separate task. pageNo and totalPage are shared by the refresh listener
 * and the callback, and onDestroy cancels the last list request.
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

public class MsgNoticeAty extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.refresh_message_custom) MaterialRefreshLayout refreshMessageCustom;
    @BindView(R.id.list_personal_goods_store) ListView listView;
    @BindView(R.id.tv_tab_title) TextView title;

    /**
     * Created in onCreate over the notices list, so rows appended by the callback show after
     * notifyDataSetChanged.
     */
    private NoticeAdapter noticeAdapter;

    private List<NoticeMessage> notices = new ArrayList<>();
    private View footerView;
    /**
     * Page count from the last successful response; 0 until then, so load-more sends nothing
     * before the first page arrives.
     */
    private int        totalPage = 0;
    private View emptyView;
    /**
     * One-based page of the current or next request; raised by load-more and lowered when the
     * server rejects that load.
     */
    private int        pageNo    = 1;

    /**
     * The last list request, kept so a newer load or onDestroy can cancel it; null before the
     * first load and after a cancel.
     */
    private PostRequestTask requestTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_message_notice);
        // The dialog is shown here although the first load starts in onResume; the list callback
        // dismisses it.
        loadingDialog.show();
        noticeAdapter = new NoticeAdapter(this, notices);
        listView.setAdapter(noticeAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading starts here, so it runs on first show and again on return while no rows are held.
        if (notices.isEmpty()) {
            loadNotices();
        }
    }

    @Override
    protected void initViews() {
        title.setText(R.string.system_notice);
        // Placeholder for an empty result; added hidden to the list's parent and only handed to
        // the ListView after a successful load leaves no rows.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_cash_statement_no_data, null);
        TextView tv_tips = (TextView) emptyView.findViewById(R.id.tv_nodata_tips);
        tv_tips.setText(R.string.no_notice_news_now);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT));
        ((ViewGroup) listView.getParent()).addView(emptyView);
        emptyView.setVisibility(View.GONE);

        // Footer shown once the last page has loaded and hidden again on refresh.
        footerView = LayoutInflater.from(this).inflate(R.layout.activity_foot, null);
        footerView.setVisibility(View.GONE);

        listView.addFooterView(footerView);

        refreshMessageCustom.setWaveShow(true);
        refreshMessageCustom.setLoadMore(true);
        refreshMessageCustom.setWaveColor(Color.parseColor("#00000000"));
        refreshMessageCustom.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                footerView.setVisibility(View.GONE);
                // Clearing the rows and resetting to page 1 makes the reload replace the list;
                // loadNotices also cancels any load still pending.
                notices.clear();
                noticeAdapter.notifyDataSetChanged();
                pageNo = 1;
                loadNotices();
                // Load-more is turned back on because the callback switches it off at the last
                // page.
                refreshMessageCustom.setLoadMore(true);

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // With pageNo 2 and totalPage 3, page 3 is requested; with pageNo 3 the spinner
                // just stops.
                if (pageNo + 1 > totalPage) {
                    refreshMessageCustom.finishRefreshLoadMore();
                    return;
                } else {
                    pageNo++;
                    loadNotices();
                }
            }
        });
    }

    @Override
    protected void bindListeners() {
        $(R.id.tv_tab_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    private void loadNotices() {
        // Cancel any request still in flight before starting a new one
        if (requestTask != null) {
            requestTask.cancel(true);
            requestTask = null;
        }
        String url = AppConfig.getServer() + "message/detail";
        Map<String, Object> datas = new HashMap<>();
        datas.put("token", (String)BaseApplication.getInstance().dataMap.get("token"));
        datas.put("msgType", 1);
        datas.put("pageNo", pageNo);
        // The returned task is stored so the next loadNotices call or onDestroy can cancel it.
        requestTask = RequestHelper.postFormData(this, url, datas, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                try {
                    // Both spinners stop and the dialog closes first, before any step that might
                    // throw.
                    refreshMessageCustom.finishRefresh();
                    refreshMessageCustom.finishRefreshLoadMore();
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    if (!("0").equals(jsonResult.getStatus())) {
                        CommonUtils.showToast(MsgNoticeAty.this, jsonResult.getMsg());
                        // A page that did not load is requested again by the next load-more.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                    } else {
                        // data is written back to JSON and read as GetResult for the page count
                        // and the rows.
                        GetResult getResult = JSON.parseObject(JSON.toJSONString(jsonResult.getData()),
                                GetResult.class);

                        totalPage = getResult.getTotalPage();
                        // Last page reached: show the footer and stop loading more
                        if (pageNo == totalPage) {
                            footerView.setVisibility(View.VISIBLE);
                            refreshMessageCustom.setLoadMore(false);
                        }

                        // Rows are appended, so the list holds every page loaded since the last
                        // refresh.
                        notices.addAll(JSON.parseArray(JSON.toJSONString(getResult.getList()), NoticeMessage
                                .class));
                        noticeAdapter.notifyDataSetChanged();

                        // Every held row is marked read after each page, including rows from
                        // earlier pages; with none, the placeholder becomes the list's empty view.
                        if (notices != null && notices.size() > 0) {
                            markListAsRead(notices);
                        } else {
                            listView.setEmptyView(emptyView);
                        }
                    }
                } catch (Exception e) {
                    // An exception here keeps pageNo unchanged, unlike a rejected status, so the
                    // next load-more asks for the page after it.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unlike the list load, this request is not stored or cancelled, and it sends type 1 along
     * with the ids.
     */
    private void markAsRead(int[] ids) {
        String url = AppConfig.getServer() + "message/readed";
        Map<String, Object> datas = new HashMap<>();
        datas.put("token", (String)BaseApplication.getInstance().dataMap.get("token"));
        datas.put("msgIds", ids);
        datas.put("msgType", 1);
        new MsgNoticeMarkReadTask(this).execute(url, datas);
    }


    public class MsgNoticeMarkReadTask extends WeakAsyncTask<Object, Integer, String,
            Context> {

        public MsgNoticeMarkReadTask(Context activity) {
            super(activity);
        }

        @Override
        protected String runInBackground(Context activity, Object... params) {
            String url = (String) params[0];
            // If the request throws, the empty result reaches handleResult, where the failure goes
            // unreported.
            String result = "";
            try {
                Map<String, Object> datas = (Map<String, Object>) params[1];
                result = HttpUtil.postFormData(MsgNoticeAty.this, url, datas);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context activity, String result) {
            super.handleResult(activity, result);
            try {
                // Only a parsed status other than "0" shows a toast; a response that cannot be
                // parsed is dropped without notice.
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                if (!("0").equals(jsonResult.getStatus())) {
                    CommonUtils.showToast(MsgNoticeAty.this, jsonResult.getMsg());
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Copies getMsgId of each notice, in list order, into an int array and posts it.
     */
    private void markListAsRead(List<NoticeMessage> messageDetails) {
        int[] ids = new int[messageDetails.size()];
        for (int i = 0; i < messageDetails.size(); i++) {
            ids[i] = messageDetails.get(i).getMsgId();
        }
        markAsRead(ids);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the list request still held, so its callback is not expected to touch this
        // screen's views after destruction.
        if (requestTask != null) {
            requestTask.cancel(true);
            requestTask = null;
        }
    }
}
