/*
 * Binds ConsignmentDetailAty's image and five text views on top of the base activity bindings, and
 * nulls them again on unbind. Each lookup is required, so the detail layout must contain all six
 * ids with matching view types.
 */
package com.valnotia.efun.consignment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class ConsignmentDetailAty_ViewBinding<T extends ConsignmentDetailAty> extends BaseAty_ViewBinding<T> {
  public ConsignmentDetailAty_ViewBinding(T target, View source) {
    super(target, source);

    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    // Kept before super.unbind so the fields below can still be cleared once the base class has
    // finished unbinding.
    T target = this.target;
    super.unbind();

    target.img_logo = null;
    target.tv_no = null;
    target.tv_money = null;
    target.tv_name = null;
    target.tv_status = null;
    target.tv_time = null;
  }
}
