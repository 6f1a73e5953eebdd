/*
 * Connects the activity's three annotated view fields to views in the inflated layout and clears
 * them again. The constructor looks up each id with findRequiredViewAsType, which fails if a view
 * is absent or has another type. unbind nulls the fields and the stored target, so a second call
 * throws.
 */
package com.valnotia.efun.activity.personal.bank;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class BankUpdateRecordActivity_ViewBinding<T extends BankUpdateRecordActivity> implements Unbinder {
  protected T target;

  public BankUpdateRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvRecord = Utils.findRequiredViewAsType(source, R.id.lv_bank_update_record, "field 'lvRecord'", ListView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvRecord = null;
    target.tvBack = null;
    target.tvTitle = null;

    this.target = null;
  }
}
