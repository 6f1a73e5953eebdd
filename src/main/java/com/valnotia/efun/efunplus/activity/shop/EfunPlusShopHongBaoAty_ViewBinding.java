/*
 * Connects the lucky-money screen's views to its fields and routes clicks on the claim image and
 * on the outer layout to its single onViewClicked handler, which tells them apart by view id.
 * unbind clears every field, removes both click listeners and drops the target, so it may run only
 * once per binding.
 */
package com.valnotia.efun.efunplus.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class EfunPlusShopHongBaoAty_ViewBinding<T extends EfunPlusShopHongBaoAty> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the target's fields
   * are nulled.
   */
  private View imgGetClickView;

  private View relMainClickView;

  public EfunPlusShopHongBaoAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_get, "field 'imgGet' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails with the given description if it
    // is another type.
    target.imgGet = Utils.castView(view, R.id.img_get, "field 'imgGet'", ImageView.class);
    imgGetClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, which keeps a
    // rapid double tap from starting two claims.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
    target.tvFull = Utils.findRequiredViewAsType(source, R.id.tv_full, "field 'tvFull'", TextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
    target.relHongbao = Utils.findRequiredViewAsType(source, R.id.rel_hongbao, "field 'relHongbao'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_main, "field 'relMain' and method 'onViewClicked'");
    target.relMain = Utils.castView(view, R.id.rel_main, "field 'relMain'", RelativeLayout.class);
    relMainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgGet = null;
    target.tvMoney = null;
    target.tvYuan = null;
    target.tvFull = null;
    target.tvPeriod = null;
    target.relHongbao = null;
    target.relMain = null;

    imgGetClickView.setOnClickListener(null);
    imgGetClickView = null;
    relMainClickView.setOnClickListener(null);
    relMainClickView = null;

    this.target = null;
  }
}
