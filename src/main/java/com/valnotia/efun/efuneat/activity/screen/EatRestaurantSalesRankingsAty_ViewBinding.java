/*
 * Generated ButterKnife binding that fills the screen's list and refresh layout once the base
 * binding has set up its own views, and clears both again on unbind.
 */
package com.valnotia.efun.efuneat.activity.screen;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;
import com.cjj.MaterialRefreshLayout;

public class EatRestaurantSalesRankingsAty_ViewBinding<T extends EatRestaurantSalesRankingsAty> extends BaseAty_ViewBinding<T> {
    public EatRestaurantSalesRankingsAty_ViewBinding(T target, View source) {
        super(target, source);

        target.mLvShops = Utils.findRequiredViewAsType(source, R.id.lv_shops, "field 'mLvShops'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", MaterialRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind() so that the two fields can still be cleared whatever the base
        // class does with its stored target.
        T target = this.target;

        super.unbind();
        target.mLvShops = null;
        target.mRefreshLayout = null;
    }
}
