/*
 * Connects BindMailBoxActivity's four annotated fields to their views. The constructor looks each
 * one up by id in the given root view as a required view of the field's type. unbind clears the
 * fields and then the target, so a second unbind throws IllegalStateException.
 */
package com.valnotia.efun.activity.personal.mailbox;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

@SuppressWarnings("unchecked")
public class BindMailBoxActivity_ViewBinding<T extends BindMailBoxActivity> implements Unbinder {
	protected T target;

	public BindMailBoxActivity_ViewBinding(T target, View source) {
		this.target = target;

		// The string names the field for the error raised when the view is absent or of another
		// type.
		target.pHoneNuber = Utils.findRequiredViewAsType(source, R.id.tv_personal_phonenuber, "field 'pHoneNuber'", TextView.class);
		target.btn_personal_checkmail_ok = Utils.findRequiredViewAsType(source, R.id.btn_personal_checkmail_ok, "field 'btn_personal_checkmail_ok'", Button.class);
		target.btn_personal_mailbox_getcode = Utils.findRequiredViewAsType(source, R.id.btn_personal_mailbox_getcode, "field 'btn_personal_mailbox_getcode'", Button.class);
		target.et_personal_mailbox_codenum = Utils.findRequiredViewAsType(source, R.id.et_personal_mailbox_codenum, "field 'et_personal_mailbox_codenum'", EditText.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.pHoneNuber = null;
		target.btn_personal_checkmail_ok = null;
		target.btn_personal_mailbox_getcode = null;
		target.et_personal_mailbox_codenum = null;

		this.target = null;
	}
}
