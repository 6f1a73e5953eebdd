/*
 * Fills the seven TextView fields of a CouponAdapter.ItemHolder from one coupon row view, matching
 * them by resource id. ButterKnife.bind in the holder's constructor uses this class, so it runs
 * once per created holder, not once per bound position. unbind nulls every field and the target,
 * and calling it a second time throws IllegalStateException.
 */
package com.valnotia.efun.activity.personal.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class CouponAdapter$ItemHolder_ViewBinding<T extends CouponAdapter.ItemHolder> implements Unbinder {
  protected T target;

  public CouponAdapter$ItemHolder_ViewBinding(T target, View source) {
    this.target = target;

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

    this.target = null;
  }
}
