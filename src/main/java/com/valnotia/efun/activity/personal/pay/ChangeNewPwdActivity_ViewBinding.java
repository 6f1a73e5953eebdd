/*
 * Butter Knife binding for ChangeNewPwdActivity that fills its three annotated view fields from a
 * root view and sets them back to null on unbind.
 */
package com.valnotia.efun.activity.personal.pay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class ChangeNewPwdActivity_ViewBinding<T extends ChangeNewPwdActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  public ChangeNewPwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted field name is used in
    // that error.
    target.btn_personal_BindView_ok = Utils.findRequiredViewAsType(source, R.id.btn_personal_bind_ok, "field 'btn_personal_BindView_ok'", Button.class);
    target.et_personal_payagain = Utils.findRequiredViewAsType(source, R.id.et_personal_payagain, "field 'et_personal_payagain'", EditText.class);
    target.et_personal_paynum = Utils.findRequiredViewAsType(source, R.id.et_personal_paynum, "field 'et_personal_paynum'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_personal_BindView_ok = null;
    target.et_personal_payagain = null;
    target.et_personal_paynum = null;

    // Dropping the reference stops the binding from keeping the activity alive.
    this.target = null;
  }
}
