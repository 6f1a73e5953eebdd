/*
 * Binds a phone number through a two-step SMS flow. The get-code view posts the number and session
 * token to the code-apply endpoint and, on status "0", starts a 120-second countdown on that same
 * view. The add view posts number, code and token to the verify endpoint and, on status "0", opens
 * WebViewHomeAty at the open URL with the number appended as regPhone, then closes this screen.
 * Each request shows the shared loading dialog and dismisses it in its callback before toasting
 * the server message.
 */
package com.valnotia.efun.consignment.cash;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnotia.efun.R;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class LianPhoneAty extends BaseAty {

    private ActivateInfo activateInfo;
    private CodeCountDownTimer countDownTimer;

    @BindView(R.id.tv_get_num)
    TextView tv_get_num;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_quck_code)
    EditText et_quck_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_lian_phone);
        // The launching intent must carry extras with a "MODE_INFO" entry; without extras
        // getExtras() returns null and this line throws.
        activateInfo = (ActivateInfo)getIntent().getExtras().get("MODE_INFO");
    }

    @Override
    public void init() {

    }

    /**
     * One handler for the three views wired in the binding class; inputs are trimmed first, so
     * text made only of spaces counts as empty.
     */
    @OnClick({R.id.tv_add,R.id.tv_get_num,R.id.img_clear})
    public void onClickView(View v){
        switch (v.getId()){
            case R.id.tv_add:
                verifyAndLogin(et_phone.getText().toString().trim(),et_quck_code.getText().toString().trim());
                break;
            case R.id.tv_get_num:
                sendVerifyCode(et_phone.getText().toString().trim());
                break;
            case R.id.img_clear:
                et_phone.setText("");
                break;
        }
    }

    private void sendVerifyCode(String moblie) {
        if (TextUtils.isEmpty(moblie)){
            CommonUtils.showToast(this,"请输入手机号");
            return;
        }
        Map<String,Object> map = new HashMap<>();
        map.put("moblie",moblie);
        map.put("token", BaseApplication.getInstance().token);
        loadingDialog.show();
        RequestHelper.postFormData(this, ApiUrls.ConsignUrls.verifyCodeApplyUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                // The countdown starts only on status "0", while the server message is toasted
                // whether or not the call succeeded.
                if (result.getStatus().equals("0")){
                    startCountDown();
                    CommonUtils.showToast(LianPhoneAty.this,"验证码已经发送，请注意查收");
                }
                CommonUtils.showToast(LianPhoneAty.this,result.getMsg());
            }
        });
    }

    private void verifyAndLogin(String moblie,String verifyCode) {
        if (TextUtils.isEmpty(moblie)){
            CommonUtils.showToast(this,"请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)){
            CommonUtils.showToast(this,"请输入验证码");
            return;
        }
        Map<String,Object> map = new HashMap<>();
        map.put("moblie",moblie);
        map.put("verifyCode",verifyCode);
        map.put("token", BaseApplication.getInstance().token);
        loadingDialog.show();
        RequestHelper.postFormData(this, ApiUrls.ConsignUrls.verifyCodeVerifyUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                if (result.getStatus().equals("0")){
                    // The phone is read again from et_phone rather than from the moblie argument,
                    // so the URL carries whatever the field holds when the response arrives.
                    Intent intent = new Intent(LianPhoneAty.this, WebViewHomeAty.class);
                    intent.putExtra("url", ApiUrls.ConsignUrls.lianlianOpenUrl +
                            "?regPhone=" + et_phone.getText().toString().trim());
                    intent.putExtra("isShowRefresh", false);
                    startActivity(intent);
                    // finish() removes this screen, so going back from the web view does not
                    // return to the binding form.
                    finish();
                }
                CommonUtils.showToast(LianPhoneAty.this,result.getMsg());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks from writing to tv_get_num after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    // 开启倒计时
    private void startCountDown() {
        countDownTimer = null;
        // 120 × 1000 ms in total with 1000 ms ticks gives about 120 updates of the button label.
        countDownTimer = new CodeCountDownTimer(tv_get_num, 1000 * 120, 1000);
        countDownTimer.start();
    }

    // 验证码倒计时
    protected class CodeCountDownTimer extends CountDownTimer {
        TextView textView;

        public CodeCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            textView.setClickable(false);
            // Whole seconds by integer division: 119400 ms left shows 119s.
            textView.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            textView.setText("获取验证码");
            textView.setClickable(true);
        }
    }
}
