/*
 * Static helpers that read the IMEI, the SIM serial and the wlan0 MAC address, plus a random UUID
 * kept in a static field for the life of the process.
 */
package com.valnotia.efun.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * Device fields for the quick-pay risk data (frms_*). Each returns "" when the value cannot be
 * read, for example without the phone-state permission.
 */
public class DeviceUtils2 {

    private static String localUUID;

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getimei(Context context) {
        try {
            // A null manager or a refused read throws, and the catch turns either into an empty
            // string.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSimId(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String sim = tm.getSimSerialNumber();
            return sim == null ? "" : sim;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A random UUID made once per process.
     */
    public static synchronized String getLocalUUID() {
        // Created on the first call and never written to storage, so each process start brings a
        // new value; synchronized so concurrent first calls share one.
        if (localUUID == null) {
            localUUID = UUID.randomUUID().toString();
        }
        return localUUID;
    }

    /**
     * The wlan0 MAC address as aa:bb:cc:dd:ee:ff.
     */
    public static String getMacid() {
        try {
            // Only the interface named wlan0, in any case, is used; without one the loop ends and
            // the method returns an empty string.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    // A null hardware address ends the search at once.
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // A byte formats as two hex digits even when negative, so bytes 0x02 and 0xAB
                    // become "02:ab".
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
