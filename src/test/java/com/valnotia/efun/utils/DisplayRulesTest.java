package com.valnotia.efun.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.personal.wallet.ChargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/**
 * The rules of the small utilities that screens show or take amounts by.
 */
@RunWith(RobolectricTestRunner.class)
public class DisplayRulesTest {

    /** The amount field of the recharge screen takes at most two decimals, one point and no leading point. */
    @Test
    public void theRechargeAmountKeepsToTwoDecimals() {
        ChargeActivity screen = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        EditText money = screen.findViewById(R.id.et_me_cash_recharge_money);
        assertEquals("12.34", type(money, "12.345"));
        assertEquals("1.23", type(money, "1.2.3"));
        assertEquals("5", type(money, ".5"));
    }

    /** Types the text key by key after clearing the field and returns what the field holds. */
    private static String type(EditText field, String keys) {
        field.setText("");
        for (char c : keys.toCharArray()) {
            field.getText().append(c);
        }
        return field.getText().toString();
    }

    /** Countdowns of the lottery and order screens. */
    @Test
    public void countdownTexts() {
        assertArrayEquals(new String[]{"02", "05"}, TimeUtils.secondToDS(125));
        assertArrayEquals(new String[]{"00", "00"}, TimeUtils.secondToDS(-1));
        assertEquals("0205", TimeUtils.timeToPulisNoFormat(125));
        assertEquals("1小时1分1秒", TimeUtils.secondToOrderHDS(3661));
        assertEquals("0小时0分59秒", TimeUtils.secondToOrderHDS(59));
        assertEquals("2026-01-05", TimeUtils.getYMD("2026-01-05 10:07:09"));
        assertEquals("10:07", TimeUtils.getHM("2026-01-05 10:07:09"));
        assertEquals("今天", TimeUtils.getYMD("今天"));
    }

    /** Days left of a red packet: counted up, "0天" once past or unreadable. */
    @Test
    public void daysLeft() {
        long day = 24L * 3600 * 1000;
        assertEquals("1天", DateUtils.getDayCount(new Date(System.currentTimeMillis() + day / 2)));
        assertEquals("3天", DateUtils.getDayCount(new Date(System.currentTimeMillis() + 2 * day + 1000)));
        assertEquals("0天", DateUtils.getDayCount(new Date(System.currentTimeMillis() - day)));
        assertEquals("0天", DateUtils.getDayCount(DateUtils.stringToDate("not a date", "yyyy-MM-dd")));
    }
}
