/*
 * Drives the points screen and the stock screen in Robolectric against records put straight into
 * the Store. The first test seeds two point records for a logged-in user and opens the points
 * screen. It then follows the screen's two clicks to the records list and the rule page, each
 * built from the intent the points screen started. The second test sets a stock count on the user
 * and reads it back.
 */
package com.valnotia.efun.activity.personal.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.activity.personal.Personal;
import com.valnotia.efun.activity.personal.stock.StockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.Store;

/** The points balance, its records and rule, and the stock, as the personal page opens them. */
@RunWith(RobolectricTestRunner.class)
public class IntegralActivityTest {

    @Test
    public void pointsShowTheSumOfTheRecordsTheRecordsAndTheRule() throws Exception {
        JSONObject user = Personal.newUserLoggedIn();
        // 120 in and 45 out, so the balance asserted below is 120 + (-45) = 75; the later record
        // carries the deduction so the list order can be checked.
        record(user, 1, 120, "购物获得", "2026-02-01 10:00:00");
        record(user, 2, -45, "幸运转盘", "2026-02-02 11:00:00");

        Application app = RuntimeEnvironment.getApplication();
        IntegralActivity points = Robolectric.buildActivity(IntegralActivity.class,
                new Intent(app, IntegralActivity.class)).setup().get();
        assertEquals("75", ((TextView) points.findViewById(R.id.tv_me_cash_integral_show)).getText().toString());

        AccountTest.click(points, R.id.rl_me_cash_integral);
        // The records screen is built from the intent the click started, so the test only gets
        // here if the click asked for that screen.
        IntegralRecordActivity records = Robolectric.buildActivity(IntegralRecordActivity.class,
                AccountTest.started(points, IntegralRecordActivity.class)).setup().get();
        List<String> texts = Personal.texts(records);
        // Newest first, a deduction with its sign.
        assertTrue(texts.toString(), texts.indexOf("-45") >= 0 && texts.indexOf("-45") < texts.indexOf("120"));
        assertTrue(texts.toString(), texts.contains("幸运转盘") && texts.contains("2026-02-01 10:00:00"));

        AccountTest.click(points, R.id.tv_me_cash_integral_gz);
        IntegralGzActivity rule = Robolectric.buildActivity(IntegralGzActivity.class,
                AccountTest.started(points, IntegralGzActivity.class)).setup().get();
        WebView page = rule.findViewById(R.id.wv_me_integral_gz);
        // The rule page must load the Store's integralRule text unchanged, as data with a base
        // URL.
        assertEquals(Store.get().data.getString("integralRule"), shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void stockShowsTheUsersStock() throws Exception {
        JSONObject user = Personal.newUserLoggedIn();
        user.put("stock", 7);
        StockActivity stock = Robolectric.buildActivity(StockActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StockActivity.class)).setup().get();
        // The stock screen reuses the points screen's balance view id, so the count of 7 appears
        // there.
        assertEquals("7", ((TextView) stock.findViewById(R.id.tv_me_cash_integral_show)).getText().toString());
    }

    /**
     * Appends a point record for the user straight into the Store's integralRecords list; the key
     * spellings, changeIntegal included, are the ones the screens must find.
     */
    private static void record(JSONObject user, int id, int change, String remark, String time) {
        JSONObject r = new JSONObject();
        r.put("userId", user.get("userId"));
        r.put("integralId", id);
        r.put("changeIntegal", change);
        r.put("remark", remark);
        r.put("happenTime", time);
        Store.get().list("integralRecords").add(r);
    }
}
