/*
 * Wires the binding screen's views to its fields and routes clicks on the eye icon and confirm
 * view to onViewClicked. The two clickable views are also kept here so unbind can detach their
 * listeners and drop every reference.
 */
package com.valnotia.efun.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class AccountBindingAty_ViewBinding<T extends AccountBindingAty> extends BaseAty_ViewBinding<T> {

    public AccountBindingAty_ViewBinding(T target, View source) {
        super(target, source);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        View view;
        // The description names both the field and the method, so a missing view reports
        // everything that needs it.
        view = Utils.findRequiredView(source, R.id.img_login_change_edittext_type, "field 'imgChangeType' and method 'onViewClicked'");
        target.imgChangeType = Utils.castView(view, R.id.img_login_change_edittext_type, "field 'imgChangeType'", ImageView.class);
        imgChangeTypeView = view;
        // The debouncing listener ignores clicks arriving in quick succession before passing the
        // view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so its fields can still be
        // cleared below.
        T target = this.target;
        super.unbind();
        target.etAccount = null;
        target.etPwd = null;
        target.imgChangeType = null;

        imgChangeTypeView.setOnClickListener(null);
        imgChangeTypeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }

    private View imgChangeTypeView;
    private View confirmView;
}
