package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat SDK's API to the WeChat app: registration, install check and requests.
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** True when the request was handed to WeChat. */
    boolean sendReq(BaseReq req);

    void detach();
}
