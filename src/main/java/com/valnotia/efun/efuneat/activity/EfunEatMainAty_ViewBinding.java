package com.valnotia.efun.efuneat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

/**
 * Wires the activity's fields and click handlers to views in the given layout.
 */
public class EfunEatMainAty_ViewBinding<T extends EfunEatMainAty> implements Unbinder {
  protected T target;

  private View ivScreenView;

  private View tvTabRightView;

  private View tvTabBackView;

  private View tvSearchView;

  public EfunEatMainAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so every bound id must exist
    // in aty_efuneat.
    target.mViewTopLine = Utils.findRequiredView(source, R.id.view_top_line, "field 'mViewTopLine'");
    view = Utils.findRequiredView(source, R.id.iv_screen, "field 'mIvScreen' and method 'onViewClick'");
    target.mIvScreen = Utils.castView(view, R.id.iv_screen, "field 'mIvScreen'", ImageView.class);
    ivScreenView = view;
    // All four clickable views go through the same onViewClick, which tells them apart by id. The
    // debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.viewpagerMain = Utils.findRequiredViewAsType(source, R.id.viewpager_main, "field 'viewpagerMain'", NoScrollViewPager.class);
    target.commontabMain = Utils.findRequiredViewAsType(source, R.id.commontab_main, "field 'commontabMain'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_right, "field 'mTvTabRight' and method 'onViewClick'");
    target.mTvTabRight = Utils.castView(view, R.id.tv_tab_right, "field 'mTvTabRight'", TextView.class);
    tvTabRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_back, "method 'onViewClick'");
    tvTabBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewTopLine = null;
    target.mIvScreen = null;
    target.viewpagerMain = null;
    target.commontabMain = null;
    target.mTvTabRight = null;

    // Listeners are cleared so the views stop referencing the activity once unbound.
    ivScreenView.setOnClickListener(null);
    ivScreenView = null;
    tvTabRightView.setOnClickListener(null);
    tvTabRightView = null;
    tvTabBackView.setOnClickListener(null);
    tvTabBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

    this.target = null;
  }
}
