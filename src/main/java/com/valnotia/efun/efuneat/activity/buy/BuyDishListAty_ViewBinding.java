/*
 * Wires the four BuyDishListAty views by id from a source view at construction and clears them on
 * unbind, in each case after the base binding has done its own work.
 */
package com.valnotia.efun.efuneat.activity.buy;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class BuyDishListAty_ViewBinding<T extends BuyDishListAty> extends BaseAty_ViewBinding<T> {
    public BuyDishListAty_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", ListView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    }

    @Override
    public void unbind() {
        // Kept in a local before super.unbind so the fields below can still be cleared if the base
        // class drops its target reference.
        T target = this.target;

        super.unbind();

        target.tvShopName = null;
        target.lvGoods = null;
        target.tvCount = null;
        target.tvTotal = null;
    }
}
