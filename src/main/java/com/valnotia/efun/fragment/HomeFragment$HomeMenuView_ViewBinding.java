/*
 * Binds a HomeMenuView's img and tv fields to the ImageView and TextView with those ids inside the
 * source view, and fails when either view is missing or has the wrong type. unbind nulls both
 * fields and drops the target, and a second unbind throws IllegalStateException.
 */
package com.valnotia.efun.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class HomeFragment$HomeMenuView_ViewBinding<T extends HomeFragment.HomeMenuView> implements Unbinder {
  protected T target;

  public HomeFragment$HomeMenuView_ViewBinding(T target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.tv = null;

    this.target = null;
  }
}
