/*
 * Second registration screen: the user enters the SMS code, a password and an optional shop
 * number, and submits them with the mobile number received from the launching Intent. A countdown
 * timer locks the resend-code label while it runs. Its remaining milliseconds are mirrored in
 * remainingTime and saved under "StepTime" on pause, so a recreated screen resumes the countdown.
 * Resend and register requests run as background tasks whose results either restart the timer or
 * open the success screen. An EventBus event with code 933 closes this screen.
 */
package com.valnotia.efun.activity.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.SpUtils;
import com.valnotia.efun.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterSecondStepActivity extends BaseActivity {

    /**
     * Mobile number taken from the launching Intent and sent with both the resend request and the
     * register request.
     */
    String mobile;

    /**
     * Milliseconds left on the current countdown. It is updated on each tick, reset to 120000 when
     * a resend succeeds, and written to preferences in onPause.
     */
    private int remainingTime = 0;

    @BindView(R.id.tv_tab_title)
    TextView tvTitle;

    @BindView(R.id.tv_tab_back)
    TextView btBack;

    @BindView(R.id.img_register_change_edittext_type)
    ImageView imgChangeType;

    @BindView(R.id.xet_register_input_phone)
    EditText etCode;

    @BindView(R.id.et_register_pwd)
    EditText etPassword;

    @BindView(R.id.btn_register_commit)
    Button btCommit;

    @BindView(R.id.tv_register_code)
    TextView tvCode;
    @BindView(R.id.et_register_shop)
    EditText etShop;
    /**
     * Shop number passed in by the Intent. When present it fills etShop, and the field is made
     * non-focusable so it cannot be edited.
     */
    private String shopNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_second_step);
        shopNo = getIntent().getStringExtra("shopNo");
        if(!TextUtils.isEmpty(shopNo)){
            etShop.setText(shopNo);
            etShop.setFocusable(false);
            etShop.setFocusableInTouchMode(false);
        }
        EventBus.getDefault().register(this);
        mobile = getIntent().getStringExtra("mobile");
        // A saved StepTime above zero resumes that many milliseconds. Otherwise a full 2 * 60000 =
        // 120000 ms countdown starts, so the resend label is locked as soon as the screen opens.
        if(SpUtils.getInt(RegisterSecondStepActivity.this,"StepTime")>0){
            countDownTimer = new SmsCountDownTimer(SpUtils.getInt(RegisterSecondStepActivity.this,"StepTime"),1000);
            countDownTimer.start();
        }else {
            countDownTimer = new SmsCountDownTimer(2*60000,1000);
            countDownTimer.start();
        }

    }


    /**
     * Runs on the main thread. Code 933 is posted by RegisterSuccessActivity so that this screen
     * closes once registration is confirmed; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        int msgID = 0;

        msgID = event.code;

        switch (msgID) {
            case 933:
                finish();
                break;
            default:
                break;

        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Saves the remaining countdown so onCreate can resume it. For example, leaving with 95400
        // ms left makes the next onCreate start a 95400 ms timer.
        SpUtils.putInt(RegisterSecondStepActivity.this, "StepTime", remainingTime);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from updating views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(getResources().getString(R.string.str_register));
    }

    @Override
    protected void initListeners() {
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgChangeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between hidden and visible text and swaps the icon to match. If the
                // field has any other transformation method, the click does nothing.
                if (HideReturnsTransformationMethod.getInstance().equals(etPassword.getTransformationMethod())) {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgChangeType.setImageResource(R.mipmap.ic_login_guanbi);
                } else if (PasswordTransformationMethod.getInstance().equals(etPassword.getTransformationMethod())) {
                    etPassword
                            .setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgChangeType.setImageResource(R.mipmap.ic_login_kan);
                }
            }
        });
        btCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is checked before the password, so only the first missing field is
                // reported. The shop number is optional.
                if (StringUtils.isEmpty(etCode.getText().toString())) {
                    CommonUtils.showToast(RegisterSecondStepActivity.this, getString(R.string.str_register_code));
                } else if (StringUtils.isEmpty(etPassword.getText().toString())) {
                    CommonUtils.showToast(RegisterSecondStepActivity.this, getString(R.string.str_register_pwdn));
                } else {
                    registerUser(
                            etCode.getText().toString(),
                            etPassword.getText().toString(),
                            etShop.getText().toString());
                }
            }
        });
        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", mobile);
                params.put("timestamp", String.valueOf(System.currentTimeMillis()));
                // The signature covers only mobile and timestamp, because it is computed before
                // sign is added. If signing throws, the request is still sent without a sign.
                try {
                    String sign = CommonUtils.getSignGetRequestData(params);
                    params.put("sign", sign);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String url = AppConfig.getServer() + "sms/sendRegisterSms";
                new SendSmsTask(RegisterSecondStepActivity.this).execute(url, params);
            }
        });
    }

    /**
     * Builds and signs the registration form. recommendCode is the shop number and is left out
     * when empty. The signature covers every field put before it.
     */
    private void registerUser(String vCode, String pwd, String recommendCode) {
        Map<String, Object> params = new HashMap<>();
        if (!StringUtils.isEmpty(recommendCode))
            params.put("shopNo", recommendCode);
        params.put("code", vCode);
        params.put("password", pwd);
        params.put("mobile", mobile);
        params.put("dataFrom", "ANDROID");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        try {
            String sign = CommonUtils.getSignPostRequestData(params);
            params.put("sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = AppConfig.getServer() + "reg/register";
        // The dialog stays up until RegisterTask.handleResult dismisses it.
        progressDialog.show();
        new RegisterTask(this).execute(url, params);
    }

    /**
     * Countdown that keeps tvCode unclickable while it runs and makes it clickable again when it
     * ends.
     */
    protected class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvCode.setClickable(false);
            // Keeps remainingTime current so that onPause can save it.
            remainingTime = (int) millisUntilFinished;
            // Integer division shows whole seconds, so 95400 ms remaining displays as 95s.
            tvCode.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            tvCode.setText("获取验证码");
            tvCode.setClickable(true);
        }
    }

    private SmsCountDownTimer countDownTimer;


    public class SendSmsTask extends WeakAsyncTask<Object, Integer, String, Context> {
        public SendSmsTask(Context activity) {
            super(activity);
        }

        @Override
        protected String runInBackground(Context activity, Object... objects) {
            String result = "";
            try {
                // Any exception leaves result empty, which handleResult treats as no response.
                result = HttpUtil.postFormData(RegisterSecondStepActivity.this, objects[0].toString(), (Map<String, String>) objects[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context register, String result) {
            super.handleResult(register, result);
            JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
            // an empty response (request failed) parses to null
            if (jsonResult == null) {
                return;
            }
            // Status "0" means the SMS was sent. The running timer is cancelled before a new full
            // 120000 ms timer starts, so two timers never update the label at once. Any other
            // status shows the server's message.
            if ("0".equals(jsonResult.getStatus())) {
                remainingTime = 2 * 60000;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = null;
                countDownTimer = new SmsCountDownTimer(remainingTime, 1000);
                countDownTimer.start();
            } else CommonUtils.showToast(RegisterSecondStepActivity.this, jsonResult.getMsg());
        }
    }

    /**
     * Sends the registration form. On status "0" it shows the server's message and opens
     * RegisterSuccessActivity; this screen stays open until that screen posts event 933.
     */
    public class RegisterTask extends WeakAsyncTask<Object, Integer, String, Context> {
        public RegisterTask(Context activity) {
            super(activity);
        }

        @Override
        protected String runInBackground(Context activity, Object... objects) {
            String result = "";
            try {
                result = HttpUtil.postFormData(RegisterSecondStepActivity.this, objects[0].toString(), (Map<String, String>) objects[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context register, String result) {
            super.handleResult(register, result);
            try {
                // Dismissed before parsing, so the dialog closes whatever the response is.
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                // An empty response parses to null. The exception from reading it is caught below
                // and only printed, so the user then sees no message.
                JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(jsonResult.getStatus())) {
                    CommonUtils.showToast(getApplicationContext(), jsonResult.getMsg());
                    Intent intent = new Intent(RegisterSecondStepActivity.this, RegisterSuccessActivity.class);
                    startActivity(intent);
                } else CommonUtils.showToast(register, jsonResult.getMsg());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
