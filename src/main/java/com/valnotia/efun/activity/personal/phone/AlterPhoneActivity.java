/*
 * Lets the signed-in user prove control of their current mobile number before changing it. A send
 * request asks the server for an unbind SMS code, a check request posts the typed code, and a "0"
 * status opens NextPhoneActivity. Both requests carry the cached session token and run through
 * WeakAsyncTask; on any other status, handleResult shows the server message. A two-minute resend
 * lock on the code button is stored in SpUtils under firstTime, endTime, index and AlterPhone, so
 * reopening the screen for the same number resumes the remaining countdown. The screen closes when
 * an event with code 933 arrives.
 */
package com.valnotia.efun.activity.personal.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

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
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改手机号
 */
public class AlterPhoneActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_personal_verify)
    EditText et_personal_verify;
    @BindView(R.id.btn_personal_alterphone_ok)
    TextView btn_personal_alterphone_ok;
    @BindView(R.id.tv_personal_phonenuber)
    TextView tv_personal_phonenuber;
    @BindView(R.id.btn_personal_phone_getcode)
    Button btn_personal_phone_getcode;

    /**
     * Form parameters live in fields and are reused: the token is set once in onCreate and
     * authCode is overwritten on each confirm click.
     */
    private String checkCodeUrl = AppConfig.getServer() + "userSafe/checkUnBindMobileCode";
    private Map<String, Object> checkCodeParams = new HashMap<>();

    String sendCodeUrl = AppConfig.getServer() + "sms/sendUnBindMobileSms";
    private Map<String, Object> sendCodeParams = new HashMap<>();
    /**
     * Exists from onCreate on but only runs after a successful send or when a stored countdown is
     * resumed; SendCodeTask replaces it.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * Milliseconds left on the running countdown, updated on every tick and saved by onPause under
     * index.
     */
    private long remainingTime = 0;
    /**
     * Resend lock length: 2*1000*60 = 120000 ms, two minutes.
     */
    private final long codeTimeout=2*1000*60;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_phone_alter);
        // Registers for the 933 event that NextPhoneActivity posts after a successful bind.
        EventBus.getDefault().register(this);
        sendCodeParams.put("token", BaseApplication.getInstance().dataMap.get("token"));
        checkCodeParams.put("token", BaseApplication.getInstance().dataMap.get("token"));
        // The cached mobile is compared with the one stored under AlterPhone the last time this
        // screen ran.
        Member member= (Member) BaseApplication.getInstance().dataMap.get("member");
        if (member.getUser().getMobile().equals(SpUtils.getString(this,"AlterPhone"))){
            // Time since the last successful send, measured from firstTime, which SendCodeTask
            // writes.
            long leaveTime=System.currentTimeMillis()-SpUtils.getLong(this,"firstTime");
            if (leaveTime<codeTimeout){
                // Resumes from where onPause left off: with index 90000 ms saved and the screen
                // reopened 30000 ms after endTime, the timer gets 60000 ms and shows 60 s.
                long backTime=System.currentTimeMillis()-SpUtils.getLong(this,"endTime");
                countDownTimer = new CodeCountDownTimer(SpUtils.getLong(this,"index")-backTime, 1000);
                countDownTimer.start();
            }else {
                SpUtils.putString(this,"AlterPhone",member.getUser().getMobile());
                countDownTimer = new CodeCountDownTimer(codeTimeout, 1000);
            }
        }else {
            SpUtils.putString(this,"AlterPhone",member.getUser().getMobile());
            countDownTimer = new CodeCountDownTimer(codeTimeout, 1000);
        }

        findViewById(R.id.tv_tab_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_tab_title)).setText(R.string.str_alter_phone);
    }
    /**
     * Runs on the main thread, so finish() happens on the UI thread whatever thread posted the
     * event.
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
        try {
            Member member = (Member) BaseApplication.getInstance().dataMap.get("member");
            if (member!=null){
                // Any exception here is swallowed, for example a member without a user, and the
                // number view is then left unset.
                tv_personal_phonenuber.setText(member.getUser().getMobile());
                SpUtils.putString(this,"AlterPhone",member.getUser().getMobile());
            }
        } catch (Exception e) {
        }

    }

    @Override
    protected void setListeners() {
        btn_personal_phone_getcode.setOnClickListener(this);
        btn_personal_alterphone_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_personal_phone_getcode:
                //获取验证码
                new SendCodeTask(this).execute(sendCodeUrl, sendCodeParams);
                break;
            case R.id.btn_personal_alterphone_ok:
                String code = et_personal_verify.getText().toString().trim();
                // trim() never returns null, so only the length test matters; an empty code shows
                // a prompt and sends no request.
                if (code != null && code.length() > 0) {
                    checkCodeParams.put("authCode", code);
                    new VerifyCodeTask(this).execute(checkCodeUrl, checkCodeParams);
                } else {
                    CommonUtils.showToast(this, getString(R.string.str_alter_code));
                }
                break;

            case R.id.tv_tab_back:
                finish();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the time the screen was left and how much lock remained, the two values onCreate
        // uses to resume the countdown.
        SpUtils.putLong(this,"endTime",System.currentTimeMillis());
        SpUtils.putLong(this,"index",remainingTime);
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so onTick no longer touches the button after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    protected class VerifyCodeTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public VerifyCodeTask(Context target) {
            super(target);
        }

        @Override
        protected String runInBackground(Context target, Object... param) {
            String url = (String) param[0];
            Map<String, Object> params = (Map<String, Object>) param[1];
            String result = "";
            try {
                result = HttpUtil.postFormData(AlterPhoneActivity.this, url, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context target, String result) {
            super.handleResult(target, result);
            // fastjson maps the body onto JsonResult; a null result ends here with no message.
            JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
            if (jsonResult == null) {
                return;
            }
            // Status "0" means the code was accepted. NextPhoneActivity opens on top while this
            // screen stays open until the 933 event.
            if (!"0".equals(jsonResult.getStatus())) {
                CommonUtils.showToast(target, jsonResult.getMsg());
            } else {
                startActivity(new Intent(AlterPhoneActivity.this,NextPhoneActivity.class));
            }
        }
    }

    protected class SendCodeTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public SendCodeTask(Context target) {
            super(target);
        }

        @Override
        protected String runInBackground(Context target, Object... param) {
            String url = (String) param[0];
            Map<String, Object> params = (Map<String, Object>) param[1];
            String result = "";
            try {
                result = HttpUtil.postFormData(AlterPhoneActivity.this, url, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context target, String result) {
            super.handleResult(target, result);
            JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
            if (jsonResult == null) {
                return;
            }
            if (!"0".equals(jsonResult.getStatus())) {
                CommonUtils.showToast(target, jsonResult.getMsg());
            } else {
                // Records the send time so a later onCreate can tell whether the two-minute lock
                // is still running.
                SpUtils.putLong(target,"firstTime",System.currentTimeMillis());
                // Cancels the old timer before replacing it, so two timers never tick the same
                // button.
                countDownTimer.cancel();
                countDownTimer=null;
                countDownTimer = new CodeCountDownTimer(codeTimeout, 1000);
                countDownTimer.start();
            }
        }
    }

    /**
     * Drives the resend button: it is unclickable with a seconds label while ticking and is
     * restored on finish.
     */
    protected class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_personal_phone_getcode.setClickable(false);
            remainingTime=millisUntilFinished;
            // Integer division truncates, so 59999 ms left shows 59.
            btn_personal_phone_getcode.setText("重新发送(" + millisUntilFinished / 1000 + ")s");
        }

        @Override
        public void onFinish() {
            btn_personal_phone_getcode.setText("获取验证码");
            btn_personal_phone_getcode.setClickable(true);
        }
    }
}
