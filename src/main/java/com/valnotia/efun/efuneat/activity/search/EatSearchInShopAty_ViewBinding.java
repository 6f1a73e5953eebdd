/*
 * Binds the four views that EatSearchInShopAty declares with BindView, after the base binding has
 * done its own work. Each lookup uses Butter Knife's required-view helper, which throws if the id
 * is missing from the layout. unbind calls the base unbind, then nulls the same four fields so the
 * activity no longer holds the views.
 */
package com.valnotia.efun.efuneat.activity.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.cjj.MaterialRefreshLayout;

public class EatSearchInShopAty_ViewBinding<T extends EatSearchInShopAty> extends BaseEatSearchInShopAty_ViewBinding<T> {

  public EatSearchInShopAty_ViewBinding(T target, View source) {
    super(target, source);

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", MaterialRefreshLayout.class);
    target.mTvTipNull1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_null1, "field 'mTvTipNull1'", TextView.class);
    target.mTvTipNull2 = Utils.findRequiredViewAsType(source, R.id.tv_tip_null2, "field 'mTvTipNull2'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mRecycler = null;
    target.mRefreshLayout = null;
    target.mTvTipNull1 = null;
    target.mTvTipNull2 = null;
  }
}
