/*
 * Lets a user submit a feedback title and body behind a captcha drawn on the device, and links to
 * the list of past feedback. initViews draws a fresh code into the image and redraws it on each
 * tap, keeping the current answer in code. The commit button runs feedback, which checks login and
 * validates the inputs in order before showing the loading dialog and starting SubmitFeedbackTask.
 * That task posts the form in the background, then either shows the server's message or opens
 * FeedbackListAty and closes this screen.
 */
package com.valnotia.efun.activity.personal.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CaptchaUtils;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @name 我要反馈
 */
public class FeedbackAty extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_tab_title)
    TextView title;
    @BindView(R.id.tv_tab_right)
    TextView titleRight;
    @BindView(R.id.et_feedback_theme)
    EditText etTheme;
    @BindView(R.id.et_feedback_content)
    EditText etContent;
    @BindView(R.id.et_feedback_code)
    EditText etCode;
    @BindView(R.id.img_feedback_code)
    ImageView imgCode;

    /**
     * Holds the answer to the captcha now shown; it is replaced together with the image so the two
     * always match.
     */
    String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_person_feedback);
    }

    @Override
    protected void initViews() {
        title.setText(getString(R.string.str_personal_my_feedback));
        titleRight.setText(getString(R.string.feedback_record));

        // The code and its bitmap come from the same createCode result. A tap makes a new pair, so
        // any answer already typed no longer matches.
        code = CaptchaUtils.getInstance().createCode();
        imgCode.setImageBitmap(CaptchaUtils.getInstance().createCodeBitmap(code));
        imgCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                code = CaptchaUtils.getInstance().createCode();
                imgCode.setImageBitmap(CaptchaUtils.getInstance().createCodeBitmap(code));
            }
        });
    }

    @Override
    protected void initListeners() {
        $(R.id.btn_feedback_commit).setOnClickListener(this);
        $(R.id.tv_tab_back).setOnClickListener(this);
        titleRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_feedback_commit:
                feedback();
                break;
            case R.id.tv_tab_back:
                finish();
                break;
            // titleRight has the id tv_tab_right and is registered with this listener, so tapping
            // it opens the feedback history.
            case R.id.tv_tab_right:
                startActivity(new Intent(FeedbackAty.this, FeedbackListAty.class));
                break;
            default:
                break;
        }
    }

    public void feedback() {
        // If checkLogin returns false nothing is validated or sent here.
        if (checkLogin()) {
            String theme = etTheme.getText().toString();
            String content = etContent.getText().toString();
            String sCode = etCode.getText().toString();
            // The checks run in order and stop at the first failure, each with its own toast:
            // empty title, empty body, body over 500 characters (500 passes, 501 fails), empty
            // code, then a mismatch ignoring case, so a shown code aB3k accepts AB3K.
            if (TextUtils.isEmpty(theme)) {
                CommonUtils.showToast(getApplicationContext(), R.string.feedback_theme_hint);
            } else if (TextUtils.isEmpty(content)) {
                CommonUtils.showToast(getApplicationContext(), R.string.feedback_content_hint);
            } else if (content.length() > 500) {
                CommonUtils.showToast(getApplicationContext(), R.string.feedback_content_error);
            } else if (TextUtils.isEmpty(sCode)) {
                CommonUtils.showToast(getApplicationContext(), R.string.feedback_code_hint);
            } else if (!code.equalsIgnoreCase(sCode)) {
                CommonUtils.showToast(getApplicationContext(), R.string.feedback_code_eorro);
            } else {
                // The dialog is dismissed in handleResult. Only the token, title and body are
                // sent; the captcha answer stays on the device.
                loadingDialog.show();
                Map<String, Object> params = new HashMap<>();
                params.put("token", BaseApplication.getInstance().token);
                params.put("feedbackTitle", theme);
                params.put("feedbackContent", content);

                // The endpoint is AppConfig.getServer plus a fixed path. It is passed as params[0]
                // and the map as params[1], the order runInBackground reads them in.
                String feedbackUrl = AppConfig.getServer() + "feedback/save";
                new SubmitFeedbackTask(FeedbackAty.this).execute(feedbackUrl, params);
            }
        }
    }

    /**
     * @name 提交要反馈任务
     */
    public class SubmitFeedbackTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public SubmitFeedbackTask(Context target) {
            super(target);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            // Any exception during the post is printed and the empty string returned; that yields
            // no status in handleResult, so it ends in the catch block with the retry toast.
            String result = "";
            try {
                result = HttpUtil.postFormData(FeedbackAty.this, params[0].toString(), (Map<String, Object>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            try {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                // Status "0" means success; any other status shows the server's msg and leaves the
                // form as entered.
                if (!"0".equals(jsonResult.getStatus())) {
                    CommonUtils.showToast(getApplicationContext(), jsonResult.getMsg());
                } else {
                    // On success the history list opens with a slide transition and this screen
                    // finishes, so going back does not return to the filled form.
                    startActivity(new Intent(FeedbackAty.this, FeedbackListAty.class));
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.showToast(getApplicationContext(), "提交失败，请稍后重试");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The captcha image is released through CommonUtils.recycleImageView when the screen is
        // destroyed.
        CommonUtils.recycleImageView(imgCode);
    }
}
