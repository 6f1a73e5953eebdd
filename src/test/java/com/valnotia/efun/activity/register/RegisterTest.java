/*
 * Registers a mobile end to end: the protocol page opened from RegisterActivity, the mobile handed
 * to RegisterSecondStepActivity, the SMS code StubServer holds for it, a password, the success
 * screen, and a login with that password. The second test drives the refusals in order on fresh
 * and reused screens. For each refusal it checks the dialog or toast shown and that no next screen
 * starts. It ends by showing that the unregistered mobile cannot log in.
 */
package com.valnotia.efun.activity.register;

import static com.valnotia.efun.activity.login.AccountTest.click;
import static com.valnotia.efun.activity.login.AccountTest.login;
import static com.valnotia.efun.activity.login.AccountTest.mobile;
import static com.valnotia.efun.activity.login.AccountTest.settle;
import static com.valnotia.efun.activity.login.AccountTest.started;
import static com.valnotia.efun.activity.login.AccountTest.text;
import static com.valnotia.efun.activity.login.AccountTest.toast;
import static com.valnotia.efun.activity.login.AccountTest.type;
import static com.valnotia.efun.activity.login.AccountTest.wrong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.valnotia.efun.Backend;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.views.ProgressWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.StubServer;

/**
 * Registering through RegisterActivity, RegisterProtocolActivity and RegisterSecondStepActivity
 * against the backend stand-in, and the refusals of a taken mobile, a bad one and a wrong code.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Backend.pointAppAtIt(app);
        // Background work of AsyncTasks runs on the calling thread, so a request started by a
        // click has finished before the next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void registerWithTheSmsCodeThenTheNewAccountLogsIn() throws Exception {
        String mobile = mobile();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.tv_register_protocol);
        RegisterProtocolActivity protocol = Robolectric.buildActivity(RegisterProtocolActivity.class,
                started(register, RegisterProtocolActivity.class)).setup().get();
        // The protocol page fills its web view after setup, so the loaded data is read only after
        // settle().
        settle();
        ProgressWebView web = protocol.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("注册协议"));

        text(register, R.id.xet_register_input_phone, mobile);
        click(register, R.id.btn_register_next);
        Intent next = started(register, RegisterSecondStepActivity.class);
        // The typed mobile travels to the second step in the "mobile" extra.
        assertEquals(mobile, next.getStringExtra("mobile"));
        RegisterSecondStepActivity step = Robolectric.buildActivity(RegisterSecondStepActivity.class, next).setup().get();
        // The right code is read from StubServer for this very mobile; the refusal test alters it
        // with wrong() to get one that must fail.
        type(step, "请输入验证码", StubServer.smsCode(mobile));
        type(step, "请输入密码", "pass123");
        click(step, R.id.btn_register_commit);
        started(step, RegisterSuccessActivity.class);

        // A login screen that finishes is taken as a successful login with the password set here;
        // the refusal test reads the opposite as a failed one.
        assertTrue(login(mobile, "pass123").isFinishing());
    }

    @Test
    public void takenBadOrEmptyMobileAndWrongCodeAreRefused() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The seed's user: the server answers "6" and the screen offers to log in.
        text(register, R.id.xet_register_input_phone, "13800000000");
        click(register, R.id.btn_register_next);
        TextView tips = ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_gialog_tips);
        assertEquals(app.getString(R.string.str_register_dialog_text), tips.getText().toString());
        // Confirming the dialog must lead to LoginActivity, as the dialog offers.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_alert_gialog_ok).performClick();
        started(register, LoginActivity.class);

        // A new RegisterActivity is built because the first one has moved on to LoginActivity.
        register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Seven digits are too short for a mobile, so the screen refuses it with the format toast.
        text(register, R.id.xet_register_input_phone, "1380000");
        click(register, R.id.btn_register_next);
        assertEquals(app.getString(R.string.str_register_phone_format_error), toast());
        // getNextStartedActivity also takes the intent off the queue, so the queue is empty before
        // the valid mobile is typed on this same screen.
        assertNull(shadowOf(register).getNextStartedActivity());

        String mobile = mobile();
        text(register, R.id.xet_register_input_phone, mobile);
        click(register, R.id.btn_register_next);
        RegisterSecondStepActivity step = Robolectric.buildActivity(RegisterSecondStepActivity.class,
                started(register, RegisterSecondStepActivity.class)).setup().get();
        // A password without a code is refused first, and the toast asks for the code.
        type(step, "请输入密码", "pass123");
        click(step, R.id.btn_register_commit);
        assertEquals(app.getString(R.string.str_register_code), toast());
        // wrong() turns the real code into one that must not match, so the commit fails at the
        // code check.
        type(step, "请输入验证码", wrong(StubServer.smsCode(mobile)));
        click(step, R.id.btn_register_commit);
        assertEquals("验证码错误", toast());
        // No success screen may start after the wrong code.
        assertNull(shadowOf(step).getNextStartedActivity());
        // Nothing was registered: the mobile cannot log in.
        assertTrue(!login(mobile, "pass123").isFinishing());
        assertEquals("账号不存在", toast());
    }
}
