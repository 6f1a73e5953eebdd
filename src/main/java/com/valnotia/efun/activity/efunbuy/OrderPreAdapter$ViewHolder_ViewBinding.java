/*
 * Connects an OrderPreAdapter.ViewHolder to the views of one inflated order row, and detaches them
 * again later. The constructor looks up each of the seven views by id in the source view and
 * stores it in the matching holder field. unbind nulls those same fields and then the binding's
 * own reference, so a binding can be cleared only once.
 */
package com.valnotia.efun.activity.efunbuy;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class OrderPreAdapter$ViewHolder_ViewBinding<T extends OrderPreAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public OrderPreAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws during construction if the id is missing from source or the view is
        // not of the stated class; the quoted field name goes into that error message.
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.linGoods = Utils.findRequiredViewAsType(source, R.id.lin_goods, "field 'linGoods'", LinearLayout.class);
        target.recyclerGoods = Utils.findRequiredViewAsType(source, R.id.gv_goods, "field 'recyclerGoods'", GridView.class);
        target.tvGoodsCountItem = Utils.findRequiredViewAsType(source, R.id.tv_goods_count_item, "field 'tvGoodsCountItem'", TextView.class);
        target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
        target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
        target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.tv_subtotal, "field 'tvSubtotal'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvShopName = null;
        target.linGoods = null;
        target.recyclerGoods = null;
        target.tvGoodsCountItem = null;
        target.tvFreight = null;
        target.tvGoodsCount = null;
        target.tvSubtotal = null;

        this.target = null;
    }
}
