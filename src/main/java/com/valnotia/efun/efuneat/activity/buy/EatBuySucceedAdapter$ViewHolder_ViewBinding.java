/*
 * Fills one product row holder's four text views from its item view and clears them on unbind. A
 * second unbind throws because the target is already null.
 */
package com.valnotia.efun.efuneat.activity.buy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class EatBuySucceedAdapter$ViewHolder_ViewBinding<T extends EatBuySucceedAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public EatBuySucceedAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has a different type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so repeat calls fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvDiscount = null;
    target.tvDiscountPrice = null;
    target.tvCount = null;

    // Dropping the target marks this binding as spent.
    this.target = null;
  }
}
