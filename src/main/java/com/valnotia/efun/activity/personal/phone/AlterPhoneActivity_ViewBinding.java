/*
 * Connects AlterPhoneActivity's four view fields to the views with matching ids inside the given
 * source view. Utils.findRequiredViewAsType fails if a view is absent or of another type. unbind
 * nulls those fields and drops the target, so a second unbind call throws IllegalStateException.
 */
package com.valnotia.efun.activity.personal.phone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class AlterPhoneActivity_ViewBinding<T extends AlterPhoneActivity> implements Unbinder {
  protected T target;

  public AlterPhoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the id is not found.
    target.et_personal_verify = Utils.findRequiredViewAsType(source, R.id.et_personal_verify, "field 'et_personal_verify'", EditText.class);
    target.btn_personal_alterphone_ok = Utils.findRequiredViewAsType(source, R.id.btn_personal_alterphone_ok, "field 'btn_personal_alterphone_ok'", TextView.class);
    target.tv_personal_phonenuber = Utils.findRequiredViewAsType(source, R.id.tv_personal_phonenuber, "field 'tv_personal_phonenuber'", TextView.class);
    target.btn_personal_phone_getcode = Utils.findRequiredViewAsType(source, R.id.btn_personal_phone_getcode, "field 'btn_personal_phone_getcode'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_personal_verify = null;
    target.btn_personal_alterphone_ok = null;
    target.tv_personal_phonenuber = null;
    target.btn_personal_phone_getcode = null;
  }
}
