/*
 * Butter Knife view binding for one nearby-shop row. The constructor finds each child view by
 * resource ID in the row's root view and stores it in the matching holder field. unbind clears
 * those fields again and may run only once.
 */
package com.valnotia.efun.efunplus.activity.shop;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.ProperRatingBar;
import com.valnotia.efun.views.shapeimageview.RoundedImageView;

public class EfunPlusShopNearByShopadapter$ImageViewHolder_ViewBinding<T extends EfunPlusShopNearByShopadapter.ImageViewHolder> implements Unbinder {
  protected T target;

  public EfunPlusShopNearByShopadapter$ImageViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the layout or the view is not of the given
    // class; the quoted text names the field in that error.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", RoundedImageView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", RoundedImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", ProperRatingBar.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later call stops at the null check above.
    this.target = null;

    target.mImg = null;
    target.imgLogo = null;
    target.mTvTitle = null;
    target.mRatingBar = null;
    target.mTvAddress = null;
    target.mTvDistance = null;
    target.mLinearLayout = null;
  }
}
