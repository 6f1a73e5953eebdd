/*
 * Attaches the image view and discount-label view of one product cell to an
 * OrderPreGoodsAdapter.ViewHolder, and clears them on unbind. Each lookup throws if the id is
 * missing or the view has another type, and a second unbind throws because target is already null.
 */
package com.valnotia.efun.activity.efunbuy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class OrderPreGoodsAdapter$ViewHolder_ViewBinding<T extends OrderPreGoodsAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public OrderPreGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgGoods = null;
        target.tvDiscount = null;

        this.target = null;
    }
}
