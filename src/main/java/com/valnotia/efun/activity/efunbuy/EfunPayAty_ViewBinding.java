/*
 * Connects EfunPayAty's fields to the inflated pay layout and routes clicks on the two method
 * rows, the quick pay checkbox and the pay button to target.onViewClick. The constructor finds
 * each required id, checks its class and assigns it to target, and it keeps a private reference to
 * each of those four clickable views. unbind clears every target field and uses those references
 * to detach the listeners, so it must follow the constructor and run only once.
 */
package com.valnotia.efun.activity.efunbuy;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

/**
 * T is bounded by EfunPayAty so the constructor's anonymous listeners can call onViewClick on it.
 */
public class EfunPayAty_ViewBinding<T extends EfunPayAty> extends BaseAty_ViewBinding<T> {
  /**
   * Kept only so unbind can still reach the clickable views after it has nulled target's fields.
   */
  private View linSelectPayWayAlipayView;
  private View cbSelectPayWayQuickView;
  private View linSelectPayWayWechatView;
  private View btPayView;

  /**
   * Any id missing from source, or bound to a view of another class, makes the Utils lookups throw
   * with the quoted description naming the field, so the layout must contain all eleven ids.
   */
  public EfunPayAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvCosh = Utils.findRequiredViewAsType(source, R.id.tv_cosh, "field 'tvCosh'", TextView.class);
    target.tvNeedToPay = Utils.findRequiredViewAsType(source, R.id.tv_need_to_pay, "field 'tvNeedToPay'", TextView.class);
    target.cbSelectPayWayAlipay = Utils.findRequiredViewAsType(source, R.id.cb_select_pay_way_alipay, "field 'cbSelectPayWayAlipay'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lin_select_pay_way_alipay, "field 'linSelectPayWayAlipay' and method 'onViewClick'");
    target.linSelectPayWayAlipay = Utils.castView(view, R.id.lin_select_pay_way_alipay, "field 'linSelectPayWayAlipay'", LinearLayout.class);
    linSelectPayWayAlipayView = view;
    // The Alipay row, not its checkbox, receives the click; the Alipay and WeChat checkboxes are
    // bound as fields only, and onViewClick sets their checked state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.cbSelectPayWayWechat = Utils.findRequiredViewAsType(source, R.id.cb_select_pay_way_wechat, "field 'cbSelectPayWayWechat'", CheckBox.class);
    // Unlike the other two checkboxes, the quick pay checkbox is clickable itself, and it is
    // stored under the target's field name cb_select_pay_way_quick.
    view = Utils.findRequiredView(source, R.id.cb_select_pay_way_quick, "field 'cb_select_pay_way_quick' and method 'onViewClick'");
    target.cb_select_pay_way_quick = Utils.castView(view, R.id.cb_select_pay_way_quick, "field 'cb_select_pay_way_quick'", CheckBox.class);
    cbSelectPayWayQuickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_select_pay_way_wechat, "field 'linSelectPayWayWechat' and method 'onViewClick'");
    target.linSelectPayWayWechat = Utils.castView(view, R.id.lin_select_pay_way_wechat, "field 'linSelectPayWayWechat'", LinearLayout.class);
    linSelectPayWayWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.linMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'linMain'", LinearLayout.class);
    target.tvUsedIntegerl = Utils.findRequiredViewAsType(source, R.id.tv_used_integerl, "field 'tvUsedIntegerl'", TextView.class);
    target.tvUsedCash = Utils.findRequiredViewAsType(source, R.id.tv_used_cash, "field 'tvUsedCash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'onViewClick'");
    target.btPay = Utils.castView(view, R.id.bt_pay, "field 'btPay'", Button.class);
    btPayView = view;
    // The pay button shares the debounced listener path, so a fast second tap before clicks are
    // re-enabled is dropped rather than starting the payment screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() so the field clearing below goes through it
    // regardless of what the base class does to its own reference.
    EfunPayAty target = this.target;

    super.unbind();

    target.tvCosh = null;
    target.tvNeedToPay = null;
    target.cbSelectPayWayAlipay = null;
    target.linSelectPayWayAlipay = null;
    target.cbSelectPayWayWechat = null;
    target.cb_select_pay_way_quick = null;
    target.linSelectPayWayWechat = null;
    target.linMain = null;
    target.tvUsedIntegerl = null;
    target.tvUsedCash = null;
    target.btPay = null;

    // Listeners are removed because each anonymous listener captures target, which would otherwise
    // stay reachable from the views.
    linSelectPayWayAlipayView.setOnClickListener(null);
    linSelectPayWayAlipayView = null;
    cbSelectPayWayQuickView.setOnClickListener(null);
    cbSelectPayWayQuickView = null;
    linSelectPayWayWechatView.setOnClickListener(null);
    linSelectPayWayWechatView = null;
    btPayView.setOnClickListener(null);
    btPayView = null;
  }
}
