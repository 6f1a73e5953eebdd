/*
 * Shows a full-screen dialog anchored to the bottom of the window, with a web view that loads the
 * agreement page using the user's session cookie and reports acceptance through a callback.
 * onCreate reads the page address from the cart URL constants and installs the cookie first, so
 * the first request carries the session, then configures and loads the web view. Checking the
 * agreement box notifies the listener and closes the dialog. The close image and the lin_main view
 * only close it.
 */
package com.valnotia.efun.efuneat.activity.buy;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.efuneat.api.EatUrls.EatCartUrls;

public class AgreementDialog extends Dialog {

    /**
     * Assigned in onCreate before syncCookies and configureWebView, which both read it, so it must
     * be set before either runs.
     */
    private String agreementUrl;
    private WebView webView;
    /**
     * May be null; the checkbox handler checks it before calling.
     */
    private OnAgreeListener listener;

    public AgreementDialog(Context context, OnAgreeListener listener) {
        // Uses the fullscreen dialog style so the bottom-anchored layout can span the window.
        super(context, R.style.dialog_fullscreen);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_efun_root);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        // Must come before syncCookies, which binds the cookie to this address, and
        // configureWebView, which loads it.
        agreementUrl = EatCartUrls.agreementTip;
        webView = (WebView) findViewById(R.id.web_root);
        // Any exception during cookie setup is ignored, so the page still loads, only without the
        // session cookie.
        try {
            syncCookies();
        } catch (Exception e) {

        }
        configureWebView();
        ((CheckBox) findViewById(R.id.cb_agree)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change to checked acts. The listener runs before dismiss, so it sees the
                // dialog still showing.
                if (isChecked) {
                    if (listener != null) {
                        listener.onAgree();
                    }
                    dismiss();
                }
            }
        });
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Tapping this view closes the dialog, as does a touch outside it through
        // setCanceledOnTouchOutside.
        findViewById(R.id.lin_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    private void configureWebView() {
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        // A fully transparent background lets the dialog's own layout show behind the page.
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        // Fixes text zoom at 100 percent, so the page text keeps its default size.
        settings.setTextZoom(100);
        settings.setBuiltInZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        // Appends a marker to the platform's default user agent instead of replacing it.
        settings.setUserAgentString(settings.getUserAgentString() + "; EfunApp");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure subresources. This setting
            // exists only from Lollipop on.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Loading comes last, so every setting above applies to the first request.
        webView.loadUrl(agreementUrl);
    }

    // Replaces the WebView cookies with the current session cookie for the agreement page
    private void syncCookies() {
        // Before Lollipop the CookieSyncManager singleton must exist before the sync call at the
        // end of this method.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(getContext());
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clears every cookie in the web view store, not only the ones for this address. The
            // null callback means the result is not awaited.
            cookieManager.removeAllCookies(null);
        } else {
            cookieManager.removeAllCookie();
        }
        String cookie = "";
        // A token of abc gives SESSION=abc. A null token gives SESSION=null, because String.format
        // prints null as that text.
        String value = String.format("SESSION=%s", BaseApplication.getInstance().token);
        cookie += value;
        cookieManager.setCookie(agreementUrl, cookie);
        // Persists the cookie: older APIs use sync, newer ones use flush.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }

    /**
     * Called only when the agreement box becomes checked, just before the dialog closes.
     */
    public interface OnAgreeListener {
        void onAgree();
    }
}
