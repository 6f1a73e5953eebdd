/*
 * Looks up a RecommendAdapter row holder's shop and time text views in its item view and stores
 * them in the holder, then nulls them on unbind.
 */
package com.valnotia.efun.efunplus.activity.recommend;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class RecommendAdapter$ViewHolder_ViewBinding<T extends RecommendAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public RecommendAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so calling it twice throws instead of
        // quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvShop = null;
        target.tvTime = null;

        this.target = null;
    }
}
