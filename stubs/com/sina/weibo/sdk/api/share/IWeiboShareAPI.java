package com.sina.weibo.sdk.api.share;

import android.app.Activity;

/**
 * Stand-in for the Weibo SDK's share API to the Weibo app.
 */
public interface IWeiboShareAPI {

    boolean registerApp();

    /** True when the request was handed to Weibo. */
    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);
}
