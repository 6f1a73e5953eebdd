/*
 * Binds ShopHongBaoAty's seven views and routes clicks on img_get and rel_main to onViewClicked.
 * The constructor stores the target, looks up each required view by ID and casts it. The two
 * clickable views are also kept in private fields so unbind can detach their listeners. unbind
 * clears everything and nulls target, so calling it twice throws IllegalStateException.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class ShopHongBaoAty_ViewBinding<T extends ShopHongBaoAty> implements Unbinder {
  protected T target;
  private View imgGetView;
  private View relMainView;

  public ShopHongBaoAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split so the raw view can be stored and given a listener; a missing ID
    // throws with a message naming both the field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_get, "field 'imgGet' and method 'onViewClicked'");
    target.imgGet = Utils.castView(view, R.id.img_get, "field 'imgGet'", ImageView.class);
    imgGetView = view;
    // DebouncingOnClickListener ignores a click while another debounced click is still pending,
    // which keeps a fast double tap from sending two claim requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
    target.tvFull = Utils.findRequiredViewAsType(source, R.id.tv_full, "field 'tvFull'", TextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
    target.relHongbao = Utils.findRequiredViewAsType(source, R.id.rel_hongbao, "field 'relHongbao'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_main, "field 'relMain' and method 'onViewClicked'");
    target.relMain = Utils.castView(view, R.id.rel_main, "field 'relMain'", RelativeLayout.class);
    relMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgGet = null;
    target.tvMoney = null;
    target.tvYuan = null;
    target.tvFull = null;
    target.tvPeriod = null;
    target.relHongbao = null;
    target.relMain = null;

    imgGetView.setOnClickListener(null);
    imgGetView = null;
    relMainView.setOnClickListener(null);
    relMainView = null;

    this.target = null;
  }
}
