package com.valnotia.efun.efuneat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.efuneat.Eat;
import com.valnotia.efun.efunplus.Plus;
import com.valnotia.efun.efunplus.activity.order.PayFinishDeatilAty;
import com.valnotia.efun.efunplus.activity.order.PaypublishDetailAty;
import com.valnotia.efun.efunplus.activity.pay.EfunPlusPayAty;
import com.valnotia.efun.efunplus.activity.shop.EfunPlusShopAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import server.Store;

/** Issue 27 job 3, issue 28 job 4: a won Plus draw is celebrated by the win animation, which leads to the order's draw page. */
@RunWith(RobolectricTestRunner.class)
public class EatWinningTest {
    private Application app;
    private JSONObject shop;

    @Before
    public void setUp() throws Exception {
        app = Eat.start(RuntimeEnvironment.getApplication());
        shop = Store.get().find("plusShops", "id", "P2001");
    }

    @After
    public void tearDown() {
        shop.remove("winEvery");
        Eat.settle(100);
        ShadowChoreographer.setPaused(false);
    }

    /** Runs the looper for that time frame by frame (the paused Choreographer gives one frame per clock move). */
    private static void frames(long millis) {
        for (long t = 0; t < millis; t += 16) Eat.settle(16);
    }

    @Test
    public void aWonDrawShowsTheAnimationAndLeadsToTheDrawPage() {
        EfunPlusShopAty plus = Plus.shop();
        int userId = Eat.login();
        Store.get().find("users", "userId", userId).put("remainCash", 30.0);
        shop.put("winEvery", 1);
        plus.findViewById(R.id.tv_pay).performClick();
        EfunPlusPayAty pay = Plus.open(EfunPlusPayAty.class, Eat.started(plus, EfunPlusPayAty.class));
        ((EditText) pay.findViewById(R.id.et_money)).setText("20");
        Eat.settle(100);
        pay.findViewById(R.id.bt_confirm).performClick();
        Eat.settle(300);
        JSONObject order = Plus.lastOrder(userId);
        assertEquals(10.0, Store.get().find("users", "userId", userId).getDoubleValue("remainCash"), 0);
        order.put("publishTime", System.currentTimeMillis()); // the draw time comes

        // The finished order, as the Eat orders tab opens it: the win is shown once.
        PayFinishDeatilAty finished = Plus.open(PayFinishDeatilAty.class,
                new Intent(app, PayFinishDeatilAty.class).putExtra("orderBuyId", order.getString("orderBuyId")));
        assertTrue(order.getBooleanValue("win"));
        assertEquals(30.0, Store.get().find("users", "userId", userId).getDoubleValue("remainCash"), 0);
        Intent win = Eat.started(finished, EatWinningAnmotionActivity.class);
        assertEquals(order.getString("orderBuyId"), win.getStringExtra("orderBuyId"));

        // Its fireworks loop for ever: frames come only as the test moves the clock (a bounded time).
        ShadowChoreographer.setPaused(true);
        ActivityController<EatWinningAnmotionActivity> anim = Robolectric.buildActivity(EatWinningAnmotionActivity.class, win).setup();
        View fireworks = anim.get().findViewById(R.id.iv_fireworks_left);
        frames(2000);
        float scale = fireworks.getScaleX();
        frames(1000);
        assertNotEquals(scale, fireworks.getScaleX(), 0);
        anim.get().findViewById(R.id.bt_look_now).performClick();
        frames(1100);
        assertTrue(anim.get().isFinishing());
        Intent draw = Eat.started(anim.get(), PaypublishDetailAty.class);
        anim.pause().stop().destroy();
        // Once the screen is gone, nothing of it goes on animating.
        scale = fireworks.getScaleX();
        frames(1000);
        assertEquals(scale, fireworks.getScaleX(), 0);

        // The order's draw page: what was paid, and won back.
        PaypublishDetailAty page = Plus.open(PaypublishDetailAty.class, draw);
        assertEquals("易凡便利店", Plus.text(page, R.id.tv_order_shop_name));
        assertEquals("交易单号：" + order.getString("no"), Plus.text(page, R.id.tv_order_play_no));
        assertEquals("消费金额：¥20.00", Plus.text(page, R.id.tv_play_order_money));
        assertEquals("¥20.00", Plus.text(page, R.id.tv_win_order_money));
    }
}
