/*
 * Binds the views of the pay-finished detail layout to fields of a PayFinishDeatilAty and later
 * lets them go. The constructor first lets BaseAty_ViewBinding do its own work, then finds each
 * view by resource id under the given root view and casts it to the field's type. unbind() runs
 * the base cleanup and then nulls the same fields. The constructor needs the layout already
 * inflated, and after unbind() every one of these fields reads as null.
 */
package com.valnotia.efun.efunplus.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

/**
 * The type parameter lets any subclass instance of PayFinishDeatilAty be bound, and target and the
 * constructor argument keep that subclass type.
 */
public class PayFinishDeatilAty_ViewBinding<T extends PayFinishDeatilAty> extends BaseAty_ViewBinding<T> {

    public PayFinishDeatilAty_ViewBinding(T aty, View view) {
        // Base binding runs first, so whatever BaseAty_ViewBinding sets on the activity is in
        // place before these fields are filled.
        super(aty, view);
        // findRequiredViewAsType throws IllegalStateException if the id is not found under view or
        // the view is of another type, and names the quoted field in the message, so every id
        // below must exist in the inflated layout with a matching widget type.
        aty.tvMoney = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
        aty.imgShop = Utils.findRequiredViewAsType(view, R.id.img_shop, "field 'imgShop'", ImageView.class);
        aty.tvShopName = Utils.findRequiredViewAsType(view, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        // From here some field names differ from their ids: tvTime, tvNumber and tvPrice read
        // tv_wait_time, tv_wait_number and tv_wait_original_price, so trace layout changes by id,
        // not by field name.
        aty.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_wait_time, "field 'tvTime'", TextView.class);
        aty.tvNumber = Utils.findRequiredViewAsType(view, R.id.tv_wait_number, "field 'tvNumber'", TextView.class);
        aty.tvPrice = Utils.findRequiredViewAsType(view, R.id.tv_wait_original_price, "field 'tvPrice'", TextView.class);
        aty.tvDiscounts = Utils.findRequiredViewAsType(view, R.id.tv_discounts, "field 'tvDiscounts'", TextView.class);
        aty.tv_discounts_1 = Utils.findRequiredViewAsType(view, R.id.tv_discounts_1, "field 'tv_discounts_1'", TextView.class);
        aty.tvHongBao = Utils.findRequiredViewAsType(view, R.id.tv_hongbao, "field 'tvHongBao'", TextView.class);
        aty.tvCash = Utils.findRequiredViewAsType(view, R.id.tv_wait_cash, "field 'tvCash'", TextView.class);
        aty.tvIntegral = Utils.findRequiredViewAsType(view, R.id.tv_wait_integral, "field 'tvIntegral'", TextView.class);
        aty.tv_wait_integral_1 = Utils.findRequiredViewAsType(view, R.id.tv_wait_integral_1, "field 'tv_wait_integral_1'", TextView.class);
        aty.tvReturnMoney = Utils.findRequiredViewAsType(view, R.id.tv_retun_money, "field 'tvReturnMoney'", TextView.class);
        aty.tvRetreatCash = Utils.findRequiredViewAsType(view, R.id.tv_retreat_cash, "field 'tvRetreatCash'", TextView.class);
        aty.tvPayType = Utils.findRequiredViewAsType(view, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        aty.tvPayMsg = Utils.findRequiredViewAsType(view, R.id.tv_pay_msg, "field 'tvPayMsg'", TextView.class);
        aty.tvOlineMsg = Utils.findRequiredViewAsType(view, R.id.tv_online_msg, "field 'tvOlineMsg'", TextView.class);
        aty.tvPayOnline = Utils.findRequiredViewAsType(view, R.id.tv_pay_online, "field 'tvPayOnline'", TextView.class);
        // These containers are cast to LinearLayout, so giving the layout_item_1 or layout_item_2
        // tag a type that is not a LinearLayout makes binding fail.
        aty.layoutItem01 = Utils.findRequiredViewAsType(view, R.id.layout_item_1, "field 'layoutItem01'", LinearLayout.class);
        aty.layoutItem02 = Utils.findRequiredViewAsType(view, R.id.layout_item_2, "field 'layoutItem02'", LinearLayout.class);
        aty.tvReturnIntegral = Utils.findRequiredViewAsType(view, R.id.tv_retun_integral, "field 'tvReturnIntegral'", TextView.class);
        aty.layoutIntegral = Utils.findRequiredViewAsType(view, R.id.layout_integral, "field 'layoutIntegral'", LinearLayout.class);
        aty.lyouatGive = Utils.findRequiredViewAsType(view, R.id.layout_give, "field 'lyouatGive'", LinearLayout.class);
        aty.layoutReturnCash = Utils.findRequiredViewAsType(view, R.id.layout_return_cash, "field 'layoutReturnCash'", LinearLayout.class);
        aty.layoutPay = Utils.findRequiredViewAsType(view, R.id.layout_pay, "field 'layoutPay'", LinearLayout.class);
        aty.layoutHongbao = Utils.findRequiredViewAsType(view, R.id.layout_hongbao, "field 'layoutHongbao'", LinearLayout.class);
        // layoutPayCash reads layout_wait_cash and layoutOnlink reads layout_pay_onlink, again not
        // matching the field names.
        aty.layoutPayCash = Utils.findRequiredViewAsType(view, R.id.layout_wait_cash, "field 'layoutPayCash'", LinearLayout.class);
        aty.layoutWaitIntegral = Utils.findRequiredViewAsType(view, R.id.layout_wait_integral, "field 'layoutWaitIntegral'", LinearLayout.class);
        aty.layoutOnlink = Utils.findRequiredViewAsType(view, R.id.layout_pay_onlink, "field 'layoutOnlink'", LinearLayout.class);
        aty.tvTatal = Utils.findRequiredViewAsType(view, R.id.tv_tatal, "field 'tvTatal'", TextView.class);
        // tvPlayShare reads the play_order_share view; tv_share below is a separate TextView with
        // its own id.
        aty.tvPlayShare = Utils.findRequiredViewAsType(view, R.id.play_order_share, "field 'tvPlayShare'", TextView.class);
        aty.tv_actual_payment = Utils.findRequiredViewAsType(view, R.id.tv_actual_payment, "field 'tv_actual_payment'", TextView.class);
        aty.tv_wait_integral_2 = Utils.findRequiredViewAsType(view, R.id.tv_wait_integral_2, "field 'tv_wait_integral_2'", TextView.class);
        aty.tv_wait_integral_3 = Utils.findRequiredViewAsType(view, R.id.tv_wait_integral_3, "field 'tv_wait_integral_3'", TextView.class);
        aty.layout_bottom = Utils.findRequiredViewAsType(view, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
        aty.tv_share = Utils.findRequiredViewAsType(view, R.id.tv_share, "field 'tv_share'", TextView.class);
        aty.layout_wait_integral_2 = Utils.findRequiredViewAsType(view, R.id.layout_wait_integral_2, "field 'layout_wait_integral_2'", LinearLayout.class);
        aty.tv_xiangq_1 = Utils.findRequiredViewAsType(view, R.id.tv_xiangq_1, "field 'tv_xiangq_1'", TextView.class);
        aty.tv_xiangq_2 = Utils.findRequiredViewAsType(view, R.id.tv_xiangq_2, "field 'tv_xiangq_2'", TextView.class);
    }

    /**
     * Clears the view references held by the activity. Each field set in the constructor is nulled
     * here in the same order, so adding a binding means adding a matching null line.
     */
    @Override
    public void unbind() {
        // Taken into a local before super.unbind(), so the assignments below still reach the
        // activity whatever the base does with its own reference.
        PayFinishDeatilAty aty = this.target;
        super.unbind();
        aty.tvMoney = null;
        aty.imgShop = null;
        aty.tvShopName = null;
        aty.tvTime = null;
        aty.tvNumber = null;
        aty.tvPrice = null;
        aty.tvDiscounts = null;
        aty.tv_discounts_1 = null;
        aty.tvHongBao = null;
        aty.tvCash = null;
        aty.tvIntegral = null;
        aty.tv_wait_integral_1 = null;
        aty.tvReturnMoney = null;
        aty.tvRetreatCash = null;
        aty.tvPayType = null;
        aty.tvPayMsg = null;
        aty.tvOlineMsg = null;
        aty.tvPayOnline = null;
        aty.layoutItem01 = null;
        aty.layoutItem02 = null;
        aty.tvReturnIntegral = null;
        aty.layoutIntegral = null;
        aty.lyouatGive = null;
        aty.layoutReturnCash = null;
        aty.layoutPay = null;
        aty.layoutHongbao = null;
        aty.layoutPayCash = null;
        aty.layoutWaitIntegral = null;
        aty.layoutOnlink = null;
        aty.tvTatal = null;
        aty.tvPlayShare = null;
        aty.tv_actual_payment = null;
        aty.tv_wait_integral_2 = null;
        aty.tv_wait_integral_3 = null;
        aty.layout_bottom = null;
        aty.tv_share = null;
        aty.layout_wait_integral_2 = null;
        aty.tv_xiangq_1 = null;
        aty.tv_xiangq_2 = null;
    }
}
