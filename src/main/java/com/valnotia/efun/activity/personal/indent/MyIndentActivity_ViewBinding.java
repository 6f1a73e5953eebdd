/*
 * Binds the nine views that MyIndentActivity marks with BindView: it looks up each id in the given
 * source view and stores the view in the matching field, and unbind sets those fields back to
 * null. The activity may use the fields only after this constructor has run.
 */
package com.valnotia.efun.activity.personal.indent;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.cjj.MaterialRefreshLayout;

public class MyIndentActivity_ViewBinding<T extends MyIndentActivity> implements Unbinder {
  protected T target;

  /**
   * Each findRequired call throws if the id is absent from source or, for the typed lookups, if
   * the view has another class. The quoted field name is used in that error message.
   */
  public MyIndentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshMyIndent = Utils.findRequiredViewAsType(source, R.id.refresh_my_indent, "field 'refreshMyIndent'", MaterialRefreshLayout.class);
    target.tvOverStockTips = Utils.findRequiredViewAsType(source, R.id.tv_over_stock_tips, "field 'tvOverStockTips'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs_indent, "field 'tabLayout'", TabLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_userorder, "field 'lvOrder'", ListView.class);
    target.viewContainer = Utils.findRequiredView(source, R.id.lin_myindent, "field 'viewContainer'");
    target.viewCombinePay = Utils.findRequiredView(source, R.id.lin_indent_combined_pay, "field 'viewCombinePay'");
    target.nullView = Utils.findRequiredView(source, R.id.rel_myindent_null, "field 'nullView'");
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_indent_amounts_pay, "field 'tvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind can be called only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshMyIndent = null;
    target.tvOverStockTips = null;
    target.tabLayout = null;
    target.tvTitle = null;
    target.lvOrder = null;
    target.viewContainer = null;
    target.viewCombinePay = null;
    target.nullView = null;
    target.tvTotal = null;

    this.target = null;
  }
}
