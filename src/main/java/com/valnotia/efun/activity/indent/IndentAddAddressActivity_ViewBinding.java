/*
 * Wires IndentAddAddressActivity's nine view fields to the views under a given root by id, and
 * clears them again. The constructor uses findRequiredViewAsType for each field, which looks the
 * view up and checks its class. unbind sets every field to null and drops the target, so it may
 * run once; a second call finds target null and throws IllegalStateException.
 */
package com.valnotia.efun.activity.indent;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.kyleduo.switchbutton.SwitchButton;

public class IndentAddAddressActivity_ViewBinding<T extends IndentAddAddressActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  public IndentAddAddressActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each description string names its field, so a missing or wrongly typed view is reported by
    // field name.
    target.comment = Utils.findRequiredViewAsType(source, R.id.btn_update_address_ok, "field 'comment'", Button.class);
    target.district = Utils.findRequiredViewAsType(source, R.id.ll_indent_update_address, "field 'district'", LinearLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
    target.swDefault = Utils.findRequiredViewAsType(source, R.id.sw_default, "field 'swDefault'", SwitchButton.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'areaTv'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.comment = null;
    target.district = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.swDefault = null;
    target.etAddress = null;
    target.areaTv = null;
    target.etMobile = null;
    target.etContact = null;

    this.target = null;
  }
}
