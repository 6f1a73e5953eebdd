/*
 * Exercises the four flows that start from the account safety screen, each for a fresh user and
 * each opened through what the previous screen started. Wrong input is tried first and must show
 * its toast and leave the screen open. Correct input must then finish the screens and change the
 * user's JSONObject, which the tests check directly or by logging in again. Verification codes
 * come from StubServer.smsCode for the mobile that asked for them, so each get-code click comes
 * before the code is read.
 */
package com.valnotia.efun.activity.personal.safe;

import static com.valnotia.efun.activity.login.AccountTest.click;
import static com.valnotia.efun.activity.login.AccountTest.login;
import static com.valnotia.efun.activity.login.AccountTest.started;
import static com.valnotia.efun.activity.login.AccountTest.text;
import static com.valnotia.efun.activity.login.AccountTest.toast;
import static com.valnotia.efun.activity.login.AccountTest.type;
import static com.valnotia.efun.activity.login.AccountTest.wrong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.activity.personal.Me;
import com.valnotia.efun.activity.personal.mailbox.BindMailBoxActivity;
import com.valnotia.efun.activity.personal.mailbox.BindNewMailBoxActivity;
import com.valnotia.efun.activity.personal.pay.ChangeNewPwdActivity;
import com.valnotia.efun.activity.personal.pay.ChangePwdActivity;
import com.valnotia.efun.activity.personal.phone.AlterPhoneActivity;
import com.valnotia.efun.activity.personal.phone.NextPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Store;
import server.StubServer;

/**
 * Account safety of the personal page against the backend stand-in: the login password (the old
 * one checked), the bound mobile and the mailbox (after SMS codes) and the pay password.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSafetyTest {

    /**
     * Builds the safety screen with no extras; each test starts its flow from a fresh one.
     */
    private AccountSafeActivity safety() {
        return Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
    }

    @Test
    public void theLoginPasswordChangesAfterTheOldOneAndOnlyTheNewOneLogsIn() throws Exception {
        JSONObject user = Me.newUser();
        AccountSafeActivity safety = safety();
        click(safety, R.id.rl_personal_account_safe_logiinpwd);
        UpdateLoginPwdActivity change = Me.open(safety, UpdateLoginPwdActivity.class);
        // secret2 is not the user's password, so the change must be refused with the
        // wrong-old-password toast while the screen stays open.
        text(change, R.id.et_personal_account_safe_login_pwd_oldpwd, "secret2");
        text(change, R.id.et_personal_account_safe_login_pwd_newpwd, "newpass1");
        text(change, R.id.et_personal_account_safe_login_pwd_newpwd_t, "newpass1");
        click(change, R.id.btn_personal_account_safe_login_pwd_ok);
        assertEquals("原密码错误", toast());
        assertFalse(change.isFinishing());

        // The test relies on secret1 being the new user's password; only the old field is retyped,
        // and both new entries keep newpass1.
        text(change, R.id.et_personal_account_safe_login_pwd_oldpwd, "secret1");
        click(change, R.id.btn_personal_account_safe_login_pwd_ok);
        assertTrue(change.isFinishing());
        // A successful change finishes both screens and sends the user to the login screen, which
        // started asserts.
        assertTrue(safety.isFinishing());
        started(change, LoginActivity.class);

        String mobile = user.getString("mobile");
        // After the change the old password must fail with the wrong-account-or-password toast,
        // while the new one must finish the login screen.
        assertFalse(login(mobile, "secret1").isFinishing());
        assertEquals("账号或密码错误", toast());
        assertTrue(login(mobile, "newpass1").isFinishing());
    }

    @Test
    public void theMobileChangesWithCodesToTheOldAndTheNewNumber() throws Exception {
        JSONObject user = Me.newUser();
        String old = user.getString("mobile");
        AccountSafeActivity safety = safety();
        click(safety, R.id.rl_personal_phone);
        AlterPhoneActivity alter = Me.open(safety, AlterPhoneActivity.class);
        // The code is requested first; smsCode then yields the code sent to the old mobile.
        click(alter, R.id.btn_personal_phone_getcode);
        // The sent code passed through wrong is entered and must be rejected with the wrong-code
        // toast.
        text(alter, R.id.et_personal_verify, wrong(StubServer.smsCode(old)));
        click(alter, R.id.btn_personal_alterphone_ok);
        assertEquals("验证码错误", toast());
        text(alter, R.id.et_personal_verify, StubServer.smsCode(old));
        click(alter, R.id.btn_personal_alterphone_ok);

        NextPhoneActivity next = Me.open(alter, NextPhoneActivity.class);
        String mobile = AccountTest.mobile();
        // The new mobile's fields are addressed by their hint text rather than by id.
        type(next, "请输入新手机号", mobile);
        click(next, R.id.btn_personal_phone_newcode);
        // The code entered is the one sent to the new number, not to the old one.
        type(next, "请输入验证码", StubServer.smsCode(mobile));
        click(next, R.id.btn_personal_bindphone_ok);
        assertEquals(next.getString(R.string.str_next_phone_success), toast());
        assertTrue(next.isFinishing());
        assertTrue(alter.isFinishing());
        assertEquals(mobile, user.getString("mobile"));
        // The user keeps the password secret1 and now logs in with the new mobile.
        assertTrue(login(mobile, "secret1").isFinishing());
        // The old mobile finds no user in the Store any more, so the number was replaced rather
        // than added.
        assertNull(Store.get().find("users", "mobile", old));
    }

    @Test
    public void aMailboxIsBoundAfterTheCodeToTheMobile() throws Exception {
        JSONObject user = Me.newUser();
        AccountSafeActivity safety = safety();
        click(safety, R.id.rl_personal_bindmail);
        BindMailBoxActivity mail = Me.open(safety, BindMailBoxActivity.class);
        click(mail, R.id.btn_personal_mailbox_getcode);
        // The mailbox check also uses a code sent to the user's mobile.
        text(mail, R.id.et_personal_mailbox_codenum, StubServer.smsCode(user.getString("mobile")));
        click(mail, R.id.btn_personal_checkmail_ok);

        BindNewMailBoxActivity next = Me.open(mail, BindNewMailBoxActivity.class);
        // The address is built from the user id, so each user gets its own.
        String email = "u" + user.getString("userId") + "@efun.example";
        type(next, "请输入新邮箱", email);
        // The second entry differs by a leading x and must be refused with the mismatch toast.
        type(next, "请再次输入新邮箱", "x" + email);
        click(next, R.id.btn_personal_bind_ok);
        assertEquals("两次输入的邮箱不一致", toast());
        type(next, "请再次输入新邮箱", email);
        click(next, R.id.btn_personal_bind_ok);
        assertTrue(next.isFinishing());
        assertTrue(mail.isFinishing());
        assertEquals(email, user.getString("email"));
    }

    @Test
    public void thePayPasswordIsSetAfterTheCodeAndBothEntriesMustMatch() throws Exception {
        JSONObject user = Me.newUser();
        AccountSafeActivity safety = safety();
        click(safety, R.id.rl_personal_pay);
        ChangePwdActivity code = Me.open(safety, ChangePwdActivity.class);
        click(code, R.id.btn_personal_pay_getcode);
        text(code, R.id.et_personal_pay_codenum, StubServer.smsCode(user.getString("mobile")));
        click(code, R.id.btn_personal_pay_ok);
        // A correct code finishes the code screen and opens the new pay password screen.
        assertTrue(code.isFinishing());

        ChangeNewPwdActivity next = Me.open(code, ChangeNewPwdActivity.class);
        text(next, R.id.et_personal_paynum, "246810");
        // The second entry ends in 1 instead of 0, so the mismatch toast is expected.
        text(next, R.id.et_personal_payagain, "246811");
        click(next, R.id.btn_personal_bind_ok);
        assertEquals("两次输入的密码不一致", toast());
        text(next, R.id.et_personal_payagain, "246810");
        click(next, R.id.btn_personal_bind_ok);
        assertEquals(next.getString(R.string.str_chage_new_success), toast());
        assertTrue(next.isFinishing());
        // The pay password is stored as the Store.md5 hash of the digits, not as typed.
        assertEquals(Store.md5("246810"), user.getString("payPassword"));
        // The code is used up: another change needs a new one.
        ChangeNewPwdActivity again = Robolectric.buildActivity(ChangeNewPwdActivity.class).setup().get();
        text(again, R.id.et_personal_paynum, "135790");
        text(again, R.id.et_personal_payagain, "135790");
        click(again, R.id.btn_personal_bind_ok);
        // A fresh screen without a prior code must be refused with the verify-mobile-first toast
        // and must start nothing.
        assertEquals("请先验证手机号", toast());
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
