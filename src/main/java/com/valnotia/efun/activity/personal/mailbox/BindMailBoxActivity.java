/*
 * Runs the first step of binding a mailbox: it shows the member's mobile, requests a verification
 * code, and checks the code the user types before opening BindNewMailBoxActivity. SendCodeTask and
 * VerifyCodeTask post token-bearing parameter maps to the server off the main thread, and a JSON
 * status of "0" means success. CodeCountDownTimer locks the send button for two minutes after a
 * successful send. onPause stores the remaining time through SpUtils and onCreate restores it, so
 * leaving and reopening the screen keeps the lock. The screen closes when event code 933 arrives
 * on EventBus, which BindNewMailBoxActivity posts after a successful bind.
 */
package com.valnotia.efun.activity.personal.mailbox;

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
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.Member;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.SpUtils;
import com.valnotia.efun.utils.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindMailBoxActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_personal_phonenuber)
    TextView pHoneNuber;
    @BindView(R.id.btn_personal_checkmail_ok)
    Button btn_personal_checkmail_ok;
    @BindView(R.id.btn_personal_mailbox_getcode)
    Button btn_personal_mailbox_getcode;
    @BindView(R.id.et_personal_mailbox_codenum)
    EditText et_personal_mailbox_codenum;
    /**
     * The running countdown; SendCodeTask replaces it after each successful send, and onDestroy
     * cancels it.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * Holds the token from onCreate plus the latest authCode, which is overwritten on each check.
     */
    private Map<String, Object> checkParams = new HashMap<String, Object>();
    private String checkCodeUrl = AppConfig.getServer() + "userSafe/checkBindEmailCode";
    /**
     * Carries only the token, so every send request is the same.
     */
    private Map<String, Object> sendCodeParams = new HashMap<String, Object>();
    private String sendCodeUrl = AppConfig.getServer() + "sms/sendBindEmailSms";
    /**
     * Last value seen by onTick, which onPause persists as "BindIndex"; it stays 0 until the timer
     * has ticked at least once.
     */
    private long remainingMillis = 0L;
    /**
     * 2 * 60 * 1000 = 120000 ms.
     */
    private final long countdownMillis = 2 * 60 * 1000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_mailbox_bind);
        ButterKnife.bind(this);
        // Registration lets onMainEventBus receive the code 933 event that the next screen posts.
        EventBus.getDefault().register(this);
        sendCodeParams.put("token", BaseApplication.getInstance().dataMap.get("token"));
        checkParams.put("token", BaseApplication.getInstance().dataMap.get("token"));

        try {
            Member member = (Member) BaseApplication.getInstance().dataMap.get("member");
            // The countdown is resumed only when the stored mobile matches the current user and
            // the last successful send was less than two minutes ago. If member is null, the else
            // branch skips storing the mobile but still creates countDownTimer.
            if ((member != null && member.getUser() != null) && member.getUser().getMobile().equals(SpUtils.getString(this,
                    "BindPhome")) && System.currentTimeMillis() - SpUtils.getLong(this,
                    "BindeFirstTime") < countdownMillis) {
                // Time since the last pause is subtracted from the saved remainder. For example,
                // if "BindIndex" is 90000 and "BindTime" was 20000 ms ago, the restored timer runs
                // for 70000 ms.
                long startSurplus = System.currentTimeMillis() - SpUtils.getLong(this, "BindTime");
                countDownTimer = new CodeCountDownTimer(SpUtils.getLong(this, "BindIndex") - startSurplus, 1000);
                countDownTimer.start();
            } else {
                if (member != null && member.getUser() != null) {
                    SpUtils.putString(this, "BindPhome", member.getUser().getMobile());
                }
                // The fresh timer is created but not started; only a successful SendCodeTask
                // starts a countdown on this path.
                countDownTimer = new CodeCountDownTimer(countdownMillis, 1000);
            }
        } catch (Exception e) {

        }

        findViewById(R.id.tv_tab_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_tab_title)).setText(R.string.str_bind_box);
    }

    /**
     * Runs on the main thread, so finish() is called from the UI thread; codes other than 933 are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            case 933:

                finish();

                break;
            default:
                break;
        }
    }


    @Override
    protected void initData() {
        // Shows the mobile and records it under "BindPhome", the key onCreate compares against
        // when deciding whether to resume a countdown.
        try {
            Member member = (Member) BaseApplication.getInstance().dataMap.get("member");
            if (member != null) {
                pHoneNuber.setText(member.getUser().getMobile());
                SpUtils.putString(this, "BindPhome", member.getUser().getMobile());
            }
        } catch (Exception e) {

        }
    }

    /**
     * 页面暂停时，保存离开时间和剩余时间。
     */
    @Override
    public void onPause() {
        super.onPause();
        // The pause time and remaining millis together let the next onCreate compute how much lock
        // time is left.
        SpUtils.putLong(this, "BindTime", System.currentTimeMillis());
        SpUtils.putLong(this, "BindIndex", remainingMillis);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops ticks from updating the button after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        btn_personal_mailbox_getcode.setOnClickListener(this);
        btn_personal_checkmail_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_personal_mailbox_getcode://发送验证码
                // The request is sent with no local check; the button stays clickable until the
                // first tick disables it.
                new SendCodeTask(this).execute(sendCodeUrl, sendCodeParams);
                break;
            case R.id.btn_personal_checkmail_ok://校验验证码
                // An empty trimmed code sends no request and shows no message.
                String yzm = et_personal_mailbox_codenum.getText().toString().trim();
                if (yzm != null && yzm.length() > 0) {
                    checkParams.put("authCode", yzm);
                    new VerifyCodeTask(this).execute(checkCodeUrl, checkParams);
                }

                break;
            case R.id.tv_tab_back:
                finish();
                break;
        }
    }

    /**
     * Posts the entered code and, on success, opens the new-mailbox screen while this one stays
     * open until event 933 arrives.
     */
    protected class VerifyCodeTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public VerifyCodeTask(Context target) {
            super(target);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String url = (String) params[0];
            String response = "";
            try {
                // Any network exception is printed, and the empty response is returned in place of
                // a result.
                response = HttpUtil.postFormData(BindMailBoxActivity.this, url, (Map) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void handleResult(Context context, String s) {
            super.handleResult(context, s);
            JsonResult result = null;
            try {
                result = JSON.parseObject(s, JsonResult.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A response that parses to nothing ends here without any message to the user.
            if (result == null) {
                return;
            }
            if (!"0".equals(result.getStatus())) {
                Toast.makeText(context, result.getMsg(), Toast.LENGTH_LONG).show();
            } else {
                // A status other than "0" shows the server's message instead.
                startActivity(new Intent(BindMailBoxActivity.this, BindNewMailBoxActivity.class));
            }
        }
    }

    /**
     * Requests a code; on success it restarts the two-minute lock and records the send time.
     */
    protected class SendCodeTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public SendCodeTask(Context target) {
            super(target);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String response = "";
            try {
                response = HttpUtil.postFormData(BindMailBoxActivity.this, (String) params[0], (Map) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void handleResult(Context context, String s) {
            super.handleResult(context, s);
            try {
                JsonResult result = JSON.parseObject(s, JsonResult.class);
                if (!"0".equals(result.getStatus())) {
                    Toast.makeText(context, result.getMsg(), Toast.LENGTH_LONG).show();
                } else {
                    // The old timer is cancelled before being replaced so that two timers never
                    // tick the same button.
                    countDownTimer.cancel();
                    countDownTimer = null;
                    countDownTimer = new CodeCountDownTimer(countdownMillis, 1000L);
                    countDownTimer.start();
                    // "BindeFirstTime" is what onCreate checks against countdownMillis, so only a
                    // successful send within the last two minutes makes a reopened screen resume
                    // the lock.
                    SpUtils.putLong(context, "BindeFirstTime", System.currentTimeMillis());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Drives the send button's label and clickability for one countdown period.
     */
    protected class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_personal_mailbox_getcode.setClickable(false);
            // The remaining millis are saved on every tick so that onPause can persist the latest
            // remainder.
            remainingMillis = millisUntilFinished;
            // Whole seconds are shown, e.g. 119500 ms left displays as 119.
            btn_personal_mailbox_getcode.setText("重新发送(" + millisUntilFinished / 1000 + ")s");
        }

        @Override
        public void onFinish() {
            // Restores the button label and makes it clickable again once the period ends.
            btn_personal_mailbox_getcode.setText("获取验证码");
            btn_personal_mailbox_getcode.setClickable(true);
        }
    }
}
