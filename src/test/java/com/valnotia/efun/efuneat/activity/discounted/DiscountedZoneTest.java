/*
 * Drives the discounted zone screen through Robolectric against the in-memory store. The test
 * starts the app, fixes a location in Guangzhou and logs in, then opens the zone with one shop
 * pinned to the top. It reads the shop's first dish's click count before buying, so the counter is
 * compared with its own earlier value rather than with a fixed number. tearDown lets pending
 * frames and posts run so that no queued work reaches the next test.
 */
package com.valnotia.efun.efuneat.activity.discounted;

import static com.valnotia.efun.efuneat.EatOrders.click;
import static com.valnotia.efun.efuneat.EatOrders.row;
import static com.valnotia.efun.efuneat.EatOrders.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.valnotia.efun.R;
import com.valnotia.efun.efuneat.Eat;
import com.valnotia.efun.efuneat.EatOrders;
import com.valnotia.efun.efuneat.activity.shop.EatShopMainAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;

/** The discounted zone lists the shops' dishes on special price. */
@RunWith(RobolectricTestRunner.class)
public class DiscountedZoneTest {

    @Before
    public void setUp() throws Exception {
        Eat.start(RuntimeEnvironment.getApplication());
        // The location is set before any screen is built, since the zone's shop order depends on
        // distance from it unless a shop is pinned.
        Eat.locate("广州市", 23.1291, 113.2701);
    }

    @After
    public void tearDown() {
        Eat.settle(100);
    }

    @Test
    public void theZoneListsTheSpecialDishesByShopAndOneIsBoughtFromIt() {
        int userId = Eat.login();
        // Read before the screen opens, because buying from the zone raises this counter in the
        // shared store; the assertion at the end expects exactly one more.
        int clicks = Store.get().find("eatShops", "id", "E1001").getJSONArray("dishes").getJSONObject(0).getIntValue("clickNumber");
        // As the home page's special row of 老码头火锅 opens it: that shop first, though 陶陶居 is nearer.
        DiscountedZoneAty zone = Robolectric.buildActivity(DiscountedZoneAty.class, new Intent(RuntimeEnvironment.getApplication(),
                DiscountedZoneAty.class).putExtra("topShopId", "E1001")).setup().get();
        Eat.settle(300);
        RecyclerView shops = zone.findViewById(R.id.recycler);
        System.out.println(Eat.texts(shops));
        View hotpot = shops.getChildAt(0);
        assertEquals("老码头火锅", text(hotpot, R.id.tv_shop));
        assertEquals("陶陶居", text(shops.getChildAt(1), R.id.tv_shop));
        View tripe = row((RecyclerView) hotpot.findViewById(R.id.recycler), R.id.tv_name, "毛肚");
        assertEquals("¥29", text(tripe, R.id.tv_price));
        assertEquals(clicks + "人关注中", text(tripe, R.id.tv_attention));

        // Buying from the zone opens the shop, puts the dish in the cart with sku code "1" and
        // counts one more click.
        click(tripe.findViewById(R.id.bt_bush));
        assertEquals("E1001", Eat.started(zone, EatShopMainAty.class).getStringExtra("SHOP_ID"));
        assertEquals("1", EatOrders.of("eatCarts", userId).get(0).getString("skuCode"));
        assertEquals(clicks + 1, Store.get().find("eatShops", "id", "E1001").getJSONArray("dishes").getJSONObject(0).getIntValue("clickNumber"));

        // Scrolled to the end and pulled up, the next (empty) page adds nothing; the first is not listed again.
        ViewGroup refresh = zone.findViewById(R.id.refresh_layout);
        refresh.getChildAt(0).scrollTo(0, 10000);
        Eat.drag(refresh, 600, 50);
        // Two shop rows remain after the pull-up, the same two as on the first load.
        assertEquals(2, shops.getAdapter().getItemCount());
    }
}
