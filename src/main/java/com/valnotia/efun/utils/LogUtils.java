/*
 * Sends debug and error messages to the Android log under one tag; println writes to standard
 * output instead.
 */
package com.valnotia.efun.utils;

import android.util.Log;

/**
 * Debug output under the tag "efun".
 */
public class LogUtils {

    private static final String TAG = "efun";

    public static void log(String msg) {
        // String.valueOf logs a null message as "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void println(Object msg) {
        System.out.println(msg);
    }
}
