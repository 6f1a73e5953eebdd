/*
 * Binds the eight views of one coupon row to CouponSelectAdapter.ViewHolder fields and clears them
 * again. The constructor looks up each id inside the row view and fails if any view is missing or
 * has the wrong type. unbind() nulls the same eight fields and the target, and throws if it is
 * called a second time.
 */
package com.valnotia.efun.activity.efunbuy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class CouponSelectAdapter$ViewHolder_ViewBinding<T extends CouponSelectAdapter.ViewHolder>
  implements Unbinder
{
  /**
   * Holds the bound holder until unbind; null afterwards.
   */
  protected T target;
  
  public CouponSelectAdapter$ViewHolder_ViewBinding(T holder, View view)
  {
    this.target = holder;
    holder.tvMoney = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
    holder.tvMsg = Utils.findRequiredViewAsType(view, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    holder.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    holder.linContent = Utils.findRequiredViewAsType(view, R.id.lin_content, "field 'linContent'", LinearLayout.class);
    holder.imgSelect = Utils.findRequiredViewAsType(view, R.id.img_select, "field 'imgSelect'", ImageView.class);
    // The field tvRmd is bound from the id tv_rmb; the quoted text in the error message is the
    // field name, not the id.
    holder.tvRmd = Utils.findRequiredViewAsType(view, R.id.tv_rmb, "field 'tvRmd'", TextView.class);
    holder.tvTips = Utils.findRequiredViewAsType(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }
  
  public void unbind()
  {
    Object holder = this.target;
    if (holder == null) {
      // target is null only after an earlier unbind has finished.
      throw new IllegalStateException("Bindings already cleared.");
    }
    ((CouponSelectAdapter.ViewHolder)holder).tvMoney = null;
    ((CouponSelectAdapter.ViewHolder)holder).tvMsg = null;
    ((CouponSelectAdapter.ViewHolder)holder).tvName = null;
    ((CouponSelectAdapter.ViewHolder)holder).tvTime = null;
    ((CouponSelectAdapter.ViewHolder)holder).linContent = null;
    ((CouponSelectAdapter.ViewHolder)holder).imgSelect = null;
    ((CouponSelectAdapter.ViewHolder)holder).tvRmd = null;
    ((CouponSelectAdapter.ViewHolder)holder).tvTips = null;
    this.target = null;
  }
}
