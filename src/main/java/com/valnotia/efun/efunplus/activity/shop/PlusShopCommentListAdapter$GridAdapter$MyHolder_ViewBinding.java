/*
 * Binds the photo-grid holder's single rounded image field to the view with id imageView when it
 * is built. unbind later clears that field, and a second unbind throws because the target
 * reference is already null.
 */
package com.valnotia.efun.efunplus.activity.shop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.shapeimageview.RoundedImageView;

public class PlusShopCommentListAdapter$GridAdapter$MyHolder_ViewBinding<T extends PlusShopCommentListAdapter.GridAdapter.MyHolder> implements Unbinder {
  protected T target;

  public PlusShopCommentListAdapter$GridAdapter$MyHolder_ViewBinding(T target, View source) {
    this.target = target;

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
