/*
 * Binds a history row's TextView, looked up by R.id.tv, into the holder's tv field. unbind nulls
 * the field and clears target, so a second unbind throws IllegalStateException.
 */
package com.valnotia.efun.efunplus.activity.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class PlusShopGoodsSearchHistoryAdapter$ViewHolder_ViewBinding<T extends PlusShopGoodsSearchHistoryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PlusShopGoodsSearchHistoryAdapter$ViewHolder_ViewBinding(T target, View source) {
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
