/*
 * Connects the payment activity to its layout. The constructor finds each required view in source,
 * stores it in the activity's fields and gives the five clickable views a
 * DebouncingOnClickListener that forwards to onClickView. unbind undoes this by clearing those
 * fields, removing the listeners and nulling target, so a second call throws
 * IllegalStateException.
 */
package com.valnotia.efun.activity.pay.quick;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class QuickPayMentAty_ViewBinding<T extends QuickPayMentAty> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses the null value to detect a repeated
   * call.
   */
  protected T target;

  /**
   * Clickable views are kept here so that unbind can remove their listeners.
   */
  private View viewLayoutPayCash;

  private View viewBtnPaly;

  private View viewImgTime;

  private View viewImgCvn;

  private View viewTvXieyi;

  public QuickPayMentAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view has another type; the quoted text names
    // the field in that error.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_card_no = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tv_card_no'", TextView.class);
    target.layout_sign_shouw = Utils.findRequiredViewAsType(source, R.id.layout_sign_shouw, "field 'layout_sign_shouw'", LinearLayout.class);
    target.layout_cash = Utils.findRequiredViewAsType(source, R.id.layout_cash, "field 'layout_cash'", LinearLayout.class);
    target.et_time = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'et_time'", EditText.class);
    target.et_cvn = Utils.findRequiredViewAsType(source, R.id.et_cvn, "field 'et_cvn'", EditText.class);
    // layout_pay_cash is both a field and a click target, so it is looked up once, then cast,
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.layout_pay_cash, "field 'layout_pay_cash' and method 'onClickView'");
    target.layout_pay_cash = Utils.castView(view, R.id.layout_pay_cash, "field 'layout_pay_cash'", LinearLayout.class);
    viewLayoutPayCash = view;
    // Repeated rapid taps are debounced before onClickView is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", RadioButton.class);
    target.layout_xieyi = Utils.findRequiredViewAsType(source, R.id.layout_xieyi, "field 'layout_xieyi'", LinearLayout.class);
    // btn_paly has no field in the activity, only the click binding.
    view = Utils.findRequiredView(source, R.id.btn_paly, "method 'onClickView'");
    viewBtnPaly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_time, "method 'onClickView'");
    viewImgTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cvn, "method 'onClickView'");
    viewImgCvn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onClickView'");
    viewTvXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_money = null;
    target.tv_card_no = null;
    target.layout_sign_shouw = null;
    target.layout_cash = null;
    target.et_time = null;
    target.et_cvn = null;
    target.layout_pay_cash = null;
    target.rb_1 = null;
    target.layout_xieyi = null;

    // Removing the listeners drops their references to the activity.
    viewLayoutPayCash.setOnClickListener(null);
    viewLayoutPayCash = null;
    viewBtnPaly.setOnClickListener(null);
    viewBtnPaly = null;
    viewImgTime.setOnClickListener(null);
    viewImgTime = null;
    viewImgCvn.setOnClickListener(null);
    viewImgCvn = null;
    viewTvXieyi.setOnClickListener(null);
    viewTvXieyi = null;

    this.target = null;
  }
}
