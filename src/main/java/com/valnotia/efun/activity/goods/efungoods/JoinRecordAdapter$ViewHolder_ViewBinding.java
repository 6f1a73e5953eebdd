/*
 * Finds the six views of a join-record row and stores them in the row's holder, then sets them to
 * null on unbind. The two line views are fetched as plain View; the other four are type-checked. A
 * missing id throws here, with the field name in the message.
 */
package com.valnotia.efun.activity.goods.efungoods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class JoinRecordAdapter$ViewHolder_ViewBinding<T extends JoinRecordAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public JoinRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.vTopLine = Utils.findRequiredView(source, R.id.v_top_line, "field 'vTopLine'");
    target.imgAvator = Utils.findRequiredViewAsType(source, R.id.img_avator, "field 'imgAvator'", ImageView.class);
    target.vBottomLine = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'vBottomLine'");
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.vTopLine = null;
    target.imgAvator = null;
    target.vBottomLine = null;
    target.tvUser = null;
    target.tvNum = null;
    target.tvTimes = null;

    this.target = null;
  }
}
