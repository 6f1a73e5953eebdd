/*
 * Plays WeChat's side of sign-in. handToWXEntry builds a SendAuth.Resp around a code from
 * WechatApi, starts WXEntryActivity with it, and settle() lets the app's requests and events
 * finish. Tests put users straight into the backend's Store, drive the real login, binding and
 * account-safety screens, and then read the Store record of the token the app holds to see what
 * changed. Every screen goes through show(), which keeps its controller so that destroyFinished()
 * can destroy closed screens before each WeChat answer, as Android would.
 */
package com.valnotia.efun.wxapi;

import static com.valnotia.efun.activity.login.AccountTest.click;
import static com.valnotia.efun.activity.login.AccountTest.mobile;
import static com.valnotia.efun.activity.login.AccountTest.settle;
import static com.valnotia.efun.activity.login.AccountTest.started;
import static com.valnotia.efun.activity.login.AccountTest.text;
import static com.valnotia.efun.activity.login.AccountTest.toast;
import static com.valnotia.efun.activity.login.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.valnotia.efun.Backend;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.login.AccountBindingAty;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.activity.login.OtherLoginAty;
import com.valnotia.efun.activity.login.PhoneBindingFristAty;
import com.valnotia.efun.activity.login.PhoneBindingSecondAty;
import com.valnotia.efun.activity.login.UserTypeSelectAty;
import com.valnotia.efun.activity.personal.safe.AccountSafeActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.Member;
import com.valnotia.efun.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import server.Store;
import server.StubServer;
import server.WechatApi;

/**
 * WeChat jobs: WeChat log-in (the test plays WeChat, handing WXEntryActivity the
 * sign-in answer), a new account or an old one bound, the phone binding of a temporary account,
 * binding WeChat in account safety, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {
    /**
     * Static, so it keeps counting across tests in the same JVM; together with nanoTime it keeps
     * every union id distinct.
     */
    private static int nextWechatUser = 0;
    /**
     * Controllers of every screen this test opened, for destroyFinished.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Backend.pointAppAtIt(app);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A new process: the screens that earlier tests left open no longer hear the app's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @Test
    public void boundWechatUserLogsIn() {
        String mobile = newUser();
        String unionId = wechatUser();
        // Links the WeChat id to the seeded account before signing in.
        Store.get().find("users", "mobile", mobile).put("unionId", unionId);
        OtherLoginAty login = show(OtherLoginAty.class, null);
        click(login, R.id.img_wechat_login);
        // No WeChat app is installed under Robolectric, so the click only shows the not-installed
        // toast; the sign-in answer then comes from wechatAnswers.
        assertEquals("您还未安装微信客户端", toast());
        wechatAnswers(unionId, "小明");
        assertTrue(login.isFinishing());
        // The token the app now holds belongs to the seeded mobile.
        assertEquals(mobile, Store.get().userOfToken(BaseApplication.getInstance().token).getString("mobile"));
    }

    @Test
    public void newWechatUserGetsANewAccount() {
        String unionId = wechatUser();
        Member member = newWechatAccount(unionId, "新朋友");
        assertEquals("新朋友", member.getUser().getWechatName());
        // A WeChat user with no account gets a new account marked temporary, with the WeChat name
        // kept.
        assertEquals(1, member.getUser().getIsTemporary());
        JSONObject held = Store.get().userOfToken(BaseApplication.getInstance().token);
        assertEquals(unionId, held.getString("unionId"));
        assertEquals(member.getUser().getUserName(), held.getString("userName"));
    }

    @Test
    public void newWechatUserBindsHisOldAccount() {
        String mobile = newUser();
        String unionId = wechatUser();
        LoginActivity login = show(LoginActivity.class, null);
        wechatAnswers(unionId, "老朋友");
        // open builds the screen from the intent the login screen started, so it gets the extras
        // the app passed.
        UserTypeSelectAty select = open(UserTypeSelectAty.class, login);
        click(select, R.id.lin_old_user);
        AccountBindingAty binding = open(AccountBindingAty.class, select);
        type(binding, "请输入账号", mobile);
        click(binding, R.id.tv_confirm);
        // A confirm with only the account typed brings the enter-password toast; the second
        // confirm, with both fields, binds.
        assertEquals(app.getString(R.string.input_pwd), toast());
        type(binding, "请输入密码", "secret1");
        click(binding, R.id.tv_confirm);
        assertEquals("绑定成功", toast());
        // Both the binding screen and the screen that chose it close after binding.
        assertTrue(binding.isFinishing() && select.isFinishing());
        JSONObject held = Store.get().userOfToken(BaseApplication.getInstance().token);
        assertEquals(mobile, held.getString("mobile"));
        assertEquals(unionId, held.getString("unionId"));
        assertEquals("老朋友", held.getString("wechatName"));
    }

    @Test
    public void temporaryAccountBindsAPhone() {
        newWechatAccount(wechatUser(), "阿明");
        String mobile = mobile();
        PhoneBindingSecondAty second = phoneBinding(mobile);
        assertEquals("请输入短信验证码和登录密码完成绑定", shown(second, R.id.tv_top_tips));
        type(second, "请输入验证码", StubServer.smsCode(mobile));
        click(second, R.id.tv_binging_now);
        assertTrue(second.isFinishing());
        // The member saved in SharedPreferences under "member" changes too, not only the backend's
        // record.
        Member member = JSON.parseObject(SpUtils.getString(app, "member"), Member.class);
        assertEquals(mobile, member.getUser().getMobile());
        assertEquals(0, member.getUser().getIsTemporary());
        JSONObject held = Store.get().userOfToken(BaseApplication.getInstance().token);
        assertEquals(mobile, held.getString("mobile"));
        // Binding a phone turns the temporary account (isTemporary 1) into an ordinary one (0).
        assertEquals(0, held.getIntValue("isTemporary"));
    }

    @Test
    public void thePasswordEnteredInThePhoneBindingIsTheNewLoginPassword() {
        newWechatAccount(wechatUser(), "阿亮");
        String mobile = mobile();
        PhoneBindingSecondAty second = phoneBinding(mobile);
        type(second, "请输入验证码", StubServer.smsCode(mobile));
        type(second, "请输入登录密码", "secret3");
        click(second, R.id.tv_binging_now);
        assertTrue(second.isFinishing());
        // The stored password becomes the MD5 of the one typed during binding.
        assertEquals(Store.md5("secret3"), Store.get().userOfToken(BaseApplication.getInstance().token).getString("password"));
    }

    @Test
    public void accountSafetyBindsWechat() {
        logIn(newUser());
        String unionId = wechatUser();
        AccountSafeActivity safe = show(AccountSafeActivity.class, null);
        click(safe, R.id.tv_binding_wechat);
        assertEquals("您还未安装微信客户端", toast());
        wechatAnswers(unionId, "阿强");
        assertEquals(app.getString(R.string.wechat_binded_name, "阿强"), shown(safe, R.id.tv_binding_wechat_tips));
        assertEquals(app.getString(R.string.unbind_wecaht), shown(safe, R.id.tv_binding_wechat));
        assertEquals(unionId, Store.get().userOfToken(BaseApplication.getInstance().token).getString("unionId"));
    }

    @Test
    public void wechatCodeCountsOnceAndACancelledSignInSendsNothing() {
        String mobile = newUser();
        String unionId = wechatUser();
        Store.get().find("users", "mobile", mobile).put("unionId", unionId);
        OtherLoginAty login = show(OtherLoginAty.class, null);
        // The same code is handed over three times: cancelled, accepted, then accepted again by a
        // new login screen.
        String code = WechatApi.authCode(unionId, "小明");
        // A cancelled answer sends nothing, so the login screen stays open.
        handToWXEntry(code, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(!login.isFinishing());
        handToWXEntry(code, BaseResp.ErrCode.ERR_OK);
        assertTrue(login.isFinishing());
        OtherLoginAty again = show(OtherLoginAty.class, null);
        handToWXEntry(code, BaseResp.ErrCode.ERR_OK);
        // A code already used is refused, and the login screen asks for WeChat authorisation
        // again.
        assertEquals("微信授权失败，请重新授权", toast());
        assertTrue(!again.isFinishing());
    }

    @Test
    public void accountSafetyRefusesAWechatOfAnotherAccountAndTakesOneOfATemporaryAccount() {
        String other = newUser();
        String taken = wechatUser();
        Store.get().find("users", "mobile", other).put("unionId", taken);
        logIn(newUser());
        AccountSafeActivity safe = show(AccountSafeActivity.class, null);
        // The WeChat id belongs to another ordinary account, so binding is refused and the button
        // keeps its bind label.
        wechatAnswers(taken, "别人");
        assertEquals("该微信已绑定其他账号！", toast());
        assertEquals(app.getString(R.string.binding_wechat), shown(safe, R.id.tv_binding_wechat));

        // This time the WeChat id sits on a temporary account; binding asks first in a dialog, and
        // after OK the id moves to the logged-in account and the temporary record is marked 2.
        JSONObject temporary = Store.get().find("users", "mobile", newUser());
        String unionId = wechatUser();
        temporary.put("unionId", unionId);
        temporary.put("isTemporary", 1);
        wechatAnswers(unionId, "临时");
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_alert_gialog_ok).performClick();
        settle();
        assertEquals(unionId, Store.get().userOfToken(BaseApplication.getInstance().token).getString("unionId"));
        assertEquals(2, temporary.getIntValue("isTemporary"));
    }

    @Test
    public void phoneOfAnotherAccountAsksFirstThenTheWechatJoinsThatAccount() {
        String unionId = wechatUser();
        newWechatAccount(unionId, "阿华");
        String mobile = newUser();
        PhoneBindingSecondAty second = phoneBinding(mobile);
        type(second, "请输入验证码", StubServer.smsCode(mobile));
        click(second, R.id.tv_binging_now);
        assertTrue(!second.isFinishing());
        Dialog ask = ShadowDialog.getLatestDialog();
        // The question names the existing account by its userName, efun followed by the mobile
        // from its eighth character on, as newUser built it.
        assertTrue(((TextView) ask.findViewById(R.id.tv_alert_gialog_tips)).getText().toString().contains("efun" + mobile.substring(7)));
        ask.findViewById(R.id.bt_alert_gialog_ok).performClick();
        settle();
        assertTrue(second.isFinishing());
        // Once the phone's account takes the WeChat, the app holds that account's token, and its
        // record reads isTemporary 2.
        assertEquals(2, Store.get().userOfToken(BaseApplication.getInstance().token).getIntValue("isTemporary"));

        // A later WeChat sign-in with the same id lands on the phone's account.
        OtherLoginAty login = show(OtherLoginAty.class, null);
        wechatAnswers(unionId, "阿华");
        assertTrue(login.isFinishing());
        assertEquals(mobile, Store.get().userOfToken(BaseApplication.getInstance().token).getString("mobile"));
    }

    @Test
    public void aLoginRewardStaysShownWhenTheServerAlsoOpensAPage() {
        String unionId = wechatUser();
        JSONObject user = Store.get().find("users", "mobile", newUser());
        user.put("unionId", unionId);
        // These two fields make the login reply carry a reward of 100 and a page to open.
        user.put("returnIntegral", 100);
        user.put("loginUrl", "user/efun/myEfunJoin");
        LoginActivity login = show(LoginActivity.class, null);
        wechatAnswers(unionId, "小红");
        started(login, WebViewHomeAty.class);
        Dialog reward = ShadowDialog.getLatestDialog();
        // The web page has started, but the login screen stays open until the reward dialog is
        // dismissed.
        assertTrue(reward.isShowing() && !login.isFinishing());
        reward.findViewById(R.id.bt_alert_gialog_ok).performClick();
        assertTrue(login.isFinishing());
    }

    // ---- helpers ----

    /** Through the log-in screen to a new account of the WeChat user; returns the member kept. */
    private Member newWechatAccount(String unionId, String name) {
        // An unknown union id finishes the login screen and starts UserTypeSelectAty, where
        // choosing a new user makes the account.
        LoginActivity login = show(LoginActivity.class, null);
        wechatAnswers(unionId, name);
        assertTrue(login.isFinishing());
        UserTypeSelectAty select = open(UserTypeSelectAty.class, login);
        click(select, R.id.lin_new_user);
        assertTrue(select.isFinishing());
        return JSON.parseObject(SpUtils.getString(app, "member"), Member.class);
    }

    /** The bind-mobile row of the personal page, the mobile entered and the code sent. */
    private PhoneBindingSecondAty phoneBinding(String mobile) {
        // The mobile goes in on the first screen, and the second is built from the intent the
        // first started; the code request is sent so StubServer.smsCode can give it back.
        PhoneBindingFristAty first = show(PhoneBindingFristAty.class, null);
        text(first, R.id.et_phone, mobile);
        click(first, R.id.tv_next);
        PhoneBindingSecondAty second = open(PhoneBindingSecondAty.class, first);
        click(second, R.id.bt_get_code);
        return second;
    }

    /** Plays WeChat: the user lets the app sign in, WeChat opens the app's callback with the code. */
    private void wechatAnswers(String unionId, String name) {
        handToWXEntry(WechatApi.authCode(unionId, name), BaseResp.ErrCode.ERR_OK);
    }

    private void handToWXEntry(String code, int errCode) {
        // Closed screens are destroyed first, so a login screen that already finished cannot react
        // to this answer.
        destroyFinished();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle answer = new Bundle();
        // toBundle writes the response's fields into the bundle, which becomes the extras of the
        // intent WXEntryActivity starts with.
        resp.toBundle(answer);
        show(WXEntryActivity.class, new Intent().putExtras(answer));
        settle();
    }

    private <T extends Activity> T open(Class<T> screen, Activity caller) {
        // started returns the intent the caller sent for that screen, and the screen is built with
        // it.
        return show(screen, started(caller, screen));
    }

    private <T extends Activity> T show(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Android destroys the screens that finished: they no longer hear the app's events. */
    private void destroyFinished() {
        for (ActivityController<? extends Activity> c : screens) {
            // Runs pause, stop and destroy in lifecycle order; the isDestroyed check skips screens
            // destroyed on an earlier pass.
            if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    private void logIn(String mobile) {
        OtherLoginAty login = show(OtherLoginAty.class, null);
        click(login, R.id.tv_number_login);
        type(login, "请输入手机号", mobile);
        type(login, "请输入密码", "secret1");
        click(login, R.id.btn_login_go);
        toast();
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String wechatUser() {
        // The counter plus nanoTime keeps ids apart even when two are made within one clock tick.
        return "wx-union-" + (++nextWechatUser) + "-" + System.nanoTime();
    }

    /** A fresh user with the password secret1. */
    private static String newUser() {
        // Seeds the backend directly: a new userId, userName efun followed by the mobile from its
        // eighth character on, and the MD5 of the password.
        String mobile = mobile();
        JSONObject user = new JSONObject();
        user.put("userId", Store.get().nextId("users", "userId"));
        user.put("userName", "efun" + mobile.substring(7));
        user.put("mobile", mobile);
        user.put("password", Store.md5("secret1"));
        Store.get().list("users").add(user);
        return mobile;
    }
}
