/*
 * Adds this screen's five views to the base activity binding, looking them up by id after the base
 * constructor runs. unbind() keeps the target in a local before calling super.unbind(), then nulls
 * the five fields.
 */
package com.valnotia.efun.activity.efunbuy;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class BuyGoodsListAty_ViewBinding<T extends BuyGoodsListAty>
  extends BaseAty_ViewBinding<T>
{
  public BuyGoodsListAty_ViewBinding(T aty, View view)
  {
    super(aty, view);
    aty.tvShopName = Utils.findRequiredViewAsType(view, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    aty.lvGoods = Utils.findRequiredViewAsType(view, R.id.lv_goods, "field 'lvGoods'", ListView.class);
    aty.tvCount = Utils.findRequiredViewAsType(view, R.id.tv_count, "field 'tvCount'", TextView.class);
    aty.tvTotal = Utils.findRequiredViewAsType(view, R.id.tv_total, "field 'tvTotal'", TextView.class);
    aty.tvMoneyOrder = Utils.findRequiredViewAsType(view, R.id.tv_money_order, "field 'tvMoneyOrder'", TextView.class);
  }
  
  public void unbind()
  {
    // Captured before the base unbind so the fields can still be cleared even if that call drops
    // its own target reference.
    BuyGoodsListAty aty = (BuyGoodsListAty)this.target;
    super.unbind();
    aty.tvShopName = null;
    aty.lvGoods = null;
    aty.tvCount = null;
    aty.tvTotal = null;
    aty.tvMoneyOrder = null;
  }
}
