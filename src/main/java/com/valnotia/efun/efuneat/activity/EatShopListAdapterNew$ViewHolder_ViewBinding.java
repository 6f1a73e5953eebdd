/*
 * Fills the nine annotated view fields of an EatShopListAdapterNew.ViewHolder from one inflated
 * list row, and clears them again on unbind. Each lookup throws with the quoted field name if the
 * row layout lacks that id. A second unbind throws IllegalStateException, because target is nulled
 * last.
 */
package com.valnotia.efun.efuneat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.ProperRatingBar;

public class EatShopListAdapterNew$ViewHolder_ViewBinding<T extends EatShopListAdapterNew.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Reached through ButterKnife.bind in the ViewHolder constructor, so these lookups run once per
   * created holder and not on every rebind.
   */
  public EatShopListAdapterNew$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvShopStatus = Utils.findRequiredViewAsType(source, R.id.tv_shop_status, "field 'mTvShopStatus'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mRatingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'mRatingbar'", ProperRatingBar.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    target.mTvLuckyIndex = Utils.findRequiredViewAsType(source, R.id.tv_lucky_index, "field 'mTvLuckyIndex'", TextView.class);
    // The id is iv_luckly_index as written, and it must match the row layout exactly.
    target.mIvLuckyIndex = Utils.findRequiredViewAsType(source, R.id.iv_luckly_index, "field 'mIvLuckyIndex'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPic = null;
    target.mTvShopStatus = null;
    target.mTvName = null;
    target.mRatingbar = null;
    target.mTvLocation = null;
    target.mTvDistance = null;
    target.mRlContent = null;
    target.mTvLuckyIndex = null;
    target.mIvLuckyIndex = null;

    this.target = null;
  }
}
