package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Stand-in for the WeChat SDK's API factory. WeChat counts as installed only when the device has
 * its package (com.tencent.mm), as the SDK checks; none is here unless a test installs one. The
 * API sends nothing: no sign-in, share or payment ever completes by itself. handleIntent only
 * reads a response that was handed to the app's callback activity (a sign-in answer,
 * SendAuth.Resp, or a payment answer, PayResp, in the Intent's extras).
 */
public class WXAPIFactory {

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent == null ? null : intent.getExtras();
                int type = BaseResp.typeOf(extras);
                if (type == SendAuth.TYPE) {
                    handler.onResp(new SendAuth.Resp(extras));
                } else if (type == PayResp.TYPE) {
                    handler.onResp(new PayResp(extras));
                } else {
                    return false;
                }
                return true;
            }

            @Override
            public void detach() {
            }
        };
    }
}
