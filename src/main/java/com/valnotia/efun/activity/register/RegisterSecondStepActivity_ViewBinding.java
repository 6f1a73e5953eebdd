/*
 * Butter Knife binding for RegisterSecondStepActivity. The constructor looks up each view by id in
 * the source view and assigns it to the matching field, and unbind sets those fields back to null.
 * The constructor must run before any of the activity's view fields are used.
 */
package com.valnotia.efun.activity.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class RegisterSecondStepActivity_ViewBinding<T extends RegisterSecondStepActivity> implements Unbinder {
  protected T target;

  public RegisterSecondStepActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // is of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
    target.btBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'btBack'", TextView.class);
    target.imgChangeType = Utils.findRequiredViewAsType(source, R.id.img_register_change_edittext_type, "field 'imgChangeType'", ImageView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.xet_register_input_phone, "field 'etCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'etPassword'", EditText.class);
    target.btCommit = Utils.findRequiredViewAsType(source, R.id.btn_register_commit, "field 'btCommit'", Button.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_register_code, "field 'tvCode'", TextView.class);
    target.etShop = Utils.findRequiredViewAsType(source, R.id.et_register_shop, "field 'etShop'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.btBack = null;
    target.imgChangeType = null;
    target.etCode = null;
    target.etPassword = null;
    target.btCommit = null;
    target.tvCode = null;
    target.etShop = null;

    // Dropping the reference lets the activity be garbage-collected and marks the binding as
    // cleared.
    this.target = null;
  }
}
