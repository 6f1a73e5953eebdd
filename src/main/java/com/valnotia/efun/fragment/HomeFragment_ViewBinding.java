/*
 * Copies the views of an inflated home layout into the matching fields of a HomeFragment and
 * attaches its click handling, using ButterKnife's lookup helpers. The constructor finds each view
 * by id in source, checks its type and stores it in the fragment. Six views get a debouncing click
 * listener that forwards to the fragment's onViewClicked, and those six views are also kept in
 * private fields here. unbind then walks the same set backwards: it nulls the fragment fields,
 * detaches the six listeners and clears the target, so it can run only once per binding.
 */
package com.valnotia.efun.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.AbsoluteGridViewH;
import com.valnotia.efun.views.observableScrollView.ObservableScrollView;
import com.cjj.MaterialRefreshLayout;
import com.daimajia.slider.library.SliderLayout;
import com.tmall.ultraviewpager.UltraViewPager;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value marks the bindings as
   * already released.
   */
  protected T target;

  /**
   * This field and the five below keep each view that received a click listener, because unbind
   * must detach those listeners and ll_home_search has no fragment field to reach it through.
   */
  private View viewHomeImg;

  private View viewLlHomeScan;

  private View viewIvCaIndex;

  private View viewImgHomeEfunTipsClose;

  private View viewImgHomeEfunTips;

  private View viewLlHomeSearch;

  /**
   * Every lookup is a required one, so a layout lacking any of these ids fails the binding instead
   * of leaving a field null; the quoted text only names the field or method in that failure
   * message.
   */
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a listener: it is looked up once, cast into
    // the fragment field, saved here, then given its listener.
    View view;
    target.svHomeMain = Utils.findRequiredViewAsType(source, R.id.sv_home_main, "field 'svHomeMain'", ObservableScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MaterialRefreshLayout.class);
    target.mHomeImgBadge = Utils.findRequiredViewAsType(source, R.id.home_img_badge, "field 'mHomeImgBadge'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_img, "field 'homeImg' and method 'onViewClicked'");
    // The cast checks that the found view really is an ImageView and fails with the quoted field
    // name if the layout declares another type.
    target.homeImg = Utils.castView(view, R.id.home_img, "field 'homeImg'", ImageView.class);
    viewHomeImg = view;
    // Clicks pass through a debouncing listener that drops rapid repeats, then go to
    // onViewClicked; all six views share that one method, so it must tell them apart by the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_scan, "field 'llHomeScan' and method 'onViewClicked'");
    target.llHomeScan = Utils.castView(view, R.id.ll_home_scan, "field 'llHomeScan'", ImageView.class);
    viewLlHomeScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ca_index, "field 'ivCaIndex' and method 'onViewClicked'");
    target.ivCaIndex = Utils.castView(view, R.id.iv_ca_index, "field 'ivCaIndex'", ImageView.class);
    viewIvCaIndex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    target.homeTop = Utils.findRequiredViewAsType(source, R.id.home_top, "field 'homeTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_home_efun_tips_close, "field 'imgHomeEfunTipsClose' and method 'onViewClicked'");
    target.imgHomeEfunTipsClose = Utils.castView(view, R.id.img_home_efun_tips_close, "field 'imgHomeEfunTipsClose'", ImageView.class);
    viewImgHomeEfunTipsClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_home_efun_tips, "field 'imgHomeEfunTips' and method 'onViewClicked'");
    target.imgHomeEfunTips = Utils.castView(view, R.id.img_home_efun_tips, "field 'imgHomeEfunTips'", ImageView.class);
    viewImgHomeEfunTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    target.linHomeEfunTips = Utils.findRequiredViewAsType(source, R.id.lin_home_efun_tips, "field 'linHomeEfunTips'", LinearLayout.class);
    target.framHome = Utils.findRequiredViewAsType(source, R.id.fram_home, "field 'framHome'", RelativeLayout.class);
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", SliderLayout.class);
    target.mGvMenuContainer = Utils.findRequiredViewAsType(source, R.id.gv_menu_container, "field 'mGvMenuContainer'", AbsoluteGridViewH.class);
    target.mLlFoodClassification = Utils.findRequiredViewAsType(source, R.id.ll_food_classification, "field 'mLlFoodClassification'", RelativeLayout.class);
    target.mIvFoodClassificationUp = Utils.findRequiredViewAsType(source, R.id.iv_food_classification_up, "field 'mIvFoodClassificationUp'", ImageView.class);
    target.mIvFoodClassificationDown = Utils.findRequiredViewAsType(source, R.id.iv_food_classification_down, "field 'mIvFoodClassificationDown'", ImageView.class);
    target.mGvFoodClassification = Utils.findRequiredViewAsType(source, R.id.gv_food_classification, "field 'mGvFoodClassification'", AbsoluteGridViewH.class);
    target.mRvEatShop = Utils.findRequiredViewAsType(source, R.id.rv_eat_shop, "field 'mRvEatShop'", RecyclerView.class);
    target.mGvPhoneCharge = Utils.findRequiredViewAsType(source, R.id.gv_phone_charge, "field 'mGvPhoneCharge'", AbsoluteGridViewH.class);
    target.mLlPhoneCharge = Utils.findRequiredViewAsType(source, R.id.ll_phone_charge, "field 'mLlPhoneCharge'", RelativeLayout.class);
    target.mIvPhoneCharge = Utils.findRequiredViewAsType(source, R.id.iv_phone_charge, "field 'mIvPhoneCharge'", ImageView.class);
    target.mRvCheapGoods = Utils.findRequiredViewAsType(source, R.id.rv_cheap_goods, "field 'mRvCheapGoods'", RecyclerView.class);
    target.mLlCheapGoods = Utils.findRequiredViewAsType(source, R.id.ll_cheap_goods, "field 'mLlCheapGoods'", RelativeLayout.class);
    target.mIvCheapGoods = Utils.findRequiredViewAsType(source, R.id.iv_cheap_goods, "field 'mIvCheapGoods'", ImageView.class);
    target.mRvCheapGoods2 = Utils.findRequiredViewAsType(source, R.id.rv_cheap_goods2, "field 'mRvCheapGoods2'", RecyclerView.class);
    target.mLlCheapGoods2 = Utils.findRequiredViewAsType(source, R.id.ll_cheap_goods2, "field 'mLlCheapGoods2'", RelativeLayout.class);
    target.mIvCheapGoods2 = Utils.findRequiredViewAsType(source, R.id.iv_cheap_goods2, "field 'mIvCheapGoods2'", ImageView.class);
    target.mLinContainer = Utils.findRequiredViewAsType(source, R.id.lin_container, "field 'mLinContainer'", LinearLayout.class);
    target.listviewMiddleAd = Utils.findRequiredViewAsType(source, R.id.listview_middle_ad, "field 'listviewMiddleAd'", ListView.class);
    target.ivSpecial = Utils.findRequiredViewAsType(source, R.id.iv_special, "field 'ivSpecial'", ImageView.class);
    target.rlSpecial = Utils.findRequiredViewAsType(source, R.id.rl_special, "field 'rlSpecial'", RelativeLayout.class);
    target.ultraViewPager = Utils.findRequiredViewAsType(source, R.id.ultra_viewpager, "field 'ultraViewPager'", UltraViewPager.class);
    // ll_home_search is bound only for its click, so no fragment field receives it and
    // viewLlHomeSearch is the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.ll_home_search, "method 'onViewClicked'");
    viewLlHomeSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the fragment fields first, then the six listeners, then the target; because the target
   * ends up null, a second call hits the check below and throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment fields leaves the fragment holding no views once its layout is torn
    // down.
    target.svHomeMain = null;
    target.refreshLayout = null;
    target.mHomeImgBadge = null;
    target.homeImg = null;
    target.llHomeScan = null;
    target.ivCaIndex = null;
    target.homeTop = null;
    target.imgHomeEfunTipsClose = null;
    target.imgHomeEfunTips = null;
    target.linHomeEfunTips = null;
    target.framHome = null;
    target.slider = null;
    target.mGvMenuContainer = null;
    target.mLlFoodClassification = null;
    target.mIvFoodClassificationUp = null;
    target.mIvFoodClassificationDown = null;
    target.mGvFoodClassification = null;
    target.mRvEatShop = null;
    target.mGvPhoneCharge = null;
    target.mLlPhoneCharge = null;
    target.mIvPhoneCharge = null;
    target.mRvCheapGoods = null;
    target.mLlCheapGoods = null;
    target.mIvCheapGoods = null;
    target.mRvCheapGoods2 = null;
    target.mLlCheapGoods2 = null;
    target.mIvCheapGoods2 = null;
    target.mLinContainer = null;
    target.listviewMiddleAd = null;
    target.ivSpecial = null;
    target.rlSpecial = null;
    target.ultraViewPager = null;

    // The anonymous listeners capture the fragment, so they are removed from the saved views to
    // stop those views keeping the fragment reachable.
    viewHomeImg.setOnClickListener(null);
    viewHomeImg = null;
    viewLlHomeScan.setOnClickListener(null);
    viewLlHomeScan = null;
    viewIvCaIndex.setOnClickListener(null);
    viewIvCaIndex = null;
    viewImgHomeEfunTipsClose.setOnClickListener(null);
    viewImgHomeEfunTipsClose = null;
    viewImgHomeEfunTips.setOnClickListener(null);
    viewImgHomeEfunTips = null;
    viewLlHomeSearch.setOnClickListener(null);
    viewLlHomeSearch = null;

    // Cleared last, so the guard at the top of unbind rejects any later call.
    this.target = null;
  }
}
