/*
 * Connects the seven views of one dish-list row to an EatBuyDishesListAdapter.ViewHolder and
 * releases them on unbind. Each binding can be unbound only once.
 */
package com.valnotia.efun.efuneat.activity.buy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class EatBuyDishesListAdapter$ViewHolder_ViewBinding<T extends EatBuyDishesListAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its null state is what marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * If any of the seven ids is missing from the row layout, or its view has another type, the
   * lookup throws.
   */
  public EatBuyDishesListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvProps = Utils.findRequiredViewAsType(source, R.id.tv_props, "field 'tvProps'", TextView.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_price_old, "field 'tvPriceOld'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgGoods = null;
    target.tvDiscount = null;
    target.tvGoodsName = null;
    target.tvProps = null;
    target.tvRmb = null;
    target.tvPrice = null;
    target.tvPriceOld = null;

    // Clearing the reference last is what makes a repeated unbind detectable by the check above.
    this.target = null;
  }
}
