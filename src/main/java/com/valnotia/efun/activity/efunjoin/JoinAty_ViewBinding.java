/*
 * Connects JoinAty's annotated fields to views found in the source layout, and routes clicks from
 * four of them to onViewClick: the lin_select_pay_way_alipay and lin_select_pay_way_wechat rows,
 * the cb_select_pay_way_quick checkbox and bt_pay. Each click listener is a
 * DebouncingOnClickListener, which drops rapid repeat taps. unbind undoes the constructor: it
 * nulls every bound field, then detaches and drops the four clicked views.
 */
package com.valnotia.efun.activity.efunjoin;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class JoinAty_ViewBinding<T extends JoinAty> extends BaseAty_ViewBinding<T> {
  /**
   * These four views received click listeners and are kept so that unbind can remove those
   * listeners.
   */
  private View alipayView;
  private View quickView;
  private View wechatView;
  private View payButtonView;

  public JoinAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.linCash = Utils.findRequiredViewAsType(source, R.id.lin_cash, "field 'linCash'", LinearLayout.class);
    target.tvCashOne = Utils.findRequiredViewAsType(source, R.id.tv_cash_one, "field 'tvCashOne'", TextView.class);
    target.linOne = Utils.findRequiredViewAsType(source, R.id.lin_one, "field 'linOne'", LinearLayout.class);
    target.tvCosh = Utils.findRequiredViewAsType(source, R.id.tv_cosh, "field 'tvCosh'", TextView.class);
    target.tvMyCash = Utils.findRequiredViewAsType(source, R.id.tv_my_cash, "field 'tvMyCash'", TextView.class);
    target.swUseCash = Utils.findRequiredViewAsType(source, R.id.sw_use_cash, "field 'swUseCash'", SwitchCompat.class);
    target.tvNeedToPay = Utils.findRequiredViewAsType(source, R.id.tv_need_to_pay, "field 'tvNeedToPay'", TextView.class);
    target.cbSelectPayWayAlipay = Utils.findRequiredViewAsType(source, R.id.cb_select_pay_way_alipay, "field 'cbSelectPayWayAlipay'", CheckBox.class);
    // A view that also carries a click handler is found untyped first and then cast, so the same
    // View reference can be stored for unbinding.
    view = Utils.findRequiredView(source, R.id.lin_select_pay_way_alipay, "field 'linSelectPayWayAlipay' and method 'onViewClick'");
    target.linSelectPayWayAlipay = Utils.castView(view, R.id.lin_select_pay_way_alipay, "field 'linSelectPayWayAlipay'", LinearLayout.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.cbSelectPayWayWechat = Utils.findRequiredViewAsType(source, R.id.cb_select_pay_way_wechat, "field 'cbSelectPayWayWechat'", CheckBox.class);
    // For quick pay the checkbox itself takes the click, and the quick row is bound only as a
    // field; the Alipay and WeChat options listen on their rows instead of their checkboxes.
    view = Utils.findRequiredView(source, R.id.cb_select_pay_way_quick, "field 'cb_select_pay_way_quick' and method 'onViewClick'");
    target.cb_select_pay_way_quick = Utils.castView(view, R.id.cb_select_pay_way_quick, "field 'cb_select_pay_way_quick'", CheckBox.class);
    quickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_select_pay_way_wechat, "field 'linSelectPayWayWechat' and method 'onViewClick'");
    target.linSelectPayWayWechat = Utils.castView(view, R.id.lin_select_pay_way_wechat, "field 'linSelectPayWayWechat'", LinearLayout.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.lin_select_pay_way_quick = Utils.findRequiredViewAsType(source, R.id.lin_select_pay_way_quick, "field 'lin_select_pay_way_quick'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'onViewClick'");
    target.btPay = Utils.castView(view, R.id.bt_pay, "field 'btPay'", Button.class);
    payButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.etCost = Utils.findRequiredViewAsType(source, R.id.et_cost, "field 'etCost'", EditText.class);
    target.linMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'linMain'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied into a local before super.unbind(), and the fields below are cleared
    // through that local.
    T target = this.target;
    super.unbind();

    target.linCash = null;
    target.tvCashOne = null;
    target.linOne = null;
    target.tvCosh = null;
    target.tvMyCash = null;
    target.swUseCash = null;
    target.tvNeedToPay = null;
    target.cbSelectPayWayAlipay = null;
    target.linSelectPayWayAlipay = null;
    target.cbSelectPayWayWechat = null;
    target.cb_select_pay_way_quick = null;
    target.linSelectPayWayWechat = null;
    target.lin_select_pay_way_quick = null;
    target.btPay = null;
    target.etCost = null;
    target.linMain = null;
    target.tvTips = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls into
    // the activity.
    alipayView.setOnClickListener(null);
    alipayView = null;
    quickView.setOnClickListener(null);
    quickView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    payButtonView.setOnClickListener(null);
    payButtonView = null;
  }
}
