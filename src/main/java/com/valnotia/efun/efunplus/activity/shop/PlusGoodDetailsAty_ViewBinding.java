/*
 * Butter Knife binding for the goods detail screen. The constructor looks up 26 views by ID,
 * stores them in the activity's fields, and wires nine of them to the activity's single
 * onViewClicked handler. The nine clickable views are also kept here, so unbind can detach their
 * listeners after clearing the activity's fields. The source view must already contain every
 * listed ID, and unbind may run only once.
 */
package com.valnotia.efun.efunplus.activity.shop;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.daimajia.slider.library.SliderLayout;

public class PlusGoodDetailsAty_ViewBinding<T extends PlusGoodDetailsAty> implements Unbinder {
  /**
   * The bound activity; unbind nulls it and uses that null as the already-cleared marker.
   */
  protected T target;

  /**
   * Each view field below holds one clickable view, so unbind can remove its listener without
   * going through the activity's fields, which it nulls first.
   */
  private View viewAddToCart;

  private View viewDelete;

  private View viewCloseCart;

  private View viewBuy;

  private View viewBack;

  private View viewSub;

  private View viewAdd;

  private View viewCart;

  private View viewShare;

  public PlusGoodDetailsAty_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: findRequiredView fetches it once, castView
    // types it for the activity's field, and the same reference gets the listener and is stored
    // here.
    View view;
    // Every lookup throws if the ID is absent or the view is of the wrong class; the quoted text
    // names the field in that message.
    target.mClMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'mClMain'", CoordinatorLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvEfunPrice = Utils.findRequiredViewAsType(source, R.id.tv_efun_price, "field 'tvEfunPrice'", TextView.class);
    target.tvSaleOut = Utils.findRequiredViewAsType(source, R.id.tv_sale_out, "field 'tvSaleOut'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_to_cart, "field 'tvAddToCart' and method 'onViewClicked'");
    target.tvAddToCart = Utils.castView(view, R.id.tv_add_to_cart, "field 'tvAddToCart'", TextView.class);
    viewAddToCart = view;
    // All nine listeners call the same onViewClicked, so the activity can tell the buttons apart
    // only by the View passed in. DebouncingOnClickListener shares its enabled flag across
    // instances, so a second tap on any of these views arriving before the flag is reset is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter, so this listener keeps the activity reachable
        // until unbind removes it.
        target.onViewClicked(v);
      }
    });
    target.webGoodDescription = Utils.findRequiredViewAsType(source, R.id.web_good_description, "field 'webGoodDescription'", WebView.class);
    view = Utils.findRequiredView(source, R.id.img_close_cart, "field 'imgCloseCart' and method 'onViewClicked'");
    target.imgCloseCart = Utils.castView(view, R.id.img_close_cart, "field 'imgCloseCart'", ImageView.class);
    viewCloseCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lvPop = Utils.findRequiredViewAsType(source, R.id.lv_pop, "field 'lvPop'", ListView.class);
    target.linCart = Utils.findRequiredViewAsType(source, R.id.lin_cart, "field 'linCart'", LinearLayout.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cart, "field 'imgCart' and method 'onViewClicked'");
    target.imgCart = Utils.castView(view, R.id.img_cart, "field 'imgCart'", ImageView.class);
    viewCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tv_cart_count, "field 'tvCartCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_sub, "field 'btSub' and method 'onViewClicked'");
    target.btSub = Utils.castView(view, R.id.bt_sub, "field 'btSub'", ImageView.class);
    viewSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'onViewClicked'");
    target.btAdd = Utils.castView(view, R.id.bt_add, "field 'btAdd'", ImageView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", SliderLayout.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last two fields get no click handling; they are only stored for the activity to fill.
    target.tvPackageContain = Utils.findRequiredViewAsType(source, R.id.tv_package_contain, "field 'tvPackageContain'", TextView.class);
    target.recyclerPackage = Utils.findRequiredViewAsType(source, R.id.recycler_package, "field 'recyclerPackage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call sees null here and throws, which surfaces double unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest means the binding counts as cleared even if a later step
    // in this method throws.
    this.target = null;

    target.mClMain = null;
    target.tvName = null;
    target.tvSales = null;
    target.tvEfunPrice = null;
    target.tvSaleOut = null;
    target.tvAddToCart = null;
    target.webGoodDescription = null;
    target.imgCloseCart = null;
    target.tvDelete = null;
    target.lvPop = null;
    target.linCart = null;
    target.tvRmb = null;
    target.tvTotal = null;
    target.tvBuy = null;
    target.linBottom = null;
    target.tvBack = null;
    target.imgCart = null;
    target.tvCartCount = null;
    target.btSub = null;
    target.tvNum = null;
    target.btAdd = null;
    target.slider = null;
    target.tvLimit = null;
    target.imgShare = null;
    target.tvPackageContain = null;
    target.recyclerPackage = null;

    // Listeners are detached last; each still holds the activity captured at construction, so
    // leaving one in place would keep the activity reachable from its view.
    viewAddToCart.setOnClickListener(null);
    viewAddToCart = null;
    viewCloseCart.setOnClickListener(null);
    viewCloseCart = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCart.setOnClickListener(null);
    viewCart = null;
    viewSub.setOnClickListener(null);
    viewSub = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
