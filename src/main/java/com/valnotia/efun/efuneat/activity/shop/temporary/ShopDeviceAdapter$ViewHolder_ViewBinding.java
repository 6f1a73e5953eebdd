/*
 * Binds the single text view of a shop-service row to the holder's tv field and clears it on
 * unbind; a missing id or a view that is not a TextView throws while binding, and unbinding twice
 * throws IllegalStateException.
 */
package com.valnotia.efun.efuneat.activity.shop.temporary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class ShopDeviceAdapter$ViewHolder_ViewBinding<T extends ShopDeviceAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ShopDeviceAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv = null;

    this.target = null;
  }
}
