/*
 * Butter Knife binding for RegisterSuccessActivity that assigns its single button from the source
 * view and sets it back to null on unbind. A second unbind throws because target is already null.
 */
package com.valnotia.efun.activity.register;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class RegisterSuccessActivity_ViewBinding<T extends RegisterSuccessActivity> implements Unbinder {
  protected T target;

  public RegisterSuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails if the layout has no view with this id or if that view is not a Button.
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register_bind_ok, "field 'btnRegister'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnRegister = null;

    this.target = null;
  }
}
