package com.valnotia.efun.qrcode.zxing.camera;

import android.content.SharedPreferences;

/**
 * Torch setting of the scanner: always on, switched by the light sensor, or off (the default).
 */
public enum FrontLightMode {
    ON,
    AUTO,
    OFF;

    /**
     * Key of the setting in the default shared preferences.
     */
    public static final String KEY_FRONT_LIGHT_MODE = "preferences_front_light_mode";

    private static FrontLightMode parse(String modeString) {
        return modeString == null ? OFF : valueOf(modeString);
    }

    public static FrontLightMode readPref(SharedPreferences sharedPrefs) {
        return parse(sharedPrefs.getString(KEY_FRONT_LIGHT_MODE, OFF.toString()));
    }
}
