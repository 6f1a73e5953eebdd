/*
 * Exercises IndentGoodActivity through the real screens. Each test sets up users and rounds with
 * the Mall, Buy and OrderTabEfunRecordsTest helpers, then opens the confirmation the way the web
 * page's toEfunBuy call does. It drives the drawer pages and lists, and checks values both on
 * screen and in the server records read back through Buy.order and Store. Mall.start runs before
 * each test, and the main looper is drained after each one. Every drawer page reuses the same view
 * ids, so page looks views up on the visible fragment rather than on the activity.
 */
package com.valnotia.efun.activity.indent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.Mall;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.home.WebViewHomeAtyTest;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.activity.pay.Buy;
import com.valnotia.efun.activity.pay.PaySucceedAty;
import com.valnotia.efun.activity.pay.quick.QuickPayMentAty;
import com.valnotia.efun.activity.personal.Me;
import com.valnotia.efun.activity.personal.efunorder.EfunOrderRecordAty;
import com.valnotia.efun.activity.personal.indent.IndentDetialsAty;
import com.valnotia.efun.activity.personal.indent.MyIndentActivity;
import com.valnotia.efun.activity.personal.indent.Orders;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.fragment.OrderTabEfunRecordsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import server.Store;

/**
 * The order confirmation of a drawn round (joined, paid and drawn): address, points,
 * cash or a pick-up store; the order it makes; a prize past its window refused.
 */
@RunWith(RobolectricTestRunner.class)
public class IndentGoodActivityTest {

    /**
     * Runs before every test, so each one starts from Mall.start().
     */
    @Before
    public void setUp() throws Exception {
        Mall.start();
    }

    /**
     * Drains work still posted to the main looper, so nothing a test left queued runs during the
     * next one.
     */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The confirmation as the Efun page's toEfunBuy opens it for a round. */
    private static IndentGoodActivity open(String efunOrderId) throws Exception {
        WebViewHomeAty page = Robolectric.buildActivity(WebViewHomeAty.class, new Intent(RuntimeEnvironment.getApplication(),
                WebViewHomeAty.class).putExtra("url", AppConfig.serverUrl + "user/efun/myEfunWin")).setup().get();
        // The page's toEfunBuy call is what starts the confirmation; started then picks that
        // intent out of the page's started activities.
        WebViewHomeAtyTest.js(page, "toEfunBuy", efunOrderId);
        IndentGoodActivity confirm = Robolectric.buildActivity(IndentGoodActivity.class, AccountTest.started(page, IndentGoodActivity.class)).setup().get();
        // Lets the confirmation's first requests answer before the caller reads its views.
        Mall.idle(10);
        return confirm;
    }

    @Test
    public void aNewAddressPointsAndCashMakeAnOrderLeftToPay() throws Exception {
        JSONObject user = Mall.login();
        JSONObject round = Buy.join(user, "101", 1);
        JSONObject other = Mall.login();
        // Another user joins the same round before it is drawn, so the round is announced with two
        // joiners.
        OrderTabEfunRecordsTest.drawAndBuy(OrderTabEfunRecordsTest.announced(user, "蓝牙耳机", round, Buy.join(other, "101", 1)), "蓝牙耳机");
        // The user object is the one the server updates; the check after submit reads remainCash
        // back from it.
        user.put("remainCash", new BigDecimal("20.00"));
        JSONObject points = new JSONObject();
        points.put("userId", user.getIntValue("userId"));
        points.put("changeIntegal", 500);
        // Gives the user a record of 500 points for the points page to offer.
        Store.get().list("integralRecords").add(points);
        IndentGoodActivity confirm = open(round.getString("efunOrderId"));
        assertEquals("¥169.15", Mall.text(confirm, R.id.tv_indentaffirm_prices));
        assertEquals("¥179.15", Mall.text(confirm, R.id.tv_indent_willpay));

        AccountTest.click(confirm, R.id.btn_cash_submit);
        // Submitting with no address is refused on the screen before any order is made.
        assertEquals("请设置收货地址", AccountTest.toast());
        ActivityController<IndentAddressActivity> list = Robolectric.buildActivity(IndentAddressActivity.class,
                AccountTest.started(confirm, IndentAddressActivity.class)).setup();
        AccountTest.click(list.get(), R.id.but_address);
        IndentAddAddressActivity add = Me.open(list.get(), IndentAddAddressActivity.class);
        AccountTest.text(add, R.id.et_contact, "小林");
        AccountTest.text(add, R.id.et_mobile, user.getString("mobile"));
        AccountTest.text(add, R.id.et_address, "天河路1号");
        AccountTest.click(add, R.id.ll_indent_update_address);
        Me.pickArea(add, 0, 0, 0);
        AccountTest.click(add, R.id.btn_update_address_ok);
        assertTrue(add.isFinishing());
        // Pausing and resuming the list makes it show the address just added, so row 0 can be
        // tapped.
        list.pause().resume();
        Mall.idle(10);
        Me.tapRow((ListView) list.get().findViewById(R.id.lv_indent_address), 0);
        Mall.idle(10);
        assertEquals("小林", Mall.text(confirm, R.id.tv_indent_top_name));
        // The address row opens the address list again, with that address marked.
        AccountTest.click(confirm, R.id.rl_indent_main_address);
        // The extra carries the id of the user's first stored address, which is the one picked
        // above.
        assertEquals(Mall.of("addresses", user).get(0).getIntValue("addressId"),
                AccountTest.started(confirm, IndentAddressActivity.class).getIntExtra("selectedAddressId", -1));

        AccountTest.click(confirm, R.id.rl_integral);
        ((EditText) page(confirm, R.id.et_integral_num)).setText("300");
        // The visible page's right tab confirms the points entry; page is needed because each
        // drawer page has its own view with this id.
        page(confirm, R.id.tv_tab_right).performClick();
        AccountTest.click(confirm, R.id.rl_indent_cash);
        ((EditText) page(confirm, R.id.et_indentaffirm_cash_num)).setText("5");
        page(confirm, R.id.tv_tab_right).performClick();
        Mall.idle(10);
        // Worked from the totals: 179.15 less 3.00 for 300 points (the integralDiscount checked
        // below) less 5.00 cash gives 171.15.
        assertEquals("¥171.15", Mall.text(confirm, R.id.tv_indent_willpay));

        AccountTest.click(confirm, R.id.btn_cash_submit);
        Mall.idle(10);
        JSONObject order = Buy.order(round.getString("orderId"));
        assertEquals("unpaid", order.getString("state"));
        assertEquals("天河路1号", order.getString("address"));
        assertEquals(3.0, order.getDoubleValue("integralDiscount"), 0);
        // Spending 5.00 of 20.00 cash leaves 15.00. setScale(2) is needed because
        // BigDecimal.equals compares scale as well as value.
        assertEquals(new BigDecimal("15.00"), user.getBigDecimal("remainCash").setScale(2));
        PopupWindow pay = Mall.popup();
        // The pay popup's total matches the amount left to pay on the confirmation.
        assertEquals("171.15", ((android.widget.TextView) pay.getContentView().findViewById(R.id.tv_pop_pay_way_total)).getText().toString());
        pay.getContentView().findViewById(R.id.lin_select_pay_way_qucik).performClick();
        assertEquals(new String[]{order.getString("orderId")}[0],
                AccountTest.started(confirm, QuickPayMentAty.class).getStringArrayExtra("orderIds")[0]);
        pay.dismiss();
        // started discards intents as it searches, so MyIndentActivity must have been started
        // after the quick-pay screen.
        AccountTest.started(confirm, MyIndentActivity.class);
    }

    @Test
    public void aWonRoundPickedUpAtAStoreCostsNothing() throws Exception {
        JSONObject user = Mall.login();
        JSONObject round = Buy.join(user, "101", 1);
        // Only this user joins, so the round is won by this user.
        OrderTabEfunRecordsTest.announced(user, "立即领取", round);
        IndentGoodActivity confirm = open(round.getString("efunOrderId"));
        ListView shops = confirm.findViewById(R.id.lv_indentaffirm_data);
        // ListView children exist only after layout, so each nested list is laid out before
        // getChildAt: first the shop rows, then the goods list inside row 0.
        Mall.layout(shops);
        ListView goods = shops.getChildAt(0).findViewById(R.id.abslv_indent_item);
        Mall.layout(goods);
        goods.getChildAt(0).findViewById(R.id.btn_indent_taken).performClick();
        Mall.idle(10);
        ListView stores = (ListView) page(confirm, R.id.lv_indent_code_city);
        Mall.layout(stores);
        // Picks the second store in the list.
        stores.performItemClick(stores.getChildAt(1), 1, 1);
        ((EditText) page(confirm, R.id.ed_shipp_user)).setText("阿杰");
        page(confirm, R.id.tv_tab_right).performClick();
        Mall.idle(10);
        // A prize taken at a store leaves nothing to pay.
        assertEquals("¥0.00", Mall.text(confirm, R.id.tv_indent_willpay));
        // The reloaded order's pick-up row shows the store and the contact chosen.
        Mall.layout(shops);
        goods = shops.getChildAt(0).findViewById(R.id.abslv_indent_item);
        Mall.layout(goods);
        // The pick-up row joins the store name, the contact typed above and the user's mobile with
        // single spaces.
        assertEquals("易凡越秀门店 阿杰 " + user.getString("mobile"),
                ((TextView) goods.getChildAt(0).findViewById(R.id.tv_indent_sitem_address_show)).getText().toString());

        AccountTest.click(confirm, R.id.btn_cash_submit);
        Mall.idle(10);
        PaySucceedAty done = Me.open(confirm, PaySucceedAty.class);
        JSONObject order = Buy.order(round.getString("orderId"));
        assertEquals("unsent", order.getString("state"));
        // deliveryType is 2 for this store pick-up order, and o2oAddress begins with the chosen
        // store.
        assertEquals(2, order.getIntValue("deliveryType"));
        assertTrue(order.getString("o2oAddress").startsWith("易凡越秀门店"));
        // The records row shows the prize taken, no longer offered.
        EfunOrderRecordAty records = Robolectric.buildActivity(EfunOrderRecordAty.class, new Intent().putExtra("EFUN_ORDER_TYPE", 1)).setup().get();
        Mall.idle(10);
        ListView rows = records.findViewById(R.id.lv_efun_order);
        Mall.layout(rows);
        assertFalse(Orders.texts(rows).contains("立即领取"));
        assertTrue(Orders.texts(rows).contains("已领取"));

        // Its detail, from the result's order list, offers the taking code.
        AccountTest.click(done, R.id.bt_pay_succeed_orderlist);
        MyIndentActivity orders = Me.open(done, MyIndentActivity.class);
        // Opens the first order in the list, which is the one just made.
        shadowOf((ListView) orders.findViewById(R.id.lv_userorder)).performItemClick(0);
        IndentDetialsAty detail = Me.open(orders, IndentDetialsAty.class);
        List<String> shown = Orders.texts(detail.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("提货码", "门店自提", order.getString("o2oAddress"))));
        // The detail's bottom money line is not shown for this order.
        assertTrue(!detail.findViewById(R.id.tv_indent_botton_money).isShown());
        AccountTest.click(detail, R.id.btn_userorder_item_takeNo);
        // The take-code dialog shows the order's takingCode.
        assertTrue(Orders.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("自提码：" + order.getString("takingCode")));
    }

    @Test
    public void aPrizePastItsSevenDaysIsRefused() throws Exception {
        AccountTest.login("13800000000", "123456");
        // The demo account's prize drawn 8 days before the stand-in started.
        IndentGoodActivity confirm = open("E20260101005");
        assertTrue(Orders.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已超过7天领取期限"));
        // The round's record gets no orderId, so the refusal made no order.
        assertEquals(null, Store.get().find("orders", "efunOrderId", "E20260101005").getString("orderId"));
    }

    /** The view of that id on the drawer's page shown now (each page has a title bar of the same ids). */
    private static View page(IndentGoodActivity confirm, int id) {
        // The first fragment that is not hidden is taken as the drawer page on screen. If every
        // fragment is hidden, null is returned.
        for (Fragment f : confirm.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) return f.getView().findViewById(id);
        }
        return null;
    }
}
