/*
 * Binds each of the seven view fields of the comment row holder to its child view, looked up by id
 * under the given root. unbind then nulls them all, so the holder no longer keeps those views.
 */
package com.valnotia.efun.efunplus.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.ProperRatingBar;
import com.valnotia.efun.views.bubbleview.BubbleTextView;

public class PlusShopCommentListAdapter$ViewHolder_ViewBinding<T extends PlusShopCommentListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PlusShopCommentListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view has another type, and the
    // message quotes the field name, so a layout edit shows up at bind time rather than as a later
    // null.
    target.imgAvator = Utils.findRequiredViewAsType(source, R.id.img_avator, "field 'imgAvator'", ImageView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", ProperRatingBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.gvPhotos = Utils.findRequiredViewAsType(source, R.id.gv_photos, "field 'gvPhotos'", RecyclerView.class);
    target.btvReply = Utils.findRequiredViewAsType(source, R.id.btv_reply, "field 'btvReply'", BubbleTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgAvator = null;
    target.tvUser = null;
    target.ratingBar = null;
    target.tvTime = null;
    target.tvContent = null;
    target.gvPhotos = null;
    target.btvReply = null;

    // Dropping the target last marks this binding as spent, which is what makes a repeated unbind
    // hit the exception above.
    this.target = null;
  }
}
