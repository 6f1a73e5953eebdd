package com.valnotia.efun.activity.pay;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.efunjoin.JoinAty;
import com.valnotia.efun.activity.goods.Mall;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.activity.pay.ali.AliPayActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.function.BooleanSupplier;

import server.PayApi;
import server.Store;

/**
 * Test helper of the buying tests: what a user holds on the server before buying (an
 * address), an Efun round joined and drawn, and the orders the buying makes.
 */
public final class Buy {
    private Buy() {
    }

    /** A delivery address of the user in Guangzhou, Tianhe, as the address screens keep it. */
    public static JSONObject address(JSONObject user, String contact, String street) {
        JSONObject a = new JSONObject(true);
        a.put("addressId", Store.get().nextId("addresses", "addressId"));
        a.put("userId", user.getIntValue("userId"));
        a.put("contact", contact);
        a.put("mobile", user.getString("mobile"));
        a.put("prvCode", "440000");
        a.put("prvName", "广东省");
        a.put("cityCode", "020");
        a.put("cityName", "广州市");
        a.put("areaCode", "440106");
        a.put("areaName", "天河区");
        a.put("address", street);
        a.put("isDefault", 0);
        Store.get().list("addresses").add(a);
        return a;
    }

    /**
     * The user (logged in now) joins count pieces of a SKU on the join screen as the goods page's SKU
     * dialog starts it, to be paid by Alipay: the join, unpaid until the payer pays.
     */
    public static JSONObject join(JSONObject user, String skuCode, int count) {
        JoinAty join = Robolectric.buildActivity(JoinAty.class, new Intent(RuntimeEnvironment.getApplication(), JoinAty.class)
                .putExtra("TURN_TYPE", 1).putExtra("COUNT", count).putExtra("SKUCODE", skuCode)).setup().get();
        AccountTest.settle();
        AccountTest.click(join, R.id.lin_select_pay_way_alipay);
        AccountTest.click(join, R.id.bt_pay);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_alert_gialog_ok).performClick();
        AccountTest.settle();
        Robolectric.buildActivity(AliPayActivity.class, AccountTest.started(join, AliPayActivity.class)).setup();
        AccountTest.settle();
        List<JSONObject> joins = Mall.of("orders", user);
        return joins.get(joins.size() - 1);
    }

    /** The payer pays the joins' trades in turn: the last one paid holds its round's last number. */
    public static void pay(JSONObject... joins) {
        for (JSONObject join : joins) {
            for (Object t : Store.get().list("trades")) {
                if (((JSONObject) t).getJSONArray("ids").contains(join.getString("efunOrderId"))) PayApi.payerPays(((JSONObject) t).getString("tradeNo"));
            }
        }
    }

    /** Lets the rounds' time pass (the seed's round length): the next request draws them. */
    public static void awaitDraw() throws InterruptedException {
        Thread.sleep(Store.get().data.getJSONObject("efunSettings").getLongValue("roundSeconds") * 1000 + 50);
    }

    /**
     * Alipay picked in the pay-way popup shown last: its pay screen asks for a trade, the payer pays
     * it and Alipay's answer comes back; the pay screen then checks the trade. Returns the pay screen.
     */
    public static AliPayActivity alipay() {
        Mall.idle(200);
        Mall.popup().getContentView().findViewById(R.id.lin_select_pay_way_alipay).performClick();
        Mall.idle(200);
        Intent intent;
        do intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!AliPayActivity.class.getName().equals(intent.getComponent().getClassName()));
        AliPayActivity pay = Robolectric.buildActivity(AliPayActivity.class, intent).setup().get();
        Mall.idle(2100);
        List<Object> trades = Store.get().list("trades");
        PayApi.payerPays(((JSONObject) trades.get(trades.size() - 1)).getString("tradeNo"));
        ReflectionHelpers.<Handler>getField(pay, "handler").obtainMessage(1, "resultStatus={9000};memo={};result={}").sendToTarget();
        Mall.idle(2100);
        return pay;
    }

    /** An unpaid mall order of the user for count pieces of a goods' SKU, as submitting one leaves it. */
    public static JSONObject unpaidOrder(JSONObject user, int proId, int skuId, int count) {
        JSONObject goods = Store.get().find("goods", "id", proId);
        JSONObject line = new JSONObject(true);
        line.put("detailId", 900000 + Store.get().list("orders").size());
        line.put("proId", proId);
        line.put("skuId", skuId);
        line.put("count", count);
        line.put("price", goods.getDoubleValue("price"));
        line.put("proName", goods.getString("name"));
        JSONObject o = new JSONObject(true);
        o.put("orderId", "PT" + Store.get().list("orders").size());
        o.put("userId", user.getIntValue("userId"));
        o.put("state", "unpaid");
        o.put("createTime", "2026-01-10 12:00:00");
        o.put("targetId", goods.getString("storeId"));
        o.put("deliveryType", 1);
        o.put("lines", new com.alibaba.fastjson.JSONArray(java.util.Arrays.<Object>asList(line)));
        o.put("freight", 0.0);
        o.put("log", new com.alibaba.fastjson.JSONArray());
        Store.get().list("orders").add(o);
        return o;
    }

    /** A join of one piece in an Efun round, submitted but not paid yet. */
    public static JSONObject unpaidJoin(JSONObject user, int proId, int skuId, double total) {
        JSONObject join = new JSONObject(true);
        join.put("efunOrderId", "EU" + Store.get().list("orders").size());
        join.put("kind", "efun");
        join.put("userId", user.getIntValue("userId"));
        join.put("state", "efunUnpaid");
        join.put("proId", proId);
        join.put("skuId", skuId);
        join.put("joinCount", 1);
        join.put("total", total);
        Store.get().list("orders").add(join);
        return join;
    }

    /** The newest trade of the user (what the pay screen asked the backend for). */
    public static String lastTrade(JSONObject user) {
        String no = null;
        for (Object o : Store.get().list("trades")) {
            if (((JSONObject) o).getIntValue("userId") == user.getIntValue("userId")) no = ((JSONObject) o).getString("tradeNo");
        }
        return no;
    }

    /** The mall order of an id (an Efun round it was bought for keeps the id too). */
    public static JSONObject order(String orderId) {
        for (Object o : Store.get().list("orders")) {
            JSONObject order = (JSONObject) o;
            if (orderId.equals(order.getString("orderId")) && !"efun".equals(order.getString("kind"))) return order;
        }
        return null;
    }

    /** Runs the main looper until the condition holds (requests of tasks on their own threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
