/*
 * Binds ShareGitHongBaoAty's two image fields and sends clicks on both images to its onViewClick.
 * The constructor keeps each view in a private field so that unbind() can detach the listeners
 * later. unbind() clears the activity's fields, then the listeners and its own references. A
 * second unbind() throws, because target is already null by then.
 */
package com.valnotia.efun.efunplus.activity.order;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class ShareGitHongBaoAty_ViewBinding<T extends ShareGitHongBaoAty> implements Unbinder {
  protected T target;

  private View closeView;

  private View mainView;

  public ShareGitHongBaoAty_ViewBinding(final T target, View source) {
    this.target = target;

    // The description names both the field and the click method, because a missing view breaks
    // both.
    View imgClose = Utils.findRequiredView(source, R.id.img_pop_dismiss, "field 'imgClose' and method 'onViewClick'");
    target.imgClose = Utils.castView(imgClose, R.id.img_pop_dismiss, "field 'imgClose'", ImageView.class);
    closeView = imgClose;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been posted
    // back, so a fast double tap calls onViewClick once.
    imgClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    View imgMain = Utils.findRequiredView(source, R.id.img_main, "field 'imgMain' and method 'onViewClick'");
    target.imgMain = Utils.castView(imgMain, R.id.img_main, "field 'imgMain'", ImageView.class);
    mainView = imgMain;
    imgMain.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind: target is nulled at the end, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgClose = null;
    target.imgMain = null;

    // Listeners are removed through the kept views, because the activity's own fields were already
    // nulled above.
    closeView.setOnClickListener(null);
    closeView = null;
    mainView.setOnClickListener(null);
    mainView = null;

    this.target = null;
  }
}
