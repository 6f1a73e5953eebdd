/*
 * Wires the four text views of the adapter's second row layout into an OtherViewHolder and clears
 * them again in unbind. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's binary name plus the _ViewBinding suffix, so the class name must follow the holder's
 * name.
 */
package com.valnotia.efun.consignment.cash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class BillAdapter$OtherViewHolder_ViewBinding<T extends BillAdapter.OtherViewHolder> implements Unbinder {
  protected T target;

  public BillAdapter$OtherViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_rdesc = Utils.findRequiredViewAsType(source, R.id.tv_rdesc, "field 'tv_rdesc'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_after_money = Utils.findRequiredViewAsType(source, R.id.tv_after_money, "field 'tv_after_money'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails fast here because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_rdesc = null;
    target.tv_time = null;
    target.tv_money = null;
    target.tv_after_money = null;

    this.target = null;
  }
}
