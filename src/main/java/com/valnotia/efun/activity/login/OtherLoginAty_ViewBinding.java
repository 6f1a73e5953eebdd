/*
 * Binds OtherLoginAty's views and clicks. The constructor looks up each required view in source,
 * casts it and stores it in the target's field, and gives seven views a debouncing click listener
 * that forwards to target.onViewClick. It also keeps the clicked views in its own fields so that
 * unbind can later remove their listeners. unbind sets the target's view fields to null and then
 * drops target itself, so a second call throws IllegalStateException.
 */
package com.valnotia.efun.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class OtherLoginAty_ViewBinding<T extends OtherLoginAty> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses a null value to detect a repeat call.
   */
  protected T target;

  /**
   * References to the clickable views are kept only so that unbind can clear their listeners.
   */
  private View viewPhoneLogin;

  private View viewNumberLogin;

  private View viewGetNum;

  private View viewChangeType;

  private View viewLoginGo;

  private View viewWechatLogin;

  private View viewForgetPassword;

  public OtherLoginAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_phone_login, "field 'tvPhoneLogin' and method 'onViewClick'");
    target.tvPhoneLogin = Utils.castView(view, R.id.tv_phone_login, "field 'tvPhoneLogin'", TextView.class);
    viewPhoneLogin = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_number_login, "field 'tvNumberLogin' and method 'onViewClick'");
    target.tvNumberLogin = Utils.castView(view, R.id.tv_number_login, "field 'tvNumberLogin'", TextView.class);
    viewNumberLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // These views have no click handler, so they are only looked up, cast and stored.
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", LinearLayout.class);
    target.layoutNumber = Utils.findRequiredViewAsType(source, R.id.layout_number, "field 'layoutNumber'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etPassword'", EditText.class);
    target.etQuickPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etQuickPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_num, "field 'tvCode' and method 'onViewClick'");
    target.tvCode = Utils.castView(view, R.id.tv_get_num, "field 'tvCode'", TextView.class);
    viewGetNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_quck_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_login_change_edittext_type, "field 'imgChangeType' and method 'onViewClick'");
    target.imgChangeType = Utils.castView(view, R.id.img_login_change_edittext_type, "field 'imgChangeType'", ImageView.class);
    viewChangeType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The login button, WeChat image and forget-password link get click listeners but no fields in
    // the target.
    view = Utils.findRequiredView(source, R.id.btn_login_go, "method 'onViewClick'");
    viewLoginGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wechat_login, "method 'onViewClick'");
    viewWechatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget_password, "method 'onViewClick'");
    viewForgetPassword = view;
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
    // A repeat unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPhoneLogin = null;
    target.tvNumberLogin = null;
    target.layoutPhone = null;
    target.layoutNumber = null;
    target.etPhone = null;
    target.etPassword = null;
    target.etQuickPhone = null;
    target.tvCode = null;
    target.etCode = null;
    target.imgChangeType = null;

    // Clearing each listener removes the views' references to the target before the stored views
    // are dropped.
    viewPhoneLogin.setOnClickListener(null);
    viewPhoneLogin = null;
    viewNumberLogin.setOnClickListener(null);
    viewNumberLogin = null;
    viewGetNum.setOnClickListener(null);
    viewGetNum = null;
    viewChangeType.setOnClickListener(null);
    viewChangeType = null;
    viewLoginGo.setOnClickListener(null);
    viewLoginGo = null;
    viewWechatLogin.setOnClickListener(null);
    viewWechatLogin = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;

    this.target = null;
  }
}
