/*
 * Wires the views of EatPaySucceedAty's layout into its fields and routes seven clickable views to
 * its single onClick method, then undoes all of it in unbind. The constructor looks up each view
 * in source by id and casts it to the field's type. ButterKnife's Utils throws if a required id is
 * missing or has the wrong type, and the error names the description string. Views that carry a
 * listener are also kept in private fields so unbind can detach those listeners. unbind must run
 * after the constructor and only once, because it dereferences those fields before clearing them.
 */
package com.valnotia.efun.efuneat.activity.buy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class EatPaySucceedAty_ViewBinding<T extends EatPaySucceedAty> extends BaseAty_ViewBinding<T> {
  /**
   * Clickable views are kept only so unbind can remove their listeners. tv_view_order and
   * tv_order_zing have no target field, so these are the only references to them.
   */
  private View shopNameView;
  private View orderAgainView;
  private View showDetialsView;
  private View eatOrderShareView;
  private View couponView;
  private View viewOrderView;
  private View orderZingView;

  public EatPaySucceedAty_ViewBinding(final T target, View source) {
    super(target, source);

    // Reused for each clickable view: it is found once with findRequiredView, cast into the target
    // field, stored for unbind and given a listener.
    View view;
    target.layoutHongBao = Utils.findRequiredViewAsType(source, R.id.layout_hong_bao, "field 'layoutHongBao'", LinearLayout.class);
    target.tvOneMoney = Utils.findRequiredViewAsType(source, R.id.tv_one_money, "field 'tvOneMoney'", TextView.class);
    // The description names both the field and the method, so an error for a missing tv_shop_name
    // reports both bindings.
    view = Utils.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName' and method 'onClick'");
    target.tvShopName = Utils.castView(view, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    shopNameView = view;
    // DebouncingOnClickListener drops clicks that arrive before the UI thread has finished
    // handling the first one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same onClick with the clicked view, so that method has to
        // tell them apart by the view it receives.
        target.onClick(v);
      }
    });
    target.tvPruductMoney = Utils.findRequiredViewAsType(source, R.id.tv_pruduct_money, "field 'tvPruductMoney'", TextView.class);
    target.tvTotalPrepay = Utils.findRequiredViewAsType(source, R.id.tv_total_prepay, "field 'tvTotalPrepay'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tvTotalSave = Utils.findRequiredViewAsType(source, R.id.tv_total_save, "field 'tvTotalSave'", TextView.class);
    target.llEatItem1 = Utils.findRequiredViewAsType(source, R.id.ll_eat_item1, "field 'llEatItem1'", LinearLayout.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvPayOnline = Utils.findRequiredViewAsType(source, R.id.tv_pay_online, "field 'tvPayOnline'", TextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
    target.linCode = Utils.findRequiredViewAsType(source, R.id.lin_code, "field 'linCode'", LinearLayout.class);
    target.linDesk = Utils.findRequiredViewAsType(source, R.id.lin_desk, "field 'linDesk'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_order_again, "field 'tvOrderAgain' and method 'onClick'");
    target.tvOrderAgain = Utils.castView(view, R.id.tv_order_again, "field 'tvOrderAgain'", TextView.class);
    orderAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHongbaoDiscount = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_discount, "field 'tvHongbaoDiscount'", TextView.class);
    target.linPayDetials = Utils.findRequiredViewAsType(source, R.id.lin_pay_detials, "field 'linPayDetials'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_show_detials, "field 'tvShowDetials' and method 'onClick'");
    target.tvShowDetials = Utils.castView(view, R.id.tv_show_detials, "field 'tvShowDetials'", TextView.class);
    showDetialsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.eat_order_share, "field 'eat_order_share' and method 'onClick'");
    target.eat_order_share = Utils.castView(view, R.id.eat_order_share, "field 'eat_order_share'", TextView.class);
    eatOrderShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name does not follow the id here: img_coupon is bound to imageView.
    view = Utils.findRequiredView(source, R.id.img_coupon, "field 'imageView' and method 'onClick'");
    target.imageView = Utils.castView(view, R.id.img_coupon, "field 'imageView'", ImageView.class);
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_view_order and tv_order_zing get only a listener and no field, so their description
    // mentions just the method.
    view = Utils.findRequiredView(source, R.id.tv_view_order, "method 'onClick'");
    viewOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_zing, "method 'onClick'");
    orderZingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the base class unbinds, so the fields below are
    // cleared through this reference whatever the base does with its own.
    T target = this.target;
    super.unbind();

    // Nulling the fields drops the activity's references to its views, and any later use of them
    // fails fast with a NullPointerException.
    target.layoutHongBao = null;
    target.tvOneMoney = null;
    target.tvShopName = null;
    target.tvPruductMoney = null;
    target.tvTotalPrepay = null;
    target.tvIntegral = null;
    target.tvCost = null;
    target.listview = null;
    target.tvTotalSave = null;
    target.llEatItem1 = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tvCode = null;
    target.tvPayOnline = null;
    target.tvPeriod = null;
    target.linCode = null;
    target.linDesk = null;
    target.tvOrderAgain = null;
    target.tvHongbaoDiscount = null;
    target.linPayDetials = null;
    target.tvShowDetials = null;
    target.eat_order_share = null;
    target.imageView = null;

    // Listeners are removed before the fields are nulled, because afterwards nothing here can
    // reach tv_view_order or tv_order_zing. A second unbind would fail at this line on the null
    // field.
    shopNameView.setOnClickListener(null);
    shopNameView = null;
    orderAgainView.setOnClickListener(null);
    orderAgainView = null;
    showDetialsView.setOnClickListener(null);
    showDetialsView = null;
    eatOrderShareView.setOnClickListener(null);
    eatOrderShareView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    viewOrderView.setOnClickListener(null);
    viewOrderView = null;
    orderZingView.setOnClickListener(null);
    orderZingView = null;
  }
}
