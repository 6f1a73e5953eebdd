/*
 * Connects ChooseUrlDialog's annotated fields and its save handler to the views in the dialog's
 * layout. The constructor looks up each required view in source by id and casts it to the field's
 * type. It also attaches a debounced listener on the save button that calls OnClickView. unbind
 * clears every field and that listener, and throws on a second call.
 */
package com.valnotia.efun.views;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class ChooseUrlDialog_ViewBinding<T extends ChooseUrlDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View saveButtonView;

  public ChooseUrlDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtMainHostMall = Utils.findRequiredViewAsType(source, R.id.et_main_host_mall, "field 'mEtMainHostMall'", EditText.class);
    target.mEtMainHostEat = Utils.findRequiredViewAsType(source, R.id.et_main_host_eat, "field 'mEtMainHostEat'", EditText.class);
    target.mEtTingImage = Utils.findRequiredViewAsType(source, R.id.et_ting_image, "field 'mEtTingImage'", EditText.class);
    target.mLvUrl = Utils.findRequiredViewAsType(source, R.id.lv_url, "field 'mLvUrl'", ListView.class);
    // One lookup serves both the field and the click handler; the description names both in the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'mBtSave' and method 'OnClickView'");
    target.mBtSave = Utils.castView(view, R.id.bt_save, "field 'mBtSave'", AppCompatButton.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    target.etMainHostPlus = Utils.findRequiredViewAsType(source, R.id.et_main_host_plus, "field 'etMainHostPlus'", EditText.class);
    target.etMainHostEmbeddedPages = Utils.findRequiredViewAsType(source, R.id.et_main_host_embedded_pages, "field 'etMainHostEmbeddedPages'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtMainHostMall = null;
    target.mEtMainHostEat = null;
    target.mEtTingImage = null;
    target.mLvUrl = null;
    target.mBtSave = null;
    target.etMainHostPlus = null;
    target.etMainHostEmbeddedPages = null;

    // Detaching the listener drops its reference to the dialog through the captured target.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;

    this.target = null;
  }
}
