/*
 * Binds the single text view of a sort-list row into MyAdapter.ViewHolder and clears it on unbind;
 * the lookup throws if the row has no TextView with that id, and a second unbind throws because
 * target is already null.
 */
package com.valnotia.efun.efuneat.activity.screen;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class ScreenPopupWindow$MyAdapter$ViewHolder_ViewBinding<T extends ScreenPopupWindow.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ScreenPopupWindow$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextView = null;

    this.target = null;
  }
}
