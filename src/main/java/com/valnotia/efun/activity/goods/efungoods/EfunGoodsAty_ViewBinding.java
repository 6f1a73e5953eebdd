/*
 * Connects the views of an inflated layout to the view fields of an EfunGoodsAty (or a subclass)
 * and routes their clicks back into it. The constructor looks up each view by id under source,
 * casts it to the declared type and stores it in the matching target field. Each clickable view is
 * also kept in a private field here and given a listener that calls target.onViewClick. unbind()
 * reverses this: it nulls the target's fields, detaches the listeners and then marks the binding
 * as finished. Call the constructor once and unbind() at most once; a second unbind() throws.
 */
package com.valnotia.efun.activity.goods.efungoods;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valnotia.efun.R;
import com.valnotia.efun.views.observableScrollView.ObservableScrollView;
import com.cjj.MaterialRefreshLayout;

/**
 * T lets one binding class serve EfunGoodsAty and its subclasses; every target field and
 * onViewClick touched here must be reachable from this package, so making one of them private
 * breaks this class.
 */
public class EfunGoodsAty_ViewBinding<T extends EfunGoodsAty> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind(); unbind() reads null here as
   * "already unbound".
   */
  protected T target;

  /**
   * This and the other view* fields keep the clickable views here, apart from the target. unbind()
   * clears the target's fields first and still has to reach these views to remove their listeners.
   */
  private View viewBtBuy;

  private View viewTvEfunBuyRaiders;

  private View viewLinViewShop;

  private View viewImgKufu;

  private View viewImgCollect;

  private View viewLinShopInfo;

  private View viewImgBack;

  private View viewImgMenu;

  private View viewImgCart;

  private View viewTvWin;

  private View viewTvJoinRecord;

  private View viewBtAddedStockNotice;

  private View viewImgScrollTop;

  private View viewLinFreight;

  private View viewBtAddCart;

  private View viewBtCharge;

  private View viewTvSelectedSku;

  /**
   * Binds in source order, and each lookup is independent. If an id is missing or a view has the
   * wrong type, an exception naming the field is thrown partway through. The target is then left
   * with only the earlier fields set, and no binding object is returned, so unbind() can never run
   * for it.
   */
  public EfunGoodsAty_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every clickable view, so it holds the raw View only between its lookup and its
    // listener setup.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call. The quoted text only serves
    // to name the field in the failure message.
    target.tvLuckShow = Utils.findRequiredViewAsType(source, R.id.tv_luck_show, "field 'tvLuckShow'", TextView.class);
    target.tabsHead = Utils.findRequiredViewAsType(source, R.id.tabs_head, "field 'tabsHead'", TabLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_price_old, "field 'tvPriceOld'", TextView.class);
    // Clickable views are looked up and cast in two steps because the untyped View is also needed
    // for viewBtBuy and the listener. The message names both the field and the click method, since
    // either of them depends on this id.
    view = Utils.findRequiredView(source, R.id.bt_buy, "field 'btBuy' and method 'onViewClick'");
    target.btBuy = Utils.castView(view, R.id.bt_buy, "field 'btBuy'", TextView.class);
    viewBtBuy = view;
    // The anonymous listener captures the final target and calls onViewClick with the clicked
    // view. Every clickable view below shares that one handler, so it has to tell the views apart
    // by its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", ConvenientBanner.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvGoodPeishi = Utils.findRequiredViewAsType(source, R.id.tv_good_peishi, "field 'tvGoodPeishi'", TextView.class);
    target.tvGoodShopGood = Utils.findRequiredViewAsType(source, R.id.tv_good_shop_good, "field 'tvGoodShopGood'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_efun_buy_raiders, "field 'tvEfunBuyRaiders' and method 'onViewClick'");
    target.tvEfunBuyRaiders = Utils.castView(view, R.id.tv_efun_buy_raiders, "field 'tvEfunBuyRaiders'", TextView.class);
    viewTvEfunBuyRaiders = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_view_shop, "field 'linViewShop' and method 'onViewClick'");
    target.linViewShop = Utils.castView(view, R.id.lin_view_shop, "field 'linViewShop'", LinearLayout.class);
    viewLinViewShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvParticipantsNum = Utils.findRequiredViewAsType(source, R.id.tv_participants_num, "field 'tvParticipantsNum'", TextView.class);
    target.imgShopLogo = Utils.findRequiredViewAsType(source, R.id.img_shop_logo, "field 'imgShopLogo'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_goods_num, "field 'tvShopGoodsNum'", TextView.class);
    target.tvShopCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_collect_num, "field 'tvShopCollectNum'", TextView.class);
    target.linDragUp = Utils.findRequiredViewAsType(source, R.id.lin_drag_up, "field 'linDragUp'", LinearLayout.class);
    target.lvParameter = Utils.findRequiredViewAsType(source, R.id.lv_parameter, "field 'lvParameter'", ListView.class);
    target.webDetials = Utils.findRequiredViewAsType(source, R.id.web_detials, "field 'webDetials'", WebView.class);
    target.recyclerAlsoLike = Utils.findRequiredViewAsType(source, R.id.recycler_also_like, "field 'recyclerAlsoLike'", RecyclerView.class);
    target.linDetails = Utils.findRequiredViewAsType(source, R.id.lin_details, "field 'linDetails'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MaterialRefreshLayout.class);
    target.tvEfunTake = Utils.findRequiredViewAsType(source, R.id.tv_efun_take, "field 'tvEfunTake'", TextView.class);
    target.tvViewShop = Utils.findRequiredViewAsType(source, R.id.tv_view_shop, "field 'tvViewShop'", TextView.class);
    target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tvLeftTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_kufu, "field 'imgKufu' and method 'onViewClick'");
    // Despite its prefix, this field is cast to TextView. The view with id img_kufu in the layout
    // must therefore be a TextView or a subclass, or binding fails here with a message naming
    // 'imgKufu'.
    target.imgKufu = Utils.castView(view, R.id.img_kufu, "field 'imgKufu'", TextView.class);
    viewImgKufu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_collect, "field 'imgCollect' and method 'onViewClick'");
    // Like imgKufu, this is bound as a TextView, so changing the layout element to an ImageView
    // would make the cast fail.
    target.imgCollect = Utils.castView(view, R.id.img_collect, "field 'imgCollect'", TextView.class);
    viewImgCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_shop_info, "field 'linShopInfo' and method 'onViewClick'");
    target.linShopInfo = Utils.castView(view, R.id.lin_shop_info, "field 'linShopInfo'", LinearLayout.class);
    viewLinShopInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Only the field is set here. Any scroll listening on this ObservableScrollView has to be
    // wired up by the target itself.
    target.obscroll = Utils.findRequiredViewAsType(source, R.id.obscroll, "field 'obscroll'", ObservableScrollView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_menu, "field 'imgMenu' and method 'onViewClick'");
    target.imgMenu = Utils.castView(view, R.id.img_menu, "field 'imgMenu'", ImageView.class);
    viewImgMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cart, "field 'imgCart' and method 'onViewClick'");
    target.imgCart = Utils.castView(view, R.id.img_cart, "field 'imgCart'", ImageView.class);
    viewImgCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The view under id toolbar is expected to be a RelativeLayout, not a toolbar widget class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.linBody = Utils.findRequiredViewAsType(source, R.id.lin_body, "field 'linBody'", LinearLayout.class);
    target.relMain = Utils.findRequiredViewAsType(source, R.id.rel_main, "field 'relMain'", RelativeLayout.class);
    target.linRecord = Utils.findRequiredViewAsType(source, R.id.lin_record, "field 'linRecord'", LinearLayout.class);
    target.refreshComment = Utils.findRequiredViewAsType(source, R.id.refresh_comment, "field 'refreshComment'", MaterialRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_win, "field 'tvWin' and method 'onViewClick'");
    target.tvWin = Utils.castView(view, R.id.tv_win, "field 'tvWin'", TextView.class);
    viewTvWin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_record, "field 'tvJoinRecord' and method 'onViewClick'");
    target.tvJoinRecord = Utils.castView(view, R.id.tv_join_record, "field 'tvJoinRecord'", TextView.class);
    viewTvJoinRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.lvComment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'lvComment'", ListView.class);
    target.lvRecord = Utils.findRequiredViewAsType(source, R.id.lv_record, "field 'lvRecord'", ListView.class);
    target.refreshRecord = Utils.findRequiredViewAsType(source, R.id.refresh_record, "field 'refreshRecord'", MaterialRefreshLayout.class);
    // btOffShelf is bound as a field only, with no listener. Unlike btBuy, a tap on it never
    // reaches onViewClick through this binding.
    target.btOffShelf = Utils.findRequiredViewAsType(source, R.id.bt_off_shelf, "field 'btOffShelf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_added_stock_notice, "field 'btAddedStockNotice' and method 'onViewClick'");
    target.btAddedStockNotice = Utils.castView(view, R.id.bt_added_stock_notice, "field 'btAddedStockNotice'", TextView.class);
    viewBtAddedStockNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_scroll_top, "field 'imgScrollTop' and method 'onViewClick'");
    target.imgScrollTop = Utils.castView(view, R.id.img_scroll_top, "field 'imgScrollTop'", ImageView.class);
    viewImgScrollTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_freight, "field 'linFreight' and method 'onViewClick'");
    target.linFreight = Utils.castView(view, R.id.lin_freight, "field 'linFreight'", LinearLayout.class);
    viewLinFreight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add_cart, "field 'btAddCart' and method 'onViewClick'");
    target.btAddCart = Utils.castView(view, R.id.bt_add_cart, "field 'btAddCart'", TextView.class);
    viewBtAddCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_charge, "field 'btCharge' and method 'onViewClick'");
    target.btCharge = Utils.castView(view, R.id.bt_charge, "field 'btCharge'", TextView.class);
    viewBtCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.llNumShow = Utils.findRequiredViewAsType(source, R.id.ll_num_show, "field 'llNumShow'", LinearLayout.class);
    target.tvGotoShop = Utils.findRequiredViewAsType(source, R.id.tv_goto_shop, "field 'tvGotoShop'", TextView.class);
    target.tvSpa = Utils.findRequiredViewAsType(source, R.id.tv_spa, "field 'tvSpa'", TextView.class);
    // This is the last clickable view. Adding another needs a new private field, this
    // find/cast/listener block and a matching pair of lines in unbind().
    view = Utils.findRequiredView(source, R.id.tv_selected_sku, "field 'tvSelectedSku' and method 'onViewClick'");
    target.tvSelectedSku = Utils.castView(view, R.id.tv_selected_sku, "field 'tvSelectedSku'", TextView.class);
    viewTvSelectedSku = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // This is the final lookup. After it, every field listed in unbind() has been assigned, so the
    // two lists must stay in step when fields are added or removed.
    target.linSelectedSku = Utils.findRequiredViewAsType(source, R.id.lin_selected_sku, "field 'linSelectedSku'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call lands here because the last step of the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets it drop its references to the view tree. After this, any
    // code in the target that still reads one of these fields sees null instead of a stale view.
    target.tvLuckShow = null;
    target.tabsHead = null;
    target.tvPrice = null;
    target.tvPriceOld = null;
    target.btBuy = null;
    target.slider = null;
    target.tvGoodName = null;
    target.tvGoodPeishi = null;
    target.tvGoodShopGood = null;
    target.tvEfunBuyRaiders = null;
    target.tvArea = null;
    target.tvFreight = null;
    target.linViewShop = null;
    target.tvParticipantsNum = null;
    target.imgShopLogo = null;
    target.tvShopName = null;
    target.tvShopGoodsNum = null;
    target.tvShopCollectNum = null;
    target.linDragUp = null;
    target.lvParameter = null;
    target.webDetials = null;
    target.recyclerAlsoLike = null;
    target.linDetails = null;
    target.refreshLayout = null;
    target.tvEfunTake = null;
    target.tvViewShop = null;
    target.tvLeftTime = null;
    target.imgKufu = null;
    target.imgCollect = null;
    target.linShopInfo = null;
    target.obscroll = null;
    target.imgBack = null;
    target.imgMenu = null;
    target.imgCart = null;
    target.toolbar = null;
    target.linBody = null;
    target.relMain = null;
    target.linRecord = null;
    target.refreshComment = null;
    target.tvWin = null;
    target.tvJoinRecord = null;
    target.lvComment = null;
    target.lvRecord = null;
    target.refreshRecord = null;
    target.btOffShelf = null;
    target.btAddedStockNotice = null;
    target.imgScrollTop = null;
    target.linFreight = null;
    target.btAddCart = null;
    target.btCharge = null;
    target.llNumShow = null;
    target.tvGotoShop = null;
    target.tvSpa = null;
    target.tvSelectedSku = null;
    target.linSelectedSku = null;

    // Each listener holds the captured target. Clearing it stops the views from keeping the target
    // reachable and stops late clicks from reaching onViewClick. It goes through the stored view*
    // references because the target's own fields are already null.
    viewBtBuy.setOnClickListener(null);
    viewBtBuy = null;
    viewTvEfunBuyRaiders.setOnClickListener(null);
    viewTvEfunBuyRaiders = null;
    viewLinViewShop.setOnClickListener(null);
    viewLinViewShop = null;
    viewImgKufu.setOnClickListener(null);
    viewImgKufu = null;
    viewImgCollect.setOnClickListener(null);
    viewImgCollect = null;
    viewLinShopInfo.setOnClickListener(null);
    viewLinShopInfo = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgMenu.setOnClickListener(null);
    viewImgMenu = null;
    viewImgCart.setOnClickListener(null);
    viewImgCart = null;
    viewTvWin.setOnClickListener(null);
    viewTvWin = null;
    viewTvJoinRecord.setOnClickListener(null);
    viewTvJoinRecord = null;
    viewBtAddedStockNotice.setOnClickListener(null);
    viewBtAddedStockNotice = null;
    viewImgScrollTop.setOnClickListener(null);
    viewImgScrollTop = null;
    viewLinFreight.setOnClickListener(null);
    viewLinFreight = null;
    viewBtAddCart.setOnClickListener(null);
    viewBtAddCart = null;
    viewBtCharge.setOnClickListener(null);
    viewBtCharge = null;
    viewTvSelectedSku.setOnClickListener(null);
    viewTvSelectedSku = null;

    // Done last so that the check at the top fails on any later call.
    this.target = null;
  }
}
