/*
 * Connects SelectAddressAty to its layout: the address list becomes the activity's
 * lvIndentAddress, and the lin_select_o2o and but_address views forward clicks to the activity's
 * onViewClick. Both clickable views are kept here so that unbind can remove their listeners and
 * drop every reference it set.
 */
package com.valnotia.efun.activity.efunbuy;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class SelectAddressAty_ViewBinding<T extends SelectAddressAty> extends BaseAty_ViewBinding<T> {
  private View viewLinSelectO2o;
  private View viewButAddress;

  public SelectAddressAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.lvIndentAddress = Utils.findRequiredViewAsType(source, R.id.lv_indent_address, "field 'lvIndentAddress'", ListView.class);
    View view;
    // This is a required lookup, so a missing view fails here with the quoted text naming what
    // needed it.
    view = Utils.findRequiredView(source, R.id.lin_select_o2o, "method 'onViewClick'");
    viewLinSelectO2o = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_address, "method 'onViewClick'");
    viewButAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind() so the field resets below can still reach the
    // activity.
    T target = this.target;
    super.unbind();

    target.lvIndentAddress = null;

    viewLinSelectO2o.setOnClickListener(null);
    viewLinSelectO2o = null;
    viewButAddress.setOnClickListener(null);
    viewButAddress = null;
  }
}
