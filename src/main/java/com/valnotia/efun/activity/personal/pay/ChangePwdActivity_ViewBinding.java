/*
 * Butter Knife binding for ChangePwdActivity that looks up the phone label, both buttons and the
 * code field in a root view, assigns them to the activity's annotated fields, and clears them on
 * unbind.
 */
package com.valnotia.efun.activity.personal.pay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class ChangePwdActivity_ViewBinding<T extends ChangePwdActivity> implements Unbinder {
  /**
   * Kept until unbind; a null value means the bindings were already released.
   */
  protected T target;

  public ChangePwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // appears in that error.
    target.tvPersonalPhonenuber = Utils.findRequiredViewAsType(source, R.id.tv_personal_phonenuber, "field 'tvPersonalPhonenuber'", TextView.class);
    target.btn_personal_pay_ok = Utils.findRequiredViewAsType(source, R.id.btn_personal_pay_ok, "field 'btn_personal_pay_ok'", Button.class);
    target.btn_personal_pay_getcode = Utils.findRequiredViewAsType(source, R.id.btn_personal_pay_getcode, "field 'btn_personal_pay_getcode'", Button.class);
    target.et_personal_pay_codenum = Utils.findRequiredViewAsType(source, R.id.et_personal_pay_codenum, "field 'et_personal_pay_codenum'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPersonalPhonenuber = null;
    target.btn_personal_pay_ok = null;
    target.btn_personal_pay_getcode = null;
    target.et_personal_pay_codenum = null;

    // Releasing the activity reference lets the activity be collected after unbinding.
    this.target = null;
  }
}
