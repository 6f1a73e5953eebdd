/*
 * Finds the photo cell's single view by id as a RoundedImageView and stores it in the holder.
 * unbind clears the field and the target, and calling it again throws IllegalStateException.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.shapeimageview.RoundedImageView;

public class EatShopCommentAdapterNew$GridAdapter$MyHolder_ViewBinding<T extends EatShopCommentAdapterNew.GridAdapter.MyHolder> implements Unbinder {
  protected T target;

  public EatShopCommentAdapterNew$GridAdapter$MyHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws during construction if the id is missing or the view has another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;

    this.target = null;
  }
}
