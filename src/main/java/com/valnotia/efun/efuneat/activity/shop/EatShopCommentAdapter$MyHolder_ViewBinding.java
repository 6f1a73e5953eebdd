/*
 * Looks up the ten views of a comment row by resource id, checks each one's type, and stores it in
 * the holder's matching field. unbind later sets the same fields to null. The constructor must run
 * first, and unbind may run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.AbsoluteGridViewH;
import com.valnotia.efun.views.ProperRatingBar;

public class EatShopCommentAdapter$MyHolder_ViewBinding<T extends EatShopCommentAdapter.MyHolder> implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, which marks the bindings as
   * cleared.
   */
  protected T target;

  public EatShopCommentAdapter$MyHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, throws during construction
    // instead of leaving a null field. The quoted text names the field in that error.
    target.mIvUserhead = Utils.findRequiredViewAsType(source, R.id.iv_userhead, "field 'mIvUserhead'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mRatingbarCommentItem = Utils.findRequiredViewAsType(source, R.id.ratingbar_comment_item, "field 'mRatingbarCommentItem'", ProperRatingBar.class);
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
    T target = this.target;
    // A second unbind stops here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Clearing target last lets the guard above catch any later unbind, while the fields are still
    // reachable for the nulling above.
    this.target = null;
  }
}
