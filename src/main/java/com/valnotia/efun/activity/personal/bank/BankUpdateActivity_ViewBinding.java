/*
 * Binds the BankUpdateActivity layout views into that activity's fields and later releases them.
 * The constructor resolves each id under the given root and casts it to the declared type. A
 * missing id or a mismatched view type stops binding. unbind nulls each of those fields and then
 * clears the target, so it can succeed only once.
 */
package com.valnotia.efun.activity.personal.bank;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.XEditText;

public class BankUpdateActivity_ViewBinding<T extends BankUpdateActivity> implements Unbinder {
  protected T target;

  public BankUpdateActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
    target.btSave = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'btSave'", Button.class);
    // etBank is bound as a TextView, so the et_bank view in this layout only needs to be a
    // TextView.
    target.etBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'etBank'", TextView.class);
    target.layoutSelectBank = Utils.findRequiredViewAsType(source, R.id.layout_select_bank, "field 'layoutSelectBank'", LinearLayout.class);
    target.etSubbranch = Utils.findRequiredViewAsType(source, R.id.et_subbranch, "field 'etSubbranch'", EditText.class);
    // The et_card view must be an XEditText, because the activity reads its text as the card
    // number.
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", XEditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guard rejects a repeated unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitle = null;
    target.btSave = null;
    target.etBank = null;
    target.layoutSelectBank = null;
    target.etSubbranch = null;
    target.etCard = null;
    target.etAccount = null;

    this.target = null;
  }
}
