/*
 * Connects a LuckPanAty to its layout: the constructor finds the wheel layout, glow image, wheel
 * and pointer image by id in the source view and stores them in the activity's fields, and unbind
 * sets them back to null.
 */
package com.valnotia.efun.fragment.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.luckpan.LuckPanLayout;
import com.valnotia.efun.views.luckpan.RotatePan;

public class LuckPanAty_ViewBinding<T extends LuckPanAty> implements Unbinder {
  protected T target;

  public LuckPanAty_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.luckPanLayout = Utils.findRequiredViewAsType(source, R.id.luckpan_layout, "field 'luckPanLayout'", LuckPanLayout.class);
    target.imageGuang = Utils.findRequiredViewAsType(source, R.id.image_guang, "field 'imageGuang'", ImageView.class);
    target.rotatePan = Utils.findRequiredViewAsType(source, R.id.rotatePan, "field 'rotatePan'", RotatePan.class);
    target.imageViewGo = Utils.findRequiredViewAsType(source, R.id.go, "field 'imageViewGo'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.luckPanLayout = null;
    target.imageGuang = null;
    target.rotatePan = null;
    target.imageViewGo = null;

    this.target = null;
  }
}
