/*
 * Connects AddNewAddressActivity's bound fields to views found under a source view, and later
 * clears them. The constructor assigns each field by id with Butter Knife's
 * findRequiredViewAsType, which fails if a view is missing or of the wrong type. unbind sets the
 * same fields back to null and may be called only once per binding.
 */
package com.valnotia.efun.activity.personal.address;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.kyleduo.switchbutton.SwitchButton;

public class AddNewAddressActivity_ViewBinding<T extends AddNewAddressActivity> implements Unbinder {
    /**
     * Held so unbind can reach the fields; set to null on unbinding.
     */
    protected T target;

    public AddNewAddressActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'tvBack'", TextView.class);
        target.layoutArea = Utils.findRequiredViewAsType(source, R.id.layout_address_area, "field 'layoutArea'", LinearLayout.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'tvArea'", TextView.class);
        target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etPhone'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.sbDefaultAdd = Utils.findRequiredViewAsType(source, R.id.sw_default, "field 'sbDefaultAdd'", SwitchButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvBack = null;
        target.layoutArea = null;
        target.tvArea = null;
        target.etContact = null;
        target.etPhone = null;
        target.etAddress = null;
        target.sbDefaultAdd = null;
    }
}
