/*
 * Binds the three TextView fields of a PlusJoinSucceedAdapter.ViewHolder to views found by id
 * inside one item view, and clears them again on unbind. unbind works only once, because it nulls
 * target and a second call throws IllegalStateException.
 */
package com.valnotia.efun.efunplus.activity.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class PlusJoinSucceedAdapter$ViewHolder_ViewBinding<T extends PlusJoinSucceedAdapter.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws, naming the field, if the id is missing from the row or the view found is
     * not a TextView.
     */
    public PlusJoinSucceedAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvGoods = null;
        target.tvNum = null;
        target.tvCost = null;

        this.target = null;
    }
}
