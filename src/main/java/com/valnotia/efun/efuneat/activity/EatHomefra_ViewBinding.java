/*
 * Connects the views of an EatHomefra layout to its fields and sends clicks on the three condition
 * tabs and the business join-in button to its onClick method. The constructor finds every view by
 * id and fails at once if one is missing or of the wrong type. It also keeps the four clickable
 * views so their listeners can be removed later. unbind is meant to run once: it nulls the
 * target's view fields, removes the four listeners and clears the target, so a second call throws.
 */
package com.valnotia.efun.efuneat.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.cjj.MaterialRefreshLayout;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;

public class EatHomefra_ViewBinding<T extends EatHomefra> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are held here because unbind still needs them after the target's
   * fields are nulled, and the join-in button has no field on the target at all.
   */
  private View tvConditions1View;

  private View tvConditions2View;

  private View tvConditions3View;

  private View btBusinessJoinInView;

  public EatHomefra_ViewBinding(final T target, View source) {
    this.target = target;

    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", SliderLayout.class);
    target.customIndicator = Utils.findRequiredViewAsType(source, R.id.custom_indicator, "field 'customIndicator'", PagerIndicator.class);
    target.lvShops = Utils.findRequiredViewAsType(source, R.id.lv_shops, "field 'lvShops'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MaterialRefreshLayout.class);
    target.tvNoMore = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'tvNoMore'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.mLlBusinessTips = Utils.findRequiredViewAsType(source, R.id.ll_business_tips, "field 'mLlBusinessTips'", LinearLayout.class);
    target.mRlSliderContent = Utils.findRequiredViewAsType(source, R.id.rl_slider_content, "field 'mRlSliderContent'", RelativeLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvMoreBusinessTips = Utils.findRequiredViewAsType(source, R.id.tv_more_business_tips, "field 'tvMoreBusinessTips'", TextView.class);
    target.mTvMoreBusinessTipsNearBy = Utils.findRequiredViewAsType(source, R.id.tv_more_business_tips_nearby, "field 'mTvMoreBusinessTipsNearBy'", TextView.class);
    target.mTvLocationFailsTips = Utils.findRequiredViewAsType(source, R.id.tv_location_fails_tips, "field 'mTvLocationFailsTips'", TextView.class);
    target.mLlTabBottom = Utils.findRequiredViewAsType(source, R.id.ll_tab_bottom, "field 'mLlTabBottom'", LinearLayout.class);
    target.mLlTabUpFloat = Utils.findRequiredViewAsType(source, R.id.ll_tab_up_float, "field 'mLlTabUpFloat'", LinearLayout.class);
    // view is reused for each clickable lookup, and each message names both the field and the
    // method, so an error for a missing id shows what depended on it.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_conditions1, "field 'mTvConditions1' and method 'onClick'");
    // castView checks the type of the view already found, so one lookup both fills the field and
    // receives the listener.
    target.mTvConditions1 = Utils.castView(view, R.id.tv_conditions1, "field 'mTvConditions1'", TextView.class);
    tvConditions1View = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself shortly after,
    // so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three condition tabs and the join-in button share this one onClick, which has to
        // tell them apart by the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_conditions2, "field 'mTvConditions2' and method 'onClick'");
    target.mTvConditions2 = Utils.castView(view, R.id.tv_conditions2, "field 'mTvConditions2'", TextView.class);
    tvConditions2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_conditions3, "field 'mTvConditions3' and method 'onClick'");
    target.mTvConditions3 = Utils.castView(view, R.id.tv_conditions3, "field 'mTvConditions3'", TextView.class);
    tvConditions3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlRecommendToYou = Utils.findRequiredViewAsType(source, R.id.ll_recommend_to_you, "field 'mLlRecommendToYou'", LinearLayout.class);
    // Only the click is wired for the join-in button; no target field receives this view.
    view = Utils.findRequiredView(source, R.id.bt_business_join_in, "method 'onClick'");
    btBusinessJoinInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slider = null;
    target.customIndicator = null;
    target.lvShops = null;
    target.refreshLayout = null;
    target.tvNoMore = null;
    target.scrollview = null;
    target.mLlBusinessTips = null;
    target.mRlSliderContent = null;
    target.tvType = null;
    target.tvMoreBusinessTips = null;
    target.mTvMoreBusinessTipsNearBy = null;
    target.mTvLocationFailsTips = null;
    target.mLlTabBottom = null;
    target.mLlTabUpFloat = null;
    target.mTvConditions1 = null;
    target.mTvConditions2 = null;
    target.mTvConditions3 = null;
    target.mLlRecommendToYou = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the target and would otherwise keep it reachable from the views.
    tvConditions1View.setOnClickListener(null);
    tvConditions1View = null;
    tvConditions2View.setOnClickListener(null);
    tvConditions2View = null;
    tvConditions3View.setOnClickListener(null);
    tvConditions3View = null;
    btBusinessJoinInView.setOnClickListener(null);
    btBusinessJoinInView = null;

    // Clearing target last is what makes a later unbind call fail the null check above.
    this.target = null;
  }
}
