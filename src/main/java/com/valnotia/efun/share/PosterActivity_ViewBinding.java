/*
 * Butterknife view binding for PosterActivity: the constructor looks up four views in source by
 * id, checks each one's type and stores it in the matching target field, throwing if one is
 * missing. unbind clears those fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.valnotia.efun.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class PosterActivity_ViewBinding<T extends PosterActivity> implements Unbinder {
  protected T target;

  public PosterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lin_share_wechat = Utils.findRequiredViewAsType(source, R.id.lin_share_wechat, "field 'lin_share_wechat'", LinearLayout.class);
    target.lin_share_save = Utils.findRequiredViewAsType(source, R.id.lin_share_save, "field 'lin_share_save'", LinearLayout.class);
    target.img_view = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'img_view'", ImageView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lin_share_wechat = null;
    target.lin_share_save = null;
    target.img_view = null;
    target.imgClose = null;

    this.target = null;
  }
}
