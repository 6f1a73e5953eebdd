/*
 * Connects the nine view fields of IndentUpdateAddressActivity to views inside a given root, and
 * releases them again. The constructor looks up each id under source and casts it to the field's
 * type, failing at once if a view is missing or has another type. unbind sets the same fields to
 * null and drops the target, so the activity must not use them afterwards.
 */
package com.valnotia.efun.activity.indent;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * 修改用户地址
 *
 */
public class IndentUpdateAddressActivity_ViewBinding<T extends IndentUpdateAddressActivity>
        implements Unbinder {
    protected T target;

    public IndentUpdateAddressActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The field comment receives the submit button and district receives the clickable area
        // row; these match the ids handled in the activity's onClick.
        target.comment = Utils.findRequiredViewAsType(source, R.id.btn_update_address_ok, "field 'comment'", Button.class);
        target.district = Utils.findRequiredViewAsType(source, R.id.ll_indent_update_address, "field 'district'", LinearLayout.class);
        target.areaTv = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'areaTv'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'tvBack'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
        target.swDefault = Utils.findRequiredViewAsType(source, R.id.sw_default, "field 'swDefault'", SwitchButton.class);
        target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.comment = null;
        target.district = null;
        target.areaTv = null;
        target.tvBack = null;
        target.tvTitle = null;
        target.swDefault = null;
        target.etContact = null;
        target.etMobile = null;
        target.etAddress = null;

        this.target = null;
    }
}
