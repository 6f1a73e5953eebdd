/*
 * The plain Application in the config keeps the app's own startup out of this test. The layout is
 * inflated through an AppCompat theme because the support Toolbar it holds needs that theme's
 * attributes.
 */
package com.valnotia.efun;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resources that aapt makes reach the app under Robolectric: strings and a screen's layout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void layoutInflatesWithTheViewsItsScreenBinds() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        View root = LayoutInflater.from(context).inflate(R.layout.aty_report_shop, null);
        assertTrue(root.findViewById(R.id.toolbar) instanceof Toolbar);
        assertTrue(root.findViewById(R.id.tv_title) instanceof TextView);
        // A non-empty app name shows that string resources resolve as well.
        assertTrue(context.getString(R.string.app_name).length() > 0);
    }
}
