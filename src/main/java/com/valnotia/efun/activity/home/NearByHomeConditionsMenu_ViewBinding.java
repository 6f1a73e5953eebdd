/*
 * Binds the list and backdrop views of a NearByHomeConditionsMenu and routes backdrop taps to
 * onClickView. A missing id throws during binding, and unbind clears the fields and the listener.
 */
package com.valnotia.efun.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class NearByHomeConditionsMenu_ViewBinding<T extends NearByHomeConditionsMenu> implements Unbinder {
    protected T target;

    private View viewBg;

    public NearByHomeConditionsMenu_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        View view;
        // The backdrop fills both a menu field and a private reference here, so unbind can still
        // detach its listener after the menu's field has been nulled.
        view = Utils.findRequiredView(source, R.id.view_bg, "field 'mViewBg' and method 'onClickView'");
        target.mViewBg = view;
        viewBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerview = null;
        target.mViewBg = null;

        // Removing the listener drops its captured reference to the menu.
        viewBg.setOnClickListener(null);
        viewBg = null;

        this.target = null;
    }
}
