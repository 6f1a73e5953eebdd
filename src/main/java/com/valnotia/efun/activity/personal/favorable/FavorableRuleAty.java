/*
 * Shows the coupon rule page from ApiUrls in a ProgressWebView, with JavaScript enabled for that
 * page.
 */
package com.valnotia.efun.activity.personal.favorable;

import android.os.Bundle;
import android.webkit.WebViewClient;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.views.ProgressWebView;

/**
 * Coupon rules page, opened from the coupon list's menu; shows the server's rule page.
 */
public class FavorableRuleAty extends BaseAty {
    ProgressWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_favorable_rule);
    }

    @Override
    public void init() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to a
        // browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(ApiUrls.CouponUrls.couponRuleUrl);
    }
}
