/*
 * Binds the eleven views of CashRetakeRecordDetailActivity by id and clears them again. The
 * constructor looks up each required view in the source view and stores it in the matching field.
 * unbind nulls those same fields and refuses a second call.
 */
package com.valnotia.efun.activity.personal.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

/**
 * The generic target type lets a subclass of the detail activity reuse these bindings.
 */
public class CashRetakeRecordDetailActivity_ViewBinding<T extends CashRetakeRecordDetailActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards.
   */
  protected T target;

  /**
   * Every lookup is required, so a layout without one of these ids, or with a different view type,
   * fails at bind time. Only detail fields the activity itself declares are bound.
   */
  public CashRetakeRecordDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_retake_money, "field 'tvMoney'", TextView.class);
    target.tvApplyDate = Utils.findRequiredViewAsType(source, R.id.tv_retake_applyDate, "field 'tvApplyDate'", TextView.class);
    target.tvAuditDate = Utils.findRequiredViewAsType(source, R.id.tv_retake_auditDate, "field 'tvAuditDate'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_retake_bank, "field 'tvBank'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_retake_fee, "field 'tvFee'", TextView.class);
    target.tvFinalMoney = Utils.findRequiredViewAsType(source, R.id.tv_retake_finalMoney, "field 'tvFinalMoney'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_retake_note, "field 'tvNote'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
    target.applyType = Utils.findRequiredViewAsType(source, R.id.tv_retake_applytype, "field 'applyType'", TextView.class);
    target.llTypeMsg = Utils.findRequiredViewAsType(source, R.id.ll_detail_type_msg, "field 'llTypeMsg'", LinearLayout.class);
  }

  /**
   * Nulls every bound field so the views are no longer referenced through the activity.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // The target is read and cleared first, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvApplyDate = null;
    target.tvAuditDate = null;
    target.tvBank = null;
    target.tvFee = null;
    target.tvFinalMoney = null;
    target.tvNote = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.applyType = null;
    target.llTypeMsg = null;
  }
}
