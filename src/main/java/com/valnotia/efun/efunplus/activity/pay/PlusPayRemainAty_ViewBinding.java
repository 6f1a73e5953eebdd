/*
 * Connects the annotated fields and the click handler of PlusPayRemainAty to views found in the
 * source view, building on the bindings of the base activity. The constructor looks up every
 * required view by its id and assigns it to the matching target field. The red packet, view-root,
 * confirm and cash-root views also get a debouncing listener that forwards to
 * target.onViewClicked, and they are kept in this object's fields. unbind calls super first, then
 * nulls every target field and removes those listeners.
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

public class PlusPayRemainAty_ViewBinding<T extends PlusPayRemainAty> extends BaseAty_ViewBinding<T> {
    /**
     * These four views are kept only so that unbind can remove the click listeners it attached.
     */
    private View hongbaoView;
    private View viewRootView;
    private View confirmView;
    private View cashRootView;

    public PlusPayRemainAty_ViewBinding(final T target, View source) {
        // The base binding runs first and binds the fields declared on the parent activity.
        super(target, source);

        target.tvOrderValidity = Utils.findRequiredViewAsType(source, R.id.tv_order_validity, "field 'tvOrderValidity'", TextView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        View view;
        // The description string names the field and the method, and it is used in the error
        // raised when no view has this id.
        view = Utils.findRequiredView(source, R.id.tv_hongbao, "field 'tvHongbao' and method 'onViewClicked'");
        target.tvHongbao = Utils.castView(view, R.id.tv_hongbao, "field 'tvHongbao'", TextView.class);
        hongbaoView = view;
        // The Butter Knife debouncing listener drops clicks that arrive while an earlier click is
        // still being dispatched, which stops quick double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.linHongbao = Utils.findRequiredViewAsType(source, R.id.lin_hongbao, "field 'linHongbao'", LinearLayout.class);
        target.tvPreTotal = Utils.findRequiredViewAsType(source, R.id.tv_pre_total, "field 'tvPreTotal'", TextView.class);
        target.tvCreditMine = Utils.findRequiredViewAsType(source, R.id.tv_credit_mine, "field 'tvCreditMine'", TextView.class);
        target.tvCreditDeduct = Utils.findRequiredViewAsType(source, R.id.tv_credit_deduct, "field 'tvCreditDeduct'", TextView.class);
        target.tvCashMine = Utils.findRequiredViewAsType(source, R.id.tv_cash_mine, "field 'tvCashMine'", TextView.class);
        target.tvCashDeduct = Utils.findRequiredViewAsType(source, R.id.tv_cash_deduct, "field 'tvCashDeduct'", TextView.class);
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_view_root, "field 'tvViewRoot' and method 'onViewClicked'");
        target.tvViewRoot = Utils.castView(view, R.id.tv_view_root, "field 'tvViewRoot'", TextView.class);
        viewRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_need_pay, "field 'tvNeedPay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.linMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'linMain'", LinearLayout.class);
        target.tvMarketTotal = Utils.findRequiredViewAsType(source, R.id.tv_market_total, "field 'tvMarketTotal'", TextView.class);
        target.tvEfunTotal = Utils.findRequiredViewAsType(source, R.id.tv_efun_total, "field 'tvEfunTotal'", TextView.class);
        // tv_cash_root has no field on the activity, so only the listener is attached, and the
        // view is kept solely for unbind.
        view = Utils.findRequiredView(source, R.id.tv_cash_root, "method 'onViewClicked'");
        cashRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        // Nulling the fields leaves the activity with no references to views after unbind.
        target.tvOrderValidity = null;
        target.tvShopName = null;
        target.recycler = null;
        target.tvHongbao = null;
        target.linHongbao = null;
        target.tvPreTotal = null;
        target.tvCreditMine = null;
        target.tvCreditDeduct = null;
        target.tvCashMine = null;
        target.tvCashDeduct = null;
        target.cbAgree = null;
        target.tvViewRoot = null;
        target.tvNeedPay = null;
        target.tvConfirm = null;
        target.linMain = null;
        target.tvMarketTotal = null;
        target.tvEfunTotal = null;

        // Removing each listener breaks the link from the view back to the target that the
        // anonymous listener held.
        hongbaoView.setOnClickListener(null);
        hongbaoView = null;
        viewRootView.setOnClickListener(null);
        viewRootView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        cashRootView.setOnClickListener(null);
        cashRootView = null;
    }
}
