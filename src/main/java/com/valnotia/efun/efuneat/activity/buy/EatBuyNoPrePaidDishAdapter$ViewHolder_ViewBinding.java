/*
 * Connects the name, properties and count views of one row to an
 * EatBuyNoPrePaidDishAdapter.ViewHolder and nulls them on unbind.
 */
package com.valnotia.efun.efuneat.activity.buy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class EatBuyNoPrePaidDishAdapter$ViewHolder_ViewBinding<T extends EatBuyNoPrePaidDishAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if its id is absent from the row layout or names a view of another type.
   */
  public EatBuyNoPrePaidDishAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end of unbind, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvSku = null;
    target.tvCount = null;

    this.target = null;
  }
}
