/*
 * Connects the menu's four entries to EfunGoodsMenu. The constructor finds each view in the
 * inflated layout, stores the shop entry in tvToShop, and sends every click to onViewClick through
 * debouncing listeners. It keeps its own references to the four views so that unbind can remove
 * the listeners and clear the field. Calling unbind a second time throws.
 */
package com.valnotia.efun.activity.goods.efungoods;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class EfunGoodsMenu_ViewBinding<T extends EfunGoodsMenu> implements Unbinder {
  /**
   * Non-null until unbind runs. Null means the bindings have already been cleared.
   */
  protected T target;

  private View shopView;
  private View homeView;
  private View myEqlView;
  private View shareView;

  public EfunGoodsMenu_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names the
    // field and method.
    view = Utils.findRequiredView(source, R.id.tv_to_shop, "field 'tvToShop' and method 'onViewClick'");
    target.tvToShop = Utils.castView(view, R.id.tv_to_shop, "field 'tvToShop'", TextView.class);
    shopView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // re-enable step. This stops a fast double tap from starting the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_home, "method 'onViewClick'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_my_eql, "method 'onViewClick'");
    myEqlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_share, "method 'onViewClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvToShop = null;

    // Removing the listeners matters because each anonymous listener holds target. Without this,
    // the menu would stay reachable from the views.
    shopView.setOnClickListener(null);
    shopView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    myEqlView.setOnClickListener(null);
    myEqlView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    this.target = null;
  }
}
