/*
 * Walks an Efun Eat order through its screens, with orders made directly in the in-memory store.
 * The orders tab lists them, detail pages cancel unpaid ones, and a used order is evaluated so
 * that the evaluation shows in the shop's comments. Orders are JSON objects, and a test changes an
 * order's state or time by writing to the object it got back, then opens the screen that reads it.
 * The tall screen qualifier lets whole lists lay out, so rows can be read by index. A comment
 * added to shared data is removed again in a finally block.
 */
package com.valnotia.efun.efuneat.activity.order;

import static com.valnotia.efun.efuneat.EatOrders.click;
import static com.valnotia.efun.efuneat.EatOrders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.efuneat.Eat;
import com.valnotia.efun.efuneat.EatOrders;
import com.valnotia.efun.efuneat.activity.EfunEatMainAty;
import com.valnotia.efun.efuneat.activity.order.neworder.ObligationsAty;
import com.valnotia.efun.efuneat.activity.shop.EatShopCommentListAty;
import com.valnotia.efun.views.ProperRatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import server.Store;

/** The Eat orders tab, an order's detail and cancel, and its evaluation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class EatOrdersTabTest {
    /**
     * The application returned by Eat.start, used to build intents and to read string resources.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = Eat.start(RuntimeEnvironment.getApplication());
        Eat.locate("广州市", 23.1291, 113.2701);
    }

    @After
    public void tearDown() {
        Eat.settle(100);
    }

    /** The Eat orders tab as the main orders tab's Eat entry opens it. */
    private EfunEatMainAty ordersTab() {
        // The extra turnTo 1 selects the orders tab; settling 300 ms lets the list load and lay
        // out before its rows are read.
        EfunEatMainAty eat = Robolectric.buildActivity(EfunEatMainAty.class, new Intent(app, EfunEatMainAty.class).putExtra("turnTo", 1)).setup().get();
        Eat.settle(300);
        return eat;
    }

    @Test
    public void theTabListsTheOrdersAndAnUnpaidOneIsCancelledFromItsDetail() {
        int userId = Eat.login();
        JSONObject unpaid = EatOrders.order("E1001", "鸳鸯锅底", 1);
        // Two 叉烧包 give the ¥36.00 shown on the row below, so each costs 18.
        JSONObject paid = EatOrders.pay(EatOrders.order("E1002", "叉烧包", 2));
        EfunEatMainAty eat = ordersTab();
        RecyclerView rows = eat.findViewById(R.id.rv_eat_order);
        // Newest first: the paid one shows its code button, the unpaid one cancel and pay.
        assertEquals(Arrays.asList("陶陶居", "待使用", "叉烧包等2件商品"), Eat.texts(rows.getChildAt(0)).subList(0, 3));
        assertEquals("¥36.00", text(rows.getChildAt(0), R.id.tv_eat_money));
        click(rows.getChildAt(0).findViewById(R.id.tv_eat_order_taken_code));
        // The taking code is looked for among all of the dialog's texts, so the check does not
        // depend on which view holds it.
        assertTrue(Eat.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains(paid.getString("takingCode")));
        // Dismissed so that the latest dialog read below is the cancel confirmation.
        ShadowDialog.getLatestDialog().dismiss();
        View row = rows.getChildAt(1);
        assertEquals("待付款", text(row, R.id.tv_eat_status));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_eat_order_cancel).getVisibility());

        click(row.findViewById(R.id.item_order));
        ObligationsAty detail = Robolectric.buildActivity(ObligationsAty.class, Eat.started(eat, ObligationsAty.class)).setup().get();
        Eat.settle(200);
        assertEquals("老码头火锅", text(detail, R.id.tv_wait_shop_1));
        // ¥38.00 for one 鸳鸯锅底, the same 38 the later checks build on.
        assertEquals("¥38.00", text(detail, R.id.tv_wait_actual_payment));
        click(detail.findViewById(R.id.tv_wait_cancel));
        // The cancel asks for confirmation first; only the OK button sets the order's state to
        // cancelled.
        click(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.bt_alert_gialog_ok));
        assertEquals("cancelled", unpaid.getString("state"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_07).getVisibility());
        assertEquals("已取消", text(detail, R.id.tv_state_7));

        // Back on the tab the order shows as cancelled.
        EfunEatMainAty again = ordersTab();
        assertEquals("已取消", text(((RecyclerView) again.findViewById(R.id.rv_eat_order)).getChildAt(1), R.id.tv_eat_status));
    }

    @Test
    public void aUsedOrderIsEvaluatedAndTheEvaluationShowsInTheShopsComments() {
        int userId = Eat.login();
        JSONObject order = EatOrders.pay(EatOrders.order("E1001", "鸳鸯锅底", 1));
        // The shop takes the taking code: the order is used.
        order.put("state", "used");
        EfunEatMainAty eat = ordersTab();
        View row = ((RecyclerView) eat.findViewById(R.id.rv_eat_order)).getChildAt(0);
        assertEquals("待评价", text(row, R.id.tv_eat_status));
        click(row.findViewById(R.id.tv_eat_order_show));
        EatEvaluateAty form = Robolectric.buildActivity(EatEvaluateAty.class, Eat.started(eat, EatEvaluateAty.class)).setup().get();
        Eat.settle(200);
        assertEquals("老码头火锅", text(form, R.id.tv_shop_name));

        // Two stars and nothing said: the form asks for a word.
        ProperRatingBar stars = form.findViewById(R.id.ratingbar_comment_item);
        // With two stars and nothing typed, the submit is refused with the text-prompt toast.
        tap(stars, 2);
        click(form.findViewById(R.id.tv_comment));
        assertEquals(app.getString(R.string.comment_et_tips), ShadowToast.getTextOfLatestToast());

        // Four stars become the stored userExperience of 4, checked below.
        tap(stars, 4);
        TagFlowLayout words = form.findViewById(R.id.flowlayout);
        // The first tag word, together with the typed text, forms the comment "味道好 锅底很香" that is
        // checked in the shop's list.
        click(words.getChildAt(0));
        ((EditText) form.findViewById(R.id.et_connet)).setText("锅底很香");
        click(form.findViewById(R.id.tv_comment));
        assertTrue(form.isFinishing());
        assertEquals("evaluated", order.getString("state"));
        // The order keeps the id of its new comment, and that id finds the comment in the store.
        JSONObject comment = Store.get().find("eatComments", "id", order.get("commentId"));
        assertEquals(4, comment.getIntValue("userExperience"));

        try {
            EatShopCommentListAty comments = Robolectric.buildActivity(EatShopCommentListAty.class,
                    new Intent(app, EatShopCommentListAty.class).putExtra("shopId", "E1001")).setup().get();
            Eat.settle(200);
            List<String> first = Eat.texts(((RecyclerView) comments.findViewById(R.id.recycler)).getChildAt(0));
            // The row's texts go into the failure message, so a miss shows what the first comment
            // row held.
            assertTrue(first.toString(), first.contains("味道好 锅底很香"));
        } finally {
            // The shop's comments are shared by other tests: this one is taken away again.
            Store.get().list("eatComments").remove(comment);
        }
    }

    @Test
    public void anOrdersOwnPagesShowItPaidCancelledFromItsDishesAndClosedWhenLeftUnpaid() {
        Eat.login();
        JSONObject paid = EatOrders.pay(EatOrders.order("E1001", "鸳鸯锅底", 1));
        EatProductDeatilAty page = Robolectric.buildActivity(EatProductDeatilAty.class,
                new Intent(app, EatProductDeatilAty.class).putExtra("packId", paid.getString("orderId"))).setup().get();
        Eat.settle(200);
        assertEquals("订单号：" + paid.getString("orderId"), text(page, R.id.tv_order_no));
        // The paid 38 is shown as a minus amount.
        assertEquals("-¥38.00", text(page, R.id.tv_wait_use_line));

        // An unpaid order is cancelled from its dishes, then shown as cancelled.
        JSONObject unpaid = EatOrders.order("E1001", "鸳鸯锅底", 2);
        ProductListAty dishes = Robolectric.buildActivity(ProductListAty.class,
                new Intent(app, ProductListAty.class).putExtra("packId", unpaid.getString("orderId"))).setup().get();
        Eat.settle(200);
        click(dishes.findViewById(R.id.tv_pro_cancel));
        click(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.bt_alert_gialog_ok));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("cancelled", unpaid.getString("state"));
        NewEatOrderCancelAty cancelled = Robolectric.buildActivity(NewEatOrderCancelAty.class,
                new Intent(app, NewEatOrderCancelAty.class).putExtra("packId", unpaid.getString("orderId"))).setup().get();
        Eat.settle(200);
        assertEquals("老码头火锅", text(cancelled, R.id.tv_eat_cancel_shop_name));
        // Two of the 38 dish give the 76.00 that is formatted into the string resource.
        assertEquals(app.getString(R.string.str_play_money_msg, "76.00"), text(cancelled, R.id.tv_eat_cancel_price));

        // One left unpaid past its pay time is closed.
        JSONObject late = EatOrders.order("E1001", "鸳鸯锅底", 1);
        // 16 * 60 * 1000 = 960000 ms moves the creation sixteen minutes back, which the closed
        // state below shows is past the pay time.
        late.put("time", late.getLongValue("time") - 16 * 60 * 1000);
        OderOutTimeDetailAty closed = Robolectric.buildActivity(OderOutTimeDetailAty.class,
                new Intent(app, OderOutTimeDetailAty.class).putExtra("packId", late.getString("orderId"))).setup().get();
        Eat.settle(200);
        assertEquals("订单号：" + late.getString("orderId"), text(closed, R.id.tv_order_out_num));
        assertEquals("closed", late.getString("state"));

        // The history page of the Eat home's menu.
        EfunEatOrderHistoryAty history = Robolectric.buildActivity(EfunEatOrderHistoryAty.class).setup().get();
        assertEquals(20, EatOrders.count(history.findViewById(R.id.list_history)));
    }

    /** A finger on the n-th star. */
    private static void tap(ProperRatingBar bar, int n) {
        // Touch x at the centre of the n-th of five equal slots: on a bar 360 pixels wide, n 2
        // gives 360 × 1.5 / 5 = 108.
        float x = bar.getWidth() * (n - 0.5f) / 5;
        long t = SystemClock.uptimeMillis();
        // A down at y 5 and an up 10 ms later at the same point make a tap on that star.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 5, 0));
        // The screen's next frame: what the rating changed (its words) is laid out as a user sees it.
        Eat.settle(100);
    }
}
