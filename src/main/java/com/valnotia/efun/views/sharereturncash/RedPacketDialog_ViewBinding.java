/*
 * Assigns the dialog's four view fields by id from the source view, then clears them again on
 * unbind. Each lookup is required, so a missing or wrongly typed view fails while this object is
 * being constructed. unbind can run only once; a second call throws because target is already
 * null.
 */
package com.valnotia.efun.views.sharereturncash;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class RedPacketDialog_ViewBinding<T extends RedPacketDialog> implements Unbinder {
  protected T target;

  public RedPacketDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvMoneyMark = Utils.findRequiredViewAsType(source, R.id.tv_money_mark, "field 'mTvMoneyMark'", TextView.class);
    target.mTvMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_money_num, "field 'mTvMoneyNum'", TextView.class);
    target.mTvMoneyTips = Utils.findRequiredViewAsType(source, R.id.tv_money_tips, "field 'mTvMoneyTips'", TextView.class);
    target.mBtSure = Utils.findRequiredViewAsType(source, R.id.bt_sure, "field 'mBtSure'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMoneyMark = null;
    target.mTvMoneyNum = null;
    target.mTvMoneyTips = null;
    target.mBtSure = null;

    this.target = null;
  }
}
