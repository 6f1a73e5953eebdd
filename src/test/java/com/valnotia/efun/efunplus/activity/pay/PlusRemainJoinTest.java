/*
 * Pays the remaining amount of a pack whose lottery draw was lost, end to end under Robolectric
 * against the in-process store. A paid order is made to lose its draw at once, and the pack's web
 * page then calls toConfirmOrder. The remain screen shows the discounted amount, and a confirm
 * after the agreement box is ticked creates a linked unpaid order and opens the pay-way popup.
 * Alipay's success result, delivered once the backend has marked the trade paid, turns the order
 * paid and opens the success screen. The shared shop record is changed by the test, and tearDown
 * sets its draw fields back to 2 and 60.
 */
package com.valnotia.efun.efunplus.activity.pay;

import static com.valnotia.efun.efuneat.EatOrders.click;
import static com.valnotia.efun.efuneat.EatOrders.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.home.WebViewHomeAtyTest;
import com.valnotia.efun.activity.pay.ali.AliPayActivity;
import com.valnotia.efun.efuneat.Eat;
import com.valnotia.efun.efuneat.EatOrders;
import com.valnotia.efun.efuneat.api.EatUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import server.PayApi;
import server.Store;

/** The remaining pay of a lost draw's pack, paid through the pay screens, and its result screen. */
@RunWith(RobolectricTestRunner.class)
public class PlusRemainJoinTest {
    private Application app;
    /**
     * The E1001 shop record from the store, whose draw odds and delay the test rewrites; tearDown
     * writes them back.
     */
    private JSONObject shop;

    @Before
    public void setUp() throws Exception {
        app = Eat.start(RuntimeEnvironment.getApplication());
        Eat.locate("广州市", 23.1291, 113.2701);
        shop = Store.get().find("eatShops", "id", "E1001");
    }

    @After
    public void tearDown() {
        // Put back after every test, pass or fail, so tests run later do not inherit the
        // one-in-1000 odds and the zero delay.
        shop.put("winEvery", 2);
        shop.put("lotterySeconds", 60);
        Eat.settle(100);
    }

    @Test
    public void theRemainingPayOfALostPackIsPaidByAlipayAndShown() throws Exception {
        int userId = Eat.login();
        // A paid order whose draw, due at once, is lost (1 in 1000 wins).
        shop.put("winEvery", 1000);
        shop.put("lotterySeconds", 0);
        // The order made here is the lost pack, and its orderId is the id the page and the remain
        // screen work with.
        JSONObject lost = EatOrders.pay(EatOrders.order("E1001", "鸳鸯锅底", 1));
        String packId = lost.getString("orderId");

        // The pack's page asks for its remaining pay (toConfirmOrder, type 1).
        WebViewHomeAty page = Robolectric.buildActivity(WebViewHomeAty.class, new android.content.Intent(app, WebViewHomeAty.class)
                .putExtra("url", EatUrls.EatOrderUrls.efunProductListForOrder + packId)).setup().get();
        // Calls the page's toConfirmOrder bridge with type 1, the pack id, two empty arrays and
        // the shop id.
        WebViewHomeAtyTest.js(page, "toConfirmOrder", 1, packId, new String[0], new String[0], "E1001");
        Eat.settle(200);
        // Built from the intent the page itself started, so the remain screen gets whatever extras
        // the bridge put on it.
        PlusPayRemainAty remain = Robolectric.buildActivity(PlusPayRemainAty.class, Eat.started(page, PlusPayRemainAty.class)).setup().get();
        Eat.settle(200);
        // 38 at the shop's 9 tenths.
        assertEquals("老码头火锅", text(remain, R.id.tv_shop_name));
        assertEquals("¥38.00", text(remain, R.id.tv_market_total));
        assertEquals("¥34.20", text(remain, R.id.tv_need_pay));

        // The agreement first, then the order; what is left is handed to the pay ways.
        click(remain.findViewById(R.id.tv_confirm));
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.cb_agree)).setChecked(true);
        // Only this second tap, made with the box ticked, places the order; the first tap only
        // brought up the agreement dialog.
        click(remain.findViewById(R.id.tv_confirm));
        Eat.settle(2600);
        // Index 1 is the user's second order: index 0 is the lost pack, and this is the new order
        // for its remaining pay.
        JSONObject again = EatOrders.of("eatOrders", userId).get(1);
        assertEquals(packId, again.getString("lostOrderId"));
        assertEquals(34.2, again.getDoubleValue("cost"), 0.001);
        // The pay ways appear in the app's latest popup window, whose total has no currency sign.
        android.view.View ways = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("34.20", text(ways, R.id.tv_pop_pay_way_total));
        click(ways.findViewById(R.id.lin_select_pay_way_alipay));
        AliPayActivity alipay = Robolectric.buildActivity(AliPayActivity.class, Eat.started(remain, AliPayActivity.class)).setup().get();
        Eat.settle(2100);

        // Alipay's side tells the backend the trade is paid; the app's check then opens the result.
        String trade = null;
        // The loop keeps the last of the user's trades in list order, which here is the one just
        // opened for this order.
        for (Object o : Store.get().list("trades")) {
            if (((JSONObject) o).getIntValue("userId") == userId) trade = ((JSONObject) o).getString("tradeNo");
        }
        assertEquals(34.2, Store.get().find("trades", "tradeNo", trade).getDoubleValue("amount"), 0.001);
        // The order is not paid yet, even though Alipay's screen has opened; only the backend
        // trade being paid and the app's check change this.
        assertEquals("unpaid", again.getString("state"));
        PayApi.payerPays(trade);
        // The Alipay screen's private handler is reached by reflection and sent message 1 with
        // resultStatus 9000, Alipay's success status, which the screen then checks with the
        // backend.
        Field f = AliPayActivity.class.getDeclaredField("handler");
        f.setAccessible(true);
        ((Handler) f.get(alipay)).obtainMessage(1, "resultStatus={9000};memo={};result={}").sendToTarget();
        Eat.settle(2100);
        assertEquals("paid", again.getString("state"));
        // The success screen is built from the intent Alipay's screen started.
        PlusOrderSucceedAty done = Robolectric.buildActivity(PlusOrderSucceedAty.class, Eat.started(alipay, PlusOrderSucceedAty.class)).setup().get();
        Eat.settle(300);
        assertEquals("老码头火锅", text(done, R.id.tv_shop_name));
        assertEquals("下单成功，请到店消费", text(done, R.id.tv_messg));
        // Asked by the pack, the result is the order just paid, its dishes at the pack's discount.
        assertEquals(packId, done.getIntent().getStringExtra("packId"));
        assertEquals("订单号：" + again.getString("orderId"), text(done, R.id.tv_order_no));
        assertEquals("：¥38.00", text(done, R.id.tv_pruduct_money));
        // The online payment is shown as a deduction of the 34.20 paid from the 38.00 total.
        assertEquals("：-¥34.20", text(done, R.id.tv_pay_online));
        android.view.View dish = ((android.widget.ListView) done.findViewById(R.id.listview)).getChildAt(0);
        // The first dish row lists name, discount, discounted price and count, in that order.
        assertEquals(java.util.Arrays.asList("鸳鸯锅底", "9折", "¥34.20", "1份"), Eat.texts(dish));
    }
}
