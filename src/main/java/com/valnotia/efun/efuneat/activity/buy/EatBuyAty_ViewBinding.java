/*
 * Binds EatBuyAty's annotated fields to views looked up in the given source view and routes clicks
 * on four views to its single onClick, on top of the base binding. Each click goes through a
 * DebouncingOnClickListener wrapper. The clickable views are kept in fields so that unbind can
 * detach their listeners. unbind runs the base unbind first, then clears every bound field on the
 * activity, then removes those listeners.
 */
package com.valnotia.efun.efuneat.activity.buy;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

/**
 * Generic in T so the same binding works for EatBuyAty and any subclass of it.
 */
public class EatBuyAty_ViewBinding<T extends EatBuyAty> extends BaseAty_ViewBinding<T> {
  /**
   * These four clickable views are held only so unbind can remove their listeners. tv_cash_root
   * has no matching field on the activity, only its click handler.
   */
  private View tvViewRootView;

  private View tvConfirmView;

  private View linHongbaoView;

  private View tvCashRootView;

  public EatBuyAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Views without a click handler are looked up and cast in one step. A required view missing
    // from source makes the lookup throw instead of leaving the field null.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvOrderValidity = Utils.findRequiredViewAsType(source, R.id.tv_order_validity, "field 'tvOrderValidity'", TextView.class);
    target.tvMyIntegral = Utils.findRequiredViewAsType(source, R.id.tv_my_integral, "field 'tvMyIntegral'", TextView.class);
    target.etIntegral = Utils.findRequiredViewAsType(source, R.id.et_integral, "field 'etIntegral'", TextView.class);
    target.swUseIntegral = Utils.findRequiredViewAsType(source, R.id.sw_use_integral, "field 'swUseIntegral'", SwitchCompat.class);
    target.tvMyCash = Utils.findRequiredViewAsType(source, R.id.tv_my_cash, "field 'tvMyCash'", TextView.class);
    target.etCost = Utils.findRequiredViewAsType(source, R.id.et_cost, "field 'etCost'", TextView.class);
    target.swUseCash = Utils.findRequiredViewAsType(source, R.id.sw_use_cash, "field 'swUseCash'", SwitchCompat.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvCreditDeduct = Utils.findRequiredViewAsType(source, R.id.tv_credit_deduct, "field 'tvCreditDeduct'", TextView.class);
    target.tvCashDeduct = Utils.findRequiredViewAsType(source, R.id.tv_cash_deduct, "field 'tvCashDeduct'", TextView.class);
    target.tvNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_need_pay, "field 'tvNeedPay'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    // Views that also take clicks are found first and then cast into their field, so the same
    // instance can get the listener and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_view_root, "field 'tvViewRoot' and method 'onClick'");
    target.tvViewRoot = Utils.castView(view, R.id.tv_view_root, "field 'tvViewRoot'", TextView.class);
    tvViewRootView = view;
    // All four listeners forward to the activity's onClick, which branches on the view id.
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
    target.linMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'linMain'", LinearLayout.class);
    target.tvPreTotal = Utils.findRequiredViewAsType(source, R.id.tv_pre_total, "field 'tvPreTotal'", TextView.class);
    target.tvCreditMine = Utils.findRequiredViewAsType(source, R.id.tv_credit_mine, "field 'tvCreditMine'", TextView.class);
    target.tvCashMine = Utils.findRequiredViewAsType(source, R.id.tv_cash_mine, "field 'tvCashMine'", TextView.class);
    target.tvHongbao = Utils.findRequiredViewAsType(source, R.id.tv_hongbao, "field 'tvHongbao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_hongbao, "field 'linHongbao' and method 'onClick'");
    target.linHongbao = Utils.castView(view, R.id.lin_hongbao, "field 'linHongbao'", LinearLayout.class);
    linHongbaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click is bound for tv_cash_root; no activity field is filled for it.
    view = Utils.findRequiredView(source, R.id.tv_cash_root, "method 'onClick'");
    tvCashRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is saved in a local before super.unbind, so the fields below can still be cleared
    // after the base binding is released.
    T target = this.target;
    super.unbind();

    // Nulling the fields drops the activity's references to the views; any later use of them in
    // the activity sees null.
    target.recycler = null;
    target.tvOrderValidity = null;
    target.tvMyIntegral = null;
    target.etIntegral = null;
    target.swUseIntegral = null;
    target.tvMyCash = null;
    target.etCost = null;
    target.swUseCash = null;
    target.tvTotal = null;
    target.tvCreditDeduct = null;
    target.tvCashDeduct = null;
    target.tvNeedPay = null;
    target.cbAgree = null;
    target.tvViewRoot = null;
    target.tvConfirm = null;
    target.linMain = null;
    target.tvPreTotal = null;
    target.tvCreditMine = null;
    target.tvCashMine = null;
    target.tvHongbao = null;
    target.linHongbao = null;

    // Removing the listeners stops the views from holding wrappers that reference the activity,
    // and then the held views are released too.
    tvViewRootView.setOnClickListener(null);
    tvViewRootView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    linHongbaoView.setOnClickListener(null);
    linHongbaoView = null;
    tvCashRootView.setOnClickListener(null);
    tvCashRootView = null;
  }
}
