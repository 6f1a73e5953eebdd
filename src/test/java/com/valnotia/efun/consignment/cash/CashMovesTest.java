/*
 * Robolectric tests of moving money out of the cash accounts: taking cash to a picked bank card,
 * taking it through the 连连 page, transferring to another user's mobile with the pay password
 * keypad, and reading the bills. Each test logs in a fresh user with a real name, then puts
 * balances, cards and pay passwords straight into the server Store before driving the screens. The
 * transfer helper walks the three transfer screens in order and types each password on the keypad,
 * and the take-cash helper picks the one card from the card dialog. Results are checked in toasts,
 * in which screens finish and in the balances that Cash.balanceOf reads back from the store.
 */
package com.valnotia.efun.consignment.cash;

import static com.valnotia.efun.activity.login.AccountTest.click;
import static com.valnotia.efun.activity.login.AccountTest.login;
import static com.valnotia.efun.activity.login.AccountTest.started;
import static com.valnotia.efun.activity.login.AccountTest.text;
import static com.valnotia.efun.activity.login.AccountTest.toast;
import static com.valnotia.efun.consignment.cash.Cash.balance;
import static com.valnotia.efun.consignment.cash.Cash.balanceOf;
import static com.valnotia.efun.consignment.cash.Cash.of;
import static com.valnotia.efun.consignment.cash.Cash.rows;
import static com.valnotia.efun.consignment.cash.Cash.settle;
import static com.valnotia.efun.consignment.cash.Cash.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.views.Keyboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;

import server.Store;

/**
 * Taking cash (to a bank card, and through the 连连 account), transfers with the pay password
 * keypad and the bills that list them, as the wallet and the activation list open the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class CashMovesTest {
    /**
     * The identity number of the real name stored for each test's user.
     */
    private static final String ID = "440106198805060078";
    private Application app;
    private JSONObject user;

    @Before
    public void setUp() throws Exception {
        user = Cash.loggedInUser();
        app = RuntimeEnvironment.getApplication();
        // Every test has a real name on the server before any screen opens.
        Cash.realName(user, "赵六", ID);
    }

    /**
     * Adds a bank card of the user to the store's "bankCards" list with isSupport 1, and returns
     * it.
     */
    private JSONObject card(String bank, String no) {
        JSONObject c = new JSONObject();
        c.put("id", Store.get().nextId("bankCards", "id"));
        c.put("userId", user.get("userId"));
        c.put("bank_name", bank);
        c.put("account_no", no);
        c.put("bank_code", "100003");
        c.put("isSupport", 1);
        Store.get().list("bankCards").add(c);
        return c;
    }

    /** TakeCashAty as the wallet opens it for the account of that type; the card is picked. */
    private TakeCashAty takeCash(int type, String balance) {
        // The "momey" extra, spelled as the screen reads it, carries the balance shown as what can
        // be taken.
        TakeCashAty screen = Robolectric.buildActivity(TakeCashAty.class, new Intent(app, TakeCashAty.class)
                .putExtra("cashType", type).putExtra("momey", balance)).setup().get();
        // The add-card row opens the card dialog, built here from the started intent.
        click(screen, R.id.layout_add_card);
        CardDialogListAty cards = Robolectric.buildActivity(CardDialogListAty.class,
                started(screen, CardDialogListAty.class)).setup().get();
        RecyclerView rows = cards.findViewById(R.id.recycler_list);
        // Read from the whole window, so the dialog's title comes first, followed by the one card
        // as bank name plus its last four digits.
        assertEquals("[请选择, 中国农业银行4321]", rows((ViewGroup) cards.getWindow().getDecorView()).toString());
        // Picking row 0 fills the card on the take-cash screen and closes the dialog.
        rows.getChildAt(0).performClick();
        settle();
        assertTrue(cards.isFinishing());
        return screen;
    }

    /**
     * Takes cash from a 500.00 account: refused without a card, refused above the balance, then
     * 300 is taken with its fee.
     */
    @Test
    public void cashTakenToThePickedCardLowersTheBalanceAndTheServerTakesItsFee() throws Exception {
        balance(user, 2, "500.00");
        card("中国农业银行", "6228480012344321");
        // Built by hand rather than with takeCash, so no card is picked yet.
        TakeCashAty screen = Robolectric.buildActivity(TakeCashAty.class, new Intent(app, TakeCashAty.class)
                .putExtra("cashType", 2).putExtra("momey", "500.00")).setup().get();
        text(screen, R.id.ed_money, "100");
        click(screen, R.id.tv_take_connect);
        assertEquals("请选择提现银行卡", toast());

        // A new screen, this time with the card picked.
        screen = takeCash(2, "500.00");
        assertEquals("中国农业银行4321", textOf(screen, R.id.tv_card));
        assertEquals("500.00", textOf(screen, R.id.tv_can_cash));
        // One cent above the balance is refused on the screen, and the stored balance stays 500.
        text(screen, R.id.ed_money, "500.01");
        click(screen, R.id.tv_take_connect);
        assertEquals("可提现余额不足，当前余额500.00元", toast());
        assertEquals("500", balanceOf(user, 2));

        // Take all fills in the whole balance as written in the extra.
        click(screen, R.id.tv_take_all);
        assertEquals("500.00", textOf(screen, R.id.ed_money));
        text(screen, R.id.ed_money, "300");
        click(screen, R.id.tv_take_connect);
        // 0.6 % of 300 for a 趣币 account.
        assertEquals("提现申请已提交，扣除手续费1.80元，实际到账298.20元", toast());
        assertTrue(screen.isFinishing());
        // The account loses the full 300, so the fee of 1.80 comes out of what the card receives,
        // not out of the balance: 500 - 300 = 200.
        assertEquals("200", balanceOf(user, 2));
    }

    /**
     * Opens the 连连 channel for a user whose activation is already stored, checks the screen's
     * balance and phone, and takes 50 through the page.
     */
    @Test
    public void lianlianAccountShowsItsBalanceAndItsPageTakesTheCash() throws Exception {
        balance(user, 1, "80.00");
        // An activation record for 连连 makes the channel's row lead to the take-cash screen; its
        // phone and oidUserno go into the page url.
        JSONObject lian = new JSONObject();
        lian.put("userId", user.get("userId"));
        lian.put("chnlType", "连连");
        lian.put("regPhone", user.getString("mobile"));
        lian.put("oidUserno", "LL-" + user.get("userId"));
        Store.get().list("channelActivations").add(lian);
        // An empty ActivateInfo is enough, as only the 连连 row is used.
        ActivateListAty list = Robolectric.buildActivity(ActivateListAty.class,
                new Intent(app, ActivateListAty.class).putExtra("MODE_INFO", new ActivateInfo())).setup().get();
        settle();
        ((ViewGroup) list.findViewById(R.id.recycler_list)).getChildAt(1).performClick();
        // Row 1 of the listing started this screen.
        TakeCashNewAty screen = Robolectric.buildActivity(TakeCashNewAty.class, started(list, TakeCashNewAty.class)).setup().get();
        settle();
        // The balance of the type-1 account, behind a currency sign.
        assertEquals("\uffe580.00", textOf(screen, R.id.tv_can_cash));
        assertEquals(user.getString("mobile"), textOf(screen, R.id.tv_card));
        // 80.5 is above the 80.00 balance and is refused as an invalid amount.
        text(screen, R.id.ed_money, "80.5");
        click(screen, R.id.tv_take_connect);
        assertEquals("提现金额不合法", toast());

        text(screen, R.id.ed_money, "50");
        click(screen, R.id.tv_take_connect);
        String page = started(screen, WebViewHomeAty.class).getStringExtra("url");
        // The url carries the amount, the phone as bankAccount and the stored oidUserno.
        assertEquals(ApiUrls.ConsignUrls.lianlianDrawUrl + "?cash=50&bankAccount=" + user.getString("mobile")
                + "&oid_userno=LL-" + user.get("userId"), page);
        // The web view's part: the page is fetched.
        try (InputStream in = new URL(page).openStream()) {
            // Fetching the page is what takes the cash, so the balance drops only here: 80 - 50 =
            // 30.
            assertTrue(new String(readAll(in), "UTF-8").contains("提现成功"));
        }
        assertEquals("30", balanceOf(user, 1));
    }

    /**
     * Reads the stream to its end into one byte array.
     */
    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read returns -1 at the end of the stream, which stops the loop.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Transfers through TransferAty, TransferFishAy and the keypad, as the wallet opens them. */
    private TransferPopupWindowAty transfer(int type, String mobile, String money, String... passwords) {
        // Opens the first transfer screen for the account type, moves on with the payee's mobile,
        // then the amount, then the keypad screen.
        TransferAty first = Robolectric.buildActivity(TransferAty.class,
                new Intent(app, TransferAty.class).putExtra("cashType", type)).setup().get();
        text(first, R.id.et_mobile, mobile);
        click(first, R.id.tv_transfer_next);
        TransferFishAy second = Robolectric.buildActivity(TransferFishAy.class, started(first, TransferFishAy.class)).setup().get();
        text(second, R.id.et_money, money);
        click(second, R.id.tv_transfer_fish);
        TransferPopupWindowAty pad = Robolectric.buildActivity(TransferPopupWindowAty.class,
                started(second, TransferPopupWindowAty.class)).setup().get();
        // Each password is typed key by key and the replies are delivered before the next one.
        Keyboard keys = pad.findViewById(R.id.KeyboardView_pay);
        for (String password : passwords) {
            for (char digit : password.toCharArray()) key(keys, String.valueOf(digit)).performClick();
            settle();
        }
        // The three screens finish together or not at all: a success closes them all, a refusal
        // leaves them all open.
        assertEquals(pad.isFinishing(), first.isFinishing());
        assertEquals(pad.isFinishing(), second.isFinishing());
        return pad;
    }

    /**
     * Finds the key with that label, going row by row through the keypad, whose children must be
     * rows of text keys.
     */
    private static TextView key(ViewGroup keyboard, String label) {
        for (int r = 0; r < keyboard.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) keyboard.getChildAt(r);
            for (int k = 0; k < row.getChildCount(); k++) {
                TextView key = (TextView) row.getChildAt(k);
                if (label.contentEquals(key.getText())) return key;
            }
        }
        // A label that is on no key fails the test.
        throw new AssertionError("no key " + label);
    }

    /**
     * Transfers 100 from a 300.00 account of type 5, first with a wrong pay password and then with
     * the right one.
     */
    @Test
    public void transferToAMobileWithThePayPasswordMovesTheAmountLessTheFee() throws Exception {
        // The pay password is stored as its MD5, as newUser stores the login password.
        user.put("payPassword", Store.md5("135790"));
        balance(user, 5, "300.00");
        JSONObject payee = Cash.newUser();
        // A wrong password: the screen still shows the payee, the type and the fee before the
        // server refuses.
        TransferPopupWindowAty pad = transfer(5, payee.getString("mobile"), "100", "246802");
        assertEquals(payee.getString("mobile"), textOf(pad, R.id.tv_mobile));
        assertEquals("新趣币", textOf(pad, R.id.tv_type));
        assertEquals("本次转出扣除0.60元手续费", textOf(pad, R.id.tv_can_money));
        assertEquals("支付密码错误", toast());
        // The refused transfer leaves the balance untouched.
        assertEquals("300", balanceOf(user, 5));

        pad = transfer(5, payee.getString("mobile"), "100", "135790");
        assertEquals("转账成功", toast());
        assertTrue(pad.isFinishing());
        assertEquals("200", balanceOf(user, 5));
        // The sender pays the whole 100 and the payee receives 100 less the fee of 0.60, so 99.4
        // after trailing zeros are stripped.
        assertEquals("99.4", balanceOf(payee, 5));
    }

    @Test
    public void anAmountOfOnlyAPointIsAskedForAgain() throws Exception {
        TransferAty first = Robolectric.buildActivity(TransferAty.class,
                new Intent(app, TransferAty.class).putExtra("cashType", 5)).setup().get();
        text(first, R.id.et_mobile, "13800000000");
        click(first, R.id.tv_transfer_next);
        TransferFishAy second = Robolectric.buildActivity(TransferFishAy.class, started(first, TransferFishAy.class)).setup().get();
        text(second, R.id.et_money, ".");
        click(second, R.id.tv_transfer_fish);
        assertEquals("请输入转账金额", toast());
        // The keypad screen is never started.
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    /**
     * Takes 100 to a card and transfers 50, then reads the payer's bills and the payee's.
     */
    @Test
    public void billsListTheMovementsNewestFirstWithTheirSums() throws Exception {
        user.put("payPassword", Store.md5("135790"));
        balance(user, 2, "500.00");
        card("中国农业银行", "6228480012344321");
        JSONObject payee = Cash.newUser();
        TakeCashAty screen = takeCash(2, "500.00");
        text(screen, R.id.ed_money, "100");
        click(screen, R.id.tv_take_connect);
        // The transfer fee of 0.30 on 50 is half the 0.60 taken on 100.
        transfer(2, payee.getString("mobile"), "50", "135790");

        BillAty bills = Robolectric.buildActivity(BillAty.class, new Intent(app, BillAty.class)).setup().get();
        settle();
        RecyclerView list = bills.findViewById(R.id.list_order);
        // The first tab shows no rows for these movements; the fee total is shown above the list.
        assertEquals("[]", rows(list).toString());
        assertEquals("0.90", textOf(bills, R.id.tv_cash_fee)); // 0.60 + 0.30
        ((TabLayout) bills.findViewById(R.id.sliding_tabs_indent)).getTabAt(2).select();
        settle();
        // The store keeps the bills in the order they were made: the cash taken first, then the
        // transfer.
        String drawn = of("cashBills", user).get(0).getString("create_time");
        String sent = of("cashBills", user).get(1).getString("create_time");
        // The third tab lists the newest first, each with its amount, time and the balance after
        // it: 500 - 100 = 400, then 400 - 50 = 350.
        assertEquals("[转账给" + payee.getString("mobile") + ", -50.00, " + sent + ", 350.00, "
                + "提现至中国农业银行(4321), -100.00, " + drawn + ", 400.00]", rows(list).toString());

        // Logging in as the payee shows the same transfer from the other side.
        login(payee.getString("mobile"), "secret1");
        bills = Robolectric.buildActivity(BillAty.class, new Intent(app, BillAty.class)).setup().get();
        settle();
        // The payee's row shows the 50 less its 0.30 fee, with the transfer's time.
        assertEquals("[收益金额, 已确认, 来自" + user.getString("mobile") + "的转账, +49.70, 收益产生时间:" + sent + "]",
                rows((ViewGroup) bills.findViewById(R.id.list_order)).toString());
        // The total is that one transfer, 49.70.
        assertEquals("49.70", textOf(bills, R.id.tv_total));
    }

    /**
     * Each refusal, whether from the mobile check, a missing pay password or too large an amount,
     * leaves both balances and the bills as they were.
     */
    @Test
    public void transfersThatTheServerRefusesMoveNothing() throws Exception {
        balance(user, 5, "300.00");
        JSONObject payee = Cash.newUser();
        // A freshly made number that was never added as a user, then the user's own number; each
        // has its own refusal text.
        for (String[] refused : new String[][]{{AccountTest.mobile(), "该账号不存在"}, {user.getString("mobile"), "不能转账给自己"}}) {
            TransferAty first = Robolectric.buildActivity(TransferAty.class,
                    new Intent(app, TransferAty.class).putExtra("cashType", 5)).setup().get();
            text(first, R.id.et_mobile, refused[0]);
            click(first, R.id.tv_transfer_next);
            assertEquals(refused[1], toast());
            // A refused mobile starts no next screen.
            assertNull(shadowOf(first).getNextStartedActivity());
        }
        // The user has no pay password yet, so the server asks for one to be set first.
        transfer(5, payee.getString("mobile"), "100", "135790");
        assertEquals("请先设置支付密码", toast());
        user.put("payPassword", Store.md5("135790"));
        // One cent above the 300.00 balance is refused with the current balance in the text.
        transfer(5, payee.getString("mobile"), "300.01", "135790");
        assertEquals("余额不足，当前余额300.00元", toast());
        assertEquals("300", balanceOf(user, 5));
        // The payee never had an account of type 5, so balanceOf gives "0".
        assertEquals("0", balanceOf(payee, 5));
        // No refused move writes a bill.
        assertTrue(of("cashBills", user).isEmpty());
    }
}
