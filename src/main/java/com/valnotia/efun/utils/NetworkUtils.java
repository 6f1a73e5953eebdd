/*
 * Answers two connectivity questions through the system ConnectivityManager: whether any network
 * is connected and whether the active one is wifi. It also launches the system wireless settings
 * screen. isConnected picks an API by platform level and swallows every exception, reporting false
 * in that case.
 */
package com.valnotia.efun.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * 是否联网
     */
    public static boolean isConnected(Context context) {

        boolean flgLinked = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // On Lollipop and later it scans every Network; on earlier versions it scans
            // getAllNetworkInfo. In both branches one connected entry is enough for true.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Network network[] = cm.getAllNetworks();
                NetworkInfo networkInfo;
                if (network != null) {
                    for (Network mNetwork : network) {
                        networkInfo = cm.getNetworkInfo(mNetwork);
                        // The loop does not stop at the first match; flgLinked only ever moves
                        // from false to true.
                        if (networkInfo.getState().equals(
                                NetworkInfo.State.CONNECTED))
                            flgLinked = true;
                    }
                }
                return flgLinked;
            } else {
                if (cm == null) {
                    return flgLinked;
                }
                NetworkInfo[] nwInfos = cm.getAllNetworkInfo();
                for (int i = 0; i < nwInfos.length; i++) {
                    if (nwInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                        flgLinked = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return flgLinked;
    }

    public static boolean isWifi(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {

            NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
            // An active mobile network, or no active network at all, gives false.
            return activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;

        }
        return false;
    }

    // 打开无线网络设置
    public static void openSetting(Activity activity) {
        // The explicit component targets the settings app's WirelessSettings activity. With
        // request code 0, any result comes back to the given activity's onActivityResult.
        Intent intent = new Intent("/");
        ComponentName cm = new ComponentName("com.android.settings",
                "com.android.settings.WirelessSettings");
        intent.setComponent(cm);
        intent.setAction("android.intent.action.VIEW");
        activity.startActivityForResult(intent, 0);
    }

}
