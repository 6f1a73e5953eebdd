/*
 * Connects IndentActivity's view fields to the views of a given root. The constructor looks up
 * each id in source and assigns it to the matching target field, and unbind nulls those same
 * fields and drops the target. Each lookup is a required one, so a missing id or a view of the
 * wrong class fails while binding instead of leaving a null field. unbind may run only once per
 * binding, because a second call finds target already cleared and throws.
 */
package com.valnotia.efun.activity.indent;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class IndentActivity_ViewBinding<T extends IndentActivity> implements Unbinder {
  protected T target;

  /**
   * Must run after the layout holding all these ids has been inflated into source; ButterKnife's
   * findRequiredViewAsType throws an IllegalStateException naming the field when a view is absent
   * or can't be cast to the given class.
   */
  public IndentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.submitIndent = Utils.findRequiredViewAsType(source, R.id.btn_cash_submit, "field 'submitIndent'", Button.class);
    target.linIndentTopAddress = Utils.findRequiredViewAsType(source, R.id.lin_indent_top_address, "field 'linIndentTopAddress'", LinearLayout.class);
    target.tvCashText = Utils.findRequiredViewAsType(source, R.id.tv_cash_num_txt, "field 'tvCashText'", TextView.class);
    target.tvIsUserIndentInter = Utils.findRequiredViewAsType(source, R.id.tv_indentaffirm_isindent, "field 'tvIsUserIndentInter'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'back'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'title'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_indent_top_name, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_indent_top_phone, "field 'phoneTv'", TextView.class);
    target.topAddress = Utils.findRequiredViewAsType(source, R.id.tv_indent_top_address, "field 'topAddress'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
    // These three are assigned as plain View, so no cast is checked for them, only that the id
    // exists.
    target.address = Utils.findRequiredView(source, R.id.rl_indent_main_address, "field 'address'");
    target.rlIntegral = Utils.findRequiredView(source, R.id.rl_integral, "field 'rlIntegral'");
    target.rlCash = Utils.findRequiredView(source, R.id.rl_indent_cash, "field 'rlCash'");
    target.productTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_indentaffirm_prices, "field 'productTotalCost'", TextView.class);
    target.userCash = Utils.findRequiredViewAsType(source, R.id.tv_indentaffirm_totalcash, "field 'userCash'", TextView.class);
    target.productFreight = Utils.findRequiredViewAsType(source, R.id.tv_indentaffirm_freight, "field 'productFreight'", TextView.class);
    target.productIntegral = Utils.findRequiredViewAsType(source, R.id.tv_indentaffirm_integraldeduction, "field 'productIntegral'", TextView.class);
    target.productCashPayment = Utils.findRequiredViewAsType(source, R.id.tv_indentaffirm_cashpayment, "field 'productCashPayment'", TextView.class);
    target.userIntegral = Utils.findRequiredViewAsType(source, R.id.tv_indentaffirm_totalmony, "field 'userIntegral'", TextView.class);
    target.tvWillPay = Utils.findRequiredViewAsType(source, R.id.tv_indent_willpay, "field 'tvWillPay'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_indentaffirm_data, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before checking it, so the fields below are cleared on that
    // object even though this.target is nulled at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views, so they are no longer held
    // through it after unbinding.
    target.submitIndent = null;
    target.linIndentTopAddress = null;
    target.tvCashText = null;
    target.tvIsUserIndentInter = null;
    target.back = null;
    target.title = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.topAddress = null;
    target.right = null;
    target.drawerlayout = null;
    target.address = null;
    target.rlIntegral = null;
    target.rlCash = null;
    target.productTotalCost = null;
    target.userCash = null;
    target.productFreight = null;
    target.productIntegral = null;
    target.productCashPayment = null;
    target.userIntegral = null;
    target.tvWillPay = null;
    target.listView = null;

    // Clearing target is what makes a second unbind call throw "Bindings already cleared." instead
    // of running again.
    this.target = null;
  }
}
