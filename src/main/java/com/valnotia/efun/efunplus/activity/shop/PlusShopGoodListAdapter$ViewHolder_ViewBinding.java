/*
 * Connects the view fields of a PlusShopGoodListAdapter ViewHolder to the views in its row layout,
 * and clears them again. The constructor looks up thirteen ids under the given source view and
 * assigns each cast view to the matching holder field. unbind nulls those same fields and drops
 * the target, so it can run only once per binding.
 */
package com.valnotia.efun.efunplus.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class PlusShopGoodListAdapter$ViewHolder_ViewBinding<T extends PlusShopGoodListAdapter.ViewHolder> implements Unbinder {
    /**
     * Kept until unbind so the fields can be cleared; null afterwards marks the binding as
     * released.
     */
    protected T target;

    public PlusShopGoodListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing under source or the view has
        // a different class. The row layout must therefore contain all thirteen ids with the
        // declared widget types.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvSaleStatus = Utils.findRequiredViewAsType(source, R.id.tv_sale_status, "field 'tvSaleStatus'", TextView.class);
        target.btSub = Utils.findRequiredViewAsType(source, R.id.bt_sub, "field 'btSub'", ImageView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.btAdd = Utils.findRequiredViewAsType(source, R.id.bt_add, "field 'btAdd'", ImageView.class);
        target.imgTag = Utils.findRequiredViewAsType(source, R.id.img_tag, "field 'imgTag'", ImageView.class);
        target.btRush = Utils.findRequiredViewAsType(source, R.id.bt_rush, "field 'btRush'", TextView.class);
        target.tvCartNumTag = Utils.findRequiredViewAsType(source, R.id.tv_cart_num_tag, "field 'tvCartNumTag'", TextView.class);
        target.tvPriceMarket = Utils.findRequiredViewAsType(source, R.id.tv_price_market, "field 'tvPriceMarket'", TextView.class);
        target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
        target.imgSpecialTag = Utils.findRequiredViewAsType(source, R.id.img_special_tag, "field 'imgSpecialTag'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.img = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvSaleStatus = null;
        target.btSub = null;
        target.tvNum = null;
        target.btAdd = null;
        target.imgTag = null;
        target.btRush = null;
        target.tvCartNumTag = null;
        target.tvPriceMarket = null;
        target.tvRmb = null;
        target.imgSpecialTag = null;

        // Dropping the reference lets the holder be collected independently of this binding
        // object.
        this.target = null;
    }
}
