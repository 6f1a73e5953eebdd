/*
 * Binds and clears the annotated view fields of GoodsListActivity. The constructor looks up each
 * of the twelve fields by id in the given root view with Butter Knife's findRequiredViewAsType,
 * which fails, naming the field in its message, when a view is missing or has the wrong type.
 * unbind sets every field and the stored target to null, and a second call finds no target and
 * throws. Any field added to or removed from the activity's @BindView list needs a matching line
 * in both methods.
 */
package com.valnotia.efun.activity.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.cjj.MaterialRefreshLayout;

public class GoodsListActivity_ViewBinding<T extends GoodsListActivity> implements Unbinder {
  protected T target;

  public GoodsListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The order differs from the activity's declarations; only the pairing of id and field
    // matters.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'tvBack'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_tab_right, "field 'tvFilter'", TextView.class);
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods_list, "field 'lvGoods'", RecyclerView.class);
    target.loadRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_goodlist, "field 'loadRefreshLayout'", MaterialRefreshLayout.class);
    target.tvSumUP = Utils.findRequiredViewAsType(source, R.id.tv_tab_sum_up, "field 'tvSumUP'", TextView.class);
    target.tvPopular = Utils.findRequiredViewAsType(source, R.id.tv_tab_popular, "field 'tvPopular'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_tab_sale, "field 'tvSale'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_tab_price, "field 'tvPrice'", TextView.class);
    target.imgChangeListType = Utils.findRequiredViewAsType(source, R.id.img_change_list_type, "field 'imgChangeListType'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target doubles as a flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.progressbar = null;
    target.empty = null;
    target.tvFilter = null;
    target.lvGoods = null;
    target.loadRefreshLayout = null;
    target.tvSumUP = null;
    target.tvPopular = null;
    target.tvSale = null;
    target.tvPrice = null;
    target.imgChangeListType = null;
    target.tvSearch = null;

    this.target = null;
  }
}
