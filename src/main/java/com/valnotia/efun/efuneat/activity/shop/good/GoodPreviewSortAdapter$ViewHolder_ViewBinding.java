package com.valnotia.efun.efuneat.activity.shop.good;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

/**
 * Fills tvSortName and recycler of GoodPreviewSortAdapter.ViewHolder from views found by id,
 * failing through findRequiredViewAsType on a missing or mistyped view. unbind nulls both fields
 * and the target, so calling it twice throws IllegalStateException.
 */
public class GoodPreviewSortAdapter$ViewHolder_ViewBinding<T extends GoodPreviewSortAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public GoodPreviewSortAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSortName = Utils.findRequiredViewAsType(source, R.id.tv_sort_name, "field 'tvSortName'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSortName = null;
    target.recycler = null;

    this.target = null;
  }
}
