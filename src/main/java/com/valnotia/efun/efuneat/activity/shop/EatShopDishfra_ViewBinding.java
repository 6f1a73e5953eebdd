/*
 * ButterKnife binding that looks up the three views by id in the inflated layout and assigns them
 * to the fragment's fields. A missing view or one of the wrong type fails at bind time, not later
 * in use.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.cjj.MaterialRefreshLayout;

public class EatShopDishfra_ViewBinding<T extends EatShopDishfra> implements Unbinder {
  protected T target;

  public EatShopDishfra_ViewBinding(T target, View source) {
    this.target = target;

    target.lvSort = Utils.findRequiredViewAsType(source, R.id.lv_sort, "field 'lvSort'", ListView.class);
    target.lvDish = Utils.findRequiredViewAsType(source, R.id.lv_dish, "field 'lvDish'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MaterialRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws. After unbind, the fragment's three view fields are
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvSort = null;
    target.lvDish = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
