/*
 * Connects each field of a CommentAty.CommentItemView holder to a view inside one inflated review
 * card, and clears those fields again on unbind. The constructor looks up all seven views by id in
 * the given source, and unbind nulls the same fields and then drops the target, so a second unbind
 * throws.
 */
package com.valnotia.efun.activity.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.AbsoluteGridViewH;
import com.valnotia.efun.views.ProperRatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CommentAty$CommentItemView_ViewBinding<T extends CommentAty.CommentItemView> implements Unbinder {
  protected T target;

  public CommentAty$CommentItemView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the source or the view has another class; the
    // quoted field name labels that error.
    target.imgCommentItem = Utils.findRequiredViewAsType(source, R.id.img_comment_item, "field 'imgCommentItem'", ImageView.class);
    target.ratingbarCommentItem = Utils.findRequiredViewAsType(source, R.id.ratingbar_comment_item, "field 'ratingbarCommentItem'", ProperRatingBar.class);
    target.etCommentItem = Utils.findRequiredViewAsType(source, R.id.et_comment_item, "field 'etCommentItem'", EditText.class);
    target.gridCommentItem = Utils.findRequiredViewAsType(source, R.id.grid_comment_item, "field 'gridCommentItem'", AbsoluteGridViewH.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // The holder declares this field as a plain View, so no type check applies.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks bindings that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgCommentItem = null;
    target.ratingbarCommentItem = null;
    target.etCommentItem = null;
    target.gridCommentItem = null;
    target.tvTips = null;
    target.viewLine = null;
    target.flowlayout = null;

    this.target = null;
  }
}
