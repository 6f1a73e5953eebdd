/*
 * Checks coupon choice in SelectCouponAty. For an order amount, coupons are split into a usable
 * list and an unusable one. Choosing a usable coupon posts one MessageEvent on the default
 * EventBus and finishes the screen. The first test opens the screen directly with a server token
 * for user 1. The second goes through EfunBuyAty, applies a coupon to a real order, and then sees
 * it fall into the unusable list marked as used. The test object subscribes itself to collect the
 * posted events.
 */
package com.valnotia.efun.activity.efunbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.Backend;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.Mall;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.activity.pay.Buy;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.efuneat.EatOrders;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class SelectCouponAtyTest {

    /**
     * Filled by onEvent only while this object is registered, so it holds just the events from the
     * one click.
     */
    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @Test
    public void theCouponsUsableForTheAmountCanBeChosen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.pointAppAtIt(app);
        // Logs in by handing the app a fresh server token for user 1 instead of going through the
        // login screen.
        BaseApplication.getInstance().token = Store.get().newToken(Store.get().find("users", "userId", 1));

        // As EfunBuyAty opens it: a 50 yuan order, so only the coupon without a minimum is usable.
        SelectCouponAty screen = Robolectric.buildActivity(SelectCouponAty.class, new Intent(app, SelectCouponAty.class)
                .putExtra("orderIds", "7").putExtra("amount", 50.0)).setup().get();
        RecyclerView usable = screen.findViewById(R.id.recycler);
        RecyclerView unusable = screen.findViewById(R.id.recycler_tab);
        // Waits up to 300 rounds of 10 ms, idling the looper each time, until both lists have
        // rows; real time passes as well as looper work, because the rows come from a request.
        for (int i = 0; i < 300 && (usable.getAdapter().getItemCount() == 0 || unusable.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A further 100 ms of looper time lets remaining posted work run before the rows' children
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, usable.getAdapter().getItemCount());
        assertEquals(1, unusable.getAdapter().getItemCount());
        assertEquals("无门槛5元", ((TextView) usable.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("满100减10", ((TextView) unusable.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        View unusableHeader = ((ViewGroup) usable.getParent()).getChildAt(1); // rows have a tv_tips too
        assertEquals(View.VISIBLE, unusableHeader.getVisibility());

        // Registered only around the click and removed in finally, so a failing click cannot leave
        // this object on the bus for later tests.
        EventBus.getDefault().register(this);
        try {
            EatOrders.click(usable.getChildAt(0).findViewById(R.id.lin_content));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, events.size());
        // The caller gets exactly one event, with code 160 and data 2, for the chosen coupon.
        assertEquals(160, events.get(0).code);
        assertEquals(2, events.get(0).data);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCouponUsedInAnOrderIsUsed() throws Exception {
        Mall.start();
        AccountTest.login("13800000000", "123456");
        // The seed's coupons are the demo account's.
        JSONObject demo = Store.get().find("users", "mobile", "13800000000");
        Buy.address(demo, "张三", "体育西路1号").put("isDefault", 1);
        // As the goods page's SKU dialog opens it to buy outright.
        EfunBuyAty buy = Robolectric.buildActivity(EfunBuyAty.class, new Intent(RuntimeEnvironment.getApplication(), EfunBuyAty.class)
                .putExtra("count", 1).putExtra("skuCode", "101").putExtra("efunGoodsCome", true).putExtra("ORDER_SHOP_ID", "1")).setup().get();
        Mall.idle(10);
        // Two coupons are usable here; the first row deducts 10.00, shown as ¥-10.00 and kept on
        // the order as couponDiscount 10.
        assertEquals("2张可用", Mall.text(buy, R.id.tv_coupon_canuse));
        AccountTest.click(buy, R.id.lin_coupon);
        Intent choose = AccountTest.started(buy, SelectCouponAty.class);
        RecyclerView usable = Robolectric.buildActivity(SelectCouponAty.class, choose).setup().get().findViewById(R.id.recycler);
        Buy.await(() -> usable.getAdapter().getItemCount() == 2);
        Mall.layout(usable);
        EatOrders.click(usable.getChildAt(0).findViewById(R.id.lin_content));
        Mall.idle(10);
        assertEquals("¥-10.00", Mall.text(buy, R.id.tv_coupon_deduct));
        AccountTest.click(buy, R.id.bt_confirm);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Mall.idle(10);
        // Coupon 1 now carries the orderId it was spent on, and the order is found through it.
        JSONObject coupon = Store.get().find("coupons", "id", 1);
        assertEquals(10.0, Buy.order(coupon.getString("orderId")).getDoubleValue("couponDiscount"), 0);

        // Chosen again for another order, it is no longer usable and shows as used.
        SelectCouponAty again = Robolectric.buildActivity(SelectCouponAty.class, choose).setup().get();
        RecyclerView unusable = again.findViewById(R.id.recycler_tab);
        Buy.await(() -> unusable.getAdapter().getItemCount() == 1);
        Mall.layout(unusable);
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals("已使用", ((TextView) unusable.getChildAt(0).findViewById(R.id.tv_tips)).getText().toString());
    }
}
