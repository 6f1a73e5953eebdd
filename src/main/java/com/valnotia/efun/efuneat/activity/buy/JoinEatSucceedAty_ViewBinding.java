/*
 * Wires JoinEatSucceedAty to its layout. After the base binding runs, it assigns the activity's
 * four text views and its list view, and routes clicks on tv_my_eql and tv_back_shop to
 * onViewClick. unbind() clears those fields and detaches both click listeners.
 */
package com.valnotia.efun.efuneat.activity.buy;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class JoinEatSucceedAty_ViewBinding<T extends JoinEatSucceedAty> extends BaseAty_ViewBinding<T> {
  /**
   * The two clickable views are kept only so unbind() can remove their listeners.
   */
  private View myEqlView;
  private View backShopView;

  public JoinEatSucceedAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // tv_my_eql is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_my_eql, "field 'tvMyEql' and method 'onViewClick'");
    target.tvMyEql = Utils.castView(view, R.id.tv_my_eql, "field 'tvMyEql'", TextView.class);
    myEqlView = view;
    // DebouncingOnClickListener filters out repeat clicks arriving in quick succession before
    // passing the view to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", ListView.class);
    target.tvLotteryTimeMin = Utils.findRequiredViewAsType(source, R.id.tv_lottery_time_min, "field 'tvLotteryTimeMin'", TextView.class);
    target.tvLotteryTimeSecond = Utils.findRequiredViewAsType(source, R.id.tv_lottery_time_second, "field 'tvLotteryTimeSecond'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    // tv_back_shop has no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.tv_back_shop, "method 'onViewClick'");
    backShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    JoinEatSucceedAty target = (JoinEatSucceedAty) this.target;
    super.unbind();

    target.tvMyEql = null;
    target.lvGoods = null;
    target.tvLotteryTimeMin = null;
    target.tvLotteryTimeSecond = null;
    target.tvCode = null;

    myEqlView.setOnClickListener(null);
    myEqlView = null;
    backShopView.setOnClickListener(null);
    backShopView = null;
  }
}
