/*
 * Reports the device's active network as one of three int codes (wifi, mobile or none) and maps
 * that code to a display string. Both methods are static and query the system connectivity service
 * on every call, so nothing is cached.
 */
package com.valnotia.efun.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityStatus {

	/**
	 * The codes are public and non-final, so reassigning one changes what both methods return and
	 * compare against.
	 */
	public static int wifiStatus = 1;
	public static int mobileStatus = 2;
	public static int noneStatus = 0;

	public static int getConnectivityStatus(Context context) {
		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = conn.getActiveNetworkInfo();
		if (null != activeNetInfo) {
			if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				return wifiStatus;
			}
			if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				return mobileStatus;
			}
		}
		// Reached when there is no active network, or when it is of any type other than wifi or
		// mobile.
		return noneStatus;
	}
	 public static String getConnectivityStatusString(Context context) {
	        String statusString = null;
	        int status = getConnectivityStatus(context);
	        if (status == wifiStatus) {
	            statusString = "Wifi enabled";
	        } else if (status == mobileStatus) {
	            statusString = "Mobile data enabled";
	        } else if (status == noneStatus) {
	            statusString = "Not connected to Internet";
	        }
	        return statusString;
	    }

}
