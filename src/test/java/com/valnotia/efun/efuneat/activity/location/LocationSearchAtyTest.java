package com.valnotia.efun.efuneat.activity.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.efuneat.Eat;
import com.valnotia.efun.efuneat.activity.EfunEatMainAty;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Picking a place for Efun Eat; its shop list follows the place. */
@RunWith(RobolectricTestRunner.class)
public class LocationSearchAtyTest {

    /** The map library asks its own servers; those requests go to a closed port of 127.0.0.1. */
    private static final ProxySelector NO_OUTSIDE = new ProxySelector() {
        @Override
        public List<Proxy> select(URI uri) {
            return Collections.singletonList("127.0.0.1".equals(uri.getHost()) ? Proxy.NO_PROXY
                    : new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
        }

        // Nothing is done on a failed connection; select returns a single entry, so there is no
        // other route to fall back to.
        @Override
        public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        }
    };

    /** Lets ButterKnife take clicks again (it waits for the next frame), also in the next test. */
    @After
    public void tearDown() {
        Eat.settle(100);
    }

    @Test
    public void aPlaceFoundAndPickedMovesTheShopListThere() throws Exception {
        // The default selector is process-wide, so the old one is kept for the finally block to
        // restore.
        ProxySelector before = ProxySelector.getDefault();
        ProxySelector.setDefault(NO_OUTSIDE);
        try {
            pickAPlace();
        } finally {
            ProxySelector.setDefault(before);
        }
    }

    @Test
    public void aTipIsShownAndPickedItsNextPageSearchedAroundItAndAFailureStopsTheSpinner() throws Exception {
        ProxySelector before = ProxySelector.getDefault();
        ProxySelector.setDefault(NO_OUTSIDE);
        try {
            Eat.start(RuntimeEnvironment.getApplication());
            Eat.locate("广州市", 23.1291, 113.2701);
            LocationSearchAty search = Robolectric.buildActivity(LocationSearchAty.class).setup().get();
            ((EditText) search.findViewById(R.id.et_keyword)).setText("天河");
            // The map service's tips for the typed text show, and one is picked.
            Tip tip = new Tip();
            tip.setName("天河城");
            tip.setPostion(new LatLonPoint(23.1352, 113.3302));
            // Code 1000 plays a successful answer here, as 1802 later plays a failed one; a list
            // with one tip is enough to make the tips list visible.
            search.onGetInputtips(new ArrayList<>(Collections.singletonList(tip)), 1000);
            ListView tips = search.findViewById(R.id.lv_search_address);
            assertEquals(View.VISIBLE, tips.getVisibility());
            // Picking the tip makes the screen search around it; the screen's poiSearch is read
            // only after this click.
            shadowOf(tips).performItemClick(0);
            PoiSearch poiSearch = field(search, "poiSearch", PoiSearch.class);
            PoiItem mall = new PoiItem("B00140", tip.getPoint(), "天河城", "天河路208号");
            // Page 1 of 2 with one place: the total of 2 leaves a next page for the pull-up to
            // request.
            listenerOf(poiSearch).onPoiSearched(PoiResult.createPagedResult(poiSearch.getQuery(), null, null, null, 1, 2,
                    new ArrayList<>(Collections.singletonList(mall))), 1000);
            Eat.settle(100);

            // Pulled up, page 2 is searched around the tip too; the service fails and the list comes back.
            ListView places = search.findViewById(R.id.lv_address);
            Eat.drag(search.findViewById(R.id.refresh_layout), 600, 50);
            // Read again, because the screen may build a new PoiSearch for page 2, and the old
            // reference would still hold page 1's query.
            poiSearch = field(search, "poiSearch", PoiSearch.class);
            assertEquals(2, poiSearch.getQuery().getPageNum());
            assertEquals(tip.getPoint(), poiSearch.getBound().getCenter());
            // A null result with code 1802 plays the failure; the screen must still end its
            // loading state.
            listenerOf(poiSearch).onPoiSearched(null, 1802);
            Eat.settle(300);
            // A translationY of 0 shows the list has slid back from its loading offset, and the
            // one place from page 1 is still listed.
            assertEquals(0f, places.getTranslationY(), 0f);
            assertEquals(1, places.getAdapter().getCount());
        } finally {
            ProxySelector.setDefault(before);
        }
    }

    private void pickAPlace() throws Exception {
        Eat.start(RuntimeEnvironment.getApplication());
        Eat.locate("广州市", 23.1291, 113.2701);
        EfunEatMainAty eat = Robolectric.buildActivity(EfunEatMainAty.class).setup().get();
        Eat.settle(500);
        // Before any pick, the order follows the located point in central Guangzhou (23.1291,
        // 113.2701).
        assertEquals(Arrays.asList("陶陶居", "易凡便利店", "老码头火锅"), shopNames(eat));

        eat.findViewById(R.id.tv_tab_right).performClick();
        LocationSelectAty select = Robolectric.buildActivity(LocationSelectAty.class,
                Eat.started(eat, LocationSelectAty.class)).setup().get();
        AccountTest.click(select, R.id.tv_search);
        LocationSearchAty search = Robolectric.buildActivity(LocationSearchAty.class,
                Eat.started(select, LocationSearchAty.class)).setup().get();
        ((EditText) search.findViewById(R.id.et_keyword)).setText("天河城");
        // The search action sends the typed text as the query, which is checked just below through
        // poiSearch.
        shadowOf(search).clickMenuItem(R.id.action_search);

        // The map service answers the search with one place (the test plays its part).
        PoiSearch poiSearch = field(search, "poiSearch", PoiSearch.class);
        assertNotNull(poiSearch);
        assertEquals("天河城", poiSearch.getQuery().getQueryString());
        PoiItem mall = new PoiItem("B00140", new LatLonPoint(23.1352, 113.3302), "天河城", "天河路208号");
        mall.setCityName("广州市");
        // Page 1 of 1, so there is no further page to load.
        PoiResult result = PoiResult.createPagedResult(poiSearch.getQuery(), null, null, null, 1, 1,
                new ArrayList<>(Collections.singletonList(mall)));
        listenerOf(poiSearch).onPoiSearched(result, 1000);
        Eat.settle(100);

        ListView places = search.findViewById(R.id.lv_address);
        assertEquals(1, places.getAdapter().getCount());
        // Picking the place sets the application's location and closes both the search screen and
        // the select screen, as asserted below.
        shadowOf(places).performItemClick(0);
        Eat.settle(500);

        assertEquals("天河城", BaseApplication.getInstance().location.getPoiName());
        assertEquals(true, search.isFinishing());
        assertEquals(true, select.isFinishing());
        // Near 天河城, 老码头火锅 now comes first.
        assertEquals(Arrays.asList("老码头火锅", "易凡便利店", "陶陶居"), shopNames(eat));
        // The tab shows "广州" for the place's city "广州市".
        assertEquals("广州", ((TextView) eat.findViewById(R.id.tv_tab_right)).getText().toString());
    }

    /**
     * Only laid-out rows are counted, because getChildCount covers the attached children; shops
     * scrolled out of view would be missing.
     */
    private static List<String> shopNames(EfunEatMainAty eat) {
        RecyclerView shops = eat.findViewById(R.id.lv_shops);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < shops.getChildCount(); i++) {
            names.add(((TextView) shops.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /**
     * Only fields declared on the owner's own class are found, not those of a superclass;
     * getDeclaredField throws if the name is absent, and the cast fails if the type differs.
     */
    private static <T> T field(Object owner, String name, Class<T> type) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return type.cast(f.get(owner));
    }

    /** The listener the screen gave the search (held by the library's implementation object). */
    private static PoiSearch.OnPoiSearchListener listenerOf(PoiSearch search) throws Exception {
        // Skips null and primitive fields of PoiSearch, and in each object looks for a field typed
        // exactly as the listener interface; the first match wins, although getDeclaredFields
        // gives no fixed order.
        for (Field f : PoiSearch.class.getDeclaredFields()) {
            f.setAccessible(true);
            Object impl = f.get(search);
            if (impl == null || f.getType().isPrimitive()) continue;
            for (Field g : impl.getClass().getDeclaredFields()) {
                if (g.getType() == PoiSearch.OnPoiSearchListener.class) {
                    g.setAccessible(true);
                    return (PoiSearch.OnPoiSearchListener) g.get(impl);
                }
            }
        }
        // Reached when no field holds the listener type, which fails the test with this message.
        throw new AssertionError("no search listener");
    }
}
