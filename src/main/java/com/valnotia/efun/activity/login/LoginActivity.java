/*
 * Starts a WeChat login, or switches to account/password login. wxLogin sends a SendAuth request,
 * the code comes back as EventBus event 1219, and loginWithWxCode posts it signed to
 * userWx/wxAuthorized. Status "0" completes login, and "201" stores the WeChat profile and
 * forwards to UserTypeSelectAty with shopNo. The application isReady flag is set in onCreate and
 * cleared in onDestroy, and wxLogin relies on wxApi having been created by registerWxApi.
 */
package com.valnotia.efun.activity.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.application.AppSession;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.Member;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.DeviceUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    private IWXAPI wxApi;
    private Dialog alertDialog; // 积分弹框

    /**
     * Read from the intent with a default of 0 and passed to LoginSessionHelper on success.
     */
    private int loginSuccessEvent = 0; // 登录成功发出的通知标识0：没有
    /**
     * Null when the intent has no "shopNo" extra; it is forwarded unchanged to UserTypeSelectAty.
     */
    private String shopNo; // 跳到选择注册方式页面时传递的店铺编号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 防止重复登录
        if (BaseApplication.getInstance().isReady) {
            BaseApplication.getInstance().isReady = false;
            finishRight();
        }

        shopNo = getIntent().getStringExtra("shopNo");
        loginSuccessEvent = getIntent().getIntExtra("loginSuccessEvent", 0);

        // The flag is cleared again in onDestroy.
        BaseApplication.getInstance().isReady = true;
        AppSession.getInstance().loggedIn = true;
        setContentView(R.layout.aty_wx_login);
        // Registration lets the WeChat result events reach onMainEventBus on the main thread.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent messageEvent) {
        // Code 1208 closes the screen. Code 1219 must carry the WeChat code as a String, since
        // data is cast without a check.
        switch (messageEvent.code) {
            case 1208:
                finish();
                break;
            case 1219:
                loginWithWxCode((String) messageEvent.data);
                break;
            default:
                break;
        }
    }

    @Override
    protected void registerWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    protected void initViews() {

    }

    @OnClick({R.id.btn_login_wx, R.id.tv_login})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_wx: // 微信登录
                wxLogin();
                break;
            case R.id.tv_login: // 账号密码登录
                startActivity(new Intent(this, OtherLoginAty.class));
                break;
            default:
                break;
        }
    }

    // 微信登录
    public void wxLogin() {
        // Without the WeChat client installed, a toast is shown and no request is sent.
        if (!wxApi.isWXAppInstalled()) {
            CommonUtils.showToast(getApplicationContext(), "您还未安装微信客户端");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // The scope asks for user info, and WeChat returns the state value with its response.
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            wxApi.sendReq(req);
        }
    }

    // 微信返回code登录
    private void loginWithWxCode(final String wxCode) {
        loadingDialog.show();
        Map param = new HashMap<>();
        param.put("code", wxCode);
        param.put("machineId", DeviceUtils.getDeviceId(getApplicationContext()));
        // Sends the emulator check result alongside the device ID.
        param.put("machineFlag", DeviceUtils.isEmulator(getApplicationContext()));
        param.put("dataFrom", "ANDROID");
        param.put("timestamp", String.valueOf(System.currentTimeMillis()));
        try {
            // The signature covers every entry added so far, so it must stay last. If signing
            // fails, the post is sent without "sign".
            String sign = CommonUtils.getSignPostRequestData(param);
            param.put("sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestHelper.postFormData(this, AppConfig.getServer() + "userWx/wxAuthorized", param, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                // Statuses other than "0", "201" and "202" only dismiss the loading dialog.
                if (result.getStatus().equals("0")) {
                    Member member = JSON.parseObject(JSON.toJSONString(result.getData()), Member.class);
                    onLoginSuccess(member);
                } else if (result.getStatus().equals("201")) {
                    // The profile stored here is what AccountBindingAty reads when binding an
                    // existing account.
                    WxUserInfo userInfo = JSON.parseObject(JSON.toJSONString(result.getData()), WxUserInfo.class);
                    AppSession.getInstance().wxUserInfo = userInfo;
                    Intent intent = new Intent(LoginActivity.this, UserTypeSelectAty.class);
                    intent.putExtra("shopNo", shopNo);
                    startActivity(intent);
                    finish();
                } else if (result.getStatus().equals("202")) {
                    CommonUtils.showToast(getApplicationContext(), "" + result.getMsg());
                }
            }
        });
    }

    // 登录成功
    private void onLoginSuccess(final Member member) {
        // Session storage and event posting are delegated, with loginSuccessEvent passed along.
        LoginSessionHelper.saveUserInfo(getApplicationContext(), member, loginSuccessEvent);
        setResult(RESULT_OK);
        // Same close path as binding: a positive integral shows the reward dialog, whose every
        // exit calls finish; otherwise the activity finishes at once.
        if (member.getReturnIntegral() > 0) {
            alertDialog = CommonUtils.showAlertDialogOneBtEatNoCancel(
                    this, String.format(getString(R.string.str_login_new_tip), member.getReturnRate() + "%", "" + member.getReturnIntegral()),
                    getString(R.string.got_it), new CommonUtils.ConfirmCallback() {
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

        // A non-empty url opens WebViewHomeAty at the server base plus that path.
        if (!TextUtils.isEmpty(member.getUrl())) {
            Intent intent = new Intent(this, WebViewHomeAty.class);
            intent.putExtra("url", AppConfig.getServer() + member.getUrl());
            startActivity(intent);
            if (member.getReturnIntegral() <= 0) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().isReady = false;
        // Dismissing here keeps the reward dialog from outliving its activity window.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Public with a View parameter, so it can serve as a click handler.
     */
    public void close(View view) {
        finish();
    }

}
