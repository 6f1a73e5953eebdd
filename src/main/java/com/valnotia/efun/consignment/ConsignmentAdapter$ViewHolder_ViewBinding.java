/*
 * Binds the five views of one consignment list row to the holder's fields by resource id, and
 * clears them again. The constructor fills every field at once, and unbind nulls them along with
 * the target.
 */
package com.valnotia.efun.consignment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class ConsignmentAdapter$ViewHolder_ViewBinding<T extends ConsignmentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ConsignmentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Butterknife's required lookup fails here if the row layout lacks the id or holds a view of
    // another type, so a layout mismatch surfaces when the holder is built rather than on first
    // use.
    target.src_log = Utils.findRequiredViewAsType(source, R.id.src_log, "field 'src_log'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_get = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'tv_get'", TextView.class);
    target.tv_status_msg = Utils.findRequiredViewAsType(source, R.id.tv_status_msg, "field 'tv_status_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call lands here and throws instead of
    // silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.src_log = null;
    target.tv_name = null;
    target.tv_money = null;
    target.tv_get = null;
    target.tv_status_msg = null;

    this.target = null;
  }
}
