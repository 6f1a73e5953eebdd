/*
 * Connects LianAty's annotated fields to views inside the given source view and routes taps on
 * tv_get_code, layout_date, tv_add and layout_code to its onClickView; unbind reverses all of
 * this. Every lookup is required, so a missing id or a wrong view type fails with a message naming
 * the field. The four clickable views are kept in fields so unbind can remove their listeners.
 */
package com.valnotia.efun.consignment.cash;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.passguard.PassGuardEdit;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class LianAty_ViewBinding<T extends LianAty> extends BaseAty_ViewBinding<T> {
  private View getCodeView;

  private View dateLayoutView;

  private View addView;

  private View codeLayoutView;

  public LianAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.et_bank_idno = Utils.findRequiredViewAsType(source, R.id.et_bank_idno, "field 'et_bank_idno'", EditText.class);
    target.et_account_name = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'et_account_name'", EditText.class);
    target.et_bank_name = Utils.findRequiredViewAsType(source, R.id.et_bank_name1, "field 'et_bank_name'", EditText.class);
    target.et_bank_no = Utils.findRequiredViewAsType(source, R.id.et_bank_no, "field 'et_bank_no'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", PassGuardEdit.class);
    target.layout_pwd = Utils.findRequiredViewAsType(source, R.id.layout_pwd, "field 'layout_pwd'", ScrollView.class);
    View view;
    // tv_get_code and layout_date are both stored into the activity and given a listener, so each
    // is fetched once and then cast to its field type.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClickView'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    getCodeView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not fire
    // two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.layout_date, "field 'layout_date' and method 'onClickView'");
    target.layout_date = Utils.castView(view, R.id.layout_date, "field 'layout_date'", LinearLayout.class);
    dateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.rb_new_2 = Utils.findRequiredViewAsType(source, R.id.rb_new_2, "field 'rb_new_2'", RadioButton.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_date = Utils.findRequiredViewAsType(source, R.id.et_date, "field 'et_date'", TextView.class);
    // tv_add and layout_code have no field in the activity; only their click listeners are
    // attached.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClickView'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_code, "method 'onClickView'");
    codeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps a reference to the activity for the clears below, whatever
    // super.unbind() does with the shared field.
    T target = this.target;
    super.unbind();

    target.et_bank_idno = null;
    target.et_account_name = null;
    target.et_bank_name = null;
    target.et_bank_no = null;
    target.et_mobile = null;
    target.et_pwd = null;
    target.layout_pwd = null;
    target.tv_get_code = null;
    target.group = null;
    target.layout_date = null;
    target.rb_new_2 = null;
    target.et_code = null;
    target.et_date = null;

    // Removing each listener drops its reference to the activity before the view field itself is
    // nulled.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    dateLayoutView.setOnClickListener(null);
    dateLayoutView = null;
    addView.setOnClickListener(null);
    addView = null;
    codeLayoutView.setOnClickListener(null);
    codeLayoutView = null;
  }
}
