/*
 * Wires the six views of one sales-ranking row into the matching fields of a
 * RestaurantSalesRankingsAdapter.ViewHolder and clears them again on unbind; the constructor must
 * run against the row's inflated view before the holder is used.
 */
package com.valnotia.efun.efuneat.activity.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class RestaurantSalesRankingsAdapter$ViewHolder_ViewBinding<T extends RestaurantSalesRankingsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public RestaurantSalesRankingsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has another type; the quoted
    // text names the field in that error.
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'mTvTop'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSalesNum = Utils.findRequiredViewAsType(source, R.id.tv_sales_num, "field 'mTvSalesNum'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPic = null;
    target.mTvTop = null;
    target.mTvName = null;
    target.mTvSalesNum = null;
    target.mTvLocation = null;
    target.mRlContent = null;

    this.target = null;
  }
}
