/*
 * Connects the eight header and sort-tab TextViews of StoreMonopolyListActivity to their views in
 * a layout, and clears them again when unbinding. The constructor fills each field by view id from
 * the given source view. unbind sets those fields to null and drops the target, so the binding can
 * be cleared only once.
 */
package com.valnotia.efun.activity.store;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class StoreMonopolyListActivity_ViewBinding<T extends StoreMonopolyListActivity> implements Unbinder {
  protected T target;

  public StoreMonopolyListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required and typed as TextView, so a layout lacking one of these ids or using
    // another view type fails here.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_tab_right, "field 'tvRight'", TextView.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tabTitle'", TextView.class);
    target.tabBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'tabBack'", TextView.class);
    target.tabPopular = Utils.findRequiredViewAsType(source, R.id.tv_tab_popular, "field 'tabPopular'", TextView.class);
    target.tabNew = Utils.findRequiredViewAsType(source, R.id.tv_tab_new, "field 'tabNew'", TextView.class);
    target.tabPrice = Utils.findRequiredViewAsType(source, R.id.tv_tab_price, "field 'tabPrice'", TextView.class);
    target.tabSale = Utils.findRequiredViewAsType(source, R.id.tv_tab_sale, "field 'tabSale'", TextView.class);
    target.tabComment = Utils.findRequiredViewAsType(source, R.id.tv_tab_comment, "field 'tabComment'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRight = null;
    target.tabTitle = null;
    target.tabBack = null;
    target.tabPopular = null;
    target.tabNew = null;
    target.tabPrice = null;
    target.tabSale = null;
    target.tabComment = null;

    this.target = null;
  }
}
