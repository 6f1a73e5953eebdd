/*
 * Walks the Efun Eat purchase on a tall w360dp-h1400dp screen against the Store server. The first
 * test has a logged-in user take a shop red packet and fill the cart. It then goes through the
 * join and confirmation screens and checks the unpaid order, cart and packet lists the server
 * keeps. The second test makes an order, sees the success screen refuse it while unpaid, pays by
 * Alipay, then checks the success screen and the reorder. setUp points the app at the server and
 * sets the Guangzhou fix before each test.
 */
package com.valnotia.efun.efuneat.activity.buy;

import static com.valnotia.efun.efuneat.EatOrders.click;
import static com.valnotia.efun.efuneat.EatOrders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.efuneat.Eat;
import com.valnotia.efun.efuneat.EatOrders;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.efuneat.activity.shop.EatShopMainAty;
import com.valnotia.efun.efuneat.activity.shop.ShopHongBaoAty;
import com.valnotia.efun.efuneat.activity.shop.temporary.EatShopMainTemporaryAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The cart confirmed with a red packet, the order made on the server, then paid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class EatBuyTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = Eat.start(RuntimeEnvironment.getApplication());
        Eat.locate("广州市", 23.1291, 113.2701);
    }

    @After
    public void tearDown() {
        // Lets pending posts, such as ButterKnife's wait before its next click, finish before the
        // next test.
        Eat.settle(100);
    }

    @Test
    public void theCartIsConfirmedWithARedPacketAndTheOrderWaitsToBePaid() {
        int userId = Eat.login();
        // The shop's red packet (5 off from 50), taken on its page.
        ShopHongBaoAty packet = Robolectric.buildActivity(ShopHongBaoAty.class,
                new Intent(app, ShopHongBaoAty.class).putExtra("SHOP_ID", "E1001")).setup().get();
        // Taken before the cart is filled, so the confirmation can apply it to this order.
        click(packet.findViewById(R.id.img_get));

        EatShopMainTemporaryAty shop = EatOrders.orderTab("E1001");
        // Two taps of +, at 38.00 a dish, make the cart total 2 x 38.00 = 76.00.
        EatOrders.add(shop, "鸳鸯锅底", 2);
        click(shop.findViewById(R.id.tv_buy));
        EatJoinAty join = Robolectric.buildActivity(EatJoinAty.class, Eat.started(shop, EatJoinAty.class)).setup().get();
        Eat.settle(100);
        // The join page hands on to the confirmation at once; its dish row has the cart loaded.
        click(join.findViewById(R.id.lin_dsihes));
        EatJoinDishListAty cart = Robolectric.buildActivity(EatJoinDishListAty.class, Eat.started(join, EatJoinDishListAty.class)).setup().get();
        assertEquals("76.00", text(cart, R.id.tv_total));
        // 76.00 meets the packet's 50 threshold, so 5.00 comes off and 71.00 is payable.
        EatBuyNoPrepaidAty confirm = Robolectric.buildActivity(EatBuyNoPrepaidAty.class, Eat.started(join, EatBuyNoPrepaidAty.class)).setup().get();
        Eat.settle(200);
        assertEquals("老码头火锅", text(confirm, R.id.tv_shop_name));
        assertEquals(Arrays.asList("鸳鸯锅底", "x2"), Eat.texts(confirm.findViewById(R.id.recycler_dish)));
        assertEquals("¥76.00", text(confirm, R.id.tv_price));
        assertEquals("-¥5.00", text(confirm, R.id.tv_use_hongbao));
        assertEquals("立即支付¥71.00", text(confirm, R.id.tv_confirm));

        // The red packet list shows the one in use.
        click(confirm.findViewById(R.id.tv_use_hongbao));
        HongBaoSelectListAty list = Robolectric.buildActivity(HongBaoSelectListAty.class,
                Eat.started(confirm, HongBaoSelectListAty.class)).setup().get();
        Eat.settle(100);
        RecyclerView usable = list.findViewById(R.id.recycler_available);
        assertEquals("满50元使用", text(usable.getChildAt(0), R.id.tv_msg));
        // Position 0 is the selected packet, the one the confirmation applied.
        assertEquals(0, ((HongbaoSelectAdapter) usable.getAdapter()).getSelectedPos());
        click(list.findViewById(R.id.bt_select_coupon));
        // Confirming the selection closes the list.
        assertTrue(list.isFinishing());

        ((EditText) confirm.findViewById(R.id.et_tableNumber)).setText("A8");
        click(confirm.findViewById(R.id.lin_confirm));
        // The order waits to be paid: the pay-way popup takes over with its amount.
        PopupWindow pay = shadowOf(app).getLatestPopupWindow();
        assertEquals("71.00", text(pay.getContentView(), R.id.tv_pop_pay_way_total));

        // The user's only order in the store's list is the one just confirmed.
        JSONObject order = EatOrders.of("eatOrders", userId).get(0);
        assertEquals("unpaid", order.getString("state"));
        assertEquals(71.0, order.getDoubleValue("cost"), 0.001);
        assertEquals(5.0, order.getDoubleValue("redEnvelope"), 0.001);
        assertEquals("A8", order.getString("tableNumber"));
        assertEquals(2, order.getJSONArray("pros").getJSONObject(0).getIntValue("count"));
        // The cart is emptied, and the packet is bound to the order by its orderId.
        assertEquals(0, EatOrders.of("eatCarts", userId).size());
        assertEquals(order.getString("orderId"), EatOrders.of("eatHongBaos", userId).get(0).getString("orderId"));
    }

    @Test
    public void aPaidOrderShowsItsCodeAndAdAndIsOrderedAgain() {
        int userId = Eat.login();
        // One dish at 38.00, with no packet taken in this test.
        JSONObject order = EatOrders.order("E1001", "鸳鸯锅底", 1);
        // Before the payment the success page has nothing to show.
        EatPaySucceedAty early = Robolectric.buildActivity(EatPaySucceedAty.class,
                new Intent(app, EatPaySucceedAty.class).putExtra("orderId", order.getString("orderId"))).setup().get();
        Eat.settle(100);
        assertEquals("订单尚未支付", ShadowToast.getTextOfLatestToast());

        // As the pay screens open it once the order is paid.
        EatOrders.pay(order);
        EatPaySucceedAty paid = Robolectric.buildActivity(EatPaySucceedAty.class,
                new Intent(app, EatPaySucceedAty.class).putExtra("orderId", order.getString("orderId"))).setup().get();
        Eat.settle(100);
        assertEquals("老码头火锅", text(paid, R.id.tv_shop_name));
        assertEquals("订单号：" + order.getString("orderId"), text(paid, R.id.tv_order_no));
        assertEquals(order.getString("takingCode"), text(paid, R.id.tv_code));
        // The whole online amount is the one dish, 38.00, because no packet applies.
        assertEquals("：-¥38.00", text(paid, R.id.tv_pay_online));
        click(paid.findViewById(R.id.img_coupon));
        // The ad image opens a web page whose url ends with the festival page path.
        assertTrue(Eat.started(paid, WebViewHomeAty.class).getStringExtra("url").endsWith("cac/eat/hotpot_festival.html"));

        // Ordering again puts the dish back into the cart and opens the shop with it.
        click(paid.findViewById(R.id.tv_order_again));
        Intent again = Eat.started(paid, EatShopMainAty.class);
        assertEquals("E1001", again.getStringExtra("SHOP_ID"));
        // The reorder intent asks the shop to open its cart, and the cart holds the dish once.
        assertTrue(again.getBooleanExtra("is_open_cart", false));
        assertEquals(1, EatOrders.of("eatCarts", userId).get(0).getIntValue("count"));
    }
}
