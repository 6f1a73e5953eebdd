/*
 * Binds the order-dishes fragment's views to its fields: sort and dish lists, the refresh layout,
 * price totals, the bottom bar, cart controls, an animated strategy image and the empty-goods
 * placeholder. Six of these also send taps to the fragment's onClick through debouncing listeners,
 * and those six views are kept here so unbind can detach them. unbind first nulls every field it
 * set on the fragment, then removes the listeners, and refuses a second call.
 */
package com.valnotia.efun.efuneat.activity.shop.temporary;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.GifView;
import com.cjj.MaterialRefreshLayout;

public class OrderDishesTemporaryFra_ViewBinding<T extends OrderDishesTemporaryFra> implements Unbinder {
  protected T target;

  private View imgCloseCartView;

  private View imgCartView;

  private View imgStraegyView;

  private View tvBuyView;

  private View tvDeleteView;

  private View linCartView;

  public OrderDishesTemporaryFra_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view is not the given class,
    // so renaming or retyping a view in the layout fails here at binding time rather than at first
    // use.
    target.lvSort = Utils.findRequiredViewAsType(source, R.id.lv_sort, "field 'lvSort'", ListView.class);
    target.lvDish = Utils.findRequiredViewAsType(source, R.id.lv_dish, "field 'lvDish'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MaterialRefreshLayout.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvTotalOriginal = Utils.findRequiredViewAsType(source, R.id.tv_total_original, "field 'tvTotalOriginal'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast into the fragment's
    // field, then kept locally so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_cart, "field 'imgCart' and method 'onClick'");
    target.imgCart = Utils.castView(view, R.id.img_cart, "field 'imgCart'", ImageView.class);
    imgCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_straegy, "field 'imgStraegy' and method 'onClick'");
    // imgStraegy is typed as the app's GifView, so the layout must declare that widget under this
    // id or castView throws.
    target.imgStraegy = Utils.castView(view, R.id.img_straegy, "field 'imgStraegy'", GifView.class);
    imgStraegyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // viewStraegy is bound as a plain View, so any widget type under this id is accepted.
    target.viewStraegy = Utils.findRequiredView(source, R.id.view_straegy, "field 'viewStraegy'");
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tv_cart_count, "field 'tvCartCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_close_cart, "field 'imgCloseCart' and method 'onClick'");
    target.imgCloseCart = Utils.castView(view, R.id.img_close_cart, "field 'imgCloseCart'", ImageView.class);
    imgCloseCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lvPop = Utils.findRequiredViewAsType(source, R.id.lv_pop, "field 'lvPop'", ListView.class);
    view = Utils.findRequiredView(source, R.id.lin_cart, "field 'linCart' and method 'onClick'");
    target.linCart = Utils.castView(view, R.id.lin_cart, "field 'linCart'", LinearLayout.class);
    linCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last of 18 fields; the fragment must not read any of them before this
    // constructor has returned.
    target.linNoGood = Utils.findRequiredViewAsType(source, R.id.lin_no_good, "field 'linNoGood'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment holding on to destroyed views; any fragment code
    // reading them after unbind gets null.
    target.lvSort = null;
    target.lvDish = null;
    target.refreshLayout = null;
    target.tvRmb = null;
    target.tvTotal = null;
    target.tvTotalOriginal = null;
    target.tvBuy = null;
    target.linBottom = null;
    target.imgCart = null;
    target.imgStraegy = null;
    target.viewStraegy = null;
    target.mainContent = null;
    target.tvCartCount = null;
    target.imgCloseCart = null;
    target.tvDelete = null;
    target.lvPop = null;
    target.linCart = null;
    target.linNoGood = null;

    // The six clickable views are held only by this binding, so their listeners are removed
    // through these stored references.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    imgCartView.setOnClickListener(null);
    imgCartView = null;
    imgStraegyView.setOnClickListener(null);
    imgStraegyView = null;
    imgCloseCartView.setOnClickListener(null);
    imgCloseCartView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    linCartView.setOnClickListener(null);
    linCartView = null;

    this.target = null;
  }
}
