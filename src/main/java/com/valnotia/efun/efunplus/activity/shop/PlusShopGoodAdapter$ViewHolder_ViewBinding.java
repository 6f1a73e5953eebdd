/*
 * Wires up and later releases the view fields of PlusShopGoodAdapter.ViewHolder. The constructor
 * looks up fifteen child views of the inflated row by id and stores each one on the holder, and
 * unbind nulls the same fields. ButterKnife.bind in the holder's constructor creates this object,
 * so binding happens once per holder and unbind may run only once.
 */
package com.valnotia.efun.efunplus.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class PlusShopGoodAdapter$ViewHolder_ViewBinding<T extends PlusShopGoodAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being bound. It is kept so unbind can clear its fields, and is set to null afterwards
   * to mark the binding as released.
   */
  protected T target;

  public PlusShopGoodAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent or the view is
    // not of the given class, so a row layout missing any of these ids fails when the holder is
    // created.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceMarket = Utils.findRequiredViewAsType(source, R.id.tv_price_market, "field 'tvPriceMarket'", TextView.class);
    target.btSub = Utils.findRequiredViewAsType(source, R.id.bt_sub, "field 'btSub'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.btAdd = Utils.findRequiredViewAsType(source, R.id.bt_add, "field 'btAdd'", ImageView.class);
    target.imgTag = Utils.findRequiredViewAsType(source, R.id.img_tag, "field 'imgTag'", ImageView.class);
    target.btRush = Utils.findRequiredViewAsType(source, R.id.bt_rush, "field 'btRush'", TextView.class);
    target.tvCartNumTag = Utils.findRequiredViewAsType(source, R.id.tv_cart_num_tag, "field 'tvCartNumTag'", TextView.class);
    target.tvSaleStatus = Utils.findRequiredViewAsType(source, R.id.tv_sale_status, "field 'tvSaleStatus'", TextView.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.tvSelectModel = Utils.findRequiredViewAsType(source, R.id.tv_select_model, "field 'tvSelectModel'", TextView.class);
    target.linBt = Utils.findRequiredViewAsType(source, R.id.lin_bt, "field 'linBt'", LinearLayout.class);
    target.imgSpecialTag = Utils.findRequiredViewAsType(source, R.id.img_special_tag, "field 'imgSpecialTag'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected with an exception rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.img = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvPriceMarket = null;
    target.btSub = null;
    target.tvNum = null;
    target.btAdd = null;
    target.imgTag = null;
    target.btRush = null;
    target.tvCartNumTag = null;
    target.tvSaleStatus = null;
    target.tvRmb = null;
    target.tvSelectModel = null;
    target.linBt = null;
    target.imgSpecialTag = null;

    // Clearing the reference is what makes a later unbind hit the check above.
    this.target = null;
  }
}
