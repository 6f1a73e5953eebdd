package com.valnotia.efun.efuneat;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.activity.pay.Buy;
import com.valnotia.efun.efuneat.activity.buy.EatBuyNoPrepaidAty;
import com.valnotia.efun.efuneat.activity.buy.EatJoinAty;
import com.valnotia.efun.efuneat.activity.shop.temporary.EatShopMainTemporaryAty;
import com.valnotia.efun.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.Store;

/** Test helper of the Efun Eat part 2 tests: a shop's order tab, rows by their text, the store's eat lists. */
public final class EatOrders {
    private EatOrders() {
    }

    /** The shop page as the home list opens it (through EatShopMainAty), on its order tab. */
    public static EatShopMainTemporaryAty orderTab(String shopId) {
        // The ordering guide was seen before (it opens over the tab the first time).
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_show_efun_strategy_dialog", true);
        EatShopMainTemporaryAty shop = Robolectric.buildActivity(EatShopMainTemporaryAty.class,
                new Intent(RuntimeEnvironment.getApplication(), EatShopMainTemporaryAty.class).putExtra("SHOP_ID", shopId)).setup().get();
        Eat.settle(300);
        ((ViewPager) shop.findViewById(R.id.viewpager)).setCurrentItem(1);
        Eat.settle(300);
        return shop;
    }

    /** The shown row of a list whose text view of that id reads text. */
    public static View row(ViewGroup list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(id);
            if (tv != null && text.equals(tv.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + Eat.texts(list));
    }

    /** A click, then the looper runs so that the request's reply and ButterKnife's next click come. */
    public static void click(View view) {
        AccountTest.seen(view);
        view.performClick();
        Eat.settle(200);
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The items of a store list that belong to the user. */
    public static List<JSONObject> of(String list, int userId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : Store.get().list(list)) {
            if (((JSONObject) o).getIntValue("userId") == userId) out.add((JSONObject) o);
        }
        return out;
    }

    /** The adapter's item count of a RecyclerView. */
    public static int count(View recycler) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) recycler).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Adds a dish of one SKU to the cart with its + on the shop's order tab, times times. */
    public static void add(EatShopMainTemporaryAty shop, String dish, int times) {
        RecyclerView dishes = shop.findViewById(R.id.lv_dish);
        for (int i = 0; i < times; i++) click(row(dishes, R.id.tv_dish_name, dish).findViewById(R.id.bt_add));
    }

    /** The order tab's buy button, through the join screen (it hands on at once) to the confirmation. */
    public static EatBuyNoPrepaidAty buy(EatShopMainTemporaryAty shop) {
        click(shop.findViewById(R.id.tv_buy));
        EatJoinAty join = Robolectric.buildActivity(EatJoinAty.class, Eat.started(shop, EatJoinAty.class)).setup().get();
        Eat.settle(100);
        EatBuyNoPrepaidAty confirm = Robolectric.buildActivity(EatBuyNoPrepaidAty.class, Eat.started(join, EatBuyNoPrepaidAty.class)).setup().get();
        Eat.settle(200);
        return confirm;
    }

    /** A new unpaid order of the logged-in user: the dish taken times on the shop's tab, then confirmed. */
    public static JSONObject order(String shopId, String dish, int times) {
        EatShopMainTemporaryAty shop = orderTab(shopId);
        add(shop, dish, times);
        click(buy(shop).findViewById(R.id.lin_confirm));
        JSONArray orders = Store.get().list("eatOrders");
        return orders.getJSONObject(orders.size() - 1);
    }

    /** The order that order() just confirmed, paid by Alipay from its pay-way popup once the payer has paid. */
    public static JSONObject pay(JSONObject order) {
        Buy.alipay();
        return order;
    }
}
