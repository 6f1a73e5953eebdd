/*
 * Binds the detail activity's ten annotated view fields to the views of its inflated layout and
 * releases them again. The constructor resolves each id through findRequiredViewAsType, which
 * fails with a message naming the field if a view is missing or has a different class, so the
 * layout must contain all ten ids. unbind checks that the binding is still live and throws
 * IllegalStateException on a second call. It then nulls every field and the stored target, so the
 * activity no longer holds those views through this binding.
 */
package com.valnotia.efun.activity.personal.bank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class BankUpdateRecordDetailActivity_ViewBinding<T extends BankUpdateRecordDetailActivity> implements Unbinder {
  protected T target;

  public BankUpdateRecordDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvDetailCase = Utils.findRequiredViewAsType(source, R.id.tv_bank_detail_case, "field 'tvDetailCase'", TextView.class);
    // llCase is bound as a LinearLayout, so the layout's ll_case view must be one, or binding
    // fails.
    target.llCase = Utils.findRequiredViewAsType(source, R.id.ll_case, "field 'llCase'", LinearLayout.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank_detail_bank, "field 'tvBank'", TextView.class);
    target.tvSubbranch = Utils.findRequiredViewAsType(source, R.id.tv_bank_detail_subbranch, "field 'tvSubbranch'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_detail_card, "field 'tvCard'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_detail_account, "field 'tvAccount'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_bank_detail_date, "field 'tvDate'", TextView.class);
    target.tvAudit = Utils.findRequiredViewAsType(source, R.id.tv_bank_detail_audit, "field 'tvAudit'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDetailCase = null;
    target.llCase = null;
    target.tvBank = null;
    target.tvSubbranch = null;
    target.tvCard = null;
    target.tvAccount = null;
    target.tvDate = null;
    target.tvAudit = null;
    target.tvBack = null;
    target.tvTitle = null;

    this.target = null;
  }
}
