/*
 * Binds the sort title and the nested product list of one outer row in
 * PlusSelectPackageSortAdapter, and clears them on unbind.
 */
package com.valnotia.efun.efuneat.activity.shop.good;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class PlusSelectPackageSortAdapter$ViewHolder_ViewBinding<T extends PlusSelectPackageSortAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PlusSelectPackageSortAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // This recycler is the inner list that onBindViewHolder fills with a new product adapter.
    target.tvSortName = Utils.findRequiredViewAsType(source, R.id.tv_sort_name, "field 'tvSortName'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Throws if the bindings were already cleared, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSortName = null;
    target.recycler = null;

    this.target = null;
  }
}
