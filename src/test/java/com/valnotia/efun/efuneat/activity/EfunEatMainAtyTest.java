/*
 * Drives the Efun Eat main screen under Robolectric against the Store server. Each test sets a
 * device fix through Eat.locate and builds the screen, once through MainActivity's menu and
 * otherwise directly. It then settles the main looper so the list requests reply, and reads the
 * laid-out shop rows. The checks cover nearest-first order, the rating and type sorts, the
 * distance filter, paging, the list of other cities, and the tabs, options menu and back button.
 * Eat.start in setUp must run before any screen is built.
 */
package com.valnotia.efun.efuneat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.daimajia.slider.library.SliderLayout;
import com.valnotia.efun.MainActivity;
import com.valnotia.efun.R;
import com.valnotia.efun.efuneat.Eat;
import com.valnotia.efun.efuneat.activity.search.EatSearchShopHistoryAty;
import com.valnotia.efun.efunplus.activity.shop.EfunPlusShopAty;
import com.valnotia.efun.qrcode.zxing.ZxingScannerAty;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Store;

/** The Efun Eat main screen - its tabs, menu, banner and the home shop list (its filter popup). */
@RunWith(RobolectricTestRunner.class)
public class EfunEatMainAtyTest {
    private Application app;

    /** Lets ButterKnife take clicks again (it waits for the next frame), also in the next test. */
    @After
    public void tearDown() {
        Eat.settle(100);
    }

    @Before
    public void setUp() throws Exception {
        // Points requests at the Store server and runs AsyncTasks inline, so a settle after a
        // click is enough for replies to arrive.
        app = Eat.start(RuntimeEnvironment.getApplication());
    }

    /** Opens Efun Eat as the home tab's "吃" menu does. */
    private EfunEatMainAty openFromHome() {
        // The launch intent of the app's own package, as a real start opens it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        Eat.settle(300);
        ViewGroup menu = main.findViewById(R.id.gv_menu_container);
        // Drains every intent the launch started, so Eat.started below finds only the one the menu
        // tap starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the welcome screen and services of the start
        }
        // Checks that the first menu cell is the expected one before tapping it.
        assertEquals("吃", ((TextView) menu.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        menu.getChildAt(0).performClick();
        // Robolectric does not launch started activities by itself, so the intent is replayed into
        // a new controller.
        EfunEatMainAty eat = Robolectric.buildActivity(EfunEatMainAty.class, Eat.started(main, EfunEatMainAty.class)).setup().get();
        Eat.settle(500);
        return eat;
    }

    private static List<String> shopNames(EfunEatMainAty eat) {
        // Reads the rows the RecyclerView has laid out rather than the adapter's items, so only
        // shown rows count.
        RecyclerView shops = eat.findViewById(R.id.lv_shops);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < shops.getChildCount(); i++) {
            names.add(((TextView) shops.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** Taps a condition tab of the home list and the item of its drop-down. */
    private static void pick(EfunEatMainAty eat, int tab, String item) {
        eat.findViewById(tab).performClick();
        Eat.settle(100);
        // The drop-down is taken as the latest popup the app showed, so the tab click must open
        // one.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView items = menu.getContentView().findViewById(R.id.recyclerview);
        // Only laid-out rows are searched; an item scrolled out of view is not found, and the
        // helper fails.
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView row = (TextView) items.getChildAt(i);
            if (item.equals(row.getText().toString())) {
                row.performClick();
                Eat.settle(300);
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    @Test
    public void theHomeListsTheCitysShopsNearestFirstWithItsBannerAndFollowsTheFilters() {
        // Near 陶陶居 (越秀区); 老码头火锅 is in 天河区, about 6 km away.
        Eat.locate("广州市", 23.1291, 113.2701);
        EfunEatMainAty eat = openFromHome();
        // The right tab shows the city taken from the fix, as 广州.
        assertEquals("广州", ((TextView) eat.findViewById(R.id.tv_tab_right)).getText().toString());
        String slide = ((SliderLayout) eat.findViewById(R.id.slider)).getCurrentSlider().getUrl();
        // The slider may be on either banner when it is read, so either URL passes.
        assertTrue(slide, slide.contains("eat/banner_hotpot.png") || slide.contains("eat/banner_tea.png"));
        assertEquals(Arrays.asList("陶陶居", "易凡便利店", "老码头火锅"), shopNames(eat));
        // Row texts such as 15m and 6.17km tie the nearest-first order to distances measured from
        // the fix.
        assertTrue(Eat.texts(eat.findViewById(R.id.lv_shops)).containsAll(Arrays.asList("广州市越秀区", "15m", "6.17km")));
        // The Plus shop among them opens its own page.
        ((RecyclerView) eat.findViewById(R.id.lv_shops)).getChildAt(1).performClick();
        // The row at index 1 is the Plus shop; its intent carries that shop's id, P2001.
        assertEquals("P2001", Eat.started(eat, EfunPlusShopAty.class).getStringExtra("SHOP_ID"));

        pick(eat, R.id.tv_conditions3, "好评优先");
        // The rating sort gives exactly the reverse of the distance order here.
        assertEquals(Arrays.asList("老码头火锅", "易凡便利店", "陶陶居"), shopNames(eat));
        pick(eat, R.id.tv_conditions2, "火锅");
        // The type filter keeps only 老码头火锅.
        assertEquals(Arrays.asList("老码头火锅"), shopNames(eat));
        pick(eat, R.id.tv_conditions1, "1km");
        // Filters stack: with the type still set, a 1km radius leaves no row, because 老码头火锅 is
        // about 6 km away.
        assertEquals(new ArrayList<String>(), shopNames(eat));
        assertEquals("1km", ((TextView) eat.findViewById(R.id.tv_conditions1)).getText().toString());
    }

    @Test
    public void theFilterPopupsFoodTypeAndNearbyReloadTheList() {
        Eat.locate("广州市", 23.1291, 113.2701);
        // Built directly, without MainActivity; the fix set just before is what the list request
        // uses.
        EfunEatMainAty eat = Robolectric.buildActivity(EfunEatMainAty.class).setup().get();
        Eat.settle(300);
        eat.findViewById(R.id.iv_screen).performClick();
        Eat.settle(100);
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        ListView sorts = popup.findViewById(R.id.lv_screen);
        // Position 1 is inflated through the adapter's getView with no recycled view, so the test
        // does not depend on the ListView having laid out its rows.
        TextView hotpot = sorts.getAdapter().getView(1, null, sorts).findViewById(R.id.textView);
        assertEquals("火锅", hotpot.getText().toString());
        hotpot.performClick();
        Eat.settle(300);
        assertEquals(Arrays.asList("老码头火锅"), shopNames(eat));
        // A pick in the popup also relabels the type tab.
        assertEquals("火锅", ((TextView) eat.findViewById(R.id.tv_conditions2)).getText().toString());

        eat.findViewById(R.id.iv_screen).performClick();
        Eat.settle(100);
        // This uses the content view found at the first open, so it relies on the screen showing
        // the same popup again.
        popup.findViewById(R.id.bt_restaurant_near).performClick();
        Eat.settle(300);
        // The nearby choice brings back all three shops nearest first, so the type filter no
        // longer applies.
        assertEquals(Arrays.asList("陶陶居", "易凡便利店", "老码头火锅"), shopNames(eat));
    }

    @Test
    public void theListPagesAndACityWithoutShopsOffersTheCitiesThatHaveSome() {
        // A city name unique to each run keeps these rows apart from the seed shops and from other
        // runs.
        String city = "测试市" + System.nanoTime();
        List<JSONObject> added = new ArrayList<>();
        // 25 shops, each 0.001 degree of latitude further north, so shop 1 is nearest and the
        // order follows i.
        for (int i = 1; i <= 25; i++) {
            JSONObject shop = new JSONObject();
            shop.put("id", city + i);
            shop.put("type", 2);
            shop.put("name", "餐厅" + i);
            shop.put("cityName", city);
            shop.put("areaName", "一区");
            shop.put("saleStatus", 1);
            shop.put("latitude", 30 + i * 0.001);
            shop.put("longitude", 120.0);
            added.add(shop);
        }
        Store.get().list("eatShops").addAll(added);
        // The finally block removes exactly these objects, so later tests see the seed list
        // unchanged even when an assert fails.
        try {
            Eat.locate(city, 30.0, 120.0);
            EfunEatMainAty eat = Robolectric.buildActivity(EfunEatMainAty.class).setup().get();
            Eat.settle(500);
            RecyclerView shops = eat.findViewById(R.id.lv_shops);
            // The first page holds 20 of the 25 shops, so the no-more marker is still hidden.
            assertEquals(20, shops.getAdapter().getItemCount());
            assertEquals("餐厅1", shopNames(eat).get(0));
            View noMore = eat.findViewById(R.id.tv_no_more);
            assertEquals(View.GONE, noMore.getVisibility());
            // Scrolled to the end, a pull up loads the next page.
            ((NestedScrollView) eat.findViewById(R.id.scrollview)).fullScroll(View.FOCUS_DOWN);
            // A drag from y 600 to y 50 is a pull up; Eat.drag settles for 500 ms so the next
            // page's reply is in.
            Eat.drag(eat.findViewById(R.id.refresh_layout), 600, 50);
            // 20 + 5 = 25 items; the short last page shows the end marker.
            assertEquals(25, shops.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, noMore.getVisibility());
        } finally {
            Store.get().list("eatShops").removeAll(added);
        }

        // Beijing has no seed shops, so the list is expected to show rows of the cities that do
        // have some.
        Eat.locate("北京市", 39.9, 116.4);
        EfunEatMainAty eat = Robolectric.buildActivity(EfunEatMainAty.class).setup().get();
        Eat.settle(500);
        RecyclerView cities = eat.findViewById(R.id.lv_shops);
        TextView guangzhou = null;
        for (int i = 0; i < cities.getChildCount(); i++) {
            TextView name = cities.getChildAt(i).findViewById(R.id.tv_city);
            if ("广州".equals(name.getText().toString())) guangzhou = name;
        }
        // The failure message lists all row texts; the fix's own city must not be offered.
        assertTrue(Eat.texts(cities).toString(), guangzhou != null && !Eat.texts(cities).contains("北京"));
        guangzhou.performClick();
        // Tapping the city loads its shops without changing the device fix.
        Eat.settle(300);
        // Seen from Beijing, 老码头火锅 (天河区) is the nearer one.
        assertEquals(Arrays.asList("老码头火锅", "陶陶居", "易凡便利店"), shopNames(eat));
    }

    @Test
    public void theTabsAndTheMenuOpenTheirScreens() {
        Eat.locate("广州市", 23.1291, 113.2701);
        EfunEatMainAty eat = Robolectric.buildActivity(EfunEatMainAty.class).setup().get();
        Eat.settle(300);
        com.flyco.tablayout.CommonTabLayout tabs = eat.findViewById(R.id.commontab_main);
        android.support.v4.view.ViewPager pages = eat.findViewById(R.id.viewpager_main);
        // Three tab labels in layout order; the pager checks below show that only two of the tabs
        // have pages.
        assertEquals(Arrays.asList("餐厅", "扫一扫", "订单"), Eat.texts(tabs));

        // The options menu of the home page offers the search (the records item stays hidden there).
        RoboMenu menu = new RoboMenu(eat);
        assertTrue(eat.onCreateOptionsMenu(menu));
        // Both methods are called in Android's order, so any visibility the prepare step sets is
        // in effect for the checks.
        eat.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.action_search).isVisible());
        assertTrue(!menu.findItem(R.id.action_record).isVisible());
        assertTrue(shadowOf(eat).clickMenuItem(R.id.action_search));
        Eat.started(eat, EatSearchShopHistoryAty.class);

        tapTab(tabs, 2);
        // Tab 2 maps to pager page 1, because the scan tab has no page.
        assertEquals(1, pages.getCurrentItem());
        tapTab(tabs, 1);
        // The scan tab only starts the scanner and leaves the page and the selected tab as they
        // were.
        Eat.started(eat, ZxingScannerAty.class);
        assertEquals(1, pages.getCurrentItem());
        assertEquals(2, tabs.getCurrentTab());
        tapTab(tabs, 0);
        assertEquals(0, pages.getCurrentItem());

        eat.findViewById(R.id.tv_tab_back).performClick();
        assertTrue(eat.isFinishing());
    }

    private static void tapTab(com.flyco.tablayout.CommonTabLayout tabs, int i) {
        // Clicks the tab layout's child at index i; the settle lets the click's effects run before
        // the checks.
        tabs.getChildAt(i).performClick();
        Eat.settle(200);
    }
}
