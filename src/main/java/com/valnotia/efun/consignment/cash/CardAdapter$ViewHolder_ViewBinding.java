/*
 * Binds the six views of a bank-card row onto the fields of CardAdapter.ViewHolder and releases
 * them in unbind. The holder stays in target between the two calls, and unbind sets target to
 * null.
 */
package com.valnotia.efun.consignment.cash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class CardAdapter$ViewHolder_ViewBinding<T extends CardAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public CardAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, when the row layout
        // lacks the id or holds a different view type.
        target.img_fen = Utils.findRequiredViewAsType(source, R.id.img_fen, "field 'img_fen'", ImageView.class);
        target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
        target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
        target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
        target.img_delect = Utils.findRequiredViewAsType(source, R.id.img_delect, "field 'img_delect'", ImageView.class);
        target.img_idemt = Utils.findRequiredViewAsType(source, R.id.img_idemt, "field 'img_idemt'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails fast instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.img_fen = null;
        target.img_icon = null;
        target.tv_bank_name = null;
        target.tv_no = null;
        target.img_delect = null;
        target.img_idemt = null;

        this.target = null;
    }
}
