/*
 * Second step of phone binding: it binds the mobile number passed in the intent to the current
 * account. When the number is not yet registered, the user requests an SMS code, which starts a
 * 120-second lock on the get-code button, and then submits the code with a password. The bind
 * request is first sent with status 0. A "200" reply asks the user to confirm, and confirming
 * resends it with status 1. On success the returned user replaces the one in the cached member,
 * which is saved to preferences. The screen then posts event 1314, plus an optional caller-chosen
 * event, and finishes.
 */
package com.valnotia.efun.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.Member;
import com.valnotia.efun.bean.User;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PhoneBindingSecondAty extends BaseAty implements TextWatcher{
    /**
     * A new bind or SMS-code request cancels the pending one of the same kind before replacing it,
     * and onDestroy cancels every field here that is set.
     */
    private PostRequestTask bindRequest, smsCodeRequest, initRequest, extraRequest;
    private String mobile;
    /**
     * Set only after a successful SMS-code request, and stopped in onBindSuccess and onDestroy.
     */
    private ResendTimer resendTimer = null;
    private boolean hasBoundMobile = false;//是否已经绑定过手机
    /**
     * Event code posted on EventBus after a successful bind when it is greater than 0, so the
     * default 0 posts nothing extra.
     */
    private int bindSuccessEvent = 0; //绑定手机之后要执行的event
    @BindView(R.id.et_phone_code)
    EditText mEtPhoneCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.bt_get_code)
    Button mBtGetCode;
    @BindView(R.id.ib_watch_password)
    ImageButton mIbWatchPassword;
    @BindView(R.id.tv_binging_now)
    TextView mTvBingingNow;
    @BindView(R.id.tv_top_tips)
    TextView mTvTopTips;
    @BindView(R.id.tv_phone_code_text)
    TextView mTvPhoneCodeText;
    @BindView(R.id.ll_input_code)
    LinearLayout mLlInputCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mobile = getIntent().getStringExtra("mobile");
        hasBoundMobile = getIntent().getBooleanExtra("isHasBingingMobile", false);
        bindSuccessEvent = getIntent().getIntExtra("whenBingingSuccessEvent", 0);
        // The views changed in the branch below come from this layout, so it must be set before
        // them.
        setContentView(R.layout.aty_phone_binding_second);
        // For a number that is already registered, only the password row is shown and the code
        // label and code input are hidden.
        if (hasBoundMobile) {
            mTvTopTips.setText(R.string.bind_phone_has_registered_tips);
            mEtPassword.setHint(R.string.str_input_password_tips_by_register);
            mTvPhoneCodeText.setVisibility(View.GONE);
            mLlInputCode.setVisibility(View.GONE);
        } else {
            mTvTopTips.setText(R.string.bind_accpunt_tips);
            mEtPassword.setHint(R.string.str_input_password_tips);
            mTvPhoneCodeText.setVisibility(View.VISIBLE);
            mLlInputCode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void init() {
        mEtPassword.addTextChangedListener(this);
        mEtPhoneCode.addTextChangedListener(this);
    }

    @OnClick({R.id.bt_get_code, R.id.ib_watch_password, R.id.tv_binging_now})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bt_get_code:
                requestSmsCode(mobile);
                break;

            case R.id.tv_binging_now:
                // The first attempt always sends status 0, and the retry with 1 happens only from
                // the confirm dialog in bindPhone.
                bindPhone(mobile, mEtPassword.getText().toString().trim(), mEtPhoneCode.getText().toString().trim(), 0);
                break;

            case R.id.ib_watch_password:
                // Compares the current transformation with the shared singleton instances. If
                // neither matches, for example when it is null, the click changes nothing.
                if (HideReturnsTransformationMethod.getInstance().equals(mEtPassword.getTransformationMethod())) {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());// 隐藏密码
                    mIbWatchPassword.setImageResource(R.mipmap.ic_login_guanbi);
                    try {
                        // Puts the cursor after the last character, e.g. at 6 for a six-character
                        // password.
                        mEtPassword.setSelection(mEtPassword.getText().toString().length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (PasswordTransformationMethod.getInstance().equals(mEtPassword.getTransformationMethod())) {
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示密码
                    mIbWatchPassword.setImageResource(R.mipmap.ic_login_kan);
                    try {
                        mEtPassword.setSelection(mEtPassword.getText().toString().length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Refuses an empty code with a toast before anything is sent. Otherwise it shows the loading
     * dialog and posts mobile, the application token, code, password and status as form data.
     * Reply "0" leads to onBindSuccess, "200" leads to a confirm dialog, and any other status
     * shows the server message.
     */
    private void bindPhone(String mobile, String password, String code, int bindMobileStatus) {
        if (TextUtils.isEmpty(code)) {
            CommonUtils.showToast(getApplicationContext(), getString(R.string.str_register_code));
            return;
        }

        if (bindRequest != null) {
            bindRequest.cancel(true);
            bindRequest = null;
        }
        loadingDialog.show();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", mobile);
        map.put("token", BaseApplication.getInstance().token);
        map.put("code", code);
        map.put("password", password);
        map.put("bindMobileStatus", bindMobileStatus);
        bindRequest = RequestHelper.postFormData(this, ApiUrls.UserBindUrls.bindMobileUrl, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                if ("0".equals(result.getStatus())) {
                    // Writes the untyped data out as JSON text and parses it back to map it onto
                    // User.
                    User user = JSON.parseObject(JSON.toJSONString(result.getData()), User.class);
                    onBindSuccess(user);
                } else if ("200".equals(result.getStatus())) {
                    // Confirming resends with status 1, reading the fields' current text and the
                    // activity's mobile field, since the parameter shadows it. Cancelling closes
                    // the screen.
                    CommonUtils.showAlertDialog(PhoneBindingSecondAty.this, "", "" + result.getMsg(), "关联", "取消", new CommonUtils.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            bindPhone(PhoneBindingSecondAty.this.mobile, mEtPassword.getText().toString().trim(), mEtPhoneCode.getText().toString().trim(), 1);
                        }

                        @Override
                        public void onCancel() {
                            finish();
                        }
                    }).show();
                } else {
                    // String concatenation turns a null message into the text "null" instead of
                    // failing.
                    CommonUtils.showToast(getApplicationContext(), "" + result.getMsg());
                }
            }
        });
    }

    /**
     * 获取短信验证码
     */
    private void requestSmsCode(String mobile) {
        // An empty number, null included, shows a format-error toast and sends nothing.
        if (TextUtils.isEmpty(mobile)) {
            CommonUtils.showToast(getApplicationContext(), getString(R.string.str_register_phone_format_error2));
            return;
        }

        if (smsCodeRequest != null) {
            smsCodeRequest.cancel(true);
            smsCodeRequest = null;
        }

        // The raw map holds mobile and timestamp before signing, so the sign covers both. If
        // signing throws, the request is still sent without a sign.
        Map request = new HashMap<String, Object>();
        request.put("mobile", mobile);
        request.put("timestamp", String.valueOf(System.currentTimeMillis()));
        try {
            request.put("sign", CommonUtils.getSignGetRequestData(request));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copies the entries into a Map<String, Object>, the type postFormData takes.
        Map<String, Object> data = new HashMap<String, Object>();
        for (Object key : request.keySet()) {
            data.put(key.toString(), request.get(key));
        }

        smsCodeRequest = RequestHelper.postFormData(this, AppConfig.getServer() + "sms/smsCheckCode", data, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // Any status other than "0" only shows the server message. "0" starts a fresh
                // countdown.
                if (!"0".equals(result.getStatus())) {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                    return;
                } else {
                    resendTimer = null;
                    // 2 * 60 * 1000 = 120000 ms, ticking once per second.
                    resendTimer = new ResendTimer(2 * 60 * 1000, 1000);
                    resendTimer.start();
                }
            }
        }, false);
    }

    /**
     * 计时器
     */
    protected class ResendTimer extends CountDownTimer {

        /**
         * Drives the get-code button label while a resend is locked out.
         */
        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is switched off on every tick, so the button stays locked for the whole
            // countdown.
            mBtGetCode.setClickable(false);
            // Integer division drops the fraction, e.g. 119500 ms left shows "(119s)".
            mBtGetCode.setText("重新发送" + "(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            // Puts the original label back and allows a new request.
            mBtGetCode.setText("获取验证码");
            mBtGetCode.setClickable(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the init, SMS-code, bind and extra requests that are still pending, and the
        // resend countdown, when the screen goes away.
        super.onDestroy();
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
        if (bindRequest != null) {
            bindRequest.cancel(true);
            bindRequest = null;
        }
        if (initRequest != null) {
            initRequest.cancel(true);
            initRequest = null;
        }
        if (smsCodeRequest != null) {
            smsCodeRequest.cancel(true);
            smsCodeRequest = null;
        }
        if (extraRequest != null) {
            extraRequest.cancel(true);
            extraRequest = null;
        }
    }

    /**
     * CountDownTimer.cancel does not run onFinish, so it is called here to restore the button at
     * once. The method then needs a Member stored under "member" in the application data map,
     * because it sets the new user on it directly, stores it back, and saves its JSON under the
     * same key in preferences.
     */
    private void onBindSuccess(User user) {
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer.onFinish();
            resendTimer = null;
        }
        Member mData = (Member) BaseApplication.getInstance().dataMap.get("member");
        mData.setUser(user);
        BaseApplication.getInstance().dataMap.put("member", mData);
        SpUtils.putString(this, "member", JSON.toJSONString(mData));
        // UserTypeSelectAty finishes itself on code 1314, so a successful bind also closes that
        // screen.
        EventBus.getDefault().post(new MessageEvent(1314));
        if (bindSuccessEvent > 0) {
            EventBus.getDefault().post(new MessageEvent(bindSuccessEvent));
        }
        finish();
    }

}
