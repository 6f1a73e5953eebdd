/*
 * Hosts the main screen: a five-tab bar over a pager, where the middle tab opens a QR scanner
 * instead of showing a page. On creation it sends a deep-link URI to the matching screen or shows
 * the welcome flow, asks for missing runtime permissions and requests version info from the
 * server. That answer is stored in AppSession and can open a ForceUpdateDialog or put a badge on
 * the tab bar. EventBus events switch tabs, send the push registration id, rerun the version check
 * or start the APK download through a bound DownloadService. In debug mode it also shows an
 * ongoing notification and opens a URL chooser dialog on a hard shake. Two back presses within two
 * seconds save the location, clear table-number entries and exit.
 */
package com.valnotia.efun;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.uiapi.XNSDKListener;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.activity.WelcomeActivity;
import com.valnotia.efun.activity.efunbuy.ShoppingMainAty;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.ntalker.PastAty;
import com.valnotia.efun.application.AppHelper;
import com.valnotia.efun.application.AppSession;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.Member;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.activity.shop.OrderDishesAty;
import com.valnotia.efun.efunplus.activity.shop.EfunPlusShopAty;
import com.valnotia.efun.fragment.HomeFragment;
import com.valnotia.efun.fragment.NearByHomeFragment;
import com.valnotia.efun.fragment.NullFragment;
import com.valnotia.efun.fragment.OrderAllFragment;
import com.valnotia.efun.fragment.PersonalFragment;
import com.valnotia.efun.fragment.home.FlushAty;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.qrcode.zxing.ZxingScannerAty;
import com.valnotia.efun.service.DownloadCallback;
import com.valnotia.efun.service.DownloadService;
import com.valnotia.efun.service.NetStatusService;
import com.valnotia.efun.utils.BadgeUtils;
import com.valnotia.efun.utils.DeviceUtils;
import com.valnotia.efun.utils.SpUtils;
import com.valnotia.efun.utils.UrlUtils;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.NotificationHelper;
import com.valnotia.efun.views.ChooseUrlDialog;
import com.valnotia.efun.views.NoScrollViewPager;
import com.valnotia.efun.views.ForceUpdateDialog;
import com.valnotia.efun.views.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the chat SDK listener so unread-message counts and chat errors reach this activity;
 * only onUnReadMsg and onError act, and the other callbacks are empty.
 */
public class MainActivity extends BaseActivity implements XNSDKListener {

    @BindView(R.id.commontab_main)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.viewpager_main)
    NoScrollViewPager viewPager;

    private MainPagerAdapter pagerAdapter;
    private SensorManager sensorManager;
    private ChooseUrlDialog chooseUrlDialog;

    /**
     * Connects to the DownloadService started in startDownload; once bound it registers
     * downloadCallback and calls start on the binder, so the download begins only after binding
     * succeeds.
     */
    ServiceConnection downloadConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (DownloadService.DownloadBinder) service;
            serviceBound = true;
            downloadBinder.addCallback(downloadCallback);
            downloadBinder.start();
        }
    };
    private boolean serviceBound;
    private DownloadService.DownloadBinder downloadBinder;

    /**
     * The callback body is empty, so results from the binder cause no action in this activity.
     */
    private DownloadCallback downloadCallback = new DownloadCallback() {
        @Override
        public void OnBackResult(Object o) {

        }
    };

    /**
     * Index of the last tab actually shown in the pager; the scan tab never becomes current, so
     * tapping it puts the highlight back on this index.
     */
    private int currentIndex = 0;

    private String[] tabTitles;

    ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Icons per tab position, aligned with the fragments list and tabTitles; index 2 is the scan
     * tab.
     */
    private int[] unselectedIcons = {
            R.mipmap.ic_menu_home,
            R.mipmap.ic_menu_nearby_h,
            R.mipmap.ic_home_saoma,
            R.mipmap.ic_home_order,
            R.mipmap.ic_menu_my};

    private int[] selectedIcons = {
            R.mipmap.ic_menu_home_h,
            R.mipmap.ic_menu_nearby,
            R.mipmap.ic_home_saoma,
            R.mipmap.ic_home_order_h,
            R.mipmap.ic_menu_my_h};

    /**
     * Built in initTabs from tabTitles and the two icon arrays, then handed to the tab layout.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    private boolean needShowWelcome = true;//是否显示启动引导页
    private boolean isReady = true;
    private boolean isActive = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // When a launcher ACTION_MAIN intent starts this activity but it is not the root of its
        // task, the app is already running underneath, so it finishes instead of stacking a second
        // main screen.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        // Deep-link routing: toString() on a missing data URI throws, and the outer catch swallows
        // that, so a plain launch skips every branch. A main_page link of type 1 opens nothing
        // extra and stays on this screen.
        try{
            String pushData = getIntent().getData().toString();
            if(!TextUtils.isEmpty(pushData) && !pushData.contains("efun://main_page?type=1")){
                if(pushData.contains("efun://shopcart?type=1")){//购物车
                    Intent in = new Intent(this, ShoppingMainAty.class);
                    in.putExtra("actin_type", 1);
                    startActivity(in);
                }else if(pushData.contains("efun://product_detail")){//商品详情
                    try {
                        // Line breaks are stripped before query parameters are read; a non-numeric
                        // productId throws NumberFormatException, which is caught so this activity
                        // still starts.
                        pushData = pushData.replaceAll("\r|\n","");
                        int productId = Integer.parseInt(UrlUtils.getParameter(pushData, "productId"));
                        // The URI's encoded path is passed as the store id and is only added when
                        // it is not empty.
                        String storeId = getIntent().getData().getEncodedPath();

                        Intent in = new Intent(this, EfunGoodsAty.class);
                        in.putExtra("PRODUCT_ID", productId);
                        if(!TextUtils.isEmpty(storeId))
                            in.putExtra("STORE_ID", storeId);
                        startActivity(in);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }else if(pushData.contains("efun://rechargemobile")){//充值
                    try {
                        pushData = pushData.replaceAll("\r|\n","");
                        String url = UrlUtils.getParameter(pushData, "url");
                        // The recharge page opens only when the link carries a non-empty url
                        // parameter; the eat and e+ branches below apply the same rule to shopId.
                        if (!TextUtils.isEmpty(url)) {
                            Intent in = new Intent(this, WebViewHomeAty.class);
                            in.putExtra("url", url);
                            startActivity(in);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }else if(pushData.contains("efun://eatshop")){//eat点餐
                    try {
                        pushData = pushData.replaceAll("\r|\n","");
                        String shopId = UrlUtils.getParameter(pushData, "shopId");
                        if (!TextUtils.isEmpty(shopId)) {
                            Intent in = new Intent(this, OrderDishesAty.class);
                            in.putExtra("SHOP_ID", shopId);
                            startActivity(in);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }else if(pushData.contains("efun://efunplusshop")){//e+点餐
                    try {
                        pushData = pushData.replaceAll("\r|\n","");
                        String shopId = UrlUtils.getParameter(pushData, "shopId");
                        if (!TextUtils.isEmpty(shopId)) {
                            Intent in = new Intent(this, EfunPlusShopAty.class);
                            in.putExtra("SHOP_ID", shopId);
                            startActivity(in);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }catch (Exception e){

        }

        // The welcome screen and location start run only on launches without a data URI; a caller
        // can pass isNeedShowWelcome as false to skip them, and otherwise it defaults to true.
        if (getIntent() == null || getIntent().getData() == null || TextUtils.isEmpty(getIntent().getData().toString())) {

            needShowWelcome = getIntent().getBooleanExtra("isNeedShowWelcome", true);
            if (needShowWelcome) {
                //显示引导页
                SpUtils.putBoolean(this, "is_show_welcome", true);
                startActivity(new Intent(this, WelcomeActivity.class));
                BaseApplication.getInstance().startLocation();
                BaseApplication.getInstance().startLocationOnlyGPS();
            }
        }

        BaseApplication.getInstance().initSharedPreferences();
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);

        // Runtime permissions exist from Android 6.0 (API 23); below that the manifest grants them
        // at install time, so no request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 获取权限
            List<String> deniedPermissions = findDeniedPermissions(permissions);
            if (deniedPermissions != null && deniedPermissions.size() != 0) {
                requestMissingPermissions(deniedPermissions);
            }
        }

        // 检查更新
        checkAppVersion();

        JPushInterface.onResume(getApplicationContext());
        JPushInterface.resumePush(getApplicationContext());

        // Only when the application's debugMode is set: a non-null sensorManager is what turns on
        // shake detection in onResume and onPause, and the ongoing notification gives a shortcut
        // to GetDatasFormatAty.
        if (BaseApplication.getInstance().debugMode) {
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            showForegroundNotification();
        }
    }

    private NotificationManager notificationManager;
    private Notification notification;
    /**
     * Channel id and name used to create the notification channel on Android 8.0 (API 26) and
     * later.
     */
    final String channelId = "channel_id_1";
    final String channelName = "channel_name_1";

    /**
     * Posts notification id 1, which exitApp cancels. On API 26 and later the channel must exist
     * before the builder can target it; older versions use the builder without a channel.
     */
    @SuppressLint({"WrongConstant", "NewApi"})
    private void showForegroundNotification() {

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Intent i = new Intent(context, GetDatasFormatAty.class);
        // PendingIntent with request code 0 and no flags, which opens GetDatasFormatAty when the
        // notification is tapped.
        PendingIntent p = PendingIntent.getActivity(context, 0, i, 0);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            builder = new Notification.Builder(this, channelId);
        } else {
            builder = new Notification.Builder(this);
        }

        builder.setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.get_datas_format))
                .setTicker(getString(R.string.get_datas_format))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(false)
                .setContentIntent(p);

        notification = builder.build();
        // Assigning flags replaces whatever the builder set and leaves only FLAG_ONGOING_EVENT, so
        // the user cannot swipe the notification away.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notificationManager.notify(1, notification);
    }

    /**
     * Runs on the main thread because most cases touch views. Codes: 103 sends the push
     * registration id carried in data, 104 downloads the APK from the stored version info, 100,
     * 105 and 6404 select tabs 0, 1 and 3, and 106 reruns the version check. Other codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {

        switch (event.code) {
            case 103:
                // event.data must be non-null here; its string form is sent as the registration
                // id.
                postPushRegistration(event.data.toString());
                break;
            case 104:
                // Nothing happens until checkAppVersion has stored a version in AppSession.
                if (AppSession.getInstance().versionInfo != null) {
                    startDownload(AppSession.getInstance().versionInfo.getLink());
                }
                break;
            case 100:
                selectTab(0);
                break;
            case 105:
                selectTab(1);
                break;
            case 6404:
                selectTab(3);
                break;
            case 106:
                // Rechecks only while the last check has not completed and no update dialog has
                // been created; tab selection uses the same guard.
                if (!SpUtils.getBoolean(getApplicationContext(), "hasPostUpadasInfo", false)) {
                    if (updateDialog == null)
                        checkAppVersion();
                }
                break;
        }
    }


    /**
     * Sets up the tabs, starts NetStatusService, then logs into the chat SDK with the stored
     * member's user id and name. Any exception while reading the member or logging in is printed
     * and ignored, so the tabs still work.
     */
    @Override
    protected void init() {

        initTabs();
        startService(new Intent(getApplicationContext(), NetStatusService.class));

        Ntalker.getInstance().setSDKListener(this);
        try {
            // 登录客服系统
            Member member = (Member) BaseApplication.getInstance().dataMap.get("member");
            Ntalker.getInstance().login(member.getUser().getUserId(), member.getUser().getUserName(), 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void release() {
        Ntalker.getInstance().finishChatWindow();
    }

    /**
     * Both lists are cleared first so repeated calls do not add duplicate pages. The loop length
     * comes from the tabs_main string array, which must not have more entries than the five icon
     * entries, or indexing the icon arrays throws. NullFragment fills position 2 so pager
     * positions match tab positions even though the scan tab never shows a page.
     */
    private void initTabs() {

        fragments.clear();
        tabEntities.clear();
        fragments.add(HomeFragment.getInstance());
        fragments.add(NearByHomeFragment.getInstance(0, false));
        fragments.add(NullFragment.getInstance());
        fragments.add(OrderAllFragment.getInstance());
        fragments.add(PersonalFragment.getInstance());
        tabTitles = getResources().getStringArray(R.array.tabs_main);

        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], selectedIcons[i], unselectedIcons[i]));
        }

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        commonTabLayout.setTabData(tabEntities);

        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Every tap, including the scan tab, is stored as main_index.
                SpUtils.putInt(MainActivity.this, "main_index", position);

                // Taps on tabs other than scan retry the version check while the stored
                // hasPostUpadasInfo flag is false and no update dialog exists.
                if (position != 2 && !SpUtils.getBoolean(getApplicationContext(), "hasPostUpadasInfo", false)) {
                    if (updateDialog == null)
                        checkAppVersion();
                }

                // Example: with currentIndex 3, tapping 2 opens the scanner and moves the
                // highlight back to tab 3; the pager never moves and currentIndex stays 3.
                if (2 == position) {
                    startActivity(new Intent(MainActivity.this, ZxingScannerAty.class));
                    commonTabLayout.setCurrentTab(currentIndex);
                } else {
                    // Passing false turns off the page-change animation.
                    viewPager.setCurrentItem(position, false);
                    if (position == 0) {
                        // Selecting home also starts FlushAty and clears AppSession.loggedIn.
                        startActivity(new Intent(MainActivity.this, FlushAty.class));
                        AppSession.getInstance().loggedIn = false;
                    }
                    // Only tabs backed by a pager page update currentIndex, which the scan tab
                    // uses to restore the highlight.
                    currentIndex = position;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Starts on home and records index 0, overwriting any earlier main_index.
        viewPager.setCurrentItem(0);
        SpUtils.putInt(this, "main_index", 0);
    }

    /**
     * Accepts only 0 to 3, so events cannot select the personal tab at 4. The tab bar, the pager
     * and currentIndex are moved together so they stay in sync; for example, event 6404 calls this
     * with 3, which passes the check.
     */
    private void selectTab(int tabIndex) {

        if (tabIndex >= 0 && tabIndex < 4) {
            commonTabLayout.setCurrentTab(tabIndex);
            viewPager.setCurrentItem(tabIndex);
            currentIndex = tabIndex;
        }
    }

    /**
     * Serves the fragments built in initTabs by position, so page order equals tab order.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {

        private FragmentManager fragmentManager;

        public MainPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
            this.fragmentManager = supportFragmentManager;
        }

        /**
         * Overridden empty so the base class does not detach pages that leave the pager's range;
         * each fragment stays attached once it is created.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Relies on tabTitles having an entry for every fragment position.
            return tabTitles[position];
        }

        public FragmentManager getFragmentManager() {
            return fragmentManager;
        }

        public void setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same prebuilt instance on every call; the adapter never creates
            // fragments itself.
            return fragments.get(position);
        }
    }

    /**
     * Sends the push registration id with the session token, device id and emulator flag to
     * push/loginPush; the response is not read.
     */
    private void postPushRegistration(String regid) {

        String url = AppConfig.getServer() + "push/loginPush";
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        params.put("regId", regid);
        params.put("machineId", DeviceUtils.getDeviceId(getApplicationContext()));
        params.put("machineFlag", DeviceUtils.isEmulator(getApplicationContext()));

        RequestHelper.postFormData(this, url, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {

            }
        });
    }

    /**
     * Posts appType 1 and the installed version name to appVersion/versionInfo. A non-null result
     * is parsed with fastjson into AppVersion, stored in AppSession for event 104, then passed to
     * showUpdatePrompt. Parse failures are swallowed, so hasPostUpadasInfo keeps its old value and
     * the check can run again.
     */
    private void checkAppVersion() {

        String url = AppConfig.getServer() + "appVersion/versionInfo";
        Map<String, Object> params = new HashMap<>();
        params.put("appType", 1);
        params.put("versionNo", "" + DeviceUtils.getVersionName(this));

        RequestHelper.postFormData(this, url, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                if (result != null) {
                    try {
                        AppVersion appVersion = JSON.parseObject(result.getData().toString(), AppVersion.class);
                        AppSession.getInstance().versionInfo = appVersion;
                        showUpdatePrompt(appVersion);

                    } catch (Exception ex) {

                    }
                }
            }
        });
    }

    @Override
    public void onChatMsg(final boolean isSend, String settingId, String msgCode, String msgId, long time, boolean isRead) {

    }

    /**
     * Moves the chat SDK callback onto the UI thread before touching notifications. An unread
     * count of 0 dismisses the chat notification; any other count updates it with PastAty as the
     * target screen.
     */
    @Override
    public void onUnReadMsg(final String uid, final String msgAll, final String msg, final int unReadCount) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (unReadCount == 0) {
                    NotificationHelper.getInstance(getApplicationContext()).dissmissNotifyCation();
                } else {
                    NotificationHelper.getInstance(getApplicationContext()).setNotiType(uid, msgAll, msg, unReadCount, PastAty.class);
                }
            }
        });
    }

    @Override
    public void onClickMatchedStr(String matchedString, String urlInfo) {

    }

    @Override
    public void onClickUrlorEmailorNumber(int type, String info) {

    }

    @Override
    public void onClickShowGoods(int settingId, int goodsId, String goodsName, String groupName, String accountName, String imageLink, String describe, String
            unitPrice) {

    }

    /**
     * Every chat SDK error code gets the same chat_unreachable toast.
     */
    @Override
    public void onError(int errorCode) {
        CommonUtils.showToast(getApplicationContext(), R.string.chat_unreachable);
    }

    /**
     * Stays null until the first update prompt and is not cleared anywhere in this class, so once
     * it is set the non-null checks stop further automatic version checks for this activity
     * instance.
     */
    private ForceUpdateDialog updateDialog = null;

    /**
     * Compares the installed and server version names. On a mismatch, if an updateFlag key for the
     * server version is stored as true and the update is not forced, only a badge is shown.
     * Otherwise a ForceUpdateDialog opens and shows the same badge when it is dismissed. Example:
     * a server forceUpdate of 1 always opens the dialog, even when the flag is stored.
     */
    private void showUpdatePrompt(AppVersion appVersion) {

        try {
            String versionName = DeviceUtils.getVersionName(getApplicationContext());
            versionName.equals(appVersion.getVersionNo());

            if (!versionName.equals(appVersion.getVersionNo())) {
                if (SpUtils.getBoolean(this, "updateFlag" + appVersion.getVersionNo()) && appVersion.getForceUpdate() != 1) {
                    BadgeUtils.show(commonTabLayout, this, 8, 18);
                } else {
                    updateDialog = new ForceUpdateDialog(this, appVersion);
                    updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            BadgeUtils.show(commonTabLayout, MainActivity.this, 8, 18);
                        }
                    });
                    updateDialog.show();

                }
            }

            // Also reached when the versions match, so any completed comparison marks the check as
            // done; the catch resets the flag to false so later tab taps retry.
            SpUtils.put(getApplicationContext(), "hasPostUpadasInfo", true);

        } catch (Exception exception) {

            exception.printStackTrace();
            SpUtils.put(getApplicationContext(), "hasPostUpadasInfo", false);
        }
    }


    /**
     * 应用更新
     *
     * @param apkUrl
     */
    private void startDownload(String apkUrl) {

        // Starts and binds the service with the same intent. Starting keeps the service alive
        // beyond the binding, and binding delivers the binder to downloadConnection, which starts
        // the download.
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("apkUrl", apkUrl);
        startService(intent);
        bindService(intent, downloadConnection, BIND_AUTO_CREATE);
    }

    ///////////////////////////////////6.0动态权限请求///////////////////////////////////////////////
    protected String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA
    };

    /**
     * 请求权限
     */
    private void requestMissingPermissions(List<String> deniedPermissions) {

        // Request code 81 is the one onRequestPermissionsResult matches.
        if (null != deniedPermissions && deniedPermissions.size() > 0) {
            ActivityCompat.requestPermissions(this,
                    deniedPermissions.toArray(new String[deniedPermissions.size()]),
                    81);
        }
    }

    /**
     * 检测某项权限是否被禁止
     */
    private List<String> findDeniedPermissions(String[] permissions) {

        // A permission is listed when it is not granted or when the platform says a rationale
        // should be shown; the returned list is never null and may be empty.
        List<String> denyPermissions = new ArrayList<>();
        for (String value : permissions) {
            if (ContextCompat.checkSelfPermission(this, value) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, value)) {
                denyPermissions.add(value);
            }
        }
        return denyPermissions;
    }

    /**
     * 判断是否已经赋予权限
     */
    private boolean isAllGranted(int[] grantResults) {

        // An empty grantResults array returns true.
        boolean isAllGranted = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }

        return isAllGranted;
    }

    /**
     * 请求权限回调接口
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Location starts once every permission in request 81 is granted; for any other request
        // code hasAllGranted stays true, so location also starts.
        boolean hasAllGranted = true;
        switch (requestCode) {
            case 81:
                hasAllGranted = isAllGranted(grantResults);
                break;
        }
        if (hasAllGranted) {
            BaseApplication.getInstance().startLocation();
            BaseApplication.getInstance().startLocationOnlyGPS();
        }
    }

    /**
     * Removes every stored preference whose key contains tableNumber; exitApp calls this.
     */
    private void clearTableNumbers() {
        Map<String, ?> map = SpUtils.getAll(this);
        if (null != map) {
            Set<String> keys = map.keySet();
            for (String key : keys) {
                if (key.contains("tableNumber")) {
                    SpUtils.remove(getApplicationContext(), key);
                }
            }
        }
    }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows it.
     */
    private long lastBackTime = 0;

    @Override
    public void onResume() {
        super.onResume();
        // Only debug mode creates sensorManager, so shake detection is registered only there;
        // onPause unregisters it to match.
        if (sensorManager != null)
            sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (sensorManager != null)
            sensorManager.unregisterListener(sensorListener);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the shake dialog and drops pending shake messages; onPause has already
        // unregistered the sensor listener, so no new message is posted after handler is cleared.
        super.onDestroy();
        if (chooseUrlDialog != null) {
            chooseUrlDialog.dismiss();
            chooseUrlDialog = null;
        }

        if (handler != null) {
            handler.removeMessages(10);
            handler = null;
        }
    }

    /**
     * Posts message 10 when any accelerometer axis exceeds 19 m/s² in magnitude, but not while the
     * chooser dialog is showing. Example: a reading of (2, 21, 9) passes on the Y axis, while
     * gravity alone (about 9.8) never does.
     */
    private SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (chooseUrlDialog == null || !chooseUrlDialog.isShowing()) {
                float[] values = event.values;
                float XAxis = values[0];
                float YAxis = values[1];
                float ZAxis = values[2];
                if (Math.abs(XAxis) > 19 || Math.abs(YAxis) > 19 || Math.abs(ZAxis) > 19) {
                    Message msg = new Message();
                    msg.what = 10;
                    handler.sendMessage(msg);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };

    /**
     * Created by the field initializer on the main thread, so it uses the main looper and the
     * dialog is built on the UI thread. Any earlier dialog is dismissed before the new one
     * replaces it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 10:
                    if (chooseUrlDialog != null) {
                        chooseUrlDialog.dismiss();
                        chooseUrlDialog = null;
                    }
                    chooseUrlDialog = new ChooseUrlDialog(MainActivity.this);
                    chooseUrlDialog.show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Two back presses within 2000 ms exit. Example: a press at 10000 ms shows the toast and
        // records 10000; a press at 11500 ms differs by 1500, so the app exits; a press at 12500
        // ms would show the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackTime > 2000) {
                CommonUtils.showToast(this, getString(R.string.str_exit_msg));
                lastBackTime = System.currentTimeMillis();
                return true;
            } else {
                exitApp();
                AppHelper.getAppManager().AppExit(this);
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Cancels notification 1, saves the current location as JSON under sp_location_info, clears
     * table numbers and sends the user to the home screen. It then asks the app manager to exit
     * and the system to kill this package's background processes.
     */
    public void exitApp() {

        if (null != notificationManager) {
            notificationManager.cancel(1);
        }

        if (BaseApplication.getInstance().location != null) {
            SpUtils.putString(getApplicationContext(), "sp_location_info", JSON.toJSONString(BaseApplication.getInstance().location));
        }
        clearTableNumbers();
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
        System.out.println("EXIT");
        AppHelper.getAppManager().AppExit(getApplicationContext());
        System.out.println("KILL");
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.killBackgroundProcesses(getPackageName());
    }
}
