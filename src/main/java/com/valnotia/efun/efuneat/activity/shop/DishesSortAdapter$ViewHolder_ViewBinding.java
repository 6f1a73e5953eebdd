/*
 * Binds the tv1 field of the dish category row holder to the TextView with id tv1 in the row
 * layout, and clears it again on unbind. A second unbind call throws IllegalStateException because
 * target is already null.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class DishesSortAdapter$ViewHolder_ViewBinding<T extends DishesSortAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public DishesSortAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tv1 = null;

    this.target = null;
  }
}
