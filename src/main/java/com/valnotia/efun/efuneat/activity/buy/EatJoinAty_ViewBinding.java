/*
 * Connects the EatJoinAty screen's views to the activity's fields and sends clicks on four of them
 * to the activity's onClick. The constructor looks up each view by id in source and casts it to
 * the field's type. A layout without one of these ids, or with a view of another type, therefore
 * fails at bind time rather than later. The four clickable views are also kept in private fields,
 * because unbind must reach them to detach their listeners after the activity's own references are
 * cleared. The constructor must run before unbind, and unbind is meant to run once.
 */
package com.valnotia.efun.efuneat.activity.buy;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;
import com.kyleduo.switchbutton.SwitchButton;

public class EatJoinAty_ViewBinding<T extends EatJoinAty> extends BaseAty_ViewBinding<T> {
    /**
     * Clickable views are held here only so unbind can remove their listeners; they are set in the
     * constructor and nulled in unbind.
     */
    private View tvViewRootView;
    private View tvConfirmView;
    private View imgScannerView;
    private View linDishesView;

    public EatJoinAty_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvOrderValidity = Utils.findRequiredViewAsType(source, R.id.tv_order_validity, "field 'tvOrderValidity'", TextView.class);
        target.tvMyCash = Utils.findRequiredViewAsType(source, R.id.tv_my_cash, "field 'tvMyCash'", TextView.class);
        target.etCost = Utils.findRequiredViewAsType(source, R.id.et_cost, "field 'etCost'", TextView.class);
        target.swUseCash = Utils.findRequiredViewAsType(source, R.id.sw_use_cash, "field 'swUseCash'", SwitchCompat.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvCashDeduct = Utils.findRequiredViewAsType(source, R.id.tv_cash_deduct, "field 'tvCashDeduct'", TextView.class);
        target.tvNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_need_pay, "field 'tvNeedPay'", TextView.class);
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        // One local is reused for each view that gets both a field and a click listener; it is the
        // same object later stored in the matching private field.
        View view;
        // The description string only feeds the error raised when the id is missing; it names both
        // the field and the click method that depend on this view.
        view = Utils.findRequiredView(source, R.id.tv_view_root, "field 'tvViewRoot' and method 'onClick'");
        target.tvViewRoot = Utils.castView(view, R.id.tv_view_root, "field 'tvViewRoot'", TextView.class);
        tvViewRootView = view;
        // The debouncing listener drops rapid repeat clicks, so one tap calls onClick once; the
        // view passed through lets onClick tell which of the four views was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
        target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
        target.tvDishCount = Utils.findRequiredViewAsType(source, R.id.tv_dish_count, "field 'tvDishCount'", TextView.class);
        target.tvMarketTotal = Utils.findRequiredViewAsType(source, R.id.tv_market_total, "field 'tvMarketTotal'", TextView.class);
        target.tvEfunTotal = Utils.findRequiredViewAsType(source, R.id.tv_efun_total, "field 'tvEfunTotal'", TextView.class);
        target.linMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'linMain'", LinearLayout.class);
        target.tvDishName = Utils.findRequiredViewAsType(source, R.id.tv_dish_name, "field 'tvDishName'", TextView.class);
        target.tvDishProp = Utils.findRequiredViewAsType(source, R.id.tv_dish_prop, "field 'tvDishProp'", TextView.class);
        target.linSingleDish = Utils.findRequiredViewAsType(source, R.id.lin_single_dish, "field 'linSingleDish'", LinearLayout.class);
        target.etTableNumber = Utils.findRequiredViewAsType(source, R.id.et_tableNumber, "field 'etTableNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_scanner, "field 'imgScanner' and method 'onClick'");
        target.imgScanner = Utils.castView(view, R.id.img_scanner, "field 'imgScanner'", ImageView.class);
        imgScannerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.linTable = Utils.findRequiredViewAsType(source, R.id.lin_table, "field 'linTable'", LinearLayout.class);
        target.etIntegral = Utils.findRequiredViewAsType(source, R.id.et_integral, "field 'etIntegral'", TextView.class);
        target.swUseIntegral = Utils.findRequiredViewAsType(source, R.id.sw_use_integral, "field 'swUseIntegral'", SwitchButton.class);
        target.linCash = Utils.findRequiredViewAsType(source, R.id.lin_cash, "field 'linCash'", LinearLayout.class);
        target.tvNeedPayBottom = Utils.findRequiredViewAsType(source, R.id.tv_need_pay_bottom, "field 'tvNeedPayBottom'", TextView.class);
        // This view gets no field on the activity, only the click listener, so unbind just
        // detaches the listener and clears the private reference.
        view = Utils.findRequiredView(source, R.id.lin_dsihes, "method 'onClick'");
        linDishesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied before super.unbind so the field clearing below does not rely on
        // the inherited reference after the base class has unbound.
        T target = this.target;

        super.unbind();

        // Clearing each field stops the activity from holding views after unbind; any code
        // touching them afterwards sees null.
        target.tvOrderValidity = null;
        target.tvMyCash = null;
        target.etCost = null;
        target.swUseCash = null;
        target.tvTotal = null;
        target.tvCashDeduct = null;
        target.tvNeedPay = null;
        target.cbAgree = null;
        target.tvViewRoot = null;
        target.tvConfirm = null;
        target.tvShopName = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.tvDishCount = null;
        target.tvMarketTotal = null;
        target.tvEfunTotal = null;
        target.linMain = null;
        target.tvDishName = null;
        target.tvDishProp = null;
        target.linSingleDish = null;
        target.etTableNumber = null;
        target.imgScanner = null;
        target.linTable = null;
        target.etIntegral = null;
        target.swUseIntegral = null;
        target.linCash = null;
        target.tvNeedPayBottom = null;

        // Removing the listeners drops the anonymous listeners, each of which holds the target,
        // from the views before the references are cleared.
        tvViewRootView.setOnClickListener(null);
        tvViewRootView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        imgScannerView.setOnClickListener(null);
        imgScannerView = null;
        linDishesView.setOnClickListener(null);
        linDishesView = null;
    }
}
