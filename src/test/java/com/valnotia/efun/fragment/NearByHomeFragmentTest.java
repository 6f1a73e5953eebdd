/*
 * Opens the nearby tab with a fixed location and checks the shops listed and how the three
 * condition menus narrow or reorder them. shops and pick both idle first, so each read or tap sees
 * the last choice applied. Before the next menu is used, each filter is set back to item 0, so
 * only one condition is in force at a time.
 */
package com.valnotia.efun.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.valnotia.efun.MainActivity;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.Mall;
import com.valnotia.efun.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The nearby tab - the eat and Plus shops near the user's location, filtered by its conditions menu. */
@RunWith(RobolectricTestRunner.class)
public class NearByHomeFragmentTest {
    private MainActivity main;

    private String shops() {
        // Lets the reload started by the last pick deliver before the list is read.
        Mall.idle(300);
        RecyclerView list = main.findViewById(R.id.lv_shops);
        Mall.layout(list);
        return Mall.texts(list, R.id.tv_name);
    }

    /** Picks item of the conditions menu that the condition view opens. */
    private void pick(int condition, int item) {
        Mall.idle(300);
        main.findViewById(condition).performClick();
        // The menu opens in a popup window; its list lives in the popup's content view, not in the
        // activity.
        RecyclerView items = Mall.popup().getContentView().findViewById(R.id.recyclerview);
        // Laid out so that its rows exist as children to tap.
        Mall.layout(items);
        items.getChildAt(item).performClick();
    }

    @Test
    public void theShopsNearTheLocationAreFilteredByDistanceTypeAndOrder() throws Exception {
        Mall.start();
        // The location Android reports: next to 陶陶居, about 6 km from 老码头火锅.
        AMapLocation here = new AMapLocation("gps");
        here.setCity("广州市");
        here.setLongitude(113.2700);
        here.setLatitude(23.1290);
        // Set on the application before the activity is built, so the tab finds it when it loads.
        BaseApplication.getInstance().location = here;
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        Mall.idle(100);
        ((ViewGroup) main.findViewById(R.id.commontab_main)).getChildAt(1).performClick();
        Mall.idle(100);
        // The city was set as 广州市, but the title is expected to show 广州.
        assertEquals("广州", Mall.text(main, R.id.tv_left));
        // Nearest first: 陶陶居 beside the location, 老码头火锅 about 6 km off and last.
        assertEquals("[陶陶居, 易凡便利店, 老码头火锅]", shops());

        // Item 1 of the distance menu is 3km, which keeps only 陶陶居; 老码头火锅 at about 6 km drops out.
        pick(R.id.tv_conditions1, 1);
        assertEquals("3km", Mall.text(main, R.id.tv_conditions1));
        assertEquals("[陶陶居]", shops());
        // Back to item 0 so the distance filter does not combine with the type filter below.
        pick(R.id.tv_conditions1, 0);
        pick(R.id.tv_conditions2, 1);
        assertEquals("[老码头火锅]", shops());
        pick(R.id.tv_conditions2, 0);
        pick(R.id.tv_conditions3, 1);
        assertEquals("评分最高", Mall.text(main, R.id.tv_conditions3));
        // 评分最高 reverses the nearest-first order.
        assertEquals("[老码头火锅, 易凡便利店, 陶陶居]", shops());
    }
}
