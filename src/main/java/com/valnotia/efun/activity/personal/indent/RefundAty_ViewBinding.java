/*
 * Connects RefundAty's annotated view fields to the views of its layout and later detaches them.
 * The constructor looks up each view by id in source, checks its type, and assigns it to the
 * matching package-private field on target. unbind sets those same fields back to null. Create one
 * instance per inflated view, and call unbind at most once afterwards.
 */
package com.valnotia.efun.activity.personal.indent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class RefundAty_ViewBinding<T extends RefundAty> implements Unbinder {
  /**
   * Set from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  public RefundAty_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. The quoted field name
    // appears in that error message.
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_efun_price, "field 'layoutPrice'", LinearLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_indent_efun_discount, "field 'tvDiscount'", TextView.class);
    target.tvEfunPrice = Utils.findRequiredViewAsType(source, R.id.tv_indent_efun_price, "field 'tvEfunPrice'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'title'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'tvBack'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_indent_detials_order_number, "field 'tvOrderNumber'", TextView.class);
    target.abslvItem = Utils.findRequiredViewAsType(source, R.id.abslv_indent_detials_item, "field 'abslvItem'", ListView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_indent_refund_order_money, "field 'tvTotal'", TextView.class);
    target.tvShipment = Utils.findRequiredViewAsType(source, R.id.tv_indent_refund_shipment, "field 'tvShipment'", TextView.class);
    target.tvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_indent_refund_goods_money, "field 'tvGoodsMoney'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_indent_refund_reason, "field 'tvReason'", TextView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_indent_refund_money, "field 'tvRefundMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutPrice = null;
    target.tvDiscount = null;
    target.tvEfunPrice = null;
    target.title = null;
    target.tvBack = null;
    target.tvOrderNumber = null;
    target.abslvItem = null;
    target.tvTotal = null;
    target.tvShipment = null;
    target.tvGoodsMoney = null;
    target.tvReason = null;
    target.tvRefundMoney = null;

    // Clearing target is what makes any later unbind fail at the check above.
    this.target = null;
  }
}
