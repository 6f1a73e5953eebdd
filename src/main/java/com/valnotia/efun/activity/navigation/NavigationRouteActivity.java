/*
 * Places one shop as a marker on an Amap 2D map and opens its info window, which holds the route
 * from the user's position to the shop. The shop data arrives as intent extras. The MapView is
 * built in code inside the container frame, and each lifecycle callback is forwarded to it. When
 * no endPoint extra is given, the map appears empty with no marker.
 */
package com.valnotia.efun.activity.navigation;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;

/**
 * Shows a shop on the map (extras shopName, shopAddress, cityName, endPoint as LatLonPoint). Its
 * marker window offers navigation, which hands the route from the current location to the shop
 * to an installed map app (Baidu, Amap or Tencent).
 */
public class NavigationRouteActivity extends BaseAty {
    private MapView mapView;
    private Bundle savedState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Kept in a field because the MapView is created later, in init, and needs this bundle for
        // its own onCreate.
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_navigation_route);
    }

    @Override
    public void init() {
        String shopName = getIntent().getStringExtra("shopName");
        String shopAddress = getIntent().getStringExtra("shopAddress");
        String cityName = getIntent().getStringExtra("cityName");
        LatLonPoint endPoint = getIntent().getParcelableExtra("endPoint");
        // The title is replaced only when the cityName extra is present; otherwise the layout's
        // title stays.
        if (cityName != null) {
            tvTitle.setText(cityName);
        }

        // The map exists only after this line, which is why every lifecycle override below checks
        // mapView for null.
        mapView = new MapView(this);
        ((FrameLayout) findViewById(R.id.container)).addView(mapView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mapView.onCreate(savedState);
        // Without a destination there is nothing to mark or route to, so the bare map is left
        // showing.
        if (endPoint == null) {
            return;
        }

        // When the application holds no location fix, the origin falls back to the shop's own
        // point.
        AMapLocation location = BaseApplication.getInstance().location;
        LatLonPoint originPoint = location == null ? endPoint
                : new LatLonPoint(location.getLatitude(), location.getLongitude());
        NavigationInfoWinAdapter infoAdapter = new NavigationInfoWinAdapter(this, shopName, shopAddress,
                "我的位置", originPoint, endPoint);
        // The info window adapter signals when its loading starts and ends; these callbacks show
        // and hide the screen's loadingDialog around that work.
        infoAdapter.setOnLoadingListener(new NavigationInfoWinAdapter.LoadingListener() {
            @Override
            public void onStartLoad() {
                loadingDialog.show();
            }

            @Override
            public void onFinishLoad() {
                loadingDialog.dismiss();
            }
        });

        AMap map = mapView.getMap();
        // The adapter is set before the marker is added, so showInfoWindow below already draws the
        // window through it.
        map.setInfoWindowAdapter(infoAdapter);
        LatLng target = new LatLng(endPoint.getLatitude(), endPoint.getLongitude());
        Marker marker = map.addMarker(new MarkerOptions().position(target).title(shopName));
        marker.showInfoWindow();
        // Centres the camera on the shop at zoom level 16.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 16));
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs these lifecycle calls forwarded to keep drawing and to keep and release
        // its state.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }
}
