package com.valnotia.efun.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.MainActivity;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.AccountTest;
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

import server.Store;

/** Issue 23, job 5: the Efun records from the orders tab - rounds under way, leaving one, the detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OrderTabEfunRecordsTest {

    @Test
    public void roundsUnderWayAreListedLeftAndShown() throws Exception {
        JSONObject user = Orders.loggedInUser();
        JSONObject playing = efun(user, "E" + System.nanoTime(), 0, 1, "2026-01-20 08:00:00");
        JSONObject waiting = efun(user, "E" + System.nanoTime(), 1, 3, "2026-01-20 09:00:00");

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.valnotia.efun")).setup().get();
        ((ViewGroup) main.findViewById(R.id.commontab_main)).getChildAt(3).performClick();
        Orders.settle();
        main.findViewById(R.id.layou_efun_order_ing).performClick();
        Intent open = AccountTest.started(main, EfunOrderRecordAty.class);
        EfunOrderRecordAty records = Robolectric.buildActivity(EfunOrderRecordAty.class, open).setup().get();
        Orders.await(records, "坚果礼盒");
        ListView list = records.findViewById(R.id.lv_efun_order);
        assertEquals("[坚果礼盒, 蓝牙耳机]", Orders.column(list, R.id.tv_efun_product_name).toString());

        // Leaving the round still playing: the server keeps it left, and the list no longer shows it.
        Orders.row(list, 1).findViewById(R.id.tv_efun_order_canl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_alert_gialog_ok).performClick();
        Orders.settle();
        assertEquals("已取消参与，支付金额将原路退回", AccountTest.toast());
        assertEquals("efunCancelled", playing.getString("state"));
        assertEquals("[坚果礼盒]", Orders.column(list, R.id.tv_efun_product_name).toString());

        Orders.row(list, 0).findViewById(R.id.rl_item_order).performClick();
        EfunOurderDetailAty detail = Robolectric.buildActivity(EfunOurderDetailAty.class,
                AccountTest.started(records, EfunOurderDetailAty.class)).setup().get();
        Orders.await(detail, waiting.getString("efunId"));
        assertEquals("x2", text(detail, R.id.efun_detail_num));
        assertEquals("¥25.60", text(detail, R.id.tv_detail_play_money));
        assertEquals("10000101,10000102", text(detail, R.id.tv_detail_my_num));
    }

    @Test
    public void combiningDrawsTheDiscountsOfTheChosenAnnouncedRounds() throws Exception {
        JSONObject user = Orders.loggedInUser();
        JSONObject won = efun(user, "E" + System.nanoTime(), 1, 2, "2026-01-20 09:00:00");
        won.put("state", "announce");
        won.put("isWin", 1);
        won.put("lotteryTime", anHourAgo());
        JSONObject lost = efun(user, "E" + System.nanoTime(), 1, 4, "2026-01-20 08:00:00");
        lost.put("state", "announce");
        lost.put("discountId", "D" + System.nanoTime());
        lost.put("hasDiscount", "0");
        lost.put("drawnDiscount", "85");
        lost.put("lotteryTime", anHourAgo());

        // The announced entry of the orders tab.
        EfunOrderRecordAty records = Robolectric.buildActivity(EfunOrderRecordAty.class,
                new Intent().putExtra("EFUN_ORDER_TYPE", 1)).setup().get();
        Orders.await(records, "纯棉T恤");
        ListView list = records.findViewById(R.id.lv_efun_order);
        assertEquals("[移动电源, 纯棉T恤]", Orders.column(list, R.id.tv_efun_product_name).toString());
        // The win is taken within 7 days of the draw, the discount used within 24 hours.
        assertTrue(Orders.texts(list.getChildAt(0)).contains("立即领取"));
        assertTrue(Orders.texts(list.getChildAt(1)).get(3).startsWith("剩余22小时"));

        // Combining keeps the rounds whose discount is not drawn yet; the chosen one is drawn.
        records.findViewById(R.id.tv_efun_order_combine).performClick();
        Orders.settle();
        assertEquals("[纯棉T恤]", Orders.column(list, R.id.tv_efun_product_name).toString());
        Orders.row(list, 0).findViewById(R.id.checkBox).performClick();
        records.findViewById(R.id.tv_combine_get).performClick();
        Orders.await(records, "8.5折购买");
        assertEquals("1", lost.getString("hasDiscount"));
        assertEquals("85", lost.getString("discountVal"));
        assertEquals(null, won.getString("hasDiscount"));
        assertTrue(Orders.texts(list).contains("8.5折购买"));
    }

    private static String anHourAgo() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - 3600000));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** A joined round of goods proId for the user, in status 0 (playing) or 1 (waiting for the draw). */
    private static JSONObject efun(JSONObject user, String id, int status, int proId, String time) {
        JSONObject e = new JSONObject();
        e.put("efunOrderId", id);
        e.put("kind", "efun");
        e.put("userId", user.getIntValue("userId"));
        e.put("state", "doing");
        e.put("status", status);
        e.put("efunId", "P" + id);
        e.put("proId", proId);
        e.put("skuId", proId * 100 + 1);
        e.put("joinCount", 2);
        e.put("myNumber", "10000101,10000102");
        e.put("createTime", time);
        e.put("lotteryTime", "2026-02-01 20:00:00");
        e.put("useCash", 25.6);
        Store.get().list("orders").add(e);
        return e;
    }
}
