/*
 * Looks up EatMyCollectAty's tip text, shop list and refresh layout by id after the base binding
 * runs, and clears those fields again on unbind.
 */
package com.valnotia.efun.efuneat.activity.screen;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;
import com.cjj.MaterialRefreshLayout;

public class EatMyCollectAty_ViewBinding<T extends EatMyCollectAty> extends BaseAty_ViewBinding<T>{
    public EatMyCollectAty_ViewBinding(T target, View view) {
        super(target, view);

        // Each lookup throws if the id is absent or the view is not of the given type.
        target.mTvTip = Utils.findRequiredViewAsType(view, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mLvShops = Utils.findRequiredViewAsType(view, R.id.lv_shops, "field 'mLvShops'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'mRefreshLayout'", MaterialRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind() runs, then used to null the three view fields.
        T target = this.target;

        super.unbind();

        target.mTvTip = null;
        target.mLvShops = null;
        target.mRefreshLayout = null;
    }
}
