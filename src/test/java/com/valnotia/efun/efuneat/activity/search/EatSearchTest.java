/*
 * Robolectric tests of two searches: shops, from the home search box by name or by address, and
 * dishes within one shop. Each search starts on a history screen, which starts a results screen
 * with the keyword as an extra. The tests rebuild every screen from the intent its caller started
 * and read the rows with rowTexts. They then pause and resume the history screen to see which
 * keywords it kept. The last test checks that a dish's choices arriving after the results screen
 * has closed open no dialog on that screen.
 */
package com.valnotia.efun.efuneat.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.efuneat.Eat;
import com.valnotia.efun.efuneat.activity.EfunEatMainAty;
import com.valnotia.efun.efuneat.activity.shop.EatShopMainAty;
import com.valnotia.efun.efuneat.activity.shop.SkuSelectDialog;
import com.valnotia.efun.efunplus.activity.shop.EfunPlusShopAty;
import com.valnotia.efun.views.TagCloudView;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Searching Efun Eat's shops (and Plus shops) by name or address, and the dishes of a shop, with their history. */
@RunWith(RobolectricTestRunner.class)
public class EatSearchTest {

    /** Lets ButterKnife take clicks again (it waits for the next frame), also in the next test. */
    @After
    public void tearDown() {
        Eat.settle(100);
    }

    @Before
    public void setUp() throws Exception {
        // Each test restarts the app and fixes the location to the same city and coordinates.
        Eat.start(RuntimeEnvironment.getApplication());
        Eat.locate("广州市", 23.1291, 113.2701);
    }

    /** Types into the box that asks for a shop, as the first search type does, and searches. */
    private static void search(Activity screen, String text) {
        // The hint passed here is the one the shop search box shows.
        search(screen, "搜索商家", text);
    }

    /** Types into the box that the hint names and searches. */
    private static void search(Activity screen, String hint, String text) {
        // AccountTest.type finds the box by its hint, which is why the dish search passes its own
        // hint, read from resources.
        AccountTest.type(screen, hint, text);
        ((EditText) screen.findViewById(R.id.et_keyword)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Eat.settle(100);
    }

    /**
     * Collects one TextView's text from each row in order. Only the rows the RecyclerView holds as
     * laid-out children are read, so a long result list is cut to what fits on screen.
     */
    private static List<String> rowTexts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    @Test
    public void shopsFoundByNameOrAddressOpenAndTheKeywordIsKept() {
        EfunEatMainAty eat = Robolectric.buildActivity(EfunEatMainAty.class).setup().get();
        eat.findViewById(R.id.tv_search).performClick();
        // The history screen is built from the intent the home's search box started.
        ActivityController<EatSearchShopHistoryAty> history = Robolectric.buildActivity(EatSearchShopHistoryAty.class,
                Eat.started(eat, EatSearchShopHistoryAty.class)).setup();
        // With no earlier search the history block is hidden.
        assertEquals(View.GONE, history.get().findViewById(R.id.lin_history).getVisibility());

        // An empty keyword is refused on the screen.
        search(history.get(), "  ");
        // The refusal shows as a toast, read through ShadowToast.
        assertEquals("请先输入搜索内容", ShadowToast.getTextOfLatestToast());

        search(history.get(), "陶陶");
        // The history screen hands the keyword to the results screen as search_keyword.
        Intent results = Eat.started(history.get(), EatSearchShopAty.class);
        assertEquals("陶陶", results.getStringExtra("search_keyword"));
        EatSearchShopAty found = Robolectric.buildActivity(EatSearchShopAty.class, results).setup().get();
        Eat.settle(100);
        RecyclerView shops = found.findViewById(R.id.recycler);
        assertEquals(Arrays.asList("陶陶居"), rowTexts(shops, R.id.tv_name));
        // Tapping the row's rl_content starts the shop page with that shop's SHOP_ID.
        shops.getChildAt(0).findViewById(R.id.rl_content).performClick();
        Eat.settle(100);
        assertEquals("E1002", Eat.started(found, EatShopMainAty.class).getStringExtra("SHOP_ID"));

        // The address tab searches the shops' addresses with the keyword in the box; the Plus shop opens its page.
        AccountTest.type(found, "搜索商家", "天河");
        TabLayout tabs = found.findViewById(R.id.tab_search);
        // Selecting the second tab repeats the search by address with the text already in the box,
        // without a press of the search key.
        tabs.getTabAt(1).select();
        Eat.settle(100);
        // Both shops whose addresses match, in the order the server lists them; the first one is
        // the Plus shop.
        assertEquals(Arrays.asList("易凡便利店", "老码头火锅"), rowTexts(shops, R.id.tv_name));
        shops.getChildAt(0).findViewById(R.id.rl_content).performClick();
        // The Plus shop starts EfunPlusShopAty instead of the Eat shop page, with its own id.
        assertEquals("P2001", Eat.started(found, EfunPlusShopAty.class).getStringExtra("SHOP_ID"));

        // Back in the history, the keyword is listed and searches again.
        history.pause().resume();
        assertEquals(View.VISIBLE, history.get().findViewById(R.id.lin_history).getVisibility());
        TagCloudView tags = history.get().findViewById(R.id.tag_history);
        // The first tag is the name-search keyword; the address text was typed on the results
        // screen, and no tag is checked for it here.
        assertEquals("陶陶", ((TextView) tags.getChildAt(0)).getText().toString());
        // Tapping a kept keyword starts the results screen again with that keyword.
        tags.getChildAt(0).performClick();
        assertEquals("陶陶", Eat.started(history.get(), EatSearchShopAty.class).getStringExtra("search_keyword"));
    }

    @Test
    public void dishesFoundInAShopAndTheKeywordIsKept() {
        // As the shop page's menu opens it.
        ActivityController<EatSearchInShopHistoryAty> history = Robolectric.buildActivity(EatSearchInShopHistoryAty.class,
                new Intent(RuntimeEnvironment.getApplication(), EatSearchInShopHistoryAty.class).putExtra("shopId", "E1002")).setup();
        search(history.get(), history.get().getString(R.string.input_which_product_you_search), "包");
        Intent results = Eat.started(history.get(), EatSearchInShopAty.class);
        EatSearchInShopAty found = Robolectric.buildActivity(EatSearchInShopAty.class, results).setup().get();
        Eat.settle(100);
        RecyclerView dishes = found.findViewById(R.id.recycler);
        assertEquals(Arrays.asList("叉烧包"), rowTexts(dishes, R.id.tv_dish_name));
        // The price shows without decimals.
        assertEquals("18", ((TextView) dishes.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());

        // A second search made from the results screen itself, with a keyword no dish matches,
        // shows the empty tip.
        search(found, found.getString(R.string.input_which_product_you_search), "龙虾");
        assertEquals(View.VISIBLE, found.findViewById(R.id.tv_tip_null1).getVisibility());

        history.pause().resume();
        TagCloudView tags = history.get().findViewById(R.id.tag_history);
        List<String> kept = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            // Only TextView children hold keywords; any other child of the tag cloud is skipped.
            if (tags.getChildAt(i) instanceof TextView) kept.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        // containsAll ignores order and any other kept keywords, and the message prints what was
        // kept. The keyword searched from the results screen is expected to be kept as well.
        assertTrue(kept.toString(), kept.containsAll(Arrays.asList("包", "龙虾")));
    }

    @Test
    public void aDishsChoicesThatAnswerAfterTheSearchIsLeftOpenNothing() {
        // The results screen is opened directly with a shop and a keyword, as the history screen
        // starts it.
        EatSearchInShopAty found = Robolectric.buildActivity(EatSearchInShopAty.class, new Intent(RuntimeEnvironment.getApplication(),
                EatSearchInShopAty.class).putExtra("shopId", "E1001").putExtra("search_keyword", "肥牛")).setup().get();
        Eat.settle(100);
        RecyclerView dishes = found.findViewById(R.id.recycler);
        // Tapping the first dish's size button asks the server for that dish's choices.
        dishes.getChildAt(0).findViewById(R.id.tv_select_model).performClick();
        // The user goes back before the dish's choices answer.
        found.finish();
        // Settling lets the answer arrive after the screen has finished.
        Eat.settle(100);
        // Search screens of other tests still listen to the tap's event and may show their own.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // Only a SkuSelectDialog tied to this finished screen fails the test. The dialog's
            // context is a wrapper, so its base context is compared with the screen.
            assertFalse(shown instanceof SkuSelectDialog && ((ContextWrapper) shown.getContext()).getBaseContext() == found);
        }
    }
}
