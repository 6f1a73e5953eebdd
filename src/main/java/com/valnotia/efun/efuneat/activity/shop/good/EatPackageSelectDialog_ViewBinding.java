/*
 * Fills the four @BindView fields of EatPackageSelectDialog from views found by id in source.
 * findRequiredViewAsType fails if a view is missing or has another type. unbind nulls those fields
 * and the target. Calling unbind a second time throws IllegalStateException, because target is
 * already null.
 */
package com.valnotia.efun.efuneat.activity.shop.good;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class EatPackageSelectDialog_ViewBinding<T extends EatPackageSelectDialog> implements Unbinder {
  protected T target;

  public EatPackageSelectDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.linMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'linMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.tvConfirm = null;
    target.tvCancel = null;
    target.linMain = null;

    this.target = null;
  }
}
