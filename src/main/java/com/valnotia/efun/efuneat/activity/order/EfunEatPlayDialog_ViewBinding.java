/*
 * Connects EfunEatPlayDialog's annotated fields to views in an inflated layout and later clears
 * them. The constructor looks up each id under source and casts it to the field's type; a missing
 * or mistyped view fails at once with an exception naming the field. unbind nulls every field and
 * then the stored target, so a second call throws IllegalStateException.
 */
package com.valnotia.efun.efuneat.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class EfunEatPlayDialog_ViewBinding<T extends EfunEatPlayDialog> implements Unbinder {
  protected T target;

  /**
   * Runs when the dialog calls ButterKnife.bind with its content view; ButterKnife finds this
   * class by its name.
   */
  public EfunEatPlayDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.layoutWeChat = Utils.findRequiredViewAsType(source, R.id.layout_eat_wechat, "field 'layoutWeChat'", LinearLayout.class);
    target.tvWeChat = Utils.findRequiredViewAsType(source, R.id.tv_eat_wechat, "field 'tvWeChat'", TextView.class);
    target.tvAli = Utils.findRequiredViewAsType(source, R.id.tv_efun_order_ali, "field 'tvAli'", TextView.class);
    target.rbAli = Utils.findRequiredViewAsType(source, R.id.rb_eat_play_ali, "field 'rbAli'", RadioButton.class);
    target.rbWeChat = Utils.findRequiredViewAsType(source, R.id.rb_eat_wechat, "field 'rbWeChat'", RadioButton.class);
    target.layoutAli = Utils.findRequiredViewAsType(source, R.id.layout_eat_ali, "field 'layoutAli'", LinearLayout.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutWeChat = null;
    target.tvWeChat = null;
    target.tvAli = null;
    target.rbAli = null;
    target.rbWeChat = null;
    target.layoutAli = null;
    target.imgClose = null;

    this.target = null;
  }
}
