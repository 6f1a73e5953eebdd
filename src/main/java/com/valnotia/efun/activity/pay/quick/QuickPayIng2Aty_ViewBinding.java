/*
 * Generated view binding for QuickPayIng2Aty: it looks up the four views by id and stores them in
 * the activity's fields, and unbind clears them.
 */
package com.valnotia.efun.activity.pay.quick;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class QuickPayIng2Aty_ViewBinding<T extends QuickPayIng2Aty> implements Unbinder {
  protected T target;

  public QuickPayIng2Aty_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the view
    // has a different type.
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.btn_paly = Utils.findRequiredViewAsType(source, R.id.btn_paly, "field 'btn_paly'", Button.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_get_code = null;
    target.et_code = null;
    target.btn_paly = null;
    target.img_close = null;

    this.target = null;
  }
}
