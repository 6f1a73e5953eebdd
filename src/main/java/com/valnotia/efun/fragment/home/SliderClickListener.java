/*
 * Routes a click on a slider page to one shared AdJumpHandler built per listener. It passes null
 * as the view, because the handler decides only from its ad.
 */
package com.valnotia.efun.fragment.home;

import android.app.Activity;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

/**
 * banner视图点击监听
 */
public class SliderClickListener implements BaseSliderView.OnSliderClickListener {
    private Activity activity;
    private AdInfo ad;
    private AdJumpHandler jumpHandler;
    public SliderClickListener(Activity activity, AdInfo ad) {
        this.activity = activity;
        this.ad = ad;
        this.jumpHandler= new AdJumpHandler(activity, ad);
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        if(jumpHandler == null)
            jumpHandler = new AdJumpHandler(activity, ad);
        jumpHandler.onClick(null);
    }
}
