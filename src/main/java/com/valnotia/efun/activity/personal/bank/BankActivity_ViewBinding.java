/*
 * Binds the BankActivity layout views into that activity's fields and later releases them. The
 * constructor resolves each id under the given root and casts it to the declared type. A missing
 * id or a view of the wrong type makes binding fail. unbind nulls every field it set and then
 * clears the target. A second call to unbind throws because the target is already gone.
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

public class BankActivity_ViewBinding<T extends BankActivity> implements Unbinder {
  protected T target;

  /**
   * Binding must happen after the layout is inflated, because each lookup searches under source.
   */
  public BankActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTitle'", TextView.class);
    target.tvNoBank = Utils.findRequiredViewAsType(source, R.id.tv_bank_setting_no_bank, "field 'tvNoBank'", TextView.class);
    target.layoutBankAlive = Utils.findRequiredViewAsType(source, R.id.layout_bank_bank_alive, "field 'layoutBankAlive'", LinearLayout.class);
    target.btUpdateBank = Utils.findRequiredViewAsType(source, R.id.bt_update_bank, "field 'btUpdateBank'", Button.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_tab_right, "field 'tvRecord'", TextView.class);
    target.etBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'etBank'", EditText.class);
    target.etSubbranch = Utils.findRequiredViewAsType(source, R.id.et_subbranch, "field 'etSubbranch'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The guard stops unbind from running twice on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitle = null;
    target.tvNoBank = null;
    target.layoutBankAlive = null;
    target.btUpdateBank = null;
    target.tvRecord = null;
    target.etBank = null;
    target.etSubbranch = null;
    target.etCard = null;
    target.etAccount = null;

    // Clearing target last lets the guard above detect an unbind that has already happened.
    this.target = null;
  }
}
