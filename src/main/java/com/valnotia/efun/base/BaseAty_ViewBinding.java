/*
 * Binds the toolbar and title views of a BaseAty. The constructor looks each one up by id in the
 * source view and fails if it is missing or of the wrong type. unbind() clears both fields and
 * throws if it is called a second time.
 */
package com.valnotia.efun.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class BaseAty_ViewBinding<T extends BaseAty> implements Unbinder {
  protected T target;

  public BaseAty_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvTitle = null;

    this.target = null;
  }
}
