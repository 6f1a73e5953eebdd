package com.valnotia.efun.efuneat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.efuneat.Eat;
import com.valnotia.efun.efuneat.EatOrders;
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
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/** A won Plus draw is celebrated by the win animation, which leads to the order's draw page. */
@RunWith(RobolectricTestRunner.class)
public class EatWinningTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = Eat.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        Eat.settle(100);
        ShadowChoreographer.setPaused(false);
    }

    /** Runs the looper for that time frame by frame (the paused Choreographer gives one frame per clock move). */
    private static void frames(long millis) {
        for (long t = 0; t < millis; t += 16) Eat.settle(16);
    }

    /** An amount paid at the shop by the balance, whose draw time then comes; its finished order as the Eat orders tab opens it. */
    private PayFinishDeatilAty paidAndDrawn(EfunPlusShopAty plus, String amount, int userId) {
        plus.findViewById(R.id.tv_pay).performClick();
        EfunPlusPayAty pay = Plus.open(EfunPlusPayAty.class, Eat.started(plus, EfunPlusPayAty.class));
        ((EditText) pay.findViewById(R.id.et_money)).setText(amount);
        Eat.settle(100);
        pay.findViewById(R.id.bt_confirm).performClick();
        Eat.settle(300);
        Plus.lastOrder(userId).put("publishTime", System.currentTimeMillis()); // the draw time comes
        return Plus.open(PayFinishDeatilAty.class,
                new Intent(app, PayFinishDeatilAty.class).putExtra("orderBuyId", Plus.lastOrder(userId).getString("orderBuyId")));
    }

    @Test
    public void aWonDrawShowsTheAnimationAndLeadsToTheDrawPage() {
        EfunPlusShopAty plus = Plus.shop();
        int userId = Eat.login();
        JSONObject user = Store.get().find("users", "userId", userId);
        user.put("remainCash", 30.0);
        // The seed's shop: every second drawn order of a user wins; the first is lost.
        paidAndDrawn(plus, "10", userId);
        assertEquals(Boolean.FALSE, Plus.lastOrder(userId).get("win"));
        // The second: the win is shown once.
        PayFinishDeatilAty finished = paidAndDrawn(plus, "20", userId);
        JSONObject order = Plus.lastOrder(userId);
        assertTrue(order.getBooleanValue("win"));
        assertEquals(20.0, user.getDoubleValue("remainCash"), 0);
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
        // The win row names its amount, beside it.
        ViewGroup winRow = page.findViewById(R.id.layout_money_pay);
        assertTrue(winRow.isShown());
        assertEquals("中奖优惠", ((TextView) winRow.getChildAt(0)).getText().toString());
        assertEquals(page.findViewById(R.id.tv_win_order_money), winRow.getChildAt(1));
        assertEquals("¥20.00", Plus.text(page, R.id.tv_win_order_money));
        // 收起付款详情 folds the payment rows away, the win row with them; a second tap shows them again.
        View rows = page.findViewById(R.id.tv_play_order_money);
        EatOrders.click(page.findViewById(R.id.layout_detail_hit));
        assertFalse(rows.isShown());
        assertFalse(winRow.isShown());
        EatOrders.click(page.findViewById(R.id.layout_detail_hit));
        assertTrue(rows.isShown());
        assertTrue(winRow.isShown());

        // Its red packet is taken once the result is confirmed as seen.
        View take = page.findViewById(R.id.take_publis_red);
        assertEquals(View.VISIBLE, take.getVisibility());
        take.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_alert_gialog_ok).performClick();
        frames(500);
        assertTrue(order.getBooleanValue("merged"));
        assertEquals(View.GONE, take.getVisibility());
    }
}
