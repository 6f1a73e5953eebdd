package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat SDK's callback interface: IWXAPI.handleIntent hands it the response
 * that WeChat sent to the app's callback activity.
 */
public interface IWXAPIEventHandler {

    void onResp(BaseResp resp);
}
