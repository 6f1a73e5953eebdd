/*
 * Binds a tab row's TextView, looked up by android.R.id.text1, into the holder's tv field. unbind
 * nulls the field and clears target, so calling it twice throws IllegalStateException.
 */
package com.valnotia.efun.efunplus.activity.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PlusShopMainTabAdapter$ViewHolder_ViewBinding<T extends PlusShopMainTabAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PlusShopMainTabAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv = null;

    this.target = null;
  }
}
