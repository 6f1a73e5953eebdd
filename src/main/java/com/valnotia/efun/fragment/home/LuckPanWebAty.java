/*
 * Shows a web page in a WebView whose address comes from the "url" Intent extra, after presetting
 * the app's session token as a SESSION cookie. loadPage makes the first GET or POST request and
 * installs a WebViewClient that routes every link through shouldOverrideUrlLoading. That method
 * loads allowed links itself and records each new normalised address in the history list, which
 * handleBack walks backwards. AdUrlChecker matches get empty responses and some load failures hide
 * the WebView. EventBus codes, JavaScript bridge calls and the back key can reload or close the
 * screen.
 */
package com.valnotia.efun.fragment.home;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.personal.integral.IntegralActivity;
import com.valnotia.efun.activity.personal.wallet.WalletActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.AdUrlChecker;
import com.valnotia.efun.utils.NetworkUtils;
import com.valnotia.efun.utils.SpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class LuckPanWebAty extends BaseActivity {

    /**
     * Start address from the Intent. It is also the cookie target, the address reloaded once on
     * first load, and the root that handleBack compares against.
     */
    private String url;
    /**
     * Address reloaded by EventBus code 1000. loadPage and links followed in
     * shouldOverrideUrlLoading set it; handleBack and goBack do not.
     */
    private String currentUrl;
    /**
     * Body read from the "postDate" extra. When it is non-empty the page is POSTed, and the
     * one-time reload in onProgressChanged is skipped.
     */
    private String postData;
    /**
     * Addresses of followed links, each stored normalised (https: turned into http:, one trailing
     * slash dropped) and stored only once. handleBack pops entries from the end.
     */
    private List<String> history;

    @BindView(R.id.layout_father) LinearLayout layout;
    @BindView(R.id.progressbar) ContentLoadingProgressBar progressbar;
    @BindView(R.id.webView) WebView webView;
    /**
     * Stays true until load progress first passes 95, so the delayed reload of url happens at most
     * once.
     */
    private boolean firstLoad = true;
    private File tempFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_luck_pand_web);
        // Registers onMainEventBus to receive MessageEvent posts.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        url = getIntent().getStringExtra("url");

        // Any exception while setting cookies is swallowed, so the page still loads, just without
        // the session cookie.
        try {
            syncCookies();
        }catch (Exception e){}

        loadPage();

    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent messageEvent) {
        // Runs on the main thread, as WebView calls require. Code 1000 reloads the last followed
        // link, 1010 reloads the page on screen, and 1011 closes the screen; other codes are
        // ignored.
        switch (messageEvent.code) {
            case 1000:
                webView.loadUrl(currentUrl);
                break;
            case 1010:
                webView.reload();
                break;

            case 1011:
                finish();
                break;
        }
    }

    /**
     * Wipes every cookie in the WebView cookie store, then sets only SESSION=<token> for url and
     * writes it to storage, so the site sees the current login and nothing stale. Before Lollipop,
     * CookieSyncManager must be created first and used for the sync; from Lollipop on, flush()
     * does that work.
     */
    private void syncCookies() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(LuckPanWebAty.this);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
        } else {
            cookieManager.removeAllCookie();
        }
        String cookies = "";
        // With a token of abc123 the cookie string becomes SESSION=abc123.
        cookies += String.format("SESSION=%s", BaseApplication.getInstance().token);
        cookieManager.setCookie(url, cookies);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save the temp file.
        outState.putSerializable("key_temp_file", tempFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            tempFile = (File) savedInstanceState.getSerializable("key_temp_file");
        }
    }


    @Override
    protected void initView() {

        history = new ArrayList<>();
        // JavaScript, DOM storage and database storage are switched on for the page's scripts. App
        // cache is off, and LOAD_DEFAULT uses normal HTTP caching.
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        // A transparent background lets the layout behind show through until the page paints.
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        // 设置是否支持缩放
        settings.setSupportZoom(true);
        // Fixing text zoom at 100 keeps page text from scaling with the system font size.
        settings.setTextZoom(100);
        settings.setBuiltInZoomControls(false);
        // 设置是否开启数据库存储
        settings.setDatabaseEnabled(true);
        // 设置是否开启缓存
        settings.setAppCacheEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);

        // Appends "; EfunApp" to the default user agent, so the server can tell that requests come
        // from this app.
        settings.setUserAgentString(settings.getUserAgentString() + "; EfunApp");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load some http resources instead of blocking all of them.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        loadPage();
    }

    /**
     * Loads url and installs the clients and the bridge. If the WebView is not bound yet, it calls
     * initView instead, which configures the WebView and then calls back here.
     */
    private void loadPage() {
        if (webView != null) {
            boolean networkConnected = NetworkUtils.isConnected(this);
            // When offline, the WebView is hidden and nothing is requested, but the clients below
            // are still installed.
            if (networkConnected) {
                progressbar.show();
                postData = getIntent().getStringExtra("postDate");
                if (TextUtils.isEmpty(postData)) {
                    webView.loadUrl(url);
                } else {
                    // getBytes() encodes the body in the platform default charset.
                    webView.postUrl(url, postData.getBytes());
                }

            } else {
                webView.setVisibility(View.GONE);
            }
            currentUrl = url;
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any certificate error cancels that load rather than proceeding.
                    handler.cancel();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // Returns true for every URL, so the WebView never navigates on its own. The
                    // site's index page closes the screen. Of links containing tenvideo2 or v.qq,
                    // only those with m.v.qq and without tenvideo2 are loaded, and the rest are
                    // dropped. Any other link is loaded and remembered.
                    if (url.equals(AppConfig.serverUrl + "index")) {
                        finish();
                    } else if (url.contains("tenvideo2") || url.contains("v.qq")) {
                        if (url.contains("m.v.qq") && !url.contains("tenvideo2")) {
                            view.loadUrl(url);
                            currentUrl = url;
                        }

                    } else {

                        view.loadUrl(url);
                        currentUrl = url;
                        String currentUrlCore = currentUrl;
                        if (!currentUrlCore.startsWith("http:")) {
                            currentUrlCore = currentUrlCore.replace("https:", "http:");
                        }
                        if (currentUrlCore.endsWith("/")) {
                            currentUrlCore = currentUrlCore.substring(0, currentUrlCore.length() - 1);
                        }
                        // An address already in history is still loaded but not added again.
                        for (String historyItem : history) {
                            String historyCore = historyItem;
                            if (!historyCore.startsWith("http:")) {
                                historyCore = historyCore.replace("https:", "http:");
                            }
                            if (historyCore.equals(currentUrlCore)) {
                                return true;
                            }
                        }
                        history.add(currentUrlCore);
                    }
                    return true;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Only file-not-found and connect errors hide the WebView; other errors leave
                    // it visible.
                    if (WebViewClient.ERROR_FILE_NOT_FOUND == errorCode || WebViewClient.ERROR_CONNECT == errorCode) {
                        webView.setVisibility(View.GONE);
                    }
                }

                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // This form of the callback exists only from M, hence the extra version check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (WebViewClient.ERROR_FILE_NOT_FOUND == error.getErrorCode() || WebViewClient.ERROR_CONNECT == error.getErrorCode()) {
                            webView.setVisibility(View.GONE);
                        }
                    }
                }

                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

                    String url = "";
                    if (request != null) {
                        url = request.getUrl().toString();
                    }
                    if (TextUtils.isEmpty(url)) {
                        return null;
                    }

                    // An empty response with no MIME type, encoding or data blocks a request that
                    // AdUrlChecker flags. Returning null lets the WebView fetch the request
                    // normally. A missing or empty URL is never checked.
                    return AdUrlChecker.hasAd(LuckPanWebAty.this, url) ? new WebResourceResponse(null, null, null) : null;
                }


                @SuppressWarnings("deprecation")
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    return AdUrlChecker.hasAd(LuckPanWebAty.this, url) ? new WebResourceResponse(null, null, null) : null;
                }

            });

            webView.setWebChromeClient(new WebChromeClient() {

                public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {

                }

                @Override
                public boolean onShowFileChooser(final WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                 FileChooserParams fileChooserParams) {


                    return true;
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    progressbar.setProgress(newProgress);
                    // Past 95 percent the load counts as done, and the bar and loadingDialog
                    // close. On the first such call for a GET page, url is loaded again 100 ms
                    // later. For example, progress 96 on the first page triggers one reload, and
                    // later callbacks do not, because firstLoad is then false.
                    if (95 < newProgress) {
                        progressbar.hide();
                        loadingDialog.dismiss();
                        if (firstLoad && TextUtils.isEmpty(postData)) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    webView.loadUrl(url);
                                }
                            }, 100);
                        }
                        firstLoad = false;

                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    if (!TextUtils.isEmpty(title)) {
                        // A title containing Error, error or the Chinese text for "not found" is
                        // treated as an error page and hides the WebView.
                        if (title.contains("Error") || title.contains("error") || title.contains("找不到")) {
                            webView.setVisibility(View.GONE);
                            progressbar.hide();
                        }
                    }
                }
            });
            // The bridge is exposed to page scripts as EfunApp only from Jelly Bean MR1 on, where
            // @JavascriptInterface limits which methods scripts can reach.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                webView.addJavascriptInterface(new JsBridge(), "EfunApp");
            }
        } else {
            initView();
        }
    }

    /**
     * Methods that page JavaScript can call. The WebView runs them on a background thread, not the
     * main thread. Each one opens a screen or sets the is_come_luck flag, then closes this screen.
     */
    class JsBridge {

        @JavascriptInterface
        public void toMyMoney() {
            startActivity(new Intent(LuckPanWebAty.this, WalletActivity.class));
            finish();
        }

        @JavascriptInterface
        public void toMyWallet() {
            // TYPE 1 in the Intent is what sets this apart from the plain WalletActivity start in
            // toMyMoney.
            startActivity(new Intent(LuckPanWebAty.this, WalletActivity.class).putExtra("TYPE", 1));
            finish();
        }

        @JavascriptInterface
        public void toMyIntegral() {
            startActivity(new Intent(LuckPanWebAty.this, IntegralActivity.class));
            finish();
        }

        @JavascriptInterface
        public void hideAlert() {
            finish();
            SpUtils.putBoolean(LuckPanWebAty.this,"is_come_luck",true);
        }
    }

    class LegacyJsBridge {

        public void toMyMoney() {
            startActivity(new Intent(LuckPanWebAty.this, WalletActivity.class));
            finish();
        }

        public void toMyWallet() {
            startActivity(new Intent(LuckPanWebAty.this, WalletActivity.class).putExtra("TYPE", 1));
            finish();
        }

        public void toMyIntegral() {
            startActivity(new Intent(LuckPanWebAty.this, IntegralActivity.class));
            finish();
        }

        public void hideAlert() {
            finish();
            SpUtils.putBoolean(LuckPanWebAty.this,"is_come_luck",true);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Steps back through history. With two or more entries it drops the newest and loads the one
     * before; for example, [A, B, C] loads B and leaves [A, B]. Pages loaded this way do not pass
     * through shouldOverrideUrlLoading, so currentUrl is not updated.
     */
    private void handleBack() {
        if (history.size() > 1) {
            history.remove(history.size() - 1);
            webView.loadUrl(history.get(history.size() - 1));
        } else if (history.size() == 1) {
            // With a single entry, the screen closes if that entry equals url. Otherwise history
            // is cleared and the WebView goes back if it can, or the screen closes. The comparison
            // is against url as given, while history holds the normalised form.
            if (url.equals(history.get(0))) {
                finish();
            } else {
                history.clear();
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is detached from its parent before destroy. Nulling the field afterwards
            // makes the null check in loadPage skip it.
            ViewGroup viewGroup = (ViewGroup) webView.getParent();
            viewGroup.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
       // The back key sets the is_come_luck flag and closes at once, returning true to consume the
       // event.
       if (keyCode == KeyEvent.KEYCODE_BACK) {
            SpUtils.putBoolean(LuckPanWebAty.this,"is_come_luck",true);
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

}
