/*
 * Fills the three text fields of LotteryNumberAdapter.ViewHolder from a row view by id and clears
 * them again on unbind. The target is dropped after the first unbind, so unbinding twice throws.
 */
package com.valnotia.efun.efunplus.activity.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class LotteryNumberAdapter$ViewHolder_ViewBinding<T extends LotteryNumberAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public LotteryNumberAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the row layout lacks the id or the view found is not a TextView.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvLotteryNumber = Utils.findRequiredViewAsType(source, R.id.tv_lottery_number, "field 'tvLotteryNumber'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tvNumber = null;
    target.tvLotteryNumber = null;
    target.tvMoney = null;

    this.target = null;
  }
}
