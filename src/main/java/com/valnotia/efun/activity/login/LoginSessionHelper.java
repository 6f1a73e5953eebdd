/*
 * Saves a signed-in member in memory and in preferences, links the device to push and Ntalker,
 * then tells subscribers over EventBus that the user is logged in. Both overloads run the same
 * steps: Ntalker login, put the member and token into BaseApplication's dataMap and token field,
 * store them through SpUtils, set the JPush alias, set AppSession.loggedIn, then post events. The
 * second overload differs only in posting the "userSignIn" event just when type4autoLogin is 0.
 * Callers must pass a member whose getUser() is non-null, because the first step reads it.
 */
package com.valnotia.efun.activity.login;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.xiaoneng.uiapi.Ntalker;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.application.AppSession;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.Member;
import com.valnotia.efun.utils.SpUtils;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 处理用户登录会话信息
 */
public class LoginSessionHelper {

    /**
     * 保存用户信息
     *
     * @param context     上下文
     * @param member      保存的用户信息
     * @param messageCode 通知消息码
     */
    public static void saveUserInfo(Context context, Member member, int messageCode) {
        // member.getUser() is read before any state is written, so a null member or user throws
        // here and nothing is saved.
        Ntalker.getInstance().login(member.getUser().getUserId(), member.getUser().getUserName(), 0);
        // 保存用户信息、用户登录标识
        BaseApplication.getInstance().dataMap.put("member", member);
        BaseApplication.getInstance().dataMap.put("token", member.getToken());
        BaseApplication.getInstance().token = member.getToken();
        // The member is stored as a fastjson string under "member" and the raw token under
        // "token", next to the in-memory copies above.
        SpUtils.putString(context, "member", JSON.toJSONString(member));
        SpUtils.putString(context, "token", member.getToken());
        final String registrationId = JPushInterface.getRegistrationID(context);
        // The alias is the registration ID itself. The callback runs later, possibly after this
        // method has returned. So event 103 carrying the registration ID may arrive after the
        // sign-in events, and only when the alias result code is 0.
        JPushInterface.setAlias(context, registrationId, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                if (code == 0) {
                    MessageEvent event = new MessageEvent();
                    event.code = 103;
                    event.data = registrationId;
                    EventBus.getDefault().post(event);
                }
            }
        });
        // loggedIn is set before the events below are posted, so subscribers that react to them
        // already see the logged-in state.
        AppSession.getInstance().loggedIn = true;
        EventBus.getDefault().post(new MessageEvent("userSignIn", 1000, true));
        // A messageCode of 0 or less posts nothing extra. For example, saveUserInfo(ctx, m, 0)
        // posts only the "userSignIn" event.
        if (messageCode > 0) {
            EventBus.getDefault().post(new MessageEvent(messageCode));
        }
    }

    /**
     * 保存用户信息
     *
     * @param context     上下文
     * @param member      保存的用户信息
     * @param messageCode 通知消息码
     */
    public static void saveUserInfo(Context context, Member member, int messageCode, int type4autoLogin) {
        Ntalker.getInstance().login(member.getUser().getUserId(), member.getUser().getUserName(), 0);
        // 保存用户信息、用户登录标识
        BaseApplication.getInstance().dataMap.put("member", member);
        BaseApplication.getInstance().dataMap.put("token", member.getToken());
        BaseApplication.getInstance().token = member.getToken();
        SpUtils.putString(context, "member", JSON.toJSONString(member));
        SpUtils.putString(context, "token", member.getToken());
        final String registrationId = JPushInterface.getRegistrationID(context);
        JPushInterface.setAlias(context, registrationId, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                if (code == 0) {
                    MessageEvent event = new MessageEvent();
                    event.code = 103;
                    event.data = registrationId;
                    EventBus.getDefault().post(event);
                }
            }
        });
        AppSession.getInstance().loggedIn = true;
        // With type4autoLogin 0 this matches the three-argument overload. Any other value, such as
        // 1, still saves the session but skips the "userSignIn" event.
        if (type4autoLogin == 0) {
            EventBus.getDefault().post(new MessageEvent("userSignIn", 1000, true));
        }
        if (messageCode > 0) {
            EventBus.getDefault().post(new MessageEvent(messageCode));
        }
    }
}
