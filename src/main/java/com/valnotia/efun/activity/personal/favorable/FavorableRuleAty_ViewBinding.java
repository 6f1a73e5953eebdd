/*
 * Butter Knife binding that, after the base class binding, assigns the ProgressWebView with id
 * webView to FavorableRuleAty's mWebView field, failing if it is missing or of another type.
 * unbind clears the field after the base class has unbound.
 */
package com.valnotia.efun.activity.personal.favorable;

import android.view.View;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;
import com.valnotia.efun.views.ProgressWebView;

public class FavorableRuleAty_ViewBinding<T extends FavorableRuleAty> extends BaseAty_ViewBinding<T> {
  public FavorableRuleAty_ViewBinding(T target, View source) {
    super(target, source);

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mWebView = null;
  }
}
