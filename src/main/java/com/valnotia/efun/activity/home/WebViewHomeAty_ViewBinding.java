/*
 * Fills eleven view fields of a WebViewHomeAty from its inflated layout and nulls them all again
 * on unbind. Each lookup is required, so a layout without one of these ids makes binding throw
 * instead of leaving a null field. Most fields are cast to a specific widget type.
 */
package com.valnotia.efun.activity.home;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class WebViewHomeAty_ViewBinding<T extends WebViewHomeAty> implements Unbinder {
    protected T target;

    public WebViewHomeAty_ViewBinding(T target, View source) {
        this.target = target;

        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        target.imgRefresh = Utils.findRequiredViewAsType(source, R.id.img_refresh, "field 'imgRefresh'", ImageView.class);
        // Looked up without a type, so the activity's tvTabClose field receives a plain View.
        target.tvTabClose = Utils.findRequiredView(source, R.id.tv_tab_close, "field 'tvTabClose'");
        target.vReload = Utils.findRequiredViewAsType(source, R.id.v_reload, "field 'vReload'", LinearLayout.class);
        target.tvReloadTips = Utils.findRequiredViewAsType(source, R.id.tv_reload_tips, "field 'tvReloadTips'", TextView.class);
        // The back button is likewise bound as a plain View, so only View methods such as setting
        // a click listener apply to it.
        target.tvTabBack = Utils.findRequiredView(source, R.id.tv_tab_back, "field 'tvTabBack'");
        target.tvTabTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTabTitle'", TextView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ContentLoadingProgressBar.class);
        target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
        target.linWebview = Utils.findRequiredViewAsType(source, R.id.lin_webview, "field 'linWebview'", LinearLayout.class);
        // The underscored field name is mirrored in the error text, which is what a missing-view
        // exception reports.
        target.img_vip_open = Utils.findRequiredViewAsType(source, R.id.img_vip_open, "field 'img_vip_open'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Binding can be undone only once; a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every bound field is nulled, so the activity no longer holds its view tree after unbind.
        target.rlTitleBar = null;
        target.imgRefresh = null;
        target.tvTabClose = null;
        target.vReload = null;
        target.tvReloadTips = null;
        target.tvTabBack = null;
        target.tvTabTitle = null;
        target.progressbar = null;
        target.imgShare = null;
        target.linWebview = null;
        target.img_vip_open = null;

        this.target = null;
    }
}
