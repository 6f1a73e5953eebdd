/*
 * Shows one web page in a WebView that is created in code and added to a layout container. Back
 * steps through the WebView history before leaving the screen, and onDestroy detaches and destroys
 * the WebView.
 */
package com.valnotia.efun.activity.home;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseActivity;

/**
 * Plain web page screen: the page given by extra "url" fills the layout, links stay inside it and
 * Back goes back through the page history first.
 */
public class AgentWebAty extends BaseActivity {
    LinearLayout mldzChufanginfoWeblayout;
    private WebView webView;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_agent_web);
        unbinder = ButterKnife.bind(this);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient makes clicked links load in this WebView instead of being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        mldzChufanginfoWeblayout.addView(webView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String url = getIntent().getStringExtra("url");
        // With no url extra, the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy, and the field is set to null so
        // the null check in onBackPressed skips it from then on.
        if (webView != null) {
            mldzChufanginfoWeblayout.removeView(webView);
            webView.destroy();
            webView = null;
        }
        // Unbinding here releases the ButterKnife bindings before the base class finishes
        // destroying the activity.
        unbinder.unbind();
        super.onDestroy();
    }
}
