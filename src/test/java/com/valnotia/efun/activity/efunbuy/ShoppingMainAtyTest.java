/*
 * Follows a cart push into the mall. MainActivity receives a shopcart view URI and starts
 * ShoppingMainAty, which opens on the cart tab and swaps fragments when another tab is clicked.
 */
package com.valnotia.efun.activity.efunbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.valnotia.efun.Backend;
import com.valnotia.efun.MainActivity;
import com.valnotia.efun.R;
import com.valnotia.efun.fragment.CartFragment;
import com.valnotia.efun.fragment.ClassifyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShoppingMainAtyTest {

    @Test
    public void theCartPushOpensTheMallOnTheCartTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.pointAppAtIt(app);
        Intent push = new Intent(Intent.ACTION_VIEW, Uri.parse("efun://shopcart?type=1")).setClass(app, MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        Intent next;
        // MainActivity may start other screens first, so started intents are taken in order until
        // one names ShoppingMainAty; running out fails with the no-mall message.
        do {
            next = shadowOf(main).getNextStartedActivity();
            assertNotNull("the push opened no mall", next);
        } while (next.getComponent() == null
                || !ShoppingMainAty.class.getName().equals(next.getComponent().getClassName()));

        ShoppingMainAty mall = Robolectric.buildActivity(ShoppingMainAty.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RadioGroup tabs = mall.findViewById(R.id.radio_group);
        // The checked button and the container's fragment must agree: rb_2 with CartFragment and
        // its title showing.
        assertEquals(R.id.rb_2, tabs.getCheckedRadioButtonId());
        assertTrue(shown(mall) instanceof CartFragment);
        assertTrue(mall.findViewById(R.id.tv_cart_top_title).isShown());

        // Clicking rb_1 and idling replaces the container's fragment with ClassifyFragment.
        mall.findViewById(R.id.rb_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(mall) instanceof ClassifyFragment);
    }

    /**
     * Returns whatever fragment the container view holds now, whichever tab put it there.
     */
    private static Fragment shown(ShoppingMainAty mall) {
        return mall.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
