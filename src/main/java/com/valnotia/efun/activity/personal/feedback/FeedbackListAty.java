/*
 * Shows the feedback entries for the user identified by the stored token, and opens a detail
 * screen for the entry that is tapped. initView builds a hidden empty-state view next to the
 * ListView and gives the shared feedbackList to the adapter. It then calls getFeedbacks, which
 * posts the token to the feedback/list endpoint through FeedbackListTask. The task fetches in the
 * background. Back in handleResult it dismisses the loading dialog, parses the JsonResult and
 * appends the returned items to feedbackList so the adapter redraws. initView needs lvRecord and
 * title to be bound before it runs, since it reads lvRecord's parent and sets title's text.
 */
package com.valnotia.efun.activity.personal.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.adapter.FeedbackAdapter;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.FeedbackInfo;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 意见反馈列表
 */
public class FeedbackListAty extends BaseActivity {

    @BindView(R.id.lv_feedback_list)
    ListView lvRecord;
    @BindView(R.id.tv_tab_title)
    TextView title;
    private FeedbackAdapter adapter;
    /**
     * The adapter reads this same list instance. Items are only appended to it and the list is
     * never replaced, so the adapter sees every change after notifyDataSetChanged.
     */
    private List<FeedbackInfo> feedbackList;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_person_feedback_list);
    }

    @Override
    protected void initView() {
        // The empty-state view is inflated with no parent and then added to the ListView's own
        // parent, because ListView.setEmptyView only toggles visibility and does not attach the
        // view to the hierarchy.
        emptyView = LayoutInflater.from(FeedbackListAty.this).inflate(R.layout.layout_cash_statement_no_data, null);
        ((TextView) emptyView.findViewById(R.id.tv_nodata_tips)).setText(R.string.str_feed_null_data);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) lvRecord.getParent()).addView(emptyView);
        // The view stays hidden until a response arrives. handleResult later registers it as the
        // list's empty view, and from then on the ListView shows it whenever the adapter has no
        // rows.
        emptyView.setVisibility(View.GONE);
        title.setText(getString(R.string.feedback_record));
        feedbackList = new ArrayList<>();
        adapter = new FeedbackAdapter(feedbackList, FeedbackListAty.this);
        lvRecord.setAdapter(adapter);
        lvRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(FeedbackListAty.this, FeedbackDetialsAty.class);
                // The detail screen receives the id of the entry at the tapped position in
                // feedbackList, under the FEEDBACK_ID key.
                intent.putExtra("FEEDBACK_ID", feedbackList.get(i).getId());
                startActivity(intent);
            }
        });
        getFeedbacks();
    }

    @Override
    protected void initListener() {
        $(R.id.tv_tab_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 获取反馈咨询列表数据
     */
    public void getFeedbacks() {
        // handleResult dismisses this dialog whether or not the request succeeded.
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("token", BaseApplication.getInstance().dataMap.get("token"));
        String url = AppConfig.getServer() + "feedback/list";
        // The url and the parameter map travel as the task's varargs, in the order runInBackground
        // reads them: params[0] is the url and params[1] the map.
        new FeedbackListTask(FeedbackListAty.this).execute(url, map);
    }

    /**
     * Runs the POST off the main thread and hands the raw response string to handleResult. The
     * Context type argument is what both runInBackground and handleResult receive.
     */
    public class FeedbackListTask extends WeakAsyncTask<Object, Integer, String, Context> {
        public FeedbackListTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String result = "";
            try {
                // On failure the result stays empty, and handleResult reports the failure.
                result = HttpUtil.postFormData(FeedbackListAty.this, params[0].toString(), (Map<String, Object>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // An empty string means the request threw or returned nothing. The user gets a
                // failure toast and the list is left as it was.
                if (result == null || result.isEmpty()) {
                    Toast.makeText(FeedbackListAty.this, "获取反馈列表失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The empty view is registered only after a non-empty response, so the no-data
                // message does not appear while loading.
                lvRecord.setEmptyView(emptyView);
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                // Only status "0" counts as success; any other status leaves the list unchanged
                // and shows no message. The data field is turned back into JSON text and parsed
                // again as a list of FeedbackInfo, so a data array of three objects appends three
                // entries.
                if ("0".equals(jsonResult.getStatus())) {
                    feedbackList.addAll(JSON.parseArray(JSON.toJSONString(jsonResult.getData()), FeedbackInfo.class));
                    if (feedbackList != null && feedbackList.size() > 0) {
                        adapter.notifyDataSetChanged();
                    } else {
                        lvRecord.setEmptyView(emptyView);
                    }
                }
            } catch (Exception e) {
                // Exceptions are only printed. A malformed response leaves the screen as it was,
                // with the dialog already dismissed.
                e.printStackTrace();
            }
        }
    }
}
