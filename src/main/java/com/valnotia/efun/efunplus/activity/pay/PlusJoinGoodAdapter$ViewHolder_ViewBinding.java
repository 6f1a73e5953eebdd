/*
 * Sets the three text fields of a PlusJoinGoodAdapter row holder from the row view and clears them
 * again in unbind(). The stored target is set to null after unbinding, so a second unbind() throws
 * IllegalStateException instead of silently doing nothing.
 */
package com.valnotia.efun.efunplus.activity.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class PlusJoinGoodAdapter$ViewHolder_ViewBinding<T extends PlusJoinGoodAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PlusJoinGoodAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGoods = null;
    target.tvNum = null;
    target.tvCost = null;

    this.target = null;
  }
}
