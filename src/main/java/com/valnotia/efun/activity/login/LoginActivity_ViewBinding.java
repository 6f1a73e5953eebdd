/*
 * Wires the WeChat button and the account-login link to onViewClick and keeps both views so unbind
 * can detach their listeners. Clearing target at the end makes a second unbind throw.
 */
package com.valnotia.efun.activity.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    public LoginActivity_ViewBinding(T target, View source) {
        this.target = target;
        View view;
        // The description names the method that needs the view, so a missing view reports it.
        view = Utils.findRequiredView(source, R.id.btn_login_wx, "method 'onViewClick'");
        wxLoginView = view;
        // The debouncing listener drops clicks arriving in quick succession before calling
        // onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClick'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so repeated calls fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        wxLoginView.setOnClickListener(null);
        wxLoginView = null;
        loginView.setOnClickListener(null);
        loginView = null;

        // Cleared last so the guard above catches any later call.
        this.target = null;
    }

    private View wxLoginView;
    private View loginView;
}
