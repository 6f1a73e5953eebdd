/*
 * Puts the six views of a shop row, the nested dish list among them, onto the shop holder's fields
 * by id, and sets them back to null on unbind. The lookups run in the constructor, so a missing id
 * fails at once; like the dish binding, unbind throws if it is called a second time.
 */
package com.valnotia.efun.efuneat.activity.discounted;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class DiscountedListAdapter$ViewHolder_ViewBinding<T extends DiscountedListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public DiscountedListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // This nested RecyclerView is the one that later gets its own dish adapter for each shop row.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.imgShopLogo = Utils.findRequiredViewAsType(source, R.id.img_shop_logo, "field 'imgShopLogo'", ImageView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.relShop = Utils.findRequiredViewAsType(source, R.id.rel_shop, "field 'relShop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.imgShopLogo = null;
    target.tvShop = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.relShop = null;

    this.target = null;
  }
}
