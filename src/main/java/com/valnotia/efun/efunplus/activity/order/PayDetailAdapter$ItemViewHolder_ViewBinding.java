/*
 * Binds the six views of one PayDetailAdapter row. This binding implements Unbinder itself and
 * holds its own target reference. The constructor assigns each field from source by id, and unbind
 * clears them and the reference.
 */
package com.valnotia.efun.efunplus.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class PayDetailAdapter$ItemViewHolder_ViewBinding<T extends PayDetailAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public PayDetailAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view's class does not match.
    target.tvSubprice = Utils.findRequiredViewAsType(source, R.id.tv_pay_one_subPrice, "field 'tvSubprice'", TextView.class);
    target.tvPlayMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_play_money, "field 'tvPlayMoney'", TextView.class);
    target.tvWin = Utils.findRequiredViewAsType(source, R.id.tv_play_item_win, "field 'tvWin'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvWinMoney = Utils.findRequiredViewAsType(source, R.id.tv_win_money, "field 'tvWinMoney'", TextView.class);
    target.LlWinMoney = Utils.findRequiredViewAsType(source, R.id.ll_win_money, "field 'LlWinMoney'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, calling unbind a second time throws this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSubprice = null;
    target.tvPlayMoney = null;
    target.tvWin = null;
    target.tvNum = null;
    target.tvWinMoney = null;
    target.LlWinMoney = null;

    this.target = null;
  }
}
