/*
 * Connects EfunPlusPaySucceedAty's annotated fields and its complete-button handler to views found
 * under a root view, and undoes that on unbind. The constructor assigns each view field and keeps
 * the complete button so that unbind can later remove its listener. unbind nulls every field and
 * may be called only once.
 */
package com.valnotia.efun.efunplus.activity.pay;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class EfunPlusPaySucceedAty_ViewBinding<T extends EfunPlusPaySucceedAty> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear the click listener set on it.
   */
  private View completeView;

  public EfunPlusPaySucceedAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain every id used here.
    target.layoutTimeSHow = Utils.findRequiredViewAsType(source, R.id.layout_time_show, "field 'layoutTimeSHow'", LinearLayout.class);
    target.tvMsgShow = Utils.findRequiredViewAsType(source, R.id.tv_msg_show, "field 'tvMsgShow'", TextView.class);
    target.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'tvPayTotal'", TextView.class);
    target.tvPayee = Utils.findRequiredViewAsType(source, R.id.tv_payee, "field 'tvPayee'", TextView.class);
    target.tvLotteryTimeMin = Utils.findRequiredViewAsType(source, R.id.tv_lottery_time_min, "field 'tvLotteryTimeMin'", TextView.class);
    target.tvLotteryTimeSecond = Utils.findRequiredViewAsType(source, R.id.tv_lottery_time_second, "field 'tvLotteryTimeSecond'", TextView.class);
    target.recyclerNumber = Utils.findRequiredViewAsType(source, R.id.recycler_number, "field 'recyclerNumber'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
    completeView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so one burst of taps does not run
    // onViewClicked and open the detail page twice.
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.layoutTimeSHow = null;
    target.tvMsgShow = null;
    target.tvPayTotal = null;
    target.tvPayee = null;
    target.tvLotteryTimeMin = null;
    target.tvLotteryTimeSecond = null;
    target.recyclerNumber = null;

    completeView.setOnClickListener(null);
    completeView = null;

    this.target = null;
  }
}
