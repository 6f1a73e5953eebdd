/*
 * Fills the row holder's icon ImageView and message TextView by id when the holder is built, and
 * nulls both in unbind. A missing id or wrong view type throws at bind time, and calling unbind
 * twice throws IllegalStateException.
 */
package com.valnotia.efun.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class PersonBottomAdapter$ViewHoder_ViewBinding<T extends PersonBottomAdapter.ViewHoder> implements Unbinder {
  protected T target;

  public PersonBottomAdapter$ViewHoder_ViewBinding(T target, View source) {
    this.target = target;

    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_icon = null;
    target.tv_msg = null;

    this.target = null;
  }
}
