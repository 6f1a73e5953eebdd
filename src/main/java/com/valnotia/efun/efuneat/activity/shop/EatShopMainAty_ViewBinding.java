/*
 * Binds the shop screen's layout to EatShopMainAty for ButterKnife. The constructor looks up each
 * required view by id in source and stores it in the matching field of target. For nine views it
 * also attaches a debounced click listener that forwards to onViewClicked. It keeps its own
 * reference to each clickable view so unbind can detach the listeners, null out all bound fields,
 * and throw if it is called a second time.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.ProperRatingBar;
import com.valnotia.efun.views.observableScrollView.ObservableNestedScrollView;

/**
 * The type parameter lets the same binder serve subclasses of the activity.
 */
public class EatShopMainAty_ViewBinding<T extends EatShopMainAty> implements Unbinder {
  protected T target;

  /**
   * These references are separate from target's fields so unbind can still reach the clickable
   * views after it has nulled those fields.
   */
  private View bannerView;
  private View backView;
  private View starView;
  private View photoNumView;
  private View callView;
  private View allCommentView;
  private View orderView;
  private View menuView;
  private View payView;

  public EatShopMainAty_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws if the id is absent from source, and uses the description text in
    // its error message; castView checks the view's type in the same way.
    view = Utils.findRequiredView(source, R.id.iv_title_banner, "field 'ivTitleBanner' and method 'onViewClicked'");
    target.ivTitleBanner = Utils.castView(view, R.id.iv_title_banner, "field 'ivTitleBanner'", ImageView.class);
    bannerView = view;
    // DebouncingOnClickListener drops repeated taps that arrive before an earlier one has been
    // handled, so one quick double tap opens a screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in a single call, and no view reference is
    // kept for them.
    target.tvTitleShopName = Utils.findRequiredViewAsType(source, R.id.tv_title_shop_name, "field 'tvTitleShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_star, "field 'imgStar' and method 'onViewClicked'");
    target.imgStar = Utils.castView(view, R.id.img_star, "field 'imgStar'", ImageView.class);
    starView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_photo_num, "field 'tvShopPhotoNum' and method 'onViewClicked'");
    target.tvShopPhotoNum = Utils.castView(view, R.id.tv_shop_photo_num, "field 'tvShopPhotoNum'", TextView.class);
    photoNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", ProperRatingBar.class);
    target.mTvFootSort = Utils.findRequiredViewAsType(source, R.id.tv_footSort, "field 'mTvFootSort'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_call, "field 'btCall' and method 'onViewClicked'");
    target.btCall = Utils.castView(view, R.id.bt_call, "field 'btCall'", ImageView.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linViewShop = Utils.findRequiredViewAsType(source, R.id.lin_view_shop, "field 'linViewShop'", LinearLayout.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.recyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'recyclerComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_comment, "field 'tvAllComment' and method 'onViewClicked'");
    target.tvAllComment = Utils.castView(view, R.id.tv_all_comment, "field 'tvAllComment'", TextView.class);
    allCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBizTime = Utils.findRequiredViewAsType(source, R.id.tv_biz_time, "field 'tvBizTime'", TextView.class);
    target.recyclerSupport = Utils.findRequiredViewAsType(source, R.id.recycler_support, "field 'recyclerSupport'", RecyclerView.class);
    target.linBody = Utils.findRequiredViewAsType(source, R.id.lin_body, "field 'linBody'", LinearLayout.class);
    target.obscroll = Utils.findRequiredViewAsType(source, R.id.obscroll, "field 'obscroll'", ObservableNestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'mTvOrder' and method 'onViewClicked'");
    target.mTvOrder = Utils.castView(view, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvOrderTips = Utils.findRequiredViewAsType(source, R.id.tv_order_tips, "field 'mTvOrderTips'", TextView.class);
    target.mLlGotoBuy = Utils.findRequiredViewAsType(source, R.id.ll_goto_buy, "field 'mLlGotoBuy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_menu, "field 'imgMenu' and method 'onViewClicked'");
    target.imgMenu = Utils.castView(view, R.id.img_menu, "field 'imgMenu'", ImageView.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_pay has no field on the activity, so payView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the null check and the clearing below work on one value while
    // this.target is reset at the end.
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivTitleBanner = null;
    target.tvTitleShopName = null;
    target.imgBack = null;
    target.imgStar = null;
    target.tvShopPhotoNum = null;
    target.tvName = null;
    target.ratingBar = null;
    target.mTvFootSort = null;
    target.tvAddress = null;
    target.btCall = null;
    target.linViewShop = null;
    target.tvCommentCount = null;
    target.recyclerComment = null;
    target.tvAllComment = null;
    target.tvBizTime = null;
    target.recyclerSupport = null;
    target.linBody = null;
    target.obscroll = null;
    target.toolbar = null;
    target.mTvOrder = null;
    target.mTvOrderTips = null;
    target.mLlGotoBuy = null;
    target.imgMenu = null;

    // Removing each listener drops the anonymous listener and, with it, its captured reference to
    // the activity.
    bannerView.setOnClickListener(null);
    bannerView = null;
    backView.setOnClickListener(null);
    backView = null;
    starView.setOnClickListener(null);
    starView = null;
    photoNumView.setOnClickListener(null);
    photoNumView = null;
    callView.setOnClickListener(null);
    callView = null;
    allCommentView.setOnClickListener(null);
    allCommentView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    payView.setOnClickListener(null);
    payView = null;

    // Clearing target marks this binder as used, which the check at the top of unbind relies on.
    this.target = null;
  }
}
