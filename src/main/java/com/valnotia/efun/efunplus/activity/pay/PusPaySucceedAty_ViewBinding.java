/*
 * Binds the views of a PusPaySucceedAty from its layout into the target's fields and sends the
 * button's clicks to the target's onViewClicked. unbind undoes each step in turn. The constructor
 * must have run first, because unbind relies on the target and the button view that it stores, and
 * a second unbind call throws.
 */
package com.valnotia.efun.efunplus.activity.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.GifView;

public class PusPaySucceedAty_ViewBinding<T extends PusPaySucceedAty> implements Unbinder {
    protected T target;
    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View hongbaoView;

    public PusPaySucceedAty_ViewBinding(final T target, View source) {
        this.target = target;
        target.tvPayee = Utils.findRequiredViewAsType(source, R.id.tv_payee, "field 'tvPayee'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.bt_hongbao, "field 'btHongbao' and method 'onViewClicked'");
        target.btHongbao = Utils.castView(view, R.id.bt_hongbao, "field 'btHongbao'", TextView.class);
        hongbaoView = view;
        // Clicks go through ButterKnife's debouncing listener, which drops rapid repeat clicks
        // before they reach the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgFinger = Utils.findRequiredViewAsType(source, R.id.img_finger, "field 'imgFinger'", GifView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is null only after an earlier unbind, so a second call fails at once instead
        // of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvPayee = null;
        target.tvMoney = null;
        target.btHongbao = null;
        target.imgFinger = null;

        // The listener is removed before the view reference is dropped, so the view no longer
        // calls back into the activity.
        hongbaoView.setOnClickListener(null);
        hongbaoView = null;

        this.target = null;
    }
}
