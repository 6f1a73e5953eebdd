/*
 * Connects TransferDetailActivity's seven TextView fields to their layout views and later releases
 * them. The constructor looks up each view by ID with a type check, failing with the field name
 * when one is absent. unbind nulls all seven fields and the target reference, so it can run only
 * once.
 */
package com.valnotia.efun.activity.personal.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class TransferDetailActivity_ViewBinding<T extends TransferDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required, so the layout passed as source must contain all seven IDs with
   * TextView-compatible views.
   */
  public TransferDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'btBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_transfer_money, "field 'tvMoney'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_transfer_id, "field 'tvId'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_transfer_date, "field 'tvDate'", TextView.class);
    target.tvOutAccount = Utils.findRequiredViewAsType(source, R.id.tv_transfer_out_account, "field 'tvOutAccount'", TextView.class);
    target.tvInAccount = Utils.findRequiredViewAsType(source, R.id.tv_transfer_in_account, "field 'tvInAccount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btBack = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvId = null;
    target.tvDate = null;
    target.tvOutAccount = null;
    target.tvInAccount = null;

    this.target = null;
  }
}
