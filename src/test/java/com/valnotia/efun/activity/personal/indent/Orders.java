package com.valnotia.efun.activity.personal.indent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.activity.personal.Me;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import server.Store;

/**
 * Test helper of the jobs after buying: a fresh user logged in through the login screen, and
 * that user's orders in the shape OrdersApi documents (as the buy screens will place them).
 */
public final class Orders {
    private static int next;

    private Orders() {
    }

    /** Points the app at the stand-in, runs request tasks at once, and logs a fresh user in. */
    public static JSONObject loggedInUser() throws Exception {
        return Me.newUser();
    }

    /** A new order of the user in the state: count pieces of the first SKU of seed goods proId. */
    public static JSONObject order(JSONObject user, String state, int proId, int count) {
        JSONObject goods = Store.get().find("goods", "id", proId);
        JSONObject sku = goods.getJSONArray("skus").getJSONObject(0);
        int id = ++next;
        JSONObject line = new JSONObject();
        line.put("detailId", 900 + id);
        line.put("proId", proId);
        line.put("skuId", sku.getIntValue("skuId"));
        line.put("count", count);
        line.put("price", sku.getDoubleValue("price"));
        line.put("proName", goods.getString("name"));
        line.put("proImg", goods.getString("imgPath"));
        line.put("proProperty", sku.getString("name"));
        JSONObject o = new JSONObject();
        o.put("orderId", "T" + user.getIntValue("userId") + "0" + id);
        o.put("userId", user.getIntValue("userId"));
        o.put("state", state);
        o.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + id * 1000L)));
        o.put("targetId", "1");
        o.put("targetName", "易凡数码旗舰店");
        o.put("targetType", 1);
        o.put("deliveryType", 1);
        o.put("concat", "李四");
        o.put("mobile", user.getString("mobile"));
        o.put("prvName", "广东省");
        o.put("cityName", "广州市");
        o.put("areaName", "天河区");
        o.put("address", "天河路" + id + "号");
        o.put("lines", new JSONArray(java.util.Collections.<Object>singletonList(line)));
        o.put("freight", 10.0);
        o.put("log", new JSONArray());
        if (!"unpaid".equals(state) && !"unsent".equals(state)) {
            JSONObject express = new JSONObject();
            express.put("logisticsId", 70);
            express.put("no", "ZT" + System.nanoTime());
            express.put("track", new JSONArray());
            o.put("express", express);
        }
        Store.get().list("orders").add(o);
        return o;
    }

    /** Adds an entry to the order's log. */
    public static void log(JSONObject order, String time, String text) {
        JSONObject e = new JSONObject();
        e.put("opTime", time);
        e.put("opContent", text);
        order.getJSONArray("log").add(e);
    }

    /** Adds an after-sale record (cancel, refund, return) of the order in that return status. */
    public static JSONObject afterSale(JSONObject order, String type, String reason, int status) {
        JSONObject r = new JSONObject();
        int seq = Store.get().nextId("returns", "seq");
        r.put("returnId", "R" + seq);
        r.put("seq", seq);
        r.put("orderId", order.getString("orderId"));
        r.put("userId", order.getIntValue("userId"));
        r.put("type", type);
        r.put("reason", reason);
        r.put("returnStatus", status);
        r.put("time", order.getString("createTime"));
        Store.get().list("returns").add(r);
        return r;
    }

    /** The order (or after-sale record) as the server now holds it. */
    public static JSONObject held(String list, String key, String id) {
        return Store.get().find(list, key, id);
    }

    /** Runs the main looper, its clock too, until the text shows or 5 s pass. */
    public static void await(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 200 && !texts(activity.getWindow().getDecorView()).contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(5);
        }
    }

    /** The shown texts under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The text of the view id in each order row of the list (the footer has none). */
    public static List<String> column(ListView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /** The shown row of the list at that position. */
    public static View row(ListView list, int position) {
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** In the popup the activity shows last, taps row position of the list, then the confirm view. */
    public static void pick(Activity activity, int listId, int position, int confirmId) {
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        View popup = windows.get(windows.size() - 1);
        settle();
        ListView list = popup.findViewById(listId);
        shadowOf(list).performItemClick(position);
        popup.findViewById(confirmId).performClick();
    }

    public static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
