/*
 * Attaches eight views of PhoneBindingSecondAty to its fields. The get-code button, the password
 * eye toggle and the bind button each get a debouncing listener that calls the activity's
 * onViewClick, so one handler tells them apart by view id. unbind runs the base unbind, sets every
 * attached field to null, and removes the three listeners.
 */
package com.valnotia.efun.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class PhoneBindingSecondAty_ViewBinding<T extends PhoneBindingSecondAty> extends BaseAty_ViewBinding<T> {
  /**
   * The three clickable views are kept here, in addition to the activity's fields, so unbind can
   * remove their listeners after those fields are cleared.
   */
  private View getCodeView;

  private View watchPasswordView;

  private View bindNowView;

  public PhoneBindingSecondAty_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType looks the view up under source and casts it to the given class. The
    // quoted text names the field in the error raised when the view is missing.
    target.mEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'mEtPhoneCode'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    View view;
    // The clickable views are looked up as plain Views first so the same reference can be cast
    // into the field and also get the listener.
    view = Utils.findRequiredView(source, R.id.bt_get_code, "field 'mBtGetCode' and method 'onViewClick'");
    target.mBtGetCode = Utils.castView(view, R.id.bt_get_code, "field 'mBtGetCode'", Button.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_watch_password, "field 'mIbWatchPassword' and method 'onViewClick'");
    target.mIbWatchPassword = Utils.castView(view, R.id.ib_watch_password, "field 'mIbWatchPassword'", ImageButton.class);
    watchPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_binging_now, "field 'mTvBingingNow' and method 'onViewClick'");
    target.mTvBingingNow = Utils.castView(view, R.id.tv_binging_now, "field 'mTvBingingNow'", TextView.class);
    bindNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These three views only change text or visibility in the activity, so they get no listener.
    target.mTvTopTips = Utils.findRequiredViewAsType(source, R.id.tv_top_tips, "field 'mTvTopTips'", TextView.class);
    target.mTvPhoneCodeText = Utils.findRequiredViewAsType(source, R.id.tv_phone_code_text, "field 'mTvPhoneCodeText'", TextView.class);
    target.mLlInputCode = Utils.findRequiredViewAsType(source, R.id.ll_input_code, "field 'mLlInputCode'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before super.unbind(), so the field clearing below still
    // reaches it.
    T target = this.target;
    super.unbind();

    target.mEtPhoneCode = null;
    target.mEtPassword = null;
    target.mBtGetCode = null;
    target.mIbWatchPassword = null;
    target.mTvBingingNow = null;
    target.mTvTopTips = null;
    target.mTvPhoneCodeText = null;
    target.mLlInputCode = null;

    // Removing each listener drops its anonymous class's reference to the activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    watchPasswordView.setOnClickListener(null);
    watchPasswordView = null;
    bindNowView.setOnClickListener(null);
    bindNowView = null;
  }
}
