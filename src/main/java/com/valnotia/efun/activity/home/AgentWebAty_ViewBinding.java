/*
 * Binds the one layout container field of an AgentWebAty from its inflated view and clears it
 * again on unbind, using ButterKnife's binder pattern.
 */
package com.valnotia.efun.activity.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class AgentWebAty_ViewBinding<T extends AgentWebAty> implements Unbinder {
    protected T target;

    public AgentWebAty_ViewBinding(T target, View source) {
        this.target = target;

        target.mldzChufanginfoWeblayout = Utils.findRequiredViewAsType(source, R.id.mldz_chufanginfo_weblayout, "field 'mldzChufanginfoWeblayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails fast here, because the target reference was nulled by the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mldzChufanginfoWeblayout = null;

        this.target = null;
    }
}
