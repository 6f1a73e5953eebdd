/*
 * Attaches onViewClick on the target menu to its three entry views, and undoes that attachment in
 * unbind. Each view is looked up by id in the source view, and the lookup throws if the id is
 * missing. The three views are kept in fields so unbind can remove their listeners.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class EatShopMainMenu_ViewBinding<T extends EatShopMainMenu> implements Unbinder {
  protected T target;

  private View viewToHome;

  private View viewToMyOrder;

  private View viewToMyCollect;

  public EatShopMainMenu_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_to_home, "method 'onViewClick'");
    viewToHome = view;
    // The debouncing listener drops a click that arrives right after another one, so a fast double
    // tap does not post events twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_my_order, "method 'onViewClick'");
    viewToMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_my_collect, "method 'onViewClick'");
    viewToMyCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once. It sets target to null at the end, so a second call throws here.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    viewToHome.setOnClickListener(null);
    viewToHome = null;
    viewToMyOrder.setOnClickListener(null);
    viewToMyOrder = null;
    viewToMyCollect.setOnClickListener(null);
    viewToMyCollect = null;

    this.target = null;
  }
}
