/*
 * Puts collection entries for a fresh user straight into the store's goodsCollections and
 * shopCollections lists, then opens GoodsCollectActivity or StoreCollectActivity. It checks the
 * listed texts and that a chosen row is deleted both on screen and in the store. A third test
 * pulls each empty list up with faked touches and checks that the list slides back. mine finds the
 * user's entry in a list so that deletions can be checked.
 */
package com.valnotia.efun.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.AccountTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import server.Store;

/**
 * The goods and stores that the goods and store pages collected (entries put as
 * their collect routes keep them) are listed on the personal page's collections and removed there.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    @Test
    public void collectedGoodsAreListedAndTheChosenOneIsRemoved() throws Exception {
        JSONObject user = Personal.newUserLoggedIn();
        JSONObject kept = goods(1), removed = goods(3);
        // Goods ids are stored here as the numbers the goods hold, while shop ids below are stored
        // as strings.
        collect(user, "goodsCollections", "proId", kept.get("id"));
        collect(user, "goodsCollections", "proId", removed.get("id"));

        GoodsCollectActivity screen = open(GoodsCollectActivity.class);
        List<String> texts = Personal.texts(screen);
        assertTrue(texts.toString(), texts.contains(kept.getString("name")) && texts.contains(removed.getString("name")));
        // Each goods row also shows the goods' eqPrice.
        assertTrue(texts.toString(), texts.contains(kept.getString("eqPrice")));

        AccountTest.click(screen, R.id.tv_tab_right);
        // Delete with nothing chosen only asks for a choice, by toast.
        AccountTest.click(screen, R.id.btn_personal_goods_store_delect);
        assertEquals(screen.getString(R.string.str_goods_chosedata), AccountTest.toast());
        Personal.row(screen.getWindow().getDecorView(), R.id.tv_goods_collect_msg, removed.getString("name"))
                .findViewById(R.id.ll_goods_chose).performClick();
        AccountTest.click(screen, R.id.btn_personal_goods_store_delect);
        // The goods screen reports success with the same string the store screen uses.
        assertEquals(screen.getString(R.string.str_storecollect_delect_success), AccountTest.toast());
        Personal.settle(50);
        texts = Personal.texts(screen);
        assertTrue(texts.toString(), texts.contains(kept.getString("name")) && !texts.contains(removed.getString("name")));
        // Exactly one goods collection of the user remains, and mine confirms it is not the
        // removed one.
        assertEquals(1, Store.get().list("goodsCollections").stream()
                .filter(o -> ((JSONObject) o).getIntValue("userId") == user.getIntValue("userId")).count());
        assertNull(mine(user, "goodsCollections", "proId", removed.get("id")));
    }

    @Test
    public void collectedStoresAreListedAndTheChosenOneIsRemoved() throws Exception {
        JSONObject user = Personal.newUserLoggedIn();
        JSONObject mallStore = Store.get().find("stores", "id", 1);
        JSONObject eatShop = (JSONObject) Store.get().list("eatShops").get(0);
        // Both shop ids go in as strings, so the mall store's numeric id is converted first.
        collect(user, "shopCollections", "shopId", String.valueOf(mallStore.get("id")));
        collect(user, "shopCollections", "shopId", eatShop.getString("id"));

        StoreCollectActivity screen = open(StoreCollectActivity.class);
        List<String> texts = Personal.texts(screen);
        assertTrue(texts.toString(), texts.contains(mallStore.getString("name")) && texts.contains(eatShop.getString("name")));
        // A mall store shows how many goods it has; an eat shop shows where it is.
        long goods = Store.get().list("goods").stream().filter(o -> ((JSONObject) o).getIntValue("storeId") == 1).count();
        // A mall store row shows 上新 followed by the count of goods whose storeId is 1, the mall
        // store's id.
        assertTrue(texts.toString(), texts.contains("上新" + goods));
        // An eat shop row shows its city and area names joined by one space.
        assertTrue(texts.toString(), texts.contains(eatShop.getString("cityName") + " " + eatShop.getString("areaName")));

        AccountTest.click(screen, R.id.tv_tab_right);
        Personal.row(screen.getWindow().getDecorView(), R.id.tv_personal_store_name, eatShop.getString("name"))
                .findViewById(R.id.ll_store_collect_chose).performClick();
        AccountTest.click(screen, R.id.btn_personal_goods_store_delect);
        assertEquals(screen.getString(R.string.str_storecollect_delect_success), AccountTest.toast());
        Personal.settle(50);
        texts = Personal.texts(screen);
        assertTrue(texts.toString(), texts.contains(mallStore.getString("name")) && !texts.contains(eatShop.getString("name")));
        assertNull(mine(user, "shopCollections", "shopId", eatShop.getString("id")));
        // The mall store's entry remains; it is looked up as the string 1, which mine compares as
        // text.
        assertFalse(mine(user, "shopCollections", "shopId", "1") == null);
    }

    @Test
    public void pullingUpAnEmptyCollectionEndsTheLoadAnimation() throws Exception {
        Personal.newUserLoggedIn();
        for (Class<? extends Activity> screen : Arrays.asList(GoodsCollectActivity.class, StoreCollectActivity.class)) {
            View list = open(screen).findViewById(R.id.list_personal_goods_store);
            Personal.settle(50);
            // A finger pulls the list up, as for the next page.
            View refresh = (View) list.getParent();
            // The finger goes down at y 2000, moves to 1980 and then to 0, and lifts at 0, because
            // Math.min makes index 3 read fingerY[2]. Every event is at x 100, with down and event
            // times both 0.
            float[] fingerY = {2000, 1980, 0};
            for (int i = 0; i < 4; i++) {
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                refresh.onTouchEvent(MotionEvent.obtain(0, 0, action, 100, fingerY[Math.min(i, 2)], 0));
            }
            // After 500 ms of main-looper time the list must be back at translation 0, meaning the
            // load animation started by the upward pull has ended on an empty list.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(screen.getSimpleName(), 0f, list.getTranslationY(), 0f);
        }
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static JSONObject goods(int id) {
        return Store.get().find("goods", "id", id);
    }

    /** What the goods and store pages' collect routes keep. */
    private static void collect(JSONObject user, String list, String key, Object id) {
        // userId is copied as the user object holds it, and the id goes in under the given key as
        // passed.
        JSONObject c = new JSONObject();
        c.put("userId", user.get("userId"));
        c.put(key, id);
        Store.get().list(list).add(c);
    }

    /**
     * Matches the user by int userId and the key by its text, so an id stored as a number or as a
     * string both match; returns the first match, or null if none.
     */
    private static JSONObject mine(JSONObject user, String list, String key, Object id) {
        for (Object o : Store.get().list(list)) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("userId") == user.getIntValue("userId") && String.valueOf(id).equals(c.getString(key))) return c;
        }
        return null;
    }
}
