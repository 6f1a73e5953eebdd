/*
 * Links an existing username/password account to the WeChat identity already held in
 * AppSession.wxUserInfo. Tapping confirm checks both fields, then sends a signed form post to
 * userWx/bindOldUser. On status "0" the returned Member goes to onBindSuccess, which stores the
 * session in memory and shared preferences, sets a push alias and posts EventBus events.
 * submitBinding reads wxUserInfo directly, so it must be set before this screen is used.
 */
package com.valnotia.efun.activity.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.xiaoneng.uiapi.Ntalker;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.application.AppSession;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.Member;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.DeviceUtils;
import com.valnotia.efun.utils.DigestUtils;
import com.valnotia.efun.utils.SpUtils;
import com.valnotia.efun.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AccountBindingAty extends BaseAty {

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.img_login_change_edittext_type)
    ImageView imgChangeType;

    /**
     * Shown only when the bound member earned reward points; closing it in any way finishes the
     * activity.
     */
    private Dialog alertDialog; // 积分弹框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_account_binding);
    }

    @Override
    public void init() {

    }

    /**
     * Both the eye icon and the confirm view reach this method through the generated binding,
     * which filters clicks that arrive in quick succession.
     */
    @OnClick({R.id.img_login_change_edittext_type, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The current transformation method is compared against the two shared instances, so
            // if neither is installed a tap changes nothing. The closed-eye icon goes with hidden
            // text and the open-eye icon with visible text.
            case R.id.img_login_change_edittext_type:
                // 切换密码显示/隐藏
                if (HideReturnsTransformationMethod.getInstance().equals(etPwd.getTransformationMethod())) {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgChangeType.setImageResource(R.mipmap.ic_login_guanbi);
                } else if (PasswordTransformationMethod.getInstance().equals(etPwd.getTransformationMethod())) {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgChangeType.setImageResource(R.mipmap.ic_login_kan);
                }
                break;
            case R.id.tv_confirm:
                submitBinding();
                break;
            default:
                break;
        }
    }

    // 提交绑定
    private void submitBinding() {
        // Both values are trimmed, so whitespace-only input counts as empty and is rejected below,
        // and a password with surrounding spaces is sent without them.
        String account = etAccount.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        if (StringUtils.isEmpty(account)) {
            CommonUtils.showToast(getApplicationContext(), R.string.input_account);
        } else if (StringUtils.isEmpty(pwd)) {
            CommonUtils.showToast(getApplicationContext(), R.string.input_pwd);
        } else {
            // The loading dialog is dismissed only inside the callback, whatever status comes
            // back.
            loadingDialog.show();
            Map<String, Object> param = new HashMap<>();
            param.put("userName", account);
            // The plain password is not put in the form; only the DigestUtils result over its
            // bytes in the platform default charset is sent.
            param.put("password", DigestUtils.getMessageDigest(pwd.getBytes()));
            param.put("wechatName", AppSession.getInstance().wxUserInfo.getWechatName());
            param.put("unionId", AppSession.getInstance().wxUserInfo.getUnionId());
            param.put("machineId", DeviceUtils.getDeviceId(getApplicationContext()));
            param.put("dataFrom", "ANDROID");
            param.put("headImgUrl", AppSession.getInstance().wxUserInfo.getHeadimgurl());
            // Added before signing so the timestamp is covered by the signature.
            param.put("timestamp", String.valueOf(System.currentTimeMillis()));
            try {
                // The signature is computed over every entry added so far, so it must come after
                // all other fields. If signing throws, the request still goes out without a "sign"
                // entry.
                String sign = CommonUtils.getSignPostRequestData(param);
                param.put("sign", sign);
            } catch (Exception e) {
                e.printStackTrace();
            }

            RequestHelper.postFormData(this, AppConfig.getServer() + "userWx/bindOldUser", param, new ResultCallback() {
                @Override
                public void onCallback(JsonResult result) {
                    loadingDialog.dismiss();
                    // Only status "0" counts as success; any other status shows the server's
                    // message and keeps the screen open.
                    if (result.getStatus().equals("0")) {
                        CommonUtils.showToast(getApplicationContext(), "绑定成功");
                        // The untyped data object is written back to JSON and parsed again to turn
                        // it into a Member bean.
                        Member member = JSON.parseObject(JSON.toJSONString(result.getData()), Member.class);
                        onBindSuccess(member);
                    } else {
                        CommonUtils.showToast(getApplicationContext(), result.getMsg());
                    }
                }
            });
        }
    }

    // 绑定成功
    private void onBindSuccess(final Member member) {
        // This event is posted before any session state below is written.
        EventBus.getDefault().post(new MessageEvent(1314));

        // 小能客服登录
        Ntalker.getInstance().login(member.getUser().getUserId(), member.getUser().getUserName(), 0);

        // The token and member are kept in the application map and field for the running process,
        // and in SpUtils so they survive a restart.
        BaseApplication.getInstance().dataMap.put("member", member);
        BaseApplication.getInstance().dataMap.put("token", member.getToken());
        BaseApplication.getInstance().token = member.getToken();
        SpUtils.putString(AccountBindingAty.this, "member", JSON.toJSONString(member));
        SpUtils.putString(AccountBindingAty.this, "token", member.getToken());
        // 绑定别名
        final String registrationId = JPushInterface.getRegistrationID(getApplicationContext());
        JPushInterface.setAlias(AccountBindingAty.this, registrationId, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                if (code == 0) {
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.code = 103;
                    messageEvent.data = registrationId;
                    EventBus.getDefault().post(messageEvent);
                }
            }
        });
        // Set before any finish call so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        AppSession.getInstance().loggedIn = true;
        EventBus.getDefault().post(new MessageEvent("userSignIn", 1000, Boolean.valueOf(true)));
        // With a positive returnIntegral, the tip string gets the rate as a percentage and the
        // point count. For example, rate 5 and integral 200 fill it with "5%" and "200". Confirm,
        // cancel and dismiss all end in finish.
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
                public void onDismiss(
                        DialogInterface dialog) {
                    finish();
                }
            });
            alertDialog.show();
        } else {
            finish();
        }

        // A non-empty url opens WebViewHomeAty at the server base plus that path. When the reward
        // dialog is up, the activity stays until the dialog closes.
        if (!TextUtils.isEmpty(member.getUrl())) {
            Intent intent = new Intent(this, WebViewHomeAty.class);
            intent.putExtra("url", AppConfig.getServer() + member.getUrl());
            startActivity(intent);
            if (member.getReturnIntegral() <= 0) {
                finish();
            }
        }
    }

}
