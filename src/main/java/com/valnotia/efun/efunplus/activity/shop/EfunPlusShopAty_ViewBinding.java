/*
 * Connects an EfunPlusShopAty to its layout. The constructor assigns view fields on the target
 * from source and routes the clicks of a set of views to target.onViewClicked, passing the clicked
 * view so one method can switch on its id. Each view with a listener is also kept in a private
 * field, because unbind needs it to detach the listener once the target's fields are gone. unbind
 * clears every field this class assigned, drops the target and then the listeners; a second call
 * throws, because the target is already null.
 */
package com.valnotia.efun.efunplus.activity.shop;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valnotia.efun.R;
import com.valnotia.efun.views.ProperRatingBar;
import com.valnotia.efun.views.StickyScrollView;

/**
 * T lets the same binding serve a subclass of EfunPlusShopAty, whose inherited fields are reached
 * through target.
 */
public class EfunPlusShopAty_ViewBinding<T extends EfunPlusShopAty> implements Unbinder {
  /**
   * Set in the constructor and null after unbind; unbind treats null as its already-cleared check.
   */
  protected T target;

  /**
   * One field per view that received a click listener, whether or not the target also keeps that
   * view as a field. Only unbind reads them.
   */
  private View viewTvDelete;
  private View viewTvBuy;
  private View viewImgCart;
  private View viewImgBack;
  private View viewImgShare;
  private View viewTvPay;
  private View viewBtCall;
  private View viewBtGotoOtherShop;
  private View viewTvAllComment;
  private View viewTvAllGood;
  private View viewImgMenu;
  private View viewRecyclerImage;
  private View viewLinShopDevice;
  private View viewImgCloseCart;
  private View viewTvAddress;
  private View viewTvDistance;
  private View viewBtNav;
  private View viewLinCart;
  private View viewTvNearbyBusinessBt;
  private View viewImgStar;
  private View viewIvBackTips;

  /**
   * target is final because each anonymous listener below captures it. Those listeners keep the
   * activity reachable from its views until unbind detaches them.
   */
  public EfunPlusShopAty_ViewBinding(final T target, View source) {
    this.target = target;

    // A scratch variable, reused for every view that needs both a lookup and a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", ProperRatingBar.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitleShopName = Utils.findRequiredViewAsType(source, R.id.tv_title_shop_name, "field 'tvTitleShopName'", TextView.class);
    target.tvBizTime = Utils.findRequiredViewAsType(source, R.id.tv_biz_time, "field 'tvBizTime'", TextView.class);
    target.tvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'tvImageCount'", TextView.class);
    target.recyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'recyclerComment'", RecyclerView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.tvHotSale = Utils.findRequiredViewAsType(source, R.id.tv_hot_sale, "field 'tvHotSale'", TextView.class);
    // vHotSale and vSpecial are plain Views, so any view class under their ids passes the check.
    target.vHotSale = Utils.findRequiredViewAsType(source, R.id.v_hot_sale, "field 'vHotSale'", View.class);
    target.recyclerGood = Utils.findRequiredViewAsType(source, R.id.recycler_good_hot_sale, "field 'recyclerGood'", RecyclerView.class);
    target.recyclerNearByBusiness = Utils.findRequiredViewAsType(source, R.id.recycler_nearby_business, "field 'recyclerNearByBusiness'", RecyclerView.class);
    target.mClMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'mClMain'", ConstraintLayout.class);
    target.mTvFootSort = Utils.findRequiredViewAsType(source, R.id.tv_footSort, "field 'mTvFootSort'", TextView.class);
    // obscroll is typed as StickyScrollView, so the layout must declare that class under this id
    // or the lookup throws.
    target.obscroll = Utils.findRequiredViewAsType(source, R.id.obscroll, "field 'obscroll'", StickyScrollView.class);
    target.recyclerTab = Utils.findRequiredViewAsType(source, R.id.recycler_tab, "field 'recyclerTab'", RecyclerView.class);
    target.lvPop = Utils.findRequiredViewAsType(source, R.id.lv_pop, "field 'lvPop'", ListView.class);
    target.tvNearbyBusinessTitle = Utils.findRequiredViewAsType(source, R.id.tv_nearby_business_title, "field 'tvNearbyBusinessTitle'", TextView.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", RelativeLayout.class);
    target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tv_cart_count, "field 'tvCartCount'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvTotalOriginal = Utils.findRequiredViewAsType(source, R.id.tv_total_original, "field 'tvTotalOriginal'", TextView.class);
    // toolbar is checked as a RelativeLayout, not a Toolbar; the layout must use that class for
    // this id.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.vSpecial = Utils.findRequiredViewAsType(source, R.id.v_special, "field 'vSpecial'", View.class);
    target.tvSpecial = Utils.findRequiredViewAsType(source, R.id.tv_special, "field 'tvSpecial'", TextView.class);
    target.recyclerGoodSpecial = Utils.findRequiredViewAsType(source, R.id.recycler_good_special, "field 'recyclerGoodSpecial'", RecyclerView.class);
    // For views with both a field and a click, the view is found once and castView checks its type
    // before assignment. The same object then gets the listener and is kept in viewTvDelete.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewTvDelete = view;
    // Butter Knife's DebouncingOnClickListener drops clicks that arrive before the current one has
    // been handled. A quick double tap on delete is therefore delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All listeners in this constructor call the same onViewClicked with the clicked view, and
        // the target tells them apart by id.
        target.onViewClicked(p0);
      }
    });
    // The buy and cart views follow the same pattern: field, type check, listener, and a kept
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cart, "field 'imgCart' and method 'onViewClicked'");
    target.imgCart = Utils.castView(view, R.id.img_cart, "field 'imgCart'", ImageView.class);
    viewImgCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A listener-only view: the target has no field for img_back, so this binding reaches it only
    // through viewImgBack.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Share, pay, call and the other-shop button are also listener-only, and none of them is ever
    // assigned to the target.
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_call, "method 'onViewClicked'");
    viewBtCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_goto_other_shop, "method 'onViewClicked'");
    viewBtGotoOtherShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_comment, "field 'tvAllComment' and method 'onViewClicked'");
    // tvAllComment and tvAllGood are cast only to View, so any view class under these ids passes.
    target.tvAllComment = Utils.castView(view, R.id.tv_all_comment, "field 'tvAllComment'", View.class);
    viewTvAllComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_good, "field 'tvAllGood' and method 'onViewClicked'");
    target.tvAllGood = Utils.castView(view, R.id.tv_all_good, "field 'tvAllGood'", View.class);
    viewTvAllGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgMenu is kept as a field as well as clicked, so the target can also use the view itself,
    // for example as an anchor.
    view = Utils.findRequiredView(source, R.id.img_menu, "field 'imgMenu' and method 'onViewClicked'");
    target.imgMenu = Utils.castView(view, R.id.img_menu, "field 'imgMenu'", ImageView.class);
    viewImgMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The listener is set on the RecyclerView as a whole, not on its items; onViewClicked receives
    // it under id recycler_image.
    view = Utils.findRequiredView(source, R.id.recycler_image, "field 'recyclerImage' and method 'onViewClicked'");
    target.recyclerImage = Utils.castView(view, R.id.recycler_image, "field 'recyclerImage'", RecyclerView.class);
    viewRecyclerImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_shop_device, "method 'onViewClicked'");
    viewLinShopDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon and lin_cart both report to onViewClicked; what each click does is decided
    // there by id.
    view = Utils.findRequiredView(source, R.id.img_close_cart, "field 'imgCloseCart' and method 'onViewClicked'");
    target.imgCloseCart = Utils.castView(view, R.id.img_close_cart, "field 'imgCloseCart'", ImageView.class);
    viewImgCloseCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Address and distance are both fields and click targets, so their text can be set while their
    // taps are still routed.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_distance, "field 'tvDistance' and method 'onViewClicked'");
    target.tvDistance = Utils.castView(view, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    viewTvDistance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_nav, "method 'onViewClicked'");
    viewBtNav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lin_cart serves both as the cart pop-up field and as a click target.
    view = Utils.findRequiredView(source, R.id.lin_cart, "field 'linCart' and method 'onViewClicked'");
    target.linCart = Utils.castView(view, R.id.lin_cart, "field 'linCart'", LinearLayout.class);
    viewLinCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nearby_business_bt, "field 'tvNearbyBusinessBt' and method 'onViewClicked'");
    target.tvNearbyBusinessBt = Utils.castView(view, R.id.tv_nearby_business_bt, "field 'tvNearbyBusinessBt'", TextView.class);
    viewTvNearbyBusinessBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is named mImgStar while the id is img_star. Error texts use the field name, not
    // the id.
    view = Utils.findRequiredView(source, R.id.img_star, "field 'mImgStar' and method 'onViewClicked'");
    target.mImgStar = Utils.castView(view, R.id.img_star, "field 'mImgStar'", ImageView.class);
    viewImgStar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last listener-only view. Its reference in viewIvBackTips is the only one this class
    // holds.
    view = Utils.findRequiredView(source, R.id.iv_back_tips, "method 'onViewClicked'");
    viewIvBackTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here with IllegalStateException instead of a NullPointerException
    // further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field assigned in the constructor is nulled, so the activity stops referencing its
    // views after unbind.
    target.ratingBar = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.tvDevice = null;
    target.tvName = null;
    target.tvTitleShopName = null;
    target.tvBizTime = null;
    target.recyclerImage = null;
    target.tvImageCount = null;
    target.recyclerComment = null;
    target.tvCommentCount = null;
    target.tvRmb = null;
    target.tvAllComment = null;
    target.tvHotSale = null;
    target.vHotSale = null;
    target.recyclerGood = null;
    target.tvAllGood = null;
    target.imgMenu = null;
    target.imgCart = null;
    target.recyclerNearByBusiness = null;
    target.tvNearbyBusinessBt = null;
    target.mClMain = null;
    target.mImgStar = null;
    target.mTvFootSort = null;
    target.obscroll = null;
    target.recyclerTab = null;
    target.lvPop = null;
    target.tvNearbyBusinessTitle = null;
    target.linBottom = null;
    target.tvCartCount = null;
    target.tvTotal = null;
    target.tvTotalOriginal = null;
    target.tvBuy = null;
    target.linCart = null;
    target.tvDelete = null;
    target.imgCloseCart = null;
    target.toolbar = null;
    target.vSpecial = null;
    target.tvSpecial = null;
    target.recyclerGoodSpecial = null;

    // Clearing target arms the check at the top of unbind for any later call.
    this.target = null;

    // Removing each listener releases the closure that captured target. Views that outlive this
    // call no longer hold the activity, and the kept references are dropped afterwards.
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewImgCart.setOnClickListener(null);
    viewImgCart = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewBtCall.setOnClickListener(null);
    viewBtCall = null;
    viewBtGotoOtherShop.setOnClickListener(null);
    viewBtGotoOtherShop = null;
    viewTvAllComment.setOnClickListener(null);
    viewTvAllComment = null;
    viewTvAllGood.setOnClickListener(null);
    viewTvAllGood = null;
    viewImgMenu.setOnClickListener(null);
    viewImgMenu = null;
    viewRecyclerImage.setOnClickListener(null);
    viewRecyclerImage = null;
    viewLinShopDevice.setOnClickListener(null);
    viewLinShopDevice = null;
    viewImgCloseCart.setOnClickListener(null);
    viewImgCloseCart = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvDistance.setOnClickListener(null);
    viewTvDistance = null;
    viewBtNav.setOnClickListener(null);
    viewBtNav = null;
    viewLinCart.setOnClickListener(null);
    viewLinCart = null;
    viewTvNearbyBusinessBt.setOnClickListener(null);
    viewTvNearbyBusinessBt = null;
    viewImgStar.setOnClickListener(null);
    viewImgStar = null;
    viewIvBackTips.setOnClickListener(null);
    viewIvBackTips = null;
  }
}
