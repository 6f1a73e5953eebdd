package com.valnotia.efun.utils;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.valnotia.efun.activity.home.WebViewHomeAty;

/**
 * A link in a text that opens its url in the app's web page screen.
 */
public class UrlClickableSpan extends ClickableSpan {

    private final Context context;
    private final String url;

    public UrlClickableSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(context, WebViewHomeAty.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
