/*
 * Binds the activity's views by id and routes clicks on the submit and both copy buttons to its
 * onClickView. The constructor looks up each view, casts it and stores it on the target. unbind
 * later clears those fields and removes the three click listeners.
 */
package com.valnotia.efun;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.base.BaseAty_ViewBinding;
import com.valnotia.efun.views.jsonviewer.JsonRecyclerView;

/**
 * View Binding
 */
public class GetDatasFormatDetailsAty_ViewBinding<T extends GetDatasFormatDetailsAty> extends BaseAty_ViewBinding<T> {
  /**
   * Kept so unbind can detach the click listener from the same view later.
   */
  private View viewCommint;

  private View viewCopyInterface;

  private View viewCopyDetails;

  public GetDatasFormatDetailsAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Each lookup fails with the given description if the view is missing or of another type, so
    // layout and field must match.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mEd1 = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'mEd1'", EditText.class);
    target.mEd2 = Utils.findRequiredViewAsType(source, R.id.ed2, "field 'mEd2'", EditText.class);
    target.mEd3 = Utils.findRequiredViewAsType(source, R.id.ed3, "field 'mEd3'", EditText.class);
    target.mRvJson = Utils.findRequiredViewAsType(source, R.id.rv_json, "field 'mRvJson'", JsonRecyclerView.class);
    target.mRbGet = Utils.findRequiredViewAsType(source, R.id.rb_get, "field 'mRbGet'", RadioButton.class);
    // Looked up without a type first, because the same view also receives a click listener.
    view = Utils.findRequiredView(source, R.id.bt_commint, "field 'mBtCommint' and method 'onClickView'");
    target.mBtCommint = Utils.castView(view, R.id.bt_commint, "field 'mBtCommint'", Button.class);
    viewCommint = view;
    // The debouncing listener drops rapid repeat clicks, which matters for the submit button
    // starting network requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mRbPost = Utils.findRequiredViewAsType(source, R.id.rb_post, "field 'mRbPost'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.bt_copy_interface, "field 'mBtCopyInterface' and method 'onClickView'");
    target.mBtCopyInterface = Utils.castView(view, R.id.bt_copy_interface, "field 'mBtCopyInterface'", Button.class);
    viewCopyInterface = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_copy_details, "field 'mBtCopyDetails' and method 'onClickView'");
    target.mBtCopyDetails = Utils.castView(view, R.id.bt_copy_details, "field 'mBtCopyDetails'", Button.class);
    viewCopyDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind(), so the fields below can still be cleared whatever the base does
    // with its reference.
    T target = this.target;
    super.unbind();

    target.mTvTime = null;
    target.mEd1 = null;
    target.mEd2 = null;
    target.mEd3 = null;
    target.mRvJson = null;
    target.mRbGet = null;
    target.mBtCommint = null;
    target.mRbPost = null;
    target.mRadioGroup = null;
    target.mBtCopyInterface = null;
    target.mBtCopyDetails = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    viewCommint.setOnClickListener(null);
    viewCommint = null;
    viewCopyInterface.setOnClickListener(null);
    viewCopyInterface = null;
    viewCopyDetails.setOnClickListener(null);
    viewCopyDetails = null;
  }
}
