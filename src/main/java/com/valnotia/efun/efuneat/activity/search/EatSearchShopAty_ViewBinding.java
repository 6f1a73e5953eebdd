/*
 * Extends the base screen's binding with this screen's list, refresh layout and two empty-state
 * texts. They are bound after the base views and nulled after the base unbind.
 */
package com.valnotia.efun.efuneat.activity.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.cjj.MaterialRefreshLayout;

public class EatSearchShopAty_ViewBinding<T extends EatSearchShopAty> extends BaseEatSearchShopAty_ViewBinding<T> {
  public EatSearchShopAty_ViewBinding(T target, View source) {
    super(target, source);

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", MaterialRefreshLayout.class);
    target.mTvTipNull1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_null1, "field 'mTvTipNull1'", TextView.class);
    target.mTvTipNull2 = Utils.findRequiredViewAsType(source, R.id.tv_tip_null2, "field 'mTvTipNull2'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is read before super.unbind, so the local copy is still available for nulling these
    // fields afterwards.
    T target = this.target;
    super.unbind();

    target.mRecycler = null;
    target.mRefreshLayout = null;
    target.mTvTipNull1 = null;
    target.mTvTipNull2 = null;
  }
}
