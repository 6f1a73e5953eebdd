/*
 * Binds the four TextView fields of a PlusOrderSucceedAdapter.ViewHolder to views found by id
 * inside one item view, and clears them on unbind. unbind works only once, because it nulls target
 * and a second call throws IllegalStateException.
 */
package com.valnotia.efun.efunplus.activity.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class PlusOrderSucceedAdapter$ViewHolder_ViewBinding<T extends PlusOrderSucceedAdapter.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * All four lookups run here; a missing id or a view that is not a TextView throws, naming the
     * field.
     */
    public PlusOrderSucceedAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
        target.tvCount= Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvName = null;
        target.tvDiscount = null;
        target.tvDiscountPrice = null;
        target.tvCount = null;

        this.target = null;
    }
}
