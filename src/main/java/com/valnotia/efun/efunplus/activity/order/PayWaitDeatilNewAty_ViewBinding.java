/*
 * Binding class for PayWaitDeatilNewAty. The constructor assigns its thirteen @BindView fields
 * from the view tree after the base binding has run. unbind sets the same thirteen fields back to
 * null, so the activity stops referencing its views.
 */
package com.valnotia.efun.efunplus.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class PayWaitDeatilNewAty_ViewBinding<T extends PayWaitDeatilNewAty> extends BaseAty_ViewBinding<T> {

    public PayWaitDeatilNewAty_ViewBinding(T target, View source) {
        super(target, source);
        // Each lookup throws an exception naming the field if the id is missing or the view is of
        // another type. Removing one of these ids from the layout therefore breaks the screen at
        // bind time. The confirm button, bt_confirm, is stored in tvContinuePlay.
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_wait_original_price, "field 'tvOriginalPrice'", TextView.class);
        target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_wait_cash, "field 'tvCash'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_wait_number, "field 'tvNumber'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_wait_time, "field 'tvTime'", TextView.class);
        target.tvHongBao = Utils.findRequiredViewAsType(source, R.id.tv_wait_hongbao, "field 'tvHongBao'", TextView.class);
        target.layoutHongBao = Utils.findRequiredViewAsType(source, R.id.layout_hongbao, "field 'layoutHongBao'", LinearLayout.class);
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_wait_integral, "field 'tvIntegral'", TextView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay, "field 'tvPay'", TextView.class);
        target.tvContinuePlay = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'tvContinuePlay'", TextView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.imgShop = Utils.findRequiredViewAsType(source, R.id.img_shop, "field 'imgShop'", ImageView.class);
        target.layoutCash = Utils.findRequiredViewAsType(source, R.id.layout_cash, "field 'layoutCash'", LinearLayout.class);
        target.layoutIntegral = Utils.findRequiredViewAsType(source, R.id.layout_integral, "field 'layoutIntegral'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind() so the fields can still be cleared after the
        // base cleanup has run.
        T target = this.target;
        super.unbind();
        target.tvOriginalPrice = null;
        target.tvCash = null;
        target.tvNumber = null;
        target.tvTime = null;
        target.tvHongBao = null;
        target.layoutHongBao = null;
        target.tvIntegral = null;
        target.tvPay = null;
        target.tvContinuePlay = null;
        target.tvShopName = null;
        target.imgShop = null;
        target.layoutCash = null;
        target.layoutIntegral = null;
    }

}
