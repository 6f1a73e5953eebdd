/*
 * Wires the buy screen's fields to their layout views by id and attaches debounced click listeners
 * to four clickable views, each forwarding to onViewClicked. The constructor fills every field
 * after the base binding has run. unbind nulls the fields and detaches the listeners through the
 * saved view references.
 */
package com.valnotia.efun.efuneat.activity.buy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;
import com.valnotia.efun.views.CircleImageView;

public class EatBuyNoPrepaidAty_ViewBinding<T extends EatBuyNoPrepaidAty> extends BaseAty_ViewBinding<T> {
  /**
   * These references are kept only so unbind can remove the click listeners later. The other views
   * are not retained here.
   */
  private View imgScannerView;
  private View tvUseHongbaoView;
  private View tvCashRootView;
  private View linConfirmView;

  public EatBuyNoPrepaidAty_ViewBinding(T target, View source) {
    super(target, source);

    // Throws if the id is missing from the layout or the view has a different type, so a layout
    // change breaks binding at startup rather than later.
    target.imgDead = Utils.findRequiredViewAsType(source, R.id.img_dead, "field 'imgDead'", CircleImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.recyclerDish = Utils.findRequiredViewAsType(source, R.id.recycler_dish, "field 'recyclerDish'", RecyclerView.class);
    target.etTableNumber = Utils.findRequiredViewAsType(source, R.id.et_tableNumber, "field 'etTableNumber'", EditText.class);
    View view;
    // The description names both the field and the click method, and appears in the error if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.img_scanner, "field 'imgScanner' and method 'onViewClicked'");
    target.imgScanner = Utils.castView(view, R.id.img_scanner, "field 'imgScanner'", ImageView.class);
    imgScannerView = view;
    // ButterKnife's debouncing listener ignores a second click arriving before the first has
    // finished being handled. A fast double tap on confirm therefore calls submitOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linTable = Utils.findRequiredViewAsType(source, R.id.lin_table, "field 'linTable'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_use_hongbao, "field 'tvUseHongbao' and method 'onViewClicked'");
    target.tvUseHongbao = Utils.castView(view, R.id.tv_use_hongbao, "field 'tvUseHongbao'", TextView.class);
    tvUseHongbaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIntegralDiscount = Utils.findRequiredViewAsType(source, R.id.tv_integral_discount, "field 'tvIntegralDiscount'", TextView.class);
    target.tvCashDiscount = Utils.findRequiredViewAsType(source, R.id.tv_cash_discount, "field 'tvCashDiscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cash_root, "field 'tvCashRoot' and method 'onViewClicked'");
    target.tvCashRoot = Utils.castView(view, R.id.tv_cash_root, "field 'tvCashRoot'", TextView.class);
    tvCashRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvConfirmDiscount = Utils.findRequiredViewAsType(source, R.id.tv_confirm_discount, "field 'tvConfirmDiscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_confirm, "field 'linConfirm' and method 'onViewClicked'");
    target.linConfirm = Utils.castView(view, R.id.lin_confirm, "field 'linConfirm'", LinearLayout.class);
    linConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'linMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is captured before the base unbind, and the local copy is then used to clear this
    // class's fields.
    T target = this.target;
    super.unbind();

    // Nulling the fields releases the views; any activity code that touches them after unbind gets
    // a NullPointerException.
    target.imgDead = null;
    target.tvShopName = null;
    target.recyclerDish = null;
    target.etTableNumber = null;
    target.imgScanner = null;
    target.linTable = null;
    target.tvPrice = null;
    target.tvUseHongbao = null;
    target.tvIntegralDiscount = null;
    target.tvCashDiscount = null;
    target.tvCashRoot = null;
    target.tvConfirm = null;
    target.tvConfirmDiscount = null;
    target.linConfirm = null;
    target.linMain = null;

    // The saved views are nulled right after their listeners are removed, so unbind can only run
    // once; a second call fails on the first dereference.
    imgScannerView.setOnClickListener(null);
    imgScannerView = null;
    tvUseHongbaoView.setOnClickListener(null);
    tvUseHongbaoView = null;
    tvCashRootView.setOnClickListener(null);
    tvCashRootView = null;
    linConfirmView.setOnClickListener(null);
    linConfirmView = null;
  }
}
