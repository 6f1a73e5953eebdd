/*
 * Wires StoreCollectActivity's bound fields to views found in a source view, and clears them again
 * when unbinding. The constructor looks up each id, checks its type and assigns it to the matching
 * field. unbind sets those fields and its own target to null.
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

public class StoreCollectActivity_ViewBinding<T extends StoreCollectActivity> implements Unbinder {
  protected T target;

  /**
   * Each findRequired call fails when its id is missing from source or has the wrong type, naming
   * the field in the error.
   */
  public StoreCollectActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshStore = Utils.findRequiredViewAsType(source, R.id.refresh_store, "field 'refreshStore'", MaterialRefreshLayout.class);
    target.ll_personal_goods_delect = Utils.findRequiredViewAsType(source, R.id.ll_personal_goods_delect, "field 'll_personal_goods_delect'", LinearLayout.class);
    target.tv_tab_title = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tv_tab_title'", TextView.class);
    target.viewLink = Utils.findRequiredView(source, R.id.view_store_link, "field 'viewLink'");
    target.btn_personal_goods_store_delect = Utils.findRequiredViewAsType(source, R.id.btn_personal_goods_store_delect, "field 'btn_personal_goods_store_delect'", Button.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.tv_tab_right, "field 'edit'", TextView.class);
    target.list_personal_goods_store = Utils.findRequiredViewAsType(source, R.id.list_personal_goods_store, "field 'list_personal_goods_store'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call clears the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshStore = null;
    target.ll_personal_goods_delect = null;
    target.tv_tab_title = null;
    target.viewLink = null;
    target.btn_personal_goods_store_delect = null;
    target.edit = null;
    target.list_personal_goods_store = null;

    this.target = null;
  }
}
