/*
 * Assigns a joined-order row's three text views to its ViewHolder and clears them on unbind.
 * Because target is set to null afterwards, a second unbind throws IllegalStateException.
 */
package com.valnotia.efun.activity.efunjoin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class SucceedInfoAdapter$ViewHolder_ViewBinding<T extends SucceedInfoAdapter.ViewHolder> implements Unbinder {

    protected T target;

    public SucceedInfoAdapter$ViewHolder_ViewBinding(T target, View view) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or the view is not a TextView.
        target.tvGoods = Utils.findRequiredViewAsType(view, R.id.tv_goods, "field 'tvGoods'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(view, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvCost = Utils.findRequiredViewAsType(view, R.id.tv_cost, "field 'tvCost'", TextView.class);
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
