package com.valnotia.efun.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.MainActivity;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.efunbuy.EfunBuyAty;
import com.valnotia.efun.activity.goods.Mall;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.activity.pay.Buy;
import com.valnotia.efun.activity.personal.efunorder.EfunOrderRecordAty;
import com.valnotia.efun.activity.personal.efunorder.EfunOurderDetailAty;
import com.valnotia.efun.activity.personal.indent.Orders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.TreeSet;

/**
 * The Efun records from the orders tab - rounds under way, leaving one, the detail;
 * the rounds drawn, with their prize and discount; the demo account's rounds drawn too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OrderTabEfunRecordsTest {

    @Test
    public void roundsUnderWayAreListedLeftAndShown() throws Exception {
        JSONObject user = Orders.loggedInUser();
        JSONObject playing = Buy.join(user, "401", 1);
        JSONObject kept = Buy.join(user, "402", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.valnotia.efun")).setup().get();
        ((ViewGroup) main.findViewById(R.id.commontab_main)).getChildAt(3).performClick();
        Orders.settle();
        Buy.pay(playing, kept);
        main.findViewById(R.id.layou_efun_order_ing).performClick();
        Intent open = AccountTest.started(main, EfunOrderRecordAty.class);
        EfunOrderRecordAty records = Robolectric.buildActivity(EfunOrderRecordAty.class, open).setup().get();
        Orders.await(records, "纯棉T恤");
        ListView list = records.findViewById(R.id.lv_efun_order);
        List<String> sizes = Orders.column(list, R.id.tv_efun_property);
        assertEquals("[L, M]", new TreeSet<>(sizes).toString());

        // Leaving a round still playing: the server keeps it left, and the list no longer shows it.
        Orders.row(list, sizes.indexOf("M")).findViewById(R.id.tv_efun_order_canl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_alert_gialog_ok).performClick();
        Orders.settle();
        assertEquals("已取消参与，支付金额将原路退回", AccountTest.toast());
        assertEquals("efunCancelled", playing.getString("state"));
        assertEquals("[L]", Orders.column(list, R.id.tv_efun_property).toString());

        Orders.row(list, 0).findViewById(R.id.rl_item_order).performClick();
        EfunOurderDetailAty detail = Robolectric.buildActivity(EfunOurderDetailAty.class,
                AccountTest.started(records, EfunOurderDetailAty.class)).setup().get();
        Orders.await(detail, "x2");
        assertEquals("L", text(detail, R.id.tv_efun_property));
    }

    @Test
    public void aDrawnRoundShowsItsPrizeAndDiscountAndCombiningDrawsTheDiscount() throws Exception {
        JSONObject user = Orders.loggedInUser();
        JSONObject won = Buy.join(user, "201", 1);
        JSONObject lost = Buy.join(user, "401", 1);
        JSONObject other = Orders.loggedInUser();
        JSONObject last = Buy.join(other, "401", 1);
        // Once the lottery time has come, the last number of each round won.
        EfunOrderRecordAty records = announced(user, "纯棉T恤", won, lost, last);
        ListView list = records.findViewById(R.id.lv_efun_order);
        List<String> names = Orders.column(list, R.id.tv_efun_product_name);
        assertEquals("[移动电源, 纯棉T恤]", new TreeSet<>(names).toString());
        assertEquals(last.getString("myNumber"), lost.getString("winNumber"));
        // The win is taken within 7 days of the draw, the discount used within 24 hours.
        assertTrue(Orders.texts(Orders.row(list, names.indexOf("移动电源"))).contains("立即领取"));
        assertTrue(Orders.texts(Orders.row(list, names.indexOf("纯棉T恤"))).get(3).startsWith("剩余23小时"));
        Orders.row(list, names.indexOf("移动电源")).findViewById(R.id.rl_item_order).performClick();
        EfunOurderDetailAty detail = Robolectric.buildActivity(EfunOurderDetailAty.class,
                AccountTest.started(records, EfunOurderDetailAty.class)).setup().get();
        Orders.await(detail, won.getString("efunId"));
        assertEquals("¥8.90", text(detail, R.id.tv_detail_play_money));
        assertEquals(won.getString("myNumber"), text(detail, R.id.tv_detail_win_num));

        // Combining keeps the rounds whose discount is not drawn yet; the chosen one is drawn and bought.
        Intent buy = drawAndBuy(records, "纯棉T恤");
        assertEquals("1", lost.getString("hasDiscount"));
        assertEquals("85", lost.getString("discountVal"));
        assertEquals(null, won.getString("hasDiscount"));
        assertTrue(Orders.texts(list).contains("8.5折购买"));
        assertEquals(lost.getString("discountId"), buy.getStringArrayExtra("ORDER_LOTTERY_IDS")[0]);
    }

    @Test
    public void theDemoAccountsRoundsAreDrawnFromTheStandInsStart() throws Exception {
        Mall.start();
        AccountTest.login("13800000000", "123456");
        EfunOrderRecordAty records = Robolectric.buildActivity(EfunOrderRecordAty.class,
                new Intent().putExtra("EFUN_ORDER_TYPE", 1)).setup().get();
        Orders.await(records, "期号：260110002");
        ListView list = records.findViewById(R.id.lv_efun_order);
        List<String> issues = Orders.column(list, R.id.tv_efun_issue);
        // Each round held only the demo account's numbers: its last one won.
        for (String round : new String[]{"期号：260110001", "期号：260110002"}) {
            assertTrue(round, issues.contains(round) && Orders.texts(Orders.row(list, issues.indexOf(round))).contains("立即领取"));
        }
    }

    /**
     * The payer pays the joins, their rounds are drawn, and the user opens the announced entry of
     * the orders tab, showing the text.
     */
    public static EfunOrderRecordAty announced(JSONObject user, String text, JSONObject... joins) throws Exception {
        Buy.pay(joins);
        Buy.awaitDraw();
        AccountTest.login(user.getString("mobile"), "secret1");
        EfunOrderRecordAty records = Robolectric.buildActivity(EfunOrderRecordAty.class,
                new Intent().putExtra("EFUN_ORDER_TYPE", 1)).setup().get();
        Orders.await(records, text);
        return records;
    }

    /**
     * On the announced records, combines, draws the discount of the goods' row and taps its buy
     * button: the Efun buy screen's Intent.
     */
    public static Intent drawAndBuy(EfunOrderRecordAty records, String goods) throws Exception {
        ListView list = records.findViewById(R.id.lv_efun_order);
        records.findViewById(R.id.tv_efun_order_combine).performClick();
        Orders.settle();
        // The combine bar gives way to the select-all bar with its confirm button.
        assertTrue(records.findViewById(R.id.tv_combine_get).isShown() && !records.findViewById(R.id.tv_efun_order_combine).isShown());
        Mall.layout(list);
        Orders.row(list, Orders.column(list, R.id.tv_efun_product_name).indexOf(goods)).findViewById(R.id.checkBox).performClick();
        records.findViewById(R.id.tv_combine_get).performClick();
        Orders.await(records, "8.5折购买");
        Mall.layout(list);
        Orders.row(list, Orders.column(list, R.id.tv_efun_product_name).indexOf(goods)).findViewById(R.id.tv_efun_discount_luck).performClick();
        return AccountTest.started(records, EfunBuyAty.class);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}
