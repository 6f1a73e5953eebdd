/*
 * Robolectric tests of shop E1001's cart, filled from the order tab, the dish pages and a Plus
 * goods page, and emptied again. The lines added are plain dishes, one size of a two-size dish and
 * a package with one chosen item. Each step checks the screen's counters and also the user's cart
 * lines on the server, read with EatOrders.of in the order they were added. One test lowers a
 * dish's stock and puts it back in finally. The last test taps the sizes dialog in quick
 * succession.
 */
package com.valnotia.efun.efuneat.activity.shop;

import static com.valnotia.efun.efuneat.EatOrders.click;
import static com.valnotia.efun.efuneat.EatOrders.row;
import static com.valnotia.efun.efuneat.EatOrders.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.efuneat.Eat;
import com.valnotia.efun.efuneat.EatOrders;
import com.valnotia.efun.efuneat.activity.shop.temporary.EatShopMainTemporaryAty;
import com.valnotia.efun.efunplus.activity.shop.PlusGoodDetailsAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** A shop's cart of dishes, SKUs and packages, kept on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class EatCartTest {

    @Before
    public void setUp() throws Exception {
        Eat.start(RuntimeEnvironment.getApplication());
        Eat.locate("广州市", 23.1291, 113.2701);
    }

    /** Lets ButterKnife take clicks again (it waits for the next frame), also in the next test. */
    @After
    public void tearDown() {
        Eat.settle(100);
    }

    @Test
    public void dishesSkusAndAPackageGoIntoTheShopsCartOnTheServer() {
        // Eat.login returns the logged-in user's id, which is used to read that user's cart lines
        // from the Store.
        int userId = Eat.login();
        // Opens E1001's shop page on its order tab.
        EatShopMainTemporaryAty shop = EatOrders.orderTab("E1001");
        RecyclerView dishes = shop.findViewById(R.id.lv_dish);
        click(row(dishes, R.id.tv_dish_name, "鸳鸯锅底").findViewById(R.id.bt_add));
        assertEquals("1", text(shop, R.id.tv_cart_count));
        assertEquals("38.00", text(shop, R.id.tv_total));

        // A dish of two sizes: its dialog offers both, the bigger one is taken.
        click(row(dishes, R.id.tv_dish_name, "肥牛").findViewById(R.id.tv_select_model));
        // The sizes dialog is the latest dialog shown.
        Dialog sizes = ShadowDialog.getLatestDialog();
        GridView grid = sizes.findViewById(R.id.recycler);
        // Item 1 of the grid is checked to be the big size before it is picked, so the pick below
        // takes the intended size.
        assertEquals("大份", ((com.valnotia.efun.efuneat.activity.shop.DishSkuDialogInfo.SkuItem) grid.getAdapter().getItem(1)).getProperty());
        org.robolectric.Shadows.shadowOf(grid).performItemClick(1);
        // Picking the size sets the dialog's price to that size's 48.00.
        assertEquals("48.00", text(sizes.getWindow().getDecorView(), R.id.tv_price));
        click(sizes.findViewById(R.id.tv_add_to_cart));
        // The dialog's own count of the picked size.
        assertEquals("1", text(sizes.getWindow().getDecorView(), R.id.tv_num));
        // Dismissing the dialog makes getLatestDialog return the package dialog next.
        sizes.dismiss();

        // The package: its pot comes with it, one of two meats is chosen.
        click(row(dishes, R.id.tv_dish_name, "双人套餐").findViewById(R.id.bt_add));
        Dialog pack = ShadowDialog.getLatestDialog();
        RecyclerView sorts = pack.findViewById(R.id.recycler);
        // The package dialog lists its choosable sorts; the first one is the meats, of which one
        // is taken.
        assertEquals("荤菜 (2选1)", text(sorts.getChildAt(0), R.id.tv_sort_name));
        // The item row is found by name inside the sort's inner RecyclerView, and tapping its name
        // view selects it.
        click(row((RecyclerView) sorts.getChildAt(0).findViewById(R.id.recycler), R.id.tv_name, "毛肚").findViewById(R.id.tv_name));
        click(pack.findViewById(R.id.tv_confirm));

        // Three lines: the pot, the big beef and the package.
        assertEquals("3", text(shop, R.id.tv_cart_count));
        // The total covers all three lines, of which the pot is 38.00 and the big beef 48.00.
        assertEquals("184.00", text(shop, R.id.tv_total));
        List<JSONObject> cart = EatOrders.of("eatCarts", userId);
        assertEquals(3, cart.size());
        // The second line keeps the big size under its SKU code.
        assertEquals("5-L", cart.get(1).getString("skuCode"));
        // The package line keeps its picks as comma-joined codes, the fixed pot first and then the
        // chosen meat. Choosing the small beef in the next test gives "2,5-S".
        assertEquals("2,1", cart.get(2).getString("selectSkuCodes"));

        // In the cart: one less pot takes its line away; clearing empties the cart.
        click(shop.findViewById(R.id.img_cart));
        // Tapping the cart icon opens its lines in lv_pop.
        ListView lines = shop.findViewById(R.id.lv_pop);
        // Taking one away from a line whose count is 1 removes the line, both on screen and on the
        // server.
        click(row(lines, R.id.tv_dish_name, "鸳鸯锅底").findViewById(R.id.bt_sub));
        assertEquals("2", text(shop, R.id.tv_cart_count));
        assertEquals(2, EatOrders.of("eatCarts", userId).size());
        // Clearing empties both the screen and the server, and the total then shows the empty-cart
        // text.
        click(shop.findViewById(R.id.tv_delete));
        assertEquals("购物车为空", text(shop, R.id.tv_total));
        assertEquals(0, EatOrders.of("eatCarts", userId).size());
    }

    @Test
    public void aDishPageTakesASizeAndAPackagePageItsChoice() {
        int userId = Eat.login();
        EatShopMainTemporaryAty shop = EatOrders.orderTab("E1001");
        RecyclerView dishes = shop.findViewById(R.id.lv_dish);
        // Tapping the row itself, not one of its buttons, opens the dish page.
        row(dishes, R.id.tv_dish_name, "肥牛").performClick();
        DishDetialsAty beef = Robolectric.buildActivity(DishDetialsAty.class, Eat.started(shop, DishDetialsAty.class)).setup().get();
        Eat.settle(200);
        assertEquals("肥牛", text(beef, R.id.tv_name));
        // 28 is the first size's price; picking item 1 shows the big size's 48.
        assertEquals("28", text(beef, R.id.tv_efun_price));
        org.robolectric.Shadows.shadowOf((GridView) beef.findViewById(R.id.gv_model)).performItemClick(1);
        assertEquals("48", text(beef, R.id.tv_efun_price));
        // The first tap adds one of the picked size and the plus button adds a second, so the
        // server line counts 2.
        click(beef.findViewById(R.id.tv_add_to_cart));
        click(beef.findViewById(R.id.bt_add));
        assertEquals("2", text(beef, R.id.tv_num));
        assertEquals(2, EatOrders.of("eatCarts", userId).get(0).getIntValue("count"));

        row(dishes, R.id.tv_dish_name, "双人套餐").performClick();
        DishDetialsAty set = Robolectric.buildActivity(DishDetialsAty.class, Eat.started(shop, DishDetialsAty.class)).setup().get();
        Eat.settle(200);
        // The package page shows each sort's name and then each item's name, quantity and price:
        // the pot comes fixed and the meats offer two, of which one is chosen.
        assertEquals(Arrays.asList("锅底", "鸳鸯锅底", "1份", "¥38.0", "荤菜 (2选1)", "毛肚", "1份", "¥48.0", "肥牛(小份)", "1份", "¥28.0"),
                Eat.texts(set.findViewById(R.id.recycler_package)));
        click(set.findViewById(R.id.tv_add_to_cart));
        Dialog pack = ShadowDialog.getLatestDialog();
        // The meats are the inner list of the dialog's first sort.
        RecyclerView meats = ((RecyclerView) pack.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.recycler);
        click(row(meats, R.id.tv_name, "肥牛 (小份)").findViewById(R.id.tv_name));
        click(pack.findViewById(R.id.tv_confirm));
        assertEquals("1", text(set, R.id.tv_num));
        // Index 1 because the beef line was added first; the codes are the pot and then the small
        // beef.
        assertEquals("2,5-S", EatOrders.of("eatCarts", userId).get(1).getString("selectSkuCodes"));
        // Minus on the package, whose count is 1, removes its line and leaves only the beef's.
        click(set.findViewById(R.id.bt_sub));
        assertEquals(1, EatOrders.of("eatCarts", userId).size());
    }

    /** PlusPackageSelectDialog, as the Plus goods page opens it for a package: the choice goes into the cart. */
    @Test
    public void thePlusGoodsPagesPackageChoiceGoesIntoTheCart() {
        int userId = Eat.login();
        // The extras the Plus goods page reads: the shop, product 6 and a flag of 1 marking it as
        // a package.
        PlusGoodDetailsAty page = Robolectric.buildActivity(PlusGoodDetailsAty.class, new Intent(RuntimeEnvironment.getApplication(),
                PlusGoodDetailsAty.class).putExtra("SHOP_ID", "E1001").putExtra("productId", 6).putExtra("IS_PACKAGE", 1)).setup().get();
        Eat.settle(300);
        click(page.findViewById(R.id.tv_add_to_cart));
        Dialog pack = ShadowDialog.getLatestDialog();
        View meats = ((RecyclerView) pack.findViewById(R.id.recycler)).getChildAt(0);
        // This dialog writes the sort name without the parentheses the Eat package dialog uses.
        assertEquals("荤菜 2选1", text(meats, R.id.tv_sort_name));
        click(((RecyclerView) meats.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.tv_name));
        click(pack.findViewById(R.id.tv_confirm));
        JSONObject line = EatOrders.of("eatCarts", userId).get(0);
        // The Plus page's package lands in the same cart with skuCode P6 and the same picks as the
        // first test.
        assertEquals("P6", line.getString("skuCode"));
        assertEquals("2,1", line.getString("selectSkuCodes"));
    }

    /** A dish page that reloads after an add refused for want of stock shows its picture once. */
    @Test
    public void aDishPageReloadedAfterARefusedAddShowsItsPictureOnce() {
        Eat.login();
        JSONObject pot = null;
        // Finds dish 2 in E1001's record in the Store. The record is changed in place, so the shop
        // page loads the lowered stock. If no dish had id 2, pot would stay null and the put below
        // would throw.
        for (Object o : server.Store.get().find("eatShops", "id", "E1001").getJSONArray("dishes")) {
            if (((JSONObject) o).getIntValue("id") == 2) pot = (JSONObject) o;
        }
        // With a stock of 1 the first add passes and the second is refused.
        pot.put("stock", 1);
        try {
            EatShopMainTemporaryAty shop = EatOrders.orderTab("E1001");
            row(shop.findViewById(R.id.lv_dish), R.id.tv_dish_name, "鸳鸯锅底").performClick();
            DishDetialsAty page = Robolectric.buildActivity(DishDetialsAty.class, Eat.started(shop, DishDetialsAty.class)).setup().get();
            Eat.settle(200);
            click(page.findViewById(R.id.tv_add_to_cart));
            // The second unit asks for more than the stock of 1 and is refused with the toast,
            // after which the page reloads.
            click(page.findViewById(R.id.bt_add));
            assertEquals("库存不足", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            // The slider's indicator has one child per picture, and it still holds one, so the
            // reload did not add the picture again.
            assertEquals(1, ((com.daimajia.slider.library.SliderLayout) page.findViewById(R.id.slider)).getPagerIndicator().getChildCount());
        } finally {
            // Puts back the stock of 99 even when an assertion fails, so later tests that use the
            // pot are not held to one unit.
            pot.put("stock", 99);
        }
    }

    /** The sizes dialog: a size added just before another size is picked keeps the count, the other size stays out. */
    @Test
    public void aSizeAddedJustBeforeAnotherIsPickedKeepsItsCount() {
        Eat.login();
        EatShopMainTemporaryAty shop = EatOrders.orderTab("E1001");
        click(row((RecyclerView) shop.findViewById(R.id.lv_dish), R.id.tv_dish_name, "肥牛").findViewById(R.id.tv_select_model));
        Dialog sizes = ShadowDialog.getLatestDialog();
        GridView grid = sizes.findViewById(R.id.recycler);
        View add = sizes.findViewById(R.id.tv_add_to_cart);
        AccountTest.seen(add);
        // Adds the first size and then picks the other size at once, with no settling in between.
        add.performClick();
        org.robolectric.Shadows.shadowOf(grid).performItemClick(1);
        Eat.settle(200);
        // The add button is still visible after the pick has settled.
        assertEquals(View.VISIBLE, add.getVisibility());
        org.robolectric.Shadows.shadowOf(grid).performItemClick(0);
        // Going back to the first size shows the count of 1 it was added with.
        assertEquals("1", text(sizes.getWindow().getDecorView(), R.id.tv_num));
    }
}
