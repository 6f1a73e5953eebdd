/*
 * Drives four secondary home screens and one main-screen path through Robolectric: the brand list,
 * the invited-users team page, the prize wheel and its web page, and the hop through FlushAty.
 * Each test builds its activity, lets queued work run with Mall.idle, then checks views, started
 * intents or the finishing state. Mall.start runs before every test, and the team test also writes
 * rows into the Store before its screen loads them.
 */
package com.valnotia.efun.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.MainActivity;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.GoodsListActivity;
import com.valnotia.efun.activity.goods.Mall;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.activity.personal.wallet.WalletActivity;
import com.valnotia.efun.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;

/** The home's other pages - all brands, my team, the prize wheel and its web page, FlushAty. */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test so every screen starts from the same Mall state.
        Mall.start();
    }

    @Test
    public void theBrandPageListsEveryBrandAndOneOpensItsGoods() {
        // Nothing in the app starts it; it takes no extras.
        BrandListAty brands = Robolectric.buildActivity(BrandListAty.class).setup().get();
        // Lets the screen's loading work run before the list is read.
        Mall.idle(10);
        ListView list = brands.findViewById(R.id.abslv_brand_list);
        // A ListView has no child rows until it is laid out, so the row count is checked only
        // after Mall.layout.
        Mall.layout(list);
        assertEquals(4, list.getChildCount());
        // The third row (index 2) is clicked, and the test expects it to open the goods list
        // filtered by that row's brand name.
        list.getChildAt(2).performClick();
        Intent next = AccountTest.started(brands, GoodsListActivity.class);
        assertEquals("果仁坊", next.getStringExtra("brandName"));
    }

    @Test
    public void myTeamListsTheUsersIInvited() {
        // Logs a user in and returns that user's record; the level set on it next is what the team
        // header must show.
        JSONObject me = Mall.login();
        me.put("levelName", "银牌会员");
        for (String name : new String[]{"friendA", "friendB"}) {
            JSONObject u = new JSONObject();
            // Each invited user gets a fresh id from the users table and an inviterId equal to the
            // logged-in user's id, which is what links them to the team page.
            u.put("userId", Store.get().nextId("users", "userId"));
            // The userId suffix keeps the two names tied to this login, and the final assertion
            // rebuilds the same strings.
            u.put("userName", name + me.getString("userId"));
            // Gives each user a mobile number built from the name's length; "friendA" has 7
            // letters, so its number is "1397".
            u.put("mobile", "139" + name.length());
            u.put("inviterId", me.getIntValue("userId"));
            u.put("levelName", "普通会员");
            Store.get().list("users").add(u);
        }
        // As the personal tab opens it for a logged-in user.
        TeamAty team = Robolectric.buildActivity(TeamAty.class).setup().get();
        Mall.idle(10);
        assertEquals("银牌会员", Mall.text(team, R.id.tv_level));
        assertEquals(me.getString("mobile"), Mall.text(team, R.id.tv_phone));
        RecyclerView list = team.findViewById(R.id.list_order);
        Mall.layout(list);
        // The names appear in the order the two users were added to the store.
        assertEquals("[friendA" + me.getString("userId") + ", friendB" + me.getString("userId") + "]", Mall.texts(list, R.id.tv_name));
    }

    @Test
    public void thePrizeWheelTurnsOnce() {
        // The glow's visibility shows whether the wheel is turning: visible during a spin,
        // invisible once it stops.
        LuckPanAty wheel = Robolectric.buildActivity(LuckPanAty.class).setup().get();
        View glow = wheel.findViewById(R.id.image_guang);
        wheel.findViewById(R.id.go).performClick();
        assertEquals(View.VISIBLE, glow.getVisibility());
        // Twenty seconds of idle time are enough for the spin to end and the glow to hide again.
        Mall.idle(20000);
        assertEquals(View.INVISIBLE, glow.getVisibility());
        // A second press leaves the glow hidden, so the wheel turns only once.
        wheel.findViewById(R.id.go).performClick();
        assertEquals(View.INVISIBLE, glow.getVisibility());
    }

    @Test
    public void theWheelsWebPageLoadsItsUrlAndItsScriptOpensTheWallet() throws Exception {
        // Builds the page address from the stub server's host, so the test can check that this
        // exact URL is the one loaded.
        String url = server.StubServer.host("cac") + "activity/luckPan";
        LuckPanWebAty page = Robolectric.buildActivity(LuckPanWebAty.class, new Intent().putExtra("url", url)).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The bridge's class is not visible to the test, so it is found by the name the page
        // registers and its methods are called by reflection.
        Object bridge = shadowOf(web).getJavascriptInterface("EfunApp");
        bridge.getClass().getMethod("toMyWallet").invoke(bridge);
        // The wallet must open with TYPE 1, and the web page closes itself.
        assertEquals(1, AccountTest.started(page, WalletActivity.class).getIntExtra("TYPE", 0));
        assertTrue(page.isFinishing());

        // Builds a new page because the first one is already finishing, so hideAlert can be tried
        // on a live bridge.
        page = Robolectric.buildActivity(LuckPanWebAty.class, new Intent().putExtra("url", url)).setup().get();
        bridge = shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("EfunApp");
        bridge.getClass().getMethod("hideAlert").invoke(bridge);
        assertTrue(page.isFinishing());
        // hideAlert closes the page and saves the is_come_luck flag as true.
        assertTrue(SpUtils.getBoolean(page, "is_come_luck", false));
    }

    @Test
    public void backOnTheHomeTabTheMainScreenPassesThroughFlushAty() {
        // Uses the package's launcher intent so MainActivity starts the same way it does from the
        // home screen.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        Mall.idle(100);
        ViewGroup tabs = main.findViewById(R.id.commontab_main);
        // Moves to the fifth tab and then back to the first; the return to the home tab is what
        // starts FlushAty.
        tabs.getChildAt(4).performClick();
        tabs.getChildAt(0).performClick();
        Intent flush = AccountTest.started(main, FlushAty.class);
        // FlushAty finishes during its own setup.
        assertTrue(Robolectric.buildActivity(FlushAty.class, flush).setup().get().isFinishing());
    }
}
