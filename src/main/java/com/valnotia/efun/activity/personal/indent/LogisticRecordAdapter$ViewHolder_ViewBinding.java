/*
 * Binds the five views of a logistic record row to the holder's fields, and clears them again. The
 * constructor looks up each view by id in the row. If a view is missing or has another type, it
 * fails with a message that names the field. unbind nulls the same fields and then drops the
 * target, so a second unbind throws IllegalStateException instead of silently doing nothing.
 */
package com.valnotia.efun.activity.personal.indent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class LogisticRecordAdapter$ViewHolder_ViewBinding<T extends LogisticRecordAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public LogisticRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imgPoint = Utils.findRequiredViewAsType(source, R.id.img_point, "field 'imgPoint'", ImageView.class);
    target.tvHeadline = Utils.findRequiredViewAsType(source, R.id.tv_headline, "field 'tvHeadline'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDate = null;
    target.tvTime = null;
    target.imgPoint = null;
    target.tvHeadline = null;
    target.tvContent = null;

    // Clearing the target last is what arms the already-cleared check above for any later call.
    this.target = null;
  }
}
