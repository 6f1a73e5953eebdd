/*
 * Binds 46 view fields of IndentDetialsAty to views in a source view by resource id, and nulls the
 * same 46 fields on unbind. The constructor keeps the target, then fills each field with a
 * required lookup. That lookup both checks that the view exists and casts it to the field's
 * declared class, so a layout that lacks one of these ids, or holds it as another class, fails at
 * construction rather than later. unbind clears the stored target before touching the fields, and
 * that is how a second unbind is detected and rejected. Adding a field means adding both its
 * lookup here and its matching null in unbind.
 */
package com.valnotia.efun.activity.personal.indent;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class IndentDetialsAty_ViewBinding<T extends IndentDetialsAty> implements Unbinder {
  /**
   * Null after unbind. It also serves as the bound-or-cleared flag that unbind checks.
   */
  protected T target;

  public IndentDetialsAty_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run top to bottom and the first missing id throws, so the order only decides which
    // failure is reported.
    target.tvBottonMoney = Utils.findRequiredViewAsType(source, R.id.tv_indent_botton_money, "field 'tvBottonMoney'", TextView.class);
    target.linBottomMoney = Utils.findRequiredViewAsType(source, R.id.lin_botton_money, "field 'linBottomMoney'", LinearLayout.class);
    target.linFreight = Utils.findRequiredViewAsType(source, R.id.lin_indent_freight, "field 'linFreight'", LinearLayout.class);
    // Title and back come from the shared header ids tv_tab_title and tv_tab_back, the same ids
    // the other screens here use.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'title'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'tvBack'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_indent_detials_status, "field 'tvStatus'", TextView.class);
    target.tvStatusTips = Utils.findRequiredViewAsType(source, R.id.tv_indent_detials_status_tips, "field 'tvStatusTips'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_indent_detials_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_indent_detials_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderMsg = Utils.findRequiredViewAsType(source, R.id.tv_indent_detials_order_msg, "field 'tvOrderMsg'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_indent_detials_order_address, "field 'tvAddress'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_indent_detials_shopname, "field 'tvShopName'", TextView.class);
    target.tvDeliveryType = Utils.findRequiredViewAsType(source, R.id.tv_indent_detials_order_delivery_type, "field 'tvDeliveryType'", TextView.class);
    // abslvItem is looked up as a plain ListView, so the activity's field must be typed ListView
    // or a supertype of it.
    target.abslvItem = Utils.findRequiredViewAsType(source, R.id.abslv_indent_detials_item, "field 'abslvItem'", ListView.class);
    target.tvIndentDetialsOrderContactMobile = Utils.findRequiredViewAsType(source, R.id.tv_indent_detials_order_contact_mobile, "field 'tvIndentDetialsOrderContactMobile'", TextView.class);
    // The cast uses the classes named here: hsvIndentDetials must be a HorizontalScrollView and
    // linIndentDetials a RelativeLayout. Changing either view's class in the layout breaks
    // binding.
    target.hsvIndentDetials = Utils.findRequiredViewAsType(source, R.id.hsv_indent_detials, "field 'hsvIndentDetials'", HorizontalScrollView.class);
    target.linIndentDetials = Utils.findRequiredViewAsType(source, R.id.lin_indent_detials, "field 'linIndentDetials'", RelativeLayout.class);
    // btnUserorderItemTakeNo is one of the ten fields bound from btn_userorder_item_* ids, and all
    // of them must be Button instances in the layout.
    target.btnUserorderItemTakeNo = Utils.findRequiredViewAsType(source, R.id.btn_userorder_item_takeNo, "field 'btnUserorderItemTakeNo'", Button.class);
    target.scrollviewContainer = Utils.findRequiredViewAsType(source, R.id.scrollview_container, "field 'scrollviewContainer'", ScrollView.class);
    target.tvOverStockTips = Utils.findRequiredViewAsType(source, R.id.tv_over_stock_tips, "field 'tvOverStockTips'", TextView.class);
    target.tvIndentDetialsOrderContact = Utils.findRequiredViewAsType(source, R.id.tv_indent_detials_order_contact, "field 'tvIndentDetialsOrderContact'", TextView.class);
    target.tvUserorderOversell = Utils.findRequiredViewAsType(source, R.id.tv_userorder_oversell, "field 'tvUserorderOversell'", TextView.class);
    // The five amount fields, total, shipment, bonded, cash and online payment, are all required
    // TextViews.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_indent_detials_order_total, "field 'tvTotal'", TextView.class);
    target.tvShipment = Utils.findRequiredViewAsType(source, R.id.tv_indent_detials_order_shipment, "field 'tvShipment'", TextView.class);
    target.tvBonded = Utils.findRequiredViewAsType(source, R.id.tv_indent_detials_order_bonded, "field 'tvBonded'", TextView.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_indent_detials_order_cash, "field 'tvCash'", TextView.class);
    target.tvOnlinePay = Utils.findRequiredViewAsType(source, R.id.tv_indent_detials_order_online_payment, "field 'tvOnlinePay'", TextView.class);
    // The nine action buttons from here down to btpay, followed by their LinearLayout container,
    // all come from the btn_userorder_item_* and lin_userorder_item_bt_container ids.
    target.btnReturn = Utils.findRequiredViewAsType(source, R.id.btn_userorder_item_apply_retun, "field 'btnReturn'", Button.class);
    target.btRefund = Utils.findRequiredViewAsType(source, R.id.btn_userorder_item_refund, "field 'btRefund'", Button.class);
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.btn_userorder_item_cancel, "field 'btCancel'", Button.class);
    target.btTake = Utils.findRequiredViewAsType(source, R.id.btn_userorder_item_take, "field 'btTake'", Button.class);
    target.btComment = Utils.findRequiredViewAsType(source, R.id.btn_userorder_item_comment, "field 'btComment'", Button.class);
    target.btLookComment = Utils.findRequiredViewAsType(source, R.id.btn_userorder_item_look_comments, "field 'btLookComment'", Button.class);
    target.btLogistics = Utils.findRequiredViewAsType(source, R.id.btn_userorder_item_logistics, "field 'btLogistics'", Button.class);
    target.btSentBack = Utils.findRequiredViewAsType(source, R.id.btn_userorder_item_sent_back, "field 'btSentBack'", Button.class);
    target.btpay = Utils.findRequiredViewAsType(source, R.id.btn_userorder_item_pay, "field 'btpay'", Button.class);
    target.linBtContainer = Utils.findRequiredViewAsType(source, R.id.lin_userorder_item_bt_container, "field 'linBtContainer'", LinearLayout.class);
    // Five LinearLayout rows: address, shipment, integral, coupons and delivery.
    target.linAddress = Utils.findRequiredViewAsType(source, R.id.lin_address, "field 'linAddress'", LinearLayout.class);
    target.linShipment = Utils.findRequiredViewAsType(source, R.id.lin_shipment, "field 'linShipment'", LinearLayout.class);
    target.linIntegral = Utils.findRequiredViewAsType(source, R.id.lin_integral, "field 'linIntegral'", LinearLayout.class);
    target.linCoupons = Utils.findRequiredViewAsType(source, R.id.lin_coupons, "field 'linCoupons'", LinearLayout.class);
    target.linDelivery = Utils.findRequiredViewAsType(source, R.id.lin_delivery, "field 'linDelivery'", LinearLayout.class);
    target.tvIndentDetialsOrderCoupon = Utils.findRequiredViewAsType(source, R.id.tv_indent_detials_order_coupon, "field 'tvIndentDetialsOrderCoupon'", TextView.class);
    target.linIndentDetialsRecord = Utils.findRequiredViewAsType(source, R.id.lin_indent_detials_record, "field 'linIndentDetialsRecord'", LinearLayout.class);
    // These are the last two lookups. tv_can_balance keeps its snake_case field name, and the
    // binding only compiles if the activity's field has that exact name.
    target.tvTenPercentPrepay = Utils.findRequiredViewAsType(source, R.id.tv_ten_percent_prepay, "field 'tvTenPercentPrepay'", TextView.class);
    target.tv_can_balance = Utils.findRequiredViewAsType(source, R.id.tv_can_balance, "field 'tv_can_balance'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the nulling below still reaches
    // the activity.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing first makes any later unbind fail the check above instead of nulling fields twice.
    this.target = null;

    // Each of the 46 fields set in the constructor is nulled here, which drops the activity's
    // references to its views. This list must stay in step with the constructor.
    target.tvBottonMoney = null;
    target.linBottomMoney = null;
    target.linFreight = null;
    target.title = null;
    target.tvBack = null;
    target.tvStatus = null;
    target.tvStatusTips = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvOrderMsg = null;
    target.tvAddress = null;
    target.tvShopName = null;
    target.tvDeliveryType = null;
    target.abslvItem = null;
    target.tvIndentDetialsOrderContactMobile = null;
    target.hsvIndentDetials = null;
    target.linIndentDetials = null;
    target.btnUserorderItemTakeNo = null;
    target.scrollviewContainer = null;
    target.tvOverStockTips = null;
    target.tvIndentDetialsOrderContact = null;
    target.tvUserorderOversell = null;
    target.tvTotal = null;
    target.tvShipment = null;
    target.tvBonded = null;
    target.tvCash = null;
    target.tvOnlinePay = null;
    target.btnReturn = null;
    target.btRefund = null;
    target.btCancel = null;
    target.btTake = null;
    target.btComment = null;
    target.btLookComment = null;
    target.btLogistics = null;
    target.btSentBack = null;
    target.btpay = null;
    target.linBtContainer = null;
    target.linAddress = null;
    target.linShipment = null;
    target.linIntegral = null;
    target.linCoupons = null;
    target.linDelivery = null;
    target.tvIndentDetialsOrderCoupon = null;
    target.linIndentDetialsRecord = null;
    target.tvTenPercentPrepay = null;
    target.tv_can_balance = null;
  }
}
