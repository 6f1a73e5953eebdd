/*
 * Binds EfunJoinAty's listView from the source view after the base binding has run, and on unbind
 * lets the base class unbind first and then nulls that field.
 */
package com.valnotia.efun.activity.efunjoin;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class EfunJoinAty_ViewBinding<T extends EfunJoinAty> extends BaseAty_ViewBinding<T> {
  public EfunJoinAty_ViewBinding(T target, View source) {
    super(target, source);

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.listView = null;
  }
}
