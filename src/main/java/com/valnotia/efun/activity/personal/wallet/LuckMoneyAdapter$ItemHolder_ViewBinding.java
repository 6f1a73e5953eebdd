/*
 * Binds the seven row views of a LuckMoneyAdapter holder, which has no count text or image, from
 * the inflated row, and releases them in unbind. ItemHolder's ButterKnife.bind call reaches this
 * constructor.
 */
package com.valnotia.efun.activity.personal.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class LuckMoneyAdapter$ItemHolder_ViewBinding<T extends LuckMoneyAdapter.ItemHolder> implements Unbinder {
  protected T target;

  public LuckMoneyAdapter$ItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the coupon row layout is missing the id or the
    // view there is not a TextView.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMoney = null;
    target.tvUse = null;
    target.tvTime = null;
    target.tvCondition = null;
    target.tvMsg = null;
    target.tvGo = null;
    target.tvRmb = null;

    // Clearing target last lets the null check above reject a repeated unbind.
    this.target = null;
  }
}
