/*
 * Fills the four view fields of a CommentAdapter view holder from a row view by id, and clears
 * them again on unbind.
 */
package com.valnotia.efun.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.AbsoluteGridViewH;
import com.valnotia.efun.views.ProperRatingBar;

public class CommentAdapter$ViewHolder_ViewBinding<T extends CommentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CommentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type, so the row layout must contain all four.
    target.imgCommentItem = Utils.findRequiredViewAsType(source, R.id.img_comment_item, "field 'imgCommentItem'", ImageView.class);
    target.ratingbarCommentItem = Utils.findRequiredViewAsType(source, R.id.ratingbar_comment_item, "field 'ratingbarCommentItem'", ProperRatingBar.class);
    target.etCommentItem = Utils.findRequiredViewAsType(source, R.id.et_comment_item, "field 'etCommentItem'", EditText.class);
    target.gridCommentItem = Utils.findRequiredViewAsType(source, R.id.grid_comment_item, "field 'gridCommentItem'", AbsoluteGridViewH.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgCommentItem = null;
    target.ratingbarCommentItem = null;
    target.etCommentItem = null;
    target.gridCommentItem = null;

    this.target = null;
  }
}
