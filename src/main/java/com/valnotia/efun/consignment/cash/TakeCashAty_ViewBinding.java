/*
 * Wires TakeCashAty's views and click handling after the base binding. Five views are assigned to
 * the activity's fields. Three clickable views, the take-all text, the add-card layout and the
 * submit text, all route clicks to the single onClickView method, which tells them apart by view
 * id. The three click views are kept in fields here so that unbind can detach their listeners.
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

public class TakeCashAty_ViewBinding<T extends TakeCashAty> extends BaseAty_ViewBinding<T> {
  /**
   * Held so that unbind can remove listeners. tv_take_all is both a field and a click target; the
   * other two are click targets only.
   */
  private View takeAllView;
  private View addCardView;
  private View takeConnectView;

  public TakeCashAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.tv_card = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_take_all, "field 'tv_take_all' and method 'onClickView'");
    target.tv_take_all = Utils.castView(view, R.id.tv_take_all, "field 'tv_take_all'", TextView.class);
    takeAllView = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the main looper runs
    // its queued re-enable step, so a quick double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.ed_money = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'ed_money'", EditText.class);
    target.tv_can_cash = Utils.findRequiredViewAsType(source, R.id.tv_can_cash, "field 'tv_can_cash'", TextView.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    // Only a listener is bound for the add-card layout; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.layout_add_card, "method 'onClickView'");
    addCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_connect, "method 'onClickView'");
    takeConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind, so the fields below can still be cleared even if the
    // base call resets this.target.
    T target = this.target;
    super.unbind();

    target.tv_card = null;
    target.tv_take_all = null;
    target.ed_money = null;
    target.tv_can_cash = null;
    target.img_logo = null;

    takeAllView.setOnClickListener(null);
    takeAllView = null;
    addCardView.setOnClickListener(null);
    addCardView = null;
    takeConnectView.setOnClickListener(null);
    takeConnectView = null;
  }
}
