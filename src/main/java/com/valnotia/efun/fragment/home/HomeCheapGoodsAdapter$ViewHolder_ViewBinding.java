/*
 * Looks up the image, name text, price text and content layout of one cheap-goods row by id and
 * assigns them to the holder's fields. unbind sets all four back to null.
 */
package com.valnotia.efun.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class HomeCheapGoodsAdapter$ViewHolder_ViewBinding<T extends HomeCheapGoodsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public HomeCheapGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its view is missing or is of another type, and the quoted field name
    // appears in that error.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.tvName = null;
    target.tvPrice = null;
    target.mLlContent = null;

    this.target = null;
  }
}
