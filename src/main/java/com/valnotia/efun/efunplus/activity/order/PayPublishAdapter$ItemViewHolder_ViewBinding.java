/*
 * Binds the eight view fields of PayPublishAdapter.ItemViewHolder by looking up each id in the row
 * view and casting it to the field's type. The target is kept in a field so unbind can null each
 * view reference. unbind then clears target itself, so a second call finds it null and throws
 * IllegalStateException instead of running twice.
 */
package com.valnotia.efun.efunplus.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class PayPublishAdapter$ItemViewHolder_ViewBinding<T extends PayPublishAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public PayPublishAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSubprice = Utils.findRequiredViewAsType(source, R.id.tv_pay_one_subPrice, "field 'tvSubprice'", TextView.class);
    target.tvParcket = Utils.findRequiredViewAsType(source, R.id.tv_parcket, "field 'tvParcket'", TextView.class);
    target.layoutParcket = Utils.findRequiredViewAsType(source, R.id.layout_parcket, "field 'layoutParcket'", LinearLayout.class);
    target.tvPlayMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_play_money, "field 'tvPlayMoney'", TextView.class);
    target.tvWin = Utils.findRequiredViewAsType(source, R.id.tv_play_item_win, "field 'tvWin'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvWinMoney = Utils.findRequiredViewAsType(source, R.id.tv_win_money, "field 'tvWinMoney'", TextView.class);
    target.LlWinMoney = Utils.findRequiredViewAsType(source, R.id.ll_win_money, "field 'LlWinMoney'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSubprice = null;
    target.tvParcket = null;
    target.layoutParcket = null;
    target.tvPlayMoney = null;
    target.tvWin = null;
    target.tvNum = null;
    target.tvWinMoney = null;
    target.LlWinMoney = null;

    this.target = null;
  }
}
