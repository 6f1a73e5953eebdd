/*
 * Connects EatWinningAnmotionActivity's bound view fields and click method to its layout. The
 * constructor finds each view by id in source, casts it and stores it on target, throwing if a
 * required view is missing or of another type. The close and look-now views also get click
 * listeners that forward to onViewClick. unbind undoes this once, clearing the fields and
 * detaching the listeners.
 */
package com.valnotia.efun.efuneat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class EatWinningAnmotionActivity_ViewBinding<T extends EatWinningAnmotionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener; the look-now view is kept the same way.
   */
  private View viewIvClose;

  private View viewBtLookNow;

  public EatWinningAnmotionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'mIvLine'", ImageView.class);
    // Found and cast in two steps because the same view serves both a field and a click listener,
    // and the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClick'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewIvClose = view;
    // The debouncing listener ignores further clicks until the main thread resets it, so a double
    // tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mIvFireworksLeft = Utils.findRequiredViewAsType(source, R.id.iv_fireworks_left, "field 'mIvFireworksLeft'", ImageView.class);
    target.mIvFireworksRight = Utils.findRequiredViewAsType(source, R.id.iv_fireworks_right, "field 'mIvFireworksRight'", ImageView.class);
    target.mIvBgLight = Utils.findRequiredViewAsType(source, R.id.iv_bg_light, "field 'mIvBgLight'", ImageView.class);
    target.mIvBgCenter = Utils.findRequiredViewAsType(source, R.id.iv_bg_center, "field 'mIvBgCenter'", ImageView.class);
    target.mIvWinningIcon = Utils.findRequiredViewAsType(source, R.id.iv_winning_icon, "field 'mIvWinningIcon'", ImageView.class);
    target.mIvWinning = Utils.findRequiredViewAsType(source, R.id.iv_winning, "field 'mIvWinning'", ImageView.class);
    target.mIvRibbon = Utils.findRequiredViewAsType(source, R.id.iv_ribbon, "field 'mIvRibbon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_look_now, "field 'mBtLookNow' and method 'onViewClick'");
    target.mBtLookNow = Utils.castView(view, R.id.bt_look_now, "field 'mBtLookNow'", TextView.class);
    viewBtLookNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mIvRibbon1 = Utils.findRequiredViewAsType(source, R.id.iv_ribbon1, "field 'mIvRibbon1'", ImageView.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    target.mRlContentAnimotion = Utils.findRequiredViewAsType(source, R.id.rl_content_animotion, "field 'mRlContentAnimotion'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLine = null;
    target.mIvClose = null;
    target.mIvFireworksLeft = null;
    target.mIvFireworksRight = null;
    target.mIvBgLight = null;
    target.mIvBgCenter = null;
    target.mIvWinningIcon = null;
    target.mIvWinning = null;
    target.mIvRibbon = null;
    target.mBtLookNow = null;
    target.mIvRibbon1 = null;
    target.mRlContent = null;
    target.mRlContentAnimotion = null;

    // Detaching the listeners removes the anonymous classes' hold on target through the views.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewBtLookNow.setOnClickListener(null);
    viewBtLookNow = null;

    this.target = null;
  }
}
