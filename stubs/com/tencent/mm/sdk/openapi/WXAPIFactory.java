package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

/**
 * Stand-in for the WeChat SDK's API factory. The WeChat app is not installed here, so the API
 * reports it missing and sends nothing: no sign-in, share or payment ever completes by itself.
 * handleIntent only reads a response that was handed to the app's callback activity (a sign-in
 * answer, SendAuth.Resp in the Intent's extras).
 */
public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent == null ? null : intent.getExtras();
                if (BaseResp.typeOf(extras) != SendAuth.TYPE) return false;
                handler.onResp(new SendAuth.Resp(extras));
                return true;
            }

            @Override
            public void detach() {
            }
        };
    }
}
