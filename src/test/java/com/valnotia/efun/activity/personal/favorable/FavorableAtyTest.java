/*
 * Checks the coupon list and the wallet's lucky money tab against what the store holds. It counts
 * user 1's coupons that are not tied to an order, then expects one row for each, with its
 * threshold text and end date among the screen's texts. Next it counts the store's lucky money by
 * kind and expects the wallet's totals and its eat list to match. Personal.texts reads the rows
 * the adapter builds, so coupons scrolled out of view still count.
 */
package com.valnotia.efun.activity.personal.favorable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.activity.personal.Personal;
import com.valnotia.efun.activity.personal.wallet.WalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.Store;

/** The user's coupons, and the lucky money tab of the wallet ("红包" of the personal page). */
@RunWith(RobolectricTestRunner.class)
public class FavorableAtyTest {

    @Test
    public void couponsAndLuckyMoneyListWhatTheUserHolds() throws Exception {
        // A new user is made first because this call also points the app at the backend and runs
        // request tasks at once. The demo account then logs in over it.
        Personal.newUserLoggedIn();
        // The seed's coupons are the demo account's; one used in an order is no longer held.
        AccountTest.login("13800000000", "123456");
        List<JSONObject> held = new ArrayList<>();
        // The coupons held are user 1's without an orderId, to match the account logged in above.
        for (Object o : Store.get().list("coupons")) {
            if (((JSONObject) o).getIntValue("userId") == 1 && !((JSONObject) o).containsKey("orderId")) held.add((JSONObject) o);
        }
        Application app = RuntimeEnvironment.getApplication();
        FavorableAty coupons = Robolectric.buildActivity(FavorableAty.class, new Intent(app, FavorableAty.class)).setup().get();
        ListView rows = coupons.findViewById(R.id.list_favorable);
        assertEquals(held.size(), rows.getAdapter().getCount());
        List<String> texts = Personal.texts(coupons);
        for (JSONObject c : held) {
            // minAmount is rounded to whole yuan: 50.0 expects "满50元可用", and 0 expects "无门槛".
            long min = Math.round(c.getDoubleValue("minAmount"));
            assertTrue(texts.toString(), texts.contains(min > 0 ? "满" + min + "元可用" : "无门槛"));
            assertTrue(texts.toString(), texts.contains("有效期至" + c.getString("endTime")));
        }

        // As the personal page's "红包" opens the wallet.
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class,
                new Intent(app, WalletActivity.class).putExtra("TYPE", 3)).setup().get();
        int eat = 0, recharge = 0;
        JSONObject eatMoney = null;
        // Each entry of kind "eat" counts as eat, and any other kind counts as recharge. eatMoney
        // keeps the last eat entry for the text check below.
        for (Object o : Store.get().list("luckyMoney")) {
            if ("eat".equals(((JSONObject) o).getString("kind"))) {
                eat++;
                eatMoney = (JSONObject) o;
            } else {
                recharge++;
            }
        }
        // The mall count is the held coupons, so the total is the coupons plus both kinds of lucky
        // money.
        int mall = held.size();
        assertEquals("红包数量:" + (mall + eat + recharge) + "个", text(wallet, R.id.tv_red_num));
        assertEquals(eat + "张", text(wallet, R.id.tv_eat_count));
        assertEquals(mall + "张", text(wallet, R.id.tv_shop_count));
        assertEquals(recharge + "张", text(wallet, R.id.tv_recharge_count));
        RecyclerView eatList = wallet.findViewById(R.id.list_eat);
        assertEquals(eat, eatList.getAdapter().getItemCount());
        texts = Personal.texts(eatList);
        assertTrue(texts.toString(), texts.contains(eatMoney.getString("title")) && texts.contains(eatMoney.getString("useRangeLimit")));
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
