/*
 * Assigns RegisterActivity's five annotated view fields from the given root and clears them on
 * unbind. Each lookup throws if its id is absent or the view has the wrong type, and names the
 * field in the message. No click listeners are set here; the activity installs its own in
 * initListeners.
 */
package com.valnotia.efun.activity.register;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.XEditText;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  public RegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.xet_register_input_phone = Utils.findRequiredViewAsType(source, R.id.xet_register_input_phone, "field 'xet_register_input_phone'", XEditText.class);
    target.btNext = Utils.findRequiredViewAsType(source, R.id.btn_register_next, "field 'btNext'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
    target.btBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'btBack'", TextView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_register_protocol, "field 'tvProtocol'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xet_register_input_phone = null;
    target.btNext = null;
    target.tvTitle = null;
    target.btBack = null;
    target.tvProtocol = null;

    this.target = null;
  }
}
