/*
 * Runs a login screen that offers three ways in: account and password, phone number and SMS code,
 * or WeChat authorization. The two tabs set loginMode to 0 (SMS) or 1 (account) and swap which
 * input layout is visible. Both the login button and loginWithAccount read loginMode, to pick the
 * input fields and then the endpoint and parameter names. Each request gets the device id,
 * emulator flag, source and timestamp, is signed over those parameters, and runs on LoginTask,
 * SendCodeTask or a RequestHelper form post. A WeChat auth code arrives as an EventBus event, and
 * a successful login from any path ends in onLoginSuccess, which saves the member and closes the
 * screen.
 */
package com.valnotia.efun.activity.login;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.login.resetpasswd.ResetPwdActivity;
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
import com.valnotia.efun.utils.DeviceUtils;
import com.valnotia.efun.utils.DigestUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.StringUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherLoginAty extends BaseActivity {
    @BindView(R.id.tv_phone_login)
    TextView tvPhoneLogin;
    @BindView(R.id.tv_number_login)
    TextView tvNumberLogin;
    @BindView(R.id.layout_phone)
    LinearLayout layoutPhone;
    @BindView(R.id.layout_number)
    LinearLayout layoutNumber;
    @BindView(R.id.et_login_phone)
    EditText etPhone;
    @BindView(R.id.et_login_pwd)
    EditText etPassword;
    @BindView(R.id.et_phone)
    EditText etQuickPhone;
    @BindView(R.id.tv_get_num)
    TextView tvCode;
    @BindView(R.id.et_quck_code)
    EditText etCode;
    @BindView(R.id.img_login_change_edittext_type)
    ImageView imgChangeType;

    /**
     * Null until initWxApi runs; wxLogin dereferences it, so that initialization has to happen
     * before the WeChat button is used.
     */
    private IWXAPI wxApi;
    /**
     * Taken from the launching intent and used only to forward to UserTypeSelectAty when the
     * WeChat account is not yet bound.
     */
    private String shopNo;
    /**
     * Set to true only by LoginTask, after an account or SMS login returns status "0".
     */
    private boolean loginSuccess;// 是否登陆成功
    /**
     * Holds the reward dialog from onLoginSuccess so onDestroy can dismiss it if the screen goes
     * away while the dialog is open.
     */
    private Dialog alertDialog;
    /**
     * Passed unchanged to LoginSessionHelper.saveUserInfo; it is 0 when the intent has no such
     * extra.
     */
    private int loginSuccessEvent = 0;
    /**
     * At most one countdown drives tvCode: each successful code request cancels the previous timer
     * before starting a new one.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * 1 selects account login; 0 and any other value fall into the default branches, which use
     * SMS-code login.
     */
    private int loginMode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopNo = getIntent().getStringExtra("shopNo");
        loginSuccessEvent = getIntent().getIntExtra("loginSuccessEvent", 0);
        // Sets shared application and session flags; onDestroy resets isReady but leaves loggedIn
        // as set.
        BaseApplication.getInstance().isReady = true;
        AppSession.getInstance().loggedIn = true;//无论登录和未登录在这里都需要设置
        setContentView(R.layout.activity_login);
        // Registration lets onMainEventBus receive the WeChat result; onDestroy unregisters it.
        EventBus.getDefault().register(this);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        // Only code 1219 is handled. Its data is cast to String and used as the WeChat
        // authorization code, and other codes are ignored. Because the subscriber runs on the main
        // thread, the call can show the loading dialog.
        switch (event.code) {
            case 1219:
                loginWithWxCode((String) event.data);
                break;
        }
    }


    @Override
    protected void initWxApi() {
        // The same app id is passed to both createWXAPI and registerApp.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    protected void onInitData() {

    }

    @OnClick({R.id.btn_login_go, R.id.img_wechat_login, R.id.tv_phone_login, R.id.tv_number_login, R.id.tv_get_num, R.id.img_login_change_edittext_type, R.id.tv_login_forget_password})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_forget_password://忘记密码
                startActivity(new Intent(this, ResetPwdActivity.class));
                break;
            case R.id.img_wechat_login:
                wxLogin();
                break;
            case R.id.tv_phone_login:
                tvPhoneLogin.setTextColor(getResources().getColor(R.color.colorRoutine));
                tvNumberLogin.setTextColor(getResources().getColor(R.color.colorAuxiliary));
                layoutPhone.setVisibility(View.VISIBLE);
                layoutNumber.setVisibility(View.GONE);
                loginMode = 0;
                break;
            case R.id.tv_number_login:
                tvPhoneLogin.setTextColor(getResources().getColor(R.color.colorAuxiliary));
                tvNumberLogin.setTextColor(getResources().getColor(R.color.colorRoutine));
                layoutPhone.setVisibility(View.GONE);
                layoutNumber.setVisibility(View.VISIBLE);
                loginMode = 1;
                break;
            case R.id.tv_get_num:
                // The code request uses the quick-login phone field, not the account field.
                String phone = etQuickPhone.getText().toString().trim();
                // An empty number shows a toast and sends no request.
                if (StringUtils.isEmpty(phone)) {
                    CommonUtils.showToast(getApplicationContext(), getString(R.string.str_login_phone_msg));
                    break;
                }
                Map<String, String> getSms = new HashMap<>();
                getSms.put("mobile", phone);
                getSms.put("timestamp", String.valueOf(System.currentTimeMillis()));
                // If signing throws, the stack trace is printed and the request is still sent,
                // with no "sign" entry.
                try {
                    String sign = CommonUtils.getSignGetRequestData(getSms);
                    getSms.put("sign", sign);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String url = AppConfig.getServer() + "login/smsloginQulick";
                // SendCodeTask receives the url at index 0 and the parameter map at index 1, and
                // starts the resend countdown only when the reply has status "0".
                new SendCodeTask(this).execute(url, getSms);

                break;
            case R.id.img_login_change_edittext_type://修改密码是否可见
                // The toggle flips between plain and masked text. If the field uses neither
                // transformation, the click changes nothing.
                if (HideReturnsTransformationMethod.getInstance().equals(etPassword.getTransformationMethod())) {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgChangeType.setImageResource(R.mipmap.ic_login_guanbi);
                } else if (PasswordTransformationMethod.getInstance().equals(etPassword.getTransformationMethod())) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgChangeType.setImageResource(R.mipmap.ic_login_kan);
                }
                break;
            case R.id.btn_login_go://登录
                // Branches on the same loginMode value that loginWithAccount reads, so the fields
                // read here match the parameter names used there.
                switch (loginMode) {
                    case 1:
                        String salesman = etPhone.getText().toString().trim();
                        String pwdNumber = etPassword.getText().toString().trim();
                        if (StringUtils.isEmpty(salesman) || StringUtils.isEmpty(pwdNumber)) {
                            CommonUtils.showToast(getApplicationContext(), "账号和密码不能为空");
                            return;
                        }
                        // The password is sent as a digest of its bytes, which getBytes encodes
                        // with the platform default charset, never as the raw text.
                        loginWithAccount(salesman, DigestUtils.getMessageDigest(pwdNumber.getBytes()));
                        break;
                    default:
                        String BasePhone = etQuickPhone.getText().toString().trim();
                        String code = etCode.getText().toString().trim();
                        if (StringUtils.isEmpty(BasePhone) || StringUtils.isEmpty(code)) {
                            CommonUtils.showToast(getApplicationContext(), "手机号和验证码不能为空");
                            return;
                        }
                        // The SMS code goes in the password argument, and loginWithAccount sends
                        // it as "checkCode".
                        loginWithAccount(BasePhone, code);
                        break;
                }
                break;

        }
    }

    //微信登录
    public void wxLogin() {
        if (!wxApi.isWXAppInstalled()) {
            CommonUtils.showToast(getApplicationContext(), "您还未安装微信客户端");
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            wxApi.sendReq(req);
        }
    }

    /**
     * 账号密码或手机验证码登录
     */
    private void loginWithAccount(String userName, String password) {
        // LoginTask.handleResult dismisses this dialog whatever the outcome.
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        String method = "";
        switch (loginMode) {
            case 1:
                params.put("userName", userName);
                params.put("password", password);
                method = "login";
                break;
            default:
                params.put("mobile", userName);
                params.put("checkCode", password);
                method = "loginQulick";
                break;

        }

        // These shared fields go into every login request, and the same fields are repeated in
        // loginWithWxCode.
        params.put("machineId", DeviceUtils.getDeviceId(getApplicationContext()));
        params.put("machineFlag", DeviceUtils.isEmulator(getApplicationContext()));
        params.put("dataFrom", "ANDROID");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // The signature is computed over the map before "sign" is added, so it covers every
        // parameter except itself.
        try {
            String sign = CommonUtils.getSignPostRequestData(params);
            params.put("sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For example, mode 1 posts to getServer() + "login/login" and mode 0 posts to getServer()
        // + "login/loginQulick".
        String url = AppConfig.getServer() + "login/" + method;
        new LoginTask(this).execute(url, params);

    }

    /**
     * 登录成功
     */
    private void onLoginSuccess(Member member) {
        //保存用户信息
        LoginSessionHelper.saveUserInfo(getApplicationContext(), member, loginSuccessEvent);
        // The result is set before any finish call, so the caller receives RESULT_OK whichever
        // branch closes the screen.
        setResult(RESULT_OK);
        if (member.getReturnIntegral() > 0) {
            // For example, a return rate of 5 and a return integral of 100 fill the tip string
            // with "5%" and "100". Confirming, cancelling or dismissing the dialog each call
            // finish.
            alertDialog = CommonUtils.showAlertDialogOneBtEatNoCancel(this, String.format(getString(R.string.str_login_new_tip), member.getReturnRate() + "%", "" + member.getReturnIntegral()), getString(R.string.got_it), new CommonUtils.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    finish();
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            alertDialog.show();
        } else {
            finish();
        }
        // Runs whatever the dialog branch did. With a url, the web page opens at once; the screen
        // finishes here only when no reward dialog was shown, else when the dialog closes. The url
        // is relative to the server, e.g. getServer() + "a/b".
        if (!TextUtils.isEmpty(member.getUrl())) {
            //有跳转地址时打开对应网页
            Intent mIntent = new Intent(this, WebViewHomeAty.class);
            mIntent.putExtra("url", AppConfig.getServer() + member.getUrl());
            startActivity(mIntent);
            if (member.getReturnIntegral() <= 0) {
                finish();
            }
        }
    }

    /**
     * 微信登录
     *
     * @param code 微信授权码
     */
    private void loginWithWxCode(String code) {
        // 登陆接口
        loadingDialog.show();
        // The WeChat request carries the auth code plus the same device, source and timestamp
        // fields as account login, and is signed the same way.
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);// 微信授权码

        params.put("machineId", DeviceUtils.getDeviceId(getApplicationContext()));
        params.put("dataFrom", "ANDROID");
        params.put("machineFlag", DeviceUtils.isEmulator(getApplicationContext()));
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));


        try {
            String sign = CommonUtils.getSignPostRequestData(params);
            params.put("sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestHelper.postFormData(this, AppConfig.getServer() + "userWx/wxAuthorized", params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                // The dialog is dismissed before branching, so it is closed even for statuses that
                // match no branch.
                loadingDialog.dismiss();
                // The data object is turned back into a JSON string and then parsed into Member.
                // Unlike LoginTask, this path shows no success toast and posts no 1208 event.
                if (jsonResult.getStatus().equals("0")) {// 登录成功（已绑定微信和登录）
                    String data = JSON.toJSONString(jsonResult.getData());
                    Member member = JSON.parseObject(data, Member.class);
                    onLoginSuccess(member);

                } else if (jsonResult.getStatus().equals("201")) {// 未绑定微信
                    // WeChat profile data is stored in AppSession.wxUserInfo. UserTypeSelectAty is
                    // then started with shopNo, and this screen finishes without setting a result.
                    String data = JSON.toJSONString(jsonResult.getData());
                    WxUserInfo wxUserInfo = JSON.parseObject(data, WxUserInfo.class);
                    AppSession.getInstance().wxUserInfo = wxUserInfo;

                    Intent intent = new Intent(OtherLoginAty.this, UserTypeSelectAty.class);
                    intent.putExtra("shopNo", shopNo);
                    startActivity(intent);
                    finish();
                } else if (jsonResult.getStatus().equals("202")) {// 微信登录失败
                    // Status "202" shows the server message. Statuses other than "0", "201" and
                    // "202" produce no feedback.
                    CommonUtils.showToast(getApplicationContext(), "" + jsonResult.getMsg());
                }

            }
        });
    }


    /**
     * An inner class, so it uses the activity's loadingDialog and onLoginSuccess directly.
     * params[0] is the url and params[1] is the form map.
     */
    public class LoginTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public LoginTask(Context activity) {
            super(activity);
        }

        @Override
        protected String runInBackground(Context activity, Object... params) {
            String json = "";
            // Any exception during the post leaves json as an empty string for handleResult to
            // parse.
            try {
                json = HttpUtil.postFormData(activity, params[0].toString(), (Map) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return json;
        }

        @Override
        protected void handleResult(Context activity, String json) {
            super.handleResult(activity, json);
            try {
                // Dismisses the loading dialog only if it is still showing, before the reply is
                // examined.
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();

                JsonResult jsonResult = JSON.parseObject(json, JsonResult.class);
                // A reply that does not parse to an object is reported as a generic login failure.
                if (jsonResult == null) {
                    CommonUtils.showToast(OtherLoginAty.this, "登录失败");
                    return;
                }

                // Any status other than "0" shows the server's message and stops there.
                if (!"0".equals(jsonResult.getStatus())) { // 登录失败
                    CommonUtils.showToast(OtherLoginAty.this, jsonResult.getMsg());
                    return;
                }

                loginSuccess = true;

                CommonUtils.showToast(OtherLoginAty.this, getString(R.string.str_login_success));
                //发送登录成功事件
                MessageEvent event = new MessageEvent();
                // The 1208 event is posted before onLoginSuccess runs, so subscribers hear about
                // the login before this screen saves the member and finishes.
                event.code = 1208;
                EventBus.getDefault().post(event);

                String data = JSON.toJSONString(jsonResult.getData());
                Member member = JSON.parseObject(data, Member.class);
                onLoginSuccess(member);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same request shape as LoginTask, but it posts with OtherLoginAty.this instead of the context
     * handed to runInBackground.
     */
    public class SendCodeTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public SendCodeTask(Context activity) {
            super(activity);
        }

        @Override
        protected String runInBackground(Context activity, Object... params) {
            String json = "";
            try {
                json = HttpUtil.postFormData(OtherLoginAty.this, params[0].toString(), (Map) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return json;
        }

        @Override
        protected void handleResult(Context activity, String json) {
            super.handleResult(activity, json);
            // Unlike LoginTask, there is no try block here, so a parse exception is not caught in
            // this method.
            JsonResult jsonResult = JSON.parseObject(json, JsonResult.class);
            if (jsonResult == null) {
                CommonUtils.showToast(OtherLoginAty.this, "获取验证码失败");
                return;
            }

            if (!"0".equals(jsonResult.getStatus())) { // 获取验证码失败
                CommonUtils.showToast(OtherLoginAty.this, jsonResult.getMsg());
            } else {
                // The old timer is cancelled so that two countdowns never write to tvCode at the
                // same time.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = null;
                // 2 * 60000 gives a 120000 ms countdown that ticks every 1000 ms.
                countDownTimer = new CodeCountDownTimer(tvCode, 2 * 60000, 1000);
                countDownTimer.start();
            }

        }
    }

    protected class CodeCountDownTimer extends CountDownTimer {
        TextView textView;

        public CodeCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            textView.setClickable(false);
            // Integer division truncates the remaining time; for example, 119500 ms left shows
            // "重新发送(119s)". Making the view unclickable blocks repeat requests during the
            // countdown.
            textView.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            textView.setText("获取验证码");
            // When the countdown ends, the label is restored and the view becomes clickable again,
            // so a new code can be requested.
            textView.setClickable(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, clears the ready flag, closes the reward dialog and stops the
        // countdown, so none of them keep working after the activity is destroyed.
        EventBus.getDefault().unregister(this);
        BaseApplication.getInstance().isReady = false;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void close(View view) {
        this.finish();
    }
}
