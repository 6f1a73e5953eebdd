/*
 * Robolectric tests of a shop's page. They cover what the page shows for E1002, collecting and
 * calling, claiming E1001's red packet and seeing it in the wallet, the page EatShopMainAty shows
 * when it does not forward, shops the server refuses, and the album after a refresh. Three tests
 * reach the page through openFromTheList, which taps a row of the home list and follows the start
 * intents through EatShopMainAty to EatShopMainTemporaryAty. Collections, red packets and shop
 * records are read and changed through Store, and the one change to a shop record is undone in
 * finally.
 */
package com.valnotia.efun.efuneat.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.activity.personal.wallet.WalletActivity;
import com.valnotia.efun.efuneat.Eat;
import com.valnotia.efun.efuneat.EatOrders;
import com.valnotia.efun.efuneat.activity.EfunEatMainAty;
import com.valnotia.efun.efuneat.activity.search.EatSearchInShopHistoryAty;
import com.valnotia.efun.efuneat.activity.shop.temporary.EatShopMainTemporaryAty;
import com.valnotia.efun.efunplus.activity.shop.EfunPlusShopNearByShopadapter;
import com.valnotia.efun.efunplus.activity.shop.ShopInfo;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Store;

/** The shop page of Efun Eat, opened from the home list. */
@RunWith(RobolectricTestRunner.class)
public class EatShopPageTest {
    /**
     * The Application from Eat.start, used to build intents and to read popups and started
     * activities.
     */
    private Application app;

    /** Lets ButterKnife take clicks again (it waits for the next frame), also in the next test. */
    @After
    public void tearDown() {
        Eat.settle(100);
    }

    @Before
    public void setUp() throws Exception {
        app = Eat.start(RuntimeEnvironment.getApplication());
        Eat.locate("广州市", 23.1291, 113.2701);
    }

    /** Taps the shop in Efun Eat's home list and follows EatShopMainAty to the shop page it opens. */
    private EatShopMainTemporaryAty openFromTheList(String name) {
        // The home is built and settled for 300 so its shop list is laid out.
        EfunEatMainAty eat = Robolectric.buildActivity(EfunEatMainAty.class).setup().get();
        Eat.settle(300);
        RecyclerView shops = eat.findViewById(R.id.lv_shops);
        // Every laid-out row whose name matches is tapped. Only rows the RecyclerView holds as
        // children are looked at, so the shop has to be on screen.
        for (int i = 0; i < shops.getChildCount(); i++) {
            if (name.equals(((TextView) shops.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                shops.getChildAt(i).performClick();
            }
        }
        Eat.settle(100);
        // EatShopMainAty hands its extras on to the shop page and closes (Android then skips its resume).
        EatShopMainAty forward = Robolectric.buildActivity(EatShopMainAty.class, Eat.started(eat, EatShopMainAty.class)).create().get();
        assertTrue(forward.isFinishing());
        EatShopMainTemporaryAty shop = Robolectric.buildActivity(EatShopMainTemporaryAty.class,
                Eat.started(forward, EatShopMainTemporaryAty.class)).setup().get();
        // A longer settle for the page's several loads.
        Eat.settle(500);
        return shop;
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theShopPageShowsTheShopItsDishesByCategoryCommentsAndPhotos() {
        EatShopMainTemporaryAty shop = openFromTheList("陶陶居");
        assertEquals("陶陶居", text(shop, R.id.tv_name));
        assertEquals("第十甫路20号", text(shop, R.id.tv_address));
        // The distance is computed from the location setUp gave.
        assertEquals("距离15m", text(shop, R.id.tv_distance));
        assertEquals("07:00-21:30", text(shop, R.id.tv_biz_time));
        assertEquals("•包间•可刷卡", text(shop, R.id.tv_device));
        assertEquals("共2张", text(shop, R.id.tv_image_count));
        // The newest comments; the anonymous one without its writer.
        List<String> comments = Eat.texts(shop.findViewById(R.id.recycler_comment));
        // Each comment is its writer, date and text, newest first; the third comment also carries
        // the shop's reply.
        assertEquals(Arrays.asList("efun_demo", "2026-01-07", "叉烧包很香", "匿名用户", "2026-01-06", "排队有点久",
                "efun_demo", "2026-01-05", "虾饺皮薄馅大", "商家回复：谢谢光临"), comments);
        // Shops near this one, nearest first.
        RecyclerView nearby = shop.findViewById(R.id.recycler_nearby_business);
        List<String> near = new ArrayList<>();
        // The names come from the adapter's list, not from the rows, so every nearby shop counts
        // even when it is not laid out.
        for (ShopInfo s : ((EfunPlusShopNearByShopadapter) nearby.getAdapter()).getmList()) near.add(s.getShopName());
        assertEquals(Arrays.asList("易凡便利店", "老码头火锅"), near);

        // The order tab lists the dishes under their categories, the special ones first.
        ((ViewPager) shop.findViewById(R.id.viewpager)).setCurrentItem(1);
        Eat.settle(300);
        // The special category repeats a dish that is also listed under its own category; each
        // dish shows its name, the currency sign and its price.
        assertEquals(Arrays.asList("特价专区", "虾饺", "¥", "32", "点心", "虾饺", "¥", "32", "叉烧包", "¥", "18"),
                Eat.texts(shop.findViewById(R.id.lv_dish)));

        shop.findViewById(R.id.tv_all_comment).performClick();
        EatShopCommentListAty all = Robolectric.buildActivity(EatShopCommentListAty.class,
                Eat.started(shop, EatShopCommentListAty.class)).setup().get();
        Eat.settle(100);
        // The count comes from the adapter, so it covers every comment in the list.
        assertEquals(3, ((RecyclerView) all.findViewById(R.id.recycler)).getAdapter().getItemCount());
        // tv_over is shown once the list has reached its end.
        assertEquals(View.VISIBLE, all.findViewById(R.id.tv_over).getVisibility());

        EatOrders.click(((RecyclerView) shop.findViewById(R.id.recycler_image)).getChildAt(0));
        EfunEatPhotoAty photos = Robolectric.buildActivity(EfunEatPhotoAty.class, Eat.started(shop, EfunEatPhotoAty.class)).setup().get();
        Eat.settle(100);
        // Two photos, matching the page's "共2张".
        assertEquals(2, ((RecyclerView) photos.findViewById(R.id.recycler)).getAdapter().getItemCount());

        // The page's menu opens the search of its dishes.
        shop.findViewById(R.id.img_menu).performClick();
        Eat.settle(100);
        // The menu is the app's latest popup window.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_to_search_dish_in_shop).performClick();
        // The dish search receives the shop's id as shopId.
        assertEquals("E1002", Eat.started(shop, EatSearchInShopHistoryAty.class).getStringExtra("shopId"));
    }

    @Test
    public void collectingTheShopIsKeptForTheUserAndCallingDialsItsNumber() {
        EatShopMainTemporaryAty shop = openFromTheList("陶陶居");
        // Collecting needs a login.
        shop.findViewById(R.id.img_star).performClick();
        Eat.settle(100);
        // The login screen receives the shop's id as shopNo.
        assertEquals("E1002", Eat.started(shop, LoginActivity.class).getStringExtra("shopNo"));

        int userId = Eat.login();
        // After the login the first tap collects and the second removes the collection; each time
        // the Store is checked for this user and shop.
        shop.findViewById(R.id.img_star).performClick();
        Eat.settle(100);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(collection(userId, "E1002"));
        shop.findViewById(R.id.img_star).performClick();
        Eat.settle(100);
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertNull(collection(userId, "E1002"));

        shop.findViewById(R.id.bt_call).performClick();
        Eat.settle(100);
        ListView numbers = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_content);
        assertEquals("020-81390001", numbers.getAdapter().getItem(0));
        // Picking a number starts the dialer with a tel: URI of that number, not a call.
        shadowOf(numbers).performItemClick(0);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:020-81390001", dial.getDataString());
    }

    /**
     * Returns the first collection record of that user for that shop, or null if there is none;
     * matching both fields leaves out other users' collections.
     */
    private static JSONObject collection(int userId, String shopId) {
        for (Object o : Store.get().list("eatShopCollections")) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("userId") == userId && shopId.equals(c.getString("shopId"))) return c;
        }
        return null;
    }

    @Test
    public void theShopsRedPacketIsPutIntoTheAccountOnceADay() {
        EatShopMainTemporaryAty shop = openFromTheList("老码头火锅");
        // The shop has a red packet: its screen opens over the page.
        ShopHongBaoAty packet = Robolectric.buildActivity(ShopHongBaoAty.class, Eat.started(shop, ShopHongBaoAty.class)).setup().get();
        // Claiming without a login starts the login screen, and its intent is kept so it can be
        // answered.
        EatOrders.click(packet.findViewById(R.id.img_get));
        Eat.settle(100);
        Intent login = Eat.started(packet, LoginActivity.class);

        int userId = Eat.login();
        // Sending RESULT_OK back for that intent, as a successful login would, makes the packet
        // screen claim again for the user now logged in.
        shadowOf(packet).receiveResult(login, Activity.RESULT_OK, null);
        Eat.settle(100);
        assertEquals("5", text(packet, R.id.tv_money));
        assertEquals("满50元可用", text(packet, R.id.tv_full));
        assertEquals("已放入账户，7天内可用", text(packet, R.id.tv_period));
        // Counts this user's packets for E1001 in the Store, which must be exactly one after the
        // claim.
        int kept = 0;
        for (Object o : Store.get().list("eatHongBaos")) {
            JSONObject h = (JSONObject) o;
            if (h.getIntValue("userId") == userId && "E1001".equals(h.getString("shopId"))) kept++;
        }
        assertEquals(1, kept);

        // A second claim the same day is refused.
        ShopHongBaoAty again = Robolectric.buildActivity(ShopHongBaoAty.class,
                new Intent(app, ShopHongBaoAty.class).putExtra("SHOP_ID", "E1001")).setup().get();
        // The second claim is made on a new packet screen opened directly with the same SHOP_ID.
        EatOrders.click(again.findViewById(R.id.img_get));
        Eat.settle(100);
        assertEquals("您今天已领取过红包\n明天再来试手气吧~", text(again, R.id.tv_full));

        // The wallet's red packets (the personal page's 红包) list it for this user only, and none of the demo's.
        assertEquals(Arrays.asList("老码头火锅红包"), walletsEatPackets());
        // After another Eat.login the wallet lists no red packet.
        Eat.login();
        assertEquals(Arrays.asList(), walletsEatPackets());
    }

    /**
     * Opens the wallet with TYPE 3 and returns the titles of its Eat red packet rows. On the way
     * it checks that the recharge count shows 0 and that the Eat count equals the number of rows
     * read. A list with no adapter gives an empty result, and only laid-out rows are read.
     */
    private List<String> walletsEatPackets() {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class,
                new Intent(app, WalletActivity.class).putExtra("TYPE", 3)).setup().get();
        Eat.settle(100);
        assertEquals("0张", text(wallet, R.id.tv_recharge_count));
        RecyclerView list = wallet.findViewById(R.id.list_eat);
        List<String> titles = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getChildCount(); i++) titles.add(text(list.getChildAt(i), R.id.tv_msg));
        assertEquals(titles.size() + "张", text(wallet, R.id.tv_eat_count));
        return titles;
    }

    @Test
    public void theShopsOwnPageShowsItAndOffersItsRedPacketAndMenu() {
        // As EatShopMainTemporaryAty.openShopPage opens it.
        EatShopMainAty page = Robolectric.buildActivity(EatShopMainAty.class, new Intent(app, EatShopMainAty.class)
                .putExtra("isNeedGoToNewEatShopMain", false).putExtra("SHOP_ID", "E1001")).setup().get();
        Eat.settle(300);
        assertEquals("老码头火锅", text(page, R.id.tv_name));
        assertEquals("天河路385号", text(page, R.id.tv_address));
        assertEquals("营业时间：10:00-22:00", text(page, R.id.tv_biz_time));
        assertEquals("火锅", text(page, R.id.tv_footSort));
        // With no comments the comment count is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.tv_comment_count).getVisibility());
        // On load the page starts the red packet screen for its shop.
        assertEquals("E1001", Eat.started(page, ShopHongBaoAty.class).getStringExtra("SHOP_ID"));

        page.findViewById(R.id.img_menu).performClick();
        Eat.settle(100);
        // With nobody logged in, the menu's collect entry leads to the login screen.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_to_my_collect).performClick();
        Eat.started(page, LoginActivity.class);
    }

    @Test
    public void aShopTheServerDoesNotKnowOrThatIsClosedIsNotEntered() {
        // As a scanned code opens a shop page.
        EatShopMainTemporaryAty unknown = Robolectric.buildActivity(EatShopMainTemporaryAty.class,
                new Intent(app, EatShopMainTemporaryAty.class).putExtra("SHOP_ID", "E9999")).setup().get();
        Eat.settle(300);
        assertEquals("店铺不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(unknown.isFinishing());

        JSONObject shop = Store.get().find("eatShops", "id", "E1002");
        // saleStatus 3 makes the shop count as closed; it is set back to 1 in finally, even when
        // an assertion fails.
        shop.put("saleStatus", 3);
        try {
            EatShopMainTemporaryAty closed = Robolectric.buildActivity(EatShopMainTemporaryAty.class,
                    new Intent(app, EatShopMainTemporaryAty.class).putExtra("SHOP_ID", "E1002")).setup().get();
            Eat.settle(300);
            assertEquals("该餐厅暂未营业", ShadowToast.getTextOfLatestToast());
            assertTrue(closed.isFinishing());
        } finally {
            shop.put("saleStatus", 1);
        }
    }

    /** After a pull-down the album hands the viewer each of its pictures once. */
    @Test
    public void aRefreshedAlbumHandsTheViewerEachPictureOnce() {
        EatShopMainTemporaryAty shop = Robolectric.buildActivity(EatShopMainTemporaryAty.class,
                new Intent(app, EatShopMainTemporaryAty.class).putExtra("SHOP_ID", "E1002")).setup().get();
        Eat.settle(300);
        EatOrders.click(((RecyclerView) shop.findViewById(R.id.recycler_image)).getChildAt(0));
        EfunEatPhotoAty photos = Robolectric.buildActivity(EfunEatPhotoAty.class, Eat.started(shop, EfunEatPhotoAty.class)).setup().get();
        Eat.settle(100);
        // The pull-down refreshes the album.
        Eat.drag(photos.findViewById(R.id.refresh_layout), 100, 900);
        EatOrders.click(((RecyclerView) photos.findViewById(R.id.recycler)).getChildAt(1));
        // The URL extra holds each picture once, so the refresh did not append the pictures a
        // second time.
        assertEquals(Arrays.asList("eat/tea_hall.png", "eat/tea_dimsum.png"),
                Eat.started(photos, com.valnotia.efun.activity.photo.PicassoPhotoActivity.class).getStringArrayListExtra("URL"));
    }
}
