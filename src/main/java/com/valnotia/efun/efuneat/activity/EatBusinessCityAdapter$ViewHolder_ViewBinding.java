/*
 * Looks up the img ImageView and tv_city TextView in an EatBusinessCityAdapter row and stores them
 * in its ViewHolder, then clears those fields again on unbind.
 */
package com.valnotia.efun.efuneat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class EatBusinessCityAdapter$ViewHolder_ViewBinding<T extends EatBusinessCityAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public EatBusinessCityAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a row
    // layout lacking these ids fails as soon as the holder is built.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end of the first unbind, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImg = null;
    target.mTvCity = null;

    this.target = null;
  }
}
