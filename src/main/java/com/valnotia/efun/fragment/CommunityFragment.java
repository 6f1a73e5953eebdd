/*
 * Hosts a WebView showing the server's community home page and connects it to native screens. Page
 * loads go through loadPage, which is called on first setup, pull-to-refresh, the retry view, an
 * event with code 1311 and a script call. Links the page tries to follow either open the external
 * browser or start a new in-app web activity, so this WebView stays on its home page. Resource
 * requests that AdUrlChecker flags get an empty response. Page scripts reach native screens
 * through JsBridge, which turns their arguments into Intent extras.
 */
package com.valnotia.efun.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.GoodsListActivity;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.store.StoreListActivity;
import com.valnotia.efun.activity.store.StoreMainActivity;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.AdUrlChecker;
import com.valnotia.efun.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityFragment extends BaseFra {

    public static CommunityFragment getInstance() {
        return new CommunityFragment();
    }

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus registration and view setup happen once, together with the first inflation;
        // later calls reuse the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_community, null);
            EventBus.getDefault().register(this);
            initViews();
        }

        // Detaches the cached view from any previous container, since a view can have only one
        // parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent m) {
        switch (m.code) {
            case 1311:
                loadPage();
                break;
        }
    }

    /**
     * Retry view shown in place of refreshLayout when the page title looks like an error; the two
     * views are always swapped together.
     */
    private View reloadView;

    private WebView webView;
    private ContentLoadingProgressBar progressBar;
    SwipeRefreshLayout refreshLayout;
    /**
     * Set to true once progress passes 95, and back to false when an error title is seen.
     */
    private boolean pageLoaded = false;

    private TextView reloadTipsView;

    protected void initViews() {
        progressBar = (ContentLoadingProgressBar) $(rootView, R.id.progressbar);
        webView = (WebView) $(rootView, R.id.webview_community);
        reloadView = $(rootView, R.id.v_reload);
        refreshLayout = (SwipeRefreshLayout) $(rootView, R.id.refresh_layout);
        reloadTipsView = (TextView) $(rootView, R.id.tv_reload_tips);
        WebSettings websetting = webView.getSettings();
        websetting.setDefaultTextEncodingName("utf-8");
        websetting.setJavaScriptEnabled(true);
        // A fully transparent background lets the layout behind show through until the page
        // paints.
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        websetting.setJavaScriptCanOpenWindowsAutomatically(true);
        websetting.setAllowFileAccess(true);
        websetting.setSupportZoom(true);
        websetting.setTextZoom(100);
        websetting.setBuiltInZoomControls(false);
        websetting.setDomStorageEnabled(true);
        String dir = getActivity().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        websetting.setAppCachePath(dir);
        websetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        websetting.setDatabaseEnabled(true);
        String userData = websetting.getUserAgentString();
        // Requests carry the default user-agent plus a fixed suffix, which the server can see on
        // every page request.
        userData += "; EfunApp";
        websetting.setUserAgentString(userData);
        websetting.setAppCacheEnabled(true);
        // Switches from the error view back to the refresh layout and requests the home page
        // again.
        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage();
                webView.loadUrl(AppConfig.serverUrl + "efun/efunIndex");
                refreshLayout.setVisibility(View.VISIBLE);
                reloadView.setVisibility(View.GONE);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!WebViewHomeAty.isAppServerUrl(url)) {// 外部网址交给浏览器,不在带EfunApp接口的页面里打开
                    WebViewHomeAty.openInBrowser(getActivity(), url);
                    return true;
                }
                // Server URLs also do not navigate here: each one opens a new WebViewHomeAty
                // activity, and returning true stops this WebView from loading it.
                Intent intent = new Intent(getActivity(), WebViewHomeAty.class);
                intent.putExtra("url", url);
                startActivity(intent);
                return true;
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // request can be null, so url starts empty and an empty url is never checked.
                String url = "";
                if (request != null)
                    url = request.getUrl().toString();
                if (!TextUtils.isEmpty(url)) {
                    // 判断url是否是你认为的广告请求 && 做相应的拦截
                    if (!url.contains("eq28")) {
                        if (AdUrlChecker.hasAd(getActivity(), url))
                            return new WebResourceResponse(null, null, null);
                    }
                }
                return null;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (AdUrlChecker.hasAd(getActivity(), url))
                    return new WebResourceResponse(null, null, null);
                return null;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // Any value from 96 to 100 counts as loaded: the bar hides and the pull-to-refresh
                // spinner stops.
                if (95 < newProgress) {
                    progressBar.hide();
                    refreshLayout.setRefreshing(false);
                    pageLoaded = true;
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title containing "Error", "error" or the Chinese not-found phrase replaces the
                // page with the retry view and its no-network text.
                if (!TextUtils.isEmpty(title) && (title.contains("Error") || title.contains("error") || title.contains("找不到"))) {
                    reloadView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    reloadTipsView.setText(getString(R.string.str_net_status_null));
                    pageLoaded = false;
                }
            }
        });

        // 低于API 17时不提供接口:未注解的对象可被页面脚本通过反射调用任意方法
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(new JsBridge(), "EfunApp");
        }
        refreshLayout.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light);
        // Pull-to-refresh uses the same loadPage path; the spinner is stopped from
        // onProgressChanged, not here.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage();
            }
        });
        loadPage();
    }

    /**
     * Built when the fragment is created, from AppConfig.serverUrl at that moment.
     */
    private String homeUrl = AppConfig.serverUrl + "efun/efunIndex";

    private void loadPage() {
        // When online, history and cache are cleared and the default cache mode is used, so each
        // load fetches the page fresh.
        if (NetworkUtils.isConnected(getActivity())) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //网络不可用时强制使用缓存
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webView.loadUrl(homeUrl);
    }

    /**
     * Methods here are called by page script through the name given to addJavascriptInterface, on
     * a WebView background thread and not on the UI thread.
     */
    class JsBridge {
        @JavascriptInterface
        public void toGoodDetials(String proId) {
            int pId;
            try {
                // Any id that is not an integer, such as "12a" or null, becomes -1 instead of
                // throwing.
                pId = Integer.parseInt(proId);
            } catch (Exception e) {
                pId = -1;
            }
            Intent intent = new Intent(getActivity(), EfunGoodsAty.class);
            intent.putExtra("PRODUCT_ID", pId);
            intent.putExtra("TURN_FROM", "内嵌页");
            startActivity(intent);
        }

        @JavascriptInterface
        public void reload() {
            // Posting to the WebView runs loadPage on the UI thread, where WebView methods must be
            // called.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    loadPage();
                }
            });
        }

        @JavascriptInterface
        public void toShopDetials(String storeId) {
            Intent intent = new Intent(getActivity(), StoreMainActivity.class);
            intent.putExtra("STORE_ID", storeId);
            startActivity(intent);
        }

        @JavascriptInterface
        public void toGoodsList(String adId, String sortId, String keyWord, String brandName) {
            Intent intent = new Intent(getActivity(), GoodsListActivity.class);
            // Only non-empty arguments become extras; for example ("", "7", null, "") adds only
            // sortID "7".
            if (!TextUtils.isEmpty(adId)) {
                intent.putExtra("AdId", adId);
            }
            if (!TextUtils.isEmpty(sortId)) {
                intent.putExtra("sortID", sortId);
            }
            if (!TextUtils.isEmpty(keyWord)) {
                intent.putExtra("keyWord", keyWord);
            }
            if (!TextUtils.isEmpty(brandName)) {
                intent.putExtra("brandName", brandName);
            }
            startActivity(intent);
        }

        @JavascriptInterface
        public void toShopList(String id) {
            Intent intent = new Intent(getActivity(), StoreListActivity.class);
            // The store list receives the id under the same "AdId" key that toGoodsList uses.
            intent.putExtra("AdId", id);
            startActivity(intent);
        }
    }

    class LegacyJsBridge {
        public void toGoodDetials(String proId) {
            int pId;
            try {
                pId = Integer.parseInt(proId);
            } catch (Exception e) {
                pId = -1;
            }
            Intent intent = new Intent(getActivity(), EfunGoodsAty.class);
            intent.putExtra("PRODUCT_ID", pId);
            intent.putExtra("TURN_FROM", "内嵌页");
            startActivity(intent);
        }

        public void reload() {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    loadPage();
                }
            });
        }

        public void toShopDetials(String storeId) {
            Intent intent = new Intent(getActivity(), StoreMainActivity.class);
            intent.putExtra("STORE_ID", storeId);
            startActivity(intent);
        }

        public void toGoodsList(String adId, String sortId, String keyWord, String brandName) {
            Intent intent = new Intent(getActivity(), GoodsListActivity.class);
            if (!TextUtils.isEmpty(adId)) {
                intent.putExtra("AdId", adId);
            }
            if (!TextUtils.isEmpty(sortId)) {
                intent.putExtra("sortID", sortId);
            }
            if (!TextUtils.isEmpty(keyWord)) {
                intent.putExtra("keyWord", keyWord);
            }
            if (!TextUtils.isEmpty(brandName)) {
                intent.putExtra("brandName", brandName);
            }
            startActivity(intent);
        }

        public void toShopList(String id) {
            Intent intent = new Intent(getActivity(), StoreListActivity.class);
            intent.putExtra("AdId", id);
            startActivity(intent);
        }

    }
}
