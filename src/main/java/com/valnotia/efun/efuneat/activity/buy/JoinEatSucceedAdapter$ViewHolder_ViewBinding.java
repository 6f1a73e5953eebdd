/*
 * Connects the three text fields of JoinEatSucceedAdapter.ViewHolder to the views of one list row
 * by id and type, and unbind() clears them along with the target.
 */
package com.valnotia.efun.efuneat.activity.buy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class JoinEatSucceedAdapter$ViewHolder_ViewBinding<T extends JoinEatSucceedAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public JoinEatSucceedAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when a required id is missing from the row or has the wrong type.
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGoods = null;
    target.tvNum = null;
    target.tvCost = null;

    this.target = null;
  }
}
