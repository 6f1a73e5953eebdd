/*
 * Connects PicassoPhotoActivity's annotated fields and click handler to the views under a given
 * root. The constructor looks up each required view, assigns the two fields, and sets a debouncing
 * click listener on four views that all call onViewClicked. It keeps each clicked view so that
 * unbind can detach the listeners and clear the fields. unbind may run only once per binding.
 */
package com.valnotia.efun.activity.photo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class PicassoPhotoActivity_ViewBinding<T extends PicassoPhotoActivity> implements Unbinder {
  protected T target;

  private View linSaveView;

  private View saveImageView;

  private View cancelView;

  private View closeView;

  /**
   * Each lookup throws if the id is missing from source, and names the field or method in the
   * message.
   */
  public PicassoPhotoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvPhotoviewCurrent = Utils.findRequiredViewAsType(source, R.id.tv_photoview_current, "field 'tvPhotoviewCurrent'", TextView.class);
    // lin_save is looked up once and serves both as the linSave field and as a click source.
    view = Utils.findRequiredView(source, R.id.lin_save, "field 'linSave' and method 'onViewClicked'");
    target.linSave = Utils.castView(view, R.id.lin_save, "field 'linSave'", LinearLayout.class);
    linSaveView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has passed on, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_image, "method 'onViewClicked'");
    saveImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPhotoviewCurrent = null;
    target.linSave = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the activity.
    linSaveView.setOnClickListener(null);
    linSaveView = null;
    saveImageView.setOnClickListener(null);
    saveImageView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
