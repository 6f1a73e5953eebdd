/*
 * Shows a logistics page in a WebView, with a title bar whose back button closes the screen.
 * onCreate reads the page address from the "url" intent extra and getRecord configures the WebView
 * and loads it. The WebView client blocks requests that AdUrlChecker flags and keeps all link taps
 * on the current page. onDestroy releases the WebView.
 */
package com.valnotia.efun.activity.home;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.utils.AdUrlChecker;

public class LogisticsAty extends BaseActivity {

    @BindView(R.id.webview_logistics)
    WebView webviewLogistics;
    private TextView backView;
    private TextView titleView;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fra_indent_update_record);
        // The extra may be absent, in which case url is null when getRecord passes it to loadUrl.
        url = getIntent().getStringExtra("url");
        // webviewLogistics must already be bound at this point, since getRecord calls methods on
        // it straight away.
        getRecord();
    }

    @Override
    protected void initView() {
        titleView = (TextView) $(R.id.tv_tab_title);
        backView = (TextView) $(R.id.tv_tab_back);
        titleView.setText(getString(R.string.order_logistics));
    }

    public void getRecord() {
        webviewLogistics.getSettings().setDefaultTextEncodingName("utf-8");
        WebSettings webSettings = webviewLogistics.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        // Alpha 0 makes the WebView see-through until the page paints its own background.
        webviewLogistics.setBackgroundColor(Color.argb(0, 0, 0, 0));
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(false);
        String ua = webSettings.getUserAgentString();
        // The app marker is appended to the stock user agent rather than replacing it, so pages
        // can still recognise the browser engine and can also detect this app.
        webSettings.setUserAgentString(ua + "; EfunApp");
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 使用缓存
        webSettings.setDomStorageEnabled(true);//这句话是説，开启本地DOM存储
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);
        webviewLogistics.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // These are the new methods
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Starting from an empty string lets a null request fall through to the emptiness
                // check below.
                String url = "";
                if (request != null) {
                    url = request.getUrl().toString();
                }
                if (TextUtils.isEmpty(url)) {
                    // Returning null lets the WebView load the resource normally.
                    return null;
                }
                // A response with no MIME type, encoding or data stands in for the flagged
                // resource, so it loads as empty instead of being fetched.
                return AdUrlChecker.hasAd(LogisticsAty.this, url) ? new WebResourceResponse(null, null, null) : null;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return AdUrlChecker.hasAd(LogisticsAty.this, url) ? new WebResourceResponse(null, null, null) : null;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // Returning true tells the WebView the load is handled, so tapped links do not
                // navigate and the logistics page stays shown.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Cancelling makes the WebView refuse any page whose certificate fails validation
                // instead of showing it.
                handler.cancel();
            }
        });
        webviewLogistics.loadUrl(url);

    }

    @Override
    protected void initListener() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy, so the WebView's internal resources are released
        // after the activity tears down.
        webviewLogistics.removeAllViews();
        webviewLogistics.destroy();
    }
}
