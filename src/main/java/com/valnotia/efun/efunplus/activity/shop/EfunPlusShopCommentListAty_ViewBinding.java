/*
 * Looks up the four views of the comment list layout and assigns them to the activity's bound
 * fields, then sets those fields back to null on unbind.
 */
package com.valnotia.efun.efunplus.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;
import com.cjj.MaterialRefreshLayout;

public class EfunPlusShopCommentListAty_ViewBinding<T extends EfunPlusShopCommentListAty> extends BaseAty_ViewBinding<T> {
  public EfunPlusShopCommentListAty_ViewBinding(T target, View source) {
    // The base binding runs first, so any views it binds are set before these four; each lookup is
    // required, so a layout lacking one of these ids fails at bind time.
    super(target, source);

    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", LinearLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MaterialRefreshLayout.class);
    target.tvOver = Utils.findRequiredViewAsType(source, R.id.tv_over, "field 'tvOver'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind() so the fields below are cleared on the
    // same activity.
    T target = this.target;

    super.unbind();

    target.nullView = null;
    target.mRecycler = null;
    target.refreshLayout = null;
    target.tvOver = null;
  }
}
