/*
 * Fills LuckPanWebAty's layout, WebView and progress bar fields with views found in source by id,
 * and clears them again in unbind. findRequiredViewAsType throws if an id is missing or the view
 * has another type.
 */
package com.valnotia.efun.fragment.home;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class LuckPanWebAty_ViewBinding<T extends LuckPanWebAty> implements Unbinder {
  protected T target;

  public LuckPanWebAty_ViewBinding(T target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout_father, "field 'layout'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ContentLoadingProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout = null;
    target.webView = null;
    target.progressbar = null;

    this.target = null;
  }
}
