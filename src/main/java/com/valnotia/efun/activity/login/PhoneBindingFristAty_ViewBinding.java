/*
 * Attaches the phone-number field and the next button of PhoneBindingFristAty to that activity's
 * fields. Clicks on the button go through a debouncing listener to the activity's onViewClick.
 * unbind runs the base unbind first, then clears both fields and removes the listener.
 */
package com.valnotia.efun.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class PhoneBindingFristAty_ViewBinding<T extends PhoneBindingFristAty> extends BaseAty_ViewBinding<T> {
  /**
   * Keeps the next button so unbind can remove its listener after the activity's own field has
   * been set to null.
   */
  private View tvNextView;

  public PhoneBindingFristAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClick'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before super.unbind(), so the fields below are still reached
    // through it.
    T target = this.target;
    super.unbind();

    target.mEtPhone = null;
    target.mTvNext = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
