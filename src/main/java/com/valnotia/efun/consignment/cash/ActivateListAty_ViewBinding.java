/*
 * Binds ActivateListAty's recycler_list by id after the base binding runs, failing if the view is
 * missing or is not a RecyclerView. unbind nulls that field through a target reference taken
 * before super.unbind.
 */
package com.valnotia.efun.consignment.cash;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class ActivateListAty_ViewBinding<T extends ActivateListAty> extends BaseAty_ViewBinding<T> {

    public ActivateListAty_ViewBinding(T target, View source) {
        super(target, source);
        target.recycler_list = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recycler_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.recycler_list = null;
    }
}
