/*
 * Fills MsgAssetsAty's refresh layout, list and title fields from a source view by id, and nulls
 * them again on unbind.
 */
package com.valnotia.efun.activity.message;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.cjj.MaterialRefreshLayout;

public class MsgAssetsAty_ViewBinding<T extends MsgAssetsAty> implements Unbinder {
  protected T target;

  public MsgAssetsAty_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, quoting
    // the field name in the message.
    target.refreshMessageCustom = Utils.findRequiredViewAsType(source, R.id.refresh_message_custom, "field 'refreshMessageCustom'", MaterialRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_personal_goods_store, "field 'listView'", ListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshMessageCustom = null;
    target.listView = null;
    target.title = null;

    this.target = null;
  }
}
