/*
 * Binds StockActivity's two annotated views: the constructor finds each id in source and casts it
 * to the field's type, with the quoted field name used in the error if it is missing. unbind
 * clears both fields, and a second unbind throws.
 */
package com.valnotia.efun.activity.personal.stock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class StockActivity_ViewBinding<T extends StockActivity> implements Unbinder {
  protected T target;

  public StockActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_me_cash_integral_show, "field 'tvIntegral'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.bt_login_back, "field 'imgBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call hits the
    // IllegalStateException above.
    this.target = null;

    target.tvIntegral = null;
    target.imgBack = null;
  }
}
