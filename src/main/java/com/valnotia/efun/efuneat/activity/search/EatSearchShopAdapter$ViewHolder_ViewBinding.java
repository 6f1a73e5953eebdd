/*
 * Binds each view field of a search-result row holder to its view in the row layout, and clears
 * those fields again. The constructor looks up every field by resource id. The lookup fails if a
 * view is missing or has the wrong type. unbind nulls the same fields and then drops the held
 * target, so calling unbind a second time throws.
 */
package com.valnotia.efun.efuneat.activity.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.ProperRatingBar;
import com.valnotia.efun.views.SquareImageView;

public class EatSearchShopAdapter$ViewHolder_ViewBinding<T extends EatSearchShopAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields get filled. unbind sets it to null, which is how a repeat call is
   * detected.
   */
  protected T target;

  public EatSearchShopAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the id to resolve to a view of the given class inside source. The
    // quoted field name only labels the error raised when it does not.
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvShopStatus = Utils.findRequiredViewAsType(source, R.id.tv_shop_status, "field 'mTvShopStatus'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mRatingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'mRatingbar'", ProperRatingBar.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    target.mIvLuckyIndex = Utils.findRequiredViewAsType(source, R.id.iv_luckly_index, "field 'mIvLuckyIndex'", SquareImageView.class);
    target.mTvLuckyIndex = Utils.findRequiredViewAsType(source, R.id.tv_lucky_index, "field 'mTvLuckyIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPic = null;
    target.mTvShopStatus = null;
    target.mTvName = null;
    target.mRatingbar = null;
    target.mTvLocation = null;
    target.mTvTip = null;
    target.mTvDistance = null;
    target.mRlContent = null;
    target.mIvLuckyIndex = null;
    target.mTvLuckyIndex = null;

    this.target = null;
  }
}
