/*
 * Looks up the sixteen views a dish row needs inside the row view and stores each one in the
 * matching field of a DishesAdapter.ChildViewHolder. unbind clears the same fields and then
 * forgets the holder. The holder is therefore usable from construction until unbind.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.shapeimageview.RoundedImageView;

public class DishesAdapter$ChildViewHolder_ViewBinding<T extends DishesAdapter.ChildViewHolder> implements Unbinder {
  /**
   * The holder being filled. It is null once unbind has run, which is how a second unbind is
   * detected.
   */
  protected T target;

  public DishesAdapter$ChildViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout has no view with that id or the view is of another
    // class, so a mismatch between item_dish and the holder shows up when the row is created, not
    // later when it is bound.
    target.imgDish = Utils.findRequiredViewAsType(source, R.id.img_dish, "field 'imgDish'", RoundedImageView.class);
    target.tvDishName = Utils.findRequiredViewAsType(source, R.id.tv_dish_name, "field 'tvDishName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'tvUp'", TextView.class);
    target.tvPriceMarket = Utils.findRequiredViewAsType(source, R.id.tv_price_market, "field 'tvPriceMarket'", TextView.class);
    target.btSub = Utils.findRequiredViewAsType(source, R.id.bt_sub, "field 'btSub'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.btAdd = Utils.findRequiredViewAsType(source, R.id.bt_add, "field 'btAdd'", ImageView.class);
    target.tvSelectModel = Utils.findRequiredViewAsType(source, R.id.tv_select_model, "field 'tvSelectModel'", TextView.class);
    target.tvSalesOut = Utils.findRequiredViewAsType(source, R.id.tv_sales_out, "field 'tvSalesOut'", TextView.class);
    target.linBt = Utils.findRequiredViewAsType(source, R.id.lin_bt, "field 'linBt'", LinearLayout.class);
    target.imgTag = Utils.findRequiredViewAsType(source, R.id.img_tag, "field 'imgTag'", ImageView.class);
    target.btRush = Utils.findRequiredViewAsType(source, R.id.bt_rush, "field 'btRush'", TextView.class);
    target.tvCartNumTag = Utils.findRequiredViewAsType(source, R.id.tv_cart_num_tag, "field 'tvCartNumTag'", TextView.class);
    target.tvSalesTime = Utils.findRequiredViewAsType(source, R.id.tv_sales_time, "field 'tvSalesTime'", TextView.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgDish = null;
    target.tvDishName = null;
    target.tvPrice = null;
    target.tvUp = null;
    target.tvPriceMarket = null;
    target.btSub = null;
    target.tvNum = null;
    target.btAdd = null;
    target.tvSelectModel = null;
    target.tvSalesOut = null;
    target.linBt = null;
    target.imgTag = null;
    target.btRush = null;
    target.tvCartNumTag = null;
    target.tvSalesTime = null;
    target.tvRmb = null;

    // Dropping the reference last means the holder cannot be reached through this object after
    // unbind, and any further unbind call throws.
    this.target = null;
  }
}
