/*
 * Binds the name text and the tick image of one product row in the inner list of
 * SelectPackageSortAdapter, and clears them on unbind.
 */
package com.valnotia.efun.efuneat.activity.shop.good;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class SelectPackageSortAdapter$SelectPackageDishesAdapter$ViewHolder_ViewBinding<T extends SelectPackageSortAdapter.SelectPackageDishesAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SelectPackageSortAdapter$SelectPackageDishesAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both views must exist in the row layout, or the lookup fails with the quoted field name.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A repeated unbind is rejected. After a successful unbind the holder keeps no view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.imgSelect = null;

    this.target = null;
  }
}
