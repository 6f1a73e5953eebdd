/*
 * Assigns PayCancelDetailAty's six view fields from the inflated layout after the base binding has
 * run, and unbind nulls them again after the base class has unbound. Each lookup throws if its id
 * is missing or the view has the wrong type.
 */
package com.valnotia.efun.efunplus.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class PayCancelDetailAty_ViewBinding<T extends PayCancelDetailAty> extends BaseAty_ViewBinding<T> {

    public PayCancelDetailAty_ViewBinding(T target, View source) {
        super(target, source);

        target.layoutHongbao = Utils.findRequiredViewAsType(source, R.id.layout_cancel_hongbao, "field 'layoutHongbao'", LinearLayout.class);
        target.tvHongBao = Utils.findRequiredViewAsType(source, R.id.tv_hongbao, "field 'tvHongBao'", TextView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
        target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
        // The RecyclerView found here is the one onCreate configures right after setContentView.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Reading target before super.unbind() keeps it available for clearing the fields below.
        T target = this.target;
        super.unbind();

        target.layoutHongbao = null;
        target.tvHongBao = null;
        target.tvShopName = null;
        target.tvIntegral = null;
        target.tvCash = null;
        target.listView = null;
    }
}
