/*
 * Connects the shop activity's view fields to the views in its layout, and routes the clicks of
 * six views to the activity's single onClick(View). The constructor first lets BaseAty_ViewBinding
 * do its own binding. It then looks up each required view by id, assigns it to the matching field
 * on the target, and keeps the clickable views in private fields here. unbind() reverses this by
 * nulling each field it set and removing each stored listener. The binding must therefore exist
 * before the activity reads any of these fields.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class EatShopAty_ViewBinding<T extends EatShopAty> extends BaseAty_ViewBinding<T> {
  /**
   * These fields are used only by unbind() to detach the listeners. The target's fields alone
   * would not reach tv_coupon_promotion, which has no field.
   */
  private View imgCartView;
  private View tvDeleteView;
  private View linCartView;
  private View tvBuyView;
  private View imgCloseCartView;
  private View tvCouponPromotionView;

  public EatShopAty_ViewBinding(final T target, View source) {
    // This runs first so the inherited target field, which unbind() reads, is set before the
    // shop-specific fields are bound.
    super(target, source);

    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is absent
    // or the view has another type. A layout missing any of these ids therefore fails here rather
    // than later.
    target.imgShopLogo = Utils.findRequiredViewAsType(source, R.id.img_shop_logo, "field 'imgShopLogo'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // The view is fetched as a plain View first, so the same instance can receive both the typed
    // field through castView and the click listener.
    View view = Utils.findRequiredView(source, R.id.img_cart, "field 'imgCart' and method 'onClick'");
    target.imgCart = Utils.castView(view, R.id.img_cart, "field 'imgCart'", ImageView.class);
    imgCartView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // first one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same onClick, so the activity must tell them apart by the id
        // of v, for example R.id.tv_buy versus R.id.img_cart.
        target.onClick(v);
      }
    });
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tv_cart_count, "field 'tvCartCount'", TextView.class);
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
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close_cart, "field 'imgCloseCart' and method 'onClick'");
    target.imgCloseCart = Utils.castView(view, R.id.img_close_cart, "field 'imgCloseCart'", ImageView.class);
    imgCloseCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTotalOriginal = Utils.findRequiredViewAsType(source, R.id.tv_total_original, "field 'tvTotalOriginal'", TextView.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.imgShopBg = Utils.findRequiredViewAsType(source, R.id.img_shop_bg, "field 'imgShopBg'", ImageView.class);
    target.tvRemianMinute = Utils.findRequiredViewAsType(source, R.id.tv_remian_minute, "field 'tvRemianMinute'", TextView.class);
    target.tvRemianSecond = Utils.findRequiredViewAsType(source, R.id.tv_remian_second, "field 'tvRemianSecond'", TextView.class);
    target.rl_state_tips = Utils.findRequiredViewAsType(source, R.id.rl_state_tips, "field 'rl_state_tips'", RelativeLayout.class);
    target.bt_goto_other_shop = Utils.findRequiredViewAsType(source, R.id.bt_goto_other_shop, "field 'bt_goto_other_shop'", Button.class);
    target.iv_back_tips = Utils.findRequiredViewAsType(source, R.id.iv_back_tips, "field 'iv_back_tips'", ImageView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_title_tips = Utils.findRequiredViewAsType(source, R.id.tv_title_tips, "field 'tv_title_tips'", TextView.class);
    target.tvVIp = Utils.findRequiredViewAsType(source, R.id.tv_eat_shop_vip, "field 'tvVIp'", TextView.class);
    // This view is bound for its click only, and no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.tv_coupon_promotion, "method 'onClick'");
    tvCouponPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so this method still holds it for the
    // nulling steps below.
    T target = this.target;
    super.unbind();

    // Nulling the fields drops the activity's references to the layout's views once the bindings
    // are released.
    target.imgShopLogo = null;
    target.tvShopName = null;
    target.tablayout = null;
    target.viewpager = null;
    target.tvTotal = null;
    target.imgCart = null;
    target.appbar = null;
    target.tvCartCount = null;
    target.tvDelete = null;
    target.lvPop = null;
    target.linCart = null;
    target.collapsingToolbar = null;
    target.tvBuy = null;
    target.imgCloseCart = null;
    target.tvTotalOriginal = null;
    target.linBottom = null;
    target.mainContent = null;
    target.tvRmb = null;
    target.imgShopBg = null;
    target.tvRemianMinute = null;
    target.tvRemianSecond = null;
    target.rl_state_tips = null;
    target.bt_goto_other_shop = null;
    target.iv_back_tips = null;
    target.tv_tips = null;
    target.tv_title_tips = null;
    target.tvVIp = null;

    // Clearing each listener stops the anonymous listeners, which hold target, from keeping the
    // activity referenced through the views.
    imgCartView.setOnClickListener(null);
    imgCartView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    linCartView.setOnClickListener(null);
    linCartView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    imgCloseCartView.setOnClickListener(null);
    imgCloseCartView = null;
    tvCouponPromotionView.setOnClickListener(null);
    tvCouponPromotionView = null;
  }
}
