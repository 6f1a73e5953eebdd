/*
 * Drives SearchActivity against the Mall stub. Typed text brings suggestions, and a chosen
 * suggestion opens GoodsListActivity with its keyword. The search leaves a history that is stored
 * per user, shown on the next open and deleted from both places. Other tests open a store search
 * from the typed words, and press search with nothing typed in the default search type and again
 * after the type menu switches it.
 */
package com.valnotia.efun.activity.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.GoodsListActivity;
import com.valnotia.efun.activity.goods.Mall;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.activity.store.StoreListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The search - suggestions while typing, goods and stores found, the kept history. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() throws Exception {
        Mall.start();
    }

    /**
     * Each test opens the screen here and idles before returning, so the screen's first server
     * answers are on screen when the caller reads it.
     */
    private static SearchActivity open() {
        // The home tab's search bar starts it without extras.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Mall.idle(10);
        return search;
    }

    @Test
    public void typingSuggestsAndTheChosenGoodsAreListedAndKeptInTheHistory() {
        JSONObject user = Mall.login();
        SearchActivity search = open();
        // The hot words are read from the tag cloud's children, in the order the stub's data gives
        // them.
        assertEquals("[耳机, 数码旗舰店]", Mall.children((ViewGroup) search.findViewById(R.id.tag_cloud_view_hot)));

        ((EditText) search.findViewById(R.id.et_search)).setText("耳机");
        // Suggestions are fetched for the typed text, so the looper is idled before the list is
        // read.
        Mall.idle(10);
        ListView tips = search.findViewById(R.id.lv_search_search_tips);
        // Laying out the ListView makes it create its rows; without it getChildAt(0) would be
        // null.
        Mall.layout(tips);
        assertEquals("[蓝牙耳机, 耳机]", Mall.texts(tips, R.id.tv_item_search_tips));
        tips.performItemClick(tips.getChildAt(0), 0, 0);
        Intent next = AccountTest.started(search, GoodsListActivity.class);
        // The extra carries the suggestion that was tapped, not the text typed in the box.
        assertEquals("蓝牙耳机", next.getStringExtra("keyWord"));

        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class, next).setup().get();
        Mall.idle(10);
        RecyclerView goods = list.findViewById(R.id.lv_goods_list);
        Mall.layout(goods);
        assertEquals("[蓝牙耳机]", Mall.texts(goods, R.id.tv_goods_title));
        // The history is read from the stub's records for this user, not from the screen, so it
        // proves the search was stored.
        List<JSONObject> history = Mall.of("searchHistory", user);
        assertEquals("蓝牙耳机", history.get(0).getString("keyWord"));

        // Reopening makes the screen load the history again, now holding the keyword searched
        // above.
        search = open();
        ViewGroup tags = search.findViewById(R.id.tag_cloud_view_history);
        assertEquals("[蓝牙耳机]", Mall.children(tags));
        AccountTest.click(search, R.id.bt_search_delete_history);
        assertEquals("[]", Mall.children(tags));
        // Deleting clears the stored records as well as the tags shown.
        assertEquals(0, Mall.of("searchHistory", user).size());
    }

    @Test
    public void aStoreSearchListsTheStoresWhoseNameHoldsTheWords() {
        SearchActivity search = open();
        ((EditText) search.findViewById(R.id.et_search)).setText("食品");
        Mall.idle(10);
        AccountTest.click(search, R.id.tv_search_tips_store);
        Intent next = AccountTest.started(search, StoreListActivity.class);
        StoreListActivity stores = Robolectric.buildActivity(StoreListActivity.class, next).setup().get();
        Mall.idle(10);
        RecyclerView list = stores.findViewById(R.id.lv_store_list);
        Mall.layout(list);
        assertEquals("[易凡优选食品店]", Mall.texts(list, R.id.tv_store_title));
    }

    @Test
    public void searchingWithNothingTypedIsRefusedOnTheScreen() {
        SearchActivity search = open();
        // With the box empty, the search button shows a toast and starts nothing.
        AccountTest.click(search, R.id.tv_tab_right);
        assertEquals("请先输入搜索内容", AccountTest.toast());
        assertEquals(null, shadowOf(search).getNextStartedActivity());

        // The menu of the search type switches to Efun Eat's search, which hides the hot words.
        AccountTest.click(search, R.id.tv_search_type);
        Mall.popup().getContentView().findViewById(R.id.tv_search_eat).performClick();
        assertEquals(android.view.View.GONE, search.findViewById(R.id.layout_search_hot).getVisibility());
        // The empty check still holds in the other search type.
        AccountTest.click(search, R.id.tv_tab_right);
        assertEquals("请先输入搜索内容", AccountTest.toast());
    }
}
