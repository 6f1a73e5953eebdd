/*
 * Puts the ten views of a dish row onto the matching fields of the dish holder, looking each one
 * up by id in the source view, and sets them back to null on unbind. The constructor does every
 * lookup at once, so a layout that lacks any of these ids fails when the holder is built, not when
 * a field is first used. Call unbind at most once: it clears the target, so a second call throws
 * IllegalStateException.
 */
package com.valnotia.efun.efuneat.activity.discounted;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class DiscountedListAdapter$DiscountedDishAdapter$ViewHolder_ViewBinding<T extends DiscountedListAdapter.DiscountedDishAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public DiscountedListAdapter$DiscountedDishAdapter$ViewHolder_ViewBinding(T target, View source) {
    // The target is kept so that unbind can later null the same fields it filled here.
    this.target = target;

    target.imgDish = Utils.findRequiredViewAsType(source, R.id.img_dish, "field 'imgDish'", ImageView.class);
    target.imgTag = Utils.findRequiredViewAsType(source, R.id.img_tag, "field 'imgTag'", ImageView.class);
    target.relImg = Utils.findRequiredViewAsType(source, R.id.rel_img, "field 'relImg'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_price_old, "field 'tvPriceOld'", TextView.class);
    target.tvSaleTime = Utils.findRequiredViewAsType(source, R.id.tv_sale_time, "field 'tvSaleTime'", TextView.class);
    target.btBush = Utils.findRequiredViewAsType(source, R.id.bt_bush, "field 'btBush'", TextView.class);
    target.linBt = Utils.findRequiredViewAsType(source, R.id.lin_bt, "field 'linBt'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgDish = null;
    target.imgTag = null;
    target.relImg = null;
    target.tvName = null;
    target.tvAttention = null;
    target.tvPrice = null;
    target.tvPriceOld = null;
    target.tvSaleTime = null;
    target.btBush = null;
    target.linBt = null;

    // Dropping the target reference is what marks this binding as cleared for the check above.
    this.target = null;
  }
}
