/*
 * Connects StoreMainActivity's view fields to the views of its layout by id, and clears them
 * again. The constructor resolves each id under source. mompView and eqView are taken as plain
 * Views, while every other field is looked up and cast to its declared type, so a missing view or
 * a wrong type fails when binding. unbind nulls the same fields and then target, so the activity
 * keeps no view references after it, and a second call throws. Several fields take ids whose names
 * differ from theirs, so a layout change has to be matched by id, not by field name.
 */
package com.valnotia.efun.activity.store;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.observableScrollView.MyScrollView;
import com.valnotia.efun.views.viewpager.AutoScrollViewPager;
import com.valnotia.efun.views.viewpager.CirclePageIndicator;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class StoreMainActivity_ViewBinding<T extends StoreMainActivity> implements Unbinder {
  protected T target;

  public StoreMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // These two are bound without a type, so the activity fields can hold any View.
    target.mompView = Utils.findRequiredView(source, R.id.store_monp_null, "field 'mompView'");
    target.eqView = Utils.findRequiredView(source, R.id.view_eq, "field 'eqView'");
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_tab_right, "field 'tvRight'", TextView.class);
    // search01 takes id search02, and llEq takes rl_store_efun. The lookup goes by id, and the
    // cast goes by the field's type.
    target.search01 = Utils.findRequiredViewAsType(source, R.id.search02, "field 'search01'", LinearLayout.class);
    target.rlayout = Utils.findRequiredViewAsType(source, R.id.rlayout, "field 'rlayout'", RelativeLayout.class);
    target.llEq = Utils.findRequiredViewAsType(source, R.id.rl_store_efun, "field 'llEq'", LinearLayout.class);
    target.indicatorStoreMain = Utils.findRequiredViewAsType(source, R.id.indicator_store_main, "field 'indicatorStoreMain'", CirclePageIndicator.class);
    target.tvStoreCustomer = Utils.findRequiredViewAsType(source, R.id.tv_store_customer, "field 'tvStoreCustomer'", TextView.class);
    target.imgSeller = Utils.findRequiredViewAsType(source, R.id.img_seller, "field 'imgSeller'", ImageView.class);
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_store_home, "field 'imgHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_store_home, "field 'tvHome'", TextView.class);
    target.monopolyNum = Utils.findRequiredViewAsType(source, R.id.tv_store_monopoly_num, "field 'monopolyNum'", TextView.class);
    target.monopolyMsg = Utils.findRequiredViewAsType(source, R.id.tv_store_monopoly_msg, "field 'monopolyMsg'", TextView.class);
    target.publicNum = Utils.findRequiredViewAsType(source, R.id.tv_store_public_num, "field 'publicNum'", TextView.class);
    target.publicMsg = Utils.findRequiredViewAsType(source, R.id.tv_store_public_msg, "field 'publicMsg'", TextView.class);
    target.imgIntroduce = Utils.findRequiredViewAsType(source, R.id.img_store_introduce, "field 'imgIntroduce'", ImageView.class);
    target.tvIntroduceMsg = Utils.findRequiredViewAsType(source, R.id.tv_store_introduce_msg, "field 'tvIntroduceMsg'", TextView.class);
    target.storeIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_store_introduce, "field 'storeIntroduce'", LinearLayout.class);
    target.storePublic = Utils.findRequiredViewAsType(source, R.id.ll_store_public, "field 'storePublic'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_store_main, "field 'scrollView'", MyScrollView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_store_main_top, "field 'layoutTop'", RelativeLayout.class);
    target.imgScrollTop = Utils.findRequiredViewAsType(source, R.id.img_store_main_scroll_to_top, "field 'imgScrollTop'", ImageView.class);
    target.dwLogo = Utils.findRequiredViewAsType(source, R.id.dw_store_logo, "field 'dwLogo'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_title, "field 'tvStoreName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
    target.tvStoreReputably = Utils.findRequiredViewAsType(source, R.id.tv_store_reputably, "field 'tvStoreReputably'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_store_collect, "field 'tvCollect'", TextView.class);
    // The id is spelled ll_store_momopoly, so the layout must keep that exact spelling for this
    // lookup to succeed.
    target.llStoreMonopoly = Utils.findRequiredViewAsType(source, R.id.ll_store_momopoly, "field 'llStoreMonopoly'", LinearLayout.class);
    target.storeTitle = Utils.findRequiredViewAsType(source, R.id.ll_store_title, "field 'storeTitle'", LinearLayout.class);
    target.stroreParter = Utils.findRequiredViewAsType(source, R.id.ll_store_parter, "field 'stroreParter'", LinearLayout.class);
    target.storeReplace = Utils.findRequiredViewAsType(source, R.id.ll_store_replace, "field 'storeReplace'", LinearLayout.class);
    // There are two pagers: efunViewPager is a plain ViewPager, and monopolyViewPager is an
    // AutoScrollViewPager.
    target.efunViewPager = Utils.findRequiredViewAsType(source, R.id.store_main_efun_viewpager, "field 'efunViewPager'", ViewPager.class);
    target.monopolyViewPager = Utils.findRequiredViewAsType(source, R.id.store_main_monopoly_viewpager, "field 'monopolyViewPager'", AutoScrollViewPager.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'tvBack'", TextView.class);
    // tabLayout comes from sliding_tabs, and lvPublic comes from lv_store_main_public as a
    // SuperRecyclerView.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    target.lvPublic = Utils.findRequiredViewAsType(source, R.id.lv_store_main_public, "field 'lvPublic'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The guard runs before any field is touched, so a repeated unbind throws without changing the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so a field added there needs a matching
    // line here.
    target.mompView = null;
    target.eqView = null;
    target.tvRight = null;
    target.search01 = null;
    target.rlayout = null;
    target.llEq = null;
    target.indicatorStoreMain = null;
    target.tvStoreCustomer = null;
    target.imgSeller = null;
    target.imgHome = null;
    target.tvHome = null;
    target.monopolyNum = null;
    target.monopolyMsg = null;
    target.publicNum = null;
    target.publicMsg = null;
    target.imgIntroduce = null;
    target.tvIntroduceMsg = null;
    target.storeIntroduce = null;
    target.storePublic = null;
    target.scrollView = null;
    target.layoutTop = null;
    target.imgScrollTop = null;
    target.dwLogo = null;
    target.tvStoreName = null;
    target.tvTitle = null;
    target.tvStoreReputably = null;
    target.tvCollect = null;
    target.llStoreMonopoly = null;
    target.storeTitle = null;
    target.stroreParter = null;
    target.storeReplace = null;
    target.efunViewPager = null;
    target.monopolyViewPager = null;
    target.tvBack = null;
    target.tabLayout = null;
    target.lvPublic = null;

    // Dropping target last marks the binding as cleared for the guard above.
    this.target = null;
  }
}
