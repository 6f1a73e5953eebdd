/*
 * Connects the single rounded image view of a comment-photo cell to the imageView field of
 * PlusShopCommentAdapter.GridAdapter.MyHolder and clears it again on unbind. A second unbind
 * throws IllegalStateException.
 */
package com.valnotia.efun.efunplus.activity.shop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.shapeimageview.RoundedImageView;

public class PlusShopCommentAdapter$GridAdapter$MyHolder_ViewBinding<T extends PlusShopCommentAdapter.GridAdapter.MyHolder> implements Unbinder {
  protected T target;

  public PlusShopCommentAdapter$GridAdapter$MyHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the cell layout has no view with this id, or if that view is not a
    // RoundedImageView.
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
