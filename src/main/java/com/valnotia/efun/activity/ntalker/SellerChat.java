/*
 * Static helper that starts a seller chat from anywhere, using the application instance as
 * context, so callers need no Activity; unlike PastAty it tags the chat with a goods id and a WAP
 * item parameter.
 */
package com.valnotia.efun.activity.ntalker;

import android.text.TextUtils;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.valnotia.efun.application.BaseApplication;

/**
 * 操作说明:跳转商家客服
 */

public class SellerChat {

    /**
     * 跳转到商家聊天
     */
    public static void toCallSeller(String settingId, String title, int goodsId){
        // A null or empty settingId makes the whole call a silent no-op.
        if (!TextUtils.isEmpty(settingId)) {
            ChatParamsBody chatParams = new ChatParamsBody();
            chatParams.startPageTitle = title;
            chatParams.startPageUrl = "";
            chatParams.matchstr = "";
            chatParams.erpParam = "";
            chatParams.itemparams.appgoodsinfo_type = 1;
            chatParams.itemparams.clientgoodsinfo_type = 1;
            chatParams.itemparams.itemparam = "WAP";
            // The int id is sent as text, so 1234 becomes "1234".
            chatParams.itemparams.goods_id = String.valueOf(goodsId);
            Ntalker.getInstance().startChat(BaseApplication.getInstance(), settingId, title, "", "", chatParams);
        }
    }
}
