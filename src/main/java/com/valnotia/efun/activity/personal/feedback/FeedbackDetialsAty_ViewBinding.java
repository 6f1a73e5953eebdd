/*
 * Butter Knife binding for FeedbackDetialsAty that keeps the activity and assigns its four
 * annotated text views by id, and each lookup throws if the view is missing or has another type.
 * unbind clears the four fields and then the stored target, so calling it again throws
 * IllegalStateException.
 */
package com.valnotia.efun.activity.personal.feedback;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class FeedbackDetialsAty_ViewBinding<T extends FeedbackDetialsAty> implements Unbinder {
  protected T target;

  public FeedbackDetialsAty_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'title'", TextView.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_feedback_detials_theme, "field 'tvTheme'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_feedback_detials_content, "field 'tvContent'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_feedback_detials_reply, "field 'tvReply'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.tvTheme = null;
    target.tvContent = null;
    target.tvReply = null;

    this.target = null;
  }
}
