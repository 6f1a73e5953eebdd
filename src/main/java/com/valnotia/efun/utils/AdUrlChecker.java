package com.valnotia.efun.utils;

import android.content.Context;
import android.net.Uri;

/**
 * Tells the web views which resource requests go to ad servers, so they can answer them with an
 * empty response. A request is an ad when its host is, or ends with, one of AD_HOSTS.
 */
public class AdUrlChecker {

    private static final String[] AD_HOSTS = {
            "pos.baidu.com", "cpro.baidu.com", "cbjs.baidu.com", "hm.baidu.com",
            "doubleclick.net", "googlesyndication.com", "googleadservices.com",
            "adservice.google.com", "c.cnzz.com", "s.cnzz.com", "tanx.com", "mediav.com"
    };

    public static boolean hasAd(Context context, String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        for (String ad : AD_HOSTS) {
            if (host.equals(ad) || host.endsWith("." + ad)) {
                return true;
            }
        }
        return false;
    }
}
