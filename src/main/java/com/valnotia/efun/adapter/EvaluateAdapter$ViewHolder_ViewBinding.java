/*
 * Fills the seven view fields of an EvaluateAdapter view holder from a review row by id; unbind
 * nulls them all and drops the holder reference.
 */
package com.valnotia.efun.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.AbsoluteGridViewH;
import com.valnotia.efun.views.ProperRatingBar;

public class EvaluateAdapter$ViewHolder_ViewBinding<T extends EvaluateAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public EvaluateAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent from the layout or the
    // view is of another type, so the row layout must provide all seven.
    target.imgCommentItem = Utils.findRequiredViewAsType(source, R.id.img_comment_item, "field 'imgCommentItem'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ratingbarCommentItem = Utils.findRequiredViewAsType(source, R.id.ratingbar_comment_item, "field 'ratingbarCommentItem'", ProperRatingBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvEfunTimes = Utils.findRequiredViewAsType(source, R.id.tv_efun_times, "field 'tvEfunTimes'", TextView.class);
    target.tvCommentItemContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_item_content, "field 'tvCommentItemContent'", TextView.class);
    target.gridCommentItem = Utils.findRequiredViewAsType(source, R.id.grid_comment_item, "field 'gridCommentItem'", AbsoluteGridViewH.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgCommentItem = null;
    target.tvName = null;
    target.ratingbarCommentItem = null;
    target.tvTime = null;
    target.tvEfunTimes = null;
    target.tvCommentItemContent = null;
    target.gridCommentItem = null;

    // Cleared last, which is what makes a repeated unbind detectable above.
    this.target = null;
  }
}
