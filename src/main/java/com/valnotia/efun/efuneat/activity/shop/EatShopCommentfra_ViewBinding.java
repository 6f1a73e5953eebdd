/*
 * Attaches the comment fragment's four @BindView fields by looking up each id in the given root
 * view and casting it to the declared type. On unbind it nulls those fields and drops the target.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.ProperRatingBar;
import com.cjj.MaterialRefreshLayout;

public class EatShopCommentfra_ViewBinding<T extends EatShopCommentfra> implements Unbinder {
  protected T target;

  public EatShopCommentfra_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw, and the message names the
    // field.
    target.ratingbarAll = Utils.findRequiredViewAsType(source, R.id.ratingbar_all, "field 'ratingbarAll'", ProperRatingBar.class);
    target.recyclerCommentList = Utils.findRequiredViewAsType(source, R.id.recycler_comment_list, "field 'recyclerCommentList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MaterialRefreshLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target reference is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ratingbarAll = null;
    target.recyclerCommentList = null;
    target.refreshLayout = null;
    target.scrollview = null;

    this.target = null;
  }
}
