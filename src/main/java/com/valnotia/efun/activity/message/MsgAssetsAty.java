/*
 * Shows the messages of type 4 for the session token in a paged list with pull-to-refresh and
 * load-more. Each load posts the token, the type and the current page to message/detail in a
 * background task. Its handler appends the returned rows, records the server's page count and then
 * posts the ids of every row held so far to message/readed in a second task. pageNo and totalPage
 * are shared by the refresh listener and that handler: a refresh resets to page 1, load-more
 * advances one page, and a failed load steps back so the same page is asked for again.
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
import com.valnotia.efun.adapter.MessageSystemAdapter;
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

public class MsgAssetsAty extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.refresh_message_custom) MaterialRefreshLayout refreshMessageCustom;
    @BindView(R.id.list_personal_goods_store) ListView      listView;
    @BindView(R.id.tv_tab_title) TextView        title;
    /**
     * Built in initViews over the messages list, so rows appended by the load handler appear after
     * notifyDataSetChanged.
     */
    private MessageSystemAdapter assetsAdapter;

    private List<MessageDetailBean> messages = new ArrayList<>();
    private View       footerView;
    /**
     * Page count from the last successful response; it stays 0 until the first one arrives, so a
     * load-more before then sends no request.
     */
    private int        totalPage            = 0;
    private View       emptyView;
    /**
     * One-based page of the current or next request; raised by load-more and lowered again when
     * that load fails.
     */
    private int        pageNo               = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_message_custom);
        // The load handler dismisses this dialog as soon as a response comes back, before parsing
        // it.
        loadingDialog.show();
        loadMessages();
    }

    @Override
    protected void initViews() {
        title.setText(getString(R.string.assets_message));
        // Placeholder for an empty result; it goes into the list's parent hidden and is only
        // handed to the ListView after a successful load leaves no rows.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_cash_statement_no_data, null);
        TextView tv_tips = (TextView) emptyView.findViewById(R.id.tv_nodata_tips);
        tv_tips.setText(R.string.str_assets_no_asset);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) listView.getParent()).addView(emptyView);
        emptyView.setVisibility(View.GONE);

        assetsAdapter = new MessageSystemAdapter(this, messages);
        listView.setAdapter(assetsAdapter);

        // Footer shown once the last page has loaded and hidden again on each refresh.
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
                // Clearing the rows and going back to page 1 makes the reload replace the list
                // instead of appending to it.
                messages.clear();
                assetsAdapter.notifyDataSetChanged();
                pageNo = 1;
                loadMessages();
                // Load-more is turned back on because the handler switches it off on reaching the
                // last page.
                refreshMessageCustom.setLoadMore(true);

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Stops without a request when the next page would pass the known page count: with
                // pageNo 3 and totalPage 3 the spinner just ends, while pageNo 2 moves on to
                // request page 3.
                if (pageNo + 1 > totalPage) {
                    refreshMessageCustom.finishRefreshLoadMore();
                    return;
                } else {
                    pageNo++;
                    loadMessages();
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

    private void loadMessages() {
        String url = AppConfig.getServer() + "message/detail";
        Map<String, Object> datas = new HashMap<>();
        datas.put("token", (String) BaseApplication.getInstance().dataMap.get("token"));
        // Type 4 picks this screen's kind of message; the later put on the same key stores the
        // same value again.
        datas.put("msgType", 4);
        datas.put("pageNo", pageNo);
        datas.put("msgType", 4);
        // Each call starts a new task and an earlier one still running is left alone, so pages are
        // appended in the order their responses arrive.
        new MsgAssetsAty.MsgAssetsLoadTask(this).execute(url, datas);
    }

    /**
     * Posts the ids with the token only, without a message type; a rejected request just shows the
     * server's message.
     */
    private void markAsRead(int[] ids) {
        String url = AppConfig.getServer() + "message/readed";
        Map<String, Object> datas = new HashMap<>();
        datas.put("token", (String) BaseApplication.getInstance().dataMap.get("token"));
        datas.put("msgIds", ids);
        new MsgAssetsAty.MsgAssetsMarkReadTask(this).execute(url, datas);
    }

    @Override
    public void onClick(View v) {
    }

    public class MsgAssetsLoadTask extends WeakAsyncTask<Object, Integer, String,
            Context> {

        public MsgAssetsLoadTask(Context activity) {
            super(activity);
        }

        @Override
        protected String runInBackground(Context activity, Object... params) {
            String url = (String) params[0];
            // If the request throws, the empty result reaches handleResult, which cannot read a
            // status from it and ends in its catch block.
            String result = "";
            try {
                Map<String, Object> datas = (Map<String, Object>) params[1];
                result = HttpUtil.postFormData(MsgAssetsAty.this, url, datas);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context activity, String result) {
            super.handleResult(activity, result);
            try {
                // Both spinners stop whichever gesture started this load, before any step that
                // might throw.
                refreshMessageCustom.finishRefresh();
                refreshMessageCustom.finishRefreshLoadMore();
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                // Status "0" means success; any other status shows the server's message and undoes
                // the page step, so a failed load of page 3 leaves pageNo at 2 and the next
                // load-more asks for page 3 again.
                if (!("0").equals(jsonResult.getStatus())) {
                    CommonUtils.showToast(MsgAssetsAty.this, jsonResult.getMsg());
                    if (pageNo > 1) {
                        pageNo--;
                    }
                } else {
                    // data is written back to JSON and read as GetResult to get the page count and
                    // the row list.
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
                    messages.addAll(JSON.parseArray(JSON.toJSONString(getResult.getList()), MessageDetailBean
                            .class));
                    assetsAdapter.notifyDataSetChanged();

                    // After each successful page, all rows held so far are marked read, not just
                    // the new ones; with no rows the placeholder becomes the list's empty view.
                    if (messages != null && messages.size() > 0) {
                        markListAsRead(messages);
                    } else {
                        listView.setEmptyView(emptyView);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Same rollback as a failed status, so a response that cannot be parsed does not
                // skip a page.
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        }
    }

    public class MsgAssetsMarkReadTask extends WeakAsyncTask<Object, Integer, String,
            Context> {

        public MsgAssetsMarkReadTask(Context activity) {
            super(activity);
        }

        @Override
        protected String runInBackground(Context activity, Object... params) {
            String url = (String) params[0];
            String result = "";
            try {
                Map<String, Object> datas = (Map<String, Object>) params[1];
                result = HttpUtil.postFormData(MsgAssetsAty.this, url, datas);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context activity, String result) {
            super.handleResult(activity, result);
            try {
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                if (!("0").equals(jsonResult.getStatus())) {
                    CommonUtils.showToast(MsgAssetsAty.this, jsonResult.getMsg());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Copies getMsgId of each row, in list order, into an int array of the same length and posts
     * it; the load handler calls this only when rows are present.
     */
    private void markListAsRead(List<MessageDetailBean> messageDetails) {
        int[] ids = new int[messageDetails.size()];
        for (int i = 0; i < messageDetails.size(); i++) {
            ids[i] = messageDetails.get(i).getMsgId();
        }
        markAsRead(ids);
    }
}
