/*
 * Looks up the three required views in the source view and assigns them to the target's fields.
 * unbind clears those fields and the target, and a second unbind throws IllegalStateException.
 */
package com.valnotia.efun.activity.pay.quick;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class QuickPayIngAty_ViewBinding<T extends QuickPayIngAty> implements Unbinder {
  protected T target;

  public QuickPayIngAty_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTabBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'tvTabBack'", TextView.class);
    target.tvTabTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTabTitle'", TextView.class);
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The stored target doubles as the bound flag, so unbind can succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTabBack = null;
    target.tvTabTitle = null;
    target.btConfirm = null;

    this.target = null;
  }
}
