/*
 * Binds et_pwd and tv_money in LianPayAty and routes btn_paly taps to onClickView through a
 * debouncing listener; unbind clears those fields and the listener.
 */
package com.valnotia.efun.consignment.cash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.passguard.PassGuardEdit;

import com.valnotia.efun.R;

public class LianPayAty_ViewBinding<T extends LianPayAty> implements Unbinder {
  protected T target;

  private View payButtonView;

  public LianPayAty_ViewBinding(final T target, View source) {
    this.target = target;

    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", PassGuardEdit.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_paly, "method 'onClickView'");
    payButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_pwd = null;
    target.tv_money = null;

    payButtonView.setOnClickListener(null);
    payButtonView = null;

    // Nulling target marks the binding as cleared for the check above.
    this.target = null;
  }
}
