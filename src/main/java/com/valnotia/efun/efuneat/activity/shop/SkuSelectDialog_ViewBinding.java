/*
 * Fills and clears SkuSelectDialog's nine annotated view fields, and is named to ButterKnife's
 * convention so that ButterKnife.bind(this) in the dialog locates it. The source view comes from
 * that call, which for a Dialog is its window's view tree, so the layout must already be set, as
 * onCreate does before binding. Every lookup is required: a missing id or a wrong view type fails
 * at bind time and names the field. unbind nulls all nine fields and throws if called a second
 * time.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class SkuSelectDialog_ViewBinding<T extends SkuSelectDialog> implements Unbinder {
    protected T target;

    public SkuSelectDialog_ViewBinding(T target, View source) {
        this.target = target;
        target.imgPopDismiss =  Utils.findRequiredViewAsType(source, R.id.img_pop_dismiss, "field 'imgPopDismiss'", ImageView.class);
        target.tvName =  Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // The grid field is named recycler but is bound as a GridView.
        target.recycler =  Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", GridView.class);
        target.tvAddToCart =  Utils.findRequiredViewAsType(source, R.id.tv_add_to_cart, "field 'tvAddToCart'", TextView.class);
        target.linMain =  Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'linMain'", LinearLayout.class);

        target.btSub = Utils.findRequiredViewAsType(source, R.id.bt_sub, "field 'btSub'", ImageView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.btAdd = Utils.findRequiredViewAsType(source, R.id.bt_add, "field 'btAdd'", ImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgPopDismiss = null;
        target.tvName = null;
        target.recycler = null;
        target.tvAddToCart = null;
        target.linMain = null;

        target.btSub = null;
        target.tvNum = null;
        target.btAdd = null;
        target.tvPrice = null;
        this.target = null;
    }
}
