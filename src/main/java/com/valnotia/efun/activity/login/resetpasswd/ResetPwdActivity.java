/*
 * First step of password reset: the app sends an SMS code to a phone number, checks the code the
 * user enters, then hands a reset token to ResetNextPwdActivity. Sending posts a signed mobile and
 * timestamp. On status "0", the returned token4Reset is kept in both resetToken and resetParams,
 * and handler message 120 starts a two-minute resend countdown. Confirming posts resetParams with
 * the entered authCode, so it carries the token only if a send has already succeeded. On success
 * the token goes to the next screen. EventBus code 933, posted by ResetPwdSucceActivity, closes
 * this screen.
 */
package com.valnotia.efun.activity.login.resetpasswd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResetPwdActivity extends BaseHandlerActivity implements View.OnClickListener {
    /**
     * Points at the live instance. onDestroy clears it only if it still refers to this instance,
     * so a newer instance's reference is not wiped.
     */
    public static ResetPwdActivity current = null;
    @BindView(R.id.btn_login_bindphone_ok)
    Button btnLoginBindViewPhoneOk;
    @BindView(R.id.tv_login_phone_newcode)
    TextView btnLoginPhoneNewcode;
    @BindView(R.id.et_login_phonenuber)
    EditText etLoginPhoneNumber;
    @BindView(R.id.et_login_phone_next_pnumber)
    EditText etLoginPhoneNextNumber;
    private ResendCodeTimer countDownTimer;
    /**
     * Shared between both steps: SendCodeTask adds token4Reset, and each confirm click overwrites
     * authCode.
     */
    private Map<String, Object> resetParams = new HashMap<>();
    /**
     * Both URLs are built when the activity object is created, from the server AppConfig returns
     * at that time.
     */
    private String checkCodeUrl = AppConfig.getServer() + "userSafe/checkFindLoginPwdSmsCode";
    private String sendCodeUrl = AppConfig.getServer() + "sms/sendFindLoginPwdSms";
    private String resetToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_reset_pwd);
        // Registered here so that onMainEventBus receives code 933 when the reset completes.
        EventBus.getDefault().register(this);
        current = this;
        // 1000 * 60 * 2 = 120000 ms with a 1000 ms tick, so the resend label counts down from
        // about 120 seconds.
        countDownTimer = new ResendCodeTimer(1000 * 60 * 2, 1000);
        findViewById(R.id.tv_tab_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_tab_title)).setText(R.string.str_reset_pwd_get);
        // The layout's confirm button gets the "next" text for this step.
        btnLoginBindViewPhoneOk.setText(R.string.str_reset_pwd_next);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        btnLoginPhoneNewcode.setOnClickListener(this);
        btnLoginBindViewPhoneOk.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating the resend label after the activity is
        // destroyed.
        countDownTimer.cancel();
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            // 933 is posted by ResetPwdSucceActivity once the password has been reset, so this
            // activity closes before the login screen shows.
            case 933:
                finish();
                break;
        }
    }

    @Override
    protected void onMessage(Message msg) {
        switch (msg.what) {
            // 120 is sent only by SendCodeTask after a successful send, so the countdown starts
            // only when a code has gone out.
            case 120:
                countDownTimer.start();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_back:
                finish();
                break;
            case R.id.tv_login_phone_newcode:
                // The phone number comes from etLoginPhoneNextNumber, and the entered code comes
                // from etLoginPhoneNumber.
                String sendPhone = etLoginPhoneNextNumber.getText().toString().trim();
                if (StringUtils.isEmpty(sendPhone)) {
                    CommonUtils.showToast(this, getString(R.string.str_reset_phone_number));
                    return;
                }
                progressDialog.show();
                Map<String, Object> params = new HashMap<>();
                params.put("mobile", sendPhone);
                // The timestamp is the current time in milliseconds as a string. The sign is
                // computed over mobile and timestamp before "sign" is added to the map. If signing
                // throws, the request is still sent without a sign.
                params.put("timestamp", String.valueOf(System.currentTimeMillis()));
                try {
                    String sign = CommonUtils.getSignPostRequestData(params);
                    params.put("sign", sign);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new SendCodeTask(this).execute(sendCodeUrl, params);
                break;
            case R.id.btn_login_bindphone_ok:
                String resetAuthCode = etLoginPhoneNumber.getText().toString().trim();
                if (StringUtils.isEmpty(resetAuthCode)) {
                    CommonUtils.showToast(this, getString(R.string.str_reset_phone_code));
                    return;
                }
                // put replaces any earlier authCode, so a retry sends only the latest code.
                resetParams.put("authCode", resetAuthCode);
                progressDialog.show();
                new VerifyCodeTask(this).execute(checkCodeUrl, resetParams);
                break;
            default:
                break;
        }
    }

    protected class SendCodeTask extends WeakAsyncTask<Object, Integer, String, Context> {
        public SendCodeTask(Context target) {
            super(target);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String result = "";
            try {
                String url = (String) params[0];
                Map<String, Object> params4Request = (Map<String, Object>) params[1];
                result = HttpUtil.postFormData(ResetPwdActivity.this, url, params4Request);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            try {
                // The dialog shown on click is dismissed first, whatever the outcome.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                // If the result does not parse to an object, getStatus throws. The catch below
                // then shows the generic retry toast.
                if (!"0".equals(jsonResult.getStatus())) {
                    CommonUtils.showToast(ResetPwdActivity.this, jsonResult.getMsg());
                    return;
                }
                // data is written back to JSON and parsed as an object so that token4Reset can be
                // read whatever type getData returns. A missing key gives null.
                resetToken = JSON.parseObject(JSON.toJSONString(jsonResult.getData())).getString("token4Reset");
                resetParams.put("token4Reset", resetToken);
                // The timer is started through the handler, and onMessage case 120 is what
                // actually calls start.
                handler.sendEmptyMessage(120);
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.showToast(ResetPwdActivity.this, "请求失败，请重试");
            }
        }
    }

    protected class VerifyCodeTask extends WeakAsyncTask<Object, Integer, String, Context> {
        public VerifyCodeTask(Context target) {
            super(target);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String result = "";
            try {
                String url = (String) params[0];
                Map<String, Object> params4Request = (Map<String, Object>) params[1];
                result = HttpUtil.postFormData(ResetPwdActivity.this, url, params4Request);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                if (!"0".equals(jsonResult.getStatus())) {
                    CommonUtils.showToast(ResetPwdActivity.this, jsonResult.getMsg());
                    return;
                }
                // This passes the token from the most recent successful send. The activity stays
                // open underneath until event 933 arrives.
                startActivity(new Intent(ResetPwdActivity.this, ResetNextPwdActivity.class).putExtra("token4Reset", resetToken));
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.showToast(ResetPwdActivity.this, "请求失败，请重试");
            }
        }
    }

    /**
     * Makes the resend label unclickable while the countdown runs, and restores its text and
     * clickability when it ends.
     */
    protected class ResendCodeTimer extends CountDownTimer {
        public ResendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnLoginPhoneNewcode.setClickable(false);
            // Integer division truncates, so 45999 ms left shows "重新发送(45)s".
            btnLoginPhoneNewcode.setText("重新发送(" + millisUntilFinished / 1000 + ")s");
        }

        @Override
        public void onFinish() {
            btnLoginPhoneNewcode.setText("获取验证码");
            btnLoginPhoneNewcode.setClickable(true);
        }
    }
}
