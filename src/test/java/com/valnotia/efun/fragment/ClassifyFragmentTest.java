/*
 * Drives the mall screen's categories tab under Robolectric and checks the category lists it shows
 * and the screen a sub-category opens. The test opens ShoppingMainAty with no extras and waits for
 * the second list to fill. It then selects the second top category, waits for its rows, taps the
 * first child of the first row's grid and reads the recorded Intent. The helpers share only the
 * ListView passed in: await polls texts while running the main looper, grid reaches into one row's
 * child grid, and texts renders a ViewGroup's attached rows as a bracketed string.
 */
package com.valnotia.efun.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valnotia.efun.Backend;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.efunbuy.ShoppingMainAty;
import com.valnotia.efun.activity.goods.GoodsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClassifyFragmentTest {

    @Test
    public void theTabListsTheServersCategoriesAndASubCategoryOpensItsGoods() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Called before the activity is built, because setup() already runs the activity's
        // creation and any loading it starts.
        Backend.pointAppAtIt(app);
        // As a coupon of the wallet opens the mall: no extra, so on the categories tab.
        ShoppingMainAty mall = Robolectric.buildActivity(ShoppingMainAty.class, new Intent(app, ShoppingMainAty.class)).setup().get();
        ListView top = mall.findViewById(R.id.lv_category_top);
        ListView secondary = mall.findViewById(R.id.lv_category_secondary);

        // The top categories, and the first one's sub-categories shown at once.
        await(secondary, "影音");
        // Rows keep the order the list adapter gives them; only rows already laid out are counted.
        assertEquals("[数码, 食品, 服饰]", texts(top, R.id.rb_category));
        assertEquals("[影音, 充电]", texts(secondary, R.id.tv_category_secondary_title));
        // Row 0 is 影音, and its own grid holds the third level, here the single child 耳机.
        assertEquals("[耳机]", texts(grid(secondary, 0), R.id.tv_category_child));

        // Position 1 is 食品 in [数码, 食品, 服饰]; the second list then refills later, so it must be
        // awaited before asserting.
        top.performItemClick(top.getChildAt(1), 1, 1);
        // Waiting for the first title to become 零食 keeps the asserts below from reading the stale
        // rows of 数码.
        await(secondary, "零食");
        assertEquals("[零食]", texts(secondary, R.id.tv_category_secondary_title));
        ViewGroup grid = grid(secondary, 0);
        assertEquals("[坚果]", texts(grid, R.id.tv_category_child));

        // 坚果 is the grid's only child; tapping it starts GoodsListActivity, expected with sortID
        // 211.
        grid.getChildAt(0).performClick();
        // Robolectric only records the Intent; the call returns null when nothing was started, and
        // the next line then fails.
        Intent goods = shadowOf(mall).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("211", goods.getStringExtra("sortID"));
    }

    /** Runs the main looper until the first sub-category row shows title, at most 5 s. */
    private static void await(ListView secondary, String title) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 s; e.g. "[零食]" starts with "[零食", so the loop
        // stops. On timeout it ends quietly and the following assert reports the mismatch.
        for (int i = 0; i < 200 && !texts(secondary, R.id.tv_category_secondary_title).startsWith("[" + title); i++) {
            // Runs the main-thread tasks queued so far, such as posted response callbacks; the
            // sleep gives background threads time to queue more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static ViewGroup grid(ListView secondary, int row) {
        // Each row carries its own child grid, so the search starts from that row; getChildAt
        // gives null past the laid-out rows.
        return secondary.getChildAt(row).findViewById(R.id.gv_category_secondary_child);
    }

    /** The texts of the view id in the shown rows of list. */
    private static String texts(ViewGroup list, int id) {
        StringBuilder sb = new StringBuilder();
        // Every attached row must hold a TextView with that id; rows scrolled out of view are not
        // children and are left out, and an empty list gives "[]".
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            sb.append(i == 0 ? "" : ", ").append(((TextView) row.findViewById(id)).getText());
        }
        return "[" + sb + "]";
    }
}
