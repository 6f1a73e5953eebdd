/*
 * Binds ProfileMainActivity's twelve @BindView fields to views found by id under source, and
 * clears them again on unbind. The constructor looks up each view with
 * Utils.findRequiredViewAsType, passing a field description for error messages, and assigns it
 * directly into the target's fields, so those fields must not be private. unbind works once: it
 * nulls every field and the target reference.
 */
package com.valnotia.efun.activity.personal.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class ProfileMainActivity_ViewBinding<T extends ProfileMainActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as cleared.
   */
  protected T target;

  public ProfileMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.userNameGo = Utils.findRequiredViewAsType(source, R.id.iv_personal_data_username_go, "field 'userNameGo'", ImageView.class);
    target.btBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'btBack'", TextView.class);
    target.layout_avatar = Utils.findRequiredViewAsType(source, R.id.layout_personal_avatar, "field 'layout_avatar'", RelativeLayout.class);
    target.layout_userName = Utils.findRequiredViewAsType(source, R.id.layout_personal_userName, "field 'layout_userName'", RelativeLayout.class);
    target.layout_sex = Utils.findRequiredViewAsType(source, R.id.layout_personal_sex, "field 'layout_sex'", RelativeLayout.class);
    target.layout_birthday = Utils.findRequiredViewAsType(source, R.id.layout_personal_birthday, "field 'layout_birthday'", RelativeLayout.class);
    target.layout_address = Utils.findRequiredViewAsType(source, R.id.layout_personal_address, "field 'layout_address'", RelativeLayout.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_profile_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_profile_username, "field 'tvUserName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_profile_sex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_profile_birthday, "field 'tvBirthday'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_profile_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here rather than touching a target that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userNameGo = null;
    target.btBack = null;
    target.layout_avatar = null;
    target.layout_userName = null;
    target.layout_sex = null;
    target.layout_birthday = null;
    target.layout_address = null;
    target.imgAvatar = null;
    target.tvUserName = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvAddress = null;

    // Dropping the reference lets the activity be collected even if this binding object is still
    // held.
    this.target = null;
  }
}
