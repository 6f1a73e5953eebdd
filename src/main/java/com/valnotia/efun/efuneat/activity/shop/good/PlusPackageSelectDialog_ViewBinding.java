/*
 * Fills the five @BindView fields of PlusPackageSelectDialog from the given view tree, and clears
 * them again on unbind.
 */
package com.valnotia.efun.efuneat.activity.shop.good;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class PlusPackageSelectDialog_ViewBinding<T extends PlusPackageSelectDialog> implements Unbinder {
  protected T target;

  public PlusPackageSelectDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts the view to the field type. A missing view
    // fails with an error naming the field given in the third argument.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.linMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'linMain'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the dialog's references to its views.
    target.recycler = null;
    target.tvConfirm = null;
    target.tvCancel = null;
    target.linMain = null;
    target.tvTitle = null;

    this.target = null;
  }
}
