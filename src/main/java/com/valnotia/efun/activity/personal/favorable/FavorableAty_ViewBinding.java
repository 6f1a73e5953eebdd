/*
 * Butter Knife binding that lets the base class bind its own views first, then looks up the list
 * and the refresh layout by id and assigns them to FavorableAty's fields, failing if either is
 * missing or of another type. unbind lets the base class clear its part first, then nulls both
 * fields.
 */
package com.valnotia.efun.activity.personal.favorable;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;
import com.cjj.MaterialRefreshLayout;

public class FavorableAty_ViewBinding<T extends FavorableAty> extends BaseAty_ViewBinding<T> {
  public FavorableAty_ViewBinding(T target, View source) {
    super(target, source);

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_favorable, "field 'listView'", ListView.class);
    target.refreshCollect = Utils.findRequiredViewAsType(source, R.id.refresh_my_indent, "field 'refreshCollect'", MaterialRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.listView = null;
    target.refreshCollect = null;
  }
}
