/*
 * Butter Knife binding for FeedbackAty. The constructor stores the activity and assigns its six
 * annotated views by id, and each lookup fails if the view is missing or of the wrong type. unbind
 * nulls those fields and then the stored target, so a second call throws IllegalStateException
 * instead of clearing twice.
 */
package com.valnotia.efun.activity.personal.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class FeedbackAty_ViewBinding<T extends FeedbackAty> implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and checked there to detect a repeated
   * call.
   */
  protected T target;

  public FeedbackAty_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'title'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.tv_tab_right, "field 'titleRight'", TextView.class);
    target.etTheme = Utils.findRequiredViewAsType(source, R.id.et_feedback_theme, "field 'etTheme'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etContent'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_feedback_code, "field 'etCode'", EditText.class);
    target.imgCode = Utils.findRequiredViewAsType(source, R.id.img_feedback_code, "field 'imgCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.titleRight = null;
    target.etTheme = null;
    target.etContent = null;
    target.etCode = null;
    target.imgCode = null;

    this.target = null;
  }
}
