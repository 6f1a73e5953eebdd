/*
 * Tests WebViewHomeAty, which loads the url extra into a WebView. The page side is driven through
 * Robolectric's shadow of that WebView: the last loaded URL, the WebViewClient's link handling,
 * and the object registered as the EfunApp JavaScript interface. js finds a public method on that
 * object by name and argument count, requiring the JavascriptInterface annotation. It invokes that
 * method and then settles pending work, so the requests and screens the call starts can be checked
 * at once.
 */
package com.valnotia.efun.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.activity.personal.Personal;
import com.valnotia.efun.activity.personal.wallet.WalletActivity;
import com.valnotia.efun.activity.store.StoreListActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.efuneat.activity.shop.EatShopMainAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import server.Store;

/**
 * A web page opened with its URL, and the page's calls into the app through its
 * JavaScript interface "EfunApp" (made here as the page's script makes them).
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewHomeAtyTest {

    @Test
    public void thePageIsLoadedAndItsCallsOpenTheScreensTheyName() throws Exception {
        JSONObject user = Personal.newUserLoggedIn();
        // As the personal page opens its CA entry.
        String url = Store.get().data.getJSONObject("caEntries").getJSONObject("caIndex").getString("url");
        WebViewHomeAty page = open(url);
        WebView web = page.findViewById(R.id.webview_web_aty);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // A link tapped in the page opens in the page.
        String link = url + "/detail?id=5";
        // A link within the site is handled by the client itself (true) and loaded into the same
        // WebView, so it becomes the last loaded URL.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());

        assertEquals(BaseApplication.getInstance().token, js(page, "getToken"));
        js(page, "toGoodDetials", "3");
        // toGoodDetials is passed "3" as a string, yet PRODUCT_ID arrives as the int 3.
        assertEquals(3, AccountTest.started(page, EfunGoodsAty.class).getIntExtra("PRODUCT_ID", 0));
        js(page, "gotoShopMain", 2, "E1002");
        assertEquals("E1002", AccountTest.started(page, EatShopMainAty.class).getStringExtra("SHOP_ID"));
        js(page, "toShopList", "7");
        assertEquals("7", AccountTest.started(page, StoreListActivity.class).getStringExtra("AdId"));
        js(page, "toMyWallet");
        // toMyWallet starts WalletActivity with TYPE 1.
        assertEquals(1, AccountTest.started(page, WalletActivity.class).getIntExtra("TYPE", 0));
        js(page, "toLogin");
        AccountTest.started(page, LoginActivity.class);
        js(page, "finishWebPage");
        // finishWebPage closes the screen itself.
        assertTrue(page.isFinishing());
    }

    @Test
    public void aLinkToAnOutsideSiteOpensInTheBrowserNotInThePage() throws Exception {
        Personal.newUserLoggedIn();
        String url = Store.get().data.getJSONObject("caEntries").getJSONObject("caIndex").getString("url");
        WebViewHomeAty page = open(url);
        WebView web = page.findViewById(R.id.webview_web_aty);
        String outside = "https://www.example.com/news";
        // The outside link is also claimed (true) but not loaded. The last URL is still the page's
        // own, and an ACTION_VIEW intent for the link is started instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, outside));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(outside, browser.getDataString());
    }

    @Test
    public void thePageLogsInWithTheAccountItSends() throws Exception {
        Personal.newUserLoggedIn();
        JSONObject demo = Store.get().find("users", "userId", 1);
        // This page's URL comes from the server's home entry rather than caEntries.
        WebViewHomeAty page = open(Store.get().data.getJSONObject("home").getJSONObject("caIndex").getString("url"));
        // The page sends the password already hashed; a wrong hash gives the error toast.
        js(page, "login", demo.getString("mobile"), Store.md5("wrong"));
        assertEquals("账号或密码错误", AccountTest.toast());
        // The stored password is itself the hash, so sending it logs in as user 1. The app's token
        // then resolves to userId 1 on the server.
        js(page, "login", demo.getString("mobile"), demo.getString("password"));
        assertEquals(page.getString(R.string.str_login_succ), AccountTest.toast());
        assertEquals(1, Store.get().userOfToken(BaseApplication.getInstance().token).getIntValue("userId"));
    }

    @Test
    public void theDailyRedPacketIsHandedToThePageOnce() throws Exception {
        JSONObject user = Personal.newUserLoggedIn();
        WebViewHomeAty page = open(Store.get().data.getJSONObject("caEntries").getJSONObject("indexNew").getString("url"));
        WebView web = page.findViewById(R.id.webview_web_aty);
        js(page, "toSnatchMoney");
        JSONObject snatch = null;
        for (Object o : Store.get().list("snatches")) {
            // The loop keeps the last snatch of this user; its amount is what the page must
            // receive.
            if (((JSONObject) o).getIntValue("userId") == user.getIntValue("userId")) snatch = (JSONObject) o;
        }
        // The result reaches the page as a javascript: URL calling refreshSnatchMoneyPage, with
        // the amount in a JSON object.
        assertEquals("javascript:refreshSnatchMoneyPage(0,{\"amount\":" + snatch.get("amount") + "})",
                shadowOf(web).getLastLoadedUrl());
        // A second draw on the same day is refused with a toast.
        js(page, "toSnatchMoney");
        assertEquals("今天已经抢过红包了", AccountTest.toast());
    }

    static WebViewHomeAty open(String url) {
        // Every test opens the page this way, with the URL as its url extra.
        return Robolectric.buildActivity(WebViewHomeAty.class, new Intent(RuntimeEnvironment.getApplication(),
                WebViewHomeAty.class).putExtra("url", url)).setup().get();
    }

    /** The goods poster the page had the app make (saveAPPGenerateBitmap). */
    public static android.view.View posterOf(WebViewHomeAty page) {
        // Reads the screen's vipShareView field directly.
        return page.vipShareView;
    }

    /** Calls the page's bridge as the page's script does, and delivers what follows. */
    public static Object js(WebViewHomeAty page, String method, Object... args) throws Exception {
        // Robolectric's shadow keeps the objects added with addJavascriptInterface by name;
        // EfunApp is the name the page script uses.
        Object bridge = shadowOf((WebView) page.findViewById(R.id.webview_web_aty)).getJavascriptInterface("EfunApp");
        for (Method m : bridge.getClass().getMethods()) {
            // Name and parameter count pick among overloads, and the annotation check leaves out
            // methods a page could not call. Arguments go in as given, so their types must fit the
            // parameters or invoke throws.
            if (m.getName().equals(method) && m.getParameterCount() == args.length && m.isAnnotationPresent(JavascriptInterface.class)) {
                // The bridge's class need not be public, and reflective calls into a non-public
                // class from another package need setAccessible.
                m.setAccessible(true);
                Object result = m.invoke(bridge, args);
                // Settling after the call delivers the requests and started screens it caused
                // before the result goes back to the test.
                AccountTest.settle();
                return result;
            }
        }
        // A name with no matching annotated method fails the test rather than passing silently.
        throw new AssertionError("the page's bridge has no " + method);
    }
}
