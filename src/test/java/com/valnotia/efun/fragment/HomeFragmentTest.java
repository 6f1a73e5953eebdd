/*
 * Drives the home tab of MainActivity, launched as the launcher would open it, and checks what its
 * sections show and where their taps lead. setUp starts Mall, builds the activity, lets its loads
 * finish and drains the Intents started so far, so each test reads only the ones its own taps
 * start. Tests cover the section texts, the goods and shop clicks, the community fragment's link
 * and alert handling, and the routing of the menu, food, charge and slider ads. started returns
 * the raw Intent, while opened turns it into a short string so a whole sequence of routes fits in
 * one assert.
 */
package com.valnotia.efun.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.daimajia.slider.library.SliderLayout;
import com.tmall.ultraviewpager.UltraViewPager;
import com.valnotia.efun.MainActivity;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.Mall;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.activity.shop.EatShopMainAty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The home tab - its sections from the server, where its goods, shops and ads lead. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Runs before the activity is built, since setup() already starts the screen's loading.
        Mall.start();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Lets the loads begun during setup deliver before the lists are read.
        Mall.idle(100);
        // Each call removes one recorded Intent, so the loop drains them all and stops at null.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the welcome screen and the like, not this test's concern
        }
    }

    private RecyclerView rows(int id) {
        RecyclerView list = main.findViewById(id);
        // A RecyclerView creates its row views only when laid out; without this, getChildAt
        // returns null.
        Mall.layout(list);
        return list;
    }

    /** The screen the click started and its extras, e.g. "EfunGoodsAty{PRODUCT_ID=1}". */
    private String opened(View view) {
        view.performClick();
        Mall.idle(10);
        Intent next = shadowOf(main).getNextStartedActivity();
        // E.g. short name ".activity.goods.efungoods.EfunGoodsAty" becomes "EfunGoodsAty", and
        // "Bundle[{TURN_FROM=home, AdId=5}]" becomes "{AdId=5}". The two TURN_FROM alternatives
        // strip it whether it comes first or later.
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "")
                + (next.getExtras() == null ? "{}" : next.getExtras().toString().replaceAll("^Bundle\\[|\\]$", "")
                .replaceAll("TURN_FROM=[^,}]*, |, TURN_FROM=[^,}]*", ""));
    }

    @Test
    public void theHomeTabShowsTheServersSectionsAndItsGoodsAndShopsOpen() {
        ViewGroup menu = main.findViewById(R.id.gv_menu_container);
        assertEquals("[吃, 数码, 好店, 食品]", Mall.texts(menu, R.id.tv));
        // The banner pager is expected to hold two pages.
        assertEquals(2, ((UltraViewPager) main.findViewById(R.id.ultra_viewpager)).getAdapter().getCount());
        RecyclerView surprise = rows(R.id.rv_cheap_goods);
        assertEquals("[蓝牙耳机, 移动电源]", Mall.texts(surprise, R.id.tv_name));
        assertEquals("[坚果礼盒, 纯棉T恤]", Mall.texts(rows(R.id.rv_cheap_goods2), R.id.tv_name));
        RecyclerView shops = rows(R.id.rv_eat_shop);
        assertEquals("[老码头火锅, 陶陶居]", Mall.texts(shops, R.id.tv_name));

        // Row 1 is 移动电源; a tap on its content area opens the goods screen with PRODUCT_ID 2.
        Intent goods = started(surprise.getChildAt(1).findViewById(R.id.ll_content));
        assertEquals(EfunGoodsAty.class.getName(), goods.getComponent().getClassName());
        assertEquals(2, goods.getIntExtra("PRODUCT_ID", 0));
        // Row 1 is 陶陶居; its go-to-shop button passes its SHOP_ID, E1002.
        Intent shop = started(shops.getChildAt(1).findViewById(R.id.tv_goto_shop));
        assertEquals(EatShopMainAty.class.getName(), shop.getComponent().getClassName());
        assertEquals("E1002", shop.getStringExtra("SHOP_ID"));
    }

    /**
     * Unlike opened, returns the Intent itself so typed extras such as getIntExtra can be read.
     */
    private Intent started(View view) {
        view.performClick();
        Mall.idle(10);
        return shadowOf(main).getNextStartedActivity();
    }

    /** The community page's fragment, added to the main screen; its web view. */
    private WebView community() {
        CommunityFragment community = CommunityFragment.getInstance();
        // Added by tag with no container, yet commitNow runs the fragment's view creation at once,
        // so getView is not null on the next line.
        main.getSupportFragmentManager().beginTransaction().add(community, "community").commitNow();
        return community.getView().findViewById(R.id.webview_community);
    }

    @Test
    public void theCommunityPageOpensItsOwnLinksInTheAppAndOutsideOnesInTheBrowser() {
        WebView web = community();
        String own = AppConfig.serverUrl + "efun/efunDetail?id=1";
        // The client is called directly instead of loading the page, so the decision shows in the
        // Intent it starts.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, own);
        // A link on the app's own server opens an in-app screen that gets the link in its url
        // extra.
        assertEquals(own, shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/news");
        Intent browser = shadowOf(main).getNextStartedActivity();
        // An outside link goes to an ACTION_VIEW Intent, with the link as its data.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/news", browser.getDataString());
    }

    @Test
    public void theCommunityPageLeavesItsAlertsToTheWebViewToShowAndAnswer() {
        WebView web = community();
        // Not handled here: the WebView shows the alert and answers the page's script once it is closed.
        assertFalse(shadowOf(web).getWebChromeClient().onJsAlert(web, AppConfig.serverUrl + "efun/efunIndex",
                "签到成功", new JsResult(r -> { })));
    }

    @Test
    public void eachAdRoutesWhereItsLocationToSays() {
        // Routes are collected in tap order, so one assertion checks the whole sequence.
        List<String> routes = new ArrayList<>();
        ViewGroup menu = main.findViewById(R.id.gv_menu_container);
        for (int i = 0; i < menu.getChildCount(); i++) {
            routes.add(opened(menu.getChildAt(i)));
        }
        ViewGroup food = main.findViewById(R.id.gv_food_classification);
        // Food entry 1 is expected to open the eat screen with eatFoodTypeId 2.
        routes.add(opened(food.getChildAt(1)));
        ViewGroup charge = main.findViewById(R.id.gv_phone_charge);
        routes.add(opened(charge.getChildAt(0)));
        SliderLayout slider = main.findViewById(R.id.slider);
        // Only slides 0 and 2 are tapped; setCurrentPosition makes each the current slider whose
        // view is clicked.
        for (int i : new int[]{0, 2}) {
            slider.setCurrentPosition(i);
            routes.add(opened(slider.getCurrentSlider().getView()));
        }
        // Order follows the taps: four menu ads, one food entry, one charge entry, then the two
        // slides.
        assertEquals("[EfunEatMainAty{}, GoodsListActivity{AdId=5}, StoreListActivity{AdId=6}, GoodsListActivity{AdId=7}, "
                + "EfunEatMainAty{eatFoodTypeId=2}, WebViewHomeAty{url=" + server.StubServer.host("cac") + "recharge/mobile?amount=50}, "
                + "EfunGoodsAty{PRODUCT_ID=1}, StoreMainActivity{STORE_ID=2}]", routes.toString());
    }
}
