/*
 * Connects each field of PayCancelDeatilNewAty to its view in the inflated layout and later
 * releases them. The constructor lets the base binding run first, then looks up every required
 * view by id in source and assigns it to the target. unbind reverses this by nulling the same
 * eighteen fields after the base class has unbound.
 */
package com.valnotia.efun.efunplus.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class PayCancelDeatilNewAty_ViewBinding<T extends PayCancelDeatilNewAty> extends BaseAty_ViewBinding<T> {

    public PayCancelDeatilNewAty_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class; the quoted field name is used in that error message.
        target.imgShop = Utils.findRequiredViewAsType(source, R.id.img_shop, "field 'imgShop'", ImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.layoutRetreatIntegral = Utils.findRequiredViewAsType(source, R.id.layout_retreat_integral, "field 'layoutRetreatIntegral'", LinearLayout.class);
        target.layoutRetreatCash = Utils.findRequiredViewAsType(source, R.id.layout_retreat_cash, "field 'layoutRetreatCash'", LinearLayout.class);
        // The field names and ids cross over here: layoutHongbao holds layout_retreat_hongbao (the
        // refund row), while layoutWaitHongbao below holds layout_hongbao (the deduction row).
        target.layoutHongbao = Utils.findRequiredViewAsType(source, R.id.layout_retreat_hongbao, "field 'layoutHongbao'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_wait_time, "field 'tvTime'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_wait_number, "field 'tvNumber'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_wait_original_price, "field 'tvPrice'", TextView.class);
        target.tvHongBao = Utils.findRequiredViewAsType(source, R.id.tv_wait_hongbao, "field 'tvHongBao'", TextView.class);
        target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_wait_cash, "field 'tvCash'", TextView.class);
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_wait_integral, "field 'tvIntegral'", TextView.class);
        target.tvRetreatHongBao = Utils.findRequiredViewAsType(source, R.id.tv_retreat_hongbao, "field 'tvRetreatHongBao'", TextView.class);
        target.tvRetreatCash = Utils.findRequiredViewAsType(source, R.id.tv_retreat_cash, "field 'tvRetreatCash'", TextView.class);
        target.tvRetreatIntegral = Utils.findRequiredViewAsType(source, R.id.tv_retreat_integral, "field 'tvRetreatIntegral'", TextView.class);
        target.layoutWaitHongbao = Utils.findRequiredViewAsType(source, R.id.layout_hongbao, "field 'layoutWaitHongbao'", LinearLayout.class);
        target.layoutCash = Utils.findRequiredViewAsType(source, R.id.layout_cash, "field 'layoutCash'", LinearLayout.class);
        target.layoutIntegral = Utils.findRequiredViewAsType(source, R.id.layout_integral, "field 'layoutIntegral'", LinearLayout.class);
        // Uses findRequiredView without a type because the field is a plain View.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    }

    @Override
    public void unbind() {
        // target is copied into a local before super.unbind() so the fields can still be cleared
        // even if the base class drops its own reference.
        T target = this.target;
        super.unbind();

        // Nulling each field lets the activity stop holding its views once unbinding is done.
        target.imgShop = null;
        target.tvShopName = null;
        target.layoutRetreatIntegral = null;
        target.layoutRetreatCash = null;
        target.layoutHongbao = null;
        target.tvTime = null;
        target.tvNumber = null;
        target.tvPrice = null;
        target.tvHongBao = null;
        target.tvCash = null;
        target.tvIntegral = null;
        target.tvRetreatHongBao = null;
        target.tvRetreatCash = null;
        target.tvRetreatIntegral = null;
        target.layoutWaitHongbao = null;
        target.layoutCash = null;
        target.layoutIntegral = null;
        target.view = null;
    }
}
