/*
 * Connects a HomeEatShopAdapter.ViewHolder to the views of one inflated row. The constructor looks
 * up six views by id and stores them in the holder's fields, and unbind clears those fields again.
 * findRequiredViewAsType throws if an id is missing from the layout or the view has a different
 * type, naming the quoted field in the message.
 */
package com.valnotia.efun.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class HomeEatShopAdapter$ViewHolder_ViewBinding<T extends HomeEatShopAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public HomeEatShopAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_sort_name = Utils.findRequiredViewAsType(source, R.id.tv_sort_name, "field 'tv_sort_name'", TextView.class);
    target.tv_areaname = Utils.findRequiredViewAsType(source, R.id.tv_areaname, "field 'tv_areaname'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvGotoShop = Utils.findRequiredViewAsType(source, R.id.tv_goto_shop, "field 'mTvGotoShop'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mCcontent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mCcontent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_sort_name = null;
    target.tv_areaname = null;
    target.mTvName = null;
    target.mTvGotoShop = null;
    target.mImg = null;
    target.mCcontent = null;

    this.target = null;
  }
}
