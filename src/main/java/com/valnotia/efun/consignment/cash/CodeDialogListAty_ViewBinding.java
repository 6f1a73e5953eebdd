/*
 * Binds the recycler_list RecyclerView and the img_dialog_dismiss ImageView from the given root
 * view into the activity's fields, throwing if either is missing or of the wrong type. unbind
 * nulls both fields and drops the target, and a second unbind throws IllegalStateException.
 */
package com.valnotia.efun.consignment.cash;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class CodeDialogListAty_ViewBinding<T extends CodeDialogListAty> implements Unbinder {
  protected T target;

  public CodeDialogListAty_ViewBinding(T target, View source) {
    this.target = target;

    target.recycler_list = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recycler_list'", RecyclerView.class);
    target.img_dialog_dismiss = Utils.findRequiredViewAsType(source, R.id.img_dialog_dismiss, "field 'img_dialog_dismiss'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_list = null;
    target.img_dialog_dismiss = null;

    this.target = null;
  }
}
