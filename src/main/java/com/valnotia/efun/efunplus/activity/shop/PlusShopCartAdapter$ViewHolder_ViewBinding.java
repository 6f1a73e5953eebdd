/*
 * Binds the six views of one shopping-cart row to the matching fields of a
 * PlusShopCartAdapter.ViewHolder, and later releases them. The constructor finds each view by id
 * inside the row's root view and casts it to the field's type. unbind clears every field and then
 * the stored target, so a second call to unbind throws IllegalStateException.
 */
package com.valnotia.efun.efunplus.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class PlusShopCartAdapter$ViewHolder_ViewBinding<T extends PlusShopCartAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so the row layout must contain all six ids. A missing id, or a view
   * of another class, throws here.
   */
  public PlusShopCartAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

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

    this.target = null;
  }
}
