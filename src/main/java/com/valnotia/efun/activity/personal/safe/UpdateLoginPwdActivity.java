/*
 * Lets the signed-in user change the login password. On creation it asks the server whether the
 * old password must be entered, and hides that input when the answer is 1. The OK button checks
 * the inputs, hashes the old password if one was entered, and posts the change from a background
 * task. On success the task logs out of push, signs out, posts the sign-out and 933 events that
 * close AccountSafeActivity, and opens the login screen, so the user must log in again with the
 * new password.
 */
package com.valnotia.efun.activity.personal.safe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.application.AppSession;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.Member;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.DigestUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UpdateLoginPwdActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_tab_back)
    TextView btBack;

    @BindView(R.id.et_personal_account_safe_login_pwd_oldpwd)
    EditText etoldpwd;

    @BindView(R.id.et_personal_account_safe_login_pwd_newpwd)
    EditText etNewpwd;

    @BindView(R.id.et_personal_account_safe_login_pwd_newpwd_t)
    EditText etNewpwdt;

    @BindView(R.id.et_personal_account_safe_login_pwd_username)
    TextView etUsername;

    @BindView(R.id.btn_personal_account_safe_login_pwd_ok)
    Button btnOk;

    @BindView(R.id.layout_pwd)
    LinearLayout layoutPwd;

    /**
     * Stays 0 until the server replies, which means the old password is required; 1 hides that
     * input and drops the requirement.
     */
    private int oldPwdVisibility = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_account_safe_pwd);
        // Until this reply arrives, oldPwdVisibility stays 0, so an empty old password is
        // rejected.
        loadOldPwdState();
    }

    @Override
    protected void initView() {
        TextView tv_title = (TextView) findViewById(R.id.tv_tab_title);
        tv_title.setText(this.getResources().getString(R.string.str_personal_account_safe_login_password_title));
        try {
            Member member = (Member) BaseApplication.getInstance().dataMap.get("member");
            // Each link is checked, so a missing member, user or name leaves the field as it is
            // instead of throwing.
            if (member != null && member.getUser() != null && member.getUser().getUserName() != null) {
                etUsername.setText(member.getUser().getUserName());
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void initListener() {
        btBack.setOnClickListener(this);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old password is required only while oldPwdVisibility is 0; when it is 1, an
                // empty field passes.
                if (StringUtils.isEmpty(etoldpwd.getText().toString()) && oldPwdVisibility == 0) {
                    CommonUtils.showToast(UpdateLoginPwdActivity.this, getString(R.string.str_update_olde_pwd));
                    return;
                }
                if (StringUtils.isEmpty(etNewpwd.getText().toString())) {
                    CommonUtils.showToast(UpdateLoginPwdActivity.this, getString(R.string.str_update_new_pwd));
                    return;
                }
                if (StringUtils.isEmpty(etNewpwdt.getText().toString())) {
                    CommonUtils.showToast(UpdateLoginPwdActivity.this, getString(R.string.str_update_new_pwd_agin));
                    return;
                }
                // The two new password fields must match exactly before anything is sent.
                if (!etNewpwd.getText().toString().equals(etNewpwdt.getText().toString())) {
                    CommonUtils.showToast(UpdateLoginPwdActivity.this, getString(R.string.str_update_pwd));
                    return;
                }

                String pwd;
                String confirmPwd = etNewpwdt.getText().toString();
                // An empty old password is sent as null; otherwise its DigestUtils digest is sent
                // instead of the typed text.
                if (StringUtils.isEmpty(etoldpwd.getText().toString())) {
                    pwd = null;
                } else {
                    pwd = DigestUtils.getMessageDigest(etoldpwd.getText().toString().getBytes());
                }
                // The new password and its confirmation are passed as typed, without hashing.
                updatePassword(pwd, etNewpwd.getText().toString(), etNewpwdt.getText().toString());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_back:
                finish();
                break;

            default:
                break;
        }
    }

    private void loadOldPwdState() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", String.valueOf(BaseApplication.getInstance().dataMap.get("token")));
        RequestHelper.postFormData(this, AppConfig.getServer() + "userSafe/oldPasswordIsNull", params, new ResultCallback() {

            @Override
            public void onCallback(JsonResult result) {
                // Only a status 0 reply changes anything. Values 0 and anything other than 1 keep
                // the old password layout visible; 1 hides it.
                if ("0".equals(result.getStatus())) {
                    JSONObject response = JSON.parseObject(JSON.toJSONString(result.getData()));
                    oldPwdVisibility = response.getIntValue("isShowOldPassWord");
                    switch (oldPwdVisibility) {
                        case 0:
                            layoutPwd.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            layoutPwd.setVisibility(View.GONE);
                            break;
                        default:
                            layoutPwd.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        });
    }

    private void updatePassword(String old, String newPwd, String confirmPwd) {
        Map<String, Object> params = new HashMap<>();
        params.put("password", old);
        params.put("newPassword", newPwd);
        params.put("comfirmPassword", confirmPwd);
        params.put("token", String.valueOf(BaseApplication.getInstance().dataMap.get("token")));

        String url = AppConfig.getServer() + "userSafe/updatePassword";
        // The task reads the url and the params back by position, so they must be passed in this
        // order.
        new UpdatePasswordTask(this).execute(url, params);
    }

    /**
     * Posts the form off the main thread; a request exception is printed, and an empty string is
     * passed on to handleResult.
     */
    public class UpdatePasswordTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public UpdatePasswordTask(Context target) {
            super(target);
        }

        @Override
        protected String runInBackground(Context target, Object... params) {
            String rt = "";
            try {
                // params[0] is the url and params[1] is the form map, in the order that
                // updatePassword passes them.
                rt = HttpUtil.postFormData(UpdateLoginPwdActivity.this, params[0].toString(), (Map) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rt;
        }

        @Override
        protected void handleResult(Context target, String result) {
            super.handleResult(target, result);
            // Any exception while reading the result, including one from a failed request, is
            // printed and a failure toast appears.
            try {
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                if (!"0".equals(jsonResult.getStatus())) {
                    CommonUtils.showToast(target, jsonResult.getMsg());
                } else {
                    // Push logout starts first and reads the token and registration id at the
                    // moment it is called.
                    logoutPush();
                    CommonUtils.showToast(target, "操作成功,请牢记新登录密码,请重新登录！");
                    // 退出登录
                    CommonUtils.signOut();
                    AppSession.getInstance().loggedIn = false;
                    // Posts the sign-out event and then code 933, which finishes
                    // AccountSafeActivity, before the login screen opens.
                    EventBus.getDefault().post(new MessageEvent("userSignOut", 1000, true));
                    MessageEvent event = new MessageEvent();
                    event.code = 933;
                    EventBus.getDefault().post(event);
                    startActivity(new Intent(target, LoginActivity.class));
                    // This screen closes after starting the login screen, using a slide
                    // transition.
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.showToast(target, "操作失败,请稍后重试！");
            }
        }
    }

    /**
     * Sends the push registration id and the session token to the server in the background; on
     * completion LogoutTask only dismisses the loading dialog if it is showing.
     */
    private void logoutPush() {
        String url = AppConfig.getServer() + "push/logoutPush";
        Map<String, Object> params = new HashMap<>();
        params.put("regId", JPushInterface.getRegistrationID(this));
        params.put("token", BaseApplication.getInstance().token);
        new LogoutTask(this).execute(url, params);
    }

    /**
     * 推送退出
     */
    protected class LogoutTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public LogoutTask(Context target) {
            super(target);
        }

        @Override
        protected String runInBackground(Context target, Object... params) {
            String rt = "";
            try {
                // Unlike UpdatePasswordTask, this passes the weakly held target context to the
                // request.
                rt = HttpUtil.postFormData(target, (String) params[0], (Map) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rt;
        }

        @Override
        protected void handleResult(Context target, String result) {
            super.handleResult(target, result);
            try {
                // Parse errors and other exceptions are silently ignored here.
                if (UpdateLoginPwdActivity.this.loadingDialog.isShowing()) {
                    UpdateLoginPwdActivity.this.loadingDialog.dismiss();
                }
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
            } catch (Exception e) {
            }
        }
    }
}
