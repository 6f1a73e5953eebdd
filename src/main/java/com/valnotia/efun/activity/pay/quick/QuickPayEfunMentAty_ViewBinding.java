/*
 * Connects QuickPayEfunMentAty's annotated fields to the views in the layout and sends clicks on
 * five views to its onClickView method. The constructor looks up each view by ID, casts it into
 * the matching field, and keeps the clickable views in its own fields. unbind later uses those
 * fields to remove the listeners and to null out both the target's fields and its own. unbind can
 * be called only once.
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

public class QuickPayEfunMentAty_ViewBinding<T extends QuickPayEfunMentAty> implements Unbinder {
  /**
   * Held so that unbind can reach the activity's fields; it is set to null at the end of unbind,
   * which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept here only so that unbind can detach its listener.
   */
  private View layoutPayCashView;

  private View btnPalyView;

  private View imgTimeView;

  private View imgCvnView;

  private View tvXieyiView;

  /**
   * findRequiredView and findRequiredViewAsType fail if an ID is missing from source or has a
   * different type, so the layout must contain every bound view.
   */
  public QuickPayEfunMentAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_card_no = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tv_card_no'", TextView.class);
    target.layout_sign_shouw = Utils.findRequiredViewAsType(source, R.id.layout_sign_shouw, "field 'layout_sign_shouw'", LinearLayout.class);
    target.layout_cash = Utils.findRequiredViewAsType(source, R.id.layout_cash, "field 'layout_cash'", LinearLayout.class);
    target.et_time = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'et_time'", EditText.class);
    target.et_cvn = Utils.findRequiredViewAsType(source, R.id.et_cvn, "field 'et_cvn'", EditText.class);
    // layout_pay_cash is both a field and a click target, so one lookup fills the field through
    // castView and also gets a listener.
    view = Utils.findRequiredView(source, R.id.layout_pay_cash, "field 'layout_pay_cash' and method 'onClickView'");
    target.layout_pay_cash = Utils.castView(view, R.id.layout_pay_cash, "field 'layout_pay_cash'", LinearLayout.class);
    layoutPayCashView = view;
    // Each listener is a DebouncingOnClickListener that passes the click to onClickView, where the
    // view ID picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", RadioButton.class);
    target.layout_xieyi = Utils.findRequiredViewAsType(source, R.id.layout_xieyi, "field 'layout_xieyi'", LinearLayout.class);
    // These click-only views are not stored on the activity; the binding keeps them in its own
    // fields.
    view = Utils.findRequiredView(source, R.id.btn_paly, "method 'onClickView'");
    btnPalyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_time, "method 'onClickView'");
    imgTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cvn, "method 'onClickView'");
    imgCvnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onClickView'");
    tvXieyiView = view;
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
    // A second call finds target null and throws, so bindings cannot be cleared twice.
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

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    layoutPayCashView.setOnClickListener(null);
    layoutPayCashView = null;
    btnPalyView.setOnClickListener(null);
    btnPalyView = null;
    imgTimeView.setOnClickListener(null);
    imgTimeView = null;
    imgCvnView.setOnClickListener(null);
    imgCvnView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;

    this.target = null;
  }
}
