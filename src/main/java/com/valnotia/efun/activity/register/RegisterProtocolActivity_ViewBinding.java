/*
 * Assigns RegisterProtocolActivity's web view, title and back fields from the given root, and
 * clears them on unbind. A missing view or a view of the wrong type makes the lookup throw, with
 * the field name in the message. No listeners are set here. A second unbind throws because target
 * is already null.
 */
package com.valnotia.efun.activity.register;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.ProgressWebView;

public class RegisterProtocolActivity_ViewBinding<T extends RegisterProtocolActivity> implements Unbinder {
  protected T target;

  public RegisterProtocolActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ProgressWebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'tvBack'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.tvTitle = null;
    target.tvBack = null;

    this.target = null;
  }
}
