/*
 * Binds PaySucceedAty's view fields to views found by id under a given root View, and clears them
 * again. The constructor looks up each of the ten ids and casts it to the field's type; a required
 * lookup fails when an id is missing or has another type, naming the field in its message. unbind
 * nulls every field and then the stored target, so a second call throws IllegalStateException.
 */
package com.valnotia.efun.activity.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class PaySucceedAty_ViewBinding<T extends PaySucceedAty> implements Unbinder {
  /**
   * Set only until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  public PaySucceedAty_ViewBinding(T target, View source) {
    this.target = target;

    // These names must match PaySucceedAty's fields, which cannot be private because this class
    // assigns them directly from the same package.
    target.tvTabBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'tvTabBack'", TextView.class);
    target.tvTabTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTabTitle'", TextView.class);
    target.tvPaySucceedTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_succeed_tips, "field 'tvPaySucceedTips'", TextView.class);
    target.btPaySucceedBalance = Utils.findRequiredViewAsType(source, R.id.bt_pay_succeed_balance, "field 'btPaySucceedBalance'", TextView.class);
    target.btPaySucceedHome = Utils.findRequiredViewAsType(source, R.id.bt_pay_succeed_home, "field 'btPaySucceedHome'", TextView.class);
    target.linPaySucceedCharge = Utils.findRequiredViewAsType(source, R.id.lin_pay_succeed_charge, "field 'linPaySucceedCharge'", LinearLayout.class);
    target.btPaySucceedOrderlist = Utils.findRequiredViewAsType(source, R.id.bt_pay_succeed_orderlist, "field 'btPaySucceedOrderlist'", TextView.class);
    target.btPaySucceedShop = Utils.findRequiredViewAsType(source, R.id.bt_pay_succeed_shop, "field 'btPaySucceedShop'", TextView.class);
    target.linPaySucceedOrder = Utils.findRequiredViewAsType(source, R.id.lin_pay_succeed_order, "field 'linPaySucceedOrder'", LinearLayout.class);
    target.tvOverStockTips = Utils.findRequiredViewAsType(source, R.id.tv_over_stock_tips, "field 'tvOverStockTips'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTabBack = null;
    target.tvTabTitle = null;
    target.tvPaySucceedTips = null;
    target.btPaySucceedBalance = null;
    target.btPaySucceedHome = null;
    target.linPaySucceedCharge = null;
    target.btPaySucceedOrderlist = null;
    target.btPaySucceedShop = null;
    target.linPaySucceedOrder = null;
    target.tvOverStockTips = null;

    this.target = null;
  }
}
