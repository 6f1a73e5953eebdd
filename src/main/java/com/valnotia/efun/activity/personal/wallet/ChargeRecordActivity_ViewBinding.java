/*
 * Connects ChargeRecordActivity's four annotated view fields to views found by id under the given
 * root view. Utils.findRequiredViewAsType fails when a view is absent or of another type, and
 * names the field in its message. unbind nulls the same fields and drops the target, so the
 * activity must not touch those views afterwards.
 */
package com.valnotia.efun.activity.personal.wallet;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.cjj.MaterialRefreshLayout;

public class ChargeRecordActivity_ViewBinding<T extends ChargeRecordActivity> implements Unbinder {
  protected T target;

  public ChargeRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshRecord = Utils.findRequiredViewAsType(source, R.id.refresh_record, "field 'refreshRecord'", MaterialRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
    target.btBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'btBack'", TextView.class);
    target.lvChargeRecord = Utils.findRequiredViewAsType(source, R.id.lv_charge_record, "field 'lvChargeRecord'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshRecord = null;
    target.tvTitle = null;
    target.btBack = null;
    target.lvChargeRecord = null;

    this.target = null;
  }
}
