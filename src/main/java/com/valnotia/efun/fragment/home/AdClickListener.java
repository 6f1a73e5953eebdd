/*
 * Turns a click on a view into ad navigation. Each instance builds one AdJumpHandler for its
 * activity and ad, and every click is handed to that handler.
 */
package com.valnotia.efun.fragment.home;

import android.app.Activity;
import android.view.View;

/**
 * Banner广告栏的点击监听
 */
public class AdClickListener implements View.OnClickListener {
    private AdInfo ad;
    private Activity activity;
    private AdJumpHandler jumpHandler;

    public AdClickListener(Activity activity, AdInfo ad) {
        this.ad = ad;
        this.activity = activity;
        this.jumpHandler = new AdJumpHandler(activity, ad);
    }

    @Override
    public void onClick(View v) {
        if (jumpHandler == null)
            jumpHandler = new AdJumpHandler(activity, ad);
        jumpHandler.onClick(v);
    }
}
