package com.valnotia.efun.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.valnotia.efun.activity.navigation.MapApp;

import java.util.ArrayList;
import java.util.List;

/**
 * App version, device id, installed-app checks and the machine flag ("1" emulator, "0" device)
 * sent with requests as machineFlag.
 */
public class DeviceUtils {

    private static final String MACHINE_FLAG_KEY = "machineFlag";

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The ANDROID_ID of the device, "" when it cannot be read.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The saved machine flag; worked out and saved first when there is none yet.
     */
    public static String isEmulator(Context context) {
        String flag = SpUtils.getString(context, MACHINE_FLAG_KEY);
        if (TextUtils.isEmpty(flag)) {
            flag = getMachineFlagAndSave(context);
        }
        return flag;
    }

    /**
     * Checks the build properties for the usual emulator values and saves the result.
     */
    public static String getMachineFlagAndSave(Context context) {
        boolean emulator = Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
        String flag = emulator ? "1" : "0";
        SpUtils.putString(context, MACHINE_FLAG_KEY, flag);
        return flag;
    }

    public static boolean isAppAvailable(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The apps of the list that are installed, in list order.
     */
    public static List<MapApp> isAppAvailable(Context context, List<MapApp> apps) {
        List<MapApp> installed = new ArrayList<>();
        if (apps != null) {
            for (MapApp app : apps) {
                if (isAppAvailable(context, app.getPackageName())) {
                    installed.add(app);
                }
            }
        }
        return installed;
    }
}
