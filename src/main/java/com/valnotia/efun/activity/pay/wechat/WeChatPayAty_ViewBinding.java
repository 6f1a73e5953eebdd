/*
 * Butter Knife view binding for WeChatPayAty. The constructor finds the back tab, title and
 * confirm button in the source view and assigns them to the activity's fields, failing if any is
 * missing. unbind clears those fields and the target.
 */
package com.valnotia.efun.activity.pay.wechat;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class WeChatPayAty_ViewBinding<T extends WeChatPayAty> implements Unbinder {
  protected T target;

  public WeChatPayAty_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTabBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'tvTabBack'", TextView.class);
    target.tvTabTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTabTitle'", TextView.class);
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTabBack = null;
    target.tvTabTitle = null;
    target.btConfirm = null;

    this.target = null;
  }
}
