/*
 * Assigns StatementDetailActivity's six TextView fields from the layout by resource ID, and unbind
 * sets them back to null. Each lookup is required, so a missing or mistyped view fails at bind
 * time with the field name in the message. A second unbind throws IllegalStateException because
 * the target has already been cleared.
 */
package com.valnotia.efun.activity.personal.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class StatementDetailActivity_ViewBinding<T extends StatementDetailActivity> implements Unbinder {
  protected T target;

  public StatementDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'btBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_statement_detail_money, "field 'tvMoney'", TextView.class);
    target.tvEvent = Utils.findRequiredViewAsType(source, R.id.tv_statement_detail_event, "field 'tvEvent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.str_cash_statement_date, "field 'tvDate'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.str_cash_statement_balance, "field 'tvBalance'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guard makes a repeated unbind an error instead of a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btBack = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvEvent = null;
    target.tvDate = null;
    target.tvBalance = null;

    this.target = null;
  }
}
