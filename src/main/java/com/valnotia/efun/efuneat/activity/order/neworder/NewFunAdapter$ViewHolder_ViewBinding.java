/*
 * Wires the four TextView fields of a NewFunAdapter.ViewHolder to views in its item layout by
 * resource id, and releases them again in unbind. Each lookup uses Utils.findRequiredViewAsType,
 * which fails with the quoted field name when the id is missing or the view has another type.
 */
package com.valnotia.efun.efuneat.activity.order.neworder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class NewFunAdapter$ViewHolder_ViewBinding<T extends NewFunAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public NewFunAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared binding has a null target, so calling unbind twice throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvProductName = null;
    target.tvMsg = null;
    target.tvNum = null;
    target.tvPrice = null;

    this.target = null;
  }
}
