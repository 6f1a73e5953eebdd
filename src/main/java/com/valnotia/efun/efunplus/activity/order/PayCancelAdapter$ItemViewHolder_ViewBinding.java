/*
 * Binds the five text views of a PayCancelAdapter row holder by id and clears them on unbind. The
 * constructor stores the holder so that unbind can reach it, and unbind may run only once.
 */
package com.valnotia.efun.efunplus.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class PayCancelAdapter$ItemViewHolder_ViewBinding<T extends PayCancelAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    public PayCancelAdapter$ItemViewHolder_ViewBinding(T target, View source) {
        // Stored so that unbind can clear the fields later.
        this.target = target;

        target.tvSubprice = Utils.findRequiredViewAsType(source, R.id.tv_pay_one_subPrice, "field 'tvSubprice'", TextView.class);
        target.tvPlayMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_play_money, "field 'tvPlayMoney'", TextView.class);
        target.tvWin = Utils.findRequiredViewAsType(source, R.id.tv_play_item_win, "field 'tvWin'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvWinMoney = Utils.findRequiredViewAsType(source, R.id.tv_win_money, "field 'tvWinMoney'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws IllegalStateException instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvSubprice = null;
        target.tvPlayMoney = null;
        target.tvWin = null;
        target.tvNum = null;
        target.tvWinMoney = null;

        // Clearing the reference marks this binding as used up.
        this.target = null;
    }
}
