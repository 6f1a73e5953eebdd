/*
 * Connects the transfer screen's views and its single click handler on top of what the base
 * activity binding already binds, and undoes that in unbind. The constructor calls the base
 * binding first, then looks up three required views by id into the target's fields. It also wires
 * one clickable view so its clicks forward to the target's onClickView. unbind clears those fields
 * and detaches the listener.
 */
package com.valnotia.efun.consignment.cash;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class TransferFishAy_ViewBinding<T extends TransferFishAy> extends BaseAty_ViewBinding<T> {
  private View transferFishView;

  public TransferFishAy_ViewBinding(final T target, View source) {
    super(target, source);

    target.img_login = Utils.findRequiredViewAsType(source, R.id.img_login, "field 'img_login'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    // Kept in a field only so unbind can later detach its listener and drop the reference.
    transferFishView = Utils.findRequiredView(source, R.id.tv_transfer_fish, "method 'onClickView'");
    // ButterKnife's debouncing listener drops repeat clicks that arrive together, so a double tap
    // triggers onClickView once.
    transferFishView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.img_login = null;
    target.tv_name = null;
    target.et_money = null;

    transferFishView.setOnClickListener(null);
    transferFishView = null;
  }
}
