/*
 * Connects the fragment's gridView field to the grid_store_public view, and unbind sets that field
 * to null and drops the target. Calling unbind twice throws.
 */
package com.valnotia.efun.activity.store;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.AbsoluteStoreMonopolyGridView;

public class StorePublicFragment_ViewBinding<T extends StorePublicFragment> implements Unbinder {
  protected T target;

  public StorePublicFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_store_public, "field 'gridView'", AbsoluteStoreMonopolyGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridView = null;

    this.target = null;
  }
}
