/*
 * Fills the name, properties and stock text views of one NoStockAdapter row holder from its row
 * view, and unbind clears them again. Calling unbind twice throws IllegalStateException, because
 * the first call sets target to null.
 */
package com.valnotia.efun.activity.indent;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class NoStockAdapter$ViewHolder_ViewBinding<T extends NoStockAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public NoStockAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails at once if the row layout lacks the id or holds a view of another
        // type.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvProps = Utils.findRequiredViewAsType(source, R.id.tv_props, "field 'tvProps'", TextView.class);
        target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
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
