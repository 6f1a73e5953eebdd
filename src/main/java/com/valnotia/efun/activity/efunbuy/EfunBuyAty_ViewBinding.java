/*
 * Connects EfunBuyAty's view fields to the views of an inflated layout and later releases them.
 * The constructor first lets the base binding run, then looks up each id in source, checks its
 * class and stores the view on target. Five views also get a click listener that forwards the
 * clicked view to target.onViewClick. Those five are kept in private fields because unbind needs
 * them to detach the listeners. unbind must therefore run after the constructor and only once,
 * since it dereferences those fields and then nulls them.
 */
package com.valnotia.efun.activity.efunbuy;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

/**
 * T is bounded by EfunBuyAty so the constructor can assign the activity's fields and call
 * onViewClick on it directly, including for subclasses of the activity.
 */
public class EfunBuyAty_ViewBinding<T extends EfunBuyAty> extends BaseAty_ViewBinding<T> {
  /**
   * Click-bound views held only so unbind can still reach them to clear their listeners;
   * tvCashRootView has no matching field on target.
   */
  private View linAddressView;
  private View btConfirmView;
  private View linDeliverySelectView;
  private View linCouponView;
  private View tvCashRootView;

  /**
   * The Utils lookups throw if any id is absent from source or belongs to a view of another class,
   * and the quoted description names the field or method that needed it, so the layout must
   * contain every id below.
   */
  public EfunBuyAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    target.linIndentTopAddress = Utils.findRequiredViewAsType(source, R.id.lin_indent_top_address, "field 'linIndentTopAddress'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // view is reused for each view that needs both a field and a click handler: findRequiredView
    // fetches it untyped, castView checks its class, and the same reference is saved for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.lin_address, "field 'linAddress' and method 'onViewClick'");
    target.linAddress = Utils.castView(view, R.id.lin_address, "field 'linAddress'", LinearLayout.class);
    linAddressView = view;
    // DebouncingOnClickListener keeps one enabled flag shared by all its instances, so a second
    // tap on any of these views that arrives before the main thread re-enables clicks is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tvMyIntegral = Utils.findRequiredViewAsType(source, R.id.tv_my_integral, "field 'tvMyIntegral'", TextView.class);
    target.swUseIntegral = Utils.findRequiredViewAsType(source, R.id.sw_use_integral, "field 'swUseIntegral'", SwitchCompat.class);
    target.tvMyCash = Utils.findRequiredViewAsType(source, R.id.tv_my_cash, "field 'tvMyCash'", TextView.class);
    target.swUseCash = Utils.findRequiredViewAsType(source, R.id.sw_use_cash, "field 'swUseCash'", SwitchCompat.class);
    target.tvGoodsTotal = Utils.findRequiredViewAsType(source, R.id.tv_goods_total, "field 'tvGoodsTotal'", TextView.class);
    target.tvFreightTotal = Utils.findRequiredViewAsType(source, R.id.tv_freight_total, "field 'tvFreightTotal'", TextView.class);
    target.tvDeliveryWay = Utils.findRequiredViewAsType(source, R.id.tv_delivery_way, "field 'tvDeliveryWay'", TextView.class);
    target.tvRealPay = Utils.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'tvRealPay'", TextView.class);
    target.lvShopOrder = Utils.findRequiredViewAsType(source, R.id.lv_shop_order, "field 'lvShopOrder'", ListView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClick'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", TextView.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tvUseIntegral = Utils.findRequiredViewAsType(source, R.id.tv_use_integral, "field 'tvUseIntegral'", TextView.class);
    target.tvUseCash = Utils.findRequiredViewAsType(source, R.id.tv_use_cash, "field 'tvUseCash'", TextView.class);
    target.tvO2oTips = Utils.findRequiredViewAsType(source, R.id.tv_o2o_tips, "field 'tvO2oTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_delivery_select, "field 'linDeliverySelect' and method 'onViewClick'");
    target.linDeliverySelect = Utils.castView(view, R.id.lin_delivery_select, "field 'linDeliverySelect'", LinearLayout.class);
    linDeliverySelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.linMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'linMain'", LinearLayout.class);
    target.tvCouponCanuse = Utils.findRequiredViewAsType(source, R.id.tv_coupon_canuse, "field 'tvCouponCanuse'", TextView.class);
    target.tvCouponRelief = Utils.findRequiredViewAsType(source, R.id.tv_coupon_relief, "field 'tvCouponRelief'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_coupon, "field 'linCoupon' and method 'onViewClick'");
    target.linCoupon = Utils.castView(view, R.id.lin_coupon, "field 'linCoupon'", LinearLayout.class);
    linCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tvCouponDeduct = Utils.findRequiredViewAsType(source, R.id.tv_coupon_deduct, "field 'tvCouponDeduct'", TextView.class);
    target.linCouponDeduct = Utils.findRequiredViewAsType(source, R.id.lin_coupon_deduct, "field 'linCouponDeduct'", LinearLayout.class);
    target.tvTenPercentPrepay = Utils.findRequiredViewAsType(source, R.id.tv_ten_percent_prepay, "field 'tvTenPercentPrepay'", TextView.class);
    target.linShipment = Utils.findRequiredViewAsType(source, R.id.lin_shipment, "field 'linShipment'", LinearLayout.class);
    target.tvCreditDeduct = Utils.findRequiredViewAsType(source, R.id.tv_credit_deduct, "field 'tvCreditDeduct'", TextView.class);
    target.tvCashDeduct = Utils.findRequiredViewAsType(source, R.id.tv_cash_deduct, "field 'tvCashDeduct'", TextView.class);
    target.tvCreditMine = Utils.findRequiredViewAsType(source, R.id.tv_credit_mine, "field 'tvCreditMine'", TextView.class);
    target.tvCashMine = Utils.findRequiredViewAsType(source, R.id.tv_cash_mine, "field 'tvCashMine'", TextView.class);
    target.tvRebateAmount = Utils.findRequiredViewAsType(source, R.id.tv_rebate_amount, "field 'tvRebateAmount'", TextView.class);
    target.linRebateAmount = Utils.findRequiredViewAsType(source, R.id.lin_rebate_amount, "field 'linRebateAmount'", LinearLayout.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    // tv_cash_root is wired only for clicks: the description names just the method, and no field
    // on target receives the view.
    view = Utils.findRequiredView(source, R.id.tv_cash_root, "method 'onViewClick'");
    tvCashRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() so the fields below are cleared
    // through it regardless of what the base class does to its own reference.
    EfunBuyAty target = this.target;

    super.unbind();

    // Nulling every bound field drops the activity's references to the view tree, so any code
    // touching these fields after unbinding sees null.
    target.tvAddressName = null;
    target.tvAddressPhone = null;
    target.linIndentTopAddress = null;
    target.tvAddress = null;
    target.linAddress = null;
    target.tvMyIntegral = null;
    target.swUseIntegral = null;
    target.tvMyCash = null;
    target.swUseCash = null;
    target.tvGoodsTotal = null;
    target.tvFreightTotal = null;
    target.tvDeliveryWay = null;
    target.tvRealPay = null;
    target.lvShopOrder = null;
    target.btConfirm = null;
    target.tvUseIntegral = null;
    target.tvUseCash = null;
    target.tvO2oTips = null;
    target.linDeliverySelect = null;
    target.linMain = null;
    target.tvCouponCanuse = null;
    target.tvCouponRelief = null;
    target.linCoupon = null;
    target.tvCouponDeduct = null;
    target.linCouponDeduct = null;
    target.tvTenPercentPrepay = null;
    target.linShipment = null;
    target.tvCreditDeduct = null;
    target.tvCashDeduct = null;
    target.tvCreditMine = null;
    target.tvCashMine = null;
    target.tvRebateAmount = null;
    target.linRebateAmount = null;
    target.tv_balance = null;

    // Each listener is removed before its field is nulled because the anonymous listeners capture
    // target, which would otherwise stay reachable from the views.
    linAddressView.setOnClickListener(null);
    linAddressView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    linDeliverySelectView.setOnClickListener(null);
    linDeliverySelectView = null;
    linCouponView.setOnClickListener(null);
    linCouponView = null;
    tvCashRootView.setOnClickListener(null);
    tvCashRootView = null;
  }
}
