/*
 * Binds the views of a ProductListAty to its fields by resource id and releases them again. The
 * constructor first lets the base binding run, then looks up each view in the source hierarchy
 * with Utils.findRequiredViewAsType and assigns it straight to the activity's field. unbind
 * reverses this by nulling every one of those fields after the base unbind. The constructor must
 * run before the activity uses these fields, and unbind should come only once the activity is done
 * with them.
 */
package com.valnotia.efun.efuneat.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

/**
 * The type parameter lets subclasses of ProductListAty reuse this binding; the fields are assigned
 * directly, so they must be visible within this package rather than private.
 */
public class ProductListAty_ViewBinding<T extends ProductListAty> extends BaseAty_ViewBinding<T> {
  public ProductListAty_ViewBinding(T target, View source) {
    // The base binding runs first, so its own fields are set before this class adds the
    // product-list views.
    super(target, source);

    // A required view that is missing from source, or that has a different type from the class
    // given, makes the lookup throw an IllegalStateException whose message includes the quoted
    // field description. Layout ids and field types must therefore agree.
    target.tvTakeRead = Utils.findRequiredViewAsType(source, R.id.take_publis_red, "field 'tvTakeRead'", TextView.class);
    target.layoutPublisred = Utils.findRequiredViewAsType(source, R.id.layout_publis_red, "field 'layoutPublisred'", LinearLayout.class);
    target.tvReturnIntegral = Utils.findRequiredViewAsType(source, R.id.tv_return_integral, "field 'tvReturnIntegral'", TextView.class);
    target.layoutIntegraL = Utils.findRequiredViewAsType(source, R.id.layout_return_integral, "field 'layoutIntegraL'", LinearLayout.class);
    target.tvReturnCash = Utils.findRequiredViewAsType(source, R.id.tv_return_cash, "field 'tvReturnCash'", TextView.class);
    target.layoutRetrunMoney = Utils.findRequiredViewAsType(source, R.id.layout_return_money, "field 'layoutRetrunMoney'", LinearLayout.class);
    target.layoutMonelOne = Utils.findRequiredViewAsType(source, R.id.layout_product_model_one, "field 'layoutMonelOne'", LinearLayout.class);
    target.tvMoneyCancel = Utils.findRequiredViewAsType(source, R.id.tv_money_cancel, "field 'tvMoneyCancel'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_pro_cancel, "field 'tvCancel'", TextView.class);
    target.imgCloseout = Utils.findRequiredViewAsType(source, R.id.img_close_out, "field 'imgCloseout'", ImageView.class);
    target.tvNeedPlay = Utils.findRequiredViewAsType(source, R.id.tv_need_play, "field 'tvNeedPlay'", TextView.class);
    target.tvMoneyIss = Utils.findRequiredViewAsType(source, R.id.tv_use_money_iss, "field 'tvMoneyIss'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_pro_buy, "field 'tvBuy'", TextView.class);
    target.llBottonItem = Utils.findRequiredViewAsType(source, R.id.ll_botton_item, "field 'llBottonItem'", LinearLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.llBottomIss = Utils.findRequiredViewAsType(source, R.id.layout_product_bottom_iss, "field 'llBottomIss'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvIssue = Utils.findRequiredViewAsType(source, R.id.tv_issue, "field 'tvIssue'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.layout_product_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvCostMsg = Utils.findRequiredViewAsType(source, R.id.tv_cost_msg, "field 'tvCostMsg'", TextView.class);
    target.tvUseMoney = Utils.findRequiredViewAsType(source, R.id.tv_use_money, "field 'tvUseMoney'", TextView.class);
    target.tvCostPre = Utils.findRequiredViewAsType(source, R.id.tv_cost_pre, "field 'tvCostPre'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvProductMoney = Utils.findRequiredViewAsType(source, R.id.tv_pruduct_money, "field 'tvProductMoney'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_product_time, "field 'layoutTime'", LinearLayout.class);
    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_product_play, "field 'tvPlay'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_product_item, "field 'layoutItem'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, and the fields below are cleared
    // through that local whatever the base unbind changes in its own state.
    ProductListAty target = (ProductListAty) this.target;

    super.unbind();

    // Clearing each field bound in the constructor drops the activity's references to these views,
    // so they are no longer reachable through the activity once it is unbound.
    target.tvTakeRead = null;
    target.layoutPublisred = null;
    target.tvReturnIntegral = null;
    target.layoutIntegraL = null;
    target.tvReturnCash = null;
    target.layoutRetrunMoney = null;
    target.layoutMonelOne = null;
    target.tvMoneyCancel = null;
    target.tvCancel = null;
    target.imgCloseout = null;
    target.tvNeedPlay = null;
    target.tvMoneyIss = null;
    target.tvBuy = null;
    target.llBottonItem = null;
    target.tvDiscount = null;
    target.llBottomIss = null;
    target.tvTime = null;
    target.tvIssue = null;
    target.llBottom = null;
    target.tvCostMsg = null;
    target.tvUseMoney = null;
    target.tvCostPre = null;
    target.tvCost = null;
    target.tvCash = null;
    target.tvIntegral = null;
    target.tvProductMoney = null;
    target.tvShopName = null;
    target.layoutTime = null;
    target.tvPlay = null;
    target.layoutItem = null;
    target.listView = null;
  }
}
