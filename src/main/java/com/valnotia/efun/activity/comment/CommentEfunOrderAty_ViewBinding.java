/*
 * Binds and clears the six @BindView fields of CommentEfunOrderAty through ButterKnife's Unbinder
 * contract. The constructor looks up each id in source and casts it to the field's type. unbind
 * nulls the same fields and drops the target, so a second call throws.
 */
package com.valnotia.efun.activity.comment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class CommentEfunOrderAty_ViewBinding<T extends CommentEfunOrderAty> implements Unbinder {
  protected T target;

  public CommentEfunOrderAty_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type; the quoted field name appears in that error.
    target.tvTabBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'tvTabBack'", TextView.class);
    target.tvTabTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTabTitle'", TextView.class);
    target.etCommentEfun = Utils.findRequiredViewAsType(source, R.id.et_comment_efun, "field 'etCommentEfun'", EditText.class);
    target.gridCommentEfun = Utils.findRequiredViewAsType(source, R.id.grid_comment_efun, "field 'gridCommentEfun'", GridView.class);
    target.btCommentEfunSubmit = Utils.findRequiredViewAsType(source, R.id.bt_comment_efun_submit, "field 'btCommentEfunSubmit'", Button.class);
    target.btCommentEfunBack = Utils.findRequiredViewAsType(source, R.id.bt_comment_efun_back, "field 'btCommentEfunBack'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Target is set to null at the end of unbind, so this guard rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTabBack = null;
    target.tvTabTitle = null;
    target.etCommentEfun = null;
    target.gridCommentEfun = null;
    target.btCommentEfunSubmit = null;
    target.btCommentEfunBack = null;

    this.target = null;
  }
}
