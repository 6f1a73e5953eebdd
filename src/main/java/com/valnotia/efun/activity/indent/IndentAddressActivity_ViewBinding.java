/*
 * Binds IndentAddressActivity's add button, back label and title label from a root view by id, and
 * sets them to null on unbind. listView is not bound here; the activity looks it up itself in
 * initViews. A second unbind throws IllegalStateException, because the first one cleared target.
 */
package com.valnotia.efun.activity.indent;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class IndentAddressActivity_ViewBinding<T extends IndentAddressActivity> implements Unbinder {
  protected T target;

  public IndentAddressActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.addAddress = Utils.findRequiredViewAsType(source, R.id.but_address, "field 'addAddress'", Button.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addAddress = null;
    target.backTv = null;
    target.titleTv = null;

    this.target = null;
  }
}
