/*
 * Wires TakeCashNewAty's four views and its two click targets after the base binding. The take-all
 * text, which is also a field, and the submit text both forward to onClickView through debouncing
 * listeners. unbind nulls the fields and detaches both listeners, using the views kept in this
 * binding's own fields.
 */
package com.valnotia.efun.consignment.cash;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class TakeCashNewAty_ViewBinding<T extends TakeCashNewAty> extends BaseAty_ViewBinding<T> {
  private View takeAllView;
  private View takeConnectView;

  public TakeCashNewAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.tv_card = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
    View view;
    // Lookup and type cast are done in two steps because this view is needed both as a click
    // source and as a typed field.
    view = Utils.findRequiredView(source, R.id.tv_take_all, "field 'tv_take_all' and method 'onClickView'");
    target.tv_take_all = Utils.castView(view, R.id.tv_take_all, "field 'tv_take_all'", TextView.class);
    takeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.ed_money = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'ed_money'", EditText.class);
    target.tv_can_cash = Utils.findRequiredViewAsType(source, R.id.tv_can_cash, "field 'tv_can_cash'", TextView.class);
    // The submit view has no field in the activity, so its only reference is kept here, for
    // unbind.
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
    T target = this.target;
    super.unbind();

    target.tv_card = null;
    target.tv_take_all = null;
    target.ed_money = null;
    target.tv_can_cash = null;

    takeAllView.setOnClickListener(null);
    takeAllView = null;
    takeConnectView.setOnClickListener(null);
    takeConnectView = null;
  }
}
