/*
 * Connects the annotated view fields of EatBuyDishListAty to views found in a source view after
 * the base binding has run, and nulls them again on unbind.
 */
package com.valnotia.efun.efuneat.activity.buy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class EatBuyDishListAty_ViewBinding<T extends EatBuyDishListAty> extends BaseAty_ViewBinding<T> {
  /**
   * Each lookup throws if its id is missing from the source view or the view is not of the stated
   * type, so the layout must contain all eight ids.
   */
  public EatBuyDishListAty_ViewBinding(T target, View source) {
    super(target, source);

    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", ListView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tvOpenTime'", TextView.class);
    target.linHead = Utils.findRequiredViewAsType(source, R.id.lin_head, "field 'linHead'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind() so that the fields can still be cleared
    // even if the superclass drops its own reference.
    T target = this.target;

    super.unbind();

    target.tvShopName = null;
    target.lvGoods = null;
    target.tvCount = null;
    target.tvTotal = null;
    target.tvTimes = null;
    target.tvOpenTime = null;
    target.linHead = null;
    target.scrollview = null;
  }
}
