/*
 * Connects the activity's eleven view fields to views in its layout by id and later clears them.
 * The constructor looks up each required view and casts it to the field's type; unbind sets every
 * field back to null and then drops its own target.
 */
package com.valnotia.efun.activity.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class StorePublicListActivity_ViewBinding<T extends StorePublicListActivity> implements Unbinder {
  /**
   * Kept so unbind knows which activity to clear; null once unbind has run.
   */
  protected T target;

  public StorePublicListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.shareTv = Utils.findRequiredViewAsType(source, R.id.tv_tab_right, "field 'shareTv'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods_list, "field 'lvGoods'", SuperRecyclerView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_tab_new, "field 'tvNew'", TextView.class);
    target.tvPopular = Utils.findRequiredViewAsType(source, R.id.tv_tab_popular, "field 'tvPopular'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_tab_sale, "field 'tvSale'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_tab_price, "field 'tvPrice'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_tab_comment, "field 'tvComment'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right, "field 'rightLayout'", LinearLayout.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.img_change_list_type, "field 'tvFilter'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shareTv = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.lvGoods = null;
    target.tvNew = null;
    target.tvPopular = null;
    target.tvSale = null;
    target.tvPrice = null;
    target.tvComment = null;
    target.rightLayout = null;
    target.tvFilter = null;

    this.target = null;
  }
}
