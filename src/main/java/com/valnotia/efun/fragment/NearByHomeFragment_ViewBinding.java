/*
 * Copies the views of the nearby-shops layout into a NearByHomeFragment and routes five clickable
 * views to its onClick through debouncing listeners. The constructor looks up and type-checks each
 * view, and keeps the clickable ones in private fields. unbind reverses this: it nulls the
 * fragment fields, detaches those listeners and clears the target, so a binding can be released
 * only once.
 */
package com.valnotia.efun.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.observableScrollView.ObservableNestedScrollView;
import com.cjj.MaterialRefreshLayout;

public class NearByHomeFragment_ViewBinding<T extends NearByHomeFragment> implements Unbinder {
  protected T target;

  private View viewTvLeft;

  private View viewTvConditions1;

  private View viewTvConditions2;

  private View viewTvConditions3;

  private View viewIvRight;

  /**
   * All lookups are required, so a missing id or a view of the wrong type fails the binding with
   * the quoted field or method name.
   */
  public NearByHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lvShops = Utils.findRequiredViewAsType(source, R.id.lv_shops, "field 'lvShops'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MaterialRefreshLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableNestedScrollView.class);
    // tv_left, the three condition tabs and iv_right all forward to the same onClick, so that
    // method has to distinguish them by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvTitleLeft' and method 'onClick'");
    target.mTvTitleLeft = Utils.castView(view, R.id.tv_left, "field 'mTvTitleLeft'", TextView.class);
    viewTvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvAdOne = Utils.findRequiredViewAsType(source, R.id.iv_ad_one, "field 'mIvAdOne'", ImageView.class);
    target.mLlTabBottom = Utils.findRequiredViewAsType(source, R.id.ll_tab_bottom, "field 'mLlTabBottom'", LinearLayout.class);
    target.mLlTabUpFloat = Utils.findRequiredViewAsType(source, R.id.ll_tab_up_float, "field 'mLlTabUpFloat'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_conditions1, "field 'mTvConditions1' and method 'onClick'");
    target.mTvConditions1 = Utils.castView(view, R.id.tv_conditions1, "field 'mTvConditions1'", TextView.class);
    viewTvConditions1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_conditions2, "field 'mTvConditions2' and method 'onClick'");
    target.mTvConditions2 = Utils.castView(view, R.id.tv_conditions2, "field 'mTvConditions2'", TextView.class);
    viewTvConditions2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_conditions3, "field 'mTvConditions3' and method 'onClick'");
    target.mTvConditions3 = Utils.castView(view, R.id.tv_conditions3, "field 'mTvConditions3'", TextView.class);
    viewTvConditions3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    // iv_right is bound only for its click; no fragment field holds it, so viewIvRight is the sole
    // reference unbind has for detaching its listener.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The target is nulled at the end of the first call, so a second call throws at the guard;
   * fields and listeners are cleared in between.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvShops = null;
    target.refreshLayout = null;
    target.scrollview = null;
    target.mTvTitleLeft = null;
    target.mTvTitle = null;
    target.mIvAdOne = null;
    target.mLlTabBottom = null;
    target.mLlTabUpFloat = null;
    target.mTvConditions1 = null;
    target.mTvConditions2 = null;
    target.mTvConditions3 = null;

    // Removing the listeners drops the path from these views back to the fragment that the
    // anonymous listeners captured.
    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewTvConditions1.setOnClickListener(null);
    viewTvConditions1 = null;
    viewTvConditions2.setOnClickListener(null);
    viewTvConditions2 = null;
    viewTvConditions3.setOnClickListener(null);
    viewTvConditions3 = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;

    this.target = null;
  }
}
