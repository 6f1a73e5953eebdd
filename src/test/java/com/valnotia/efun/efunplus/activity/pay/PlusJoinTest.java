package com.valnotia.efun.efunplus.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.valnotia.efun.efuneat.Eat;
import com.valnotia.efun.efuneat.activity.buy.EatBuyNoPrepaidAty;
import com.valnotia.efun.efunplus.activity.shop.EfunPlusShopAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settling a Plus shop's cart hands it to Efun Eat's order screen for shops without prepayment. */
@RunWith(RobolectricTestRunner.class)
public class PlusJoinTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = Eat.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        Eat.settle(100);
    }

    @Test
    public void theCartOfAPlusShopIsSettledOnTheEatOrderScreen() {
        Eat.login();
        // As the shop page's settle button (tv_buy) opens it, after a scanned code (TURN_FROM 23).
        PlusJoinAty join = Robolectric.buildActivity(PlusJoinAty.class, new Intent(app, PlusJoinAty.class)
                .putExtra("SHOP_ID", "P2001").putExtra("TURN_FROM", 23)).create().get();
        assertTrue(join.isFinishing());
        Intent order = Eat.started(join, EatBuyNoPrepaidAty.class);
        assertEquals("P2001", order.getStringExtra("SHOP_ID"));
        assertEquals(23, order.getIntExtra("TURN_FROM", 0));
    }
}
