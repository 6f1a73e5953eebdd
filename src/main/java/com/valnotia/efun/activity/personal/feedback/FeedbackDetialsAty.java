/*
 * Shows one feedback entry, with its title, body and reply, chosen by the FEEDBACK_ID int extra.
 * onCreate reads the id and starts LoadDetailsTask at once, which posts the token and id in the
 * background. On status "0" the data is parsed into details, and fillViews copies it into the
 * three text views. Any other status, or a parse failure, only dismisses the loading dialog and
 * leaves the views as laid out.
 */
package com.valnotia.efun.activity.personal.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.FeedbackDetialsInfo;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @name 意见反馈详情
 */
public class FeedbackDetialsAty extends BaseActivity {

    @BindView(R.id.tv_tab_title)
    TextView title;
    @BindView(R.id.tv_feedback_detials_theme)
    TextView tvTheme;
    @BindView(R.id.tv_feedback_detials_content)
    TextView tvContent;
    @BindView(R.id.tv_feedback_detials_reply)
    TextView tvReply;

    private FeedbackDetialsInfo details;
    /**
     * This is 0 when the extra is absent, and 0 is then sent as the id.
     */
    private int feedbackId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_person_feedback_detials);
        Intent intent = this.getIntent();
        feedbackId = intent.getIntExtra("FEEDBACK_ID", 0);
        // Loading starts from onCreate, so each creation of this screen fetches the entry again.
        feedback();
    }

    @Override
    protected void initViews() {
        title.setText(getString(R.string.feedback_detials));
    }

    @Override
    protected void initListeners() {
        $(R.id.tv_tab_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    // 填充反馈详情
    private void fillViews() {
        // If the parsed data is null, the views keep their layout text.
        if (details != null) {
            tvContent.setText(details.getContent());
            tvTheme.setText(details.getTitle());
            tvReply.setText(details.getReplyContent());
        }
    }

    public void feedback() {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().dataMap.get("token"));
        params.put("id", feedbackId);

        String feedbackUrl = AppConfig.getServer() + "feedback/getDetail";
        new LoadDetailsTask(FeedbackDetialsAty.this).execute(feedbackUrl, params);
    }

    public class LoadDetailsTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public LoadDetailsTask(Context target) {
            super(target);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            // A failed post returns the empty string, which yields no status in handleResult, so
            // it ends in the catch block with nothing shown.
            String result = "";
            try {
                result = HttpUtil.postFormData(FeedbackDetialsAty.this, params[0].toString(), (Map<String, Object>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            try {
                // The dialog is dismissed before parsing, so it closes even when the reply is
                // malformed.
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                // Only status "0" fills the views; otherwise the screen stays without content and
                // no message is shown.
                if ("0".equals(jsonResult.getStatus())) {
                    details = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), FeedbackDetialsInfo.class);
                    fillViews();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
