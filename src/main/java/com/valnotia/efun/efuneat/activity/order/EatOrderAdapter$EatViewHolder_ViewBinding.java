/*
 * Fills the view fields of an EatOrderAdapter.EatViewHolder from an inflated order row and clears
 * them again. The constructor looks up each widget by resource id inside the given row view and
 * assigns it, so the holder's fields are usable as soon as construction returns. unbind later
 * nulls every field the constructor set and then drops the target, after which a further unbind
 * call is refused.
 */
package com.valnotia.efun.efuneat.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class EatOrderAdapter$EatViewHolder_ViewBinding<T extends EatOrderAdapter.EatViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null once unbind has run, and that null is how a
   * second unbind is detected.
   */
  protected T target;

  public EatOrderAdapter$EatViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches only the subtree of source and casts to the named class. If the id is
    // missing or the view has another type, ButterKnife throws IllegalStateException with the
    // quoted field description in its message, so a layout that drops one of these ids fails as
    // soon as the holder is built.
    target.imgShop = Utils.findRequiredViewAsType(source, R.id.img_shop, "field 'imgShop'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_eat_shop_name, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_eat_status, "field 'tvState'", TextView.class);
    target.tvEatProduct = Utils.findRequiredViewAsType(source, R.id.tv_eat_product, "field 'tvEatProduct'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.eat_order_share, "field 'tvShare'", TextView.class);
    target.itemEat = Utils.findRequiredViewAsType(source, R.id.item_order, "field 'itemEat'", LinearLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_eat_order_discount, "field 'tvDiscount'", TextView.class);
    target.tvTakenIn = Utils.findRequiredViewAsType(source, R.id.tv_eat_order_taken_in, "field 'tvTakenIn'", TextView.class);
    target.tvNoTakenIn = Utils.findRequiredViewAsType(source, R.id.tv_eat_order_no_taken_in, "field 'tvNoTakenIn'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_eat_order_cancel, "field 'tvCancel'", TextView.class);
    target.tvTakenCode = Utils.findRequiredViewAsType(source, R.id.tv_eat_order_taken_code, "field 'tvTakenCode'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_eat_order_buy, "field 'tvBuy'", TextView.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_eat_order_show, "field 'tvShow'", TextView.class);
    target.tvPlayIng = Utils.findRequiredViewAsType(source, R.id.tv_eat_order_buying, "field 'tvPlayIng'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom_eat, "field 'layoutBottom'", LinearLayout.class);
    // vieEatLine is declared as a plain View, so no cast is needed and the untyped
    // findRequiredView is used.
    target.vieEatLine = Utils.findRequiredView(source, R.id.vime_line, "field 'vieEatLine'");
    target.tvEatTime = Utils.findRequiredViewAsType(source, R.id.tv_eat_time, "field 'tvEatTime'", TextView.class);
    target.tvEatMoney = Utils.findRequiredViewAsType(source, R.id.tv_eat_money, "field 'tvEatMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgShop = null;
    target.tvName = null;
    target.tvState = null;
    target.tvEatProduct = null;
    target.tvShare = null;
    target.itemEat = null;
    target.tvDiscount = null;
    target.tvTakenIn = null;
    target.tvNoTakenIn = null;
    target.tvCancel = null;
    target.tvTakenCode = null;
    target.tvBuy = null;
    target.tvShow = null;
    target.tvPlayIng = null;
    target.layoutBottom = null;
    target.vieEatLine = null;
    target.tvEatTime = null;
    target.tvEatMoney = null;

    // Cleared last, after the fields, so the guard above fires on any later call.
    this.target = null;
  }
}
