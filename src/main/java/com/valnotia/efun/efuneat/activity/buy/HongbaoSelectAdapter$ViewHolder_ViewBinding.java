/*
 * Connects the fields of HongbaoSelectAdapter.ViewHolder to the views of one inflated row and
 * later releases them. The constructor looks up each child of source by resource id, casts it to
 * the field's type and stores it on the target. unbind() then nulls those same fields and the
 * stored target, so it can succeed only once for each binding.
 */
package com.valnotia.efun.efuneat.activity.buy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class HongbaoSelectAdapter$ViewHolder_ViewBinding<T extends HongbaoSelectAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public HongbaoSelectAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.linContent = Utils.findRequiredViewAsType(source, R.id.lin_content, "field 'linContent'", LinearLayout.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
    target.tvRmd = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmd'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMoney = null;
    target.tvMsg = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvTips = null;
    target.linContent = null;
    target.imgSelect = null;
    target.tvRmd = null;
    target.vLine = null;

    this.target = null;
  }
}
