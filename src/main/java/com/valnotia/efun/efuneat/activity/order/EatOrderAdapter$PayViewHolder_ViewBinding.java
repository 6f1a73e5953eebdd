/*
 * Fills the view fields of an EatOrderAdapter.PayViewHolder from an inflated payment-order row and
 * clears them on unbind. The constructor resolves each widget by resource id within the row view
 * and stores it on the holder. unbind nulls the same fields and then the target, so a repeat call
 * throws.
 */
package com.valnotia.efun.efuneat.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class EatOrderAdapter$PayViewHolder_ViewBinding<T extends EatOrderAdapter.PayViewHolder> implements Unbinder {
  /**
   * Null after unbind; the null check in unbind relies on this.
   */
  protected T target;

  public EatOrderAdapter$PayViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of a different class makes ButterKnife throw IllegalStateException
    // naming the quoted field, so the item_plus_order_new layout must keep every id looked up
    // here.
    target.imgPlusShopLogo = Utils.findRequiredViewAsType(source, R.id.img_puls_shop, "field 'imgPlusShopLogo'", ImageView.class);
    target.tvPayShopName = Utils.findRequiredViewAsType(source, R.id.tv_pluy_shop_name, "field 'tvPayShopName'", TextView.class);
    target.tvPayState = Utils.findRequiredViewAsType(source, R.id.tv_pluy_order_state_msg, "field 'tvPayState'", TextView.class);
    target.layoutPlayBottom = Utils.findRequiredViewAsType(source, R.id.layout_play_bottom, "field 'layoutPlayBottom'", LinearLayout.class);
    target.layoutTypeItem = Utils.findRequiredViewAsType(source, R.id.layout_type_item, "field 'layoutTypeItem'", LinearLayout.class);
    target.tvPlayShare = Utils.findRequiredViewAsType(source, R.id.play_order_share, "field 'tvPlayShare'", TextView.class);
    target.tvRaffle = Utils.findRequiredViewAsType(source, R.id.tv_play_order_raffle, "field 'tvRaffle'", TextView.class);
    target.tvPlayCancel = Utils.findRequiredViewAsType(source, R.id.tv_play_order_cancel, "field 'tvPlayCancel'", TextView.class);
    target.tvPlayContinue = Utils.findRequiredViewAsType(source, R.id.tv_play_order_continue, "field 'tvPlayContinue'", TextView.class);
    target.tvPlayEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_play_order_evaluate, "field 'tvPlayEvaluate'", TextView.class);
    target.layoutPlusOrder = Utils.findRequiredViewAsType(source, R.id.item_plus_order, "field 'layoutPlusOrder'", LinearLayout.class);
    target.tvPlusTime = Utils.findRequiredViewAsType(source, R.id.tv_plus_time, "field 'tvPlusTime'", TextView.class);
    target.tvPlusMoney = Utils.findRequiredViewAsType(source, R.id.tv_plus_money, "field 'tvPlusMoney'", TextView.class);
    // viewPlusLine is a plain View field, hence the uncast lookup.
    target.viewPlusLine = Utils.findRequiredView(source, R.id.view_plus_line, "field 'viewPlusLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgPlusShopLogo = null;
    target.tvPayShopName = null;
    target.tvPayState = null;
    target.layoutPlayBottom = null;
    target.layoutTypeItem = null;
    target.tvPlayShare = null;
    target.tvRaffle = null;
    target.tvPlayCancel = null;
    target.tvPlayContinue = null;
    target.tvPlayEvaluate = null;
    target.layoutPlusOrder = null;
    target.tvPlusTime = null;
    target.tvPlusMoney = null;
    target.viewPlusLine = null;

    // Set to null only after the fields, so the guard above trips on the next call.
    this.target = null;
  }
}
