/*
 * Binding class for PayWaintDeatilAty. The constructor fills each @BindView field from the view
 * tree after the base binding has run. unbind clears those fields again so the activity no longer
 * holds its views.
 */
package com.valnotia.efun.efunplus.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class PayWaintDeatilAty_ViewBinding<T extends PayWaintDeatilAty> extends BaseAty_ViewBinding<T> {

    public PayWaintDeatilAty_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws an exception naming the field if its id is missing or the view has
        // another type. Dropping one of these ids from the layout therefore breaks the screen at
        // bind time.
        target.layoutHongBao = Utils.findRequiredViewAsType(source, R.id.layout_hong_bao, "field 'layoutHongBao'", LinearLayout.class);
        target.tvHongBao = Utils.findRequiredViewAsType(source, R.id.tv_hongbao, "field 'tvHongBao'", TextView.class);
        target.tvContinuePlay = Utils.findRequiredViewAsType(source, R.id.tv_order_continue_play, "field 'tvContinuePlay'", TextView.class);
        target.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'tvPayTotal'", TextView.class);
        target.tvItemPay = Utils.findRequiredViewAsType(source, R.id.tv_item_pay, "field 'tvItemPay'", TextView.class);
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
        target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so its fields can still be nulled
        // after the base cleanup.
        T target = this.target;
        super.unbind();
        target.layoutHongBao = null;
        target.tvHongBao = null;
        target.tvContinuePlay = null;
        target.tvPayTotal = null;
        target.tvItemPay = null;
        target.tvIntegral = null;
        target.tvCash = null;
        target.tvTotal = null;
        target.tvShopName = null;
        target.listView = null;
    }

}
