/*
 * Binds SearchAddressAty's list and search box to their views by id after the base binding runs.
 * On unbind it clears both references so the activity no longer holds the views.
 */
package com.valnotia.efun.consignment.cash;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class SearchAddressAty_ViewBinding<T extends SearchAddressAty> extends BaseAty_ViewBinding<T> {
    public SearchAddressAty_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType fails with the given field description if the id is missing from
        // the layout or the view has another type.
        target.recycler_list = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recycler_list'", RecyclerView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.recycler_list = null;
        target.et_search = null;
    }
}
