/*
 * Finds the sort-name TextView in a group header row, stores it in the holder, and clears it again
 * on unbind.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class DishesAdapter$GroupViewHolder_ViewBinding<T extends DishesAdapter.GroupViewHolder> implements Unbinder {
  protected T target;

  public DishesAdapter$GroupViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSort = null;

    this.target = null;
  }
}
