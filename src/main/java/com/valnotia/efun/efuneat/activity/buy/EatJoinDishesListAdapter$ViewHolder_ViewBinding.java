/*
 * Fills the six view fields of one dish-list row holder from the row's view and clears them on
 * unbind. Unlike the screen bindings it has no base class, so it keeps the target itself and marks
 * itself unbound by nulling it.
 */
package com.valnotia.efun.efuneat.activity.buy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class EatJoinDishesListAdapter$ViewHolder_ViewBinding<T extends EatJoinDishesListAdapter.ViewHolder> implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards means the bindings are gone.
     */
    protected T target;

    public EatJoinDishesListAdapter$ViewHolder_ViewBinding(T target, View source) {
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
        // A second unbind throws instead of silently doing nothing, since the target was already
        // released.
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
