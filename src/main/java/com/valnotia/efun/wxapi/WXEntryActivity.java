package com.valnotia.efun.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.valnotia.efun.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat opens this screen with its answer to a request of the app. The code of a successful
 * sign-in is posted as event 1219 to the screens waiting for it (LoginActivity, OtherLoginAty,
 * AccountSafeActivity); then the screen closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new MessageEvent("wxAuth", 1219, ((SendAuth.Resp) resp).code));
        }
    }
}
