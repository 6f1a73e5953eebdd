/*
 * Robolectric tests of the personal orders screens, run against orders that the Orders helper
 * writes straight into the test server's store for a fresh user. Each test seeds orders and builds
 * an activity from an intent. It then runs the looper with Orders.await until an expected text
 * appears, reads the rows, and follows the intent that AccountTest.started reports to build the
 * next screen. Server changes are checked through Orders.held or the seeded object itself.
 * Orders.column and Orders.row read only the laid-out list children, so the assertions rely on
 * every row fitting on the 1600dp-tall screen that the class config sets.
 */
package com.valnotia.efun.activity.personal.indent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.MainActivity;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.activity.personal.efunorder.EfunOrderRecordAty;
import com.valnotia.efun.activity.personal.indent.indent_detail.VipCardDetailAty;
import com.valnotia.efun.activity.personal.indent.indent_detail.VipDetailAty;
import com.valnotia.efun.activity.personal.indent.indent_detail.VipReturnDetailAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** My orders from the orders tab - lists by state, cancel, confirm receipt. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MyOrdersTest {

    /**
     * Covers the path from the main tab bar into the order list, the list order and texts, a
     * cancel, and a confirmed receipt.
     */
    @Test
    public void theOrdersTabListsMyOrdersAndCancelsAndReceivesThem() throws Exception {
        // Each Orders.order call takes the next id and stamps createTime that many seconds ahead,
        // so late (id 3) is the newest, then shipped, then unpaid.
        JSONObject user = Orders.loggedInUser();
        JSONObject unpaid = Orders.order(user, "unpaid", 1, 1);
        JSONObject shipped = Orders.order(user, "unreceived", 2, 2);
        JSONObject late = Orders.order(user, "unpaid", 3, 1);
        // Unpaid orders are closed when their pay time is over.
        unpaid.put("payTill", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + 1800000)));
        // Unlike unpaid, whose deadline is set 1800000 ms (30 minutes) ahead, this order gets a
        // fixed deadline, and the assertions below expect the server to close it.
        late.put("payTill", "2026-01-01 00:00:00");

        // The launch intent of the app package starts MainActivity as the launcher would, and
        // child 3 of the tab bar is the tab that holds the orders entry.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.valnotia.efun")).setup().get();
        ((android.view.ViewGroup) main.findViewById(R.id.commontab_main)).getChildAt(3).performClick();
        // The tab click queues its work on the main looper; idling it lets the orders entry exist
        // before it is clicked.
        Orders.settle();
        main.findViewById(R.id.tv_efun_order).performClick();
        // The orders entry opens the list with status -1, which is checked below.
        Intent open = AccountTest.started(main, MyIndentActivity.class);
        assertEquals(-1, open.getIntExtra("ORDER_STATUS", 0));

        MyIndentActivity orders = Robolectric.buildActivity(MyIndentActivity.class, open).setup().get();
        // await idles the looper in 25 ms steps, at most 200 times, so it gives up after about 5 s
        // without failing; the assertions that follow report the failure.
        Orders.await(orders, "待付款");
        ListView list = orders.findViewById(R.id.lv_userorder);
        // Newest first, each with its state, goods and total (goods and freight).
        assertEquals("[已关闭, 待收货, 待付款]", Orders.column(list, R.id.tv_userorder_item_type).toString());
        // order() added this same object to the store, so the server's closing of it shows on late
        // directly.
        assertEquals("closed", late.getString("state"));
        // Row 1 is shipped: 2 pieces plus 10.00 freight give 188.00, which holds only if the first
        // SKU of goods 2 costs 89.00.
        assertTrue(Orders.texts(list.getChildAt(1)).contains("共2件商品 合计：¥188.00（含运费¥10.00）"));
        // Only the unpaid row, with its future deadline, shows a remaining-time countdown.
        assertTrue(Orders.column(list, R.id.tv_userorder_item_paytime).get(2).startsWith("剩余"));

        // Cancel the unpaid order: it is cancelled on the server and shows so after the reload.
        Orders.row(list, 2).findViewById(R.id.btn_userorder_item_cancel).performClick();
        // The cancel asks for confirmation in a dialog, and only its OK button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_alert_gialog_ok).performClick();
        Orders.await(orders, "已取消");
        // held looks up the order by its id in the store's orders list, so this checks the server
        // side and not the screen.
        assertEquals("cancelled", Orders.held("orders", "orderId", unpaid.getString("orderId")).getString("state"));
        assertEquals("[已关闭, 待收货, 已取消]", Orders.column(list, R.id.tv_userorder_item_type).toString());

        // Confirm receipt of the shipped one: it waits for its comment, which opens.
        Orders.row(list, 1).findViewById(R.id.btn_userorder_item_take).performClick();
        // Confirming receipt also asks through a dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_alert_gialog_ok).performClick();
        Orders.settle();
        // After receipt the server moves the order to awaiting its comment, and the list starts
        // the comment screen for that order id.
        assertEquals("unevaluated", Orders.held("orders", "orderId", shipped.getString("orderId")).getString("state"));
        Intent comment = AccountTest.started(orders, com.valnotia.efun.activity.comment.CommentAty.class);
        assertEquals(shipped.getString("orderId"), comment.getStringExtra("orderId"));
    }

    /**
     * Opens an order from the list into its detail screen, then into its log of changes.
     */
    @Test
    public void anOrderOpensItsDetailAndItsRecord() throws Exception {
        JSONObject user = Orders.loggedInUser();
        JSONObject o = Orders.order(user, "unreceived", 3, 2);
        // Log entries keep their insertion order here; the record screen is expected to show them
        // newest first.
        Orders.log(o, "2026-01-20 10:00:00", "买家已付款");
        Orders.log(o, "2026-01-21 09:30:00", "商家已发货");

        // The 待收货 tab of the personal page.
        MyIndentActivity orders = Robolectric.buildActivity(MyIndentActivity.class,
                new Intent().putExtra("ORDER_STATUS", 2)).setup().get();
        // ORDER_STATUS 2 opens the list on the awaiting-receipt tab, which is where this
        // unreceived order appears.
        Orders.await(orders, "坚果礼盒");
        shadowOf((ListView) orders.findViewById(R.id.lv_userorder)).performItemClick(0);
        Intent open = AccountTest.started(orders, IndentDetialsAty.class);
        IndentDetialsAty detail = Robolectric.buildActivity(IndentDetialsAty.class, open).setup().get();
        Orders.await(detail, "坚果礼盒");
        assertEquals("待收货", text(detail, R.id.tv_indent_detials_status));
        assertEquals("商品已发出，请注意查收", text(detail, R.id.tv_indent_detials_status_tips));
        assertEquals(o.getString("orderId"), text(detail, R.id.tv_indent_detials_order_number));
        // The shown address joins the province, city and district that order() sets before the
        // street part.
        assertEquals("广东省广州市天河区" + o.getString("address"), text(detail, R.id.tv_indent_detials_order_address));
        // The goods total excludes freight and the online payment adds the 10.00 freight: 256.00 +
        // 10.00 = 266.00.
        assertEquals("¥256.00", text(detail, R.id.tv_indent_detials_order_total));
        assertEquals("¥266.00", text(detail, R.id.tv_indent_detials_order_online_payment));
        // The message line shows the latest log entry, not the first.
        assertEquals("商家已发货", text(detail, R.id.tv_indent_detials_order_msg));

        detail.findViewById(R.id.lin_indent_detials_record).performClick();
        IndentUpdateRecordAty record = Robolectric.buildActivity(IndentUpdateRecordAty.class,
                AccountTest.started(detail, IndentUpdateRecordAty.class)).setup().get();
        Orders.await(record, "买家已付款");
        // texts walks the whole window in view order, so the title bar's back and title texts come
        // before the entries.
        assertEquals("[返回, 订单记录, 2026-01-21 09:30:00, 商家已发货, 2026-01-20 10:00:00, 买家已付款]",
                Orders.texts(record.getWindow().getDecorView()).toString());
    }

    /**
     * Orders with kind vip or vipCard open their own detail screens instead of the common order
     * detail.
     */
    @Test
    public void vipOrdersOpenTheirOwnDetails() throws Exception {
        JSONObject user = Orders.loggedInUser();
        JSONObject vip = Orders.order(user, "refunding", 1, 1);
        vip.put("kind", "vip");
        // A refund record with return status 0 gives the refunding order the refund tip that the
        // detail screen links from.
        Orders.afterSale(vip, "refund", "不想买了", 0);
        JSONObject card = Orders.order(user, "finished", 2, 3);
        card.put("kind", "vipCard");
        // WX is the pay way that the card detail is expected to show as WeChat Pay.
        card.put("payWay", "WX");

        // An intent without ORDER_STATUS lists orders of every state, so both orders appear.
        MyIndentActivity orders = Robolectric.buildActivity(MyIndentActivity.class, new Intent()).setup().get();
        Orders.await(orders, "购买完成");
        ListView list = orders.findViewById(R.id.lv_userorder);
        // The type column counts order rows only, because the list footer has no type view.
        assertEquals(2, Orders.column(list, R.id.tv_userorder_item_type).size());

        // The card: its number, count and what was paid, by WeChat.
        shadowOf(list).performItemClick(0);
        // Position 0 is the card, since it was created second and so carries the later createTime.
        // Its total is 3 × 89.00 + 10.00 = 277.00.
        VipCardDetailAty cardDetail = Robolectric.buildActivity(VipCardDetailAty.class,
                AccountTest.started(orders, VipCardDetailAty.class)).setup().get();
        Orders.await(cardDetail, card.getString("orderId"));
        assertEquals("x3", text(cardDetail, R.id.tv_pro_no));
        assertEquals("微信支付", text(cardDetail, R.id.tv_play_type));
        assertEquals("¥277.00", text(cardDetail, R.id.tv_cash));

        // The package being refunded, and its refund.
        shadowOf(list).performItemClick(1);
        VipDetailAty detail = Robolectric.buildActivity(VipDetailAty.class,
                AccountTest.started(orders, VipDetailAty.class)).setup().get();
        Orders.await(detail, "退款申请");
        assertEquals("蓝牙耳机", text(detail, R.id.tv_pro_name));
        // The refund tip on the package detail leads to the refund's own detail.
        AccountTest.click(detail, R.id.layout_return_tip);
        VipReturnDetailAty refund = Robolectric.buildActivity(VipReturnDetailAty.class,
                AccountTest.started(detail, VipReturnDetailAty.class)).setup().get();
        Orders.await(refund, vip.getString("orderId"));
        assertEquals("¥209.00", text(refund, R.id.tv_vip_money));
    }

    /**
     * Status 0 is the first tab, and it must show orders of all states, just as the default does.
     */
    @Test
    public void theListOpenedOnItsFirstTabShowsAllOrders() throws Exception {
        JSONObject user = Orders.loggedInUser();
        Orders.order(user, "unreceived", 3, 1);
        MyIndentActivity orders = Robolectric.buildActivity(MyIndentActivity.class,
                new Intent().putExtra("ORDER_STATUS", 0)).setup().get();
        Orders.await(orders, "坚果礼盒");
        assertEquals("[待收货]", Orders.column((ListView) orders.findViewById(R.id.lv_userorder), R.id.tv_userorder_item_type).toString());
    }

    /**
     * The list must reload the changed state when it comes back to the foreground after the detail
     * screen.
     */
    @Test
    public void anOrderCancelledInItsDetailShowsSoWhenTheListIsBack() throws Exception {
        JSONObject user = Orders.loggedInUser();
        JSONObject o = Orders.order(user, "unpaid", 3, 1);
        ActivityController<MyIndentActivity> orders = Robolectric.buildActivity(MyIndentActivity.class, new Intent()).setup();
        Orders.await(orders.get(), "待付款");
        ListView list = orders.get().findViewById(R.id.lv_userorder);
        shadowOf(list).performItemClick(0);
        // Pausing here lets the later resume act as the return from the detail screen, which is
        // when the list reloads.
        orders.pause();
        IndentDetialsAty detail = Robolectric.buildActivity(IndentDetialsAty.class,
                AccountTest.started(orders.get(), IndentDetialsAty.class)).setup().get();
        Orders.await(detail, "待付款");
        detail.findViewById(R.id.btn_userorder_item_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_alert_gialog_ok).performClick();
        Orders.settle();
        // The cancel reached the server, so the stored object, which is this same o, now reads
        // cancelled.
        assertEquals("cancelled", o.getString("state"));
        orders.resume();
        Orders.await(orders.get(), "已取消");
        assertEquals("[已取消]", Orders.column(list, R.id.tv_userorder_item_type).toString());
    }

    /**
     * Uses the seeded demo account rather than a fresh user, because its unpaid order comes from
     * the seed data.
     */
    @Test
    public void anUnpaidOrderIsTickedForTheCombinedPay() throws Exception {
        com.valnotia.efun.activity.goods.Mall.start();
        // The demo account has an unpaid order of the seed.
        AccountTest.login("13800000000", "123456");
        MyIndentActivity orders = Robolectric.buildActivity(MyIndentActivity.class,
                new Intent().putExtra("ORDER_STATUS", 1)).setup().get();
        Orders.await(orders, "蓝牙耳机");
        View tick = Orders.row((ListView) orders.findViewById(R.id.lv_userorder), 0).findViewById(R.id.checkbox_userorder_item);
        assertTrue(tick.isShown());
        tick.performClick();
        // Ticking an order fills the combined amount to pay.
        assertTrue(text(orders, R.id.tv_indent_amounts_pay).startsWith("¥"));
    }

    /**
     * Once the list is destroyed, its countdown texts must stop changing.
     */
    @Test
    public void myOrdersStopTheirPayCountdownsWhenClosed() throws Exception {
        JSONObject unpaid = Orders.order(Orders.loggedInUser(), "unpaid", 1, 1);
        unpaid.put("payTill", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + 1800000)));
        ActivityController<MyIndentActivity> orders = Robolectric.buildActivity(MyIndentActivity.class, new Intent()).setup();
        Orders.await(orders.get(), "待付款");
        android.widget.TextView left = Orders.row((ListView) orders.get().findViewById(R.id.lv_userorder), 0).findViewById(R.id.tv_userorder_item_paytime);
        // The row's TextView is kept after destroy, so its text can still be compared.
        orders.pause().stop().destroy();
        String shown = left.getText().toString();
        // Three seconds would move a running one-second countdown at least once, so an unchanged
        // text shows the timer stopped.
        com.valnotia.efun.activity.goods.Mall.idle(3000);
        assertEquals(shown, left.getText().toString());
    }

    /**
     * The same check as for the order list, applied to the efun records of type 1, whose rows show
     * a countdown.
     */
    @Test
    public void theEfunRecordsStopTheirCountdownsWhenClosed() throws Exception {
        com.valnotia.efun.activity.goods.Mall.start();
        AccountTest.login("13800000000", "123456");
        ActivityController<EfunOrderRecordAty> records = Robolectric.buildActivity(EfunOrderRecordAty.class,
                new Intent().putExtra("EFUN_ORDER_TYPE", 1)).setup();
        Orders.await(records.get(), "立即领取");
        android.widget.TextView left = Orders.row((ListView) records.get().findViewById(R.id.lv_efun_order), 0).findViewById(R.id.tv_efun_prize_num);
        records.pause().stop().destroy();
        String shown = left.getText().toString();
        com.valnotia.efun.activity.goods.Mall.idle(3000);
        assertEquals(shown, left.getText().toString());
    }

    /**
     * Fails with a null pointer if the id is absent from the activity, and with a cast error if
     * the view is not a TextView.
     */
    static String text(android.app.Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}
