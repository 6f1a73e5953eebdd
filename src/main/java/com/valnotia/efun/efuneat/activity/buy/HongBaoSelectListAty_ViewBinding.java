/*
 * Binds the five views HongBaoSelectListAty declares with @BindView and routes clicks on
 * bt_select_coupon to onViewClicked, with the same click debouncing used elsewhere. The button
 * gets no field; selectCouponView is kept only so unbind can detach its listener.
 */
package com.valnotia.efun.efuneat.activity.buy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class HongBaoSelectListAty_ViewBinding<T extends HongBaoSelectListAty> extends BaseAty_ViewBinding<T> {
  private View selectCouponView;

  public HongBaoSelectListAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tvNodataTips = Utils.findRequiredViewAsType(source, R.id.tv_nodata_tips, "field 'tvNodataTips'", TextView.class);
    target.recyclerAvailable = Utils.findRequiredViewAsType(source, R.id.recycler_available, "field 'recyclerAvailable'", RecyclerView.class);
    target.recyclerUnavailable = Utils.findRequiredViewAsType(source, R.id.recycler_unavailable, "field 'recyclerUnavailable'", RecyclerView.class);
    target.llCannotUseHongbaoList = Utils.findRequiredViewAsType(source, R.id.ll_cannot_use_hongbao_list, "field 'llCannotUseHongbaoList'", LinearLayout.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_select_coupon, "method 'onViewClicked'");
    selectCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvNodataTips = null;
    target.recyclerAvailable = null;
    target.recyclerUnavailable = null;
    target.llCannotUseHongbaoList = null;
    target.nullView = null;

    // The listener is removed before the reference is dropped; calling unbind a second time would
    // fail here on the nulled field.
    selectCouponView.setOnClickListener(null);
    selectCouponView = null;
  }
}
