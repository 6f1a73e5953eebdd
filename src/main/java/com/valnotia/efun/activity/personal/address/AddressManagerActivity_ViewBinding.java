/*
 * Connects AddressManagerActivity's bound fields to views under a source view through
 * findRequiredViewAsType, which fails on a missing or mistyped view. unbind clears them again.
 */
package com.valnotia.efun.activity.personal.address;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.cjj.MaterialRefreshLayout;

public class AddressManagerActivity_ViewBinding<T extends AddressManagerActivity> implements Unbinder {
    /**
     * Cleared on unbind so that a second call is detected.
     */
    protected T target;

    public AddressManagerActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.refreshManageAddress = Utils.findRequiredViewAsType(source, R.id.refresh_manage_address, "field 'refreshManageAddress'", MaterialRefreshLayout.class);
        target.btBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'btBack'", TextView.class);
        target.btAddNew = Utils.findRequiredViewAsType(source, R.id.btn_add_address, "field 'btAddNew'", Button.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
        target.lvAddressList = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'lvAddressList'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws rather than repeating the nulling.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshManageAddress = null;
        target.btBack = null;
        target.btAddNew = null;
        target.tvTitle = null;
        target.lvAddressList = null;
    }
}
