/*
 * Binds the views of StatementActivity's layout to its annotated fields and later clears them. The
 * constructor looks up each view by ID and assigns it to the matching field of the target
 * activity. unbind nulls those same fields and drops the target reference, so a second unbind call
 * throws.
 */
package com.valnotia.efun.activity.personal.wallet;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.cjj.MaterialRefreshLayout;

/**
 * The generic T lets a subclass of StatementActivity reuse this binder for the inherited fields.
 */
public class StatementActivity_ViewBinding<T extends StatementActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails with an error naming the field when a view is missing or has the
   * wrong type, so the layout must contain all eight IDs.
   */
  public StatementActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_cash_statement, "field 'listView'", ListView.class);
    target.refreshRecord = Utils.findRequiredViewAsType(source, R.id.refresh_record, "field 'refreshRecord'", MaterialRefreshLayout.class);
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_cash_statement_tab, "field 'rgTab'", RadioGroup.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_cash_statement_all, "field 'rbAll'", RadioButton.class);
    target.rbIn = Utils.findRequiredViewAsType(source, R.id.rb_cash_statement_in, "field 'rbIn'", RadioButton.class);
    target.rbOut = Utils.findRequiredViewAsType(source, R.id.rb_cash_statement_out, "field 'rbOut'", RadioButton.class);
    target.btBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'btBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails loudly here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.refreshRecord = null;
    target.rgTab = null;
    target.rbAll = null;
    target.rbIn = null;
    target.rbOut = null;
    target.btBack = null;
    target.tvTitle = null;

    // Dropping the target releases the binder's reference to the activity and marks the bindings
    // as cleared.
    this.target = null;
  }
}
