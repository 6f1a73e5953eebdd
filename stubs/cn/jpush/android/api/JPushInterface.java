package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the JPush push SDK. The push service is not reachable here: the device never gets
 * a registration ID and alias calls are answered with SERVICE_UNREACHABLE.
 */
public class JPushInterface {

    public static final int SERVICE_UNREACHABLE = -1;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void resumePush(Context context) {
    }

    /** Empty: the device was never registered. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(SERVICE_UNREACHABLE, alias, null);
            }
        });
    }
}
