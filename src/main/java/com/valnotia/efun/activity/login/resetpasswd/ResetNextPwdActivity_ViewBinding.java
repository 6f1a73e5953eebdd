/*
 * Binds ResetNextPwdActivity's four view fields by ID from the source view and clears them again
 * on unbind. findRequiredViewAsType fails when an ID is missing from the layout or the view has a
 * different type.
 */
package com.valnotia.efun.activity.login.resetpasswd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class ResetNextPwdActivity_ViewBinding<T extends ResetNextPwdActivity> implements Unbinder {
    protected T target;

    public ResetNextPwdActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.btnLoginBindOk = Utils.findRequiredViewAsType(source, R.id.btn_login_bind_ok, "field 'btnLoginBindOk'", Button.class);
        target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_login_payagain, "field 'etPwdAgain'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_login_paynum, "field 'etPwd'", EditText.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'tvBack'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind can succeed only once. A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnLoginBindOk = null;
        target.etPwdAgain = null;
        target.etPwd = null;
        target.tvBack = null;

        // Dropping the target makes later unbind calls throw, and this binding stops holding on to
        // the activity.
        this.target = null;
    }
}
