/*
 * Runs the wallet screens of a fresh user whose JSONObject and Store lists are seeded before the
 * wallet opens, since the screens read them when set up. Each flow starts from the wallet built by
 * wallet() and follows the screens it starts. It checks the text shown, the toasts and the changed
 * user. The withdrawal tests check the fees and the balance, and that a refused withdrawal changes
 * nothing. The record tests seed a charge or a transfer; the tab tests read the cash accounts; the
 * last test pulls each record list up and checks that it springs back.
 */
package com.valnotia.efun.activity.personal.wallet;

import static com.valnotia.efun.activity.login.AccountTest.click;
import static com.valnotia.efun.activity.login.AccountTest.settle;
import static com.valnotia.efun.activity.login.AccountTest.started;
import static com.valnotia.efun.activity.login.AccountTest.text;
import static com.valnotia.efun.activity.login.AccountTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cjj.MaterialRefreshLayout;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.personal.Me;
import com.valnotia.efun.consignment.cash.NameCashAty;
import com.valnotia.efun.consignment.cash.TakeCashAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Arrays;

import server.Store;

/**
 * The wallet of the personal page against the backend stand-in: the balance, a withdrawal with its
 * fee (one beyond the balance refused), its record and the cash statement, a charge up to the
 * payment choice, the charge and transfer records with their details, and the cash accounts tab.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Kept so a test can pause and resume the wallet it opened, after which the banner must show
     * the new balance.
     */
    private ActivityController<WalletActivity> controller;

    /**
     * Builds and sets up the wallet with no extras, stores its controller and settles before
     * returning, so the first reads see loaded data.
     */
    private WalletActivity wallet() {
        controller = Robolectric.buildActivity(WalletActivity.class).setup();
        settle();
        return controller.get();
    }

    @Test
    public void aWithdrawalTakesItsFeeAndLeavesItsRecordAndStatement() throws Exception {
        JSONObject user = Me.newUser();
        // A balance of 500 and the pay password 135790, stored as its Store.md5 hash.
        user.put("remainCash", new BigDecimal("500"));
        user.put("payPassword", Store.md5("135790"));
        // A bound card with bankId 1, which the withdrawal screen must show by its bank name.
        JSONObject card = new JSONObject();
        card.put("bankId", 1);
        card.put("accountName", "王五");
        card.put("accountNo", "6222000011112222");
        user.put("bankCard", card);
        WalletActivity wallet = wallet();
        assertEquals("余额:¥500.00", shown(wallet, R.id.tv_banner_money));

        click(wallet, R.id.tv_cash_retake);
        CashRetakeActivity retake = Me.open(wallet, CashRetakeActivity.class);
        assertEquals("可提现金额¥500.00", shown(retake, R.id.tv_cash_retake_usableCash));
        assertEquals("中国工商银行", shown(retake, R.id.tv_cash_retake_bank));
        text(retake, R.id.et_cash_retake_pwd, "135790");
        // 600 exceeds the 500 balance: after settle the fee text still reads 3.00, but the submit
        // must be refused and the screen stay open.
        text(retake, R.id.et_cash_retake_applycash, "600");
        settle();
        assertEquals("3.00元", shown(retake, R.id.tv_cash_retake_fees));
        click(retake, R.id.button6);
        assertEquals("提现金额超过可提现余额", toast());
        assertFalse(retake.isFinishing());

        // 200 fits: the fee is 2.00, and the amount paid out is 200 - 2.00 = 198.00.
        text(retake, R.id.et_cash_retake_applycash, "200");
        settle();
        assertEquals("2.00元", shown(retake, R.id.tv_cash_retake_fees));
        assertEquals("198.00元", shown(retake, R.id.tv_cash_retake_actualcash));
        click(retake, R.id.button6);
        assertTrue(retake.isFinishing());
        // The balance drops by the amount applied for, 500 - 200 = 300, not by amount plus fee;
        // compareTo ignores the BigDecimal scale.
        assertEquals(0, new BigDecimal("300").compareTo(user.getBigDecimal("remainCash")));

        // A successful withdrawal opens its record list, whose single row shows the 200.00 applied
        // for.
        CashRetakeRecordActivity records = Me.open(retake, CashRetakeRecordActivity.class);
        ListView list = records.findViewById(R.id.lv_retake_record);
        assertEquals(Arrays.asList("¥200.00"), Me.rows(list, R.id.tv_item_cash_statement_cash));
        Me.tapRow(list, 0);
        CashRetakeRecordDetailActivity detail = Me.open(records, CashRetakeRecordDetailActivity.class);
        assertEquals("2.00", shown(detail, R.id.tv_retake_fee));
        assertEquals("198.00", shown(detail, R.id.tv_retake_finalMoney));
        // A fresh withdrawal's detail shows the waiting status.
        assertEquals(detail.getString(R.string.str_detail_type_waite), shown(detail, R.id.tv_retake_applytype));

        // Pausing and resuming reloads the banner, which must now read 300.00.
        controller.pause().resume();
        settle();
        assertEquals("余额:¥300.00", shown(wallet, R.id.tv_banner_money));
        click(wallet, R.id.layout_statement);
        StatementActivity statement = Me.open(wallet, StatementActivity.class);
        ListView lines = statement.findViewById(R.id.lv_cash_statement);
        assertEquals(Arrays.asList("提现"), Me.rows(lines, R.id.tv_item_cash_statement_remark));
        Me.tapRow(lines, 0);
        StatementDetailActivity line = Me.open(statement, StatementDetailActivity.class);
        // The statement line shows the withdrawal as -200.00 and the balance after it, 300.00.
        assertEquals("¥-200.00", shown(line, R.id.tv_statement_detail_money));
        assertEquals("¥300.00", shown(line, R.id.str_cash_statement_balance));
        // Money in only: the withdrawal is not among it.
        click(statement, R.id.rb_cash_statement_in);
        assertEquals(Arrays.asList(), Me.rows(lines, R.id.tv_item_cash_statement_remark));
    }

    @Test
    public void aChargeShowsItsSumToPayAndTheRecordsShowTheirDetail() throws Exception {
        JSONObject user = Me.newUser();
        JSONObject recharge = new JSONObject();
        // Seeds one 66.00 charge record whose platform bill number is P followed by the user id;
        // the detail screen must show that number.
        recharge.put("rechargeId", Store.get().nextId("recharges", "rechargeId"));
        recharge.put("userId", user.get("userId"));
        recharge.put("rechargeCash", "66.00");
        recharge.put("rechargeType", "支付宝充值");
        recharge.put("plaformBillNo", "P" + user.get("userId"));
        Store.get().list("recharges").add(recharge);
        WalletActivity wallet = wallet();

        click(wallet, R.id.tv_charge);
        ChargeActivity charge = Me.open(wallet, ChargeActivity.class);
        // 88.5 must appear in the payment popup with two decimals as 88.50; the popup is the
        // application's latest.
        text(charge, R.id.et_me_cash_recharge_money, "88.5");
        click(charge, R.id.bt_me_cash_recharge_submit);
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("88.50", ((TextView) pay.getContentView().findViewById(R.id.tv_pop_pay_way_total)).getText().toString());

        // The right tab button opens the charge records.
        click(charge, R.id.tv_tab_right);
        ChargeRecordActivity records = Me.open(charge, ChargeRecordActivity.class);
        ListView list = records.findViewById(R.id.lv_charge_record);
        assertEquals(Arrays.asList("¥66.00"), Me.rows(list, R.id.tv_item_cash_statement_cash));
        Me.tapRow(list, 0);
        ChargeRecordDetailActivity detail = Me.open(records, ChargeRecordDetailActivity.class);
        assertEquals("P" + user.get("userId"), shown(detail, R.id.tv_charge_detail_id));
    }

    @Test
    public void theTransfersAreListedWithTheirDetail() throws Exception {
        JSONObject user = Me.newUser();
        // Seeds one outgoing transfer of 50.00 from the user's mobile; its type text is the list
        // row, and the detail shows both accounts.
        JSONObject transfer = new JSONObject();
        transfer.put("transferId", Store.get().nextId("transfers", "transferId"));
        transfer.put("userId", user.get("userId"));
        transfer.put("transferNo", "Z" + user.get("userId"));
        transfer.put("outNo", user.getString("mobile"));
        transfer.put("inNo", "13900000000");
        transfer.put("transferCash", "50.00");
        transfer.put("type", "转出");
        Store.get().list("transfers").add(transfer);
        WalletActivity wallet = wallet();

        click(wallet, R.id.layout_transfer_record);
        TransferRecordActivity records = Me.open(wallet, TransferRecordActivity.class);
        ListView list = records.findViewById(R.id.lv_transfer_record);
        assertEquals(Arrays.asList("转出"), Me.rows(list, R.id.tv_item_cash_statement_remark));
        Me.tapRow(list, 0);
        TransferDetailActivity detail = Me.open(records, TransferDetailActivity.class);
        assertEquals("¥50.00", shown(detail, R.id.tv_transfer_money));
        assertEquals(user.getString("mobile"), shown(detail, R.id.tv_transfer_out_account));
        assertEquals("13900000000", shown(detail, R.id.tv_transfer_in_account));
    }

    @Test
    public void aWithdrawalNeedsTheRightPayPasswordAndABoundCard() throws Exception {
        JSONObject user = Me.newUser();
        // A balance of 100 and the right pay password, but no bankCard yet.
        user.put("remainCash", new BigDecimal("100"));
        user.put("payPassword", Store.md5("135790"));
        WalletActivity wallet = wallet();
        click(wallet, R.id.tv_cash_retake);
        CashRetakeActivity retake = Me.open(wallet, CashRetakeActivity.class);
        text(retake, R.id.et_cash_retake_applycash, "50");
        text(retake, R.id.et_cash_retake_pwd, "135790");
        click(retake, R.id.button6);
        // Without a card the withdrawal is refused with the bind-card toast, even though the
        // password is right.
        assertEquals("请先绑定银行卡", toast());
        JSONObject card = new JSONObject();
        card.put("bankId", 2);
        card.put("accountNo", "6222000011113333");
        user.put("bankCard", card);
        // With a card bound, 135791 does not match the stored hash of 135790 and must be refused.
        text(retake, R.id.et_cash_retake_pwd, "135791");
        click(retake, R.id.button6);
        assertEquals("支付密码错误", toast());
        assertFalse(retake.isFinishing());
        assertEquals(0, new BigDecimal("100").compareTo(user.getBigDecimal("remainCash")));
        // A refused withdrawal leaves the balance at 100 and no withdrawals row for this user.
        assertNull(Store.get().find("withdrawals", "userId", user.get("userId")));
    }

    @Test
    public void theBalanceAccountsTabShowsTheUsersAccountsAndAWithdrawalNeedsARealName() throws Exception {
        JSONObject user = Me.newUser();
        JSONObject account = new JSONObject();
        account.put("userId", user.get("userId"));
        // A cash account of type 1 holding 12.5; the tab shows it on rb_2 as 12.50, while rb_1,
        // with no account, shows 0.00.
        account.put("type", "1");
        account.put("cash", new BigDecimal("12.5"));
        Store.get().list("cashAccounts").add(account);
        WalletActivity wallet = wallet();
        ((TabLayout) wallet.findViewById(R.id.sliding_tabs_indent)).getTabAt(1).select();
        settle();
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.layout_card_cash).getVisibility());
        assertEquals("余额  ￥12.50", shown(wallet, R.id.rb_2));
        assertEquals("趣币  ￥0.00", shown(wallet, R.id.rb_1));

        click(wallet, R.id.rb_2);
        click(wallet, R.id.tv_take_cash);
        // Without a real-name entry, the take-cash click opens the name screen and shows the
        // toast.
        started(wallet, NameCashAty.class);
        assertEquals("请先实名认证", toast());
        // One entry each in realNames and bankCards for the user is enough for the next click to
        // reach the take-cash screen.
        for (String list : new String[]{"realNames", "bankCards"}) {
            JSONObject item = new JSONObject();
            item.put("userId", user.get("userId"));
            Store.get().list(list).add(item);
        }
        click(wallet, R.id.tv_take_cash);
        Intent take = started(wallet, TakeCashAty.class);
        // cashType 1 matches the selected account, and the momey extra, spelled as the screen
        // reads it, carries its amount 12.50.
        assertEquals(1, take.getIntExtra("cashType", 0));
        assertEquals("12.50", take.getStringExtra("momey"));
    }

    @Test
    public void theWalletOpenedOnTheBalanceAccountsTabShowsThem() throws Exception {
        Me.newUser();
        // As the home page's web links open it.
        controller = Robolectric.buildActivity(WalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class).putExtra("TYPE", 1)).setup();
        settle();
        WalletActivity wallet = controller.get();
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.layout_card_cash).getVisibility());
        // A user with no cash accounts sees 0.00 on both buttons.
        assertEquals("余额  ￥0.00", shown(wallet, R.id.rb_2));
        assertEquals("趣币  ￥0.00", shown(wallet, R.id.rb_1));
    }

    @Test
    public void pullingUpAnEmptyRecordListLetsItGoBack() throws Exception {
        Me.newUser();
        pullUpEnds(ChargeRecordActivity.class, R.id.refresh_record);
        pullUpEnds(CashRetakeRecordActivity.class, R.id.refresh_retake_record);
        pullUpEnds(TransferRecordActivity.class, R.id.refresh_transfer_record);
    }

    /** Pulls the screen's list up past its end and lets go; with no further page the list goes back. */
    private static void pullUpEnds(Class<? extends Activity> screen, int refreshId) {
        // Each screen is built without extras and settled, so its empty first page has loaded.
        Activity records = Robolectric.buildActivity(screen).setup().get();
        settle();
        MaterialRefreshLayout refresh = records.findViewById(refreshId);
        // Events go down at y 2000, move to 1980, move to 0 and lift at 0, since min(i, 2) reuses
        // the last y for the up; the finger travels 2000 pixels upward.
        float[] fingerY = {2000, 1980, 0};
        for (int i = 0; i < 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            refresh.onTouchEvent(MotionEvent.obtain(0, 0, action, 100, fingerY[Math.min(i, 2)], 0));
        }
        // One second on the main looper lets the spring-back animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The layout's first child must be back at translation 0; the screen name labels a
        // failure.
        assertEquals(screen.getSimpleName(), 0f, refresh.getChildAt(0).getTranslationY(), 0f);
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
