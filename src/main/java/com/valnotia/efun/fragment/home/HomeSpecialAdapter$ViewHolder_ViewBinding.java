/*
 * Connects a HomeSpecialAdapter.ViewHolder to the twelve views of one row. The constructor looks
 * each one up by id and casts it to its field's type, and unbind nulls every field and then the
 * target. findRequiredViewAsType throws if an id is missing or the type does not match, naming the
 * quoted field, and img_shop_logo must be a CircleImageView.
 */
package com.valnotia.efun.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.CircleImageView;

public class HomeSpecialAdapter$ViewHolder_ViewBinding<T extends HomeSpecialAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public HomeSpecialAdapter$ViewHolder_ViewBinding(T target, View source) {
    // target is stored first so unbind can reach the holder later; every lookup searches source,
    // the row's root view.
    this.target = target;

    target.imgShopLogo = Utils.findRequiredViewAsType(source, R.id.img_shop_logo, "field 'imgShopLogo'", CircleImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.imgDish = Utils.findRequiredViewAsType(source, R.id.img_dish, "field 'imgDish'", ImageView.class);
    target.imgTag = Utils.findRequiredViewAsType(source, R.id.img_tag, "field 'imgTag'", ImageView.class);
    target.relImg = Utils.findRequiredViewAsType(source, R.id.rel_img, "field 'relImg'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_price_old, "field 'tvPriceOld'", TextView.class);
    target.linBt = Utils.findRequiredViewAsType(source, R.id.lin_bt, "field 'linBt'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After one unbind target is null, so calling unbind again throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgShopLogo = null;
    target.tvShopName = null;
    target.tvDistance = null;
    target.imgDish = null;
    target.imgTag = null;
    target.relImg = null;
    target.tvName = null;
    target.tvAttention = null;
    target.tvPrice = null;
    target.tvPriceOld = null;
    target.linBt = null;
    target.llContent = null;

    // Dropping the holder reference last lets the holder and its views be released and marks this
    // binding as spent.
    this.target = null;
  }
}
