/*
 * Holds process-wide session state in one lazily created instance. Callers read and write its
 * public fields directly, and initialized starts true.
 */
package com.valnotia.efun.application;

import com.valnotia.efun.activity.login.WxUserInfo;
import com.valnotia.efun.AppVersion;

public class AppSession {

    private static AppSession instance;
    public boolean initialized = true;
    public boolean loggedIn;
    public AppVersion versionInfo;
    public String accessToken;
    public WxUserInfo wxUserInfo;

    public static AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }
}
