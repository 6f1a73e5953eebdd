package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat SDK's API to the WeChat app: registration, install check, requests and
 * the responses WeChat sends back to the app's callback activity.
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** True when the request was handed to WeChat. */
    boolean sendReq(BaseReq req);

    /** Hands the response in a callback activity's Intent to the handler; false when it holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    void detach();
}
