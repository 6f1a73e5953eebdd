/*
 * Finds the three views of a newly inflated info window, stores them in the adapter's fields and
 * routes clicks on the navigation button to onClickView through a debouncing listener. unbind
 * clears those fields and the click listener and may run only once per binding.
 */
package com.valnotia.efun.activity.navigation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class NavigationInfoWinAdapter_ViewBinding<T extends NavigationInfoWinAdapter> implements Unbinder {
    protected T target;
    private View navigationView;

    public NavigationInfoWinAdapter_ViewBinding(final T target,View view) {
        this.target = target;
        target.mTvName = Utils.findRequiredViewAsType(view,R.id.tv_name,"field 'mTvName'",TextView.class);
        target.mTvTips = Utils.findRequiredViewAsType(view,R.id.tv_tips,"field 'mTvTips'",TextView.class);
        View navigationViewVm = Utils.findRequiredView(view, R.id.tv_navigation, "field 'mTvNavigation' and method 'onClickView'");
        target.mTvNavigation = Utils.castView(navigationViewVm, R.id.tv_navigation, "field 'mTvNavigation'", TextView.class);
        this.navigationView = navigationViewVm;
        navigationViewVm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind on the same binding fails here, because the first call set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvName = null;
        target.mTvTips = null;
        target.mTvNavigation = null;

        navigationView.setOnClickListener(null);
        navigationView = null;
        this.target = null;
    }
}
