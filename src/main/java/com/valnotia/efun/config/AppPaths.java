package com.valnotia.efun.config;

import android.os.Environment;

/**
 * Where the app keeps files on external storage: downloads and images under getSDPath() (for
 * example <sd>/efun/ for the update package, <sd>/DCIM/ for saved pictures) and the image cache
 * under cachePath.
 */
public class AppPaths {

    public static final String cachePath = getSDPath() + "/efun/cache";

    /**
     * Root of the external storage, without a trailing slash.
     */
    public static String getSDPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
