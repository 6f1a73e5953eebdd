/*
 * Assigns six SentBackAty view fields from views found by id under a root view: title, company
 * label, number input, tips, confirm button and root layout. Unbind sets them back to null. Each
 * lookup is required, so construction fails if the layout lacks any id or holds a view of another
 * type.
 */
package com.valnotia.efun.activity.personal.indent;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class SentBackAty_ViewBinding<T extends SentBackAty>
  implements Unbinder
{
  protected T target;
  
  public SentBackAty_ViewBinding(T paramT, View paramView)
  {
    this.target = paramT;
    paramT.title = Utils.findRequiredViewAsType(paramView, R.id.tv_tab_title, "field 'title'", TextView.class);
    paramT.tvIndentSentbackCompany = Utils.findRequiredViewAsType(paramView, R.id.tv_indent_sentback_company, "field 'tvIndentSentbackCompany'", TextView.class);
    paramT.etIndentSentbackLogisticsNo = Utils.findRequiredViewAsType(paramView, R.id.et_indent_sentback_logistics_no, "field 'etIndentSentbackLogisticsNo'", EditText.class);
    paramT.tvTips = Utils.findRequiredViewAsType(paramView, R.id.tv_tips, "field 'tvTips'", TextView.class);
    paramT.btnIndentSentbackConfirm = Utils.findRequiredViewAsType(paramView, R.id.btn_indent_sentback_confirm, "field 'btnIndentSentbackConfirm'", Button.class);
    paramT.linIndentSentback = Utils.findRequiredViewAsType(paramView, R.id.lin_indent_sentback, "field 'linIndentSentback'", LinearLayout.class);
  }
  
  @Override
  public void unbind()
  {
    // A null target means unbind has already run, and the exception makes a repeated call fail
    // rather than pass unnoticed.
    T localSentBackAty = this.target;
    if (localSentBackAty == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    localSentBackAty.title = null;
    localSentBackAty.tvIndentSentbackCompany = null;
    localSentBackAty.etIndentSentbackLogisticsNo = null;
    localSentBackAty.tvTips = null;
    localSentBackAty.btnIndentSentbackConfirm = null;
    localSentBackAty.linIndentSentback = null;
    // Dropping the target last leaves this binder with no reference to the activity, which is also
    // what makes any later unbind throw.
    this.target = null;
  }
}
