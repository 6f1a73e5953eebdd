/*
 * Assigns the twelve view fields of a ReturnAty from views found by id under a root view, and sets
 * them back to null on unbind. These fields are the price layout, discount and price labels, title
 * and back labels, order number, item list, and the refund total, shipment, goods money, reason
 * and refund amount labels. Each lookup is required, so construction only succeeds on a layout
 * that holds every id with a view of the expected type. Unbind can succeed once, after which the
 * target reference is dropped.
 */
package com.valnotia.efun.activity.personal.indent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class ReturnAty_ViewBinding<T extends ReturnAty>
  implements Unbinder
{
  protected T target;
  
  /**
   * The field name passed with each lookup goes into the exception message, so a layout missing
   * any of these ids stops construction and names the field.
   */
  public ReturnAty_ViewBinding(T paramT, View paramView)
  {
    this.target = paramT;
    paramT.layoutPrice = Utils.findRequiredViewAsType(paramView, R.id.layout_efun_price, "field 'layoutPrice'", LinearLayout.class);
    paramT.tvDiscount = Utils.findRequiredViewAsType(paramView, R.id.tv_indent_efun_discount, "field 'tvDiscount'", TextView.class);
    paramT.tvEfunPrice = Utils.findRequiredViewAsType(paramView, R.id.tv_indent_efun_price, "field 'tvEfunPrice'", TextView.class);
    paramT.title = Utils.findRequiredViewAsType(paramView, R.id.tv_tab_title, "field 'title'", TextView.class);
    paramT.tvBack = Utils.findRequiredViewAsType(paramView, R.id.tv_tab_back, "field 'tvBack'", TextView.class);
    paramT.tvOrderNumber = Utils.findRequiredViewAsType(paramView, R.id.tv_indent_detials_order_number, "field 'tvOrderNumber'", TextView.class);
    paramT.abslvItem = Utils.findRequiredViewAsType(paramView, R.id.abslv_indent_detials_item, "field 'abslvItem'", ListView.class);
    paramT.tvTotal = Utils.findRequiredViewAsType(paramView, R.id.tv_indent_refund_order_money, "field 'tvTotal'", TextView.class);
    paramT.tvShipment = Utils.findRequiredViewAsType(paramView, R.id.tv_indent_refund_shipment, "field 'tvShipment'", TextView.class);
    paramT.tvGoodsMoney = Utils.findRequiredViewAsType(paramView, R.id.tv_indent_refund_goods_money, "field 'tvGoodsMoney'", TextView.class);
    paramT.tvReason = Utils.findRequiredViewAsType(paramView, R.id.tv_indent_refund_reason, "field 'tvReason'", TextView.class);
    paramT.tvRefundMoney = Utils.findRequiredViewAsType(paramView, R.id.tv_indent_refund_money, "field 'tvRefundMoney'", TextView.class);
  }
  
  @Override
  public void unbind()
  {
    // Reading target into a local and checking it for null makes a second unbind throw
    // IllegalStateException rather than silently repeat.
    T localReturnAty = this.target;
    if (localReturnAty == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    localReturnAty.layoutPrice = null;
    localReturnAty.tvDiscount = null;
    localReturnAty.tvEfunPrice = null;
    localReturnAty.title = null;
    localReturnAty.tvBack = null;
    localReturnAty.tvOrderNumber = null;
    localReturnAty.abslvItem = null;
    localReturnAty.tvTotal = null;
    localReturnAty.tvShipment = null;
    localReturnAty.tvGoodsMoney = null;
    localReturnAty.tvReason = null;
    localReturnAty.tvRefundMoney = null;
    // Clearing the target last means this binder keeps no reference to the activity once unbinding
    // has finished.
    this.target = null;
  }
}
