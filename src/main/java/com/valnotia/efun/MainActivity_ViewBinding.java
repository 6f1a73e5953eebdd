/*
 * Butter Knife binding for MainActivity: the constructor looks up the tab layout and the pager by
 * id in the given view, checking that each exists and has the expected type, and unbind clears
 * both fields.
 */
package com.valnotia.efun;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.views.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commontab_main, "field 'commonTabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_main, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
