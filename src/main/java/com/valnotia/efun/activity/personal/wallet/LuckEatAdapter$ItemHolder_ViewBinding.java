/*
 * Wires the nine row views of a LuckEatAdapter holder to their layout ids when constructed, and
 * sets them back to null in unbind. ButterKnife.bind in ItemHolder finds this class by its name
 * and calls the constructor.
 */
package com.valnotia.efun.activity.personal.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class LuckEatAdapter$ItemHolder_ViewBinding<T extends LuckEatAdapter.ItemHolder> implements Unbinder {
  protected T target;

  public LuckEatAdapter$ItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given type. It throws,
    // quoting the field name, if the row layout lacks the id or holds another kind of view there.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.img_pic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'img_pic'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMoney = null;
    target.tvUse = null;
    target.tvTime = null;
    target.tvCondition = null;
    target.tvMsg = null;
    target.tvGo = null;
    target.tvRmb = null;
    target.tv_num = null;
    target.img_pic = null;

    this.target = null;
  }
}
