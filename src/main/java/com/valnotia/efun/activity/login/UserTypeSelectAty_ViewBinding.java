/*
 * Routes clicks on the new-user and existing-user rows of UserTypeSelectAty to its onViewClicked
 * through debouncing listeners. The activity gets no view fields, so the rows are kept here only
 * so unbind can remove their listeners. A second unbind throws IllegalStateException.
 */
package com.valnotia.efun.activity.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class UserTypeSelectAty_ViewBinding<T extends UserTypeSelectAty> implements Unbinder {
  protected T target;

  private View newUserView;

  private View oldUserView;

  public UserTypeSelectAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the handler in the error raised if the row is missing from the layout.
    view = Utils.findRequiredView(source, R.id.lin_new_user, "method 'onViewClicked'");
    newUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_old_user, "method 'onViewClicked'");
    oldUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    newUserView.setOnClickListener(null);
    newUserView = null;
    oldUserView.setOnClickListener(null);
    oldUserView = null;

    this.target = null;
  }
}
