/*
 * Assigns an oversold-goods row's three text views to its ViewHolder and clears them on unbind.
 * Because target is set to null afterwards, a second unbind throws IllegalStateException.
 */
package com.valnotia.efun.activity.efunjoin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class OverSellGoodsAdapter$ViewHolder_ViewBinding<T extends OverSellGoodsAdapter.ViewHolder> implements Unbinder {

    protected T target;

    public OverSellGoodsAdapter$ViewHolder_ViewBinding(T target, View view) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or the view is not a TextView.
        target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvProps = Utils.findRequiredViewAsType(view, R.id.tv_props, "field 'tvProps'", TextView.class);
        target.tvStock = Utils.findRequiredViewAsType(view, R.id.tv_stock, "field 'tvStock'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvName = null;
        target.tvProps = null;
        target.tvStock = null;

        this.target = null;
    }
}
