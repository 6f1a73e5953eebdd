/*
 * Fills the store's footprints list with visits for a fresh user, opens BrowsingHistoryActivity
 * and checks the texts it lists. Each goods appears once per day, day headers come above their
 * goods, and a chosen row is removed both on screen and from the store.
 */
package com.valnotia.efun.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.AccountTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import server.Store;

/**
 * The goods a user opened (footprints, as the goods page keeps them) are listed
 * by day on the personal page's history, and one is removed there.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowsingHistoryActivityTest {
    /**
     * Milliseconds in a day, 86,400,000, used to place one visit three days back.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Test
    public void openedGoodsAreListedByDayAndTheChosenOneIsRemoved() throws Exception {
        JSONObject user = Personal.newUserLoggedIn();
        // Nothing opened yet: the empty view says so.
        BrowsingHistoryActivity empty = open();
        assertTrue(Personal.texts(empty).contains(empty.getString(R.string.str_browsing_history)));

        long now = System.currentTimeMillis();
        JSONObject today = Store.get().find("goods", "id", 1), removed = Store.get().find("goods", "id", 2);
        JSONObject earlier = Store.get().find("goods", "id", 3);
        // Goods 1 is visited twice and goods 2 once, all within two seconds of now, and goods 3
        // three days earlier. That earlier day's header is the date as yyyy-MM-dd in the default
        // time zone.
        step(user, 1, now);
        step(user, 2, now - 1000);
        step(user, 1, now - 2000);
        step(user, 3, now - 3 * DAY);
        String earlierDay = new SimpleDateFormat("yyyy-MM-dd").format(new Date(now - 3 * DAY));

        BrowsingHistoryActivity history = open();
        List<String> texts = Personal.texts(history);
        // Goods 1, visited twice today, is listed once; the today header comes before goods 2, and
        // the dated header comes before goods 3.
        assertEquals(texts.toString(), 1, texts.stream().filter(t -> t.equals(today.getString("name"))).count());
        assertTrue(texts.toString(), texts.indexOf("今天") < texts.indexOf(removed.getString("name")));
        assertTrue(texts.toString(), texts.indexOf(earlierDay) < texts.indexOf(earlier.getString("name")));

        // The tab's right button turns on choosing; one row is ticked, and delete removes it with
        // the success toast.
        AccountTest.click(history, R.id.tv_tab_right);
        Personal.row(history.getWindow().getDecorView(), R.id.tv_hitem_msg, removed.getString("name"))
                .findViewById(R.id.ll_item_chose).performClick();
        AccountTest.click(history, R.id.btn_personal_goods_store_delect);
        assertEquals(history.getString(R.string.str_brow_success), AccountTest.toast());
        texts = Personal.texts(history);
        assertTrue(texts.toString(), !texts.contains(removed.getString("name")) && texts.contains(today.getString("name")));
        // The footprint of the removed goods is gone from the store for this user, while goods 1
        // still shows on screen.
        assertTrue(Store.get().list("footprints").stream().noneMatch(o -> ((JSONObject) o).getIntValue("userId")
                == user.getIntValue("userId") && ((JSONObject) o).getIntValue("proId") == 2));
    }

    private static BrowsingHistoryActivity open() {
        return Robolectric.buildActivity(BrowsingHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowsingHistoryActivity.class)).setup().get();
    }

    /** A visit as the goods page keeps it. */
    private static void step(JSONObject user, int proId, long time) {
        // userId is copied as the user object holds it, with no conversion.
        JSONObject s = new JSONObject();
        s.put("userId", user.get("userId"));
        s.put("proId", proId);
        s.put("time", time);
        Store.get().list("footprints").add(s);
    }
}
