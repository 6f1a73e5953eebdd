/*
 * Hosts a WebView for pages on the app's own servers and turns page requests into native screens,
 * payment popups, shares and logins. onCreate copies the launching intent's url and payment
 * context into fields, writes the session token as a cookie, then calls setupWebView, which starts
 * the first load and installs the WebViewClient, the WebChromeClient and the EfunApp bridge.
 * Bridge methods run off the main thread, so they change views through runOnUiThread or through
 * EventBus events that onMainEventBus receives on the main thread. Share images are built in
 * steps: image loads fill an off-screen layout, post an event, and the event handler renders the
 * layout to a bitmap and saves it. File uploads carry the WebView's callback through a chooser
 * dialog, a camera or gallery activity, and onActivityResult.
 */
package com.valnotia.efun.activity.home;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.comment.CommentEfunOrderAty;
import com.valnotia.efun.activity.efunbuy.EfunBuyAty;
import com.valnotia.efun.activity.efunbuy.ShoppingMainAty;
import com.valnotia.efun.activity.efunjoin.JoinAty;
import com.valnotia.efun.activity.efunjoin.JoinSucceedAty;
import com.valnotia.efun.activity.goods.GoodsListActivity;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.activity.indent.IndentGoodActivity;
import com.valnotia.efun.activity.indent.IndentParamsInfo;
import com.valnotia.efun.activity.indent.eat.IndentEfunEatActivity;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.activity.login.LoginSessionHelper;
import com.valnotia.efun.activity.login.PhoneBindingFristAty;
import com.valnotia.efun.activity.pay.PaySucceedAty;
import com.valnotia.efun.activity.personal.efunorder.EfunOrderRecordAty;
import com.valnotia.efun.activity.personal.indent.MyIndentActivity;
import com.valnotia.efun.activity.personal.safe.AccountSafeActivity;
import com.valnotia.efun.activity.personal.wallet.WalletActivity;
import com.valnotia.efun.activity.register.RegisterActivity;
import com.valnotia.efun.activity.store.StoreListActivity;
import com.valnotia.efun.activity.store.StoreMainActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.Member;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.config.AppPaths;
import com.valnotia.efun.config.BuyConfig;
import com.valnotia.efun.config.CacConfig;
import com.valnotia.efun.config.EatConfig;
import com.valnotia.efun.config.ApiUrls.RechargeUrls;
import com.valnotia.efun.efuneat.activity.EfunEatMainAty;
import com.valnotia.efun.efuneat.activity.buy.EatBuyAty;
import com.valnotia.efun.efuneat.activity.buy.EatJoinAty;
import com.valnotia.efun.efuneat.activity.buy.EatPaySucceedAty;
import com.valnotia.efun.efuneat.activity.order.EatProductDeatilAty;
import com.valnotia.efun.efuneat.activity.order.ObjectDatasListener;
import com.valnotia.efun.efuneat.activity.order.neworder.ObligationsAty;
import com.valnotia.efun.efuneat.activity.shop.EatShopMainAty;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.efunplus.activity.order.PayFinishDeatilAty;
import com.valnotia.efun.efunplus.activity.pay.PlusOrderSucceedAty;
import com.valnotia.efun.efunplus.activity.pay.PlusPayRemainAty;
import com.valnotia.efun.efunplus.activity.pay.PusPaySucceedAty;
import com.valnotia.efun.efunplus.activity.recommend.MyRecommendListAty;
import com.valnotia.efun.efunplus.activity.shop.EfunPlusShopAty;
import com.valnotia.efun.efunplus.api.ApiUrls;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.share.SharePopupWindow;
import com.valnotia.efun.utils.AdUrlChecker;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.DeviceUtils;
import com.valnotia.efun.utils.FileUtil;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.IntentUtils;
import com.valnotia.efun.utils.NetworkUtils;
import com.valnotia.efun.utils.ScreenUtils;
import com.valnotia.efun.utils.SpUtils;
import com.valnotia.efun.views.MessageDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通用网页加载页面(支付、分享等功能)
 */
public class WebViewHomeAty extends BaseActivity {

    /**
     * Title bar widgets and containers that ButterKnife binds to these layout ids. setupWebView,
     * the bridge methods and onMainEventBus switch their visibility, and linWebview is the anchor
     * for every popup shown here.
     */
    @BindView(R.id.tv_tab_title)
    TextView tvTabTitle;
    @BindView(R.id.tv_tab_back)
    View tvTabBack;
    @BindView(R.id.tv_tab_close)
    View tvTabClose;
    @BindView(R.id.img_refresh)
    ImageView imgRefresh;
    @BindView(R.id.img_vip_open)
    ImageView img_vip_open;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.progressbar)
    ContentLoadingProgressBar progressbar;
    @BindView(R.id.v_reload)
    LinearLayout vReload;
    @BindView(R.id.tv_reload_tips)
    TextView tvReloadTips;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.lin_webview)
    LinearLayout linWebview;

    /**
     * Looked up in initWebSettings and set to null in onDestroy. setupWebView falls back to
     * initWebSettings while this is still null.
     */
    private WebView webView;
    /**
     * The page the activity was opened for, read from the "url" extra. syncCookies also uses it as
     * the cookie target, and onResume reopens it after a login.
     */
    private String url;
    /**
     * Optional form body from the "postDate" extra. When it is non-empty, the first load is a POST
     * of its bytes instead of a GET.
     */
    private String postData;
    /**
     * Assigned only in setupWebView, to the starting url, and never moved by in-page navigation.
     * So the reload view, event 1000 and the bridge's reload all go back to the first page, not to
     * the page the user navigated to.
     */
    private String currentUrl;
    /**
     * File the camera writes its photo into. It is kept across activity recreation by
     * onSaveInstanceState and becomes the upload uri when the camera result carries no data.
     */
    private File tmpPhotoFile = null;
    private String level = "0";//权益等级
    /**
     * Link-share popup stored by the showShareButton variants. The share icon wired by event 1012
     * opens it and does nothing while it is null.
     */
    private SharePopupWindow shareWindow;
    /**
     * Popup belonging to cachedBitmap. loadShareImage destroys it whenever it downloads a new
     * bitmap, so showPosterShare only reuses it for the same image.
     */
    private SharePopupWindow posterShareWindow;
    /**
     * Poster popup of sharePosterBitmap. Each call dismisses and replaces it with one built from
     * the newly loaded bitmap.
     */
    private SharePopupWindow posterShare;
    /**
     * Holds the bitmap rendered by event 404 or 405. shareGenerateBitmap shares through it and
     * does nothing until a render has happened.
     */
    private SharePopupWindow shareBitmapWindow;
    /**
     * From the "isShowRefresh" extra. setupWebView uses it to set both the visibility and the
     * clickability of the refresh icon.
     */
    private boolean showRefresh;
    /**
     * Starts from the "isShowTitleBar" extra, which defaults to true. The bridge's isShowBar and
     * toLogin change it, and event 1000 reads it again to restore the bar.
     */
    private boolean showTitleBar;
    /**
     * Last bitmap downloaded by loadShareImage, paired with cachedBitmapUrl. A second share of the
     * same url reuses it without a download.
     */
    private Bitmap cachedBitmap;
    private String cachedBitmapUrl;
    /**
     * Url that the vip icon opens in a new instance of this activity. Only the JsBridge version of
     * isSHowViPOpen sets it, and only when it shows the icon.
     */
    private String vipOpenUrl;
    /**
     * Set by the bridge's toLogin so that onResume can reopen a coupon page once the login screen
     * returns with a token. Nothing in the class clears it.
     */
    private boolean loginPending = false;
    /**
     * saveAPPGenerateBitmap starts three image loads, and each success posts event 404. The
     * counter goes 0→1 and 1→2 on the first two events; the third event finds 2, renders
     * vipShareView and resets the counter to 0. It is reset only when a render happens.
     */
    private int pendingShareCount = 0;//请求分享图片的计数


    /**
     * 支付成功跳转的help
     */
    private int orderType;

    /**
     * From "come_from", defaulting to -1. payCallBack and the close button branch on 0, which
     * leads to web result pages or order lists, and on 1, which leads to native success screens.
     * In JsBridge any other value makes both do nothing beyond what follows their branches.
     */
    private int comeFrom;

    /**
     * Order id from the intent, placed into the result-page urls that payCallBack builds for
     * orderType 8 and for its default case.
     */
    private String orderId;

    private String payMoney;

    private String packId;

    /**
     * From "chosetype". With orderType 0 or 6 it picks EatPaySucceedAty over PaySucceedAty. That
     * path reads orderIds[0], so the "orderIds" extra must then hold at least one element.
     */
    private boolean chosenType;
    /**
     * From the "orderIds" extra. payCallBack reads its first element for orderType 7 and 9, and
     * for 0 or 6 when chosenType is set, and passes the whole array for the other success screens.
     */
    private String[] orderIds;

    /**
     * Payee and total amount from the intent, passed on to PusPaySucceedAty when orderType is 9.
     */
    private String payee;

    private String totalMoney;

    // 调用系统访问本地相册action
    private static final int REQUEST_CODE_IMAGE = 10000;
    // 调用系统访问照相功能 action
    private static final int REQUEST_CODE_CAMERA = 10001;
    //登录后返回刷新界面的request_code
    private static final int REQUEST_BACK_REFRESH = 10299;
    /**
     * Upload callbacks handed over by the WebView; only one of them is expected to be pending at a
     * time. Each must get exactly one onReceiveValue call, with a uri, an array or null, and then
     * be cleared. Until that call happens, the WebView does not deliver the page's next
     * file-chooser request.
     */
    private ValueCallback<Uri> uploadCallbackSingle;
    private ValueCallback<Uri[]> uploadCallbackMulti;
    /**
     * Kept in a field so that the dialog's own buttons and the bridge's saveBitBitmapToLocal can
     * both dismiss it.
     */
    private MessageDialog saveDialog;
    /**
     * Bundle key under which tmpPhotoFile, a Serializable File, is stored and restored.
     */
    private static final String KEY_TEMP_FILE = "key_temp_file";
    /**
     * Off-screen layouts that the bridge inflates, fills and leaves for events 404 and 405 to
     * render. A newer bridge call replaces the field, so a pending event then draws the newer
     * layout.
     */
    View vipShareView;//vip分享的view
    View cscShareView;//csc分享的view
    /**
     * Handles of the latest request of each kind. The method that sends each request first cancels
     * the previous one, so only the newest callback of a kind runs.
     */
    PostRequestTask loginCall, snatchMoneyCall, shopStatusCall, plusStatusCall;//登录请求网络，抢红包请求网络，门店状态

    /**
     * Reads every intent extra into fields before loading, because the WebView clients and
     * payCallBack read them later. getStringExtra returns null for a missing key, so an absent
     * "level" replaces the field's "0" default with null.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.aty_webview_home);
        // Registered before setup, so events posted while the page loads, such as 1012 from
        // showShareButton, reach this instance.
        EventBus.getDefault().register(this);
        url = getIntent().getStringExtra("url");
        this.orderType = getIntent().getIntExtra("order_type", 0);
        this.comeFrom = getIntent().getIntExtra("come_from", -1);
        this.orderId = getIntent().getStringExtra("order_id");
        this.level = getIntent().getStringExtra("level");
        this.chosenType = getIntent().getBooleanExtra("chosetype", false);
        this.orderIds = getIntent().getStringArrayExtra("orderIds");
        this.payMoney = getIntent().getStringExtra("money");
        this.totalMoney = getIntent().getStringExtra("totalmoney");
        this.packId = getIntent().getStringExtra("PACKID");
        this.payee = this.getIntent().getStringExtra("payee");
        this.showRefresh = getIntent().getBooleanExtra("isShowRefresh", false);
        this.showTitleBar = getIntent().getBooleanExtra("isShowTitleBar", true);
        // The cookie has to be written before setupWebView starts the first load, so that the load
        // carries SESSION. Any exception here is dropped, and the page then loads without the
        // cookie.
        try {
            syncCookies();
        } catch (Exception e) {
        }
        setupWebView();
    }

    /**
     * Receives events on the main thread from the bridge, the image-load callbacks and other
     * screens. Every open instance of this activity is subscribed, so event 1011 finishes all of
     * them. Codes without a case here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent messageEvent) {
        switch (messageEvent.code) {
            case 1010:
                webView.reload();
                break;
            case 1012:
                // Event 1012 follows a showShareButton call that has stored shareWindow. It makes
                // the title bar's share icon visible and wires it to that popup.
                imgShare.setVisibility(View.VISIBLE);
                imgShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (shareWindow != null) {
                            shareWindow.showAtLocation(linWebview, Gravity.BOTTOM, 0, 0);
                        }
                    }
                });
                break;
            case 1011:
                finish();
                break;
            case 1000:
                // Event 1000 reapplies showTitleBar, which toLogin sets to true, and loads
                // currentUrl again, so the starting page is requested afresh.
                if (showTitleBar) {
                    rlTitleBar.setVisibility(View.VISIBLE);
                } else {
                    rlTitleBar.setVisibility(View.GONE);
                }
                webView.loadUrl(currentUrl);
                break;
            case 404://vip卡片的分享生成，图片加载成功通知
                // The first two 404 events only increment the counter; the one that finds it at 2
                // means all three images of vipShareView have been set.
                if (pendingShareCount == 2) {
                    // The width is fixed to the screen width and the height is unspecified, so the
                    // layout takes its natural height. measure and layout must run before getWidth
                    // and getHeight give non-zero sizes for the bitmap and before draw.
                    int w = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(this), View.MeasureSpec.EXACTLY);
                    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    vipShareView.measure(w, h);
                    vipShareView.layout(0, 0, vipShareView.getMeasuredWidth(), vipShareView.getMeasuredHeight());
                    // The popup is built before the canvas draws, but it holds this same Bitmap
                    // object, so it shows the finished render.
                    Bitmap bitmap = Bitmap.createBitmap(vipShareView.getWidth(), vipShareView.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    shareBitmapWindow = new SharePopupWindow(this, bitmap);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(Color.TRANSPARENT);
                    vipShareView.draw(canvas);
                    // Resetting here lets the next saveAPPGenerateBitmap call count its three
                    // loads from zero. The break that follows leaves the switch before the else
                    // branch.
                    pendingShareCount = 0;
                    FileUtil.SavePhoto(this, bitmap);
                    break;
                } else {
                    pendingShareCount++;
                }
                break;
            case 405://csc分享图片下载完成的回调
                // Event 405 renders cscShareView the same way but without a counter, because that
                // layout waits for one image only.
                int width = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(this), View.MeasureSpec.EXACTLY);
                int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                cscShareView.measure(width, height);
                cscShareView.layout(0, 0, cscShareView.getMeasuredWidth(), cscShareView.getMeasuredHeight());
                Bitmap bitmap = Bitmap.createBitmap(cscShareView.getWidth(), cscShareView.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.TRANSPARENT);
                cscShareView.draw(canvas);
                // JsBridge puts its isSkipSave flag in data. Only Boolean false shares the render
                // to a WeChat friend at once and counts it in the share statistics. Data that is
                // true, or an event posted without data as LegacyJsBridge does, only saves the
                // photo.
                if (messageEvent.data != null && !(Boolean) messageEvent.data) {
                    shareBitmapWindow = new SharePopupWindow(this, bitmap);
                    shareBitmapWindow.wechatShare(0);
                    shareBitmapWindow.shareExclusiveStatistics();
                }
                FileUtil.SavePhoto(this, bitmap);
                break;
        }
    }

    /**
     * 同步cookie
     */
    private void syncCookies() {
        // Before API 21, CookieSyncManager must exist before CookieManager changes can be synced
        // to storage. From API 21 on, flush does that job.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Every stored cookie is removed, including cookies of other hosts, so only the
            // current token's session survives.
            cookieManager.removeAllCookies(null);
        } else {
            cookieManager.removeAllCookie();
        }
        String value = "";
        // Produces one cookie, for example "SESSION=abc" for token "abc", set for the host of url.
        value += String.format("SESSION=%s", BaseApplication.getInstance().token);
        cookieManager.setCookie(url, value);

        // Writing the cookie to storage before setupWebView runs means the first request already
        // sees it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs after the login screen started by toLogin returns. Only coupon activity pages
            // are reopened, and only once a token exists. The new instance's onCreate writes the
            // new token into the cookie, and this instance finishes. For other pages, loginPending
            // stays true.
            if (loginPending) {
                if (url != null && url.contains("activity/couponActive") && !TextUtils.isEmpty(BaseApplication.getInstance().token)) {
                    Intent intent = new Intent(this, WebViewHomeAty.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may come to the front long enough for the system to destroy this
        // activity. Saving the File keeps the photo path for onActivityResult after the activity
        // is recreated.
        outState.putSerializable(KEY_TEMP_FILE, tmpPhotoFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // The bundle is null on a first start, so the field keeps its null default there.
            tmpPhotoFile = (File) savedInstanceState.getSerializable(KEY_TEMP_FILE);
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Configures the WebView found under R.id.webview_web_aty and then re-enters setupWebView.
     * setupWebView calls this method when webView is still null, so the pair runs setupWebView's
     * UI steps twice and goes into its load branch once the view is found.
     */
    @Override
    protected void initWebSettings() {
        webView = (WebView) findView(R.id.webview_web_aty);
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        // JavaScript must be on for the pages and for the EfunApp bridge to work.
        settings.setJavaScriptEnabled(true);// 设置能够解析Javascript
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        // Fixing text zoom at 100 keeps the system font size from rescaling the page layout.
        settings.setTextZoom(100);
        settings.setBuiltInZoomControls(false);
        // 缓存
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        // The "; EfunApp" suffix lets the server pages tell that they run inside the app.
        settings.setUserAgentString(settings.getUserAgentString() + "; EfunApp");

        // 设置HTTPS混合模式，兼容模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode, API 21 and later, lets some http subresources load inside https
            // pages instead of being blocked.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        setupWebView();
    }

    /**
     * Applies the refresh and title bar choices, then starts the first load or shows the reload
     * view, and installs the page clients, the bridge and the title bar listeners. The whole block
     * depends on webView; when it is null, the else branch delegates to initWebSettings.
     */
    private void setupWebView() {
        //是否显示刷新按钮
        if (showRefresh) {
            imgRefresh.setVisibility(View.VISIBLE);
            imgRefresh.setClickable(true);
        } else {
            imgRefresh.setVisibility(View.INVISIBLE);
            imgRefresh.setClickable(false);
        }
        if (showTitleBar) {
            rlTitleBar.setVisibility(View.VISIBLE);
        } else {
            rlTitleBar.setVisibility(View.GONE);
        }
        try {
            // The Baidu statistics call is wrapped so that a failure there does not stop page
            // setup.
            StatService.trackWebView(this, webView, new WebChromeClient());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != webView) {
            // Connectivity is checked once, here. Later failures reach the reload view through the
            // error callbacks and onReceivedTitle instead.
            if (NetworkUtils.isConnected(this)) {
                progressbar.show();
                // 有网络
                postData = getIntent().getStringExtra("postDate");
                // For example, a "postDate" of "a=1&b=2" posts those bytes to url, while a missing
                // or empty extra gives a plain loadUrl.
                if (TextUtils.isEmpty(postData)) {
                    webView.loadUrl(url);
                } else {
                    webView.postUrl(url, postData.getBytes());
                }
            } else {
                // 无网络，显示加载失败
                vReload.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                tvReloadTips.setText(getString(R.string.click_reload));
            }
            // Set after the load branch so that the reload view below, and the later reload paths,
            // use the starting url.
            currentUrl = url;
            // A tap on the reload view requests currentUrl again and swaps the WebView back in.
            // The error callbacks show this view again if the retry fails.
            vReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    webView.loadUrl(currentUrl);
                    webView.setVisibility(View.VISIBLE);
                    vReload.setVisibility(View.GONE);
                }
            });
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any certificate error cancels the load without asking the user, so the page
                    // does not open over an untrusted connection.
                    handler.cancel();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Hosts are compared through isAppServerUrl. A link to one of the configured
                    // servers stays in this WebView; any other link opens in the system browser.
                    // Returning true in both cases tells the WebView not to load the url itself.
                    if (isAppServerUrl(url)) {
                        view.loadUrl(url);
                    } else {
                        openInBrowser(WebViewHomeAty.this, url);
                    }
                    return true;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String
                        failingUrl) {
                    // Only file-not-found and connection errors switch to the reload view; other
                    // error codes leave the WebView as it is.
                    if (WebViewClient.ERROR_FILE_NOT_FOUND == errorCode || WebViewClient.ERROR_CONNECT == errorCode) {
                        vReload.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // This overload is called on API 23 and later, while older releases call the
                    // deprecated one above. The version check keeps the error-code calls to
                    // releases that have them.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (WebViewClient.ERROR_FILE_NOT_FOUND == error.getErrorCode() || WebViewClient.ERROR_CONNECT == error.getErrorCode()) {
                            vReload.setVisibility(View.VISIBLE);
                            webView.setVisibility(View.GONE);
                        }
                    }
                }

                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    // This request-based overload exists from API 21. A missing request or an
                    // empty url returns null, so the WebView loads the resource normally.
                    String url = "";
                    if (null != request) {
                        url = request.getUrl().toString();
                    }
                    if (TextUtils.isEmpty(url)) {
                        return null;
                    }
                    // A response with null mime type, encoding and stream gives the page an empty
                    // result for urls that AdUrlChecker flags. Returning null lets every other
                    // request load as usual.
                    if (AdUrlChecker.hasAd(WebViewHomeAty.this, url)) {
                        return new WebResourceResponse(null, null, null);
                    } else {
                        return null;
                    }
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    if (AdUrlChecker.hasAd(WebViewHomeAty.this, url)) {
                        return new WebResourceResponse(null, null, null);
                    } else {
                        return null;
                    }
                }

            });
            webView.setWebChromeClient(new WebChromeClient() {
                @SuppressWarnings("UnusedDeclaration")
                public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                    uploadCallbackSingle = uploadFile;
                    showFileChooserDialog();
                }

                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                 WebChromeClient.FileChooserParams fileChooserParams) {
                    // Returning true promises the WebView a later onReceiveValue call. The chooser
                    // dialog's cancel button, onActivityResult and handleMultiFileResult make that
                    // call.
                    uploadCallbackMulti = filePathCallback;
                    showFileChooserDialog();
                    return true;
                }

                public void onProgressChanged(WebView view, int progress) {
                    super.onProgressChanged(view, progress);
                    progressbar.setProgress(progress);
                    // Above 95 counts as finished: progress 96 hides the bar and dismisses the
                    // loading dialog, while progress 95 keeps them showing.
                    if (95 < progress) {
                        progressbar.hide();
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // Titles that contain "Error", "error" or "找不到" are taken as a failed page and
                    // switch to the reload view. Any other non-empty title becomes the title bar
                    // text.
                    if (!TextUtils.isEmpty(title)) {
                        // 标题含错误信息时显示加载失败页
                        if (title.contains("Error") || title.contains("error") || title.contains("找不到")) {
                            vReload.setVisibility(View.VISIBLE);
                            webView.setVisibility(View.GONE);
                            progressbar.hide();
                        } else {
                            tvTabTitle.setText(title);
                        }
                        // The reload tip is refreshed on every non-empty title, so the reload view
                        // says whether the network is down when it is next shown.
                        if (NetworkUtils.isConnected(WebViewHomeAty.this)) {
                            tvReloadTips.setText(getString(R.string.click_reload));
                        } else {
                            tvReloadTips.setText(getString(R.string.str_net_status_null));
                        }
                    }
                }

            });
            // 向javascript提供EfunApp对象,之后就可以在JS中使用本地方法了(低于API 17时不提供:未注解的对象可被页面脚本通过反射调用任意方法)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Page script reaches only the @JavascriptInterface methods of JsBridge, under the
                // name window.EfunApp.
                webView.addJavascriptInterface(new JsBridge(), "EfunApp");
            }


            tvTabBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Gives the title bar back button the same behaviour as the hardware back key.
                    goBackOrFinish();
                }
            });
            imgRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    webView.reload();
                }
            });
            tvTabClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For comeFrom 0, event 1011 closes every open instance, and orderType 999,
                    // 2000 or 17 leads to MyIndentActivity while other types lead to
                    // EfunOrderRecordAty. For comeFrom 1, orderType 5 leads to EfunOrderRecordAty
                    // and other types to MyIndentActivity. Any other comeFrom only closes this
                    // page. For example, comeFrom 1 with orderType 5 opens EfunOrderRecordAty with
                    // EFUN_ORDER_TYPE 0.
                    if (comeFrom == 0) {
                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.code = 1011;
                        EventBus.getDefault().post(messageEvent);
                        Intent intent1 = new Intent(WebViewHomeAty.this, WebViewHomeAty.class);
                        if (orderType == 999 || orderType == 2000 || orderType == 17) {
                            intent1 = new Intent(WebViewHomeAty.this, MyIndentActivity.class);
                            intent1.putExtra("ORDER_STATUS", -1);
                            startActivity(intent1);
                        } else {
                            Intent intent = new Intent(WebViewHomeAty.this, EfunOrderRecordAty.class);
                            intent.putExtra("EFUN_ORDER_TYPE", 0);
                            startActivity(intent);
                        }
                        finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else if (comeFrom == 1) {
                        if (orderType == 5) {
                            Intent intent = new Intent(WebViewHomeAty.this, EfunOrderRecordAty.class);
                            intent.putExtra("EFUN_ORDER_TYPE", 0);
                            startActivity(intent);
                        } else {
                            Intent intent1 = new Intent(WebViewHomeAty.this, MyIndentActivity.class);
                            intent1.putExtra("ORDER_STATUS", -1);
                            startActivity(intent1);
                        }
                        finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                    finish();
                }
            });

            img_vip_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty vipOpenUrl leaves the tap without effect. Otherwise the url opens
                    // in a fresh instance, which syncs the cookie again in its onCreate, and this
                    // one closes.
                    if (!TextUtils.isEmpty(vipOpenUrl)) {
                        Intent intent = new Intent(WebViewHomeAty.this, WebViewHomeAty.class);
                        intent.putExtra("url", vipOpenUrl);
                        startActivity(intent);
                        finish();
                    }
                }
            });
        } else {
            // Reached when the view is not yet bound; initWebSettings finds it and calls this
            // method again.
            initWebSettings();
        }
    }

    /**
     * Whether the url is on one of the app's own servers (mall, eat, plus or embedded pages, as the
     * server settings give them): only their pages get the token and the EfunApp bridge.
     */
    public static boolean isAppServerUrl(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        // The four server settings are read on every call, so a change to them takes effect on the
        // next link. A setting without a host never matches.
        for (String server : new String[]{AppConfig.serverUrl, EatConfig.serverUrl, BuyConfig.serverUrl, CacConfig.serverUrl}) {
            if (host.equalsIgnoreCase(Uri.parse(server).getHost())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens a url that is not on the app's own servers in the system browser.
     */
    public static void openInBrowser(Context context, String url) {
        try {
            // FLAG_ACTIVITY_NEW_TASK allows a context that is not an activity to start the
            // browser. When no app handles the url, the exception is only logged and nothing
            // opens.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测门店状态
     */
    public void checkShopStatus(String shopId, int isSell, final ObjectDatasListener listener) {
        // Sends shopId and isSell as form data. The listener receives the raw status string, where
        // "0" means the shop may sell; toConfirmOrder goes ahead only on that value.
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("isSell", isSell);

        // Cancelling the earlier request keeps a slow older answer from reaching its listener
        // after a newer check.
        if (shopStatusCall != null) {
            shopStatusCall.cancel(true);
            shopStatusCall = null;
        }
        shopStatusCall = RequestHelper.postFormData(this, EatUrls.EatOrderUrls.checkShopStatus, params, new
                ResultCallback() {
                    @Override
                    public void onCallback(JsonResult result) {
                        // A non-zero status shows the server's message, and the listener is still
                        // called so the caller can stop its flow.
                        if (!"0".equals(result.getStatus())) {
                            CommonUtils.showToast(WebViewHomeAty.this, result.getMsg());
                        }
                        if (listener != null) {
                            listener.onObjectDatas(result.getStatus());
                        }
                    }
                });
    }

    /**
     * 检测门店状态
     */
    public void checkPlusStatus(String shopId, boolean isSell, final ObjectDatasListener listener) {
        // Works like checkShopStatus against the plus order api, but also shows the loading dialog
        // until the answer arrives.
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("isSell", isSell);
        if (plusStatusCall != null) {
            plusStatusCall.cancel(true);
            plusStatusCall = null;
        }
        plusStatusCall = RequestHelper.postFormData(this, ApiUrls.OrderListApi.checkShopStatusUrl, params, new
                ResultCallback() {
                    @Override
                    public void onCallback(JsonResult result) {
                        loadingDialog.dismiss();
                        if (!"0".equals(result.getStatus())) {
                            CommonUtils.showToast(WebViewHomeAty.this, result.getMsg());
                        }
                        if (listener != null) {
                            listener.onObjectDatas(result.getStatus());
                        }
                    }
                });
    }

    /**
     * 加载分享图片
     *
     * @param url
     */
    private void loadShareImage(final String url) {
        // Called from the bridge's thread, so the dialog and popup work is moved to the main
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // context comes from BaseActivity and is checked before the loading dialog is
                // shown or dismissed.
                if (context != null) {
                    loadingDialog.show();
                }
                // Sharing the same image url twice reuses cachedBitmap and the existing popup
                // without downloading. A different url, or no cached bitmap yet, goes to the
                // loader.
                if (null != cachedBitmap && TextUtils.equals(url, cachedBitmapUrl)) {
                    showPosterShare(cachedBitmap);
                    if (null != context) {
                        loadingDialog.dismiss();
                    }
                } else {
                    ImageLoader.getInstance().getBitmapByUrlAotu(activityContext, url, new ImageLoader.ImageLoadCallback() {
                        @Override
                        public void onSucceed(Bitmap bitmap) {
                            // The new bitmap and its url replace the cache together, so later
                            // calls compare against the latest download.
                            cachedBitmap = bitmap;
                            cachedBitmapUrl = url;
                            // The old popup still holds the previous bitmap. Destroying it makes
                            // showPosterShare build a fresh one around the new image.
                            if (posterShareWindow != null) {
                                posterShareWindow.dismiss();
                                posterShareWindow.onDestroy();
                                posterShareWindow = null;
                            }
                            showPosterShare(cachedBitmap);
                            if (null != context) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 显示分享弹窗
     */
    private void showPosterShare(final Bitmap bitmap) {
        // The Handler is bound to the looper of the calling thread, and the popup is shown 200 ms
        // later. A popup is created only when none is kept, and loadShareImage clears the kept one
        // whenever its bitmap changes.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (posterShareWindow == null) {
                    posterShareWindow = new SharePopupWindow(activityContext, bitmap);
                }
                posterShareWindow.showAtLocation(linWebview, Gravity.BOTTOM, 0, 0);
            }
        }, 200);
    }

    // 启动客服聊天界面
    private void startCustomerChat(String goods_id, String shopId) {
        // Fills the chat parameters with goods_id and fixed item settings, then opens the Ntalker
        // chat for shopId through the application context.
        ChatParamsBody chatParamsBody = new ChatParamsBody();

        chatParamsBody.startPageTitle = "幸运一折购";
        chatParamsBody.startPageUrl = "";

        chatParamsBody.itemparams.goods_id = goods_id;
        chatParamsBody.itemparams.itemparam = "WAP";
        chatParamsBody.itemparams.appgoodsinfo_type = 1;
        chatParamsBody.itemparams.clientgoodsinfo_type = 1;

        chatParamsBody.erpParam = "";
        chatParamsBody.matchstr = "";

        Ntalker.getInstance().startChat(BaseApplication.getInstance(), shopId, getString(R.string.app_name), "", "",
                chatParamsBody);
    }

    /**
     * 用户登录
     */
    private void doLogin(String name, String password) {
        // The long toast stays up while the request runs; the callback's own toast then reports
        // the result.
        Toast loadingtoast = Toast.makeText(getApplicationContext(), getString(R.string.loging), Toast.LENGTH_LONG);
        loadingtoast.setGravity(Gravity.CENTER, 0, 0);
        loadingtoast.show();

        Map<String, Object> mParams = new HashMap<>();
        mParams.put("userName", name);
        mParams.put("password", password);
        String url = AppConfig.getServer() + "login/login";
        // A second login call cancels the first, so at most one login answer updates the stored
        // session.
        if (loginCall != null) {
            loginCall.cancel(true);
            loginCall = null;
        }
        loginCall = RequestHelper.postFormData(this, url, mParams, new ResultCallback() {
            @Override
            public void onCallback(final JsonResult result) {
                // Status "0" is success. Any other status only shows the server's message and
                // leaves the stored session untouched.
                if (!"0".equals(result.getStatus())) {
                    CommonUtils.showToast(getApplicationContext(), result.getMsg());
                } else {
                    CommonUtils.showToast(getApplicationContext(), R.string.str_login_succ);
                    // The data object is written to JSON text and parsed into a Member, and that
                    // same text is what goes into SharedPreferences under "member".
                    String strdata = JSON.toJSONString(result.getData());
                    Member member = JSON.parseObject(strdata, Member.class);
                    // The session is stored in three places: the application's dataMap, its
                    // in-memory token, and SharedPreferences under "member" and "token". Other
                    // screens can read it from any of these.
                    BaseApplication.getInstance().dataMap.put("member", member);
                    BaseApplication.getInstance().dataMap.put("token", member.getToken());
                    BaseApplication.getInstance().token = member.getToken();
                    // 保存用户信息到本地
                    SpUtils.putString(WebViewHomeAty.this, "member", strdata);
                    SpUtils.putString(WebViewHomeAty.this, "token", member.getToken());
                    // Reloads the current WebView page once the new session has been stored.
                    webView.reload();
                    // 重新绑定推送设备
                    final String registrationID = JPushInterface.getRegistrationID(getApplicationContext());
                    JPushInterface.setAlias(WebViewHomeAty.this, registrationID, new TagAliasCallback() {
                        @Override
                        public void gotResult(int code, String alias, Set<String> tags) {
                            switch (code) {
                                case 0:
                                    MessageEvent messageEvent = new MessageEvent();
                                    messageEvent.code = 103;
                                    messageEvent.data = registrationID;
                                    EventBus.getDefault().post(messageEvent);
                                    break;
                                default:
                                    // 失败
                                    break;
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * 抢红包
     */
    private void snatchMoney() {
        // Sends the token, app version, source and a millisecond timestamp, and signs them as
        // described below.
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("token", BaseApplication.getInstance().token);
        mParams.put("versionCode", DeviceUtils.getVersionCode(this));
        mParams.put("dataFrom", "ANDROID");
        mParams.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // The sign is computed over the other parameters before it is added, so it does not cover
        // itself. If signing throws, the request goes out without a sign.
        try {
            String sign = CommonUtils.getSignPostRequestData(mParams);
            mParams.put("sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = AppConfig.getServer() + "appActivity/snatchMoney";
        // Cancelling the previous request keeps an earlier answer from calling the page script
        // twice.
        if (snatchMoneyCall != null) {
            snatchMoneyCall.cancel(true);
            snatchMoneyCall = null;
        }
        snatchMoneyCall = RequestHelper.postFormData(this, url, mParams, new
                ResultCallback() {
                    @Override
                    public void onCallback(final JsonResult result) {
                        if (!"0".equals(result.getStatus())) {
                            CommonUtils.showToast(getApplicationContext(), result.getMsg());
                        } else {
                            // Only status "0" gets here, and the status and data are pasted
                            // unquoted into a script call. For example, data that prints as
                            // {"amount":5} runs
                            // "javascript:refreshSnatchMoneyPage(0,{"amount":5})".
                            webView.loadUrl("javascript:refreshSnatchMoneyPage(" + result.getStatus() + "," +
                                    result.getData() + ")");
                        }
                    }
                });
    }

    private void showFileChooserDialog() {
        // List item 0 opens the camera and item 1 the gallery. The dialog cannot be cancelled by
        // the back key or an outside tap, so the user leaves it through an item or the cancel
        // button, and the cancel button answers the pending callback with null.
        new AlertDialog.Builder(this)
                .setTitle("上传方式选择")
                .setItems(R.array.select_photo_or_open_camera, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (i == 0) {
                            openCamera();
                        } else if (i == 1) {
                            openGallery();
                        }
                    }
                })
                .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Both callbacks are answered and cleared, because only one of them was
                        // set by the WebView and a leftover one would block later uploads.
                        if (uploadCallbackMulti != null) {
                            uploadCallbackMulti.onReceiveValue(null);
                            uploadCallbackMulti = null;
                        }
                        if (uploadCallbackSingle != null) {
                            uploadCallbackSingle.onReceiveValue(null);
                            uploadCallbackSingle = null;
                        }
                        dialogInterface.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    private void openGallery() {
        // GET_CONTENT with CATEGORY_OPENABLE limits the picker to images that can be opened as
        // streams. The result comes back under REQUEST_CODE_IMAGE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_CODE_IMAGE);
    }

    private void openCamera() {
        // Checking resolveActivity first avoids starting an intent that no camera app can handle;
        // that case shows msg_no_camera instead.
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (it.resolveActivity(getPackageManager()) != null) {
            try {
                // A file that cannot be created is caught here, and the existence check below then
                // shows "图片错误" instead of starting the camera.
                tmpPhotoFile = FileUtil.createTmpFile(WebViewHomeAty.this);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (tmpPhotoFile != null && tmpPhotoFile.exists()) {
                // EXTRA_OUTPUT makes the camera write the full photo into tmpPhotoFile. Such
                // results usually come back without data, which onActivityResult handles.
                Uri imgUri = IntentUtils.getUriForFile(this, tmpPhotoFile);
                it.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                startActivityForResult(it, REQUEST_CODE_CAMERA);
            } else {
                Toast.makeText(this, "图片错误", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK result is handled only while an upload callback waits. Every other result
        // code answers the callbacks with null and removes the temporary photo.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // If callback is null, we do nothing
            if (uploadCallbackSingle != null || uploadCallbackMulti != null) {

                // data.getData() is the picked or captured uri; it is null when the intent is
                // missing.
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                if (requestCode == REQUEST_CODE_CAMERA) {
                    // With EXTRA_OUTPUT the camera usually returns no uri, so the file it wrote
                    // becomes the result.
                    if (result == null && tmpPhotoFile.exists()) {
                        result = IntentUtils.getUriForFile(WebViewHomeAty.this, tmpPhotoFile);
                    }
                    // The array callback from onShowFileChooser is answered first, and the
                    // single-uri callback from openFileChooser only when the array one is absent.
                    if (uploadCallbackMulti != null) {
                        uploadCallbackMulti.onReceiveValue(new Uri[]{result});
                        uploadCallbackMulti = null;
                    } else if (uploadCallbackSingle != null) {
                        uploadCallbackSingle.onReceiveValue(result);
                        uploadCallbackSingle = null;
                    }
                } else if (requestCode == REQUEST_CODE_IMAGE) {
                    // Gallery picks for the array callback go through handleMultiFileResult, which
                    // also reads multi-selections.
                    if (uploadCallbackMulti != null) {
                        handleMultiFileResult(requestCode, resultCode, data);
                    } else if (uploadCallbackSingle != null) {
                        uploadCallbackSingle.onReceiveValue(result);
                        uploadCallbackSingle = null;
                    } else if (REQUEST_BACK_REFRESH == requestCode) {
                        webView.loadUrl(currentUrl);
                    }
                }
            }
        } else {
            // If didn't data received, we must cancel the request
            if (uploadCallbackMulti != null) {
                // Answering null lets the page finish its upload request and lets the WebView
                // offer the chooser again.
                uploadCallbackMulti.onReceiveValue(null);
                uploadCallbackMulti = null;
            }
            if (uploadCallbackSingle != null) {
                uploadCallbackSingle.onReceiveValue(null);
                uploadCallbackSingle = null;
            }
            // The photo is deleted only on cancel or failure. After a successful capture it stays
            // on disk because the page uploads from its uri.
            if (tmpPhotoFile != null && tmpPhotoFile.exists()) {
                if (tmpPhotoFile.delete()) {
                    tmpPhotoFile = null;
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleMultiFileResult(int requestCode, int resultCode, Intent data) {
        // Returns early when no array callback waits, for example when the single-uri callback was
        // answered instead.
        if (null == uploadCallbackMulti) {
            return;
        }

        Uri[] results = null;
        // Check that the response is a good one
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();

                // Every ClipData item becomes one uri; for example, three picked images give an
                // array of three.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // A data string wins over ClipData. For example, one item that also has a data
                // string gives a one-element array parsed from that string. No data at all leaves
                // results null, which tells the page that nothing was chosen.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        // The callback is always answered and cleared, so the next chooser request reaches
        // onShowFileChooser again.
        uploadCallbackMulti.onReceiveValue(results);
        uploadCallbackMulti = null;
    }

    /**
     * 显示保存图片的提醒框
     *
     * @param imageUrl
     */
    private void showSaveImageDialog(final String imageUrl) {
        // Confirm downloads imageUrl into the DCIM folder of the storage root as "<millis>.png",
        // so each save gets a new file name. Both buttons dismiss the dialog.
        saveDialog = new MessageDialog(this, "保存图片", "", "确定", "取消",
                new MessageDialog.ButtonListener() {
                    @Override
                    public void onConfirm() {
                        String path = AppPaths.getSDPath() + "/DCIM/";
                        FileUtil.downloadFile(WebViewHomeAty.this, imageUrl, path, (System.currentTimeMillis()) + ".png");
                        // The toast follows the downloadFile call directly; it does not wait for
                        // any result reported by FileUtil.
                        CommonUtils.showToast(getApplicationContext(), "图片已经保存");
                        saveDialog.dismiss();
                    }

                    @Override
                    public void onConcel() {
                        saveDialog.dismiss();
                    }
                });
        saveDialog.show();
    }

    class LegacyJsBridge {
        /**
         * Unlike JsBridge, every comeFrom other than 0, including the default -1, takes the native
         * success-screen branch.
         */
        public void payCallBack() {
            if (comeFrom == 0) {
                Toast.makeText(WebViewHomeAty.this, "支付成功", Toast.LENGTH_SHORT).show();
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.code = 1011;
                EventBus.getDefault().post(messageEvent);
                Intent intent = new Intent(WebViewHomeAty.this, WebViewHomeAty.class);
                if (orderType == 2) {
                    intent.putExtra("url", AppConfig.serverUrl + "user/efun/myEfunJoin?" +
                            "token=" + BaseApplication.getInstance().token);
                } else if (orderType == 3) {
                    intent.putExtra("url", AppConfig.serverUrl + "openShop/openShopSuccess");
                } else if (orderType == 8) {
                    intent.putExtra("url", RechargeUrls.rechargeMobileDetailUrl + "?orderId=" + orderId + "&token=" +
                            BaseApplication.getInstance().token);
                } else if (orderType == 399) {
                    intent.putExtra("url", CacConfig.serverUrl + "pages/buy-success/buy-success?" +
                            "gradeType=" + level + "&token=" + BaseApplication.getInstance().token);
                } else if (orderType == 999 || orderType == 2000 || orderType == 17) {
                    intent = new Intent(WebViewHomeAty.this, MyIndentActivity.class);
                    intent.putExtra("ORDER_STATUS", -1);
                } else {
                    intent.putExtra("url", AppConfig.serverUrl + "efun/paymentSuccess?" +
                            "orderId=" + orderId + "&token=" + BaseApplication.getInstance().token);
                }
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                // For comeFrom values other than 0, orderType 0, 6, 7 and 9 read orderIds[0].
                // Types without a case here open no screen but still post the three events and
                // close the page.
                if (orderType == 0 || orderType == 6) {
                    if (chosenType) {
                        Intent intent = new Intent(WebViewHomeAty.this, EatPaySucceedAty.class);
                        intent.putExtra("orderId", orderIds[0]);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(WebViewHomeAty.this, PaySucceedAty.class);
                        intent.putExtra("payType", 0);
                        intent.putExtra("payTotal", payMoney);
                        intent.putExtra("orderIds", orderIds);
                        startActivity(intent);
                    }
                } else {
                    if (orderType == 1) {
                        Intent intent = new Intent(WebViewHomeAty.this, PaySucceedAty.class);
                        intent.putExtra("payType", 1);
                        intent.putExtra("payTotal", payMoney);
                        startActivity(intent);
                    } else if (orderType == 5) {
                        Intent intent = new Intent(WebViewHomeAty.this, JoinSucceedAty.class);
                        intent.putExtra("orderIds", orderIds);
                        startActivity(intent);
                    } else if (orderType == 4) {
                        Intent intent = new Intent(WebViewHomeAty.this, WebViewHomeAty.class);
                        intent.putExtra("url", EatUrls.EatOrderUrls.efunProductListForOrder + packId);
                        intent.putExtra("isShowRefresh", true);
                        startActivity(intent);
                    } else if (orderType == 10) {
                        Intent intent = new Intent(WebViewHomeAty.this, WebViewHomeAty.class);
                        intent.putExtra("url", EatUrls.EatOrderUrls.efunProductListForOrder + packId);
                        intent.putExtra("isShowRefresh", true);
                        startActivity(intent);
                    } else if (orderType == 7) {
                        Intent intent = new Intent(WebViewHomeAty.this, EatPaySucceedAty.class);
                        intent.putExtra("orderId", orderIds[0]);
                        startActivity(intent);
                    } else if (orderType == 9) {
                        Intent intent = new Intent(WebViewHomeAty.this, PusPaySucceedAty.class);
                        intent.putExtra("ORDERId", orderIds[0]);
                        intent.putExtra("money", totalMoney);
                        intent.putExtra("payee", payee);
                        startActivity(intent);
                    } else if (orderType == 11) {
                        Intent intent = new Intent(WebViewHomeAty.this, PlusOrderSucceedAty.class);
                        intent.putExtra("packId", packId);
                        startActivity(intent);
                    }
                }

                MessageEvent messageEvent = new MessageEvent();
                messageEvent.code = 141;
                EventBus.getDefault().post(messageEvent);

                MessageEvent messageEvent3 = new MessageEvent();
                messageEvent3.code = 3437;
                EventBus.getDefault().post(messageEvent3);

                MessageEvent messageEvent2 = new MessageEvent();
                messageEvent2.code = 337;
                EventBus.getDefault().post(messageEvent2);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }

        /**
         * Shares the last bitmap rendered by event 404 or 405; it does nothing until one exists.
         */
        public void shareGenerateBitmap(int shareType) {
            if (null != shareBitmapWindow) {
                shareByType(shareBitmapWindow, shareType);
            }
        }

        /**
         * Takes no skip flag and posts 405 without setting data, so the event handler only saves
         * the render and does not share it.
         */
        public void saveAPPCscBitmap(final String strBitMap) {
            cscShareView = LayoutInflater.from(WebViewHomeAty.this).inflate(R.layout.layout_csc_share, null, false);
            final ImageView shareImage = (ImageView) cscShareView.findViewById(R.id.img_share);
            ImageLoader.getInstance().getBitmapByUrl(WebViewHomeAty.this, strBitMap, new ImageLoader.ImageLoadCallback() {
                @Override
                public void onSucceed(Bitmap bitmap) {
                    shareImage.setImageBitmap(bitmap);
                    MessageEvent messageEvent = new MessageEvent(405);
                    EventBus.getDefault().post(messageEvent);
                }
            });
        }

        /**
         * Builds the vip share card the same way as the JsBridge version; the three image
         * callbacks each post 404, and the third one triggers the render.
         */
        public void saveAPPGenerateBitmap(final String strBitMap, String strBitMapHeader, String strAnalo,
                                          final String productName,
                                          final String eqPrice, String getPrice,
                                          String useName) {
            vipShareView = LayoutInflater.from(WebViewHomeAty.this).inflate(R.layout.share_vip_product, null, false);
            final ImageView headImage = (ImageView) vipShareView.findViewById(R.id.img_logo);
            final ImageView imgBottom = (ImageView) vipShareView.findViewById(R.id.img_bg);
            final ImageView imgAnalog = (ImageView) vipShareView.findViewById(R.id.img_card);
            final TextView use_name = (TextView) vipShareView.findViewById(R.id.tv_use_name);
            final TextView product_name = (TextView) vipShareView.findViewById(R.id.tv_product_name);
            final TextView eq_price = (TextView) vipShareView.findViewById(R.id.tv_eq_price);
            final TextView get_price = (TextView) vipShareView.findViewById(R.id.tv_get_price);
            use_name.setText(useName + "的分享");
            product_name.setText("" + productName);
            eq_price.setText("￥" + eqPrice);
            // Strike-through is added on top of the eq_price paint flags, so get_price shows the
            // same flags as eq_price plus the strike.
            get_price.setPaintFlags(eq_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            get_price.setText("￥" + getPrice);

            ImageLoader.getInstance().getBitmapByUrl(WebViewHomeAty.this, strBitMap, new ImageLoader
                    .ImageLoadCallback() {
                @Override
                public void onSucceed(Bitmap bitmap) {
                    imgBottom.setImageBitmap(bitmap);
                    MessageEvent messageEvent = new MessageEvent(404);
                    EventBus.getDefault().post(messageEvent);
                }
            });
            ImageLoader.getInstance().getBitmapByUrl(WebViewHomeAty.this, strBitMapHeader, new ImageLoader
                    .ImageLoadCallback() {
                @Override
                public void onSucceed(Bitmap bitmap) {
                    headImage.setImageBitmap(bitmap);
                    MessageEvent messageEvent = new MessageEvent(404);
                    EventBus.getDefault().post(messageEvent);
                }
            });
            ImageLoader.getInstance().getBitmapByUrl(WebViewHomeAty.this, strAnalo, new ImageLoader
                    .ImageLoadCallback() {
                @Override
                public void onSucceed(Bitmap bitmap) {
                    imgAnalog.setImageBitmap(bitmap);
                    MessageEvent messageEvent = new MessageEvent(404);
                    EventBus.getDefault().post(messageEvent);
                }
            });
        }

        //跳转分享项目页面
        public void goToJoin(int goodCount, String pageSkuCode, String shopId, String shareId) {
            // Opens the join screen in mode 1 with the count, sku code, shop and share id passed
            // through unchanged.
            Intent intent = new Intent(WebViewHomeAty.this, JoinAty.class);
            intent.putExtra("TURN_TYPE", 1);
            intent.putExtra("COUNT", goodCount);
            intent.putExtra("SKUCODE", pageSkuCode);
            intent.putExtra("ORDER_SHOP_ID", shopId);
            intent.putExtra("orderChannel", 1);
            intent.putExtra("shareId", shareId);
            startActivity(intent);
        }

        /**
         * Opens ShoppingMainAty with "actin_type" 1 and slides it in from the right.
         */
        public void goToBuyCard() {
            Intent intent = new Intent(WebViewHomeAty.this, ShoppingMainAty.class);
            intent.putExtra("actin_type", 1);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        /**
         * Moved to the main thread because bridge calls do not arrive on it. Storing the choice
         * lets event 1000 restore the same bar state later.
         */
        public void isShowBar(final boolean isShowBar) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isShowBar) {
                        rlTitleBar.setVisibility(View.VISIBLE);
                    } else {
                        rlTitleBar.setVisibility(View.GONE);
                    }
                    showTitleBar = isShowBar;
                }
            });
        }

        /**
         * Unlike the JsBridge version, this only toggles the icon and does not store a url, so a
         * tap keeps using whatever vipOpenUrl already holds.
         */
        public void isSHowViPOpen(final boolean isShowVipOpen) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isShowVipOpen) {
                        img_vip_open.setVisibility(View.VISIBLE);
                    } else {
                        img_vip_open.setVisibility(View.GONE);
                    }
                }
            });
        }

        /**
         * An empty title skips the call entirely. Otherwise the bitmap from shareBitmapUrl builds
         * a new poster popup that replaces the previous one.
         */
        public void sharePosterBitmap(final String shareTitle, final String shareSubTitle, final String shareLink,
                                      String shareBitmapUrl, final String shareImageUrl) {
            if (!TextUtils.isEmpty(shareTitle)) {
                ImageLoader.getInstance().getBitmapByUrl(WebViewHomeAty.this, shareBitmapUrl, new ImageLoader
                        .ImageLoadCallback() {
                    @Override
                    public void onSucceed(Bitmap bitmap) {
                        if (posterShare == null) {
                            posterShare = new SharePopupWindow(WebViewHomeAty.this, shareSubTitle, shareTitle,
                                    shareImageUrl, shareLink, true, bitmap);
                        } else {
                            if (posterShare.isShowing()) {
                                posterShare.dismiss();
                            }
                            posterShare = null;
                            posterShare = new SharePopupWindow(WebViewHomeAty.this, shareSubTitle, shareTitle,
                                    shareImageUrl, shareLink, true, bitmap);
                        }
                        posterShare.showAtLocation(linWebview, Gravity.BOTTOM, 0, 0);
                    }
                });
            }

        }

        /**
         * Same three-way choice as the JsBridge version: an image-only share from shareBitmapUrl,
         * a link share with a thumbnail from shareImageUrl, or a link share without a picture.
         */
        public void toShareContent(final int shareType, final String shareBitmapUrl, final String shareTitle,
                                   final String shareSubTitle, final String shareImageUrl, final String shareLink) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(shareBitmapUrl)) {
                            if (TextUtils.isEmpty(shareImageUrl)) {
                                SharePopupWindow shareWindow = new SharePopupWindow(WebViewHomeAty.this, shareSubTitle, shareLink, shareTitle, shareImageUrl, null);
                                shareByType(shareWindow, shareType);
                            } else {
                                ImageLoader.getInstance().getBitmapByUrl(WebViewHomeAty.this, shareImageUrl, new ImageLoader
                                        .ImageLoadCallback() {
                                    @Override
                                    public void onSucceed(Bitmap bitmap) {
                                        SharePopupWindow shareWindow = new SharePopupWindow(WebViewHomeAty.this, shareSubTitle, shareLink, shareTitle, shareImageUrl, bitmap);
                                        shareByType(shareWindow, shareType);
                                    }
                                });
                            }
                        } else {
                            ImageLoader.getInstance().getBitmapByUrlAotu(activityContext, shareBitmapUrl, new ImageLoader.ImageLoadCallback() {
                                @Override
                                public void onSucceed(Bitmap bitmap) {
                                    SharePopupWindow shareWindow = new SharePopupWindow(WebViewHomeAty.this, bitmap);
                                    shareByType(shareWindow, shareType);
                                }
                            });
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Maps the page's share type codes onto SharePopupWindow actions, with unknown codes
         * treated as a WeChat friend share.
         */
        private void shareByType(SharePopupWindow sharePopupWindow, int shareType) {
            if (sharePopupWindow != null) {
                switch (shareType) {
                    case 1://发送给微信好友
                        sharePopupWindow.wechatShare(0);
                        sharePopupWindow.shareExclusiveStatistics();
                        break;
                    case 3://发送朋友圈
                        sharePopupWindow.wechatShare(1);
                        break;
                    case 2://发送QQ好友
                        sharePopupWindow.shareQQ();
                        break;
                    case 4://发送到QQ空间
                        try {
                            sharePopupWindow.shareToQzone();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        sharePopupWindow.wechatShare(0);
                        sharePopupWindow.shareExclusiveStatistics();
                        break;
                }
            }
        }

        /**
         * Delegates to loadShareImage, which reuses the cached bitmap for a repeated url.
         */
        public void shareBitmap(String imageUrl) {
            loadShareImage(imageUrl);
        }

        /**
         * Saves the image the same way as the dialog's confirm button, and also closes that dialog
         * if it is still open.
         */
        public void saveBitBitmapToLocal(String imageUrl) {
            String path = AppPaths.getSDPath() + "/DCIM/";
            FileUtil.downloadFile(WebViewHomeAty.this, imageUrl, path, (System.currentTimeMillis()) + ".png");
            CommonUtils.showToast(getApplicationContext(), "图片已经保存");
            if (saveDialog != null) {
                saveDialog.dismiss();
            }
        }

        /**
         * Unlike the JsBridge version, no shop status check runs first. Type 0 passes orderIds as
         * ORDER_IDS and lotteryOrderIds as ORDER_LOTTERY_IDS, and type 1 opens the balance
         * payment. Other types do nothing.
         */
        public void toConfirmOrder(int confirmType, String packId, String[] lotteryOrderIds, String[] orderIds, String
                shopId) {
            switch (confirmType) {
                case 0:
                    Intent mIntent = new Intent(WebViewHomeAty.this, EatBuyAty.class);
                    mIntent.putExtra("ORDER_IDS", orderIds);
                    mIntent.putExtra("ORDER_LOTTERY_IDS", lotteryOrderIds);
                    startActivity(mIntent);
                    finish();
                    break;
                case 1://付尾款
                    Intent intent = new Intent(WebViewHomeAty.this, PlusPayRemainAty.class);
                    intent.putExtra("packId", packId);
                    startActivity(intent);
                    finish();
                    break;
            }
        }

        /**
         * Type 0 opens EatProductDeatilAty with orderId under "packId", where the JsBridge version
         * opens ObligationsAty. Type 1 opens the paid-order detail.
         */
        public void toOrderDetail(String orderId, int orderType, String orderBuyId) {
            switch (orderType) {
                case 0:
                    Intent mIntent = new Intent(WebViewHomeAty.this, EatProductDeatilAty.class);
                    mIntent.putExtra("packId", orderId);
                    startActivity(mIntent);
                    finish();
                    break;
                case 1:
                    Intent intent = new Intent(WebViewHomeAty.this, PayFinishDeatilAty.class);
                    intent.putExtra("orderBuyId", orderBuyId);
                    startActivity(intent);
                    finish();
                    break;
            }
        }

        /**
         * Posts event 6404 for whichever screen handles the order list, then closes this page.
         */
        public void toOrderList() {
            MessageEvent messageEvent = new MessageEvent(6404);
            EventBus.getDefault().post(messageEvent);
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        /**
         * Unlike the JsBridge version, the web page stays open below the order list.
         */
        public void toEfunOrderList() {
            Intent intent = new Intent(WebViewHomeAty.this, MyIndentActivity.class);
            intent.putExtra("ORDER_STATUS", -1);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        public void toSnatchMoney() {
            snatchMoney();
        }

        /**
         * Opens the join screen in mode 3 with a single lottery order id passed as a string.
         */
        public void toCashPay(String LotteryOrderID) {

            Intent intent = new Intent(WebViewHomeAty.this, JoinAty.class);
            intent.putExtra("TURN_TYPE", 3);
            intent.putExtra("come_from", true);
            intent.putExtra("ORDER_IDS", LotteryOrderID);
            startActivity(intent);
        }

        public void toBuyOrderDetail(String orderBuyID) {
            Intent intent = new Intent(WebViewHomeAty.this, PayFinishDeatilAty.class);
            intent.putExtra("orderBuyId", orderBuyID);
            startActivity(intent);
            finish();
        }

        public void toLuckyEatActivitiesPreview(String shopID) {
            if (!TextUtils.isEmpty(shopID)) {
                Intent intent = new Intent(WebViewHomeAty.this, EatJoinAty.class);
                intent.putExtra("SHOP_ID", shopID);
                startActivity(intent);
            }
        }

        /**
         * Gives the page the app's version code so that it can adapt to app features.
         */
        public int getVersionCode() {
            return DeviceUtils.getVersionCode(WebViewHomeAty.this);
        }

        /**
         * Takes the product id as an int, where the JsBridge version parses it from a string.
         */
        public void toGoodDetials(int id) {
            Intent intent = new Intent(WebViewHomeAty.this, EfunGoodsAty.class);
            intent.putExtra("PRODUCT_ID", id);
            startActivity(intent);
        }

        public void toOrderAffirm(String[] ids) {
            Intent intent = new Intent(WebViewHomeAty.this, EfunBuyAty.class);
            intent.putExtra("ORDER_LOTTERY_IDS", ids);
            startActivity(intent);
            finish();
        }

        public void toShopDetials(String id) {
            Intent intent = new Intent(WebViewHomeAty.this, StoreMainActivity.class);
            intent.putExtra("STORE_ID", id);
            startActivity(intent);
        }

        public void toCustomer(String goodsID, String shopId) {
            startCustomerChat(goodsID, shopId);
        }

        /**
         * Starts the login screen for a result and marks loginPending, so that onResume can reopen
         * a coupon page with the new token.
         */
        public void toLogin() {
            Intent intent = new Intent(WebViewHomeAty.this, LoginActivity.class);
            startActivityForResult(intent, REQUEST_BACK_REFRESH);
            showTitleBar = true;
            loginPending = true;
        }

        /**
         * Returns the in-memory token as BaseApplication holds it at call time.
         */
        public String getToken() {
            return BaseApplication.getInstance().token;
        }

        public void toCommentEfun(String orderID) {
            Intent intent = new Intent(WebViewHomeAty.this, CommentEfunOrderAty.class);
            intent.putExtra("orderId", orderID);
            startActivity(intent);
        }

        /**
         * The shipment number travels under the "url" key to LogisticsAty.
         */
        public void toLogistic(String shipNo) {
            Intent intent = new Intent(WebViewHomeAty.this, LogisticsAty.class);
            intent.putExtra("url", shipNo);
            startActivity(intent);
        }

        /**
         * Runs on the main thread and loads currentUrl, the starting url, not the page currently
         * shown.
         */
        public void reload() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(currentUrl);
                }
            });
        }

        /**
         * Steps back in page history only; unlike the back key, it never closes the activity.
         */
        public void goBack() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    }
                }
            });
        }

        public void toPay(final String orderBuyNo, final String[] orderIds) {
            showPayPop(orderBuyNo, orderIds);
        }

        public void mobileChargePay(final String orderBuyNo, final String[] orderIds) {
            SelectPayWayPopup popup = new SelectPayWayPopup(WebViewHomeAty.this, orderBuyNo, orderIds);
            popup.setOrderType(8);
            popup.showAtLocation((View) findView(R.id.lin_webview), Gravity.CENTER, 0, 0);
            popup.setIsNeedGotoOrderRecordWhenDismiss(WebViewHomeAty.this, true);
        }

        /**
         * Unlike the JsBridge version, dismissing the popup opens the myEfunJoin page with the
         * token in a new instance and closes this one.
         */
        public void showPayPop(final String orderBuyNo, final String[] orderIds) {
            SelectPayWayPopup popup = new SelectPayWayPopup(WebViewHomeAty.this, orderBuyNo, orderIds);

            popup.showAtLocation((View) findView(R.id.lin_webview), Gravity.CENTER, 0, 0);

            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Intent intent = new Intent(WebViewHomeAty.this, WebViewHomeAty.class);
                    intent.putExtra("url", AppConfig.serverUrl + "user/efun/myEfunJoin?" +
                            "token=" + BaseApplication.getInstance().token);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });

        }

        /**
         * Payment popup for freight with order type 2. Dismissing it opens the myEfunWin page with
         * the token in a new instance and closes this page.
         */
        public void toPayFreight(final String orderBuyNo, final String orderIds) {
            SelectPayWayPopup popup = new SelectPayWayPopup(WebViewHomeAty.this, orderBuyNo, new String[]{orderIds});
            popup.setOrderType(2);
            popup.showAtLocation((View) findView(R.id.lin_webview), Gravity.CENTER, 0, 0);
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Intent intent = new Intent(WebViewHomeAty.this, WebViewHomeAty.class);
                    intent.putExtra("url", AppConfig.serverUrl + "user/efun/myEfunWin?" +
                            "token=" + BaseApplication.getInstance().token);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });
        }

        /**
         * "999" selects popup order type 999, and any other value, including empty, selects 399.
         * The raw string is passed on as the pay type either way.
         */
        public void toPayWithOrderType(String orderBuyID, String orderId, String orderType) {
            SelectPayWayPopup popup = new SelectPayWayPopup(WebViewHomeAty.this, orderBuyID, new String[]{orderId});
            if (!TextUtils.isEmpty(orderType) && "999".equals(orderType)) {
                popup.setOrderType(999);
            } else {
                popup.setOrderType(399);
            }
            popup.setPayTypeStr(orderType);
            popup.showAtLocation((View) findView(R.id.lin_webview), Gravity.CENTER, 0, 0);
        }

        public void toPayWithConsignPay(String packID, String orderId) {
            SelectPayWayPopup popup = new SelectPayWayPopup(WebViewHomeAty.this, packID, new String[]{orderId});
            popup.setOrderType(2000);
            popup.showAtLocation((View) findView(R.id.lin_webview), Gravity.CENTER, 0, 0);
        }

        /**
         * Only "vipCoupon" sets order type 17; other values keep the popup's own default type, and
         * the raw string is passed on.
         */
        public void toPayDeliveryOrderType(String packID, String orderId, String orderType) {
            SelectPayWayPopup popup = new SelectPayWayPopup(WebViewHomeAty.this, packID, new String[]{orderId});
            if (!TextUtils.isEmpty(orderType)) {
                if ("vipCoupon".equals(orderType)) {
                    popup.setOrderType(17);
                }
            }
            popup.setPayTypeStr(orderType);
            popup.showAtLocation((View) findView(R.id.lin_webview),
                    Gravity.CENTER, 0, 0);
        }

        public void toEfunEatOrder(String orderId) {
            Intent intent = new Intent(WebViewHomeAty.this, IndentEfunEatActivity.class);
            intent.putExtra("ORDER_ID", orderId);
            startActivity(intent);
        }

        /**
         * Builds an IndentParamsInfo of type 3 for the efun order and replaces this page with
         * IndentGoodActivity.
         */
        public void toEfunBuy(String id) {
            IndentParamsInfo paramsInfo = new IndentParamsInfo();
            paramsInfo.setIndentType(3);
            paramsInfo.setEfunOrderId(id);
            Intent intent = new Intent(WebViewHomeAty.this, IndentGoodActivity.class);
            intent.putExtra("paramsInfo", paramsInfo);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        /**
         * Renewal popup for a shop package, built from the day count and package name, with order
         * type 3.
         */
        public void toShopRenewals(String packID, int days, String packName) {
            SelectPayWayPopup popup = new SelectPayWayPopup(WebViewHomeAty.this, packID, days, packName);
            popup.setOrderType(3);
            popup.showAtLocation((View) findView(R.id.lin_webview), Gravity.CENTER, 0, 0);
        }

        public void showShareWindow(String title, String desc, String url) {
            SharePopupWindow shareWindow = new SharePopupWindow(WebViewHomeAty.this, desc, url, title, null, null);
            shareWindow.showAtLocation((View) findView(R.id.lin_webview), Gravity.BOTTOM, 0, 0);
        }

        public void login(String username, String password) {
            doLogin(username, password);
        }

        public void toRegister() {
            startActivity(new Intent(WebViewHomeAty.this, RegisterActivity.class));
        }

        /**
         * The three overloads differ in what they store before closing. The flag and text are
         * saved under "is_show_pop" keys in SharedPreferences for a later screen to read.
         */
        public void finishWebPage() {
            finish();
        }

        public void finishWebPage(boolean show_pop_flag) {
            SpUtils.put(WebViewHomeAty.this, "is_show_pop", show_pop_flag);
            finish();
        }

        public void finishWebPage(boolean show_pop_flag, String title, String subTitle, String imgUrl) {
            SpUtils.put(WebViewHomeAty.this, "is_show_pop", show_pop_flag);
            SpUtils.put(WebViewHomeAty.this, "is_show_pop_title", title);
            SpUtils.put(WebViewHomeAty.this, "is_show_pop_desc", subTitle);
            SpUtils.put(WebViewHomeAty.this, "is_show_pop_imgurl", imgUrl);
            finish();
        }

        /**
         * Posts events 319, 6107 and 100 in that order and then closes this page.
         */
        public void finishWebToHomePage() {
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.code = 319;
            EventBus.getDefault().post(messageEvent);
            MessageEvent event1 = new MessageEvent(6107);
            EventBus.getDefault().post(event1);
            MessageEvent messageEvent1 = new MessageEvent();
            messageEvent1.code = 100;
            EventBus.getDefault().post(messageEvent1);
            finish();
        }

        //  加载网页分享的按钮
        public void showShareButton(final String title, final String desc, final String url, final String img) {
            // Loads the thumbnail first; only after it arrives are the share popup and icon set
            // up, via event 1012.
            ImageLoader.getInstance().getBitmapByUrl(WebViewHomeAty.this, img, new ImageLoader.ImageLoadCallback() {
                @Override
                public void onSucceed(Bitmap bitmap) {
                    shareWindow = new SharePopupWindow(WebViewHomeAty.this, desc, url, title, img, bitmap);
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.code = 1012;
                    EventBus.getDefault().post(messageEvent);
                }
            });
        }

        //  加载网页分享的按钮
        public void showShareButton(final String title, final String desc, final String url, final String img, final
        boolean showWeixin) {
            ImageLoader.getInstance().getBitmapByUrl(WebViewHomeAty.this, img, new ImageLoader.ImageLoadCallback() {
                @Override
                public void onSucceed(Bitmap bitmap) {
                    shareWindow = new SharePopupWindow(WebViewHomeAty.this, desc, url, title, bitmap, showWeixin);
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.code = 1012;
                    EventBus.getDefault().post(messageEvent);
                }
            });
        }

        //  加载网页分享的按钮
        public void showShareButton(final String title, final String desc, final String url, final String img, final
        boolean showWeixin, final boolean isNow) {
            // With isNow true, only the share icon appears; with false, the popup opens
            // immediately over the page.
            ImageLoader.getInstance().getBitmapByUrl(WebViewHomeAty.this, img, new ImageLoader.ImageLoadCallback() {
                @Override
                public void onSucceed(Bitmap bitmap) {
                    shareWindow = new SharePopupWindow(WebViewHomeAty.this, desc, url, title, bitmap, showWeixin);
                    if (isNow) {
                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.code = 1012;
                        EventBus.getDefault().post(messageEvent);
                    } else {
                        shareWindow.showAtLocation(linWebview, Gravity.BOTTOM, 0, 0);
                    }
                }
            });
        }

        public void showAllUrlShareButton(final String title, final String desc, final String url, final String img) {
            ImageLoader.getInstance().getBitmapByUrl(WebViewHomeAty.this, img, new ImageLoader.ImageLoadCallback() {
                @Override
                public void onSucceed(Bitmap bitmap) {
                    shareWindow = new SharePopupWindow(WebViewHomeAty.this, desc, url, title, img, bitmap);
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.code = 1012;
                    EventBus.getDefault().post(messageEvent);
                }
            });
        }

        public void toSearchSupplier(String name) {
            Intent intent = new Intent(WebViewHomeAty.this, GoodsListActivity.class);
            intent.putExtra("supplier", name);
            startActivity(intent);
        }

        /**
         * Only non-empty filters are added, so GoodsListActivity sees missing extras, not empty
         * strings, for filters left blank.
         */
        public void toGoodsList(String adID, String sortId, String keyWord, String brandName) {
            Intent intent = new Intent(WebViewHomeAty.this, GoodsListActivity.class);
            if (!TextUtils.isEmpty(adID)) {
                intent.putExtra("AdId", adID);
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

        public void toShopList(String adID) {
            Intent intent = new Intent(WebViewHomeAty.this, StoreListActivity.class);
            intent.putExtra("AdId", adID);
            startActivity(intent);
        }

        public void toEfunEat() {
            Intent intent = new Intent(WebViewHomeAty.this, EfunEatMainAty.class);
            startActivity(intent);
        }

        public void toLotteryList() {
            Intent intent = new Intent(WebViewHomeAty.this, EfunOrderRecordAty.class);
            intent.putExtra("EFUN_ORDER_TYPE", 1);
            startActivity(intent);
        }

        public void showBack() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvTabBack.setVisibility(View.VISIBLE);
                }
            });
        }

        public void showFinish() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvTabClose.setVisibility(View.VISIBLE);
                }
            });
        }

        /**
         * Hides back, close and refresh together, leaving the title bar without buttons.
         */
        public void hideBack() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvTabBack.setVisibility(View.GONE);
                    tvTabClose.setVisibility(View.GONE);
                    imgRefresh.setVisibility(View.GONE);
                }
            });
        }

        public void hideFinish() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvTabClose.setVisibility(View.GONE);
                }
            });
        }

        public void hideRefresh() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    imgRefresh.setVisibility(View.GONE);
                }
            });
        }

        public void showRefresh() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    imgRefresh.setVisibility(View.VISIBLE);
                }
            });
        }

        public void toBingingMobile() {
            Intent intent = new Intent(WebViewHomeAty.this, PhoneBindingFristAty.class);
            intent.putExtra("isNeedShowSafeTips", true);
            startActivity(intent);
        }

        /**
         * isTemporary 0 counts as a member; 1, any other value, or no stored member returns false.
         * Exceptions, such as a Member without a user, also return false.
         */
        public boolean isMembership() {
            try {
                Member member = (Member) BaseApplication.getInstance().dataMap.get("member");
                if (null != member) {
                    if (1 == member.getUser().getIsTemporary()) {
                        return false;
                    } else if (0 == member.getUser().getIsTemporary()) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        public void toMyRecommend() {
            Intent intent = new Intent(WebViewHomeAty.this, MyRecommendListAty.class);
            startActivity(intent);
        }

        public void toMyWallet() {
            Intent intent = new Intent(WebViewHomeAty.this, WalletActivity.class).putExtra("TYPE", 1);
            startActivity(intent);
        }

        public void saveImage(String imageUrl) {
            showSaveImageDialog(imageUrl);
        }

        /**
         * 跳转账户安全
         */
        public void gotoAccountSafe() {
            startActivity(new Intent(WebViewHomeAty.this, AccountSafeActivity.class));
        }

        /**
         * 跳转到店铺主页
         *
         * @param shopId
         */
        public void gotoShopMain(int shopType, String shopId) {
            // A negative shopType or an empty shopId opens nothing. Eat-type shops open
            // EatShopMainAty, and every other type opens EfunPlusShopAty.
            try {
                if (shopType >= 0 && !TextUtils.isEmpty(shopId)) {
                    if (CommonUtils.isShopType_Eat(shopType)) {
                        Intent intent = new Intent(WebViewHomeAty.this, EatShopMainAty.class);
                        intent.putExtra("SHOP_ID", shopId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(WebViewHomeAty.this, EfunPlusShopAty.class);
                        intent.putExtra("SHOP_ID", shopId);
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void gotoWalletList() {
            try {
                startActivity(new Intent(WebViewHomeAty.this, WalletActivity.class).putExtra("TYPE", 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 获取设备
         *
         * @return
         */
        public String getDeviceId() {
            // Returns an empty string when DeviceUtils throws, so the page always gets a string.
            String deviceId = "";
            try {
                deviceId = DeviceUtils.getDeviceId(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return deviceId;
        }

        /**
         * Parses the page's JSON into a Member and stores it through LoginSessionHelper. A parse
         * failure is only logged, and the stored session stays as it was.
         */
        public void updatasLoginUserInfo(String userInfo) {
            try {
                Member member = JSON.parseObject(userInfo, Member.class);
                LoginSessionHelper.saveUserInfo(getApplicationContext(), member, 0, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registered as window.EfunApp in setupWebView. Its annotated methods run on the WebView's
     * bridge thread, not the main thread, so methods that touch views either post to runOnUiThread
     * or go through EventBus or the image-loader callbacks.
     */
    class JsBridge {
        /**
         * Called by the page after a payment completes. comeFrom 0 closes every open instance
         * through event 1011 and opens a result page chosen by orderType. comeFrom 1 opens a
         * native success screen, posts events 141, 3437 and 337, and closes. Any other comeFrom
         * does nothing.
         */
        @JavascriptInterface
        public void payCallBack() {
            if (comeFrom == 0) {
                Toast.makeText(WebViewHomeAty.this, "支付成功", Toast.LENGTH_SHORT).show();
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.code = 1011;
                EventBus.getDefault().post(messageEvent);
                Intent intent = new Intent(WebViewHomeAty.this, WebViewHomeAty.class);
                // For example, with orderType 8 and orderId "123", the new page is the recharge
                // detail url plus "?orderId=123&token=" and the current token. Types 999, 2000 and
                // 17 open the order list instead of a page, and unknown types fall back to the
                // payment-success page.
                if (orderType == 2) {
                    intent.putExtra("url", AppConfig.serverUrl + "user/efun/myEfunJoin?" +
                            "token=" + BaseApplication.getInstance().token);
                } else if (orderType == 3) {
                    intent.putExtra("url", AppConfig.serverUrl + "openShop/openShopSuccess");
                } else if (orderType == 8) {
                    intent.putExtra("url", RechargeUrls.rechargeMobileDetailUrl + "?orderId=" + orderId + "&token=" +
                            BaseApplication.getInstance().token);
                } else if (orderType == 399) {
                    // gradeType comes from the "level" extra read in onCreate.
                    intent.putExtra("url", CacConfig.serverUrl + "pages/buy-success/buy-success?" +
                            "gradeType=" + level + "&token=" + BaseApplication.getInstance().token);
                } else if (orderType == 999 || orderType == 2000 || orderType == 17) {
                    intent = new Intent(WebViewHomeAty.this, MyIndentActivity.class);
                    intent.putExtra("ORDER_STATUS", -1);
                } else {
                    intent.putExtra("url", AppConfig.serverUrl + "efun/paymentSuccess?" +
                            "orderId=" + orderId + "&token=" + BaseApplication.getInstance().token);
                }
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else if (comeFrom == 1) {
                // orderType 0, 6, 7 and 9 read orderIds[0] and need a non-empty array. Types
                // without a case, such as 2, open nothing but still post the events and close the
                // page.
                if (orderType == 0 || orderType == 6) {
                    if (chosenType) {
                        Intent intent = new Intent(WebViewHomeAty.this, EatPaySucceedAty.class);
                        intent.putExtra("orderId", orderIds[0]);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(WebViewHomeAty.this, PaySucceedAty.class);
                        intent.putExtra("payType", 0);
                        intent.putExtra("payTotal", payMoney);
                        intent.putExtra("orderIds", orderIds);
                        startActivity(intent);
                    }
                } else if (orderType == 1) {
                    Intent intent = new Intent(WebViewHomeAty.this, PaySucceedAty.class);
                    intent.putExtra("payType", 1);
                    intent.putExtra("payTotal", payMoney);
                    startActivity(intent);
                } else if (orderType == 5) {
                    Intent intent = new Intent(WebViewHomeAty.this, JoinSucceedAty.class);
                    intent.putExtra("orderIds", orderIds);
                    startActivity(intent);
                } else if (orderType == 4) {
                    // Types 4 and 10 reopen this activity on the product list for packId, with the
                    // refresh icon shown.
                    Intent intent = new Intent(WebViewHomeAty.this, WebViewHomeAty.class);
                    intent.putExtra("url", EatUrls.EatOrderUrls.efunProductListForOrder + packId);
                    intent.putExtra("isShowRefresh", true);
                    startActivity(intent);
                } else if (orderType == 10) {
                    Intent intent = new Intent(WebViewHomeAty.this, WebViewHomeAty.class);
                    intent.putExtra("url", EatUrls.EatOrderUrls.efunProductListForOrder + packId);
                    intent.putExtra("isShowRefresh", true);
                    startActivity(intent);
                } else if (orderType == 7) {
                    Intent intent = new Intent(WebViewHomeAty.this, EatPaySucceedAty.class);
                    intent.putExtra("orderId", orderIds[0]);
                    startActivity(intent);
                } else if (orderType == 9) {
                    Intent intent = new Intent(WebViewHomeAty.this, PusPaySucceedAty.class);
                    intent.putExtra("ORDERId", orderIds[0]);
                    intent.putExtra("money", totalMoney);
                    intent.putExtra("payee", payee);
                    startActivity(intent);
                } else if (orderType == 11) {
                    Intent intent = new Intent(WebViewHomeAty.this, PlusOrderSucceedAty.class);
                    intent.putExtra("packId", packId);
                    startActivity(intent);
                }

                // These three events are posted whichever success screen opened, so other screens
                // can refresh after the payment.
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.code = 141;
                EventBus.getDefault().post(messageEvent);

                MessageEvent messageEvent3 = new MessageEvent();
                messageEvent3.code = 3437;
                EventBus.getDefault().post(messageEvent3);

                MessageEvent messageEvent2 = new MessageEvent();
                messageEvent2.code = 337;
                EventBus.getDefault().post(messageEvent2);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }

        /**
         * Shares the bitmap rendered by event 404 or 405 through the mapped channel. Before any
         * render, shareBitmapWindow is null and the call does nothing.
         */
        @JavascriptInterface
        public void shareGenerateBitmap(int shareType) {
            if (null != shareBitmapWindow) {
                shareByType(shareBitmapWindow, shareType);
            }
        }

        @JavascriptInterface  //加载csc分享图片
        public void saveAPPCscBitmap(final String strBitMap, final boolean isSkipSave) {
            cscShareView = LayoutInflater.from(WebViewHomeAty.this).inflate(R.layout.layout_csc_share, null, false);
            final ImageView shareImage = (ImageView) cscShareView.findViewById(R.id.img_share);
            ImageLoader.getInstance().getBitmapByUrl(WebViewHomeAty.this, strBitMap, new ImageLoader.ImageLoadCallback() {
                @Override
                public void onSucceed(Bitmap bitmap) {
                    shareImage.setImageBitmap(bitmap);
                    MessageEvent messageEvent = new MessageEvent(405);
                    messageEvent.data = isSkipSave;
                    EventBus.getDefault().post(messageEvent);
                }
            });
        }

        /**
         * Fills a fresh vip card layout with texts and three images. Each image load posts event
         * 404, and the handler renders and saves the card on the third event. The texts are set at
         * once, for example useName "Li" gives "Li的分享" and eqPrice "9.9" gives "￥9.9".
         */
        @JavascriptInterface
        public void saveAPPGenerateBitmap(final String strBitMap, final String strBitMapHeader, final String strAnalo, final String productName,
                                          final String eqPrice, final String getPrice,
                                          final String useName) {
            vipShareView = LayoutInflater.from(WebViewHomeAty.this).inflate(R.layout.share_vip_product, null, false);
            final ImageView head_img = (ImageView) vipShareView.findViewById(R.id.img_logo);
            final ImageView img_bottom = (ImageView) vipShareView.findViewById(R.id.img_bg);
            final ImageView img_analo = (ImageView) vipShareView.findViewById(R.id.img_card);
            final TextView use_name = (TextView) vipShareView.findViewById(R.id.tv_use_name);
            final TextView product_name = (TextView) vipShareView.findViewById(R.id.tv_product_name);
            final TextView eq_price = (TextView) vipShareView.findViewById(R.id.tv_eq_price);
            final TextView get_price = (TextView) vipShareView.findViewById(R.id.tv_get_price);
            use_name.setText(useName + "的分享");
            product_name.setText("" + productName);
            eq_price.setText("￥" + eqPrice);
            get_price.setPaintFlags(eq_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);  //设置原价带删除线
            get_price.setText("￥" + getPrice);

            // The three loads run independently and may finish in any order; the counter only
            // counts successes, whichever image they belong to.
            ImageLoader.getInstance().getBitmapByUrl(WebViewHomeAty.this, strBitMap, new ImageLoader
                    .ImageLoadCallback() {
                @Override
                public void onSucceed(Bitmap bitmap) {
                    img_bottom.setImageBitmap(bitmap);
                    MessageEvent messageEvent = new MessageEvent(404);
                    EventBus.getDefault().post(messageEvent);
                }
            });
            ImageLoader.getInstance().getBitmapByUrl(WebViewHomeAty.this, strBitMapHeader, new ImageLoader
                    .ImageLoadCallback() {
                @Override
                public void onSucceed(Bitmap bitmap) {
                    head_img.setImageBitmap(bitmap);
                    MessageEvent messageEvent = new MessageEvent(404);
                    EventBus.getDefault().post(messageEvent);
                }
            });
            ImageLoader.getInstance().getBitmapByUrl(WebViewHomeAty.this, strAnalo, new ImageLoader
                    .ImageLoadCallback() {
                @Override
                public void onSucceed(Bitmap bitmap) {
                    img_analo.setImageBitmap(bitmap);
                    MessageEvent messageEvent = new MessageEvent(404);
                    EventBus.getDefault().post(messageEvent);
                }
            });
        }

        /**
         * Opens the join screen in mode 1 with the share id so the order is tied to that share,
         * using order channel 1.
         */
        @JavascriptInterface   //跳转分享项目页面
        public void goToJoin(int goodCount, String pageSkuCode, String shopId, String shareId) {
            Intent intent = new Intent(WebViewHomeAty.this, JoinAty.class);
            intent.putExtra("TURN_TYPE", 1);
            intent.putExtra("COUNT", goodCount);
            intent.putExtra("SKUCODE", pageSkuCode);
            intent.putExtra("ORDER_SHOP_ID", shopId);
            intent.putExtra("orderChannel", 1);
            intent.putExtra("shareId", shareId);
            startActivity(intent);
        }

        @JavascriptInterface
        public void goToBuyCard() {
            Intent intent = new Intent(WebViewHomeAty.this, ShoppingMainAty.class);
            intent.putExtra("actin_type", 1);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        /**
         * Moved to the main thread because bridge calls arrive on another thread. Keeping
         * showTitleBar in step lets event 1000 restore the same bar state.
         */
        @JavascriptInterface
        public void isShowBar(final boolean isShowBar) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isShowBar) {
                        rlTitleBar.setVisibility(View.VISIBLE);
                    } else {
                        rlTitleBar.setVisibility(View.GONE);
                    }
                    showTitleBar = isShowBar;
                }
            });
        }

        /**
         * Showing the icon also stores the url it will open. Hiding it keeps the stored url, but a
         * hidden icon cannot be tapped.
         */
        @JavascriptInterface
        public void isSHowViPOpen(final boolean isShowVipOpen, String vipOpenUrl) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isShowVipOpen) {
                        img_vip_open.setVisibility(View.VISIBLE);
                        WebViewHomeAty.this.vipOpenUrl = vipOpenUrl;
                    } else {
                        img_vip_open.setVisibility(View.GONE);
                    }
                }
            });
        }

        /**
         * An empty title skips everything. Otherwise, once shareBitmapUrl has loaded, any earlier
         * poster popup is dismissed and dropped, and a new one built from this call's texts and
         * bitmap opens at the bottom.
         */
        @JavascriptInterface
        public void sharePosterBitmap(final String shareTitle, final String shareSubTitle, final String shareLink,
                                      String shareBitmapUrl, final String shareImageUrl) {
            if (!TextUtils.isEmpty(shareTitle)) {
                ImageLoader.getInstance().getBitmapByUrl(WebViewHomeAty.this, shareBitmapUrl, new ImageLoader
                        .ImageLoadCallback() {
                    @Override
                    public void onSucceed(Bitmap bitmap) {
                        if (posterShare == null) {
                            posterShare = new SharePopupWindow(WebViewHomeAty.this, shareSubTitle,
                                    shareTitle, shareImageUrl, shareLink, true, bitmap);
                        } else {
                            if (posterShare.isShowing()) {
                                posterShare.dismiss();
                            }
                            posterShare = null;
                            posterShare = new SharePopupWindow(WebViewHomeAty.this, shareSubTitle,
                                    shareTitle, shareImageUrl, shareLink, true, bitmap);
                        }
                        posterShare.showAtLocation(linWebview, Gravity.BOTTOM, 0, 0);
                    }
                });
            }

        }

        /**
         * Chooses the share by which urls are set. A non-empty shareBitmapUrl gives an image-only
         * share; otherwise a non-empty shareImageUrl loads a thumbnail for a link share; with both
         * empty, the link is shared without a picture. The try catches only a failure to post the
         * runnable, not errors inside it.
         */
        @JavascriptInterface
        public void toShareContent(final int shareType, final String shareBitmapUrl, final String shareTitle,
                                   final String shareSubTitle, final String shareImageUrl, final String shareLink) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(shareBitmapUrl)) {
                            if (TextUtils.isEmpty(shareImageUrl)) {
                                SharePopupWindow shareWindow = new SharePopupWindow(WebViewHomeAty.this, shareSubTitle, shareLink, shareTitle, shareImageUrl, null);
                                shareByType(shareWindow, shareType);
                            } else {
                                ImageLoader.getInstance().getBitmapByUrl(WebViewHomeAty.this, shareImageUrl, new ImageLoader
                                        .ImageLoadCallback() {
                                    @Override
                                    public void onSucceed(Bitmap bitmap) {
                                        SharePopupWindow shareWindow = new SharePopupWindow(WebViewHomeAty.this, shareSubTitle, shareLink, shareTitle, shareImageUrl, bitmap);
                                        shareByType(shareWindow, shareType);
                                    }
                                });
                            }
                        } else {
                            ImageLoader.getInstance().getBitmapByUrlAotu(activityContext, shareBitmapUrl, new ImageLoader.ImageLoadCallback() {
                                @Override
                                public void onSucceed(Bitmap bitmap) {
                                    SharePopupWindow shareWindow = new SharePopupWindow(WebViewHomeAty.this, bitmap);
                                    shareByType(shareWindow, shareType);
                                }
                            });
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Code 1 shares to a WeChat friend and counts it in the statistics, 3 to WeChat moments, 2
         * to a QQ friend and 4 to QQ zone, where a failure is only logged. Any other code, for
         * example 0 or 5, behaves like 1.
         */
        private void shareByType(SharePopupWindow sharePopupWindow, int shareType) {
            if (sharePopupWindow != null) {
                switch (shareType) {
                    case 1://发送给微信好友
                        sharePopupWindow.wechatShare(0);
                        sharePopupWindow.shareExclusiveStatistics();
                        break;
                    case 3://发送朋友圈
                        sharePopupWindow.wechatShare(1);
                        break;
                    case 2://发送QQ好友
                        sharePopupWindow.shareQQ();
                        break;
                    case 4://发送到QQ空间
                        try {
                            sharePopupWindow.shareToQzone();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        sharePopupWindow.wechatShare(0);
                        sharePopupWindow.shareExclusiveStatistics();
                        break;
                }
            }
        }

        /**
         * Goes through loadShareImage, which reuses the cached bitmap when the same url is shared
         * again.
         */
        @JavascriptInterface
        public void shareBitmap(String imageUrl) {
            loadShareImage(imageUrl);
        }

        /**
         * Downloads into the DCIM folder of the storage root as "<millis>.png" without asking,
         * shows the saved toast, and closes a save dialog if one is open.
         */
        @JavascriptInterface
        public void saveBitBitmapToLocal(String imageUrl) {
            String path = AppPaths.getSDPath() + "/DCIM/";
            FileUtil.downloadFile(WebViewHomeAty.this, imageUrl, path, (System.currentTimeMillis()) + ".png");
            CommonUtils.showToast(getApplicationContext(), "图片已经保存");
            if (saveDialog != null) {
                saveDialog.dismiss();
            }
        }

        /**
         * confirmType==1代表付尾款的
         *
         * @param confirmType
         * @param strPackId
         * @param strOrderIds
         */
        @JavascriptInterface
        public void toConfirmOrder(int confirmType, final String strPackId, final String[] strOrderIds,
                                   final String[] strOrderBuyIds, final String strShopId) {
            // Both cases check the shop first and continue only when checkShopStatus reports "0".
            // Otherwise its toast shows the server message and the page stays. Type 0 opens the
            // eat order confirmation, with strOrderBuyIds as ORDER_IDS and strOrderIds as
            // ORDER_LOTTERY_IDS. Type 1 opens the balance payment for strPackId. Other types do
            // nothing.
            switch (confirmType) {
                case 0:
                    checkShopStatus(strShopId, 0, new ObjectDatasListener() {
                        @Override
                        public void onObjectDatas(Object obj) {
                            if ("0".equals((String) obj)) {
                                Intent mIntent = new Intent(WebViewHomeAty.this, EatBuyAty.class);
                                mIntent.putExtra("ORDER_IDS", strOrderBuyIds);
                                mIntent.putExtra("ORDER_LOTTERY_IDS", strOrderIds);
                                startActivity(mIntent);
                                finish();
                            }
                        }
                    });
                    break;
                case 1://付尾款
                    checkShopStatus(strShopId, 0, new ObjectDatasListener() {
                        @Override
                        public void onObjectDatas(Object obj) {
                            if ("0".equals((String) obj)) {
                                Intent intent = new Intent(WebViewHomeAty.this, PlusPayRemainAty.class);
                                intent.putExtra("packId", strPackId);
                                startActivity(intent);
                                finish();
                            }
                        }
                    });
                    break;
            }
        }

        @JavascriptInterface
        public void toOrderDetail(String strPackId, int orderType, String strOrderBuyId) {
            // Type 0 opens ObligationsAty with strPackId under "OrderId", and type 1 opens the
            // paid-order detail. Both close this page, and other types do nothing.
            switch (orderType) {
                case 0:
                    Intent iObligations = new Intent(WebViewHomeAty.this, ObligationsAty.class);
                    iObligations.putExtra("OrderId", strPackId);
                    startActivity(iObligations);
                    finish();
                    break;
                case 1:
                    Intent intent = new Intent(WebViewHomeAty.this, PayFinishDeatilAty.class);
                    intent.putExtra("orderBuyId", strOrderBuyId);
                    startActivity(intent);
                    finish();
                    break;
            }
        }

        /**
         * Posts event 6404 for whichever screen shows the order list, then closes this page.
         */
        @JavascriptInterface
        public void toOrderList() {
            MessageEvent messageEvent = new MessageEvent(6404);
            EventBus.getDefault().post(messageEvent);
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        /**
         * Opens MyIndentActivity on all statuses (-1) and closes this page.
         */
        @JavascriptInterface
        public void toEfunOrderList() {
            Intent intent = new Intent(WebViewHomeAty.this, MyIndentActivity.class);
            intent.putExtra("ORDER_STATUS", -1);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        /**
         * Runs the signed snatchMoney request. On success, the page's refreshSnatchMoneyPage
         * function is called with the result.
         */
        @JavascriptInterface
        public void toSnatchMoney() {
            snatchMoney();
        }

        @JavascriptInterface
        public void toLuckyEatActivitiesPreview(String shopID) {
            if (!TextUtils.isEmpty(shopID)) {
                Intent intent = new Intent(WebViewHomeAty.this, EatJoinAty.class);
                intent.putExtra("SHOP_ID", shopID);
                startActivity(intent);
            }
        }

        /**
         * The page passes the id as a string. Text that is not a whole number, for example "12a",
         * becomes -1, while "42" becomes 42.
         */
        @JavascriptInterface
        public void toGoodDetials(String id) {
            int prodictId = -1;
            try {
                prodictId = Integer.parseInt(id);
            } catch (Exception e) {
            }
            Intent intent = new Intent(WebViewHomeAty.this, EfunGoodsAty.class);
            intent.putExtra("PRODUCT_ID", prodictId);
            startActivity(intent);
        }

        @JavascriptInterface
        public void toShopDetials(String id) {
            Intent intent = new Intent(WebViewHomeAty.this, StoreMainActivity.class);
            intent.putExtra("STORE_ID", id);
            startActivity(intent);
        }

        @JavascriptInterface
        public void toOrderAffirm(String[] ids) {
            Intent intent = new Intent(WebViewHomeAty.this, EfunBuyAty.class);
            intent.putExtra("ORDER_LOTTERY_IDS", ids);
            startActivity(intent);
            finish();
        }

        @JavascriptInterface
        public void toCustomer(String goodsID, String shopId) {
            startCustomerChat(goodsID, shopId);
        }

        /**
         * Starts the login screen for a result. showTitleBar is set so event 1000 brings the bar
         * back, and loginPending lets onResume reopen a coupon page with the new token.
         */
        @JavascriptInterface
        public void toLogin() {
            Intent intent = new Intent(WebViewHomeAty.this, LoginActivity.class);
            startActivityForResult(intent, REQUEST_BACK_REFRESH);
            showTitleBar = true;
            loginPending = true;
        }

        /**
         * Gives the page the in-memory token as BaseApplication holds it when called.
         */
        @JavascriptInterface
        public String getToken() {
            return BaseApplication.getInstance().token;
        }

        @JavascriptInterface
        public void toCommentEfun(String orderID) {
            Intent intent = new Intent(WebViewHomeAty.this, CommentEfunOrderAty.class);
            intent.putExtra("orderId", orderID);
            startActivity(intent);
        }

        /**
         * The shipment number travels under the "url" key to LogisticsAty.
         */
        @JavascriptInterface
        public void toLogistic(String shipNo) {
            Intent intent = new Intent(WebViewHomeAty.this, LogisticsAty.class);
            intent.putExtra("url", shipNo);
            startActivity(intent);
        }

        /**
         * Loads currentUrl, the starting url, on the main thread, not the page currently shown.
         */
        @JavascriptInterface
        public void reload() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(currentUrl);
                }
            });
        }

        /**
         * Steps back in page history when there is one; unlike the back key, it never closes the
         * activity.
         */
        @JavascriptInterface
        public void goBack() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    }
                }
            });
        }

        /**
         * Opens the payment popup through showPayPop. Unlike the LegacyJsBridge version,
         * dismissing it leaves this page open.
         */
        @JavascriptInterface
        public void toPay(final String orderBuyNo, final String[] orderIds) {
            showPayPop(orderBuyNo, orderIds);
        }

        /**
         * Order type 8 marks a mobile recharge. The popup is also told to open the order record
         * when it is dismissed.
         */
        @JavascriptInterface
        public void mobileChargePay(final String orderBuyNo, final String[] orderIds) {
            SelectPayWayPopup popup = new SelectPayWayPopup(WebViewHomeAty.this, orderBuyNo, orderIds);
            popup.setOrderType(8);
            popup.showAtLocation((View) findView(R.id.lin_webview), Gravity.CENTER, 0, 0);
            popup.setIsNeedGotoOrderRecordWhenDismiss(WebViewHomeAty.this, true);
        }

        public void showPayPop(final String orderBuyNo, final String[] orderIds) {
            SelectPayWayPopup popup = new SelectPayWayPopup(WebViewHomeAty.this, orderBuyNo, orderIds);
            popup.showAtLocation((View) findView(R.id.lin_webview), Gravity.CENTER, 0, 0);
        }

        /**
         * Gives the page the app's version code so that it can adapt to app features.
         */
        @JavascriptInterface
        public int getVersionCode() {
            return DeviceUtils.getVersionCode(WebViewHomeAty.this);
        }

        @JavascriptInterface
        public void toBuyOrderDetail(String orderBuyID) {
            Intent intent = new Intent(WebViewHomeAty.this, PayFinishDeatilAty.class);
            intent.putExtra("orderBuyId", orderBuyID);
            startActivity(intent);
            finish();
        }

        /**
         * Freight payment with order type 2. Any dismissal of the popup, paid or not, opens the
         * myEfunWin page with the token in a new instance and closes this one.
         */
        @JavascriptInterface
        public void toPayFreight(final String orderBuyNo, final String orderIds) {
            SelectPayWayPopup popup = new SelectPayWayPopup(WebViewHomeAty.this, orderBuyNo, new String[]{orderIds});
            popup.setOrderType(2);
            popup.showAtLocation((View) findView(R.id.lin_webview), Gravity.CENTER, 0, 0);
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Intent intent = new Intent(WebViewHomeAty.this, WebViewHomeAty.class);
                    intent.putExtra("url", AppConfig.serverUrl + "user/efun/myEfunWin?" +
                            "token=" + BaseApplication.getInstance().token);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });
        }

        /**
         * The string "999" selects popup order type 999, and anything else, including null or
         * empty, selects 399. The raw string is passed on as the pay type either way.
         */
        @JavascriptInterface
        public void toPayWithOrderType(String orderBuyID, String orderId, String orderType) {
            SelectPayWayPopup popup = new SelectPayWayPopup(WebViewHomeAty.this, orderBuyID, new String[]{orderId});
            if (!TextUtils.isEmpty(orderType) && "999".equals(orderType)) {
                popup.setOrderType(999);
            } else {
                popup.setOrderType(399);
            }
            popup.setPayTypeStr(orderType);
            popup.showAtLocation((View) findView(R.id.lin_webview), Gravity.CENTER, 0, 0);
        }

        /**
         * Consignment payment with popup order type 2000. That is one of the types for which
         * payCallBack and the close button open MyIndentActivity.
         */
        @JavascriptInterface
        public void toPayWithConsignPay(String packID, String orderId) {
            SelectPayWayPopup popup = new SelectPayWayPopup(WebViewHomeAty.this, packID, new String[]{orderId});
            popup.setOrderType(2000);
            popup.showAtLocation((View) findView(R.id.lin_webview), Gravity.CENTER, 0, 0);
        }

        /**
         * Only "vipCoupon" sets order type 17; other values keep the popup's default type, while
         * the raw string is still passed on.
         */
        @JavascriptInterface
        public void toPayDeliveryOrderType(String orderBuyID, String orderId, String orderType) {
            SelectPayWayPopup popup = new SelectPayWayPopup(WebViewHomeAty.this, orderBuyID, new String[]{orderId});
            if (!TextUtils.isEmpty(orderType)) {
                if ("vipCoupon".equals(orderType)) {
                    popup.setOrderType(17);
                }
            }
            popup.setPayTypeStr(orderType);
            popup.showAtLocation((View) findView(R.id.lin_webview),
                    Gravity.CENTER, 0, 0);
        }

        /**
         * Builds an IndentParamsInfo of type 3 for the efun order and replaces this page with
         * IndentGoodActivity.
         */
        @JavascriptInterface
        public void toEfunBuy(String id) {
            IndentParamsInfo paramsInfo = new IndentParamsInfo();
            paramsInfo.setIndentType(3);
            paramsInfo.setEfunOrderId(id);
            Intent intent = new Intent(WebViewHomeAty.this, IndentGoodActivity.class);
            intent.putExtra("paramsInfo", paramsInfo);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        }

        @JavascriptInterface
        public void toEfunEatOrder(String orderId) {
            Intent intent = new Intent(WebViewHomeAty.this, IndentEfunEatActivity.class);
            intent.putExtra("ORDER_ID", orderId);
            startActivity(intent);
        }

        /**
         * Renewal popup for a shop package, built from the day count and package name, with order
         * type 3, centred over the page.
         */
        @JavascriptInterface
        public void toShopRenewals(String packID, int days, String packName) {
            SelectPayWayPopup popup = new SelectPayWayPopup(WebViewHomeAty.this, packID, days, packName);
            popup.setOrderType(3);
            popup.showAtLocation(linWebview, Gravity.CENTER, 0, 0);
        }

        /**
         * Link-share popup with a title, description and url but no image, shown at once.
         */
        @JavascriptInterface
        public void showShareWindow(String title, String desc, String url) {
            SharePopupWindow shareWindow = new SharePopupWindow(WebViewHomeAty.this, desc, url, title, null, null);
            shareWindow.showAtLocation(linWebview, Gravity.BOTTOM, 0, 0);
        }

        /**
         * Starts the in-app login request, which stores the session and reloads the page on
         * success.
         */
        @JavascriptInterface
        public void login(String username, String password) {
            doLogin(username, password);
        }

        @JavascriptInterface
        public void toRegister() {
            startActivity(new Intent(WebViewHomeAty.this, RegisterActivity.class));
        }

        /**
         * The page picks among the three finishWebPage overloads by the number of arguments it
         * passes.
         */
        @JavascriptInterface
        public void finishWebPage() {
            finish();
        }

        /**
         * Stores the popup flag in SharedPreferences under "is_show_pop" for a later screen to
         * read, then closes.
         */
        @JavascriptInterface
        public void finishWebPage(boolean show_pop_flag) {
            SpUtils.put(WebViewHomeAty.this, "is_show_pop", show_pop_flag);
            finish();
        }

        /**
         * Stores the flag together with the popup's title, description and image url under
         * "is_show_pop" keys, then closes.
         */
        @JavascriptInterface
        public void finishWebPage(boolean show_pop_flag, String title, String subTitle, String imgUrl) {
            SpUtils.put(WebViewHomeAty.this, "is_show_pop", show_pop_flag);
            SpUtils.put(WebViewHomeAty.this, "is_show_pop_title", title);
            SpUtils.put(WebViewHomeAty.this, "is_show_pop_desc", subTitle);
            SpUtils.put(WebViewHomeAty.this, "is_show_pop_imgurl", imgUrl);
            finish();
        }

        /**
         * Posts events 319, 6107 and 100 in that order for the other screens, then closes this
         * page.
         */
        @JavascriptInterface
        public void finishWebToHomePage() {
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.code = 319;
            EventBus.getDefault().post(messageEvent);
            MessageEvent event1 = new MessageEvent(6107);
            EventBus.getDefault().post(event1);
            MessageEvent messageEvent1 = new MessageEvent();
            messageEvent1.code = 100;
            EventBus.getDefault().post(messageEvent1);
            finish();
        }

        //  加载网页分享的按钮
        @JavascriptInterface
        public void showShareButton(final String title, final String desc, final String url, final String img) {
            // Downloads the thumbnail first. Only when it arrives is shareWindow replaced, and
            // event 1012 then makes the share icon open it. A load that never succeeds leaves the
            // previous popup and icon as they were.
            ImageLoader.getInstance().getBitmapByUrl(WebViewHomeAty.this, img, new ImageLoader.ImageLoadCallback() {
                @Override
                public void onSucceed(Bitmap bitmap) {
                    shareWindow = new SharePopupWindow(WebViewHomeAty.this, desc, url, title, img, bitmap);
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.code = 1012;
                    EventBus.getDefault().post(messageEvent);
                }
            });
        }

        //  加载网页分享的按钮
        @JavascriptInterface
        public void showShareButton(final String title, final String desc, final String url, final String img, final
        boolean showWeixin) {
            // Same flow as the four-argument variant, but builds the popup with the showWeixin
            // option and without the image url.
            ImageLoader.getInstance().getBitmapByUrl(WebViewHomeAty.this, img, new ImageLoader.ImageLoadCallback() {
                @Override
                public void onSucceed(Bitmap bitmap) {
                    shareWindow = new SharePopupWindow(WebViewHomeAty.this, desc, url, title, bitmap, showWeixin);
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.code = 1012;
                    EventBus.getDefault().post(messageEvent);
                }
            });
        }

        //  加载网页分享的按钮
        @JavascriptInterface
        public void showShareButton(final String title, final String desc, final String url, final String img, final
        boolean showWeixin, final boolean isNow) {
            // With isNow true, only the share icon appears; with false, the popup opens at once,
            // from the loader's callback.
            ImageLoader.getInstance().getBitmapByUrl(WebViewHomeAty.this, img, new ImageLoader.ImageLoadCallback() {
                @Override
                public void onSucceed(Bitmap bitmap) {
                    shareWindow = new SharePopupWindow(WebViewHomeAty.this, desc, url, title, bitmap, showWeixin);
                    if (isNow) {
                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.code = 1012;
                        EventBus.getDefault().post(messageEvent);
                    } else {
                        shareWindow.showAtLocation(linWebview, Gravity.BOTTOM, 0, 0);
                    }
                }
            });
        }

        /**
         * Same flow as the first showShareButton: once the thumbnail loads, shareWindow is
         * replaced and the icon is wired by event 1012.
         */
        @JavascriptInterface
        public void showAllUrlShareButton(final String title, final String desc, final String url, final String img) {
            ImageLoader.getInstance().getBitmapByUrl(WebViewHomeAty.this, img, new ImageLoader.ImageLoadCallback() {
                @Override
                public void onSucceed(Bitmap bitmap) {
                    shareWindow = new SharePopupWindow(WebViewHomeAty.this, desc, url, title, img, bitmap);
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.code = 1012;
                    EventBus.getDefault().post(messageEvent);
                }
            });
        }

        @JavascriptInterface
        public void toSearchSupplier(String chName) {
            Intent intent = new Intent(WebViewHomeAty.this, GoodsListActivity.class);
            intent.putExtra("supplier", chName);
            startActivity(intent);
        }

        /**
         * Only non-empty filters are added, so blank filters reach GoodsListActivity as missing
         * extras, not empty strings.
         */
        @JavascriptInterface
        public void toGoodsList(String adID, String sortId, String keyWord, String brandName) {
            Intent intent = new Intent(WebViewHomeAty.this, GoodsListActivity.class);
            if (!TextUtils.isEmpty(adID)) {
                intent.putExtra("AdId", adID);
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
        public void toShopList(String adID) {
            Intent intent = new Intent(WebViewHomeAty.this, StoreListActivity.class);
            intent.putExtra("AdId", adID);
            startActivity(intent);
        }

        @JavascriptInterface
        public void toEfunEat() {
            Intent intent = new Intent(WebViewHomeAty.this, EfunEatMainAty.class);
            startActivity(intent);
        }

        /**
         * Opens the efun order record on list type 1, where the close button uses type 0.
         */
        @JavascriptInterface
        public void toLotteryList() {
            Intent intent = new Intent(WebViewHomeAty.this, EfunOrderRecordAty.class);
            intent.putExtra("EFUN_ORDER_TYPE", 1);
            startActivity(intent);
        }

        /**
         * The title bar buttons are switched on the main thread because bridge calls arrive on
         * another thread.
         */
        @JavascriptInterface
        public void showBack() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvTabBack.setVisibility(View.VISIBLE);
                }
            });
        }

        @JavascriptInterface
        public void showFinish() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvTabClose.setVisibility(View.VISIBLE);
                }
            });
        }

        /**
         * Hides back, close and refresh together; showBack, showFinish and showRefresh bring them
         * back one at a time.
         */
        @JavascriptInterface
        public void hideBack() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvTabBack.setVisibility(View.GONE);
                    tvTabClose.setVisibility(View.GONE);
                    imgRefresh.setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public void hideFinish() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvTabClose.setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public void hideRefresh() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    imgRefresh.setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public void showRefresh() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    imgRefresh.setVisibility(View.VISIBLE);
                }
            });
        }

        /**
         * Opens the join screen in mode 3 with a single lottery order id string under "ORDER_IDS"
         * and "come_from" set.
         */
        @JavascriptInterface
        public void toCashPay(String LotteryOrderID) {

            Intent intent = new Intent(WebViewHomeAty.this, JoinAty.class);
            intent.putExtra("TURN_TYPE", 3);
            intent.putExtra("come_from", true);
            intent.putExtra("ORDER_IDS", LotteryOrderID);
            startActivity(intent);
        }

        /**
         * Opens the phone binding screen with its safety tips shown.
         */
        @JavascriptInterface
        public void toBingingMobile() {
            Intent intent = new Intent(WebViewHomeAty.this, PhoneBindingFristAty.class);
            intent.putExtra("isNeedShowSafeTips", true);
            startActivity(intent);
        }

        /**
         * isTemporary 0 counts as a member; 1, any other value, or no stored member returns false.
         * Unlike the LegacyJsBridge version, exceptions are not caught here.
         */
        @JavascriptInterface
        public boolean isMembership() {
            Member member = (Member) BaseApplication.getInstance().dataMap.get("member");
            if (null != member) {
                if (1 == member.getUser().getIsTemporary()) {
                    return false;
                } else if (0 == member.getUser().getIsTemporary()) {
                    return true;
                }
            }
            return false;
        }

        @JavascriptInterface
        public void toMyRecommend() {
            Intent intent = new Intent(WebViewHomeAty.this, MyRecommendListAty.class);
            startActivity(intent);
        }

        /**
         * Opens the wallet on TYPE 1, the same screen gotoWalletList opens.
         */
        @JavascriptInterface
        public void toMyWallet() {
            Intent intent = new Intent(WebViewHomeAty.this, WalletActivity.class).putExtra("TYPE", 1);
            startActivity(intent);
        }

        /**
         * Asks before saving; the dialog's confirm button downloads the image into DCIM.
         */
        @JavascriptInterface
        public void saveImage(String imageUrl) {
            showSaveImageDialog(imageUrl);
        }

        /**
         * 跳转账户安全
         */
        @JavascriptInterface
        public void gotoAccountSafe() {
            // Opens the account security screen.
            startActivity(new Intent(WebViewHomeAty.this, AccountSafeActivity.class));
        }

        /**
         * 跳转到店铺主页
         *
         * @param shopId
         */
        @JavascriptInterface
        public void gotoShopMain(int shopType, String shopId) {
            // A negative shopType or an empty shopId opens nothing. Types that isShopType_Eat
            // accepts open EatShopMainAty, and all others open EfunPlusShopAty. Exceptions are
            // only logged.
            try {
                if (shopType >= 0 && !TextUtils.isEmpty(shopId)) {
                    if (CommonUtils.isShopType_Eat(shopType)) {
                        Intent intent = new Intent(WebViewHomeAty.this, EatShopMainAty.class);
                        intent.putExtra("SHOP_ID", shopId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(WebViewHomeAty.this, EfunPlusShopAty.class);
                        intent.putExtra("SHOP_ID", shopId);
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same wallet screen as toMyWallet, but any exception from starting it is only logged.
         */
        @JavascriptInterface
        public void gotoWalletList() {
            try {
                startActivity(new Intent(WebViewHomeAty.this, WalletActivity.class).putExtra("TYPE", 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 获取设备
         *
         * @return
         */
        @JavascriptInterface
        public String getDeviceId() {
            // Returns an empty string when DeviceUtils throws, so the page always receives a
            // string.
            String deviceId = "";
            try {
                deviceId = DeviceUtils.getDeviceId(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return deviceId;
        }

        /**
         * Parses the page's JSON into a Member and saves it through LoginSessionHelper. Bad JSON
         * is only logged, and the stored session stays unchanged.
         */
        @JavascriptInterface
        public void updatasLoginUserInfo(String userInfo) {
            try {
                Member member = JSON.parseObject(userInfo, Member.class);
                LoginSessionHelper.saveUserInfo(getApplicationContext(), member, 0, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Back first walks the page history and closes the activity only when no earlier page remains.
     */
    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    private void goBackOrFinish() {
        // webView can be null after onDestroy, or before initWebSettings has run, and then the
        // activity closes directly.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is taken out of its parent before destroy, because Android expects a WebView
        // to be detached from the view hierarchy before it is destroyed.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        // Dismissing the poster popup before the activity goes keeps Android from reporting a
        // leaked window.
        if (posterShareWindow != null) {
            posterShareWindow.dismiss();
            posterShareWindow.onDestroy();
            posterShareWindow = null;
        }
        super.onDestroy();
    }
}
