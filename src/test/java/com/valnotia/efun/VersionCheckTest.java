/*
 * Drives the startup version check end to end. Each test publishes one version record into the
 * in-memory server store, builds MainActivity, runs the main looper and inspects the update dialog
 * it shows. A record equal to the app's own version gets no dialog. A forced record hides the
 * put-off button and cannot be cancelled. A version put off once is not offered again. The
 * published record is shared between startWith and unpublish, so each publish must be removed
 * before the next publish or the next test.
 */
package com.valnotia.efun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.utils.DeviceUtils;
import com.valnotia.efun.views.ForceUpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.Store;

/**
 * The version check at the start: MainActivity asks the server for the newest version and
 * offers one that differs from the app's (ForceUpdateDialog), forced when the server says so.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
    /**
     * Used by DeviceUtils to read the installed version name, so a published record can match it
     * exactly.
     */
    private Application app;
    private JSONObject published;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Backend.pointAppAtIt(app);
        // Runs AsyncTask work inline on the calling thread, so the version request finishes during
        // activity setup and the looper idle rather than on a background pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void unpublish() {
        // Removes only the record most recently published by startWith, so a test that publishes
        // twice calls this itself between the two.
        Store.get().list("appVersions").remove(published);
    }

    @Test
    public void newerVersionIsOfferedAndAForcedOneCannotBePutOff() {
        Dialog offer = startWith("1.0.1", 0);
        assertEquals("1.0.1 修好了登录", ((TextView) offer.findViewById(R.id.tv_alert_gialog_tips)).getText().toString());
        assertEquals(View.VISIBLE, offer.findViewById(R.id.bt_update_latter).getVisibility());
        assertTrue(shadowOf(offer).isCancelable());
        unpublish();

        Dialog forced = startWith("2.0", 1);
        assertEquals(View.GONE, forced.findViewById(R.id.bt_update_latter).getVisibility());
        assertTrue(!shadowOf(forced).isCancelable());
    }

    @Test
    public void equalVersionIsNotOfferedNorOnePutOffBefore() {
        assertNull(startWith(DeviceUtils.getVersionName(app), 0));
        unpublish();

        // Pressing the put-off button on the 1.0.2 offer is what keeps the same version silent on
        // the next launch below.
        startWith("1.0.2", 0).findViewById(R.id.bt_update_latter).performClick();
        unpublish();
        assertNull(startWith("1.0.2", 0));
    }

    /** Publishes the version as the newest, starts the app and returns the update dialog shown, or null. */
    private Dialog startWith(String versionNo, int forceUpdate) {
        published = new JSONObject();
        published.put("appType", 1);
        published.put("versionNo", versionNo);
        published.put("publishTime", "9999-12-31");
        published.put("forceUpdate", forceUpdate);
        published.put("content", versionNo + " 修好了登录");
        Store.get().list("appVersions").add(published);
        // Clears the dialogs recorded so far, so the loop below sees only those this launch shows.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first ForceUpdateDialog still showing; a dialog shown and already dismissed
        // does not count.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ForceUpdateDialog && d.isShowing()) return d;
        }
        return null;
    }
}
