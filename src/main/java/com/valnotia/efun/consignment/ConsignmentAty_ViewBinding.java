/*
 * Binds ConsignmentAty's list, refresh layout and empty view on top of the base activity bindings,
 * and clears them again on unbind.
 */
package com.valnotia.efun.consignment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;
import com.cjj.MaterialRefreshLayout;

public class ConsignmentAty_ViewBinding<T extends ConsignmentAty> extends BaseAty_ViewBinding<T> {
  public ConsignmentAty_ViewBinding(T target, View source) {
    super(target, source);

    target.list_order = Utils.findRequiredViewAsType(source, R.id.list_order, "field 'list_order'", RecyclerView.class);
    target.refreshCollect = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshCollect'", MaterialRefreshLayout.class);
    // Bound as a plain View with no type check, matching the field's declared type.
    target.relMyindentNull = Utils.findRequiredView(source, R.id.view_empty, "field 'relMyindentNull'");
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind so these fields can still be cleared after the base
    // class finishes its own unbinding.
    T target = this.target;
    super.unbind();

    target.list_order = null;
    target.refreshCollect = null;
    target.relMyindentNull = null;
  }
}
