/*
 * Wires clicks on the two SearchMenu items to SearchMenu.onViewClick, and removes those listeners
 * again in unbind. Each listener passes the clicked view through, so onViewClick tells the items
 * apart by id.
 */
package com.valnotia.efun.activity.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class SearchMenu_ViewBinding<T extends SearchMenu> implements Unbinder {
  protected T target;

  /**
   * view holds the tv_search_eat item and view2 the tv_search_efun item; both are kept so unbind
   * can detach their listeners.
   */
  private View view;

  private View view2;

  public SearchMenu_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_search_efun, "method 'onViewClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_eat, "method 'onViewClick'");
    // The local variable named view hides this field, so the explicit this. is what stores the eat
    // item.
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    view2.setOnClickListener(null);
    view2 = null;
    view.setOnClickListener(null);
    view = null;

    this.target = null;
  }
}
