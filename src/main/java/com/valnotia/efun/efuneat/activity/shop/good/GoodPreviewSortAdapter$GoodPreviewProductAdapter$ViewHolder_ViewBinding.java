package com.valnotia.efun.efuneat.activity.shop.good;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

/**
 * Fills tvName, tvConut and tvPrice of the nested product ViewHolder from views found by id in the
 * inflated row. findRequiredViewAsType fails on a missing or mistyped view. unbind clears the
 * three fields and the target, so a second call throws IllegalStateException.
 */
public class GoodPreviewSortAdapter$GoodPreviewProductAdapter$ViewHolder_ViewBinding<T extends GoodPreviewSortAdapter.GoodPreviewProductAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public GoodPreviewSortAdapter$GoodPreviewProductAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvConut = Utils.findRequiredViewAsType(source, R.id.tv_conut, "field 'tvConut'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvConut = null;
    target.tvPrice = null;

    this.target = null;
  }
}
