/*
 * Tests the share sheet and the poster screens, with no sharing apps installed, so each share ends
 * in an "install" toast or a failure report. The first test builds the sheet for a goods item
 * directly. The others reach the sheet through JavaScript calls on WebViewHomeAty: an exclusive
 * link that the server records, a goods poster filled from images loaded on background threads,
 * and a poster handed on to PosterActivity. Each test logs in a new user first, and waits by
 * calling Personal.settle in loops limited by a deadline.
 */
package com.valnotia.efun.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsInfo;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.home.WebViewHomeAtyTest;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.activity.personal.Personal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import server.Store;
import server.StubServer;

/**
 * The share sheet (WeChat, QQ and Weibo are not installed here) and the posters:
 * the one a web page makes from a goods, and the one it hands to the poster screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void theGoodsShareSheetTellsWhichAppsAreMissing() throws Exception {
        Personal.newUserLoggedIn();
        JSONObject goods = Store.get().find("goods", "id", 2);
        // A bare Activity is enough to host the popup window.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // As the goods page builds it.
        EfunGoodsInfo info = new EfunGoodsInfo();
        info.setProName(goods.getString("name"));
        info.setEqPrice(goods.getString("eqPrice"));
        info.setShareProUrl(StubServer.host("mall") + "product/share?id=2");
        final List<Integer> failed = new ArrayList<>();
        // The third constructor argument is null in this case.
        SharePopupWindow sheet = new SharePopupWindow(host, info, null);
        sheet.setOnShareLintener(new SharePopupWindow.OnShareListener() {
            @Override
            public void onShareSucess(int style) {
            }

            @Override
            public void onShareFails(int style) {
                failed.add(style);
            }
        });
        int[] channels = {R.id.lin_share_wechat, R.id.lin_share_qq, R.id.lin_share_weibo};
        String[] toasts = {host.getString(R.string.about_cs_wechat_install), host.getString(R.string.about_cs_qq_install), null};
        for (int i = 0; i < channels.length; i++) {
            // The sheet is shown again on each pass because clicking a channel closes it.
            sheet.showAtLocation(host.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            // A goods share hides the poster row.
            assertEquals(View.GONE, sheet.getContentView().findViewById(R.id.lin_poster).getVisibility());
            sheet.getContentView().findViewById(channels[i]).performClick();
            AccountTest.settle();
            // WeChat and QQ each show their "install" text; Weibo shows no toast, hence null in
            // the third slot.
            assertEquals(toasts[i], AccountTest.toast());
            assertTrue(!sheet.isShowing());
        }
        // QQ (3) and Weibo (0) tell the listener the share failed.
        assertEquals("[3, 0]", failed.toString());
        // Releases the sheet once all channels have been tried.
        sheet.setDestory();
    }

    @Test
    public void anExclusiveLinkSharedToWeChatIsCounted() throws Exception {
        Personal.newUserLoggedIn();
        WebViewHomeAty page = Robolectric.buildActivity(WebViewHomeAty.class, new Intent(RuntimeEnvironment.getApplication(),
                WebViewHomeAty.class).putExtra("url", StubServer.host("cac") + "activity/newer")).setup().get();
        // Counts the exclusive-share records first, so the test can find the one this share adds
        // at index counted.
        int counted = Store.get().list("exclusiveShares").size();
        WebViewHomeAtyTest.js(page, "showShareWindow", "新人专享", "送你一张券",
                StubServer.host("mall") + "activity/newExclusiveShare?userName=efun0001");
        // The JavaScript call opens the sheet as a popup window, and the latest one is taken from
        // the application shadow.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.lin_share_wechat).performClick();
        AccountTest.settle();
        assertEquals(page.getString(R.string.about_cs_wechat_install), AccountTest.toast());
        assertEquals(counted + 1, Store.get().list("exclusiveShares").size());
        // The new record's "from" value is the query parameter name in the shared link, userName.
        assertEquals("userName", Store.get().list("exclusiveShares").getJSONObject(counted).getString("from"));
    }

    @Test
    public void aPageMakesThePosterOfAGoodsAndSharesIt() throws Exception {
        Personal.newUserLoggedIn();
        JSONObject goods = Store.get().find("goods", "id", 1);
        String images = StubServer.host("mall") + "file/images/";
        WebViewHomeAty page = Robolectric.buildActivity(WebViewHomeAty.class, new Intent(RuntimeEnvironment.getApplication(),
                WebViewHomeAty.class).putExtra("url", StubServer.host("cac") + "vip/share")).setup().get();
        // The images load off the main thread, as on a device.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
        // Passes the page's arguments in order: goods image, avatar, card image, name, price,
        // market price and the sharer's name.
        WebViewHomeAtyTest.js(page, "saveAPPGenerateBitmap", images + goods.getString("imgPath"), images + "avatar/demo.png",
                images + "ca/index.png", goods.getString("name"), goods.getString("eqPrice"), goods.getString("marketPrice"), "小易");
        View poster = WebViewHomeAtyTest.posterOf(page);
        int[] photos = {R.id.img_bg, R.id.img_logo, R.id.img_card};
        // Waits up to 5 s, settling the main looper, until all three poster images have bitmaps.
        for (long end = System.currentTimeMillis() + 5000; !loaded(poster, photos) && System.currentTimeMillis() < end; ) {
            Personal.settle(20);
        }
        assertTrue(loaded(poster, photos));
        assertEquals(goods.getString("name"), ((TextView) poster.findViewById(R.id.tv_product_name)).getText().toString());
        // The price is shown with a "￥" prefix, and the sharer's name is shown with a suffix
        // added.
        assertEquals("￥" + goods.getString("eqPrice"), ((TextView) poster.findViewById(R.id.tv_eq_price)).getText().toString());
        assertEquals("小易的分享", ((TextView) poster.findViewById(R.id.tv_use_name)).getText().toString());
        // The pending toast is read and dropped, so the next check sees only the toast raised by
        // shareGenerateBitmap.
        AccountTest.toast();
        WebViewHomeAtyTest.js(page, "shareGenerateBitmap", 1);
        assertEquals(page.getString(R.string.about_cs_wechat_install), AccountTest.toast());
    }

    @Test
    public void aPagesPosterOpensInThePosterScreen() throws Exception {
        Personal.newUserLoggedIn();
        String posterUrl = StubServer.host("mall") + "file/images/ad/banner1.png";
        WebViewHomeAty page = Robolectric.buildActivity(WebViewHomeAty.class, new Intent(RuntimeEnvironment.getApplication(),
                WebViewHomeAty.class).putExtra("url", StubServer.host("cac") + "activity/newer")).setup().get();
        // The page names the poster first, then the sheet's text, link, thumbnail and image.
        WebViewHomeAtyTest.js(page, "sharePosterBitmap", posterUrl, "新人专享", StubServer.host("cac") + "activity/newer",
                StubServer.host("mall") + "file/images/ca/newer.png", "");
        // Lets the poster load and the sheet open before the latest popup window is read.
        Personal.settle(200);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        sheet.getContentView().findViewById(R.id.lin_poster).performClick();
        Intent intent = AccountTest.started(page, PosterActivity.class);
        // The poster URL, the first argument to the page call, is what the poster screen receives
        // as share_url.
        assertEquals(posterUrl, intent.getStringExtra("share_url"));

        // Without a poster there is nothing to show: the screen closes.
        assertTrue(Robolectric.buildActivity(PosterActivity.class, new Intent(page, PosterActivity.class)).setup().get().isFinishing());
        // Builds the screen from the intent the sheet started, so it has the poster.
        PosterActivity poster = Robolectric.buildActivity(PosterActivity.class, intent).setup().get();
        poster.findViewById(R.id.lin_share_save).performClick();
        assertEquals("图片已经保存", AccountTest.toast());
        poster.findViewById(R.id.lin_share_wechat).performClick();
        // Sharing the poster gives its toast some time later, so the loop polls for up to 5 s,
        // checks the first toast that appears and ends the test.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            Personal.settle(20);
            String toast = AccountTest.toast();
            if (toast != null) {
                assertEquals(poster.getString(R.string.about_cs_wechat_install), toast);
                return;
            }
        }
        throw new AssertionError("sharing the poster said nothing");
    }

    /**
     * Returns true only when every given ImageView holds a BitmapDrawable with a non-null bitmap.
     * With no ids it returns true.
     */
    private static boolean loaded(View poster, int... images) {
        for (int id : images) {
            ImageView image = poster.findViewById(id);
            if (!(image.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image.getDrawable()).getBitmap() == null) {
                return false;
            }
        }
        return true;
    }
}
