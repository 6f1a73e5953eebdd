/*
 * Binds the five views of the dish-list screen into EatJoinDishListAty by id, failing at bind time
 * if any is absent or of another type, and clears them again in unbind.
 */
package com.valnotia.efun.efuneat.activity.buy;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class EatJoinDishListAty_ViewBinding<T extends EatJoinDishListAty> extends BaseAty_ViewBinding<T> {
    public EatJoinDishListAty_ViewBinding(T target, View source) {
        super(target, source);

        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", ListView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    }

    @Override
    public void unbind() {
        // The target is copied before super.unbind so its fields can still be nulled afterwards;
        // none of these views has a listener, so clearing the fields is all that is needed.
        T target = this.target;

        super.unbind();

        target.tvShopName = null;
        target.lvGoods = null;
        target.tvCount = null;
        target.tvTotal = null;
        target.scrollview = null;
    }
}
