/*
 * Shows a map marker's info window with a destination name, a tip line and a navigation button,
 * and hands navigation off to an installed third-party map app. A click on the button runs
 * onNavigationClick, which either opens the chooser at once or first runs AppAvailabilityTask to
 * fill the static installedMapApps list from the three candidate packages. The chooser dialog then
 * builds a route URI for the chosen app from the stored origin, destination and names, with the
 * travel mode taken from routeType. Route type and loading listener are read when the button is
 * clicked, not when the adapter is built.
 */
package com.valnotia.efun.activity.navigation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.valnotia.efun.R;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航弹出框的适配器
 */
public class NavigationInfoWinAdapter implements AMap.InfoWindowAdapter {

    /**
     * Used to inflate views, show the dialog and toasts, and start the map apps, so it must be
     * able to host an AlertDialog, as an Activity context can.
     */
    private Context context;

    /**
     * 目标名称
     */
    private String name;
    /**
     * 底部提示
     */
    private String tips;
    /**
     * 出发点名称
     */
    private String fromName;

    /**
     * 起点坐标位置
     */
    private LatLonPoint originPoint;

    /**
     * 目标坐标位置
     */
    private LatLonPoint destinationPoint;

    /**
     * 手机中安装的地图APP
     */
    private static List<MapApp> installedMapApps = new ArrayList<>();

    /**
     * 百度地图APP的包名
     */
    private static String baiduPackageName = "com.baidu.BaiduMap";

    /**
     * 高德地图APP的包名
     */
    private static String amapPackageName = "com.autonavi.minimap";

    /**
     * 腾迅地图APP的包名
     */
    private static String tencentPackageName = "com.tencent.map";

    /**
     * 待选的地图APP
     */
    private List<MapApp> candidateApps = new ArrayList<>();

    /**
     * 路径类型
     */
    private int routeType = -1;

    public NavigationInfoWinAdapter(Context context, String name, String tips, String fromName,
                                    LatLonPoint originPoint, LatLonPoint destinationPoint) {
        this.context = context;
        this.name = name;
        this.tips = tips;
        this.fromName = fromName;
        this.originPoint = originPoint;
        this.destinationPoint = destinationPoint;

        // Only these three packages are ever checked, and showMapChooser compares the chosen
        // entry's package name against the same three constants to pick a launcher.
        candidateApps.add(new MapApp(baiduPackageName, "百度地图"));
        candidateApps.add(new MapApp(amapPackageName, "高德地图"));
        candidateApps.add(new MapApp(tencentPackageName, "腾讯地图"));
    }

    /**
     * 描述：设置路径类型
     */
    public void setRouteType(int routeType) {
        // Read each time a launcher runs: 1, 3 and 4 select transit, walking and cycling, and any
        // other value, including the default -1, falls back to driving.
        this.routeType = routeType;
    }

    /**
     * Both hooks return the same freshly built view, so the window looks the same whichever one
     * the map uses.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return createInfoView();
    }

    @Override
    public View getInfoContents(Marker marker) {
        return createInfoView();
    }

    private View createInfoView() {
        // A new view is inflated on every call, and binding points mTvName, mTvTips and
        // mTvNavigation at this latest view and routes the navigation button's clicks to
        // onClickView.
        View view = LayoutInflater.from(context).inflate(R.layout.navigation_info_window, null);
        ButterKnife.bind(this, view);

        mTvName.setText(name);
        mTvTips.setText(tips);
        return view;
    }

    /**
     * 描述：等待加载的接口
     */
    private LoadingListener loadingListener;

    /**
     * 描述：设置等待加载的监听器
     */
    public void setOnLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_navigation)
    TextView mTvNavigation;
    @OnClick({R.id.tv_navigation})
    public void onClickView(View view) {
        // Only the navigation button is bound to this handler, so the default branch is not
        // reached through the shown bindings.
        switch (view.getId()) {
            case R.id.tv_navigation:
                onNavigationClick();
                break;

            default:
                break;
        }
    }

    /**
     * 描述：导航按钮被点击
     */
    public void onNavigationClick() {
        //如果已安装的APP中有值
        if (installedMapApps != null && installedMapApps.size() > 0) {
            // The static list is shared by all instances for the life of the process, so after one
            // lookup that finds apps, later clicks, even on other markers, open the chooser
            // directly.
            showMapChooser();
            return;
        }

        //如果已安装的APP中没有数据，则进行匹配
        AppAvailabilityTask task = new AppAvailabilityTask(context, new LoadingListener() {
            @Override
            public void onStartLoad() {
                if (loadingListener != null) {
                    loadingListener.onStartLoad();
                }
            }

            @Override
            public void onFinishLoad() {
                if (loadingListener != null) {
                    loadingListener.onFinishLoad();
                }

                // Runs after the task has replaced installedMapApps, so the chooser sees the new
                // result; a null or empty result shows the toast instead.
                showMapChooser();
            }
        });
        // The candidate list travels as the single varargs argument, which queryInstalledApps
        // reads as params[0].
        task.execute(candidateApps);
    }

    /**
     * 描述：弹出地图选择器
     */
    private void showMapChooser() {
        if (installedMapApps != null && installedMapApps.size() > 0) {
            // Names are copied in list order, so the dialog's item index which maps back to the
            // same entry in installedMapApps.
            String[] maps = new String[installedMapApps.size()];
            for (int i = 0; i < installedMapApps.size(); i++) {
                maps[i] = installedMapApps.get(i).getAppName();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("请选择地图");
            builder.setItems(maps, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MapApp app = installedMapApps.get(which);
                    if (app.getPackageName().equals(baiduPackageName)) {
                        // Baidu gets the destination plus tips, Amap only the destination, and
                        // Tencent both origin and destination; coordinates are turned into decimal
                        // strings by string concatenation.
                        launchBaiduMap(context, name, tips, "" + destinationPoint.getLatitude(), "" + destinationPoint.getLongitude());
                    } else if (app.getPackageName().equals(amapPackageName)) {
                        launchAmap(context, name, "" + destinationPoint.getLatitude(), "" + destinationPoint.getLongitude());
                    } else if (app.getPackageName().equals(tencentPackageName)) {
                        launchQqMap(context, fromName, name,
                                "" + originPoint.getLatitude(), "" + originPoint.getLongitude(),
                                "" + destinationPoint.getLatitude(), "" + destinationPoint.getLongitude());
                    }
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            // Reached when the lookup found none of the three packages.
            CommonUtils.showToast(context, "本机没有安装地图软件");
        }
    }

    /**
     * 描述：启动高德地图APP并进行导航
     */
    private void launchAmap(Context context, String name, String lat, String lng) {
        //sourceApplication 为调用方应用名称；dname、dlat、dlon 分别为目的地的名称、纬度、经度
        //t 为交通方式：0 驾车，1 公交，2 步行，3 骑行
        String type = "0";//默认驾车
        // Maps routeType to Amap's t code: routeType 3 gives t=2, 1 gives 1, 4 gives 3, and
        // anything else keeps 0 for driving.
        switch (routeType) {
            case 3:
                type = "2";
                break;
            case 1:
                type = "1";
                break;
            case 4:
                type = "3";
                break;
        }

        StringBuffer buffer = new StringBuffer("amapuri://route/plan/");
        buffer.append("?sourceApplication=").append(context.getString(R.string.app_name))
                .append("&dname=").append(Uri.encode(name))
                .append("&dlat=").append(lat)
                .append("&dlon=").append(lng)
                .append("&dev=").append("0")
                .append("&t=").append(type);

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(buffer.toString()));
            // Pinning the package sends the intent only to the Amap app rather than to any other
            // handler of the scheme.
            intent.setPackage("com.autonavi.minimap");
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 描述：启动百度地图APP并进行导航
     */
    private void launchBaiduMap(Context context, String name, String address, String lat, String lng) {
        //destination 为终点的名称|坐标|地址
        //mode 为导航模式：transit(公交)、driving(驾车)、walking(步行)、riding(骑行)
        //src 为调用来源
        String type = "driving";//默认驾车
        // Same routeType mapping in Baidu's mode names, so 3 gives walking and -1 gives driving.
        switch (routeType) {
            case 3:
                type = "walking";
                break;
            case 1:
                type = "transit";
                break;
            case 4:
                type = "riding";
                break;
        }

        StringBuffer buffer = new StringBuffer("baidumap://map/direction");
        // The destination joins name, latlng and addr with |, so name "A" at 31.2,121.5 with tips
        // "B" yields destination=name:A|latlng:31.2,121.5|addr:B; the tips text serves as the
        // address.
        buffer.append("?destination=name:").append(Uri.encode(name))
                .append("|latlng:").append(lat).append(",").append(lng)
                .append("|addr:").append(Uri.encode(address))
                .append("&mode=").append(type)
                .append("&src=").append("andr.example.app");

        try {
            // With no package set, the system resolves the baidumap scheme to whichever app
            // registered it.
            Intent intent = new Intent();
            intent.setData(Uri.parse(buffer.toString()));
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 描述：启动腾讯地图APP并进行导航
     */
    private void launchQqMap(Context context, String fromName, String toName,
                                    String fromLat, String fromLng, String toLat, String toLng) {
        //type 为出行方式：drive(驾车)、bus(公交)、walk(步行)、bike(骑行)
        //from/fromcoord 为起点名称和坐标，to/tocoord 为终点名称和坐标
        String type = "drive";//默认驾车
        // Same mapping in Tencent's type names: 1 gives bus, 3 walk, 4 bike, otherwise drive.
        switch (routeType) {
            case 3:
                type = "walk";
                break;
            case 1:
                type = "bus";
                break;
            case 4:
                type = "bike";
                break;
        }

        StringBuffer buffer = new StringBuffer("qqmap://map/routeplan");

        // Origin name and coordinates are sent here as well, so originPoint must be non-null when
        // this app is chosen; the route policy is fixed at 2.
        buffer.append("?type=").append(type)
                .append("&from=").append(fromName)
                .append("&fromcoord=").append(fromLat).append(",").append(fromLng)
                .append("&to=").append(toName)
                .append("&tocoord=").append(toLat).append(",").append(toLng)
                .append("&policy=").append("2")
                .append("&referer=").append("YOUR_TENCENT_MAP_KEY");

        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(buffer.toString()));
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 描述：异步查看APP是否安装
     */
    private static class AppAvailabilityTask extends AsyncTask<List<MapApp>, String, List<MapApp>> {
        private Context context;
        private LoadingListener listener;
        AppAvailabilityTask(Context context, LoadingListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        protected List<MapApp> doInBackground(List<MapApp>... params) {
            return queryInstalledApps(params);
        }

        protected List<MapApp> queryInstalledApps(List<MapApp>... params) {
            // The result is whatever DeviceUtils.isAppAvailable returns for the candidate list,
            // and it becomes installedMapApps unchanged.
            return DeviceUtils.isAppAvailable(context.getApplicationContext(), params[0]);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (listener != null) {
                listener.onStartLoad();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            reportProgress(values);
        }

        protected void reportProgress(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(List<MapApp> mapApps) {
            deliverResult(mapApps);
        }

        protected void deliverResult(List<MapApp> mapApps) {
            super.onPostExecute(mapApps);
            // Replaces the shared list for every adapter; a null or empty result leaves it
            // unfilled, so the next click queries again.
            installedMapApps = mapApps;
            if (listener != null) {
                listener.onFinishLoad();
            }
        }
    }

    /**
     * 描述：等待加载的监听器接口
     */
    public interface LoadingListener {
        /**
         * onStartLoad fires before the lookup and onFinishLoad after installedMapApps is set, both
         * on the main thread.
         */
        void onStartLoad();
        void onFinishLoad();
    }
}
