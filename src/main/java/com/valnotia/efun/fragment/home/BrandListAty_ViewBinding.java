/*
 * Connects BrandListAty's title TextView and brand ListView fields to the views with matching ids
 * inside the given source view, and unbind sets them back to null.
 */
package com.valnotia.efun.fragment.home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class BrandListAty_ViewBinding<T extends BrandListAty> implements Unbinder {
  protected T target;

  public BrandListAty_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTabTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTabTitle'", TextView.class);
    target.abslvBrandList = Utils.findRequiredViewAsType(source, R.id.abslv_brand_list, "field 'abslvBrandList'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTabTitle = null;
    target.abslvBrandList = null;

    this.target = null;
  }
}
