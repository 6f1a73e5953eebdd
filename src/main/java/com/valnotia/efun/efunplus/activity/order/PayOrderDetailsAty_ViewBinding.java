/*
 * Binds the views of PayOrderDetailsAty. The constructor first lets BaseAty_ViewBinding bind its
 * part. It then uses ButterKnife's Utils.findRequiredViewAsType to look up each id in source and
 * assigns the view, cast to its declared type, to the matching field of the target. unbind runs
 * the base unbind and then nulls the same fields, so the activity no longer holds those views.
 */
package com.valnotia.efun.efunplus.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class PayOrderDetailsAty_ViewBinding<T extends PayOrderDetailsAty> extends BaseAty_ViewBinding<T> {
  public PayOrderDetailsAty_ViewBinding(T target, View source) {
    super(target, source);

    // The quoted field name is used in the error ButterKnife raises when the id is missing from
    // the layout or its view has a different type.
    target.tvShareAgare = Utils.findRequiredViewAsType(source, R.id.tv_order_again, "field 'tvShareAgare'", TextView.class);
    target.tvPlayShare = Utils.findRequiredViewAsType(source, R.id.play_order_share, "field 'tvPlayShare'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_cost, "field 'tvCost'", TextView.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_cash, "field 'tvCash'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_order_integral, "field 'tvIntegral'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView_order, "field 'listView'", RecyclerView.class);
    target.layoutHint = Utils.findRequiredViewAsType(source, R.id.layout_hint, "field 'layoutHint'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvWinMoney = Utils.findRequiredViewAsType(source, R.id.tv_win_order_money, "field 'tvWinMoney'", TextView.class);
    target.tvPlayMoney = Utils.findRequiredViewAsType(source, R.id.tv_play_order_money, "field 'tvPlayMoney'", TextView.class);
    target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_play_time, "field 'tvPlayTime'", TextView.class);
    target.tvPlayNo = Utils.findRequiredViewAsType(source, R.id.tv_order_play_no, "field 'tvPlayNo'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_order_shop_name, "field 'tvShopName'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the fields below are cleared
    // through that reference whatever the base class does with its own.
    PayOrderDetailsAty target = this.target;
    super.unbind();

    target.tvShareAgare = null;
    target.tvPlayShare = null;
    target.tvCost = null;
    target.tvCash = null;
    target.tvIntegral = null;
    target.listView = null;
    target.layoutHint = null;
    target.tvHint = null;
    target.tvWinMoney = null;
    target.tvPlayMoney = null;
    target.tvPlayTime = null;
    target.tvPlayNo = null;
    target.tvShopName = null;
  }
}
