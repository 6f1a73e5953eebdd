/*
 * Binds NewEatOrderCancelAty's own views on top of what the base binding handles, and wires the
 * shop-name view's click to onClickView. The constructor resolves each required id under source
 * and casts it, failing with an exception that names the field if a view is missing or of another
 * type. unbind lets the base unbind run first, then clears these fields and removes the click
 * listener.
 */
package com.valnotia.efun.efuneat.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class NewEatOrderCancelAty_ViewBinding<T extends NewEatOrderCancelAty> extends BaseAty_ViewBinding<T> {
  /**
   * Kept only so that unbind can detach the click listener from the same view.
   */
  private View shopNameView;

  public NewEatOrderCancelAty_ViewBinding(final T target, View source) {
    super(target, source);

    // A single lookup serves both the field and the click binding, which is why the message names
    // both.
    View shopNameClickView = Utils.findRequiredView(source, R.id.tv_eat_cancel_shop_name, "field 'tvShopName' and method 'onClickView'");
    target.tvShopName = Utils.castView(shopNameClickView, R.id.tv_eat_cancel_shop_name, "field 'tvShopName'", TextView.class);
    shopNameView = shopNameClickView;
    // The debouncing listener ignores clicks that arrive in quick succession and forwards the
    // accepted one to onClickView.
    shopNameClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_eat_cancel_distance, "field 'tvDistance'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_eat_cancel_address, "field 'tvAddress'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list_eat_cancel, "field 'list'", RecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_eat_cancel_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_eat_cancel_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_eat_cancel_price, "field 'tvPrice'", TextView.class);
    target.tvDeduction = Utils.findRequiredViewAsType(source, R.id.tv_eat_cancel_deduction, "field 'tvDeduction'", TextView.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind so these fields can still be cleared whatever the base does
    // with the shared target reference.
    T target = this.target;
    super.unbind();

    target.tvShopName = null;
    target.tvDistance = null;
    target.tvAddress = null;
    target.list = null;
    target.tvNum = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvDeduction = null;

    shopNameView.setOnClickListener(null);
    shopNameView = null;
  }
}
