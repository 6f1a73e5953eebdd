/*
 * Binds the card RecyclerView and the dismiss image of the card-picker screen onto its fields, and
 * unbind clears both and drops the target. Each lookup throws if the layout lacks the id or the
 * view has another type. Calling unbind twice throws because target is already null.
 */
package com.valnotia.efun.consignment.cash;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class CardDialogListAty_ViewBinding<T extends CardDialogListAty> implements Unbinder {
    protected T target;

    public CardDialogListAty_ViewBinding(T target, View source) {
        this.target = target;

        target.recycler_list = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recycler_list'", RecyclerView.class);
        target.img_dialog_dismiss = Utils.findRequiredViewAsType(source, R.id.img_dialog_dismiss, "field 'img_dialog_dismiss'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycler_list = null;
        target.img_dialog_dismiss = null;

        this.target = null;
    }
}
