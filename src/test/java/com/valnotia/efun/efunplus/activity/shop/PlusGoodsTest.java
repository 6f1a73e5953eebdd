package com.valnotia.efun.efunplus.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.efuneat.Eat;
import com.valnotia.efun.efunplus.Plus;
import com.valnotia.efun.utils.SpUtils;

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

/** The goods of a Plus shop - the list, a search by keyword and a package good's detail. */
@RunWith(RobolectricTestRunner.class)
public class PlusGoodsTest {

    @Before
    public void setUp() throws Exception {
        Eat.start(RuntimeEnvironment.getApplication());
        // The free-commission strategy was seen before: the list opens it over itself once, with a
        // scene transition that Robolectric never ends (the list would not lay out again).
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_show_efun_strategy_dialog", true);
        Eat.locate("广州市", 23.1291, 113.2701);
    }

    @After
    public void tearDown() {
        Eat.settle(100);
    }

    private static List<String> names(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return out;
    }

    @Test
    public void theShopsGoodsAreListedSearchedAndAPackageShowsWhatItHolds() {
        EfunPlusShopAty shop = Plus.shop();
        shop.findViewById(R.id.tv_all_good).performClick();
        PlusShopGoodsAty goods = Plus.open(PlusShopGoodsAty.class, Eat.started(shop, PlusShopGoodsAty.class));
        RecyclerView list = goods.findViewById(R.id.recycler_goods);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("矿泉水", "鲜牛奶", "早餐套餐"), names(list));
        assertEquals(Arrays.asList("鲜牛奶", "¥", "9.90", "¥12.00", "选规格", "马上抢"), Eat.texts(list.getChildAt(1)));

        // The search of the shop's goods keeps the keyword in its history.
        shadowOf(goods).clickMenuItem(R.id.action_search);
        PlusShopGoodsSearchAty search = Plus.open(PlusShopGoodsSearchAty.class, Eat.started(goods, PlusShopGoodsSearchAty.class));
        ((EditText) search.findViewById(R.id.et_title)).setText("奶");
        shadowOf(search).clickMenuItem(R.id.action_search);
        Eat.settle(300);
        assertEquals(Arrays.asList("鲜牛奶"), names((RecyclerView) search.findViewById(R.id.recycler_goods)));
        assertTrue(SpUtils.getString(search, "plusGoodHistory").endsWith(",奶"));

        // A package good opens its detail with the groups it holds.
        list.getChildAt(2).performClick();
        Intent open = Eat.started(goods, PlusGoodDetailsAty.class);
        assertEquals(203, open.getIntExtra("productId", 0));
        PlusGoodDetailsAty detail = Plus.open(PlusGoodDetailsAty.class, open);
        assertEquals("早餐套餐", Plus.text(detail, R.id.tv_name));
        assertEquals("20", Plus.text(detail, R.id.tv_efun_price));
        assertEquals(Arrays.asList("2选1", "全麦面包", "1个", "¥8.00", "牛角包", "1个", "¥9.00", "1选1", "豆浆", "1杯", "¥5.00"),
                Eat.texts(detail.findViewById(R.id.recycler_package)));
    }

    @Test
    public void aPullOnTheGoodsListOfAShopThatIsGoneStopsItsSpinner() {
        EfunPlusShopAty shop = Plus.shop();
        shop.findViewById(R.id.tv_all_good).performClick();
        PlusShopGoodsAty goods = Plus.open(PlusShopGoodsAty.class, Eat.started(shop, PlusShopGoodsAty.class));
        // The shop leaves Efun Plus while its list is open: the refresh's answer is "店铺不存在".
        JSONArray shops = Store.get().list("plusShops");
        JSONObject p2001 = Store.get().find("plusShops", "id", "P2001");
        int at = shops.indexOf(p2001);
        shops.remove(at);
        try {
            Eat.drag(goods.findViewById(R.id.refresh_layout), 100, 900);
        } finally {
            shops.add(at, p2001);
        }
        assertEquals(0f, goods.findViewById(R.id.recycler_goods).getTranslationY(), 0f);
    }
}
