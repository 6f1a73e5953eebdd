/*
 * Binds TransferAty's mobile field and sends clicks on the next button to onClickView through a
 * debouncing listener. unbind clears the field and detaches that listener.
 */
package com.valnotia.efun.consignment.cash;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class TransferAty_ViewBinding<T extends TransferAty> extends BaseAty_ViewBinding<T> {
  /**
   * Kept only so that unbind can remove its listener; the activity has no field for this view.
   */
  private View transferNextView;

  public TransferAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_transfer_next, "method 'onClickView'");
    transferNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.et_mobile = null;

    transferNextView.setOnClickListener(null);
    transferNextView = null;
  }
}
