/*
 * Connects AccountSafeActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id and casts it into the matching field. For the five
 * clickable views it attaches a debouncing listener that forwards to onViewClicked, and it keeps
 * references to them so unbind can detach those listeners, clear the fields and release the
 * target. unbind works only once.
 */
package com.valnotia.efun.activity.personal.safe;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class AccountSafeActivity_ViewBinding<T extends AccountSafeActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  protected T target;

  /**
   * These five references are kept only so that unbind can remove the click listeners.
   */
  private View loginPwdView;
  private View phoneView;
  private View bindMailView;
  private View payView;
  private View wechatBindView;

  public AccountSafeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout; the
    // same view serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.rl_personal_account_safe_logiinpwd, "field 'rlLoginPwd' and method 'onViewClicked'");
    target.rlLoginPwd = Utils.castView(view, R.id.rl_personal_account_safe_logiinpwd, "field 'rlLoginPwd'", RelativeLayout.class);
    loginPwdView = view;
    // The debouncing listener ignores a rapid repeat click, so one quick double tap does not open
    // a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_phone, "field 'rl_personal_phone' and method 'onViewClicked'");
    target.rl_personal_phone = Utils.castView(view, R.id.rl_personal_phone, "field 'rl_personal_phone'", RelativeLayout.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_bindmail, "field 'rl_personal_BindViewmail' and method 'onViewClicked'");
    target.rl_personal_BindViewmail = Utils.castView(view, R.id.rl_personal_bindmail, "field 'rl_personal_BindViewmail'", RelativeLayout.class);
    bindMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_pay, "field 'rl_personal_pay' and method 'onViewClicked'");
    target.rl_personal_pay = Utils.castView(view, R.id.rl_personal_pay, "field 'rl_personal_pay'", RelativeLayout.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener here; the back click is set in the activity's onCreate.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'tvBack'", TextView.class);
    target.tvBindingWechatTips = Utils.findRequiredViewAsType(source, R.id.tv_binding_wechat_tips, "field 'tvBindingWechatTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_binding_wechat, "field 'tvBindingWechat' and method 'onViewClicked'");
    target.tvBindingWechat = Utils.castView(view, R.id.tv_binding_wechat, "field 'tvBindingWechat'", TextView.class);
    wechatBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBindingWechat = Utils.findRequiredViewAsType(source, R.id.rl_binding_wechat, "field 'rlBindingWechat'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlLoginPwd = null;
    target.rl_personal_phone = null;
    target.rl_personal_BindViewmail = null;
    target.rl_personal_pay = null;
    target.tvBack = null;
    target.tvBindingWechatTips = null;
    target.tvBindingWechat = null;
    target.rlBindingWechat = null;

    // Removing the listeners stops the views from holding listeners that reference the target.
    loginPwdView.setOnClickListener(null);
    loginPwdView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    bindMailView.setOnClickListener(null);
    bindMailView = null;
    payView.setOnClickListener(null);
    payView = null;
    wechatBindView.setOnClickListener(null);
    wechatBindView = null;

    this.target = null;
  }
}
