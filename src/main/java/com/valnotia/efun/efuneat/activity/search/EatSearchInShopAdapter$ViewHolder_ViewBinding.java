/*
 * Finds each view of a dish search row by id and stores it in the matching field of the row
 * holder. unbind clears those fields again. The constructor runs once per holder with the inflated
 * row. unbind may run only once, because it drops the held target and a second call throws.
 */
package com.valnotia.efun.efuneat.activity.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class EatSearchInShopAdapter$ViewHolder_ViewBinding<T extends EatSearchInShopAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each lookup is required: if the layout lacks one of these ids, or the view has another type,
   * Utils.findRequiredViewAsType throws and uses the quoted field name in its message.
   */
  public EatSearchInShopAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgDish = Utils.findRequiredViewAsType(source, R.id.img_dish, "field 'imgDish'", ImageView.class);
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
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.tvSalesTime = Utils.findRequiredViewAsType(source, R.id.tv_sales_time, "field 'tvSalesTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting every view field to null means the holder no longer keeps the row's views reachable
    // through these fields.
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
    target.tvRmb = null;
    target.tvSalesTime = null;

    this.target = null;
  }
}
