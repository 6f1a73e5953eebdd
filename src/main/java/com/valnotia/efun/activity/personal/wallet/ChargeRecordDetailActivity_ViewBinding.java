/*
 * Connects ChargeRecordDetailActivity's seven view fields, the header title, the back label and
 * the five detail text views, to views under the given root by resource id. The order of binding
 * does not matter, because each lookup is independent. A missing view or one of the wrong type
 * makes findRequiredViewAsType fail. unbind nulls all seven fields and the target.
 */
package com.valnotia.efun.activity.personal.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class ChargeRecordDetailActivity_ViewBinding<T extends ChargeRecordDetailActivity> implements Unbinder {
  protected T target;

  public ChargeRecordDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'btBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_charge_detail_money, "field 'tvMoney'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_charge_detail_id, "field 'tvId'", TextView.class);
    target.tvPlaform = Utils.findRequiredViewAsType(source, R.id.tv_charge_detail_preform, "field 'tvPlaform'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_charge_detail_type, "field 'tvType'", TextView.class);
    target.tvApplyId = Utils.findRequiredViewAsType(source, R.id.tv_charge_detail_applyid, "field 'tvApplyId'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind; the target is cleared only after all fields have been
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btBack = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvId = null;
    target.tvPlaform = null;
    target.tvType = null;
    target.tvApplyId = null;

    this.target = null;
  }
}
