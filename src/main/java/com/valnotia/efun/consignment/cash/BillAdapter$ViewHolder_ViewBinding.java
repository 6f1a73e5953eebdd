/*
 * Binds the five text views of the adapter's main row layout to a ViewHolder and releases them in
 * unbind. Each lookup throws, naming the field in its message, if the inflated row lacks that id
 * or has another view type there, so the layout and the holder's annotations must stay in step.
 */
package com.valnotia.efun.consignment.cash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class BillAdapter$ViewHolder_ViewBinding<T extends BillAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public BillAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_money_type_msg = Utils.findRequiredViewAsType(source, R.id.tv_money_type_msg, "field 'tv_money_type_msg'", TextView.class);
    target.tv_rdesc = Utils.findRequiredViewAsType(source, R.id.tv_rdesc, "field 'tv_rdesc'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_money_type_msg = null;
    target.tv_rdesc = null;
    target.tv_status = null;
    target.tv_money = null;
    target.tv_create_time = null;

    // Dropping the stored target last is what makes a repeated unbind hit the exception above.
    this.target = null;
  }
}
