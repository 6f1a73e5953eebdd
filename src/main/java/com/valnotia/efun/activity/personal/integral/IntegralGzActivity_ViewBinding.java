/*
 * Binds IntegralGzActivity's back button, web view and title fields from a root view by id, and
 * nulls them on unbind.
 */
package com.valnotia.efun.activity.personal.integral;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.ProgressWebView;

public class IntegralGzActivity_ViewBinding<T extends IntegralGzActivity> implements Unbinder {
    protected T target;

    public IntegralGzActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'tvBack'", TextView.class);
        // The web view is requested as a ProgressWebView, so a view of any other type in the
        // layout makes binding throw.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_me_integral_gz, "field 'mWebView'", ProgressWebView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvBack = null;
        target.mWebView = null;
        target.tvTitle = null;

        this.target = null;
    }
}
