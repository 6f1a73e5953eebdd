/*
 * Binds ActivateAty's five input fields by id and routes clicks on tv_add and layout_code to
 * onClickView through DebouncingOnClickListener, which ignores rapid repeat clicks. The base class
 * binding runs first in the constructor. unbind keeps a local copy of target taken before
 * super.unbind, then uses that copy to null the fields and detach both click listeners.
 */
package com.valnotia.efun.consignment.cash;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class ActivateAty_ViewBinding<T extends ActivateAty> extends BaseAty_ViewBinding<T> {
    /**
     * Kept so unbind can remove the click listener from the same view instances it was set on.
     */
    private View viewTvAdd;
    private View viewLayoutCode;

    public ActivateAty_ViewBinding(final T target, View source) {
        super(target, source);

        target.et_bank_idno = Utils.findRequiredViewAsType(source, R.id.et_bank_idno, "field 'et_bank_idno'", EditText.class);
        target.et_account_name = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'et_account_name'", EditText.class);
        // Bound as a TextView to match the field's declared type; ActivateAty fills it from code
        // when a bank is chosen.
        target.et_bank_name = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'et_bank_name'", TextView.class);
        target.et_bank_no = Utils.findRequiredViewAsType(source, R.id.et_bank_no, "field 'et_bank_no'", EditText.class);
        target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
        View view;
        // Both views call the same onClickView, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClickView'");
        viewTvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_code, "method 'onClickView'");
        viewLayoutCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.et_bank_idno = null;
        target.et_account_name = null;
        target.et_bank_name = null;
        target.et_bank_no = null;
        target.et_mobile = null;

        viewTvAdd.setOnClickListener(null);
        viewTvAdd = null;
        viewLayoutCode.setOnClickListener(null);
        viewLayoutCode = null;
    }
}
