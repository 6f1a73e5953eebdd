/*
 * Fills the nine view fields of a comment row's holder from the row layout, and clears them again
 * on unbind. Each lookup uses findRequiredViewAsType, so a missing id or a view of the wrong class
 * fails here with an exception naming the field, not later in getView as a null or cast error. No
 * click listeners are attached here; the adapter sets the photo grid's listener itself.
 */
package com.valnotia.efun.activity.goods.efungoods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.AbsoluteGridViewH;
import com.valnotia.efun.views.ProperRatingBar;

public class GoodCommentAdapter$ViewHolder_ViewBinding<T extends GoodCommentAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind. Unbind sets it to null, and a second unbind then
   * throws IllegalStateException.
   */
  protected T target;

  public GoodCommentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run one after another. If one fails, the exception ends the constructor and the
    // fields assigned before it stay set.
    target.imgRepay = Utils.findRequiredViewAsType(source, R.id.iv_repay_arrow, "field 'imgRepay'", ImageView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_shop_reply, "field 'tvReply'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.ratingbarCommentItem = Utils.findRequiredViewAsType(source, R.id.ratingbar_comment_item, "field 'ratingbarCommentItem'", ProperRatingBar.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.gridCommentItem = Utils.findRequiredViewAsType(source, R.id.grid_comment_item, "field 'gridCommentItem'", AbsoluteGridViewH.class);
    target.imgWin = Utils.findRequiredViewAsType(source, R.id.img_win, "field 'imgWin'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgRepay = null;
    target.tvReply = null;
    target.imgLogo = null;
    target.tvUser = null;
    target.ratingbarCommentItem = null;
    target.tvDate = null;
    target.tvContent = null;
    target.gridCommentItem = null;
    target.imgWin = null;

    this.target = null;
  }
}
