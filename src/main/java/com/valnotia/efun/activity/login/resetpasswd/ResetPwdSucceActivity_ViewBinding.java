/*
 * Binds ResetPwdSucceActivity's confirm button and back label by ID from the source view, and
 * nulls them on unbind. Binding fails when either ID is missing from the layout or has a different
 * view type.
 */
package com.valnotia.efun.activity.login.resetpasswd;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class ResetPwdSucceActivity_ViewBinding<T extends ResetPwdSucceActivity> implements Unbinder {
    protected T target;

    public ResetPwdSucceActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.btnLoginOk = Utils.findRequiredViewAsType(source, R.id.btn_login_bind_ok, "field 'btnLoginOk'", Button.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'tvBack'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind works once. After target is cleared, another call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnLoginOk = null;
        target.tvBack = null;

        this.target = null;
    }
}
