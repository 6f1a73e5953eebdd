/*
 * Connects UpdatePersonalArea's annotated view fields to the views in its inflated layout, and
 * clears them again. The constructor looks up each id under source and casts the view to the
 * field's type; unbind nulls every field and then drops the target.
 */
package com.valnotia.efun.activity.personal.profile;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.XEditText;

public class UpdatePersonalArea_ViewBinding<T extends UpdatePersonalArea> implements Unbinder {
  protected T target;

  public UpdatePersonalArea_ViewBinding(T target, View source) {
    this.target = target;

    // handView is kept as a plain View with no cast, because the activity looks up its child title
    // view itself.
    target.handView = Utils.findRequiredView(source, R.id.in_register, "field 'handView'");
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so layout and field must stay in step.
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area_area, "field 'tvArea'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_area_address, "field 'etAddress'", XEditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
    target.btBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'btBack'", TextView.class);
    target.laoutArea = Utils.findRequiredViewAsType(source, R.id.layout_personal_area, "field 'laoutArea'", RelativeLayout.class);
    target.btSave = Utils.findRequiredViewAsType(source, R.id.btn_city_save, "field 'btSave'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.handView = null;
    target.tvArea = null;
    target.etAddress = null;
    target.tvTitle = null;
    target.btBack = null;
    target.laoutArea = null;
    target.btSave = null;

    this.target = null;
  }
}
