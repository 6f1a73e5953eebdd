/*
 * Second step of a mobile change: the user types the new number, asks the server to text a bind
 * code to it, then posts that code to bind the number. Both requests send the cached session token
 * through WeakAsyncTask, and a "0" status counts as success. On a successful bind, the cached
 * member's mobile is updated, a MessageEvent with code 933 is posted so AlterPhoneActivity closes,
 * and this screen finishes. A two-minute countdown locks the send button after each accepted send
 * request.
 */
package com.valnotia.efun.activity.personal.phone;

import android.content.Context;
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
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.Member;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.StringUtils;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NextPhoneActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_personal_bindphone_ok)
    Button btn_personal_BindViewphone_ok;
    @BindView(R.id.et_personal_phonenuber)
    EditText et_personal_phonenuber;
    @BindView(R.id.btn_personal_phone_newcode)
    Button btn_personal_phone_newcode;
    @BindView(R.id.et_personal_phone_next_pnumber)
    EditText et_personal_phone_next_pnumber;
    /**
     * bindParams carries only the token and authCode; the new number reaches the server in the
     * send request.
     */
    private String bindUrl = AppConfig.getServer() + "userSafe/bindNewMobile";
    private Map<String, Object> bindParams = new HashMap<>();
    private String sendCodeUrl = AppConfig.getServer() + "sms/sendBindMobileSms";
    private Map<String, Object> sendCodeParams = new HashMap<>();
    private CodeCountDownTimer countDownTimer;
    private long remainingTime=0;
    /**
     * 120000 ms, the same lock length as AlterPhoneActivity, but nothing is stored, so leaving the
     * screen resets it.
     */
    private final long codeTimeout=2*1000*60;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_phone_next);
        sendCodeParams.put("token", BaseApplication.getInstance().dataMap.get("token"));
        // Built once here and started only when a send succeeds.
        countDownTimer = new CodeCountDownTimer(codeTimeout, 1000);
        bindParams.put("token", BaseApplication.getInstance().dataMap.get("token"));
        findViewById(R.id.tv_tab_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_tab_title)).setText(R.string.str_alter_phone);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListeners() {
        btn_personal_phone_newcode.setOnClickListener(this);
        btn_personal_BindViewphone_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_personal_phone_newcode:
                String param = et_personal_phone_next_pnumber.getText().toString().trim();
                // Any non-empty text is sent as the mobile; no format check is made here.
                if (StringUtils.isNotEmpty(param)) {
                    sendCodeParams.put("mobile", param);
                    new SendCodeTask(this).execute(sendCodeUrl, sendCodeParams);
                } else {
                    CommonUtils.showToast(this, getString(R.string.str_nextphome_num));
                }
                break;
            case R.id.btn_personal_bindphone_ok:
                String codeStr = et_personal_phonenuber.getText().toString().trim();
                // An empty code does nothing: no request is sent and no prompt is shown.
                if (codeStr != null && codeStr.length() > 0) {
                    bindParams.put("authCode", codeStr);
                    new BindPhoneTask(this).execute(bindUrl, bindParams);
                }
                break;
            case R.id.tv_tab_back:
                finish();
                break;
        }
    }

    protected class BindPhoneTask extends WeakAsyncTask<Object, Integer, String, Context> {
        public BindPhoneTask(Context target) {
            super(target);
        }

        @Override
        protected String runInBackground(Context target, Object... param) {
            String url = (String) param[0];
            Map<String, Object> params = (Map<String, Object>) param[1];
            String result = "";
            try {
                result = HttpUtil.postFormData(NextPhoneActivity.this, url, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context target, String result) {
            super.handleResult(target, result);
            JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
            // Status "0" means the server bound the number; any other status shows the server
            // message.
            if (!"0".equals(jsonResult.getStatus())) {
                CommonUtils.showToast(target, jsonResult.getMsg());
            } else {
                CommonUtils.showToast(target, getString(R.string.str_next_phone_success));
                Member member= (Member) BaseApplication.getInstance().dataMap.get("member");
                // Takes the number from the input field as it reads when the result arrives and
                // writes it into the shared member, so other screens see the new mobile.
                member.getUser().setMobile(et_personal_phone_next_pnumber.getText().toString().trim());
                BaseApplication.getInstance().dataMap.put("member",member);
                MessageEvent messageEvent=new MessageEvent();
                // 933 is the code AlterPhoneActivity listens for, so both steps close together.
                messageEvent.code= 933;
                EventBus.getDefault().post(messageEvent);
                finish();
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
                result = HttpUtil.postFormData(NextPhoneActivity.this, url, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context target, String result) {
            super.handleResult(target, result);
            JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
            if (!"0".equals(jsonResult.getStatus())) {
                // A failed send shows the server message as a long toast.
                Toast.makeText(target, jsonResult.getMsg(), Toast.LENGTH_LONG).show();
            } else {
                // Starts the single timer built in onCreate, which runs for the full 120000 ms.
                countDownTimer.start();
            }
        }
    }

    /**
     * Locks the send button with a seconds label while ticking and restores it on finish. Unlike
     * AlterPhoneActivity, it does not record the time left.
     */
    protected class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_personal_phone_newcode.setClickable(false);
            // millisUntilFinished / 1000 truncates, so 119500 ms shows 119.
            btn_personal_phone_newcode.setText("重新发送(" + millisUntilFinished / 1000 + ")s");
        }

        @Override
        public void onFinish() {
            btn_personal_phone_newcode.setText("获取验证码");
            btn_personal_phone_newcode.setClickable(true);
        }
    }
}
