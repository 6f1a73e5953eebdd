/*
 * Binds the views of an UpdateAddressActivity layout into that activity's fields, then releases
 * them. The constructor looks up each id under the given root view and casts it to the field's
 * type. ButterKnife's required lookup fails when an id is missing from the layout. unbind nulls
 * the same fields and then drops the target, so it can run only once per binding.
 */
package com.valnotia.efun.activity.personal.address;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.kyleduo.switchbutton.SwitchButton;

public class UpdateAddressActivity_ViewBinding<T extends UpdateAddressActivity> implements Unbinder {
  protected T target;

  public UpdateAddressActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.swDefault = Utils.findRequiredViewAsType(source, R.id.sw_default, "field 'swDefault'", SwitchButton.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
    // tvArea is filled from the et_area id, so whatever view carries that id must be a TextView or
    // a subclass of it.
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'tvArea'", TextView.class);
    target.layoutArea = Utils.findRequiredViewAsType(source, R.id.layout_address_area, "field 'layoutArea'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swDefault = null;
    target.etContact = null;
    target.etMobile = null;
    target.etAddress = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvArea = null;
    target.layoutArea = null;

    this.target = null;
  }
}
