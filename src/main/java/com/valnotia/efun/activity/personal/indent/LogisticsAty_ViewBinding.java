/*
 * Extends the base activity binding with the eight views of the tracking screen and the commit
 * click. The constructor calls super, then finds each view by id. bt_commit is looked up once,
 * cast for the btCommit field, kept in btCommitView and given a debouncing listener that calls
 * onViewClicked. unbind clears every field on a local copy of the target and detaches that
 * listener.
 */
package com.valnotia.efun.activity.personal.indent;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class LogisticsAty_ViewBinding<T extends LogisticsAty> extends BaseAty_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View btCommitView;

  /**
   * target is final so the anonymous listener below can capture it.
   */
  public LogisticsAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ContentLoadingProgressBar.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    View view;
    // The description names both the field and the method, and it appears in the error if the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onViewClicked'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", TextView.class);
    btCommitView = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset runs on the main thread,
    // so a quick double tap opens SentBackAty only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind so the fields can still be cleared through this local
    // afterwards.
    T target = this.target;
    super.unbind();

    target.progressbar = null;
    target.tvCompany = null;
    target.tvNo = null;
    target.tvStatus = null;
    target.recycler = null;
    target.btCommit = null;
    target.linBottom = null;
    target.tv_copy = null;

    // Removing the listener stops the button from holding a reference back to the activity through
    // the captured target.
    btCommitView.setOnClickListener(null);
    btCommitView = null;
  }
}
