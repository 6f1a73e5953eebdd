/*
 * Connects UpdateUserNameActivity's four annotated fields to views in its inflated layout, and
 * clears them again. The constructor looks up each id under source and casts the view to the
 * field's type, failing if the view is missing; unbind nulls the fields and then the target.
 */
package com.valnotia.efun.activity.personal.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.XEditText;

public class UpdateUserNameActivity_ViewBinding<T extends UpdateUserNameActivity> implements Unbinder {
  protected T target;

  public UpdateUserNameActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'btBack'", TextView.class);
    // tv_tab_right is the view whose clicks onClick handles as the save action.
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_tab_right, "field 'tvCommit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_update_username, "field 'etUserName'", XEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btBack = null;
    target.tvCommit = null;
    target.tvTitle = null;
    target.etUserName = null;

    this.target = null;
  }
}
