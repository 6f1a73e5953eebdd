/*
 * Shows the logged-in user's mobile number, asks the server to send an SMS code, and checks the
 * code the user enters; a passing check opens ChangeNewPwdActivity and closes this screen.
 * SendSmsCodeTask and CheckSmsCodeTask post form data with the session token. A two-minute resend
 * cooldown runs on the get-code button through CodeCountDownTimer. The remaining time survives
 * leaving the screen through SpUtils keys: onPause saves the time it paused and the time left, and
 * onCreate resumes the countdown for the same phone within two minutes of the last successful
 * send.
 */
package com.valnotia.efun.activity.personal.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.Member;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"ResultOfMethodCallIgnored", "unchecked", "StringBufferMayBeStringBuilder"})

public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_personal_phonenuber)
    TextView tvPersonalPhonenuber;
    @BindView(R.id.btn_personal_pay_ok)
    Button btn_personal_pay_ok;

    @BindView(R.id.btn_personal_pay_getcode)
    Button btn_personal_pay_getcode;
    @BindView(R.id.et_personal_pay_codenum)
    EditText et_personal_pay_codenum;
    // Holds the token and, after each confirm click, the latest authCode.
    private Map<String, Object> checkParams = new HashMap<String, Object>();
    private String checkCodeUrl = AppConfig.getServer() + "userSafe/checkUpdatePwdSmsCode";
    // 获取手机验证码
    private Member member;
    // Holds only the token; the send request needs nothing else.
    private Map<String, Object> sendParams = new HashMap<String, Object>();
    private String sendCodeUrl = AppConfig.getServer() + "sms/sendUpdatePwdSms";
    private CodeCountDownTimer countDownTimer;
    // 120,000 ms. This is both the cooldown length and the window in which onCreate restores a
    // saved countdown.
    private final long countDownMillis = 60000 * 2;
    // Updated on every tick and saved as chageIndex in onPause; it stays 0 if no tick has run yet.
    private long lastRemainingMillis = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_pay_change);
        sendParams.put("token", BaseApplication.getInstance().dataMap.get("token"));
        checkParams.put("token", BaseApplication.getInstance().dataMap.get("token"));

        try {
            // A local variable; the member field is assigned in onResume.
            Member member = (Member) BaseApplication.getInstance().dataMap.get("member");
            // Restores only when the stored phone matches the current one and less than 120,000 ms
            // have passed since the last successful send (changeFistInde).
            if (member.getUser().getMobile().equals(SpUtils.getString(this, "ChangePhone")) && System.currentTimeMillis() - SpUtils.getLong(this, "changeFistInde") < countDownMillis) {
                // Example: the screen paused with 30,000 ms left and the user returns 10,000 ms
                // later, so ingTime is 10,000 and the timer restarts at 20,000 ms.
                long ingTime = System.currentTimeMillis() - SpUtils.getLong(this, "endTime");
                countDownTimer = new CodeCountDownTimer(SpUtils.getLong(this, "chageIndex") - ingTime, 1000);
                countDownTimer.start();
            } else {
                // Records the phone and prepares a full-length timer without starting it; it
                // starts only after a successful send.
                SpUtils.putString(this, "ChangePhone", member.getUser().getMobile());
                countDownTimer = new CodeCountDownTimer(countDownMillis, 1000);
            }
        } catch (Exception e) {

        }
        findViewById(R.id.tv_tab_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_tab_title)).setText("修改支付密码");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the shown number and the stored phone on every resume; if the user is not
        // logged in, the login screen opens without finishing this one.
        if (CommonUtils.isLogin()) {
            member = (Member) BaseApplication.getInstance().dataMap.get("member");
            tvPersonalPhonenuber.setText(member.getUser().getMobile());
            SpUtils.putString(this, "ChangePhone", member.getUser().getMobile());
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        btn_personal_pay_getcode.setOnClickListener(this);
        btn_personal_pay_ok.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_back:
                finish();
                break;
            case R.id.btn_personal_pay_getcode:
                // The button stays unclickable while a countdown runs, because every tick disables
                // it.
                new SendSmsCodeTask(this).execute(sendCodeUrl, sendParams);
                break;
            case R.id.btn_personal_pay_ok:
                String mobileCode = et_personal_pay_codenum.getText().toString().trim();
                // Only a code that is non-empty after trimming is posted; otherwise a prompt toast
                // is shown.
                if (mobileCode != null && mobileCode.length() > 0) {
                    checkParams.put("authCode", mobileCode);
                    new CheckSmsCodeTask(this).execute(checkCodeUrl, checkParams);
                } else {
                    CommonUtils.showToast(ChangePwdActivity.this, getString(R.string.str_pw_code));
                }
                break;
        }
    }

    protected class CheckSmsCodeTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public CheckSmsCodeTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String result = "";
            try {
                result = HttpUtil.postFormData(ChangePwdActivity.this, (String) params[0], (Map<String, Object>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onResult(Context context, String result) {
            super.onResult(context, result);
            // Any exception here, including a null parse result, is swallowed and no message is
            // shown.
            try {
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(jsonResult.getStatus())) {
                    // Finishing after starting the next screen removes this one from the back
                    // stack; the transition is overridden so the new screen slides in from the
                    // right.
                    ChangePwdActivity.this.startActivity(new Intent(ChangePwdActivity.this, ChangeNewPwdActivity.class));
                    ChangePwdActivity.this.finish();
                    ChangePwdActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    CommonUtils.showToast(context, jsonResult.getMsg());
                }
            } catch (Exception e) {

            }
        }
    }

    protected class SendSmsCodeTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public SendSmsCodeTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String result = "";
            try {
                result = HttpUtil.postFormData(ChangePwdActivity.this, (String) params[0], (Map<String, Object>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onResult(Context context, String result) {
            super.onResult(context, result);
            JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
            // A null parse result ends the callback silently and the cooldown does not start.
            if (jsonResult == null) {
                return;
            }
            if (!"0".equals(jsonResult.getStatus())) {
                Toast.makeText(context, jsonResult.getMsg(), Toast.LENGTH_LONG).show();
            } else {
                // The time of this successful send is what onCreate compares against
                // countDownMillis.
                SpUtils.putLong(context, "changeFistInde", System.currentTimeMillis());
                if (countDownTimer != null) {
                    // The old timer is cancelled before it is replaced, so only one timer updates
                    // the button.
                    countDownTimer.cancel();
                }
                countDownTimer = null;
                countDownTimer = new CodeCountDownTimer(countDownMillis, 1000);
                countDownTimer.start();
            }
        }
    }

    protected class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Set on every tick; onFinish is the only place that makes the button clickable again.
            btn_personal_pay_getcode.setClickable(false);
            lastRemainingMillis = millisUntilFinished;
            // Integer division drops the fraction: 119,500 ms left shows as 119.
            btn_personal_pay_getcode.setText("重新发送(" + millisUntilFinished / 1000 + ")s");
        }

        @Override
        public void onFinish() {
            btn_personal_pay_getcode.setText("获取验证码");
            btn_personal_pay_getcode.setClickable(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with chageIndex so that onCreate can subtract the time spent away from the time
        // that was left.
        SpUtils.putLong(this, "endTime", System.currentTimeMillis());
        SpUtils.putLong(this, "chageIndex", lastRemainingMillis);
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Stops further ticks from touching the button after the activity is destroyed.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
