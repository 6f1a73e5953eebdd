/*
 * Binds the card RecyclerView of the card screen and routes clicks on the add view to
 * target.onClickView through a debouncing listener that suppresses rapid repeat taps. unbind reads
 * the target before the base class unbinds, then clears the list field and removes the click
 * listener. addView is kept only so that listener can be detached.
 */
package com.valnotia.efun.consignment.cash;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class CardListAty_ViewBinding<T extends CardListAty> extends BaseAty_ViewBinding<T> {

    private View addView;
    public CardListAty_ViewBinding(final T target, View source) {
        super(target, source);
        // The lookup throws if the layout lacks recycler_list or the view is not a RecyclerView.
        target.recycler_list = Utils.findRequiredViewAsType(source,R.id.recycler_list,"field 'recycler_list'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClickView'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CardListAty target = (CardListAty)this.target;
        super.unbind();
        target.recycler_list = null;

        addView.setOnClickListener(null);
        addView = null;
    }
}
