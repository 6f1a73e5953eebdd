/*
 * Binds the two header text views and the confirm button of AliPayActivity from a source view, and
 * clears those fields on unbind.
 */
package com.valnotia.efun.activity.pay.ali;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class AliPayActivity_ViewBinding<T extends AliPayActivity> implements Unbinder {
  protected T target;

  public AliPayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent or has the wrong type.
    target.tvTabBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'tvTabBack'", TextView.class);
    target.tvTabTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTabTitle'", TextView.class);
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTabBack = null;
    target.tvTabTitle = null;
    target.btConfirm = null;

    this.target = null;
  }
}
