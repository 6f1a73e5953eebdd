/*
 * Takes a Plus shop's cart through its whole path under Robolectric. Goods are added from the shop
 * page's hot goods, the goods list's special price button and the cart popup. All three update one
 * cart in the store, and each screen's count and total follow it. The buy button goes through the
 * join screen to Efun Eat's order screen, where confirming creates an unpaid order, empties the
 * cart and opens the pay-way popup. After the backend trade is paid, Alipay's success result marks
 * the order paid and opens its web page. The strategy guide flag is set first so that no dialog
 * covers the goods list.
 */
package com.valnotia.efun.efunplus.activity.shop;

import static com.valnotia.efun.efuneat.EatOrders.click;
import static com.valnotia.efun.efuneat.EatOrders.row;
import static com.valnotia.efun.efuneat.EatOrders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.pay.ali.AliPayActivity;
import com.valnotia.efun.efuneat.Eat;
import com.valnotia.efun.efuneat.EatOrders;
import com.valnotia.efun.efuneat.activity.buy.EatBuyNoPrepaidAty;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.efunplus.Plus;
import com.valnotia.efun.efunplus.activity.pay.EfunPlusPayAty;
import com.valnotia.efun.efunplus.activity.pay.PlusJoinAty;
import com.valnotia.efun.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import server.PayApi;

/** A Plus shop's cart, filled on its page and goods list, ordered on Efun Eat's order screen and paid. */
@RunWith(RobolectricTestRunner.class)
public class PlusCartTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = Eat.start(RuntimeEnvironment.getApplication());
        // The goods list's strategy guide was seen before (see PlusGoodsTest).
        SpUtils.putBoolean(app, "is_show_efun_strategy_dialog", true);
        Eat.locate("广州市", 23.1291, 113.2701);
    }

    @After
    public void tearDown() {
        Eat.settle(100);
    }

    @Test
    public void goodsAddedOnTheShopPagesAreOrderedAndPaid() throws Exception {
        int userId = Eat.login();
        // Opens the page of shop P2001, which every later screen here belongs to.
        EfunPlusShopAty shop = Plus.shop();
        // With nothing in the cart yet, 买单 pays an amount at the shop.
        click(shop.findViewById(R.id.tv_pay));
        // With an empty cart, 买单 only starts the shop's pay screen and carries the shop id.
        assertEquals("P2001", Eat.started(shop, EfunPlusPayAty.class).getStringExtra("SHOP_ID"));
        // Water (3.00) on the shop page's hot goods.
        RecyclerView hot = shop.findViewById(R.id.recycler_good_hot_sale);
        // row finds the list row whose name view shows the given text, and the tap is on that
        // row's own add button.
        click(row(hot, R.id.tv_name, "矿泉水").findViewById(R.id.bt_add));
        Eat.settle(100);
        assertEquals("1", text(row(hot, R.id.tv_name, "矿泉水"), R.id.tv_num));
        assertEquals("1", text(shop, R.id.tv_cart_count));
        // One water at 3.00; the shop page shows the total without a currency sign.
        assertEquals("3.00", text(shop, R.id.tv_total));

        // Milk at its special price (9.90 for 12.00) on the goods list.
        click(shop.findViewById(R.id.tv_all_good));
        PlusShopGoodsAty goods = Plus.open(PlusShopGoodsAty.class, Eat.started(shop, PlusShopGoodsAty.class));
        RecyclerView list = goods.findViewById(R.id.recycler_goods);
        // 马上抢 adds the milk at its special price of 9.90.
        click(row(list, R.id.tv_name, "鲜牛奶").findViewById(R.id.bt_rush));
        assertEquals("1", text(row(list, R.id.tv_name, "鲜牛奶"), R.id.tv_num));
        assertEquals("2", text(goods, R.id.tv_cart_count));
        // 3.00 + 9.90 = 12.90 over two pieces; the goods list's total carries a ¥ sign.
        assertEquals("¥12.90", text(goods, R.id.tv_total));
        // One more water from the cart's own list.
        click(goods.findViewById(R.id.img_cart));
        click(row((ListView) goods.findViewById(R.id.lv_pop), R.id.tv_dish_name, "矿泉水").findViewById(R.id.bt_add));
        assertEquals("3", text(goods, R.id.tv_cart_count));
        // 2 × 3.00 + 9.90 = 15.90 over three pieces.
        assertEquals("¥15.90", text(goods, R.id.tv_total));
        // The milk's page shows its count and the cart's total too.
        click(row(list, R.id.tv_name, "鲜牛奶"));
        PlusGoodDetailsAty milk = Plus.open(PlusGoodDetailsAty.class, Eat.started(goods, PlusGoodDetailsAty.class));
        assertEquals("1", text(milk, R.id.tv_num));
        // The detail page shows the same cart total as the list, without a sign.
        assertEquals("15.90", text(milk, R.id.tv_total));
        // The store keeps one row per good, in the order each was first added: water (P201) with
        // count 2, then milk (P202).
        List<JSONObject> cart = EatOrders.of("eatCarts", userId);
        assertEquals("P201", cart.get(0).getString("skuCode"));
        assertEquals(2, cart.get(0).getIntValue("count"));
        assertEquals("P202", cart.get(1).getString("skuCode"));

        // Settled through the join screen on Efun Eat's order screen: made on the server, handed to the pay ways.
        click(goods.findViewById(R.id.tv_buy));
        // Only create() is run on the join screen; the order screen's intent is read straight
        // after it, so creation alone starts that screen.
        PlusJoinAty join = Robolectric.buildActivity(PlusJoinAty.class, Eat.started(goods, PlusJoinAty.class)).create().get();
        EatBuyNoPrepaidAty confirm = Robolectric.buildActivity(EatBuyNoPrepaidAty.class, Eat.started(join, EatBuyNoPrepaidAty.class)).setup().get();
        Eat.settle(200);
        assertEquals("易凡便利店", text(confirm, R.id.tv_shop_name));
        // The order screen's price is at list prices, 2 × 3.00 + 12.00 = 18.00, while the amount
        // to pay uses the milk's special price, 15.90.
        assertEquals("¥18.00", text(confirm, R.id.tv_price));
        assertEquals("立即支付¥15.90", text(confirm, R.id.tv_confirm));
        // Confirming creates the order on the server, clears the cart and opens the pay ways, as
        // the next checks show.
        click(confirm.findViewById(R.id.lin_confirm));
        JSONObject order = EatOrders.of("eatOrders", userId).get(0);
        assertEquals("P2001", order.getString("shopId"));
        assertEquals("unpaid", order.getString("state"));
        assertEquals(15.9, order.getDoubleValue("cost"), 0.001);
        assertTrue(EatOrders.of("eatCarts", userId).isEmpty());
        View ways = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("15.90", text(ways, R.id.tv_pop_pay_way_total));

        // Paid by Alipay once the payer has paid.
        click(ways.findViewById(R.id.lin_select_pay_way_alipay));
        AliPayActivity alipay = Robolectric.buildActivity(AliPayActivity.class, Eat.started(confirm, AliPayActivity.class)).setup().get();
        Eat.settle(2100);
        // The user's first trade is the one opened for this order, and the backend marks it paid
        // before the app checks it.
        PayApi.payerPays(EatOrders.of("trades", userId).get(0).getString("tradeNo"));
        Field f = AliPayActivity.class.getDeclaredField("handler");
        f.setAccessible(true);
        ((Handler) f.get(alipay)).obtainMessage(1, "resultStatus={9000};memo={};result={}").sendToTarget();
        Eat.settle(2100);
        assertEquals("paid", order.getString("state"));
        // The paid order's page opens.
        assertEquals(EatUrls.EatOrderUrls.efunProductListForOrder + order.getString("orderId"),
                Eat.started(alipay, WebViewHomeAty.class).getStringExtra("url"));
    }
}
