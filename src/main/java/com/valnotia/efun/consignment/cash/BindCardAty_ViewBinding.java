/*
 * Wires a bank-card form screen to its layout. The constructor first runs the base binding, then
 * looks up six required EditText fields by id and makes the add view forward clicks to
 * target.onClickView. unbind later clears those fields and detaches that click handler.
 */
package com.valnotia.efun.consignment.cash;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class BindCardAty_ViewBinding<T extends BindCardAty> extends BaseAty_ViewBinding<T> {
    private View addButton;
    public BindCardAty_ViewBinding(final T target, View source) {
        super(target, source);

        // Each lookup throws if the id is absent from source or the view is not an EditText, so a
        // layout missing any of these fields fails at bind time rather than on first use.
        target.et_bank_name = Utils.findRequiredViewAsType(source,R.id.et_bank_name,"field 'et_bank_name'", EditText.class);
        target.et_branck_name = Utils.findRequiredViewAsType(source,R.id.et_branck_name,"field 'et_branck_name'", EditText.class);
        target.et_bank_no = Utils.findRequiredViewAsType(source,R.id.et_bank_no,"field 'et_bank_no'", EditText.class);
        target.et_account_name = Utils.findRequiredViewAsType(source,R.id.et_account_name,"field 'et_account_name'", EditText.class);
        target.et_mobile = Utils.findRequiredViewAsType(source,R.id.et_mobile,"field 'et_mobile'", EditText.class);
        target.et_bank_idno = Utils.findRequiredViewAsType(source,R.id.et_bank_idno,"field 'et_bank_idno'", EditText.class);

        View view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClickView'");
        addButton = view;
        // The debouncing listener suppresses a rapid second tap, so onClickView is not started
        // twice by one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read into a local before super.unbind(), so these fields can still be cleared
        // whatever the base unbind does with this.target.
        BindCardAty target = (BindCardAty)this.target;
        super.unbind();
        target.et_bank_name = null;
        target.et_branck_name = null;
        target.et_bank_no = null;
        target.et_bank_idno = null;
        target.et_mobile = null;
        target.et_account_name = null;

        // addButton is kept only so this listener can be removed here.
        addButton.setOnClickListener(null);
        addButton = null;
    }
}
