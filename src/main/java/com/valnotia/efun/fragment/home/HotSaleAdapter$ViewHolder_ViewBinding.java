/*
 * Connects a HotSaleAdapter.ViewHolder to its row layout: the constructor looks up four views in
 * the source view by id and stores them in the holder's fields, and unbind clears those fields and
 * the stored target. Unbind may run only once, since a second call finds target null and throws.
 */
package com.valnotia.efun.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class HotSaleAdapter$ViewHolder_ViewBinding<T extends HotSaleAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public HotSaleAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type, naming the field in the message.
    target.mLlcontent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlcontent'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlcontent = null;
    target.img = null;
    target.tvName = null;
    target.tvPrice = null;

    this.target = null;
  }
}
