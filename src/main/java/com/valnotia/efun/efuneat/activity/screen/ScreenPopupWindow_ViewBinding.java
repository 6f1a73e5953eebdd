/*
 * Connects ScreenPopupWindow's three views and routes taps on the close icon and the background to
 * its onClickView; unbind nulls the fields, detaches both listeners and marks the binding as
 * cleared.
 */
package com.valnotia.efun.efuneat.activity.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class ScreenPopupWindow_ViewBinding<T extends ScreenPopupWindow> implements Unbinder {
  protected T target;

  /**
   * Both tappable views are kept so unbind can remove their listeners later.
   */
  private View screenIconView;

  private View backgroundView;

  public ScreenPopupWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; castView then checks the view's type before
    // the field is set.
    view = Utils.findRequiredView(source, R.id.iv_screen, "field 'mIvScreen' and method 'onClickView'");
    target.mIvScreen = Utils.castView(view, R.id.iv_screen, "field 'mIvScreen'", ImageView.class);
    screenIconView = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap normally reaches
    // onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mLvScreen = Utils.findRequiredViewAsType(source, R.id.lv_screen, "field 'mLvScreen'", ListView.class);
    view = Utils.findRequiredView(source, R.id.view_bg, "field 'mViewBg' and method 'onClickView'");
    target.mViewBg = view;
    backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvScreen = null;
    target.mLvScreen = null;
    target.mViewBg = null;

    screenIconView.setOnClickListener(null);
    screenIconView = null;
    backgroundView.setOnClickListener(null);
    backgroundView = null;

    this.target = null;
  }
}
