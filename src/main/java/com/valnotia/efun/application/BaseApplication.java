/*
 * Sets up the app when the process starts and holds process-wide state: the static instance, a
 * data map with the saved member and token, and the latest location. onCreate reads the debuggable
 * flag first, because host overrides from preferences apply only in debug builds. It then starts
 * the downloader, the database helper, push, chat, the device flag and statistics. Two AMap
 * clients supply locations: a general one whose failures fall back to a cached or built-in
 * location, and a device-only one. Each result reaches pages as an EventBus MessageEvent.
 */
package com.valnotia.efun.application;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.xiaoneng.uiapi.Ntalker;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.mobstat.StatService;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.bean.Member;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.config.BuyConfig;
import com.valnotia.efun.config.CacConfig;
import com.valnotia.efun.config.EatConfig;
import com.valnotia.efun.database.DatabaseHelper;
import com.valnotia.efun.utils.SpUtils;
import com.valnotia.efun.utils.DeviceUtils;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseApplication extends MultiDexApplication {

    /**
     * Set in onCreate and null until then, so getInstance returns null before the application is
     * created.
     */
    private static BaseApplication instance = null;
    /**
     * Created in onCreate. initSharedPreferences writes "member" and "token" into it, so it needs
     * onCreate to have run.
     */
    public Map<String, Object> dataMap;
    public String token = "";
    public boolean isReady = false;
    /**
     * Latest general-client result or its cached or default fallback; it is set before event 987
     * is posted.
     */
    public AMapLocation location;
    public AMapLocation gpsLocation; // 仅gps定位结果，由startLocationOnlyGPS()获取
    private AMapLocationClient locationClient = null;
    private AMapLocationClient gpsLocationClient = null;
    /**
     * A default-constructed option, which startLocation applies over the one set in
     * initLocationClient.
     */
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();

    public boolean debugMode = false;  // debug模式值

    @Override
    public void onCreate() {
        super.onCreate();

        // Must come before initHostConfig, which reads debugMode.
        initDebugMode();
        initHostConfig();

        instance = this;
        FileDownloader.init(getApplicationContext());
        DatabaseHelper.getHelper(this);
        dataMap = new HashMap<>();
        /**
         * 推送设置
         */
        JPushInterface.setDebugMode(false);    //日志开关
        JPushInterface.init(this);            //初始化 JPush

        /**
         * 设置小能接待的账号ID
         */
        Ntalker.getInstance().initSDK(this, "YOUR_NTALKER_SITE_ID", "YOUR_NTALKER_SDK_KEY");

        /**
         * 设置机器标识
         */
        DeviceUtils.getMachineFlagAndSave(this);

        /**
         * 统计
         */
        StatService.start(getApplicationContext());
        StatService.getTestDeviceId(getApplicationContext()); //获取App当前的设备id
    }

    private void initDebugMode() {
        try {
            // FLAG_DEBUGGABLE is set when the manifest marks the app debuggable.
            if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                debugMode = true;
            } else {
                debugMode = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 如果获取失败，则设debugMode为false
            debugMode = false;
        }
    }

    private void initHostConfig() {
        // Non-debug builds skip this block and leave the config fields untouched.
        if (debugMode) {
            // 从preferences中取服务器地址，未设置时使用默认地址
            String spMainHostMallKey = SpUtils.getString(getApplicationContext(), "spMainHostMallKey");
            String spMainHostEatKey = SpUtils.getString(getApplicationContext(), "spMainHostEatKey");
            String spMainHostPlusKey = SpUtils.getString(getApplicationContext(), "spMainHostPlusKey");
            String spMainHostEmbeddedPagesKey = SpUtils.getString(getApplicationContext(), "spMainHostEmbeddedPagesKey");
            String spTingImagePathKey = SpUtils.getString(getApplicationContext(), "spTingImagePathKey");

            // Each host uses its preference value when non-empty and the built-in default
            // otherwise. All four configs share one image path.
            String mainHostMall = TextUtils.isEmpty(spMainHostMallKey) ? "https://app.mall.example/" : spMainHostMallKey;
            String mainHostEat = TextUtils.isEmpty(spMainHostEatKey) ? "https://eat-app.mall.example/" : spMainHostEatKey;
            String spMainHostPlusKeyValue = TextUtils.isEmpty(spMainHostPlusKey) ? "https://buy.mall.example/" : spMainHostPlusKey;
            String MainHostEmbeddedPagesValue = TextUtils.isEmpty(spMainHostEmbeddedPagesKey) ? "https://cac.mall.example/" : spMainHostEmbeddedPagesKey;
            String imagePathUrl = TextUtils.isEmpty(spTingImagePathKey) ? "https://img.mall.example/file/images/" : spTingImagePathKey;

            AppConfig.serverUrl = mainHostMall;
            AppConfig.imageUrl = imagePathUrl;
            EatConfig.serverUrl = mainHostEat;
            EatConfig.imageUrl = imagePathUrl;
            BuyConfig.serverUrl = spMainHostPlusKeyValue;
            BuyConfig.imageUrl = imagePathUrl;
            CacConfig.serverUrl = MainHostEmbeddedPagesValue;
            CacConfig.imageUrl = imagePathUrl;

            // 根据商城地址选择 ApiUrls.apiKeyParam
            ApiUrls.apiKeyParam = mainHostMall.contains("//app.mall.example/") ? "key=YOUR_PRODUCTION_API_KEY" : "key=YOUR_TEST_API_KEY";
        }
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Restores the saved member and token. If parsing or storing throws, neither dataMap nor token
     * changes.
     */
    public void initSharedPreferences() {
        String strMember = SpUtils.getString(this, "member", "");
        String strToken = SpUtils.getString(this, "token", "");
        try {
            Member member = JSON.parseObject(strMember, Member.class);
            dataMap.put("member", member);
            dataMap.put("token", strToken);
            token = strToken;
        } catch (Exception e) {
            return;
        }
    }


    /**
     * 初始化定位
     */
    private void initLocationClient() {
        // 防止多次调用后gps定位无法关闭
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            locationClient.setLocationOption(createLocationOption());
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    // A null result is ignored and the client keeps running.
                    if (amapLocation != null) {
                        try {
                            // 收到定位结果后停止定位
                            stopLocation();
                            if (amapLocation.getErrorCode() == 0) {
                                location = amapLocation;
                                // Posted after location is set so that receivers read the new
                                // value.
                                EventBus.getDefault().post(new MessageEvent(987));
                                // 将定位结果存放于sp中,如果定位失败直接读取sp中的信息
                                SpUtils.putString(getApplicationContext(), "sp_location_info", JSON.toJSONString(amapLocation));
                            } else {
                                // 定位失败，直接读取sp中的定位信息
                                getDefaultAmapLocationAndPostEventBus();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * 仅获取gps定位结果
     */
    private void initGpsLocationClient() {
        // 防止多次调用后gps定位无法关闭
        if (gpsLocationClient == null) {
            gpsLocationClient = new AMapLocationClient(getApplicationContext());
            gpsLocationClient.setLocationOption(createLocationOption());
            gpsLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    try {
                        // Only a successful result stops this client. Errors and null results
                        // leave it running and post nothing.
                        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                            // 定位成功之后停止定位
                            stopGpsLocation();
                            gpsLocation = amapLocation;
                            EventBus.getDefault().post(new MessageEvent(989));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * 使用默认的位置并保存到sp中
     */
    private void useDefaultLocation() {
        // 取中和广场对应信息
        location = getDefaultAmapLocation();
        // Cached so that later failures read this default back through
        // getDefaultAmapLocationAndPostEventBus.
        SpUtils.putString(getApplicationContext(), "sp_location_info", JSON.toJSONString(location));
    }

    /**
     * 获取中和广场的定位信息
     */
    public AMapLocation getDefaultAmapLocation() {
        AMapLocation defaultLocation = new AMapLocation("custom");
        defaultLocation.setAddress("中和广场");
        defaultLocation.setPoiName("中和广场");
        defaultLocation.setProvince("广东省");
        defaultLocation.setCity("广州市");
        defaultLocation.setCityCode("020");
        defaultLocation.setAdCode("440106");
        defaultLocation.setDistrict("天河区");
        defaultLocation.setLongitude(113.32887);
        defaultLocation.setLatitude(23.11407);
        return defaultLocation;
    }

    /**
     * 获取默认的位置信息
     */
    public void getDefaultAmapLocationAndPostEventBus() {
        String value = SpUtils.getString(getApplicationContext(), "sp_location_info");
        // With nothing cached, the default is used, and useDefaultLocation also writes it to the
        // cache.
        if (TextUtils.isEmpty(value)) {
            useDefaultLocation();
        } else {
            try {
                location = parseLocation(value);
                if (location == null) {
                    useDefaultLocation();
                }
            } catch (Exception e) {
                e.printStackTrace();
                useDefaultLocation();
            }
        }
        // 通过eventbus发送给页面返回定位信息
        EventBus.getDefault().post(new MessageEvent(987));
    }

    /**
     * 将定位信息转换成AMapLocation
     */
    private AMapLocation parseLocation(String aMapLocationString) {
        // Returns null only for an empty string. Otherwise it returns a new object filled in key
        // order.
        AMapLocation amapLocation = null;
        if (!TextUtils.isEmpty(aMapLocationString)) {
            amapLocation = new AMapLocation("custom");
            try {
                JSONObject json = new JSONObject(aMapLocationString);
                // Keys must match the names fastjson wrote from AMapLocation's getters. The first
                // missing or mistyped key throws JSONException, which is caught below, so every
                // field after it keeps its default and the object is still returned.
                amapLocation.setPoiName(json.getString("poiName"));
                amapLocation.setLatitude(json.getDouble("latitude"));
                amapLocation.setLongitude(json.getDouble("longitude"));
                amapLocation.setAddress(json.getString("address"));
                amapLocation.setAltitude(json.getDouble("altitude"));
                amapLocation.setCity(json.getString("city"));
                amapLocation.setProvince(json.getString("province"));
                amapLocation.setAccuracy((float) json.getDouble("accuracy"));
                amapLocation.setAdCode(json.getString("adCode"));
                amapLocation.setAoiName(json.getString("aoiName"));
                amapLocation.setBearing((float) json.getDouble("bearing"));
                amapLocation.setBuildingId(json.getString("buildingId"));
                amapLocation.setCityCode(json.getString("cityCode"));
                amapLocation.setCountry(json.getString("country"));
                amapLocation.setDistrict(json.getString("district"));
                // setElapsedRealtimeNanos on android.location.Location exists only from API 17,
                // hence the check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    amapLocation.setElapsedRealtimeNanos(json.getLong("elapsedRealtimeNanos"));
                }
                amapLocation.setErrorCode(json.getInt("errorCode"));
                amapLocation.setErrorInfo(json.getString("errorInfo"));
                amapLocation.setFloor(json.getString("floor"));
                amapLocation.setGpsAccuracyStatus(json.getInt("gpsAccuracyStatus"));
                amapLocation.setLocationDetail(json.getString("locationDetail"));
                amapLocation.setLocationType(json.getInt("locationType"));
                amapLocation.setProvider(json.getString("provider"));
                amapLocation.setRoad(json.getString("road"));
                amapLocation.setSatellites(json.getInt("satellites"));
                amapLocation.setSpeed((float) json.getDouble("speed"));
                amapLocation.setStreet(json.getString("street"));
                amapLocation.setTime(json.getLong("time"));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Throwable e) {
            }
        }

        return amapLocation;
    }

    /**
     * 得到定位的参数
     */
    private AMapLocationClientOption createLocationOption() {
        // Continuous mode with a fix every 2 s and address lookup, so the listeners decide when to
        // stop.
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否优先返回GPS定位结果
        option.setGpsFirst(false);
        // 设置网络请求超时时间  @note  (毫秒)
        option.setHttpTimeOut(30000);
        // 设置定位间隔  @note  (毫秒)
        option.setInterval(2000);
        // 设置是否需要显示地址信息。设置为true：定位结果中会有地址信息。设置为false：定位结果中没有地址信息。
        option.setNeedAddress(true);
        // 设置是否只定位一次
        option.setOnceLocation(false);
        // 获取最近3s内精度最高的一次定位结果：设置setOnceLocation(true)时生效，设置setOnceLocationLatest(false)时，会自动无效
        option.setOnceLocationLatest(false);
        // 设置定位协议为HTTP
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        // 设置传感器检测是否启用,用于判断传感器是否能正常使用
        option.setSensorEnable(false);
        // 设置是否允许WIFI扫描
        option.setWifiScan(true);
        // 允许模拟位置
        option.setMockEnable(true);
        return option;
    }


    /**
     * 开始定位，直到定位停止之前持续返回定位结果
     */
    public void startLocation() {
        // initLocationClient builds the client only on the first call. The option set there is
        // then replaced by locationOption.
        initLocationClient();
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 开始仅gps定位，直到定位停止之前持续返回定位结果
     */
    public void startLocationOnlyGPS() {
        // Builds a fresh option on each call and switches it to device sensors only, so this
        // client works without network positioning.
        initGpsLocationClient();
        AMapLocationClientOption gpsOption = createLocationOption();
        gpsOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        gpsLocationClient.setLocationOption(gpsOption);
        // 启动定位
        gpsLocationClient.startLocation();
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // Reached only from the general listener, after initLocationClient has created the client.
        locationClient.stopLocation();
    }

    /**
     * 停止定位
     */
    private void stopGpsLocation() {
        // Reached only from the GPS listener, after initGpsLocationClient has created the client.
        gpsLocationClient.stopLocation();
    }
}
