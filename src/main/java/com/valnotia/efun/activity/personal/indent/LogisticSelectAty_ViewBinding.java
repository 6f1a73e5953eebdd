/*
 * Adds the company grid to the base activity binding, looking up gv_logistics as a RecyclerView.
 * In unbind, the target is captured into a local before calling super.unbind, so that local can
 * still be used to clear the grid field afterwards.
 */
package com.valnotia.efun.activity.personal.indent;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class LogisticSelectAty_ViewBinding<T extends LogisticSelectAty> extends BaseAty_ViewBinding<T> {
  public LogisticSelectAty_ViewBinding(T target, View source) {
    super(target, source);

    target.gvLogistics = Utils.findRequiredViewAsType(source, R.id.gv_logistics, "field 'gvLogistics'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.gvLogistics = null;
  }
}
