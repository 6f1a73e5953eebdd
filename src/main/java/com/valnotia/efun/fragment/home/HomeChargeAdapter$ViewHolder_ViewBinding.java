/*
 * Binds the ImageView with id iv inside a row view to the holder's mIv field, and clears it again
 * on unbind.
 */
package com.valnotia.efun.fragment.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class HomeChargeAdapter$ViewHolder_ViewBinding<T extends HomeChargeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public HomeChargeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIv = null;

    this.target = null;
  }
}
