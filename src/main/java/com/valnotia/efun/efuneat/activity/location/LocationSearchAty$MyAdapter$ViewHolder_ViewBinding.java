/*
 * Fills the name and address text views of a MyAdapter.ViewHolder from a result row by id, and
 * sets them back to null on unbind.
 */
package com.valnotia.efun.efuneat.activity.location;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class LocationSearchAty$MyAdapter$ViewHolder_ViewBinding<T extends LocationSearchAty.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public LocationSearchAty$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the row has no view with that id or the
    // view has another type.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mTvAddress = null;

    this.target = null;
  }
}
