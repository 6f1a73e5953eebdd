/*
 * Binds the card popup's single required RecyclerView and clears it on unbind. A second unbind
 * throws because target is already null.
 */
package com.valnotia.efun.consignment.cash;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class TypeCardPopupWindow_ViewBinding<T extends TypeCardPopupWindow> implements Unbinder {
  protected T target;

  public TypeCardPopupWindow_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerview = null;

    this.target = null;
  }
}
