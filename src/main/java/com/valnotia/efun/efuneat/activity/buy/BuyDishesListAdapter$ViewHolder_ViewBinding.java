/*
 * Binds the six views of one list row into a BuyDishesListAdapter.ViewHolder and releases them
 * again. The instance keeps its target until unbind, and a second unbind fails.
 */
package com.valnotia.efun.efuneat.activity.buy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class BuyDishesListAdapter$ViewHolder_ViewBinding<T extends BuyDishesListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws if the row layout lacks the id or holds a view of another type; the
     * quoted text names the field in the error.
     */
    public BuyDishesListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvProps = Utils.findRequiredViewAsType(source, R.id.tv_props, "field 'tvProps'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Because target is cleared at the end of unbind, this check is what rejects a second
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgGoods = null;
        target.tvGoodsName = null;
        target.tvProps = null;
        target.tvPrice = null;
        target.tvDiscount = null;
        target.tvCount = null;

        this.target = null;
    }
}
