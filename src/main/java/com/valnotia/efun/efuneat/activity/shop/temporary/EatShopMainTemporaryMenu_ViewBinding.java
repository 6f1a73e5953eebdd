/*
 * Connects the four items of the shop shortcut popup to its onViewClick method through
 * ButterKnife's debouncing listener, which suppresses a second click arriving in quick succession.
 * Each view is kept in a field only so that unbind can detach its listener. unbind can run once; a
 * second call throws IllegalStateException.
 */
package com.valnotia.efun.efuneat.activity.shop.temporary;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class EatShopMainTemporaryMenu_ViewBinding<T extends EatShopMainTemporaryMenu> implements Unbinder {
  protected T target;

  private View toHomeView;

  private View toMyOrderView;

  private View toMyCollectView;

  private View toSearchDishView;

  public EatShopMainTemporaryMenu_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // failed binding in that exception's message.
    view = Utils.findRequiredView(source, R.id.tv_to_home, "method 'onViewClick'");
    toHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_my_order, "method 'onViewClick'");
    toMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_my_collect, "method 'onViewClick'");
    toMyCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_search_dish_in_shop, "method 'onViewClick'");
    toSearchDishView = view;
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
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    toHomeView.setOnClickListener(null);
    toHomeView = null;
    toMyOrderView.setOnClickListener(null);
    toMyOrderView = null;
    toMyCollectView.setOnClickListener(null);
    toMyCollectView = null;
    toSearchDishView.setOnClickListener(null);
    toSearchDishView = null;

    // Clearing target last marks the binding as released, which makes any later unbind fail the
    // check above.
    this.target = null;
  }
}
