/*
 * Binds and then changes a bank card through the wallet. The wallet opens the bank screen, and
 * each save fills the card form, picks a bank from a dialog list, and pauses and resumes the bank
 * screen so it shows the saved card. After two saves, the records screen lists both changes, and
 * the detail of the older record shows the first card. The server's copy is read straight from the
 * user object that Me.newUser returned.
 */
package com.valnotia.efun.activity.personal.bank;

import static com.valnotia.efun.activity.login.AccountTest.click;
import static com.valnotia.efun.activity.login.AccountTest.settle;
import static com.valnotia.efun.activity.login.AccountTest.started;
import static com.valnotia.efun.activity.login.AccountTest.text;
import static com.valnotia.efun.activity.login.AccountTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.personal.Me;
import com.valnotia.efun.activity.personal.wallet.WalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * The bank card of the wallet against the backend stand-in: a card is bound, then changed, and
 * each change is listed with its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {
    /**
     * Holds the bank screen so that save can pause and resume it after the form finishes.
     */
    private ActivityController<BankActivity> controller;

    @Test
    public void aCardIsBoundThenChangedAndTheChangesAreListed() throws Exception {
        JSONObject user = Me.newUser();
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        click(wallet, R.id.tv_bank_card);
        controller = Robolectric.buildActivity(BankActivity.class, started(wallet, BankActivity.class)).setup();
        BankActivity bank = controller.get();
        settle();
        // With no card yet, the no-card notice shows and the button reads as adding a card.
        assertEquals(View.VISIBLE, bank.findViewById(R.id.tv_bank_setting_no_bank).getVisibility());
        assertEquals(bank.getString(R.string.str_bank_add_bank), shown(bank, R.id.bt_update_bank));

        // Bank row 1 is picked. The spaces typed in the number are dropped in what is shown: "6227
        // 0000 1111 2222 333" shows as 6227000011112222333, and the button switches to editing.
        save(bank, 1, "6227 0000 1111 2222 333");
        assertEquals(View.VISIBLE, bank.findViewById(R.id.layout_bank_bank_alive).getVisibility());
        assertEquals("中国建设银行", shown(bank, R.id.et_bank));
        assertEquals("6227000011112222333", shown(bank, R.id.et_card));
        assertEquals(bank.getString(R.string.str_bank_edit_bank), shown(bank, R.id.bt_update_bank));

        save(bank, 2, "6214 8888 9999 0000");
        assertEquals("招商银行", shown(bank, R.id.et_bank));
        // The server keeps the card on the same user object newUser returned, so the second save
        // can be seen there with no request.
        assertEquals("6214888899990000", user.getJSONObject("bankCard").getString("accountNo"));

        click(bank, R.id.tv_tab_right);
        BankUpdateRecordActivity records = Me.open(bank, BankUpdateRecordActivity.class);
        ListView list = records.findViewById(R.id.lv_bank_update_record);
        // The newest change is listed first, each with its bank and the card's last four digits;
        // for example, 6227000011112222333 ends in 2333.
        assertEquals(Arrays.asList("招商银行   尾号0000", "中国建设银行   尾号2333"),
                Me.rows(list, R.id.tv_item_cash_statement_date));
        // Row 1 is the older record, which is the first card bound.
        Me.tapRow(list, 1);
        BankUpdateRecordDetailActivity detail = Me.open(records, BankUpdateRecordDetailActivity.class);
        assertEquals("中国建设银行", shown(detail, R.id.tv_bank_detail_bank));
        assertEquals("6227000011112222333", shown(detail, R.id.tv_bank_detail_card));
        assertEquals("王五", shown(detail, R.id.tv_bank_detail_account));
        assertEquals(detail.getString(R.string.str_bank_audit_success), shown(detail, R.id.tv_bank_detail_audit));
    }

    /** Fills the card form that the bank screen's button opens, with bank row i, and saves it. */
    private void save(BankActivity bank, int i, String card) {
        click(bank, R.id.bt_update_bank);
        BankUpdateActivity form = Me.open(bank, BankUpdateActivity.class);
        click(form, R.id.layout_select_bank);
        // The bank picker is a dialog, so its list is found through the latest dialog, and row i
        // is tapped there.
        Me.tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_select_bank), i);
        text(form, R.id.et_subbranch, "天河支行");
        text(form, R.id.et_card, card);
        text(form, R.id.et_account, "王五");
        click(form, R.id.bt_save);
        assertEquals(form.getString(R.string.str_bank_update_success), toast());
        assertTrue(form.isFinishing());
        // Pausing and resuming makes the bank screen show what the form saved.
        controller.pause().resume();
        settle();
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
