/*
 * Binds the TextView with id tv into a DishSkuAdapter.ViewHolder and clears that field on unbind;
 * a second unbind throws IllegalStateException.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class DishSkuAdapter$ViewHolder_ViewBinding<T extends DishSkuAdapter.ViewHolder> implements Unbinder {
    protected T target;


    public DishSkuAdapter$ViewHolder_ViewBinding(T target, View view) {
        this.target = target;

        target.tv = Utils.findRequiredViewAsType(view, R.id.tv, "field 'tv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tv = null;

        this.target = null;
    }
}
