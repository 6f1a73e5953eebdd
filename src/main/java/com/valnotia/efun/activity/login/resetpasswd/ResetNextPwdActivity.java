/*
 * Final step of password reset: the user enters the new password twice, and both values go with
 * the reset token to userSafe/resetPassword. The token arrives in the "token4Reset" extra from
 * ResetPwdActivity. The click handler only checks that both fields are non-empty and sends both
 * values, so any matching of the two is left to the server's reply. ResetPasswordTask posts the
 * form in runInBackground. Its handleResult opens ResetPwdSucceActivity only when the response
 * status is "0", and finishes this screen so it is not left behind.
 */
package com.valnotia.efun.activity.login.resetpasswd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseHandlerActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ResetNextPwdActivity extends BaseHandlerActivity implements View.OnClickListener {
    @BindView(R.id.et_login_payagain)
    EditText etPwdAgain;
    @BindView(R.id.et_login_paynum)
    EditText etPwd;
    @BindView(R.id.tv_tab_back)
    TextView tvBack;
    @BindView(R.id.btn_login_bind_ok)
    Button btnLoginBindOk;
    /**
     * Read once in onCreate and sent unchanged as "token4Reset". If the extra is absent,
     * getStringExtra returns null rather than throwing, so this can be null; the catch only sets
     * "" when an exception occurs.
     */
    private String resetToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_nextpwd);
        // Fills the @BindView fields from the layout that was just set. It must come after
        // setContentView, or the fields used in initViews stay unbound.
        ButterKnife.bind(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_tab_title);
        tvTitle.setText(R.string.str_reset_next_getpwd);
        try {
            resetToken = getIntent().getStringExtra("token4Reset");
        } catch (Exception e) {
            e.printStackTrace();
            resetToken = "";
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        btnLoginBindOk.setOnClickListener(this);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onMessage(Message msg) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_bind_ok:
                // Both inputs are trimmed, so "  abc " is sent as "abc" and a value of only spaces
                // counts as empty.
                String pwd = etPwd.getText().toString().trim();
                String pwdAgain = etPwdAgain.getText().toString().trim();
                if (StringUtils.isEmpty(pwd)) {
                    CommonUtils.showToast(this, getString(R.string.str_reset_next_pwd_one));
                    return;
                }
                if (StringUtils.isEmpty(pwdAgain)) {
                    CommonUtils.showToast(this, getString(R.string.str_reset_next_pwd_two));
                    return;
                }
                // Only emptiness has been checked at this point. Mismatched values such as "abc"
                // and "abd" are still submitted together.
                submitNewPassword(pwd, pwdAgain);
                break;
            default:
                break;
        }
    }

    private void submitNewPassword(String pwd, String pwdAgain) {
        String url = AppConfig.getServer() + "userSafe/resetPassword";
        Map<String, Object> params = new HashMap<>();
        params.put("token4Reset", resetToken);
        params.put("newPassword", pwd);
        params.put("comfirmPassword", pwdAgain);
        // The URL and map go as positional arguments, and runInBackground reads them back by index
        // 0 and 1, so their order must stay the same.
        new ResetPasswordTask(this).execute(url,params);
    }

    protected class ResetPasswordTask extends WeakAsyncTask<Object, Integer, String, Context> {
        public ResetPasswordTask(Context target) {
            super(target);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String result = "";
            try {
                String url = (String) params[0];
                Map<String, Object> params4Request = (Map<String, Object>) params[1];
                result = HttpUtil.postFormData(ResetNextPwdActivity.this, url, params4Request);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            // When parsing yields null, the method returns with no toast, so the user gets no
            // feedback for that response.
            JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
            if (jsonResult == null) {
                return;
            }
            // Any status other than "0" shows the server's message and keeps the user here to
            // retry.
            if (!"0".equals(jsonResult.getStatus())) {
                CommonUtils.showToast(ResetNextPwdActivity.this, jsonResult.getMsg());
                return;
            }
            // The success screen is started before this activity finishes, and the slide animation
            // is applied to that switch.
            startActivity(new Intent(ResetNextPwdActivity.this,ResetPwdSucceActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }
}
