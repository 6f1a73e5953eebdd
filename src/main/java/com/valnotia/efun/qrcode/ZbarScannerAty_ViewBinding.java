/*
 * Connects ZbarScannerAty's flash button: looks up the required view, stores it in the target's
 * btFlash field and forwards its clicks to onViewClick. unbind clears both the field and the
 * listener.
 */
package com.valnotia.efun.qrcode;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class ZbarScannerAty_ViewBinding<T extends ZbarScannerAty> extends BaseAty_ViewBinding<T> {
  private View btFlashView;

  public ZbarScannerAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Fails with the given description if the layout has no bt_flash view.
    view = Utils.findRequiredView(source, R.id.bt_flash, "field 'btFlash' and method 'onViewClick'");
    target.btFlash = Utils.castView(view, R.id.bt_flash, "field 'btFlash'", ImageView.class);
    btFlashView = view;
    // A debouncing listener, so quick repeated taps do not toggle the flash several times.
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
    super.unbind();

    target.btFlash = null;

    // The listener is removed so the view no longer refers to the target after unbinding.
    btFlashView.setOnClickListener(null);
    btFlashView = null;
  }
}
