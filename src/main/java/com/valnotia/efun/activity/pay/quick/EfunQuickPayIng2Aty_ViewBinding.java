/*
 * Finds the four views by id in the given root and assigns them to the activity's fields, failing
 * if any is missing or has the wrong type. unbind clears those fields and the stored target.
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

public class EfunQuickPayIng2Aty_ViewBinding<T extends EfunQuickPayIng2Aty> implements Unbinder {
  protected T target;

  public EfunQuickPayIng2Aty_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.btn_paly = Utils.findRequiredViewAsType(source, R.id.btn_paly, "field 'btn_paly'", Button.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_get_code = null;
    target.et_code = null;
    target.btn_paly = null;
    target.img_close = null;

    this.target = null;
  }
}
