/*
 * Tests the mall cart in two hosts: the standalone CartAty, and the cart tab of ShoppingMainAty
 * opened with actin_type 1. Goods reach the cart in two ways. addedToCart goes through the goods
 * page's property popup, and cartItem writes rows straight into the store's carts list. Rows are
 * read through texts, which takes a shop name or a goods name from each visible row of the
 * expandable list. The tests check counts, select-all totals, the settle intent, delete and
 * collect in edit mode, edit mode ending after a delete, and that a reload after a pull to refresh
 * does not bring unchecked goods back.
 */
package com.valnotia.efun.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.efunbuy.ShoppingMainAty;
import com.valnotia.efun.activity.efunjoin.JoinAty;
import com.valnotia.efun.activity.goods.Mall;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.activity.indent.CartAty;
import com.valnotia.efun.activity.login.AccountTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

import server.Store;

/** The cart: what the goods page added, counts, selection, edit mode, delete, collect, settle. */
@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest {

    @Before
    public void setUp() throws Exception {
        Mall.start();
    }

    @After
    public void tearDown() {
        // Runs whatever is still queued on the main looper before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCartOfTheGoodsPageCountsSelectsAndSettles() {
        JSONObject user = Mall.login();
        EfunGoodsAty goods = addedToCart();

        AccountTest.click(goods, R.id.img_cart);
        // The cart screen is built from the intent the goods page's cart icon started.
        CartAty cart = Robolectric.buildActivity(CartAty.class, AccountTest.started(goods, CartAty.class)).setup().get();
        Mall.idle(10);
        ExpandableListView list = cart.findViewById(R.id.listView);
        // The list is laid out first so that getChildAt returns rows; the shop is a group row, and
        // its goods are the rows after it.
        Mall.layout(list);
        assertEquals("[易凡优选食品店, 纯棉T恤]", texts(list));
        // Row 1 is the first goods row under the shop at row 0.
        View row = list.getChildAt(1);
        row.findViewById(R.id.iv_add).performClick();
        Mall.idle(10);
        // The plus button raises the store's count for that row from 1 to 2.
        assertEquals(2, Mall.of("carts", user).get(0).getIntValue("count"));

        AccountTest.click(cart, R.id.bt_cart_to_indent);
        // Settling with nothing checked only shows a toast and starts nothing.
        assertEquals("请选择商品", AccountTest.toast());
        AccountTest.click(cart, R.id.cb_cart_all);
        // The button counts checked cart rows, not pieces, so the row with count 2 makes it show
        // 1.
        assertEquals("去结算(1)", Mall.text(cart, R.id.bt_cart_to_indent));
        assertEquals("¥11.80", Mall.text(cart, R.id.tv_cart_mony_all));
        AccountTest.click(cart, R.id.bt_cart_to_indent);
        Intent settle = AccountTest.started(cart, JoinAty.class);
        // Settling hands JoinAty TURN_TYPE 2 and the ids of the checked cart rows, here just the
        // one row.
        assertEquals(2, settle.getIntExtra("TURN_TYPE", 0));
        assertArrayEquals(new int[]{Mall.of("carts", user).get(0).getIntValue("cartId")}, settle.getIntArrayExtra("CART_IDS"));
    }

    @Test
    public void theMallsCartTabDeletesAndCollectsInEditMode() {
        JSONObject user = Mall.login();
        // Two goods from two shops: product 1 with sku 101 and count 2, and product 3 with sku 301
        // and count 1.
        JSONObject earphone = cartItem(user, 1, 101, 2), nuts = cartItem(user, 3, 301, 1);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShoppingMainAty.class).putExtra("actin_type", 1);
        ShoppingMainAty mall = Robolectric.buildActivity(ShoppingMainAty.class, open).setup().get();
        Mall.idle(10);
        ExpandableListView list = mall.findViewById(R.id.listView);
        Mall.layout(list);
        // Each shop is a group row followed by its goods row.
        assertEquals("[易凡数码旗舰店, 蓝牙耳机, 易凡优选食品店, 坚果礼盒]", texts(list));

        AccountTest.click(mall, R.id.tv_cart_edit);
        assertEquals("完成", Mall.text(mall, R.id.tv_cart_edit));
        assertEquals(View.VISIBLE, mall.findViewById(R.id.ll_cart_edit).getVisibility());
        // Ticks row 1, the earphone, so the delete that follows removes only it and its shop drops
        // out of the list.
        list.getChildAt(1).findViewById(R.id.lin_cart_item_cb).performClick();
        AccountTest.click(mall, R.id.cb_cart_delect);
        Mall.idle(10);
        assertEquals("删除成功", AccountTest.toast());
        Mall.layout(list);
        assertEquals("[易凡优选食品店, 坚果礼盒]", texts(list));

        // The delete ended edit mode, so one tap shows the edit bar again.
        AccountTest.click(mall, R.id.tv_cart_edit);
        AccountTest.click(mall, R.id.cb_cart_edite);
        // Collecting first asks for confirmation in a popup, and its second button confirms.
        AccountTest.click(mall, R.id.tv_cart_mony_collect);
        PopupWindow confirm = Mall.popup();
        confirm.getContentView().findViewById(R.id.btn_dialog_pop_select_general_2).performClick();
        Mall.idle(10);
        // Collecting removes the goods from the cart: the cart is empty, product 3 is in the
        // collections, and the empty view shows.
        assertEquals(0, Mall.of("carts", user).size());
        assertEquals(3, Mall.of("goodsCollections", user).get(0).getIntValue("proId"));
        assertEquals(View.VISIBLE, mall.findViewById(R.id.enpty).getVisibility());
    }

    @Test
    public void theCartScreenLeavesEditModeWithItsDelete() {
        Mall.login();
        addedToCart();

        // Built without an intent, so the screen loads the logged-in user's cart as it would when
        // opened on its own.
        CartAty cart = Robolectric.buildActivity(CartAty.class).setup().get();
        Mall.idle(10);
        ExpandableListView list = cart.findViewById(R.id.listView);
        Mall.layout(list);
        AccountTest.click(cart, R.id.tv_cart_edit);
        // Row 1 is the goods added by addedToCart, under its shop's row.
        list.getChildAt(1).findViewById(R.id.lin_cart_item_cb).performClick();
        AccountTest.click(cart, R.id.cb_cart_delect);
        Mall.idle(10);
        assertEquals("删除成功", AccountTest.toast());
        // One tap on 编辑 opens the edit bar again.
        AccountTest.click(cart, R.id.tv_cart_edit);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_cart_edit).getVisibility());
    }

    @Test
    public void aPullToRefreshsChecksDoNotComeBackOnALaterLoad() throws Exception {
        cartItem(Mall.login(), 3, 301, 1);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShoppingMainAty.class).putExtra("actin_type", 1);
        // The controller is kept so the screen can be paused and resumed later, which makes the
        // cart load again.
        ActivityController<ShoppingMainAty> screen = Robolectric.buildActivity(ShoppingMainAty.class, open).setup();
        ShoppingMainAty mall = screen.get();
        Mall.idle(10);
        AccountTest.click(mall, R.id.cb_cart_all);
        pull(mall.findViewById(R.id.refresh_layout));
        // The pull keeps the select-all made before it, so one row is still counted.
        assertEquals("去结算(1)", Mall.text(mall, R.id.bt_cart_to_indent));
        AccountTest.click(mall, R.id.cb_cart_all);
        // Back on the cart it loads again; the goods unchecked after the pull stay out of the order.
        screen.pause().resume();
        Mall.idle(10);
        assertEquals("去结算(0)", Mall.text(mall, R.id.bt_cart_to_indent));
    }

    /** A pull to refresh, as the spinner hands it on once its view animation ends (which Robolectric does not run). */
    private static void pull(SwipeRefreshLayout refresh) throws Exception {
        // setRefreshing(true) does not call the refresh listener, so the private mListener is read
        // by reflection and its onRefresh is called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        Mall.idle(10);
    }

    /** The goods page of product 4, after its second property value was added to the cart. */
    private static EfunGoodsAty addedToCart() {
        // Opens the goods page of product 4 and gives its data 100 ms of idling to arrive before
        // the add tap.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EfunGoodsAty.class).putExtra("PRODUCT_ID", 4);
        EfunGoodsAty goods = Robolectric.buildActivity(EfunGoodsAty.class, open).setup().get();
        Mall.idle(100);
        AccountTest.click(goods, R.id.bt_add_cart);
        PopupWindow popup = Mall.popup();
        ListView properties = popup.getContentView().findViewById(R.id.lv_properties);
        Mall.layout(properties);
        // Inside the popup, the first property's value grid is taken from row 0 of the properties
        // list.
        AdapterView<?> values = properties.getChildAt(0).findViewById(R.id.absgv_goods_property_item);
        Mall.layout(values);
        // Picks the value at position 1 (id 1), the grid's second child.
        values.performItemClick(values.getChildAt(1), 1, 1);
        // The popup's own add button adds the chosen value to the cart, not the page's button with
        // the same id.
        popup.getContentView().findViewById(R.id.bt_add_cart).performClick();
        Mall.idle(10);
        popup.dismiss();
        return goods;
    }

    /** A goods piece added to the user's cart, as the goods page's route keeps it. */
    private static JSONObject cartItem(JSONObject user, int proId, int skuId, int count) {
        JSONObject item = new JSONObject();
        // nextId gives the next free cartId in the carts list, so rows added here do not clash
        // with the app's own.
        item.put("cartId", Store.get().nextId("carts", "cartId"));
        item.put("userId", user.getIntValue("userId"));
        item.put("skuId", skuId);
        item.put("proId", proId);
        item.put("count", count);
        item.put("time", System.currentTimeMillis());
        // The row goes straight into the store's list without any app call, so it appears only on
        // the screen's next load.
        Store.get().list("carts").add(item);
        return item;
    }

    /**
     * Group rows show tv_cart_shopname, and rows without it use textView15, the goods name. For
     * example, a shop row followed by one goods row gives "[shop, goods]".
     */
    private static String texts(ViewGroup list) {
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.tv_cart_shopname);
            if (name == null) name = list.getChildAt(i).findViewById(R.id.textView15);
            out.append(i > 0 ? ", " : "").append(((android.widget.TextView) name).getText());
        }
        return out.append("]").toString();
    }
}
