/*
 * Connects StoreListActivity's view fields to the views of an inflated layout by id, and clears
 * them later. The constructor looks up each id under source and casts it to the field's type,
 * failing when a view is missing or has another type. unbind nulls every field and then the stored
 * target, so a second unbind throws.
 */
package com.valnotia.efun.activity.store;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.cjj.MaterialRefreshLayout;

public class StoreListActivity_ViewBinding<T extends StoreListActivity> implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  public StoreListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mrlStoreList = Utils.findRequiredViewAsType(source, R.id.mrl_store_list, "field 'mrlStoreList'", MaterialRefreshLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.lvStore = Utils.findRequiredViewAsType(source, R.id.lv_store_list, "field 'lvStore'", RecyclerView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'tvBack'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_store_list, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target serves as the bound flag: it is non-null only between construction and the first
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mrlStoreList = null;
    target.empty = null;
    target.progressbar = null;
    target.lvStore = null;
    target.tvSearch = null;
    target.tvBack = null;
    target.tabLayout = null;

    this.target = null;
  }
}
