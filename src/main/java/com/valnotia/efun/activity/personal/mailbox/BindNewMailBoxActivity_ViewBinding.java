/*
 * Connects BindNewMailBoxActivity's button and two email fields to their views. The constructor
 * looks each one up as a required view of its type in the given root. unbind nulls the fields and
 * drops the target, so a second call throws IllegalStateException.
 */
package com.valnotia.efun.activity.personal.mailbox;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

@SuppressWarnings("unchecked")
public class BindNewMailBoxActivity_ViewBinding<T extends BindNewMailBoxActivity> implements Unbinder {
  protected T target;

  public BindNewMailBoxActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btn_personal_BindView_ok = Utils.findRequiredViewAsType(source, R.id.btn_personal_bind_ok, "field 'btn_personal_BindView_ok'", Button.class);
    target.et_personal_mailboxnubnext = Utils.findRequiredViewAsType(source, R.id.et_personal_mailboxnubnext, "field 'et_personal_mailboxnubnext'", EditText.class);
    target.et_personal_mailboxnub = Utils.findRequiredViewAsType(source, R.id.et_personal_mailboxnub, "field 'et_personal_mailboxnub'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target marks the bindings as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_personal_BindView_ok = null;
    target.et_personal_mailboxnubnext = null;
    target.et_personal_mailboxnub = null;

    this.target = null;
  }
}
