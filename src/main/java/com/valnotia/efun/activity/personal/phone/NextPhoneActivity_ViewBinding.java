/*
 * Connects NextPhoneActivity's two buttons and two text fields to views found by id in the source
 * view. Utils.findRequiredViewAsType fails if a view is missing or of another type. unbind nulls
 * the fields and throws IllegalStateException if called a second time.
 */
package com.valnotia.efun.activity.personal.phone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class NextPhoneActivity_ViewBinding<T extends NextPhoneActivity> implements Unbinder {
  protected T target;

  public NextPhoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The field btn_personal_BindViewphone_ok is bound to the view with id
    // btn_personal_bindphone_ok.
    target.btn_personal_BindViewphone_ok = Utils.findRequiredViewAsType(source, R.id.btn_personal_bindphone_ok, "field 'btn_personal_BindViewphone_ok'", Button.class);
    target.et_personal_phonenuber = Utils.findRequiredViewAsType(source, R.id.et_personal_phonenuber, "field 'et_personal_phonenuber'", EditText.class);
    target.btn_personal_phone_newcode = Utils.findRequiredViewAsType(source, R.id.btn_personal_phone_newcode, "field 'btn_personal_phone_newcode'", Button.class);
    target.et_personal_phone_next_pnumber = Utils.findRequiredViewAsType(source, R.id.et_personal_phone_next_pnumber, "field 'et_personal_phone_next_pnumber'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_personal_BindViewphone_ok = null;
    target.et_personal_phonenuber = null;
    target.btn_personal_phone_newcode = null;
    target.et_personal_phone_next_pnumber = null;
  }
}
