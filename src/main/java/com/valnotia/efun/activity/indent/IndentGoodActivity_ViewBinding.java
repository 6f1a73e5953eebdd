/*
 * Binds IndentGoodActivity's twenty-two view fields from a root view by id and clears them again.
 * Most lookups use findRequiredViewAsType, which also checks the view's class. address, rlIntegral
 * and rlCash use findRequiredView, so those ids may point at any View. unbind nulls every field
 * and the target, so it can run only once; a second call throws IllegalStateException.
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

public class IndentGoodActivity_ViewBinding<T extends IndentGoodActivity> implements Unbinder {
  /**
   * Null after unbind; the check at the top of unbind relies on this.
   */
  protected T target;

  public IndentGoodActivity_ViewBinding(T target, View source) {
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
    // The DrawerLayout is a required lookup like the rest, so a layout lacking R.id.drawerlayout
    // fails in this constructor.
    target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
    // Plain View lookups with no class check, unlike the typed lookups around them.
    target.address = Utils.findRequiredView(source, R.id.rl_indent_main_address, "field 'address'");
    target.rlIntegral = Utils.findRequiredView(source, R.id.rl_integral, "field 'rlIntegral'");
    target.rlCash = Utils.findRequiredView(source, R.id.rl_indent_cash, "field 'rlCash'");
    target.productTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_indentaffirm_prices, "field 'productTotalCost'", TextView.class);
    // userCash and userIntegral here are TextViews of the activity, separate from the numeric
    // fields of the same names in the cash and integral fragments.
    target.userCash = Utils.findRequiredViewAsType(source, R.id.tv_indentaffirm_totalcash, "field 'userCash'", TextView.class);
    target.productFreight = Utils.findRequiredViewAsType(source, R.id.tv_indentaffirm_freight, "field 'productFreight'", TextView.class);
    target.productIntegral = Utils.findRequiredViewAsType(source, R.id.tv_indentaffirm_integraldeduction, "field 'productIntegral'", TextView.class);
    target.productCashPayment = Utils.findRequiredViewAsType(source, R.id.tv_indentaffirm_cashpayment, "field 'productCashPayment'", TextView.class);
    target.userIntegral = Utils.findRequiredViewAsType(source, R.id.tv_indentaffirm_totalmony, "field 'userIntegral'", TextView.class);
    target.tvWillPay = Utils.findRequiredViewAsType(source, R.id.tv_indent_willpay, "field 'tvWillPay'", TextView.class);
    // The list is bound here, whereas IndentAddressActivity looks up its own list in initViews.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_indentaffirm_data, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared in the order they were bound; each assignment stands alone, so the order
    // carries no dependency.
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

    this.target = null;
  }
}
