/*
 * Checks the goods list screen against the server's seeded data. Most tests reach it as the app
 * does: openDigital finds the 数码 ad among the server's ads, and runs AdJumpHandler's click on a
 * newly built ShoppingMainAty. It then builds GoodsListActivity from the intent that click
 * started. The screen and its RecyclerView are kept in fields for shown(), which lays the list out
 * before reading titles. The last test enters instead from the categories tab of ShoppingMainAty,
 * by tapping a brand there.
 */
package com.valnotia.efun.activity.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.efunbuy.ShoppingMainAty;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.fragment.home.AdInfo;
import com.valnotia.efun.fragment.home.AdJumpHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;

/** The goods list - sorts, grid or list, the filter drawer; the categories tab's brands. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListActivityTest {
    /**
     * Set by openDigital or by the brand test before shown() reads goods; JUnit makes a new
     * instance per test, so nothing carries over.
     */
    private GoodsListActivity list;
    private RecyclerView goods;

    @Before
    public void setUp() throws Exception {
        Mall.start();
    }

    /** The goods list of the home menu's "数码" ad (a category ad, locationTo 1). */
    private void openDigital() {
        AdInfo ad = Store.get().find("ads", "adName", "数码").toJavaObject(AdInfo.class);
        ShoppingMainAty host = Robolectric.buildActivity(ShoppingMainAty.class).setup().get();
        // The handler is clicked with a null view, and the screen it starts is read from host.
        new AdJumpHandler(host, ad).onClick(null);
        Intent next = AccountTest.started(host, GoodsListActivity.class);
        list = Robolectric.buildActivity(GoodsListActivity.class, next).setup().get();
        // The list screen's first request answers at once; 10 ms of looper time lets its posted
        // results reach the RecyclerView.
        Mall.idle(10);
        goods = list.findViewById(R.id.lv_goods_list);
    }

    private String shown() {
        // The RecyclerView makes its rows only when laid out, and Mall.texts reads only rows that
        // exist.
        Mall.layout(goods);
        return Mall.texts(goods, R.id.tv_goods_title);
    }

    @Test
    public void theSortTabsReorderAndTheSwitchTurnsTheListIntoAGrid() {
        openDigital();
        assertEquals("[蓝牙耳机, 移动电源]", shown());
        // A first tap on the price tab sorts one way and a second reverses it, so with two goods
        // the order flips back.
        AccountTest.click(list, R.id.tv_tab_price);
        assertEquals("[移动电源, 蓝牙耳机]", shown());
        AccountTest.click(list, R.id.tv_tab_price);
        assertEquals("[蓝牙耳机, 移动电源]", shown());
        AccountTest.click(list, R.id.tv_tab_sale);
        assertEquals("[移动电源, 蓝牙耳机]", shown());

        // img_change_list_type swaps between a grid and a linear layout manager, and the current
        // order is kept either way.
        AccountTest.click(list, R.id.img_change_list_type);
        assertTrue(goods.getLayoutManager() instanceof GridLayoutManager);
        assertEquals("[移动电源, 蓝牙耳机]", shown());
        AccountTest.click(list, R.id.img_change_list_type);
        assertTrue(!(goods.getLayoutManager() instanceof GridLayoutManager));
    }

    @Test
    public void theKeyboardsSearchKeySearchesForTheWordTyped() {
        openDigital();
        EditText search = list.findViewById(R.id.tv_search);
        search.setText("移动电源");
        // IME_ACTION_SEARCH is the action the keyboard's search key sends; the typed word narrows
        // the list to the one match.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Mall.idle(10);
        assertEquals("[移动电源]", shown());
    }

    @Test
    public void theFilterDrawerNarrowsTheListByBrandAndCategory() {
        openDigital();
        AccountTest.click(list, R.id.tv_tab_right);
        View drawer = list.findViewById(R.id.right);

        drawer.findViewById(R.id.tv_good_filter_brand).performClick();
        PopupWindow brands = Mall.popup();
        ListView brandList = brands.getContentView().findViewById(R.id.lv_goods_list_brand_pop);
        Mall.layout(brandList);
        // The drawer offers the brands of what the ad lists.
        assertEquals("[声悦, 易凡]", Mall.texts(brandList, R.id.tv_good_filter_brand_name));
        // Position 1 is 易凡. The popup's own tv_tab_right confirms the pick, then the drawer's
        // applies the filter.
        brandList.performItemClick(brandList.getChildAt(1), 1, 1);
        brands.getContentView().findViewById(R.id.tv_tab_right).performClick();
        drawer.findViewById(R.id.tv_tab_right).performClick();
        Mall.idle(10);
        assertEquals("[移动电源]", shown());

        // All brands again, then the category 数码 > 影音 > 耳机 of the sort popup.
        drawer.findViewById(R.id.tv_good_filter_brand).performClick();
        // tv_good_filter_all clears the brand pick, so only the category narrows the next search.
        brands.getContentView().findViewById(R.id.tv_good_filter_all).performClick();
        drawer.findViewById(R.id.tv_good_filter_sort).performClick();
        PopupWindow sorts = Mall.popup();
        for (int id : new int[]{R.id.lv_goods_list_sort_one, R.id.lv_goods_list_sort_two}) {
            ListView level = sorts.getContentView().findViewById(id);
            Mall.layout(level);
            // The first entry of level one and then of level two is picked in turn, and each pick
            // fills the next level's list.
            level.performItemClick(level.getChildAt(0), 0, 0);
        }
        ListView third = sorts.getContentView().findViewById(R.id.lv_goods_list_sort_three);
        Mall.layout(third);
        assertEquals("[耳机]", Mall.texts(third, R.id.tv_good_filter_sort_name));
        third.performItemClick(third.getChildAt(0), 0, 0);
        drawer.findViewById(R.id.tv_tab_right).performClick();
        Mall.idle(10);
        assertEquals("[蓝牙耳机]", shown());
    }

    @Test
    public void theFilterDrawersColoursAreThoseOfTheListedGoods() {
        openDigital();
        AccountTest.click(list, R.id.tv_tab_right);
        View drawer = list.findViewById(R.id.right);
        drawer.findViewById(R.id.tv_good_filter_color).performClick();
        PopupWindow colors = Mall.popup();
        ListView colorList = colors.getContentView().findViewById(R.id.lv_goods_list_brand_pop);
        Mall.layout(colorList);
        // The popup lists every value of the listed goods' sale properties, 10000mAh among them.
        assertEquals("[黑色, 白色, 10000mAh]", Mall.texts(colorList, R.id.tv_good_filter_brand_name));
        // Picking 白色 at position 1 leaves only the goods that have that value.
        colorList.performItemClick(colorList.getChildAt(1), 1, 1);
        colors.getContentView().findViewById(R.id.tv_tab_right).performClick();
        drawer.findViewById(R.id.tv_tab_right).performClick();
        Mall.idle(10);
        assertEquals("[蓝牙耳机]", shown());
    }

    @Test
    public void aBrandOfTheCategoriesTabListsItsGoods() {
        Application app = RuntimeEnvironment.getApplication();
        ShoppingMainAty mall = Robolectric.buildActivity(ShoppingMainAty.class, new Intent(app, ShoppingMainAty.class)).setup().get();
        Mall.idle(10);
        // This screen is built with no login, and its categories tab fills from the server.
        ListView brandRows = mall.findViewById(R.id.lv_category_secondary_brand);
        Mall.layout(brandRows);
        ViewGroup grid = brandRows.getChildAt(0).findViewById(R.id.gv_category_secondary_child);
        Mall.layout(grid);
        // The first brand row's grid holds two brands; the second, 易凡, is tapped.
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(1).performClick();
        // The tap starts the goods list with the brand's name as brandName, and that intent is
        // used to build the list screen.
        Intent next = shadowOf(mall).getNextStartedActivity();
        assertEquals("易凡", next.getStringExtra("brandName"));
        list = Robolectric.buildActivity(GoodsListActivity.class, next).setup().get();
        Mall.idle(10);
        goods = list.findViewById(R.id.lv_goods_list);
        assertEquals("[移动电源]", shown());
    }
}
