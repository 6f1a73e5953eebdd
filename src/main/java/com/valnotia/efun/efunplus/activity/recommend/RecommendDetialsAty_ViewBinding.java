/*
 * Extends the base activity binding to look up the detail screen's shop name, city, keeper, mobile
 * and recycler views and store them in the activity's fields. unbind clears them again. super runs
 * first in the constructor, so the base bindings exist before these are set.
 */
package com.valnotia.efun.efunplus.activity.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class RecommendDetialsAty_ViewBinding<T extends RecommendDetialsAty> extends BaseAty_ViewBinding<T> {

    public RecommendDetialsAty_ViewBinding(T target, View source) {
        super(target, source);

        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvShopKeeper = Utils.findRequiredViewAsType(source, R.id.tv_shop_keeper, "field 'tvShopKeeper'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind, and these fields are nulled only after the base
        // has unbound.
        T target = this.target;
        super.unbind();

        target.tvShopName = null;
        target.tvCity = null;
        target.tvShopKeeper = null;
        target.tvMobile = null;
        target.recycler = null;
    }
}
