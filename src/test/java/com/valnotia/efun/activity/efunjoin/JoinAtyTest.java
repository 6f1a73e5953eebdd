/*
 * Drives the Efun join screen against the server's seeded data. Each test logs a fresh user in and
 * starts JoinAty with the extras the goods page's SKU dialog passes. It then taps pay and confirms
 * the alert. Finally it checks the server's orders list, the user's remainCash and the screen
 * started next. Request tasks run on the calling thread, so Mall.idle only has to drain the main
 * looper for answers to reach the views. One test replaces the server's payWays entry and puts the
 * old value back in a finally block, so later tests see it again.
 */
package com.valnotia.efun.activity.efunjoin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.Mall;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.activity.pay.quick.QuickPayMentAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.List;

import server.Store;

/** Efun join: the tenth of the price paid from the balance, the round's numbers. */
@RunWith(RobolectricTestRunner.class)
public class JoinAtyTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test: the app is pointed at the server and logged out, and request
        // tasks run at once on the thread that starts them.
        Mall.start();
    }

    @After
    public void tearDown() {
        // Drains whatever is still posted to the main looper once a test ends, so that work does
        // not spill into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void joiningARoundIsPaidFromTheBalanceAndGetsNumbers() {
        JSONObject user = Mall.login();
        // The balance is set on the record the server keeps, because Mall.login adds this same
        // object to the users list. It must be set before the screen is built, since the screen
        // reads the balance when it loads.
        user.put("remainCash", new BigDecimal("100.00"));
        // As the goods page's SKU dialog starts it for an Efun goods.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinAty.class)
                .putExtra("TURN_TYPE", 1).putExtra("COUNT", 2).putExtra("SKUCODE", "201").putExtra("ORDER_SHOP_ID", "1");
        JoinAty join = Robolectric.buildActivity(JoinAty.class, intent).setup().get();
        // setup() has run create, start and resume; the 10 ms of looper time lets the posted
        // results of the screen's requests show.
        Mall.idle(10);
        // 17.80 is the total for COUNT 2 of SKU 201. Once the cash switch is on, the 100.00
        // balance covers all of it, which leaves 0.00 to pay.
        assertEquals("17.80", Mall.text(join, R.id.tv_cosh));
        assertEquals("共¥100.00", Mall.text(join, R.id.tv_my_cash));
        AccountTest.click(join, R.id.sw_use_cash);
        assertEquals("0.00", Mall.text(join, R.id.tv_need_to_pay));

        AccountTest.click(join, R.id.bt_pay);
        // bt_pay only opens a confirm dialog; the join is placed when its OK button is pressed, so
        // that button is clicked before idling.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_alert_gialog_ok).performClick();
        Mall.idle(10);
        // Mall.of keeps only the entries whose userId is this user's, so orders of users from
        // other tests are not counted.
        List<JSONObject> joins = Mall.of("orders", user);
        assertEquals(1, joins.size());
        JSONObject e = joins.get(0);
        assertEquals("doing", e.getString("state"));
        // myNumber holds one comma-separated number per share, so COUNT 2 gives two.
        assertEquals(2, e.getString("myNumber").split(",").length);
        // 100.00 - 17.80 = 82.20. The server changes the same JSONObject that login returned, so
        // the deduction can be read here without a request.
        assertEquals(new BigDecimal("82.20"), user.getBigDecimal("remainCash"));

        // The succeed screen is built from the intent JoinAty started, so it gets exactly the
        // extras JoinAty put on it.
        JoinSucceedAty done = Robolectric.buildActivity(JoinSucceedAty.class, AccountTest.started(join, JoinSucceedAty.class)).setup().get();
        Mall.idle(10);
        ListView goods = done.findViewById(R.id.lv_goods);
        // The ListView makes its rows only when laid out, and Mall.texts reads only rows that
        // exist.
        Mall.layout(goods);
        assertEquals("[移动电源*10000mAhx2份]", Mall.texts(goods, R.id.tv_goods));
        assertEquals("[" + e.getString("myNumber") + "]", Mall.texts(goods, R.id.tv_num));
        assertEquals("[¥17.80]", Mall.texts(goods, R.id.tv_cost));
        // The success, not the over-sold panel.
        assertTrue(done.findViewById(R.id.tv_my_eql).isShown() && !done.findViewById(R.id.tv_over_stock_tips).isShown());
    }

    @Test
    public void withTheCashSwitchOffTheBalanceIsKeptAndTheWholePriceGoesToPay() {
        JSONObject user = Mall.login();
        user.put("remainCash", new BigDecimal("100.00"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinAty.class)
                .putExtra("TURN_TYPE", 1).putExtra("COUNT", 2).putExtra("SKUCODE", "201").putExtra("ORDER_SHOP_ID", "1");
        JoinAty join = Robolectric.buildActivity(JoinAty.class, intent).setup().get();
        Mall.idle(10);
        // With the switch left off, nothing is taken from the balance and all of 17.80 remains to
        // pay.
        assertEquals("17.80", Mall.text(join, R.id.tv_need_to_pay));

        AccountTest.click(join, R.id.bt_pay);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_alert_gialog_ok).performClick();
        Mall.idle(10);
        assertEquals(new BigDecimal("100.00"), user.getBigDecimal("remainCash"));
        // The untouched balance stays at 100.00; the whole 17.80 goes to the quick pay screen as
        // its money extra.
        assertEquals("17.80", AccountTest.started(join, QuickPayMentAty.class).getCharSequenceExtra("money").toString());
    }

    @Test
    public void joiningForMoreThanTheStockIsRefusedAndTheScreenCloses() {
        JSONObject user = Mall.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinAty.class)
                .putExtra("TURN_TYPE", 1).putExtra("COUNT", 36).putExtra("SKUCODE", "201");
        JoinAty join = Robolectric.buildActivity(JoinAty.class, intent).setup().get();
        Mall.idle(10);
        assertEquals("该商品库存不足", AccountTest.toast());
        // The refusal both shows the toast and finishes the screen.
        assertEquals(true, join.isFinishing());
        assertEquals(0, Mall.of("orders", user).size());
    }

    @Test
    public void withThePayWaysUnknownTheDefaultQuickPayShowsTheTipInsteadOfFailing() {
        JSONObject user = Mall.login();
        // The pay ways request fails: the stand-in cannot read them and answers 500.
        Object ways = Store.get().data.put("payWays", 0);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinAty.class)
                    .putExtra("TURN_TYPE", 1).putExtra("COUNT", 2).putExtra("SKUCODE", "201").putExtra("ORDER_SHOP_ID", "1");
            JoinAty join = Robolectric.buildActivity(JoinAty.class, intent).setup().get();
            Mall.idle(10);
            AccountTest.click(join, R.id.bt_pay);
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_alert_gialog_ok).performClick();
            Mall.idle(10);
            assertEquals("维护中，请选择其他支付方式", AccountTest.toast());

            // The unpaid join, paid again from the orders list.
            intent = new Intent(RuntimeEnvironment.getApplication(), JoinAty.class)
                    .putExtra("TURN_TYPE", 3).putExtra("ORDER_IDS", Mall.of("orders", user).get(0).getString("efunOrderId"));
            join = Robolectric.buildActivity(JoinAty.class, intent).setup().get();
            Mall.idle(10);
            AccountTest.click(join, R.id.bt_pay);
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_alert_gialog_ok).performClick();
            assertEquals("维护中，请选择其他支付方式", AccountTest.toast());
            // After the tip the screen stays open, so another pay way can still be chosen for the
            // same order.
            assertFalse(join.isFinishing());
        } finally {
            Store.get().data.put("payWays", ways);
        }
    }
}
