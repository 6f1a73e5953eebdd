/*
 * Connects PlusJoinAty's annotated view fields to views found under source, and sends clicks on
 * tv_view_root and tv_confirm to the single onViewClicked handler, which tells them apart by view
 * id. unbind() clears every field and removes both click listeners.
 */
package com.valnotia.efun.efunplus.activity.pay;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class PlusJoinAty_ViewBinding<T extends PlusJoinAty> extends BaseAty_ViewBinding<T> {
    /**
     * The two clickable views are kept here so that unbind() can remove their listeners after the
     * target's fields are cleared.
     */
    private View viewTvViewRoot;
    private View viewTvConfirm;

    public PlusJoinAty_ViewBinding(final T target, View source) {
        super(target, source);

        // Each findRequiredViewAsType lookup fails with the field name in its message if the
        // layout has no view with that id, or if the view has the wrong type, instead of leaving
        // the field null.
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.recyclerDishes = Utils.findRequiredViewAsType(source, R.id.recycler_dishes, "field 'recyclerDishes'", RecyclerView.class);
        target.tvMarketTotal = Utils.findRequiredViewAsType(source, R.id.tv_market_total, "field 'tvMarketTotal'", TextView.class);
        target.tvEfunTotal = Utils.findRequiredViewAsType(source, R.id.tv_efun_total, "field 'tvEfunTotal'", TextView.class);
        target.tvMyCash = Utils.findRequiredViewAsType(source, R.id.tv_my_cash, "field 'tvMyCash'", TextView.class);
        target.tvUseCash = Utils.findRequiredViewAsType(source, R.id.tv_use_cash, "field 'tvUseCash'", TextView.class);
        target.linCash = Utils.findRequiredViewAsType(source, R.id.lin_cash, "field 'linCash'", LinearLayout.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvCashDeduct = Utils.findRequiredViewAsType(source, R.id.tv_cash_deduct, "field 'tvCashDeduct'", TextView.class);
        target.tvNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_need_pay, "field 'tvNeedPay'", TextView.class);
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_view_root, "field 'tvViewRoot' and method 'onViewClicked'");
        target.tvViewRoot = Utils.castView(view, R.id.tv_view_root, "field 'tvViewRoot'", TextView.class);
        viewTvViewRoot = view;
        // DebouncingOnClickListener ignores a second click that comes before the first one is
        // handled, which limits repeated confirm taps that would start submitOrder twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_expireTime, "field 'tvExpireTime'", TextView.class);
        target.linMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'linMain'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local first, so its fields can still be reached after
        // super.unbind().
        T target = this.target;
        super.unbind();

        target.tvShopName = null;
        target.recyclerDishes = null;
        target.tvMarketTotal = null;
        target.tvEfunTotal = null;
        target.tvMyCash = null;
        target.tvUseCash = null;
        target.linCash = null;
        target.tvTotal = null;
        target.tvCashDeduct = null;
        target.tvNeedPay = null;
        target.cbAgree = null;
        target.tvViewRoot = null;
        target.tvConfirm = null;
        target.tvExpireTime = null;
        target.linMain = null;

        // The listeners are removed through the stored views, because the target's fields are
        // already null at this point.
        viewTvViewRoot.setOnClickListener(null);
        viewTvViewRoot = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
    }
}
