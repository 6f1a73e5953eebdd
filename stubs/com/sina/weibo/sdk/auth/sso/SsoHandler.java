package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Stand-in for the Weibo SDK's single-sign-on handler. The Weibo app is not installed here, so
 * authorize answers with onWeiboException on the main thread.
 */
public class SsoHandler {

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorize(final WeiboAuthListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onWeiboException(new WeiboException("Weibo is not installed"));
            }
        });
    }
}
