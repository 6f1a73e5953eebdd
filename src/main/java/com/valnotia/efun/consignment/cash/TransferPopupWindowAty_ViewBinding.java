/*
 * Binds the password activity's six views and two clickable views, then releases them on unbind.
 * Every lookup is required, so a layout missing any of these ids fails at bind time. Both
 * clickable views route to the same onClickView, which switches on the view id. Clearing target on
 * unbind doubles as a flag: a second unbind throws instead of clearing twice.
 */
package com.valnotia.efun.consignment.cash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.Keyboard;
import com.valnotia.efun.views.PayEditText;

public class TransferPopupWindowAty_ViewBinding<T extends TransferPopupWindowAty> implements Unbinder {
  /**
   * Set to null at the end of unbind; the null check there relies on it.
   */
  protected T target;

  private View closeView;

  private View forgetPwdView;

  public TransferPopupWindowAty_ViewBinding(final T target, View source) {
    this.target = target;

    target.keyboard = Utils.findRequiredViewAsType(source, R.id.KeyboardView_pay, "field 'keyboard'", Keyboard.class);
    target.payEditText = Utils.findRequiredViewAsType(source, R.id.PayEditText_pay, "field 'payEditText'", PayEditText.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_can_money = Utils.findRequiredViewAsType(source, R.id.tv_can_money, "field 'tv_can_money'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    // Each clickable view is held so unbind can remove its listener; the listener holds the
    // target, and removing it lets the activity be released.
    closeView = Utils.findRequiredView(source, R.id.tv_close, "method 'onClickView'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    forgetPwdView = Utils.findRequiredView(source, R.id.tv_flage_pwd, "method 'onClickView'");
    forgetPwdView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.keyboard = null;
    target.payEditText = null;
    target.tv_mobile = null;
    target.tv_money = null;
    target.tv_can_money = null;
    target.tv_type = null;

    closeView.setOnClickListener(null);
    closeView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;

    this.target = null;
  }
}
