/*
 * Binds BillAty's annotated fields to views in its content layout on top of the base activity
 * binding, and clears them in unbind. The base constructor runs first, so its own bindings exist
 * before these. Each lookup fails with the quoted field name if the layout lacks the id or the
 * view has a different type.
 */
package com.valnotia.efun.consignment.cash;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;
import com.cjj.MaterialRefreshLayout;

public class BillAty_ViewBinding<T extends BillAty> extends BaseAty_ViewBinding<T> {
  public BillAty_ViewBinding(T target, View source) {
    super(target, source);

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs_indent, "field 'tabLayout'", TabLayout.class);
    target.recycler_list = Utils.findRequiredViewAsType(source, R.id.list_order, "field 'recycler_list'", RecyclerView.class);
    target.refreshCollect = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshCollect'", MaterialRefreshLayout.class);
    // relMyindentNull is a plain View, so it is looked up without a type check.
    target.relMyindentNull = Utils.findRequiredView(source, R.id.view_empty, "field 'relMyindentNull'");
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_team = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tv_team'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.tv_circulate = Utils.findRequiredViewAsType(source, R.id.tv_circulate, "field 'tv_circulate'", TextView.class);
    target.tv_money_type = Utils.findRequiredViewAsType(source, R.id.tv_money_type, "field 'tv_money_type'", TextView.class);
    target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", LinearLayout.class);
    target.tv_cash_fee = Utils.findRequiredViewAsType(source, R.id.tv_cash_fee, "field 'tv_cash_fee'", TextView.class);
    target.layout_cash_fee = Utils.findRequiredViewAsType(source, R.id.layout_cash_fee, "field 'layout_cash_fee'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // target is read before super.unbind() so these fields can still be cleared even if the base
    // unbind drops the stored target.
    T target = this.target;
    super.unbind();

    target.tabLayout = null;
    target.recycler_list = null;
    target.refreshCollect = null;
    target.relMyindentNull = null;
    target.tv_total = null;
    target.tv_team = null;
    target.tv_share = null;
    target.tv_circulate = null;
    target.tv_money_type = null;
    target.layout_top = null;
    target.tv_cash_fee = null;
    target.layout_cash_fee = null;
  }
}
