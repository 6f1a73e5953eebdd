/*
 * Binds the four views of CashRetakeRecordActivity by id and clears them again. The constructor
 * looks up each required view and assigns it to the target's field. unbind nulls the same fields
 * and can be called only once.
 */
package com.valnotia.efun.activity.personal.wallet;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.cjj.MaterialRefreshLayout;

public class CashRetakeRecordActivity_ViewBinding<T extends CashRetakeRecordActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * findRequiredViewAsType fails when an id is missing or has the wrong view type, so a layout
   * change surfaces here.
   */
  public CashRetakeRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshRetakeRecord = Utils.findRequiredViewAsType(source, R.id.refresh_retake_record, "field 'refreshRetakeRecord'", MaterialRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
    target.btBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'btBack'", TextView.class);
    target.lvRetakeRecord = Utils.findRequiredViewAsType(source, R.id.lv_retake_record, "field 'lvRetakeRecord'", ListView.class);
  }

  /**
   * Nulls the fields so the activity no longer holds its views.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshRetakeRecord = null;
    target.tvTitle = null;
    target.btBack = null;
    target.lvRetakeRecord = null;
  }
}
