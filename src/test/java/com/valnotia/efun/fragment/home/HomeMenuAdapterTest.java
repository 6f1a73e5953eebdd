/*
 * Checks that a tap on the home menu routes as its ad says. It opens MainActivity through the
 * launcher Intent and waits for the menu to fill. It then drains the Intents started at launch,
 * taps the 数码 entry and expects GoodsListActivity with AdId 5.
 */
package com.valnotia.efun.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnotia.efun.Backend;
import com.valnotia.efun.MainActivity;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.GoodsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuAdapterTest {

    @Test
    public void aHomeMenuTapFollowsItsAd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.pointAppAtIt(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        ViewGroup menu = main.findViewById(R.id.gv_menu_container);
        // Up to 300 rounds of 10 ms, about 3 s, running the main looper until the menu has rows.
        for (int i = 0; i < 300 && menu.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The seed's menu ads: 吃, 数码 (goods category, ad 5), 好店, 食品.
        assertEquals(4, menu.getChildCount());
        TextView name = menu.getChildAt(1).findViewById(R.id.tv);
        assertEquals("数码", name.getText().toString());
        // Each call removes one recorded Intent, so after this loop the next one read is the
        // tap's.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the welcome screen and services of the start
        }
        menu.getChildAt(1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GoodsListActivity.class.getName(), next.getComponent().getClassName());
        // The ad id is passed as the string "5", not as an int.
        assertEquals("5", next.getStringExtra("AdId"));
    }
}
