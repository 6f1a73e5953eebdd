package com.valnotia.efun.activity.navigation;

/**
 * A map app that can navigate to a shop: its package name and the name shown in the chooser.
 */
public class MapApp {
    private String packageName;
    private String appName;

    public MapApp(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }
}
