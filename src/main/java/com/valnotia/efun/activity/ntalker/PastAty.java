/*
 * Starts a chat session from the title and settingid extras of the launching Intent, then closes
 * itself at once, so the activity never shows a layout of its own and only serves as a hop into
 * the chat screen.
 */
package com.valnotia.efun.activity.ntalker;

import android.os.Bundle;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseActivity;

/**
 * 操作说明:跳转到商家客服的activity
 */

public class PastAty extends BaseActivity {

    private String settingId;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras come back null when the caller leaves them out, and neither is checked
        // before startChat.
        title = getIntent().getStringExtra("title");
        settingId = getIntent().getStringExtra("settingid");
        ChatParamsBody chatParams = new ChatParamsBody();
        chatParams.startPageTitle = title;
        chatParams.startPageUrl = "";
        chatParams.matchstr = "";
        chatParams.erpParam = "";
        chatParams.itemparams.appgoodsinfo_type = 1;
        chatParams.itemparams.itemparam = "";
        chatParams.itemparams.goods_id ="";
        Ntalker.getInstance().startChat(getApplicationContext(), settingId, title, "", "", chatParams);
        // finish runs right after startChat, and the slide transition set next applies to this
        // activity's exit.
        finish();
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
