/*
 * Finds the tv_card_name TextView inside one row's view and assigns it to the holder's field,
 * failing if the id is missing or of another type. unbind nulls that field and the target
 * reference, and throws if called a second time.
 */
package com.valnotia.efun.consignment.cash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class CodeDialogAdapter$ViewHolder_ViewBinding<T extends CodeDialogAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CodeDialogAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_card_name = null;

    this.target = null;
  }
}
