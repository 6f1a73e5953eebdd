/*
 * Connects the login-password screen's views to the fields of an UpdateLoginPwdActivity and later
 * releases them. The constructor looks up each view by id under the given root and stores it on
 * the target. unbind undoes this and forgets the target, so each binding can be unbound only once.
 */
package com.valnotia.efun.activity.personal.safe;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class UpdateLoginPwdActivity_ViewBinding<T extends UpdateLoginPwdActivity> implements Unbinder {
    protected T target;

    public UpdateLoginPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field description if the id is absent or the view is
        // not of the requested class. The username view is bound as a TextView, not an EditText.
        target.layoutPwd = Utils.findRequiredViewAsType(source, R.id.layout_pwd, "field 'layoutPwd'", LinearLayout.class);
        target.btBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'btBack'", TextView.class);
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_personal_account_safe_login_pwd_username, "field 'etUsername'",TextView.class);
        target.etoldpwd = Utils.findRequiredViewAsType(source, R.id.et_personal_account_safe_login_pwd_oldpwd,"field 'etoldpwd'", EditText.class);
        target.etNewpwd = Utils.findRequiredViewAsType(source, R.id.et_personal_account_safe_login_pwd_newpwd, "field 'etNewpwd'",EditText.class);
        target. etNewpwdt= Utils.findRequiredViewAsType(source, R.id.et_personal_account_safe_login_pwd_newpwd_t, "field 'etNewpwdt'",EditText.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_personal_account_safe_login_pwd_ok,"field 'btnOk'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layoutPwd = null;
        target.btBack = null;
        target.etUsername = null;
        target.etoldpwd = null;
        target.etNewpwd = null;
        target.etNewpwdt = null;
        target.btnOk = null;
        // Dropping the reference is what makes any later unbind call fail at the check above.
        this.target = null;
    }
}
