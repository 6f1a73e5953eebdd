/*
 * Binds ResetPwdActivity's confirm button, resend label and the two input fields by ID from the
 * source view, and nulls them on unbind. A missing ID or a mismatched view type makes
 * findRequiredViewAsType fail during construction, before the activity can use any field.
 */
package com.valnotia.efun.activity.login.resetpasswd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class ResetPwdActivity_ViewBinding<T extends ResetPwdActivity> implements Unbinder {
    protected T target;

    public ResetPwdActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.btnLoginBindViewPhoneOk = Utils.findRequiredViewAsType(source, R.id.btn_login_bindphone_ok, "field 'btnLoginBindViewPhoneOk'", Button.class);
        target.btnLoginPhoneNewcode = Utils.findRequiredViewAsType(source, R.id.tv_login_phone_newcode, "field 'btnLoginPhoneNewcode'", TextView.class);
        target.etLoginPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_login_phonenuber, "field 'etLoginPhoneNumber'", EditText.class);
        target.etLoginPhoneNextNumber = Utils.findRequiredViewAsType(source, R.id.et_login_phone_next_pnumber, "field 'etLoginPhoneNextNumber'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnLoginBindViewPhoneOk = null;
        target.btnLoginPhoneNewcode = null;
        target.etLoginPhoneNumber = null;
        target.etLoginPhoneNextNumber = null;

        // Clearing the target releases the activity and marks these bindings as used up.
        this.target = null;
    }
}
