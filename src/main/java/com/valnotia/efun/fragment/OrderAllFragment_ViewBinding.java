/*
 * Connects OrderAllFragment's fields to its views for the Butter Knife library. The constructor
 * looks up ten views in the source view and assigns each one to a field of the target fragment.
 * unbind sets those fields back to null and drops the target. Bind once and unbind once; a second
 * unbind throws.
 */
package com.valnotia.efun.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class OrderAllFragment_ViewBinding<T extends OrderAllFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails with an exception naming the field if the id is absent or the view has the
   * wrong type, so a layout change shows up as soon as the binding is made.
   */
  public OrderAllFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.layoutEfunAnnounced = Utils.findRequiredViewAsType(source, R.id.layout_efun_announced, "field 'layoutEfunAnnounced'", LinearLayout.class);
    target.layoutEfunOrderIng = Utils.findRequiredViewAsType(source, R.id.layou_efun_order_ing, "field 'layoutEfunOrderIng'", LinearLayout.class);
    target.imgIng = Utils.findRequiredViewAsType(source, R.id.img_ing, "field 'imgIng'", ImageView.class);
    target.imgColse = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgColse'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEatOrder = Utils.findRequiredViewAsType(source, R.id.tv_eat_order, "field 'tvEatOrder'", TextView.class);
    target.tvEfunOrderRecord = Utils.findRequiredViewAsType(source, R.id.tv_efun_order_record, "field 'tvEfunOrderRecord'", TextView.class);
    target.tvEfunOrder = Utils.findRequiredViewAsType(source, R.id.tv_efun_order, "field 'tvEfunOrder'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mIvAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so a repeated call is reported rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutEfunAnnounced = null;
    target.layoutEfunOrderIng = null;
    target.imgIng = null;
    target.imgColse = null;
    target.tvTitle = null;
    target.tvEatOrder = null;
    target.tvEfunOrderRecord = null;
    target.tvEfunOrder = null;
    target.toolbar = null;
    target.mIvAd = null;

    // Clearing the reference marks this binding as used, which the check above relies on.
    this.target = null;
  }
}
