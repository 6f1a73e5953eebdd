/*
 * Binds the three view fields of a MsgOrderAty to views looked up by id under a source view,
 * casting each to the field's type. unbind nulls those fields and drops the target, so each
 * binding can be cleared once.
 */
package com.valnotia.efun.activity.message;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.cjj.MaterialRefreshLayout;

public class MsgOrderAty_ViewBinding<T extends MsgOrderAty> implements Unbinder {
  protected T target;

  public MsgOrderAty_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshMessageCustom =
        Utils.findRequiredViewAsType(source, R.id.refresh_message_custom, "field 'refreshMessageCustom'", MaterialRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_personal_goods_store, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshMessageCustom = null;
    target.title = null;
    target.listView = null;

    // Dropping the target is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
