package com.valnotia.efun.efuneat.activity.buy;

import static com.valnotia.efun.efuneat.EatOrders.click;
import static com.valnotia.efun.efuneat.EatOrders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.pay.Buy;
import com.valnotia.efun.activity.pay.ali.AliPayActivity;
import com.valnotia.efun.efuneat.Eat;
import com.valnotia.efun.efuneat.EatOrders;
import com.valnotia.efun.activity.indent.eat.IndentEfunEatActivity;
import com.valnotia.efun.efuneat.activity.order.EatOrderDetailAty;
import com.valnotia.efun.efuneat.activity.order.EatProductDeatilAty;
import com.valnotia.efun.efuneat.activity.order.ProductListAty;
import com.valnotia.efun.efuneat.activity.shop.EatShopMainAty;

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

import server.Store;

/** A paid order joins its shop's draw; a won draw is claimed, a lost one's dishes bought at the discount
 * (paid, with their result). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class EatJoinWinTest {
    private Application app;
    private JSONObject shop;

    @Before
    public void setUp() throws Exception {
        app = Eat.start(RuntimeEnvironment.getApplication());
        Eat.locate("广州市", 23.1291, 113.2701);
        shop = Store.get().find("eatShops", "id", "E1001");
    }

    @After
    public void tearDown() {
        shop.put("winEvery", 2);
        shop.put("lotterySeconds", 60);
        Eat.settle(100);
    }

    /** A paid order of the shop whose draw is due at once; winEvery 1: every order wins, a big one: none does. */
    private JSONObject paidOrder(int winEvery) {
        shop.put("winEvery", winEvery);
        shop.put("lotterySeconds", 0);
        return EatOrders.pay(EatOrders.order("E1001", "鸳鸯锅底", 1));
    }

    @Test
    public void aWonDrawIsAnnouncedAndItsPrizeClaimed() {
        int userId = Eat.login();
        JSONObject order = paidOrder(1);
        String packId = order.getString("orderId");
        // As the payment of a join opens it: the code, the dishes, then the draw.
        JoinEatSucceedAty joined = Robolectric.buildActivity(JoinEatSucceedAty.class,
                new Intent(app, JoinEatSucceedAty.class).putExtra("orderIds", new String[]{packId})).setup().get();
        Eat.settle(100);
        assertEquals(order.getString("takingCode"), text(joined, R.id.tv_code));
        assertEquals(1, ((ListView) joined.findViewById(R.id.lv_goods)).getAdapter().getCount());
        Eat.settle(3500);
        assertEquals(packId, Eat.started(joined, EatProductDeatilAty.class).getStringExtra("packId"));

        // The pack's dishes, as the win animation's "look now" opens them: the prize is claimed.
        ProductListAty pack = Robolectric.buildActivity(ProductListAty.class,
                new Intent(app, ProductListAty.class).putExtra("packId", packId)).setup().get();
        Eat.settle(200);
        assertEquals("领取", text(pack, R.id.tv_pro_buy));
        click(pack.findViewById(R.id.tv_pro_buy));
        assertEquals("领取成功，免单金额¥38.0将退回", ShadowToast.getTextOfLatestToast());
        assertEquals(packId, Eat.started(pack, EatProductDeatilAty.class).getStringExtra("packId"));
        assertTrue(order.getBooleanValue("claimed"));

        // Reopened, the claimed prize is refused again and leads to the order's detail.
        pack = Robolectric.buildActivity(ProductListAty.class, new Intent(app, ProductListAty.class).putExtra("packId", packId)).setup().get();
        Eat.settle(200);
        assertEquals("领取", text(pack, R.id.tv_pro_buy));
        click(pack.findViewById(R.id.tv_pro_buy));
        assertEquals("奖品已领取", ShadowToast.getTextOfLatestToast());
        assertEquals(packId, Eat.started(pack, EatProductDeatilAty.class).getStringExtra("packId"));
    }

    @Test
    public void backToTheShopFromAnUnpaidOrdersPageOnlyClosesIt() {
        Eat.login();
        JSONObject unpaid = EatOrders.order("E1001", "鸳鸯锅底", 1);
        JoinEatSucceedAty joined = Robolectric.buildActivity(JoinEatSucceedAty.class,
                new Intent(app, JoinEatSucceedAty.class).putExtra("orderIds", new String[]{unpaid.getString("orderId")})).setup().get();
        Eat.settle(100);
        // The server has no result for it ("订单尚未支付"): no shop to go back to, the page closes.
        click(joined.findViewById(R.id.tv_back_shop));
        assertTrue(joined.isFinishing());
        for (Intent next; (next = shadowOf(joined).getNextStartedActivity()) != null; ) {
            assertNotEquals(EatShopMainAty.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void aLostDrawsDishesAreBoughtAtTheDiscountAndPaid() throws Exception {
        int userId = Eat.login();
        JSONObject order = paidOrder(1000);
        JoinEatSucceedAty joined = Robolectric.buildActivity(JoinEatSucceedAty.class,
                new Intent(app, JoinEatSucceedAty.class).putExtra("orderIds", new String[]{order.getString("orderId")})).setup().get();
        Eat.settle(3600);
        // Lost: back to the orders.
        assertTrue(joined.isFinishing());

        ProductListAty pack = Robolectric.buildActivity(ProductListAty.class,
                new Intent(app, ProductListAty.class).putExtra("packId", order.getString("orderId"))).setup().get();
        Eat.settle(200);
        assertEquals("下单", text(pack, R.id.tv_pro_buy));
        // The dish's draw record: its number in the round against the round's winning one.
        click(((ListView) pack.findViewById(R.id.lv_product)).getChildAt(0));
        EatOrderDetailAty record = Robolectric.buildActivity(EatOrderDetailAty.class, Eat.started(pack, EatOrderDetailAty.class)).setup().get();
        Eat.settle(100);
        assertEquals(order.getString("luckyNumber"), text(record, R.id.tv_detail_my_num));
        assertEquals("1000", text(record, R.id.tv_order_take_participation_num));

        click(pack.findViewById(R.id.tv_pro_buy));
        Intent rebuy = Eat.started(pack, EatBuyAty.class);
        EatBuyAty buy = Robolectric.buildActivity(EatBuyAty.class, rebuy).setup().get();
        Eat.settle(200);
        // 38 at the shop's 9 tenths, the dish marked with it.
        assertEquals("¥34.2", text(buy, R.id.tv_need_pay));
        assertEquals("9折", text(((RecyclerView) buy.findViewById(R.id.recycler)).getChildAt(0), R.id.tv_discount1));
        click(((RecyclerView) buy.findViewById(R.id.recycler)).getChildAt(0));
        EatBuyDishListAty dishes = Robolectric.buildActivity(EatBuyDishListAty.class, Eat.started(buy, EatBuyDishListAty.class)).setup().get();
        assertEquals("老码头火锅", text(dishes, R.id.tv_shop_name));
        // The service agreement comes first; agreeing to it, then the order.
        click(buy.findViewById(R.id.tv_confirm));
        Dialog agreement = ShadowDialog.getLatestDialog();
        ((CheckBox) agreement.findViewById(R.id.cb_agree)).setChecked(true);
        click(buy.findViewById(R.id.tv_confirm));
        View ways = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("34.2", text(ways, R.id.tv_pop_pay_way_total));
        JSONObject again = EatOrders.of("eatOrders", userId).get(1);
        assertEquals(order.getString("orderId"), again.getString("lostOrderId"));
        assertEquals(34.2, again.getDoubleValue("cost"), 0.001);
        assertEquals("unpaid", again.getString("state"));

        // Paid by Alipay once the payer has paid: the result lists the dish at the discount.
        AliPayActivity alipay = Buy.alipay();
        assertEquals("paid", again.getString("state"));
        EatPaySucceedAty paid = Robolectric.buildActivity(EatPaySucceedAty.class, Eat.started(alipay, EatPaySucceedAty.class)).setup().get();
        Eat.settle(100);
        assertEquals(Arrays.asList("鸳鸯锅底", "9折", "¥34.20", "1份"), Eat.texts(paid.findViewById(R.id.listview)));
        assertEquals("(含预付金额:¥34.20)", text(paid, R.id.tv_one_money));
        // The rebuy page opened again: its dishes are ordered already.
        Robolectric.buildActivity(EatBuyAty.class, rebuy).setup();
        Eat.settle(200);
        assertEquals("商品已下单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLostDrawsDishesAreOrderedFromTheMallsOrderPageToo() {
        int userId = Eat.login();
        JSONObject order = paidOrder(1000);
        // As the draw's web page opens it (toEfunEatOrder).
        IndentEfunEatActivity page = Robolectric.buildActivity(IndentEfunEatActivity.class,
                new Intent(app, IndentEfunEatActivity.class).putExtra("ORDER_ID", order.getString("orderId"))).setup().get();
        Eat.settle(200);
        assertEquals("¥34.2", text(page, R.id.tv_indentaffirm_prices));
        click(page.findViewById(R.id.btn_cash_submit));
        assertEquals("34.2", text(shadowOf(app).getLatestPopupWindow().getContentView(), R.id.tv_pop_pay_way_total));
        JSONObject again = EatOrders.of("eatOrders", userId).get(1);
        assertEquals(order.getString("orderId"), again.getString("lostOrderId"));
        assertEquals("unpaid", again.getString("state"));
    }
}
