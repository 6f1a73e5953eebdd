/*
 * Binds the WebView field of a LogisticsAty through ButterKnife, throwing if the id is missing,
 * and nulls that field on unbind so the view can be collected.
 */
package com.valnotia.efun.activity.home;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class LogisticsAty_ViewBinding<T extends LogisticsAty> implements Unbinder {
    protected T target;

    public LogisticsAty_ViewBinding(T target, View source) {
        this.target = target;

        target.webviewLogistics = Utils.findRequiredViewAsType(source, R.id.webview_logistics, "field 'webviewLogistics'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.webviewLogistics = null;

        this.target = null;
    }
}
