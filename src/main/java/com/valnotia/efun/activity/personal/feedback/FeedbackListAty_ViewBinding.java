/*
 * Connects FeedbackListAty's title and lvRecord fields to views found by id in the source view,
 * and sets them back to null on unbind. Each lookup throws if the id is missing or the view has
 * another class. After one unbind the target is cleared, so a second call throws.
 */
package com.valnotia.efun.activity.personal.feedback;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class FeedbackListAty_ViewBinding<T extends FeedbackListAty> implements Unbinder {
  protected T target;

  public FeedbackListAty_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'title'", TextView.class);
    target.lvRecord = Utils.findRequiredViewAsType(source, R.id.lv_feedback_list, "field 'lvRecord'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.lvRecord = null;
  }
}
