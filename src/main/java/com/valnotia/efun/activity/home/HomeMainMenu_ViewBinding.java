/*
 * Wires the three menu entries of a HomeMainMenu to its onViewClick method and detaches them on
 * unbind. Each view is looked up as required, so a missing id makes binding throw rather than
 * leave a null. The looked-up views are kept in fields so unbind can clear their listeners.
 */
package com.valnotia.efun.activity.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class HomeMainMenu_ViewBinding<T extends HomeMainMenu> implements Unbinder {
    protected T target;

    /**
     * These references exist only so unbind can remove the click listeners; the menu itself holds
     * no fields for these views.
     */
    private View viewScan;
    private View viewWantGetMoney;
    private View viewShareApp;

    public HomeMainMenu_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onViewClick'");
        viewScan = view;
        // ButterKnife's debouncing listener drops a click that arrives while a previous one is
        // still being handled, so a fast double tap does not start two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_want_get_money, "method 'onViewClick'");
        viewWantGetMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_app, "method 'onViewClick'");
        viewShareApp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Listeners are cleared before the references are dropped, so the views no longer hold the
        // anonymous listeners that capture the menu.
        viewScan.setOnClickListener(null);
        viewScan = null;
        viewWantGetMoney.setOnClickListener(null);
        viewWantGetMoney = null;
        viewShareApp.setOnClickListener(null);
        viewShareApp = null;

        this.target = null;
    }
}
