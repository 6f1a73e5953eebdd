/*
 * Connects the goods screen's layout views to the activity's fields and routes taps on six of them
 * to its onViewClicked method. The constructor looks up each view by id, casts it to the field's
 * type and stores it on the target. For the clickable views it also keeps its own reference, so
 * that unbind can detach the listeners after clearing the target's fields.
 */
package com.valnotia.efun.efunplus.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;
import com.valnotia.efun.views.GifView;
import com.cjj.MaterialRefreshLayout;

/**
 * These six views are the ones that get click listeners. They are held here, separate from the
 * target's fields, so unbind can still reach them after it has nulled those fields.
 */
public class PlusShopGoodsAty_ViewBinding<T extends PlusShopGoodsAty> extends BaseAty_ViewBinding<T> {
  private View imgCloseCart;
  private View tvDelete;
  private View tvBuy;
  private View linCart;
  private View imgStraegy;
  private View imgCart;

  /**
   * Each required lookup fails, naming the field from its description string, when the id is
   * missing from the layout. Every click listener is a DebouncingOnClickListener, which drops a
   * repeat tap that comes right after another, and each one forwards to onViewClicked, which
   * switches on the view id.
   */
  public PlusShopGoodsAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The recycler, cart list, total text, bottom bar, badge and refresh layout are bound without
    // listeners, because the activity only reads or updates them.
    target.recyclerGoods = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recyclerGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_close_cart, "field 'imgCloseCart' and method 'onViewClicked'");
    target.imgCloseCart = Utils.castView(view, R.id.img_close_cart, "field 'imgCloseCart'", ImageView.class);
    imgCloseCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lvPop = Utils.findRequiredViewAsType(source, R.id.lv_pop, "field 'lvPop'", ListView.class);
    view = Utils.findRequiredView(source, R.id.lin_cart, "field 'linCart' and method 'onViewClicked'");
    target.linCart = Utils.castView(view, R.id.lin_cart, "field 'linCart'", LinearLayout.class);
    linCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_straegy, "field 'imgStraegy' and method 'onViewClicked'");
    target.imgStraegy = Utils.castView(view, R.id.img_straegy, "field 'imgStraegy'", GifView.class);
    imgStraegy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // viewStraegy is bound as a plain View because it only serves as the shared-element source for
    // the strategy screen's transition.
    target.viewStraegy = Utils.findRequiredView(source, R.id.view_straegy, "field 'viewStraegy'");
    view = Utils.findRequiredView(source, R.id.img_cart, "field 'imgCart' and method 'onViewClicked'");
    target.imgCart = Utils.castView(view, R.id.img_cart, "field 'imgCart'", ImageView.class);
    imgCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tv_cart_count, "field 'tvCartCount'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MaterialRefreshLayout.class);
  }

  /**
   * target is read before super.unbind runs. The method then nulls every bound field and detaches
   * each of the six click listeners, so the activity keeps no views and the views keep no listener
   * that calls back into it.
   */
  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();
    target.recyclerGoods = null;
    target.imgCloseCart = null;
    target.tvDelete = null;
    target.lvPop = null;
    target.linCart = null;
    target.tvTotal = null;
    target.tvBuy = null;
    target.linBottom = null;
    target.imgStraegy = null;
    target.viewStraegy = null;
    target.imgCart = null;
    target.tvCartCount = null;
    target.refreshLayout = null;

    imgCloseCart.setOnClickListener(null);
    imgCloseCart = null;
    tvDelete.setOnClickListener(null);
    tvDelete = null;
    tvBuy.setOnClickListener(null);
    tvBuy = null;
    linCart.setOnClickListener(null);
    linCart = null;
    imgStraegy.setOnClickListener(null);
    imgStraegy = null;
    imgCart.setOnClickListener(null);
    imgCart = null;
  }
}
