/*
 * Binds the five views of ChargeActivity by id and clears them again. The constructor fills each
 * field from the source view, and unbind nulls the same fields once.
 */
package com.valnotia.efun.activity.personal.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class ChargeActivity_ViewBinding<T extends ChargeActivity> implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are gone.
   */
  protected T target;

  /**
   * A missing id or wrong view type fails here, at bind time.
   */
  public ChargeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'btBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_tab_right, "field 'tvRecord'", TextView.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_me_cash_recharge_submit, "field 'btSubmit'", Button.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_me_cash_recharge_money, "field 'etMoney'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btBack = null;
    target.tvTitle = null;
    target.tvRecord = null;
    target.btSubmit = null;
    target.etMoney = null;
  }
}
