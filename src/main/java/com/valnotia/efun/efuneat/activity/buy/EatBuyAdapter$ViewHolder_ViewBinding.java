/*
 * Binds the view holder's widget fields to views found by id inside an inflated item view, and
 * later clears them. The constructor fills each field from the source view and keeps the holder as
 * its target. unbind nulls the same fields and then drops the target, so each binding can be
 * unbound only once.
 */
package com.valnotia.efun.efuneat.activity.buy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class EatBuyAdapter$ViewHolder_ViewBinding<T extends EatBuyAdapter.ViewHolder> implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; the null value is what the guard in unbind
   * checks to detect a repeated call.
   */
  protected T target;

  /**
   * Each lookup runs against source, the item's root view; the quoted field name is passed so that
   * a missing or wrongly typed view reports which holder field failed.
   */
  public EatBuyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.layoutEfunTotal = Utils.findRequiredViewAsType(source, R.id.layout_efun_total, "field 'layoutEfunTotal'", LinearLayout.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.tvDishName = Utils.findRequiredViewAsType(source, R.id.tv_dish_name, "field 'tvDishName'", TextView.class);
    target.tvDishProp = Utils.findRequiredViewAsType(source, R.id.tv_dish_prop, "field 'tvDishProp'", TextView.class);
    target.linSingleDish = Utils.findRequiredViewAsType(source, R.id.lin_single_dish, "field 'linSingleDish'", LinearLayout.class);
    target.rel1 = Utils.findRequiredViewAsType(source, R.id.rel1, "field 'rel1'", RelativeLayout.class);
    target.rel2 = Utils.findRequiredViewAsType(source, R.id.rel2, "field 'rel2'", RelativeLayout.class);
    target.rel3 = Utils.findRequiredViewAsType(source, R.id.rel3, "field 'rel3'", RelativeLayout.class);
    target.tvDiscount1 = Utils.findRequiredViewAsType(source, R.id.tv_discount1, "field 'tvDiscount1'", TextView.class);
    target.tvDiscount2 = Utils.findRequiredViewAsType(source, R.id.tv_discount2, "field 'tvDiscount2'", TextView.class);
    target.tvDiscount3 = Utils.findRequiredViewAsType(source, R.id.tv_discount3, "field 'tvDiscount3'", TextView.class);
    target.tvDishCount = Utils.findRequiredViewAsType(source, R.id.tv_dish_count, "field 'tvDishCount'", TextView.class);
    target.linDsihes = Utils.findRequiredViewAsType(source, R.id.lin_dsihes, "field 'linDsihes'", LinearLayout.class);
    target.tvMarketTotal = Utils.findRequiredViewAsType(source, R.id.tv_market_total, "field 'tvMarketTotal'", TextView.class);
    target.tvEfunTotal = Utils.findRequiredViewAsType(source, R.id.tv_efun_total, "field 'tvEfunTotal'", TextView.class);
  }

  /**
   * Must be called on a binding whose constructor completed; afterwards the holder's widget fields
   * are all null and must not be touched.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of quietly doing nothing, because this.target is already null
    // after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is nulled here, releasing the holder's references to
    // the item views.
    target.layoutEfunTotal = null;
    target.tvShopName = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.tvDishName = null;
    target.tvDishProp = null;
    target.linSingleDish = null;
    target.rel1 = null;
    target.rel2 = null;
    target.rel3 = null;
    target.tvDiscount1 = null;
    target.tvDiscount2 = null;
    target.tvDiscount3 = null;
    target.tvDishCount = null;
    target.linDsihes = null;
    target.tvMarketTotal = null;
    target.tvEfunTotal = null;

    // Cleared last, after the fields, so that any later unbind call reaches the guard above.
    this.target = null;
  }
}
