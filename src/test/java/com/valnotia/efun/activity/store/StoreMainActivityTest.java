/*
 * Covers the store screens against the Mall stub and the shared server.Store data. The store list
 * is opened by a home ad or by a keyword, and its tabs, a new search and an unreachable server are
 * checked. A store's main page is checked with its pagers and tabs, and its own goods are sorted
 * by price. Public goods are filtered through the drawer's three-level classify popup, and a store
 * is collected from its page and its introduction. Tests that change shared state, the server URL
 * or a store's introduction, put it back in a finally block so later tests see the seed.
 */
package com.valnotia.efun.activity.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.efunbuy.ShoppingMainAty;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.activity.goods.Mall;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.EatOrders;
import com.valnotia.efun.fragment.home.AdInfo;
import com.valnotia.efun.fragment.home.AdJumpHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Store;

/** The stores - list, main page with its tabs, goods lists and classify popup, introduction, collect. */
@RunWith(RobolectricTestRunner.class)
public class StoreMainActivityTest {

    @Before
    public void setUp() throws Exception {
        Mall.start();
    }

    /**
     * STORE_ID is passed as a string, while the Store data is looked up by a number, as the
     * introduction test's lookup of id 2 shows.
     */
    private static StoreMainActivity openStore(String id) {
        // As a row of the store list opens it.
        StoreMainActivity main = Robolectric.buildActivity(StoreMainActivity.class,
                new Intent().putExtra("STORE_ID", id)).setup().get();
        // The page is idled before it is returned, so its server answers are on screen for the
        // caller.
        Mall.idle(10);
        return main;
    }

    /** Draws the screen's frames for a while, as Android does while a drawer slides in. */
    private static void frames(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so this needs a decor view that setup()
        // has already laid out.
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Thirty rounds of a 20 ms idle give about 600 ms of animation time, each followed by a
        // draw as a real frame would be.
        for (int i = 0; i < 30; i++) {
            Mall.idle(20);
            decor.draw(new Canvas(frame));
        }
    }

    @Test
    public void theHomeAdOfAStoreListsItsStoresAndTheGuaranteeTabsFilter() {
        // The ad is taken from the same data the server answers with, so its jump fields match the
        // seed.
        AdInfo ad = Store.get().find("ads", "adName", "好店").toJavaObject(AdInfo.class);
        ShoppingMainAty host = Robolectric.buildActivity(ShoppingMainAty.class).setup().get();
        // The handler is clicked directly with a null view; its jump must start StoreListActivity
        // from the host.
        new AdJumpHandler(host, ad).onClick(null);
        StoreListActivity list = Robolectric.buildActivity(StoreListActivity.class,
                AccountTest.started(host, StoreListActivity.class)).setup().get();
        Mall.idle(10);
        RecyclerView rows = list.findViewById(R.id.lv_store_list);
        Mall.layout(rows);
        assertEquals("[易凡数码旗舰店]", Mall.texts(rows, R.id.tv_store_title));

        // A keyword search over the same data finds both stores whose names hold the keyword.
        list = Robolectric.buildActivity(StoreListActivity.class, new Intent().putExtra("keyWord", "易凡")).setup().get();
        Mall.idle(10);
        rows = list.findViewById(R.id.lv_store_list);
        Mall.layout(rows);
        assertEquals("[易凡数码旗舰店, 易凡优选食品店]", Mall.texts(rows, R.id.tv_store_title));
        TabLayout tabs = list.findViewById(R.id.tab_store_list);
        // The third tab narrows the two stores to one.
        tabs.getTabAt(2).select();
        Mall.idle(10);
        Mall.layout(rows);
        assertEquals("[易凡数码旗舰店]", Mall.texts(rows, R.id.tv_store_title));
    }

    @Test
    public void aNewSearchOnTheStoreListStartsAgainOnTheFirstTab() {
        StoreListActivity list = Robolectric.buildActivity(StoreListActivity.class, new Intent().putExtra("keyWord", "易凡")).setup().get();
        Mall.idle(10);
        RecyclerView rows = list.findViewById(R.id.lv_store_list);
        TabLayout tabs = list.findViewById(R.id.tab_store_list);
        // The third tab is chosen before the new search, so the test can see whether the search
        // moves the selection back.
        tabs.getTabAt(2).select();
        Mall.idle(10);
        // A new search from the search screen, then the same tab again.
        AccountTest.click(list, R.id.tv_search);
        // The search button starts its screen for a result, and the answer is fed straight back
        // with a keyword.
        Intent search = shadowOf(list).getNextStartedActivityForResult().intent;
        shadowOf(list).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("keyWord", "易凡"));
        Mall.idle(10);
        Mall.layout(rows);
        // Both stores again means the new search went back to the first tab's unfiltered list.
        assertEquals("[易凡数码旗舰店, 易凡优选食品店]", Mall.texts(rows, R.id.tv_store_title));
        // Selecting an already selected tab only fires a reselect in TabLayout, so this filter
        // applies only if the new search really changed the selected tab.
        tabs.getTabAt(2).select();
        Mall.idle(10);
        Mall.layout(rows);
        assertEquals("[易凡数码旗舰店]", Mall.texts(rows, R.id.tv_store_title));
    }

    @Test
    public void aTabTappedBeforeTheLastTabsStoresAnswerShowsOnlyItsOwn() {
        StoreListActivity list = Robolectric.buildActivity(StoreListActivity.class, new Intent().putExtra("keyWord", "易凡")).setup().get();
        Mall.idle(10);
        TabLayout tabs = list.findViewById(R.id.tab_store_list);
        tabs.getTabAt(2).select();
        // Both tabs are selected before any idle, so the third tab's answer may arrive after the
        // first tab was chosen; the list must still show the first tab's two stores.
        tabs.getTabAt(0).select();
        Mall.idle(10);
        RecyclerView rows = list.findViewById(R.id.lv_store_list);
        Mall.layout(rows);
        assertEquals("[易凡数码旗舰店, 易凡优选食品店]", Mall.texts(rows, R.id.tv_store_title));
    }

    @Test
    public void aStoreListThatCannotBeLoadedSaysSoInsteadOfShowingNoStores() {
        String server = AppConfig.serverUrl;
        // Nothing is expected to answer on port 1 of the loopback address, so the list's request
        // fails.
        AppConfig.serverUrl = "http://127.0.0.1:1/mall/";
        try {
            StoreListActivity list = Robolectric.buildActivity(StoreListActivity.class, new Intent().putExtra("keyWord", "易凡")).setup().get();
            Mall.idle(10);
            assertEquals("网络连接失败，请稍后重试", AccountTest.toast());
            // Pull to refresh stays to try again.
            assertEquals(View.VISIBLE, list.findViewById(R.id.mrl_store_list).getVisibility());
        } finally {
            // The shared URL is restored even if an assertion fails, since later tests rely on it.
            AppConfig.serverUrl = server;
        }
    }

    @Test
    public void theMainPageShowsTheStoreItsPublicTabsAndOwnGoods() {
        StoreMainActivity main = openStore("1");
        assertEquals("易凡数码旗舰店", Mall.text(main, R.id.tv_store_title));
        assertEquals("好评率98%", Mall.text(main, R.id.tv_store_reputably));
        assertEquals("2", Mall.text(main, R.id.tv_store_monopoly_num));
        assertEquals("2", Mall.text(main, R.id.tv_store_public_num));
        // The Efun goods of the store, one page each, and its own goods four to a page.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.store_main_efun_viewpager)).getAdapter().getCount());
        // With four own goods to a page and two own goods, 2 / 4 rounded up gives one page.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.store_main_monopoly_viewpager)).getAdapter().getCount());
        TabLayout tabs = main.findViewById(R.id.sliding_tabs);
        // The store's public goods are split into two tabs; selecting the second fills the public
        // list with that tab's goods.
        assertEquals(2, tabs.getTabCount());
        assertEquals("食品", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        // SuperRecyclerView wraps the RecyclerView whose rows are read.
        RecyclerView publicGoods = ((SuperRecyclerView) main.findViewById(R.id.lv_store_main_public)).getRecyclerView();
        Mall.layout(publicGoods);
        assertEquals("[坚果礼盒]", Mall.texts(publicGoods, R.id.tv_goods_title));

        // Its own goods, by price.
        AccountTest.click(main, R.id.ll_store_momopoly);
        StoreMonopolyListActivity own = Robolectric.buildActivity(StoreMonopolyListActivity.class,
                AccountTest.started(main, StoreMonopolyListActivity.class)).setup().get();
        Mall.idle(10);
        // The price tab reorders the own goods, and the asserted order is the price order of the
        // two seeded goods.
        AccountTest.click(own, R.id.tv_tab_price);
        RecyclerView ownGoods = ((SuperRecyclerView) own.findViewById(R.id.lv_mono_list)).getRecyclerView();
        Mall.layout(ownGoods);
        assertEquals("[移动电源, 蓝牙耳机]", Mall.texts(ownGoods, R.id.tv_goods_title));
    }

    @Test
    public void aGoodsOfTheStoresOwnListOpensWithItsStore() {
        StoreMainActivity main = openStore("1");
        AccountTest.click(main, R.id.ll_store_momopoly);
        StoreMonopolyListActivity own = Robolectric.buildActivity(StoreMonopolyListActivity.class,
                AccountTest.started(main, StoreMonopolyListActivity.class)).setup().get();
        Mall.idle(10);
        RecyclerView ownGoods = ((SuperRecyclerView) own.findViewById(R.id.lv_mono_list)).getRecyclerView();
        Mall.layout(ownGoods);
        // The first row is taken from the list as loaded, before any sort.
        ownGoods.getChildAt(0).performClick();
        // The goods page receives the store's id so it opens within the same store.
        assertEquals("1", AccountTest.started(own, EfunGoodsAty.class).getStringExtra("STORE_ID"));
    }

    @Test
    public void thePublicGoodsAreFilteredByTheClassifyPopup() {
        StoreMainActivity main = openStore("2");
        AccountTest.click(main, R.id.ll_store_public);
        StorePublicListActivity pub = Robolectric.buildActivity(StorePublicListActivity.class,
                AccountTest.started(main, StorePublicListActivity.class)).setup().get();
        Mall.idle(10);
        RecyclerView goods = ((SuperRecyclerView) pub.findViewById(R.id.lv_goods_list)).getRecyclerView();
        Mall.layout(goods);
        assertEquals("[坚果礼盒, 移动电源]", Mall.texts(goods, R.id.tv_goods_title));

        AccountTest.click(pub, R.id.img_change_list_type);
        // The drawer slides in, so frames() runs its animation before the classify row inside it
        // is clicked.
        frames(pub);
        View drawer = pub.findViewById(R.id.right);
        // The classify row opens a popup of three linked lists, read from the latest popup shown.
        EatOrders.click(drawer.findViewById(R.id.ll_store_classify));
        Mall.idle(10);
        PopupWindow classify = Mall.popup();
        // The first row is chosen on the first and second levels, which leaves the third level
        // listing one class.
        for (int id : new int[]{R.id.lv_goods_list_sort_one, R.id.lv_goods_list_sort_two}) {
            ListView level = classify.getContentView().findViewById(id);
            Mall.layout(level);
            level.performItemClick(level.getChildAt(0), 0, 0);
        }
        ListView third = classify.getContentView().findViewById(R.id.lv_goods_list_sort_three);
        Mall.layout(third);
        assertEquals("[耳机]", Mall.texts(third, R.id.tv_store_classify_name));
        ListView second = classify.getContentView().findViewById(R.id.lv_goods_list_sort_two);
        // Choosing the second row of level two changes the third level, which must be laid out
        // again before its first row is tapped.
        second.performItemClick(second.getChildAt(1), 1, 1);
        Mall.layout(third);
        third.performItemClick(third.getChildAt(0), 0, 0);
        // The drawer's confirm button applies the chosen class, leaving only the goods in it.
        drawer.findViewById(R.id.tv_tab_right).performClick();
        Mall.idle(10);
        Mall.layout(goods);
        assertEquals("[移动电源]", Mall.texts(goods, R.id.tv_goods_title));
    }

    @Test
    public void eachLevelOfTheClassifyPopupIsAsHighAsItsOwnRows() {
        StoreMainActivity main = openStore("2");
        AccountTest.click(main, R.id.ll_store_public);
        StorePublicListActivity pub = Robolectric.buildActivity(StorePublicListActivity.class,
                AccountTest.started(main, StorePublicListActivity.class)).setup().get();
        Mall.idle(10);
        AccountTest.click(pub, R.id.img_change_list_type);
        frames(pub);
        EatOrders.click(pub.findViewById(R.id.right).findViewById(R.id.ll_store_classify));
        Mall.idle(10);
        View popup = Mall.popup().getContentView();
        ListView one = popup.findViewById(R.id.lv_goods_list_sort_one);
        Mall.layout(one);
        one.performItemClick(one.getChildAt(0), 0, 0);
        ListView two = popup.findViewById(R.id.lv_goods_list_sort_two);
        Mall.layout(two);
        // The list is set to the height of its rows: each row's own height, nothing to spare.
        assertEquals(two.getChildAt(two.getChildCount() - 1).getBottom(), two.getLayoutParams().height);
        two.performItemClick(two.getChildAt(0), 0, 0);
        ListView three = popup.findViewById(R.id.lv_goods_list_sort_three);
        Mall.layout(three);
        // The third level is checked the same way after a second-level choice, since its rows
        // change with that choice.
        assertEquals(three.getChildAt(three.getChildCount() - 1).getBottom(), three.getLayoutParams().height);
    }

    @Test
    public void aLoggedInUserCollectsTheStoreOnItsPageAndItsIntroduction() {
        JSONObject user = Mall.login();
        // Followers are counted from the shared data first, since the seed may already hold
        // collections of store 2.
        int followers = 0;
        for (Object o : Store.get().list("shopCollections")) {
            if ("2".equals(((JSONObject) o).getString("shopId"))) followers++;
        }
        StoreMainActivity main = openStore("2");
        main.findViewById(R.id.tv_store_collect).performClick();
        Mall.idle(10);
        // The collect label changes to the collected text once the stub answers.
        assertEquals(main.getString(R.string.shop_collectted), Mall.text(main, R.id.tv_store_collect));
        assertEquals("2", Mall.of("shopCollections", user).get(0).getString("shopId"));

        AccountTest.click(main, R.id.ll_store_introduce);
        StoreIntroduceActivity intro = Robolectric.buildActivity(StoreIntroduceActivity.class,
                AccountTest.started(main, StoreIntroduceActivity.class)).setup().get();
        Mall.idle(10);
        assertEquals("产地直采，新鲜到家。", Mall.text(intro, R.id.tv_store_introduce_introduce));
        // The introduction counts the new collection: with k earlier followers it shows k + 1, and
        // after its own collect button uncollects, k again.
        assertEquals(String.valueOf(followers + 1), Mall.text(intro, R.id.tv_store_introduce_follow_count));
        AccountTest.click(intro, R.id.tv_store_introduce_collect);
        // The introduction's button removes the collection from the stored records too.
        assertEquals(0, Mall.of("shopCollections", user).size());
        assertEquals(String.valueOf(followers), Mall.text(intro, R.id.tv_store_introduce_follow_count));
    }

    @Test
    public void collectingTheStoreLeavesEachOfItsEfunGoodsOnOnePage() {
        Mall.login();
        StoreMainActivity main = openStore("1");
        main.findViewById(R.id.tv_store_collect).performClick();
        Mall.idle(10);
        assertEquals(main.getString(R.string.shop_collectted), Mall.text(main, R.id.tv_store_collect));
        // Collecting must not change the pager: two Efun goods still make two pages, one each.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.store_main_efun_viewpager)).getAdapter().getCount());
    }

    @Test
    public void anIntroductionOfTwoLinesShowsItsLineBreak() {
        // The store record is changed in place in the shared data, so the page reads the new
        // introduction; the finally block restores it.
        JSONObject store = Store.get().find("stores", "id", 2);
        String before = store.getString("introduce");
        store.put("introduce", "产地直采\n新鲜到家");
        try {
            StoreMainActivity main = openStore("2");
            AccountTest.click(main, R.id.ll_store_introduce);
            StoreIntroduceActivity intro = Robolectric.buildActivity(StoreIntroduceActivity.class,
                    AccountTest.started(main, StoreIntroduceActivity.class)).setup().get();
            Mall.idle(10);
            // The newline must reach the text view unchanged.
            assertEquals("产地直采\n新鲜到家", Mall.text(intro, R.id.tv_store_introduce_introduce));
        } finally {
            store.put("introduce", before);
        }
    }
}
