/*
 * Binds CashRetakeActivity's fourteen annotated fields. The constructor resolves each id in
 * source, casts it to the field's declared type and passes the quoted field name for the error
 * raised when the view is missing, so a layout lacking any of these ids fails at bind time rather
 * than later. unbind takes the target, clears the stored reference, then nulls every one of the
 * same fourteen fields, so the activity no longer points at the views. Calling unbind twice
 * throws.
 */
package com.valnotia.efun.activity.personal.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class CashRetakeActivity_ViewBinding<T extends CashRetakeActivity> implements Unbinder {
  protected T target;

  /**
   * Lookups run in field order; a missing view stops binding at that field with the remaining
   * fields left unset.
   */
  public CashRetakeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnDrawings = Utils.findRequiredViewAsType(source, R.id.button6, "field 'btnDrawings'", Button.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_cash_retake_date, "field 'tvDate'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_cash_retake_balance, "field 'tvBalance'", TextView.class);
    target.tvUseableCash = Utils.findRequiredViewAsType(source, R.id.tv_cash_retake_usableCash, "field 'tvUseableCash'", TextView.class);
    target.tvFees = Utils.findRequiredViewAsType(source, R.id.tv_cash_retake_fees, "field 'tvFees'", TextView.class);
    target.tvActualCash = Utils.findRequiredViewAsType(source, R.id.tv_cash_retake_actualcash, "field 'tvActualCash'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_cash_retake_bank, "field 'tvBank'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_cash_retake_name, "field 'tvName'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_cash_retake_card, "field 'tvCard'", TextView.class);
    target.etPayPwd = Utils.findRequiredViewAsType(source, R.id.et_cash_retake_pwd, "field 'etPayPwd'", EditText.class);
    target.etApplyCash = Utils.findRequiredViewAsType(source, R.id.et_cash_retake_applycash, "field 'etApplyCash'", EditText.class);
    target.btBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'btBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
    target.btRecord = Utils.findRequiredViewAsType(source, R.id.tv_tab_right, "field 'btRecord'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDrawings = null;
    target.tvDate = null;
    target.tvBalance = null;
    target.tvUseableCash = null;
    target.tvFees = null;
    target.tvActualCash = null;
    target.tvBank = null;
    target.tvName = null;
    target.tvCard = null;
    target.etPayPwd = null;
    target.etApplyCash = null;
    target.btBack = null;
    target.tvTitle = null;
    target.btRecord = null;
  }
}
