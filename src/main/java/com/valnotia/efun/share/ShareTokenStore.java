package com.valnotia.efun.share;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo access token from the last authorization in its own preferences file.
 */
public class ShareTokenStore {

    private static final String PREFS_NAME = "share_weibo_token";

    /**
     * A null token (an authorization result that could not be read) is not stored.
     */
    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        if (context == null || token == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString("uid", token.getUid());
        editor.putString("access_token", token.getToken());
        editor.putLong("expires_time", token.getExpiresTime());
        editor.apply();
    }
}
