/*
 * Binds the one image view of a HomeMiddleAdAdapter.ViewHolder by id and clears it in unbind; a
 * second unbind throws IllegalStateException because target is already null.
 */
package com.valnotia.efun.fragment.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class HomeMiddleAdAdapter$ViewHolder_ViewBinding<T extends HomeMiddleAdAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public HomeMiddleAdAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if img_winning is missing or is not an ImageView.
    target.mImgWinning = Utils.findRequiredViewAsType(source, R.id.img_winning, "field 'mImgWinning'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgWinning = null;

    this.target = null;
  }
}
