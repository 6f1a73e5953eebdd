/*
 * Binds the rounded image of a shop-photo row to the holder's img1 field; the layout id is img
 * while the field is img1. unbind clears that field, and a second unbind throws
 * IllegalStateException.
 */
package com.valnotia.efun.efuneat.activity.shop.temporary;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.shapeimageview.RoundedImageView;

public class ShopImageAdapter$ViewHolder_ViewBinding<T extends ShopImageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ShopImageAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.img1 = Utils.findRequiredViewAsType(source, R.id.img, "field 'img1'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img1 = null;

    this.target = null;
  }
}
