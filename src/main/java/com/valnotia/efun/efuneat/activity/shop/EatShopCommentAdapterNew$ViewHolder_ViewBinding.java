/*
 * Binds the seven views of a comment row to the holder's fields by id, checking each view's type
 * at lookup. unbind sets them all to null and then the target, so only one unbind is allowed and a
 * second throws IllegalStateException.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.ProperRatingBar;
import com.valnotia.efun.views.bubbleview.BubbleTextView;

public class EatShopCommentAdapterNew$ViewHolder_ViewBinding<T extends EatShopCommentAdapterNew.ViewHolder> implements Unbinder {
  protected T target;

  public EatShopCommentAdapterNew$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgAvator = Utils.findRequiredViewAsType(source, R.id.img_avator, "field 'imgAvator'", ImageView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", ProperRatingBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The lookup expects a RecyclerView or a subclass, so the layout's gv_photos view must be one,
    // or construction fails.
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

    // Nulling target last arms the guard at the top of unbind.
    this.target = null;
  }
}
