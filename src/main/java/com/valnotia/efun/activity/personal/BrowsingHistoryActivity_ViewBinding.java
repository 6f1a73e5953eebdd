/*
 * Binds and releases the six views that BrowsingHistoryActivity annotates. The constructor looks
 * up each id in the source view and assigns it to the target's field; Butter Knife's required
 * lookup throws when a view is missing or has the wrong type. unbind nulls the same fields and
 * clears target, so a second unbind throws IllegalStateException.
 */
package com.valnotia.efun.activity.personal;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.cjj.MaterialRefreshLayout;

public class BrowsingHistoryActivity_ViewBinding<T extends BrowsingHistoryActivity> implements Unbinder {
  protected T target;

  public BrowsingHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh_cart, "field 'refresh'", MaterialRefreshLayout.class);
    // nullView is bound as a plain View with no type check, because it is only shown, hidden and
    // searched for its tv_msg child.
    target.nullView = Utils.findRequiredView(source, R.id.store_null_view, "field 'nullView'");
    target.ll_personal_goods_delect = Utils.findRequiredViewAsType(source, R.id.ll_personal_goods_delect, "field 'll_personal_goods_delect'", LinearLayout.class);
    target.btn_personal_goods_store_delect = Utils.findRequiredViewAsType(source, R.id.btn_personal_goods_store_delect, "field 'btn_personal_goods_store_delect'", Button.class);
    target.bt_tab_right = Utils.findRequiredViewAsType(source, R.id.tv_tab_right, "field 'bt_tab_right'", TextView.class);
    target.list_all = Utils.findRequiredViewAsType(source, R.id.list_all, "field 'list_all'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refresh = null;
    target.nullView = null;
    target.ll_personal_goods_delect = null;
    target.btn_personal_goods_store_delect = null;
    target.bt_tab_right = null;
    target.list_all = null;

    // Clearing target here is what makes any later unbind call throw instead of nulling the fields
    // again.
    this.target = null;
  }
}
