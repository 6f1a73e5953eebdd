/*
 * Connects a BuyGoodsListAdapter.ViewHolder to the views inside one list row and later releases
 * them. The constructor looks up seven views by resource id and assigns each to the matching
 * holder field. unbind() clears those same fields and the target. Construction must come first,
 * and unbind can succeed only once.
 */
package com.valnotia.efun.activity.efunbuy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class BuyGoodsListAdapter$ViewHolder_ViewBinding<T extends BuyGoodsListAdapter.ViewHolder>
  implements Unbinder
{
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;
  
  public BuyGoodsListAdapter$ViewHolder_ViewBinding(T holder, View view)
  {
    this.target = holder;
    // findRequiredViewAsType fails if the id is missing from the row or the view is not the
    // requested class; the quoted field name goes into that error message.
    holder.imgGoods = Utils.findRequiredViewAsType(view, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    holder.tvDiscount = Utils.findRequiredViewAsType(view, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    holder.tvGoodsName = Utils.findRequiredViewAsType(view, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    holder.tvProps = Utils.findRequiredViewAsType(view, R.id.tv_props, "field 'tvProps'", TextView.class);
    holder.tvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    holder.tvPriceEfun = Utils.findRequiredViewAsType(view, R.id.tv_price_efun, "field 'tvPriceEfun'", TextView.class);
    holder.tvCount = Utils.findRequiredViewAsType(view, R.id.tv_count, "field 'tvCount'", TextView.class);
  }
  
  public void unbind()
  {
    Object holder = this.target;
    if (holder == null) {
      // A second unbind call reaches this throw because the first call set target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    ((BuyGoodsListAdapter.ViewHolder)holder).imgGoods = null;
    ((BuyGoodsListAdapter.ViewHolder)holder).tvDiscount = null;
    ((BuyGoodsListAdapter.ViewHolder)holder).tvGoodsName = null;
    ((BuyGoodsListAdapter.ViewHolder)holder).tvProps = null;
    ((BuyGoodsListAdapter.ViewHolder)holder).tvPrice = null;
    ((BuyGoodsListAdapter.ViewHolder)holder).tvPriceEfun = null;
    ((BuyGoodsListAdapter.ViewHolder)holder).tvCount = null;
    // Dropping the holder reference lets the holder and its views be collected.
    this.target = null;
  }
}
