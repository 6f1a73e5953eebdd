/*
 * Binds IntegralActivity's four view fields by looking up each id in a root view, and clears them
 * again on unbind.
 */
package com.valnotia.efun.activity.personal.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class IntegralActivity_ViewBinding<T extends IntegralActivity> implements Unbinder {
    protected T target;

    public IntegralActivity_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
        // another type, so binding fails at once instead of leaving a null field.
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_me_cash_integral_show, "field 'tvIntegral'", TextView.class);
        target.tvGz = Utils.findRequiredViewAsType(source, R.id.tv_me_cash_integral_gz, "field 'tvGz'", TextView.class);
        target.rlIntegralDel = Utils.findRequiredViewAsType(source, R.id.rl_me_cash_integral, "field 'rlIntegralDel'", RelativeLayout.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'imgBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvIntegral = null;
        target.tvGz = null;
        target.rlIntegralDel = null;
        target.imgBack = null;

        // Dropping the target reference marks the binding as cleared for the check above.
        this.target = null;
    }
}
