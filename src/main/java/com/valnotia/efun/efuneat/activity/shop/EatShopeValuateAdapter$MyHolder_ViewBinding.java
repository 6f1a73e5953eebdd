/*
 * Fills the ten view fields of a comment-row holder by looking each one up by id and type in the
 * row view, and sets them back to null in unbind. Each lookup throws if the id is missing or the
 * view has another class. The row layout must therefore contain all ten ids with matching view
 * types.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.AbsoluteGridViewH;
import com.valnotia.efun.views.materialratingbar.MaterialRatingBar;

public class EatShopeValuateAdapter$MyHolder_ViewBinding<T extends EatShopeValuateAdapter.MyHolder> implements Unbinder {
  protected T target;

  public EatShopeValuateAdapter$MyHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description is used only in the exception message when the lookup fails.
    target.mIvUserhead = Utils.findRequiredViewAsType(source, R.id.iv_userhead, "field 'mIvUserhead'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mRatingbarCommentItem = Utils.findRequiredViewAsType(source, R.id.ratingbar_comment_item, "field 'mRatingbarCommentItem'", MaterialRatingBar.class);
    target.mTvCommnetTime = Utils.findRequiredViewAsType(source, R.id.tv_commnet_time, "field 'mTvCommnetTime'", TextView.class);
    target.mTvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mTvCommentContent'", TextView.class);
    target.mTvUserExperience = Utils.findRequiredViewAsType(source, R.id.tv_user_experience, "field 'mTvUserExperience'", TextView.class);
    target.mGvCommentPhotoList = Utils.findRequiredViewAsType(source, R.id.gv_comment_photo_list, "field 'mGvCommentPhotoList'", AbsoluteGridViewH.class);
    target.mIvRepayArrow = Utils.findRequiredViewAsType(source, R.id.iv_repay_arrow, "field 'mIvRepayArrow'", ImageView.class);
    target.mTvBusinessReply = Utils.findRequiredViewAsType(source, R.id.tv_business_reply, "field 'mTvBusinessReply'", TextView.class);
    target.mIvAward = Utils.findRequiredViewAsType(source, R.id.iv_award, "field 'mIvAward'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is set to null at the end of the first.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is copied to a local so its fields can still be cleared after this.target is
    // reset.
    T target = this.target;

    target.mIvUserhead = null;
    target.mTvUserName = null;
    target.mRatingbarCommentItem = null;
    target.mTvCommnetTime = null;
    target.mTvCommentContent = null;
    target.mTvUserExperience = null;
    target.mGvCommentPhotoList = null;
    target.mIvRepayArrow = null;
    target.mTvBusinessReply = null;
    target.mIvAward = null;

    this.target = null;
  }
}
