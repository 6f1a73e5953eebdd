/*
 * Attaches the logout button to its field. unbind clears it and the target, and a second unbind
 * throws IllegalStateException.
 */
package com.valnotia.efun.activity.login;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class RetreatLoginActivity_ViewBinding<T extends RetreatLoginActivity> implements Unbinder {
  protected T target;

  public RetreatLoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.unLogin = Utils.findRequiredViewAsType(source, R.id.un_login, "field 'unLogin'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.unLogin = null;

    this.target = null;
  }
}
