package com.valnotia.efun.efunplus.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.efuneat.Eat;
import com.valnotia.efun.efuneat.EatOrders;
import com.valnotia.efun.efunplus.Plus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Store;

/** The Plus shop page, opened by the shop's scanned code. */
@RunWith(RobolectricTestRunner.class)
public class PlusShopTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = Eat.start(RuntimeEnvironment.getApplication());
        Eat.locate("广州市", 23.1291, 113.2701);
    }

    /** Lets ButterKnife take clicks again (it waits for the next frame), also in the next test. */
    @After
    public void tearDown() {
        Eat.settle(100);
    }

    /** The names of a goods list's rows. */
    private static List<String> names(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return out;
    }

    @Test
    public void theShopPageShowsTheShopItsGoodsAndCommentsAndItsRedPacketIsClaimed() {
        EfunPlusShopAty shop = Plus.shop();
        assertEquals("易凡便利店", Plus.text(shop, R.id.tv_name));
        assertEquals("体育西路100号", Plus.text(shop, R.id.tv_address));
        assertEquals("便利店", Plus.text(shop, R.id.tv_footSort));
        assertEquals("00:00-24:00", Plus.text(shop, R.id.tv_biz_time));
        assertEquals("•24小时营业•可刷卡", Plus.text(shop, R.id.tv_device));
        assertEquals("共2张", Plus.text(shop, R.id.tv_image_count));
        // Its special and hot goods (the first two), the newest comments, and tabs to each part.
        assertEquals(Arrays.asList("鲜牛奶", "¥", "9.90", "¥12.00", "选规格", "马上抢"), Eat.texts(shop.findViewById(R.id.recycler_good_special)));
        assertEquals(Arrays.asList("矿泉水", "鲜牛奶"), names(shop.findViewById(R.id.recycler_good_hot_sale)));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.tv_all_good).getVisibility());
        // (Evaluated Plus orders add comments: the seed's come after any newer ones.)
        int comments = 0;
        for (Object o : Store.get().list("eatComments")) {
            if ("P2001".equals(((JSONObject) o).getString("shopId"))) comments++;
        }
        String shown = Eat.texts(shop.findViewById(R.id.recycler_comment)).toString();
        assertTrue(shown, comments > 3 || shown.equals("[efun_demo, 2026-01-07, 东西齐全，买单方便, 匿名用户, 2026-01-06, 店员很热情, 商家回复：欢迎再来, "
                + "efun_demo, 2026-01-05, 半夜也能买到牛奶]"));
        assertEquals(3, ((RecyclerView) shop.findViewById(R.id.recycler_comment)).getAdapter().getItemCount());
        assertEquals(Arrays.asList("特价商品", "热销商品", "用户评价", "附近商家"), Eat.texts(shop.findViewById(R.id.recycler_tab)));

        // All comments.
        shop.findViewById(R.id.tv_all_comment).performClick();
        EfunPlusShopCommentListAty all = Plus.open(EfunPlusShopCommentListAty.class, Eat.started(shop, EfunPlusShopCommentListAty.class));
        assertEquals(comments, ((RecyclerView) all.findViewById(R.id.recycler)).getAdapter().getItemCount());

        // The shop has a red packet: its screen opens over the page; claiming it needs a login.
        EfunPlusShopHongBaoAty packet = Plus.open(EfunPlusShopHongBaoAty.class, Eat.started(shop, EfunPlusShopHongBaoAty.class));
        int userId = Eat.login();
        EatOrders.click(packet.findViewById(R.id.img_get));
        Eat.settle(100);
        assertEquals("6", Plus.text(packet, R.id.tv_money));
        assertEquals("满30元可用", Plus.text(packet, R.id.tv_full));
        JSONObject kept = null;
        for (Object o : Store.get().list("eatHongBaos")) {
            if (((JSONObject) o).getIntValue("userId") == userId) kept = (JSONObject) o;
        }
        assertEquals("P2001", kept.getString("shopId"));
        assertEquals(30.0, kept.getDoubleValue("consumptionLimit"), 0);
    }

    @Test
    public void aStarTapThatTheServerRefusesIsNotToldAsDone() {
        Eat.login();
        EfunPlusShopAty shop = Plus.shop();
        AccountTest.toast();
        // The login has run out when the user taps the star to collect the shop.
        Store.get().endSession(BaseApplication.getInstance().token);
        EatOrders.click(shop.findViewById(R.id.img_star));
        assertEquals("登录已失效，请重新登录", AccountTest.toast());
    }
}
