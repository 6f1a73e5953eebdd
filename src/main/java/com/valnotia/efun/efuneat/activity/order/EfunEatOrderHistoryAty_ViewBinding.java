/*
 * Binds the history activity's RecyclerView field after the base binding, and clears it after the
 * base unbind so the activity stops holding the view.
 */
package com.valnotia.efun.efuneat.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class EfunEatOrderHistoryAty_ViewBinding<T extends EfunEatOrderHistoryAty> extends BaseAty_ViewBinding<T> {

    public EfunEatOrderHistoryAty_ViewBinding(T target, View source) {
        super(target, source);

        // A required lookup: a missing list_history id, or a view there that is not a
        // RecyclerView, throws at bind time.
        target.list = Utils.findRequiredViewAsType(source, R.id.list_history, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.list = null;
    }
}
