/*
 * Adds the recipient screen's name, phone and save-button views to the base activity binding,
 * looking them up by id after the base constructor runs. unbind keeps target in a local before
 * calling the base unbind, then clears these three fields on it.
 */
package com.valnotia.efun.activity.efunbuy;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class RecipientAty_ViewBinding<T extends RecipientAty> extends BaseAty_ViewBinding<T> {

    public RecipientAty_ViewBinding(T target, View source) {
        super(target, source);

        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.btSave = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'btSave'", Button.class);
    }

    @Override
    public void unbind() {
        // Keeping target in a local means the field clears below do not rely on this.target after
        // the base unbind has run.
        T target = this.target;
        super.unbind();

        target.etName = null;
        target.etPhone = null;
        target.btSave = null;
    }
}
