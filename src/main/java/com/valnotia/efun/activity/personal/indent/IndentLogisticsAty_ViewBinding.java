package com.valnotia.efun.activity.personal.indent;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

/**
 * Binds the web view and waybill text by id. Either lookup fails at once if the layout lacks that
 * view.
 */
public class IndentLogisticsAty_ViewBinding<T extends IndentLogisticsAty> implements Unbinder {
  protected T target;

  public IndentLogisticsAty_ViewBinding(T target, View source) {
    this.target = target;

    target.webviewLogistics = Utils.findRequiredViewAsType(source, R.id.webview_logistics, "field 'webviewLogistics'", WebView.class);
    target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws.
    this.target = null;

    target.webviewLogistics = null;
    target.tvLogistics = null;
  }
}
