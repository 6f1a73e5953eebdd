/*
 * Drives the login, logout and password reset screens. Each result is checked in three places:
 * BaseApplication's token, the token and member kept by SpUtils, and the server records in Store.
 * setUp makes the screens' AsyncTasks run their requests inline, and settle delivers the replies
 * they post, so click settles after each tap before anything is asserted. The public static
 * helpers are also used by the other screen tests to find, fill and tap views the way a user would
 * and to follow started screens. Fresh numbers from mobile, and users made by newUser, keep tests
 * from using one another's accounts.
 */
package com.valnotia.efun.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.Backend;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.resetpasswd.ResetNextPwdActivity;
import com.valnotia.efun.activity.login.resetpasswd.ResetPwdActivity;
import com.valnotia.efun.activity.login.resetpasswd.ResetPwdSucceActivity;
import com.valnotia.efun.activity.personal.profile.ProfileMainActivity;
import com.valnotia.efun.activity.personal.setting.SettingMainActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.Member;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import server.Store;
import server.StubServer;

/**
 * The account jobs through the real screens against the backend stand-in: log in by
 * password and by SMS code, log out, reset the password, and the refusals they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Counter behind mobile(). It is static, so it keeps rising across tests and across the other
     * classes that call mobile().
     */
    private static int nextMobile = 0;
    /**
     * Set in setUp and used to read what SpUtils keeps.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Backend.pointAppAtIt(app);
        // The screens' AsyncTasks run their request at once, on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void logInByPasswordKeepsTheMemberTheServerReturns() throws Exception {
        String mobile = newUser("secret1");
        // The login helper returns the screen whether or not the login worked; here the assertions
        // on the kept token show that it did.
        OtherLoginAty screen = login(mobile, "secret1");
        // The account way's inputs show, the SMS way's are hidden.
        assertTrue(shown(screen, R.id.et_login_phone) && shown(screen, R.id.et_login_pwd));
        assertTrue(!shown(screen, R.id.et_phone) && !shown(screen, R.id.tv_get_num) && !shown(screen, R.id.et_quck_code));
        // The typed password is hidden; the eye shows it.
        EditText password = screen.findViewById(R.id.et_login_pwd);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(screen, R.id.img_login_change_edittext_type);
        // HideReturnsTransformationMethod.getInstance returns a single shared instance, so after
        // the eye tap the field holds that same object.
        assertEquals(HideReturnsTransformationMethod.getInstance(), password.getTransformationMethod());
        String token = BaseApplication.getInstance().token;
        assertTrue(loggedIn());
        assertEquals(token, SpUtils.getString(app, "token"));
        // The kept member is JSON and is parsed back into a Member to compare the mobile and the
        // token.
        Member member = JSON.parseObject(SpUtils.getString(app, "member"), Member.class);
        assertEquals(mobile, member.getUser().getMobile());
        assertEquals(token, member.getToken());
        // The kept token opens the user's own data on the server.
        assertEquals(mobile, Store.get().userOfToken(token).getString("mobile"));
    }

    @Test
    public void logInBySmsCode() throws Exception {
        String mobile = newUser("secret1");
        OtherLoginAty login = Robolectric.buildActivity(OtherLoginAty.class).setup().get();
        // The screen opens on the SMS way: its inputs show, the account way's are hidden.
        assertTrue(shown(login, R.id.et_phone) && shown(login, R.id.tv_get_num) && shown(login, R.id.et_quck_code));
        assertTrue(!shown(login, R.id.et_login_phone) && !shown(login, R.id.et_login_pwd));
        text(login, R.id.et_phone, mobile);
        // The request makes the server issue a code, which StubServer.smsCode reads back for the
        // next step.
        click(login, R.id.tv_get_num);
        text(login, R.id.et_quck_code, StubServer.smsCode(mobile));
        click(login, R.id.btn_login_go);
        // Finishing the screen is how a successful login shows here.
        assertTrue(login.isFinishing());
        assertEquals(mobile, Store.get().userOfToken(BaseApplication.getInstance().token).getString("mobile"));
        assertEquals(BaseApplication.getInstance().token, SpUtils.getString(app, "token"));
    }

    @Test
    public void logOutInTheSettingsClearsTheLoginAndEndsTheSession() throws Exception {
        login(newUser("secret1"), "secret1");
        String token = BaseApplication.getInstance().token;
        SettingMainActivity settings = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
        click(settings, R.id.btn_setting_sign_out);
        // Sign-out asks for confirmation first; the dialog's OK button does the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_alert_gialog_ok).performClick();
        settle();
        assertTrue(!loggedIn());
        // The cleared values read back as empty strings.
        assertEquals("", SpUtils.getString(app, "token"));
        assertEquals("", SpUtils.getString(app, "member"));
        assertTrue(settings.isFinishing());
        // The server session for the old token has ended too, not only the local login.
        assertTrue(!sessionAlive(token));
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() throws Exception {
        String mobile = newUser("oldpass");
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        type(reset, "请输入手机号", mobile);
        click(reset, R.id.tv_login_phone_newcode);
        type(reset, "请输入验证码", StubServer.smsCode(mobile));
        click(reset, R.id.btn_login_bindphone_ok);
        // The next screen is built from the intent the reset screen started, so it gets whatever
        // extras that screen passed on.
        ResetNextPwdActivity next = Robolectric.buildActivity(ResetNextPwdActivity.class,
                started(reset, ResetNextPwdActivity.class)).setup().get();
        text(next, R.id.et_login_paynum, "newpass");
        // The screen leaves the match of the two entries to the server.
        text(next, R.id.et_login_payagain, "newpas");
        click(next, R.id.btn_login_bind_ok);
        // This toast comes back from the server's reply, since the screen itself does not compare
        // the two entries.
        assertEquals("两次输入的密码不一致", toast());
        text(next, R.id.et_login_payagain, "newpass");
        click(next, R.id.btn_login_bind_ok);
        started(next, ResetPwdSucceActivity.class);

        // The old password now fails and the screen stays open.
        assertTrue(!login(mobile, "oldpass").isFinishing());
        assertEquals("账号或密码错误", toast());
        assertTrue(login(mobile, "newpass").isFinishing());
    }

    @Test
    public void theBackTabOfTheResetSuccessScreenClosesIt() throws Exception {
        ResetPwdSucceActivity done = Robolectric.buildActivity(ResetPwdSucceActivity.class).setup().get();
        click(done, R.id.tv_tab_back);
        assertTrue(done.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefusedAndNothingIsKept() throws Exception {
        String mobile = newUser("secret1");
        OtherLoginAty login = login(mobile, "secret2");
        assertEquals("账号或密码错误", toast());
        assertTrue(!login.isFinishing());
        assertTrue(!loggedIn());
        assertEquals("", SpUtils.getString(app, "token"));
    }

    @Test
    public void unknownMobileIsRefusedByLoginSmsAndReset() throws Exception {
        String mobile = mobile();
        assertTrue(!login(mobile, "secret1").isFinishing());
        assertEquals("账号不存在", toast());

        OtherLoginAty login = Robolectric.buildActivity(OtherLoginAty.class).setup().get();
        text(login, R.id.et_phone, mobile);
        click(login, R.id.tv_get_num);
        assertEquals("该手机号未注册", toast());
        assertNull(StubServer.smsCode(mobile));

        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        type(reset, "请输入手机号", mobile);
        click(reset, R.id.tv_login_phone_newcode);
        assertEquals("该手机号未注册", toast());
        assertNull(StubServer.smsCode(mobile));
        assertTrue(!loggedIn());
    }

    @Test
    public void emptyFieldsAreCheckedOnTheScreensBeforeAnyRequest() throws Exception {
        OtherLoginAty login = login("", "");
        assertEquals("账号和密码不能为空", toast());
        // Switches the screen to the SMS way, where a mobile is given but no code.
        click(login, R.id.tv_phone_login);
        text(login, R.id.et_phone, mobile());
        click(login, R.id.btn_login_go);
        assertEquals("手机号和验证码不能为空", toast());
        assertTrue(!login.isFinishing());

        ResetNextPwdActivity next = Robolectric.buildActivity(ResetNextPwdActivity.class,
                new Intent().putExtra("token4Reset", "x")).setup().get();
        // A password of only spaces counts as empty, and the screen refuses it with its own string
        // resource.
        text(next, R.id.et_login_paynum, "  ");
        click(next, R.id.btn_login_bind_ok);
        assertEquals(app.getString(R.string.str_reset_next_pwd_one), toast());
        // No next screen means the refusal came before anything else happened.
        assertNull(shadowOf(next).getNextStartedActivity());
    }

    @Test
    public void wrongSmsCodeIsRefusedByLoginAndReset() throws Exception {
        String mobile = newUser("secret1");
        OtherLoginAty login = Robolectric.buildActivity(OtherLoginAty.class).setup().get();
        text(login, R.id.et_phone, mobile);
        click(login, R.id.tv_get_num);
        // wrong gives a code that differs from the one the server sent.
        text(login, R.id.et_quck_code, wrong(StubServer.smsCode(mobile)));
        click(login, R.id.btn_login_go);
        assertEquals("验证码错误", toast());
        assertTrue(!login.isFinishing());
        assertTrue(!loggedIn());

        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        type(reset, "请输入手机号", mobile);
        click(reset, R.id.tv_login_phone_newcode);
        type(reset, "请输入验证码", wrong(StubServer.smsCode(mobile)));
        click(reset, R.id.btn_login_bindphone_ok);
        assertEquals("验证码错误", toast());
        assertNull(shadowOf(reset).getNextStartedActivity());
    }

    @Test
    public void lostSessionClearsTheLoginAndOpensTheLoginScreen() throws Exception {
        // -5: the server no longer knows the kept token (a screen's own WeakAsyncTask).
        login(newUser("secret1"), "secret1");
        // Ending the session on the server alone, with the app still keeping the token, is what
        // makes the profile screen's request come back -5.
        Store.get().endSession(BaseApplication.getInstance().token);
        ProfileMainActivity profile = Robolectric.buildActivity(ProfileMainActivity.class).setup().get();
        settle();
        assertLoggedOutTo(profile);

        // -4: no token at all (PostRequestTask, as RequestHelper sends for the screens).
        login(newUser("secret1"), "secret1");
        // A one-element array lets the anonymous callback hand its reply back, since a local it
        // captures cannot be reassigned.
        final JsonResult[] reply = new JsonResult[1];
        Map<String, Object> params = new HashMap<>();
        // An empty token is what produces the -4 status checked below.
        params.put("token", "");
        RequestHelper.postFormData(profile, AppConfig.getServer() + "user/userInfo", params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                reply[0] = jsonResult;
            }
        });
        settle();
        assertEquals("-4", reply[0].getStatus());
        assertLoggedOutTo(profile);
    }

    /**
     * Checks that the lost session wiped both the in-memory and the kept login, and that the given
     * screen started LoginActivity.
     */
    private void assertLoggedOutTo(Activity activity) {
        assertTrue(!loggedIn());
        assertEquals("", SpUtils.getString(app, "token"));
        assertEquals("", SpUtils.getString(app, "member"));
        started(activity, LoginActivity.class);
    }

    // ---- helpers ----

    /** Logs in by account and password through OtherLoginAty and returns the screen. */
    public static OtherLoginAty login(String name, String password) {
        OtherLoginAty login = Robolectric.buildActivity(OtherLoginAty.class).setup().get();
        // The screen opens on the SMS way, so the account way is chosen before its fields are
        // filled.
        click(login, R.id.tv_number_login);
        // Fields are found by their hint and must be visible. An empty name or password is still
        // typed and left for the screen to refuse.
        type(login, "请输入手机号", name);
        type(login, "请输入密码", password);
        click(login, R.id.btn_login_go);
        return login;
    }

    /** A mobile that the server has not seen yet. */
    public static String mobile() {
        String m;
        do {
            // For example, the first call gives 13700000001: seven fixed digits and the counter
            // padded to four. Numbers already held by a user, or with an SMS code already issued,
            // are skipped.
            m = String.format("1370000%04d", ++nextMobile);
        } while (Store.get().find("users", "mobile", m) != null || StubServer.smsCode(m) != null);
        return m;
    }

    /** A fresh user on the server, as registration leaves it. */
    private static String newUser(String password) {
        String mobile = mobile();
        JSONObject user = new JSONObject();
        // The new record gets its userId from Store.nextId.
        user.put("userId", Store.get().nextId("users", "userId"));
        // substring(7) keeps the last four digits of the 11-digit mobile, so 13700000001 gives
        // efun0001.
        user.put("userName", "efun" + mobile.substring(7));
        user.put("mobile", mobile);
        // The password is stored as Store.md5 of the plain text.
        user.put("password", Store.md5(password));
        Store.get().list("users").add(user);
        return mobile;
    }

    private static boolean shown(Activity activity, int id) {
        // isShown is true only when the view and all its ancestors are visible and attached.
        return activity.findViewById(id).isShown();
    }

    private static boolean loggedIn() {
        // An empty or null token in BaseApplication counts as logged out.
        return !TextUtils.isEmpty(BaseApplication.getInstance().token);
    }

    private static boolean sessionAlive(String token) {
        try {
            // A token the server refuses and one it maps to no user both count as a dead session.
            return Store.get().userOfToken(token) != null;
        } catch (StubServer.Refusal r) {
            return false;
        }
    }

    /** The text of the toast shown since the last call, or null. */
    public static String toast() {
        String text = ShadowToast.shownToastCount() > 0 ? ShadowToast.getTextOfLatestToast() : null;
        // Resetting after each read makes the next call see only toasts shown later; if no toast
        // was shown, the result is null.
        ShadowToast.reset();
        return text;
    }

    /** A code other than the one sent. */
    public static String wrong(String code) {
        // Returns 111111 when the sent code is 000000 and 000000 otherwise, so the result never
        // equals the code.
        return code.equals("000000") ? "111111" : "000000";
    }

    /** Clicks the view and delivers what follows (ButterKnife takes one click per frame). */
    public static void click(Activity activity, int id) {
        // The view must be seen before the tap, so a hidden or empty view fails the test instead
        // of taking a click no user could make.
        View view = activity.findViewById(id);
        seen(view);
        view.performClick();
        // Delivers the replies the click's requests posted, so callers can assert at once.
        settle();
    }

    /** Fails unless a user sees the view: shown, with a size, and with a word, an image or a background in it. */
    public static void seen(View view) {
        // Views with an id are named by their resource entry name in the failure message; views
        // without one use toString.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
        assertTrue(name + " is not shown or has no size", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " shows no word, image or background", shows(view));
    }

    private static boolean shows(View v) {
        // A view that is not VISIBLE, or has zero width or height, shows nothing, and neither do
        // its children.
        if (v.getVisibility() != View.VISIBLE || v.getWidth() == 0 || v.getHeight() == 0) return false;
        if (v.getBackground() != null) return true;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // A TextView counts if it has any compound drawable, text, a non-empty hint, or, for a
            // CompoundButton, a button drawable.
            for (Drawable d : t.getCompoundDrawables()) if (d != null) return true;
            return t.getText().length() > 0 || (t.getHint() != null && t.getHint().length() > 0)
                    || (t instanceof CompoundButton && ((CompoundButton) t).getButtonDrawable() != null);
        }
        if (v instanceof ImageView) return ((ImageView) v).getDrawable() != null;
        // A group counts if any child shows something, checked depth first.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    /** Types into the shown field whose hint asks for the value, as a user finds it. */
    public static void type(Activity activity, String hint, String text) {
        // The decor view is searched, so fields in any part of the window are found.
        EditText field = asking(activity.getWindow().getDecorView(), hint);
        assertTrue("no field asks for " + hint, field != null);
        seen(field);
        field.setText(text);
    }

    private static EditText asking(View v, String hint) {
        // The first shown EditText in depth-first order whose hint equals the given text is
        // returned. A field with no hint becomes the string null through String.valueOf and never
        // matches a real hint.
        if (v instanceof EditText && v.isShown() && hint.equals(String.valueOf(((EditText) v).getHint()))) return (EditText) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = asking(((ViewGroup) v).getChildAt(i), hint);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Unlike type, this sets the field by id with no visibility check, so it also fills hidden
     * fields.
     */
    public static void text(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static Intent started(Activity activity, Class<?> screen) {
        Intent intent;
        // Started intents are taken in order and each one read is dropped, even if it does not
        // match. A later call only sees intents started after the match.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        // The failure names both the activity and the screen it was expected to start.
        throw new AssertionError(activity.getClass().getSimpleName() + " did not start " + screen.getSimpleName());
    }

    /** Delivers the replies: the screens' tasks ran at once (see setUp), their results are posted. */
    public static void settle() {
        // Runs the main-thread work that is due now, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
