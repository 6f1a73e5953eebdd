/*
 * Assigns the eight GoodsCollectActivity view fields from a source view by id, each lookup failing
 * if the view is missing or of another type, and unbind sets them back to null. The field
 * tv_personal_store_redact is bound from R.id.tv_tab_right rather than an id of its own name.
 */
package com.valnotia.efun.activity.personal;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.cjj.MaterialRefreshLayout;

public class GoodsCollectActivity_ViewBinding<T extends GoodsCollectActivity> implements Unbinder {
  protected T target;

  /**
   * The target is kept so that unbind can clear the same fields later.
   */
  public GoodsCollectActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshCollect = Utils.findRequiredViewAsType(source, R.id.refresh_collect, "field 'refreshCollect'", MaterialRefreshLayout.class);
    target.ll_personal_goods_delect = Utils.findRequiredViewAsType(source, R.id.ll_personal_goods_delect, "field 'll_personal_goods_delect'", LinearLayout.class);
    target.list_personal_goods_store = Utils.findRequiredViewAsType(source, R.id.list_personal_goods_store, "field 'list_personal_goods_store'", ListView.class);
    target.tv_personal_store_redact = Utils.findRequiredViewAsType(source, R.id.tv_tab_right, "field 'tv_personal_store_redact'", TextView.class);
    target.rb_cash_statement_all = Utils.findRequiredViewAsType(source, R.id.rb_cash_statement_all, "field 'rb_cash_statement_all'", RadioButton.class);
    target.rb_cash_statement_in = Utils.findRequiredViewAsType(source, R.id.rb_cash_statement_in, "field 'rb_cash_statement_in'", RadioButton.class);
    target.rb_cash_statement_out = Utils.findRequiredViewAsType(source, R.id.rb_cash_statement_out, "field 'rb_cash_statement_out'", RadioButton.class);
    target.btn_personal_goods_store_delect = Utils.findRequiredViewAsType(source, R.id.btn_personal_goods_store_delect, "field 'btn_personal_goods_store_delect'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshCollect = null;
    target.ll_personal_goods_delect = null;
    target.list_personal_goods_store = null;
    target.tv_personal_store_redact = null;
    target.rb_cash_statement_all = null;
    target.rb_cash_statement_in = null;
    target.rb_cash_statement_out = null;
    target.btn_personal_goods_store_delect = null;

    // Clearing target here is what makes any later unbind call fail.
    this.target = null;
  }
}
