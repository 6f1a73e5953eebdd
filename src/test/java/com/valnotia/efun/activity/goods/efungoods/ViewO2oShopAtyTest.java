/*
 * Checks the screen that lists the stores selling a goods. For goods 1 it lists two stores, each
 * once even where one store sells both colours, and hides the empty view. For goods 4 the list
 * stays empty and the empty view shows. The screen is opened through a helper that polls the main
 * looper until one of these two states appears.
 */
package com.valnotia.efun.activity.goods.efungoods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valnotia.efun.Backend;
import com.valnotia.efun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewO2oShopAtyTest {

    @Test
    public void theStoresOfAllSkusAreListedOnceOrNoneShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only the server address is set here; the app's login state is left as it is.
        Backend.pointAppAtIt(app);
        // Goods 1: the Tianhe store sells both colours, the Yuexiu store one.
        ViewO2oShopAty screen = open(1);
        ListView list = screen.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        // getView with a null convertView inflates row 0 straight from the adapter, with no layout
        // of the ListView needed.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("易凡天河体验店", ((TextView) row.findViewById(R.id.tv_shipping_shop_name)).getText().toString());
        assertEquals("广州市天河路208号", ((TextView) row.findViewById(R.id.tv_shipping_shop_address)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.null_view).getVisibility());

        // Goods 4 is sold in no store.
        screen = open(4);
        assertEquals(0, ((ListView) screen.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.null_view).getVisibility());
    }

    /** As EfunGoodsAty's "view stores" row opens it; waits for the server's answer. */
    private static ViewO2oShopAty open(int productId) throws Exception {
        ViewO2oShopAty screen = Robolectric.buildActivity(ViewO2oShopAty.class,
                new Intent(RuntimeEnvironment.getApplication(), ViewO2oShopAty.class).putExtra("PRODUCT_ID", productId)).setup().get();
        View empty = screen.findViewById(R.id.null_view);
        ListView list = screen.findViewById(R.id.listview);
        // Polls at most 300 times at 10 ms each, about 3 s in all, and stops once the adapter has
        // rows or the empty view shows. The sleep gives the answer time to arrive, and idle() runs
        // the work it posts to the main thread.
        for (int i = 0; i < 300 && list.getAdapter().getCount() == 0 && empty.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }
}
