/*
 * Follows Efun goods from the records screen through EfunBuyAty to an order on the test server.
 * The buy screen shows goods total, rebate, freight and the sum left to pay. It lets the buyer
 * edit and choose an address or pick a store with a recipient, and confirming in its dialog
 * creates the order. Every test starts the shared mall fixture first and idles the main looper at
 * the end, so nothing one test posted runs into the next. Each screen is built from the intent the
 * previous screen started, so extras travel as the app passes them.
 */
package com.valnotia.efun.activity.efunbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.Mall;
import com.valnotia.efun.activity.indent.IndentUpdateAddressActivity;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.activity.pay.PaySucceedAty;
import com.valnotia.efun.activity.pay.Buy;
import com.valnotia.efun.activity.personal.efunorder.EfunOrderRecordAty;
import com.valnotia.efun.activity.personal.indent.Orders;
import com.valnotia.efun.database.table.CityTable;
import com.valnotia.efun.efuneat.EatOrders;
import com.valnotia.efun.fragment.OrderTabEfunRecordsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Efun buy: a drawn discount or a won round (joined, paid and drawn) becomes a mall order, delivered or picked up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // a common phone: the default 320x470dp screen has no room left for the buy screen's delivery row
public class EfunBuyAtyTest {

    @Before
    public void setUp() throws Exception {
        Mall.start();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDrawnDiscountIsBoughtToAnAddressAndLeftToPay() throws Exception {
        JSONObject user = Mall.login();
        JSONObject address = Buy.address(user, "小林", "广州市天河路1号");
        JSONObject round = Buy.join(user, "101", 1);
        JSONObject other = Mall.login();
        // The second user's join gives round 101 another number before announced opens the records
        // screen.
        EfunOrderRecordAty records = OrderTabEfunRecordsTest.announced(user, "蓝牙耳机", round, Buy.join(other, "101", 1));
        // As the Efun records open it for a drawn discount.
        EfunBuyAty buy = Robolectric.buildActivity(EfunBuyAty.class, OrderTabEfunRecordsTest.drawAndBuy(records, "蓝牙耳机")).setup().get();
        Mall.idle(10);
        // Worked numbers: 199.00 goods minus the 29.85 rebate plus 10.00 freight gives 179.15 to
        // pay.
        assertEquals("¥199.00", Mall.text(buy, R.id.tv_goods_total));
        assertEquals("¥-29.85", Mall.text(buy, R.id.tv_rebate_amount));
        assertEquals("¥10.00", Mall.text(buy, R.id.tv_freight_total));
        assertEquals("¥179.15", Mall.text(buy, R.id.tv_real_pay));
        ListView shops = buy.findViewById(R.id.lv_shop_order);
        Mall.layout(shops);
        EatOrders.click(shops.getChildAt(0).findViewById(R.id.lin_goods));
        BuyGoodsListAty goods = Robolectric.buildActivity(BuyGoodsListAty.class, AccountTest.started(buy, BuyGoodsListAty.class)).setup().get();
        assertEquals("易凡数码旗舰店", Mall.text(goods, R.id.tv_shop_name));
        // The shop's goods list shows 169.15, which is 199.00 minus the rebate without freight,
        // the same figure the order line keeps as its price below.
        assertEquals("169.15", Mall.text(goods, R.id.tv_total));

        AccountTest.click(buy, R.id.lin_address);
        ActivityController<SelectAddressAty> pick = Robolectric.buildActivity(SelectAddressAty.class,
                AccountTest.started(buy, SelectAddressAty.class)).setup();
        Mall.idle(10);
        ListView addresses = pick.get().findViewById(R.id.lv_indent_address);
        Mall.layout(addresses);
        EatOrders.click(addresses.getChildAt(0).findViewById(R.id.iv_indentaddirm_shippingaddress_redact));
        IndentUpdateAddressActivity edit = Robolectric.buildActivity(IndentUpdateAddressActivity.class,
                AccountTest.started(pick.get(), IndentUpdateAddressActivity.class)).setup().get();
        AccountTest.text(edit, R.id.et_contact, "林小姐");
        AccountTest.text(edit, R.id.et_address, "天河路2号");
        AccountTest.click(edit, R.id.btn_update_address_ok);
        // The edit is saved on the server at once, as the address record's contact shows.
        assertEquals("修改成功", AccountTest.toast());
        assertEquals("林小姐", address.getString("contact"));
        // The picker goes through pause and resume before its list is laid out again, so the row
        // clicked next carries the edited contact.
        pick.pause().resume();
        Mall.idle(10);
        Mall.layout(addresses);
        addresses.performItemClick(addresses.getChildAt(0), 0, 0);
        Mall.idle(10);
        assertEquals("林小姐", Mall.text(buy, R.id.tv_address_name));

        AccountTest.click(buy, R.id.bt_confirm);
        // Confirming is two steps: bt_confirm opens a dialog, and only its tv_confirm sends the
        // order.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Mall.idle(10);
        Intent pay = AccountTest.started(buy, EfunPayAty.class);
        EfunPayAty payScreen = Robolectric.buildActivity(EfunPayAty.class, pay).setup().get();
        assertEquals("179.15", Mall.text(payScreen, R.id.tv_need_to_pay));
        JSONObject order = Buy.order(round.getString("orderId"));
        // The order is created unpaid with the edited street, and the pay screen asks for the full
        // 179.15.
        assertEquals("unpaid", order.getString("state"));
        assertEquals("天河路2号", order.getString("address"));
        // A zero delta makes this an exact comparison of the stored price.
        assertEquals(169.15, order.getJSONArray("lines").getJSONObject(0).getDoubleValue("price"), 0);
    }

    @Test
    public void aStorePickedBeforeTheAreaChangedIsNotTheOneConfirmed() throws Exception {
        AccountTest.login("13800000000", "123456");
        SelectO2oShopAty stores = Robolectric.buildActivity(SelectO2oShopAty.class).setup().get();
        Mall.idle(10);
        ListView list = stores.findViewById(R.id.lv_shop);
        Mall.layout(list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Then the area of the other store: 广东省, 广州市, 越秀区.
        AccountTest.click(stores, R.id.tv_provice);
        for (String area : new String[]{"广东省", "广州市", "越秀区"}) {
            // The popup is looked up inside the loop, so each level reads the popup showing at
            // that moment.
            ListView rows = Mall.popup().getContentView().findViewById(R.id.lv_pop);
            int i = 0;
            while (!((CityTable) rows.getAdapter().getItem(i)).getName().equals(area)) i++;
            rows.performItemClick(null, i, i);
            Mall.idle(10);
        }
        Mall.layout(list);
        assertEquals("[易凡越秀门店]", Mall.texts(list, R.id.tv_shipping_shop_name));
        AccountTest.click(stores, R.id.tv_confirm);
        assertEquals("请选择门店", AccountTest.toast());
        assertTrue(!stores.isFinishing());
    }

    @Test
    public void aWonRoundIsPickedUpAtAStoreForNothing() throws Exception {
        JSONObject user = Mall.login();
        JSONObject round = Buy.join(user, "301", 1);
        EfunOrderRecordAty records = OrderTabEfunRecordsTest.announced(user, "立即领取", round);
        // The prize row of the records: the only number of the round won.
        ListView rows = records.findViewById(R.id.lv_efun_order);
        Mall.layout(rows);
        Orders.row(rows, 0).findViewById(R.id.tv_promptly_get).performClick();
        EfunBuyAty buy = Robolectric.buildActivity(EfunBuyAty.class, AccountTest.started(records, EfunBuyAty.class)).setup().get();
        Mall.idle(10);
        // Before a store is chosen the buy screen asks 8.00; picking up at a store brings this to
        // 0.00.
        assertEquals("¥8.00", Mall.text(buy, R.id.tv_real_pay));

        AccountTest.click(buy, R.id.lin_delivery_select);
        SelectAddressAty pick = Robolectric.buildActivity(SelectAddressAty.class, AccountTest.started(buy, SelectAddressAty.class)).setup().get();
        AccountTest.click(pick, R.id.lin_select_o2o);
        SelectO2oShopAty stores = Robolectric.buildActivity(SelectO2oShopAty.class, AccountTest.started(pick, SelectO2oShopAty.class)).setup().get();
        Mall.idle(10);
        // The recipient is saved before a store is chosen, and that name is what the buy screen
        // and the order's concat field later show.
        AccountTest.click(stores, R.id.tv_contact);
        RecipientAty recipient = Robolectric.buildActivity(RecipientAty.class, AccountTest.started(stores, RecipientAty.class)).setup().get();
        AccountTest.text(recipient, R.id.et_name, "阿杰");
        AccountTest.click(recipient, R.id.bt_save);
        ListView list = stores.findViewById(R.id.lv_shop);
        Mall.layout(list);
        // Row 1, not row 0, is the store whose name starts the order's o2oAddress.
        list.performItemClick(list.getChildAt(1), 1, 1);
        AccountTest.click(stores, R.id.tv_confirm);
        Mall.idle(10);
        assertTrue(pick.isFinishing());
        assertEquals("阿杰", Mall.text(buy, R.id.tv_address_name));
        assertEquals("¥0.00", Mall.text(buy, R.id.tv_real_pay));

        AccountTest.click(buy, R.id.bt_confirm);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Mall.idle(10);
        // With nothing to pay, confirming leads straight to PaySucceedAty, and the order waits
        // unsent.
        AccountTest.started(buy, PaySucceedAty.class);
        JSONObject order = Buy.order(round.getString("orderId"));
        assertEquals("unsent", order.getString("state"));
        assertEquals("阿杰", order.getString("concat"));
        assertTrue(order.getString("o2oAddress").startsWith("易凡越秀门店"));
        // The round record's isWinGet becomes 1 once the prize has been taken as an order.
        assertEquals(1, round.getIntValue("isWinGet"));
        // The same preview cannot make a second order.
        AccountTest.click(buy, R.id.bt_confirm);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Mall.idle(10);
        assertEquals("订单已经失效，请重新下单！", AccountTest.toast());
        assertEquals("the round and its one order", 2, Mall.of("orders", user).size());
    }
}
