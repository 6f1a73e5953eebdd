/*
 * Connects the payment screen's views and click handlers. The constructor looks up each required
 * view by id and assigns it to the matching target field. Taps on the red-packet label, confirm
 * button and lottery-info link go through debouncing listeners to onViewClicked. unbind clears
 * those fields and detaches the listeners, so the screen no longer holds its views.
 */
package com.valnotia.efun.efunplus.activity.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class EfunPlusPayAty_ViewBinding<T extends EfunPlusPayAty> extends BaseAty_ViewBinding<T> {
  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewHongbaoCut;

  private View viewBtConfirm;

  private View viewLotteryNumberUse;

  public EfunPlusPayAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Throws when the id is missing from the layout or the view has a different type; the
    // description string names the field in that error.
    target.tvMyIntegral = Utils.findRequiredViewAsType(source, R.id.tv_my_integral, "field 'tvMyIntegral'", TextView.class);
    target.tvMyCash = Utils.findRequiredViewAsType(source, R.id.tv_my_cash, "field 'tvMyCash'", TextView.class);
    target.tvNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_need_pay, "field 'tvNeedPay'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvLotteryNumber = Utils.findRequiredViewAsType(source, R.id.tv_lottery_number, "field 'tvLotteryNumber'", TextView.class);
    target.tvMoneyMsg = Utils.findRequiredViewAsType(source, R.id.tv_money_msg, "field 'tvMoneyMsg'", TextView.class);
    // Looked up once for both the field and the click handler, then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_hongbao_cut, "field 'tvHongbaoCut' and method 'onViewClicked'");
    target.tvHongbaoCut = Utils.castView(view, R.id.tv_hongbao_cut, "field 'tvHongbaoCut'", TextView.class);
    viewHongbaoCut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", TextView.class);
    viewBtConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'linMain'", LinearLayout.class);
    // The lottery-info link has no field; it is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.tv_lottery_number_use, "method 'onViewClicked'");
    viewLotteryNumberUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvMyIntegral = null;
    target.tvMyCash = null;
    target.tvNeedPay = null;
    target.etMoney = null;
    target.tvLotteryNumber = null;
    target.tvMoneyMsg = null;
    target.tvHongbaoCut = null;
    target.btConfirm = null;
    target.linMain = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // screen.
    viewHongbaoCut.setOnClickListener(null);
    viewHongbaoCut = null;
    viewBtConfirm.setOnClickListener(null);
    viewBtConfirm = null;
    viewLotteryNumberUse.setOnClickListener(null);
    viewLotteryNumberUse = null;
  }
}
