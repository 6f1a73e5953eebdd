/*
 * Checks the route screen's navigation flow without leaving the machine. Two map app packages are
 * installed and a fixed current location is placed in the application. The screen is opened with
 * the shop's extras, its navigation button is clicked, and the chooser dialog that appears must
 * list both apps. Picking the second starts a map intent whose route url carries both coordinates
 * and the shop name. The whole flow runs with the default ProxySelector swapped for one that sends
 * outside hosts to a closed local port, and the previous selector is put back afterwards.
 */
package com.valnotia.efun.activity.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigationRouteActivityTest {

    /** The map library asks its own servers; those requests go to a closed port of 127.0.0.1. */
    private static final ProxySelector NO_OUTSIDE = new ProxySelector() {
        @Override
        public List<Proxy> select(URI uri) {
            // Loopback requests go direct. Every other host is routed through an HTTP proxy at
            // port 1 of loopback, so those connections fail there instead of reaching the network.
            return Collections.singletonList("127.0.0.1".equals(uri.getHost()) ? Proxy.NO_PROXY
                    : new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
        }

        // Failed connections are the expected outcome here, so nothing is recorded.
        @Override
        public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        }
    };

    @Test
    public void theRouteToTheShopGoesToTheChosenInstalledMapApp() throws Exception {
        // The default selector is JVM-wide, so the previous one is saved and restored in finally,
        // even when route() throws.
        ProxySelector before = ProxySelector.getDefault();
        ProxySelector.setDefault(NO_OUTSIDE);
        try {
            route();
        } finally {
            ProxySelector.setDefault(before);
        }
    }

    private void route() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both packages are registered through the shadow package manager, and the chooser later
        // lists exactly two entries.
        for (String pkg : new String[]{"com.autonavi.minimap", "com.tencent.map"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(23.12);
        here.setLongitude(113.32);
        // The application singleton's location supplies the route's start coordinates,
        // 23.12,113.32.
        BaseApplication.getInstance().location = here;

        // As EfunPlusShopAty.openNavigation opens it.
        Intent intent = new Intent(app, NavigationRouteActivity.class)
                .putExtra("shopName", "易凡便利店")
                .putExtra("shopAddress", "天河路1号")
                .putExtra("cityName", "广州市")
                .putExtra("endPoint", new LatLonPoint(23.13, 113.33));
        ActivityController<NavigationRouteActivity> screen = Robolectric.buildActivity(NavigationRouteActivity.class, intent).setup();
        NavigationRouteActivity route = screen.get();
        assertEquals("广州市", route.tvTitle.getText().toString());
        // Walks the whole decor view tree to find the navigation button.
        View navigate = find(route.getWindow().getDecorView());
        assertNotNull("no navigation button", navigate);

        navigate.performClick();
        AlertDialog chooser = null;
        // The chooser may appear only after background work. The loop therefore sleeps 10 ms and
        // idles the main looper up to 200 times, about two seconds in all, and stops as soon as
        // the latest dialog is an AlertDialog.
        for (int i = 0; i < 200 && chooser == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowDialog.getLatestDialog() instanceof AlertDialog) {
                chooser = (AlertDialog) ShadowDialog.getLatestDialog();
            }
        }
        assertNotNull("no map chooser", chooser);
        assertEquals(2, chooser.getListView().getCount());
        assertEquals("腾讯地图", chooser.getListView().getItemAtPosition(1));
        shadowOf(chooser.getListView()).performItemClick(1);
        Intent map = shadowOf(route).getNextStartedActivity();
        // The url is built from the location (23.12,113.32), the endPoint extra (23.13,113.33) and
        // the shopName extra.
        assertEquals("qqmap://map/routeplan?type=drive&from=我的位置&fromcoord=23.12,113.32"
                + "&to=易凡便利店&tocoord=23.13,113.33&policy=2&referer=YOUR_TENCENT_MAP_KEY", map.getDataString());
        // Closing the screen stops the map's own threads.
        screen.pause().stop().destroy();
    }

    /**
     * Depth-first search that returns the first view carrying the navigation id, checking a group
     * before its children. It returns null when no view matches.
     */
    private static View find(View v) {
        if (v.getId() == R.id.tv_navigation) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }
}
