/*
 * Binds the six views of one cart row to a ShopCartAdapter.ViewHolder and later clears them. The
 * constructor looks up each required ID and casts it. unbind nulls those fields and then its own
 * target, so a second unbind call throws IllegalStateException.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class ShopCartAdapter$ViewHolder_ViewBinding<T extends ShopCartAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ShopCartAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the ID or holds a view of another type.
    target.tvDishName = Utils.findRequiredViewAsType(source, R.id.tv_dish_name, "field 'tvDishName'", TextView.class);
    target.tvDishProp = Utils.findRequiredViewAsType(source, R.id.tv_dish_prop, "field 'tvDishProp'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.btSub = Utils.findRequiredViewAsType(source, R.id.bt_sub, "field 'btSub'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.btAdd = Utils.findRequiredViewAsType(source, R.id.bt_add, "field 'btAdd'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDishName = null;
    target.tvDishProp = null;
    target.tvPrice = null;
    target.btSub = null;
    target.tvNum = null;
    target.btAdd = null;

    // Nulling target last is what lets the guard above catch a repeated unbind.
    this.target = null;
  }
}
