/*
 * Attaches the detail fragment's nine @BindView fields by looking up each id in the given root
 * view and casting it to the declared type. On unbind it nulls every one of them and then drops
 * the target reference. The string passed with each lookup names the field in any error, so field
 * names and ids must match the layout.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.cjj.MaterialRefreshLayout;

public class EatShopDetialsfra_ViewBinding<T extends EatShopDetialsfra> implements Unbinder {
  protected T target;

  public EatShopDetialsfra_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view is not of the
    // requested class, so the layout must contain all nine ids.
    target.imgTang = Utils.findRequiredViewAsType(source, R.id.img_tang, "field 'imgTang'", ImageView.class);
    target.tvImgMsg = Utils.findRequiredViewAsType(source, R.id.tv_eat_img_msg, "field 'tvImgMsg'", TextView.class);
    target.listImg = Utils.findRequiredViewAsType(source, R.id.list_shop_img, "field 'listImg'", RecyclerView.class);
    target.listPic = Utils.findRequiredViewAsType(source, R.id.list_shop_pic, "field 'listPic'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MaterialRefreshLayout.class);
    target.listService = Utils.findRequiredViewAsType(source, R.id.list_service, "field 'listService'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_fra_detials_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_fra_detials_address, "field 'tvAddress'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_fra_detials_moble, "field 'tvMobile'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because target is set to null at the end of the first call. The
    // fields are cleared before that, so the fragment no longer holds these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgTang = null;
    target.tvImgMsg = null;
    target.listImg = null;
    target.listPic = null;
    target.refreshLayout = null;
    target.listService = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvMobile = null;

    this.target = null;
  }
}
