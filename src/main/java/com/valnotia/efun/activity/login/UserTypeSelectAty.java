/*
 * Lets a user who signed in with WeChat either register as a new user or open AccountBindingAty to
 * link an existing account. Registration posts the WeChat profile from AppSession, the device id,
 * the timestamp and an optional shop number, all covered by a signature. On success it stores the
 * member and token in memory and in preferences, logs into Ntalker and sets the JPush alias. It
 * then posts a sign-in event and, depending on the reply, shows a points dialog, opens a web page,
 * or closes the screen. The screen is registered on EventBus while it lives so event 1314 from the
 * phone-binding step can close it.
 */
package com.valnotia.efun.activity.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.Member;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.DeviceUtils;
import com.valnotia.efun.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserTypeSelectAty extends BaseActivity {
    private String shopNo;
    private Dialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_user_type);
        shopNo = getIntent().getStringExtra("shopNo");
        // Registered here and unregistered in onDestroy, so events arrive only while the activity
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.lin_new_user, R.id.lin_old_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_new_user:
                registerNewUser();
                break;
            case R.id.lin_old_user:
                startActivity(new Intent(this, AccountBindingAty.class));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent messageEvent) {
        switch (messageEvent.code) {
            // Code 1314 is posted by PhoneBindingSecondAty after a successful bind.
            case 1314:
                finish();
                break;
        }
    }


    //自动注册新用户
    private void registerNewUser() {
        loadingDialog.show();
        Map<String, Object> map = new HashMap<String, Object>();
        // Needs AppSession's wxUserInfo to be set before this screen is used, because it is read
        // without a null check.
        map.put("wechatName", AppSession.getInstance().wxUserInfo.getWechatName());
        map.put("unionId", AppSession.getInstance().wxUserInfo.getUnionId());
        map.put("machineId", DeviceUtils.getDeviceId(getApplicationContext()));
        map.put("dataFrom", "ANDROID");
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("shopNo", shopNo);
        // The avatar URL is sent only when it is non-empty.
        if (!TextUtils.isEmpty(AppSession.getInstance().wxUserInfo.getHeadimgurl())) {
            map.put("headImgUrl", AppSession.getInstance().wxUserInfo.getHeadimgurl());
        }
        try {
            // The sign is added last so it covers every field put above. If signing throws, the
            // request still goes out without it.
            map.put("sign", CommonUtils.getSignPostRequestData(map));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestHelper.postFormData(this, AppConfig.getServer() + "userWx/wxNewUser", map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                loadingDialog.dismiss();
                // Status "0" logs in and "101" shows the message. Any other status only dismisses
                // the loading dialog.
                if (result.getStatus().equals("0")) {
                    Member member = JSON.parseObject(JSON.toJSONString(result.getData()), Member.class);
                    onLoginSuccess(member);
                } else if (result.getStatus().equals("101")) {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                }
            }
        });


    }

    private void onLoginSuccess(Member member) {
        Ntalker.getInstance().login(member.getUser().getUserId(), member.getUser().getUserName(), 0);
        // The token is kept in three places: the data map, the application field, and preferences.
        BaseApplication.getInstance().dataMap.put("member", member);
        BaseApplication.getInstance().dataMap.put("token", member.getToken());
        BaseApplication.getInstance().token = member.getToken();
        SpUtils.putString(this, "member", JSON.toJSONString(member));
        SpUtils.putString(this, "token", member.getToken());
        // 以推送注册ID设置别名
        final String registrationId = JPushInterface.getRegistrationID(getApplicationContext());
        JPushInterface.setAlias(this, registrationId, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> set) {
                if (code == 0) {
                    // 别名设置成功
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.code = 103;
                    messageEvent.data = registrationId;
                    EventBus.getDefault().post(messageEvent);
                }
            }
        });


        setResult(RESULT_OK);
        AppSession.getInstance().loggedIn = true;
        EventBus.getDefault().post(new MessageEvent("userSignIn", 1000, true));
        // For example, a return rate of 5 and 200 points fill the string with "5%" and "200".
        // Confirm, cancel and dismiss all finish the screen.
        if (member.getReturnIntegral() > 0) { //显示积分提示
            tipDialog = CommonUtils.showAlertDialogOneBtEatNoCancel(UserTypeSelectAty.this, String.format(getString(R.string.str_login_new_tip), (member.getReturnRate() + "%"), (member.getReturnIntegral() + "")), getString(R.string.got_it), new CommonUtils.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    finish();
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
            tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
            tipDialog.show();
        } else {
            finish();
        }

        // The web page URL is the server base plus the relative URL. The screen finishes here only
        // when no points dialog is showing; otherwise it finishes when the dialog closes.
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
        EventBus.getDefault().unregister(this);
    }
}
