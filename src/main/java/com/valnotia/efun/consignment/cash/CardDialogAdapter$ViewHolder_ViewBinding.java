/*
 * Binds the marker image, card-name text and logo image of a card-picker row onto
 * CardDialogAdapter.ViewHolder and clears them in unbind. Once unbind has run, target is null, and
 * a second unbind throws rather than passing unnoticed.
 */
package com.valnotia.efun.consignment.cash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class CardDialogAdapter$ViewHolder_ViewBinding<T extends CardDialogAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public CardDialogAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from the row or the view is not of the
        // requested type.
        target.img_fen = Utils.findRequiredViewAsType(source, R.id.img_fen, "field 'img_fen'", ImageView.class);
        target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
        target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.img_fen = null;
        target.tv_card_name = null;
        target.img_logo = null;

        this.target = null;
    }
}
