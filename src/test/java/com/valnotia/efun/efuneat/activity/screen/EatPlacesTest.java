/*
 * Robolectric tests of the three shop lists that the Eat home's filter popup opens: the sales
 * ranking, the shops with paid orders and the collected shops. Two further tests check that the
 * ranking refuses to load without a location and that a refused pull-to-refresh springs back. Each
 * test starts from setUp's app and fixed location and seeds orders and collections through
 * EatOrders. It then opens the home screen and walks through fromFilter to the list it checks. The
 * expected sales figure is recomputed from the Store's orders by sold instead of being written
 * into the test.
 */
package com.valnotia.efun.efuneat.activity.screen;

import static com.valnotia.efun.efuneat.EatOrders.click;
import static com.valnotia.efun.efuneat.EatOrders.row;
import static com.valnotia.efun.efuneat.EatOrders.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.efuneat.Eat;
import com.valnotia.efun.efuneat.EatOrders;
import com.valnotia.efun.efuneat.activity.EfunEatMainAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import server.Store;

/** My places - the sales ranking, the shops been to and the collected shops. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class EatPlacesTest {
    /**
     * The Application returned by Eat.start, read for its latest popup window and for string
     * resources.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test has this city and these coordinates unless it
        // clears them, as the ranking test below does.
        app = Eat.start(RuntimeEnvironment.getApplication());
        Eat.locate("广州市", 23.1291, 113.2701);
    }

    @After
    public void tearDown() {
        Eat.settle(100);
    }

    /** The screen the Eat home's filter popup opens from the button of that id. */
    private <T> T fromFilter(EfunEatMainAty eat, int button, Class<T> screen) {
        // The home's filter button opens a popup, and the app's latest popup window is that popup,
        // so the button looked up in it belongs to the filter.
        click(eat.findViewById(R.id.iv_screen));
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(button));
        // The tap only records a start intent. Eat.started fetches the intent the home sent for
        // that screen class, so the screen is built with exactly the extras the home gave it. The
        // raw Class cast lets one helper return any screen type.
        T opened = (T) Robolectric.buildActivity((Class) screen, Eat.started(eat, screen)).setup().get();
        // Gives the opened screen time for its first load before the test reads it.
        Eat.settle(200);
        return opened;
    }

    /**
     * Sums the units sold at a shop as the Store holds them. It walks every order in eatOrders and
     * adds each product's count, but only for orders of that shop whose state is paid, used or
     * evaluated. Orders in any other state add nothing, and a shop with no such orders gives 0.
     */
    private static int sold(String shopId) {
        int n = 0;
        for (Object o : Store.get().list("eatOrders")) {
            JSONObject order = (JSONObject) o;
            if (!shopId.equals(order.getString("shopId")) || !Arrays.asList("paid", "used", "evaluated").contains(order.getString("state"))) continue;
            for (Object p : order.getJSONArray("pros")) n += ((JSONObject) p).getIntValue("count");
        }
        return n;
    }

    @Test
    public void theFilterOpensTheBestSellersTheShopsBeenToAndTheCollectedShops() {
        // Paying and collecting below both need a logged-in user.
        Eat.login();
        // Three buns paid at 陶陶居; 老码头火锅 collected on its page.
        EatOrders.pay(EatOrders.order("E1002", "叉烧包", 3));
        click(EatOrders.orderTab("E1001").findViewById(R.id.img_star));

        EfunEatMainAty eat = Robolectric.buildActivity(EfunEatMainAty.class).setup().get();
        // Settles 300 so the home's list and its filter button have loaded before they are read.
        Eat.settle(300);
        assertEquals(View.VISIBLE, eat.findViewById(R.id.iv_screen).getVisibility());
        // The location is the one Android gave the app.
        EatRestaurantSalesRankingsAty ranking = fromFilter(eat, R.id.bt_sale_list, EatRestaurantSalesRankingsAty.class);
        View tea = row((RecyclerView) ranking.findViewById(R.id.lv_shops), R.id.tv_name, "陶陶居");
        // The expected text is the app's own string resource formatted with sold, so only the
        // number shown is compared against the Store.
        assertEquals(app.getString(R.string.eat_has_sale_num, sold("E1002")), text(tea, R.id.tv_sales_num));

        EatRestaurantHaveBeenGoAty been = fromFilter(eat, R.id.bt_restaurant_go, EatRestaurantHaveBeenGoAty.class);
        RecyclerView shops = been.findViewById(R.id.lv_shops);
        // Only E1002 has a paid order, so the list of shops been to has exactly one row.
        assertEquals(1, EatOrders.count(shops));
        assertEquals("陶陶居", text(shops.getChildAt(0), R.id.tv_name));

        EatMyCollectAty collected = fromFilter(eat, R.id.bt_my_collect, EatMyCollectAty.class);
        RecyclerView mine = collected.findViewById(R.id.lv_shops);
        assertEquals(1, EatOrders.count(mine));
        assertEquals("老码头火锅", text(mine.getChildAt(0), R.id.tv_name));
        // The distance is computed from the location setUp gave, so changing those coordinates
        // changes this text.
        assertEquals("6.2km", text(mine.getChildAt(0), R.id.tv_distance));
    }

    @Test
    public void theBestSellersOpenedBeforeAnyFixAskForALocation() {
        // Clearing the application's location before the ranking opens makes it ask for a location
        // instead of loading.
        BaseApplication.getInstance().location = null;
        Robolectric.buildActivity(EatRestaurantSalesRankingsAty.class).setup();
        Eat.settle(200);
        assertEquals("请先定位", AccountTest.toast());
    }

    @Test
    public void aRefusedPullOfTheShopsBeenToStopsSpinning() {
        Eat.login();
        EatOrders.pay(EatOrders.order("E1002", "叉烧包", 3));
        EfunEatMainAty eat = Robolectric.buildActivity(EfunEatMainAty.class).setup().get();
        Eat.settle(300);
        EatRestaurantHaveBeenGoAty been = fromFilter(eat, R.id.bt_restaurant_go, EatRestaurantHaveBeenGoAty.class);

        // The session ended elsewhere: the pull is refused and the list springs back.
        Store.get().endSession(BaseApplication.getInstance().token);
        ViewGroup refresh = been.findViewById(R.id.refresh_layout);
        // The drag on the refresh layout starts a pull, which the server refuses because the
        // session is gone.
        Eat.drag(refresh, 50, 600);
        // A first child back at translation 0 shows that the refresh ended instead of staying
        // pulled down.
        assertEquals(0f, refresh.getChildAt(0).getTranslationY(), 0f);
    }
}
