/*
 * Connects PlusShopGoodsSearchAty's annotated fields to views found by id in the given root, and
 * routes img_delete clicks to onViewClicked. The constructor must run before the activity touches
 * those fields. unbind nulls every field, detaches the click listener and clears target, so a
 * second unbind throws IllegalStateException.
 */
package com.valnotia.efun.efunplus.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.cjj.MaterialRefreshLayout;

public class PlusShopGoodsSearchAty_ViewBinding<T extends PlusShopGoodsSearchAty> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can detach the click listener it set.
   */
  private View imgDeleteView;

  public PlusShopGoodsSearchAty_ViewBinding(final T target, View source) {
    this.target = target;

    // ButterKnife's required lookups throw IllegalStateException when the id is absent or the view
    // has the wrong type, naming the field in the message.
    target.recyclerGoods = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recyclerGoods'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MaterialRefreshLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // img_delete is looked up once, then used both for the field and for the click wiring.
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    imgDeleteView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.recyclerHistory = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'recyclerHistory'", RecyclerView.class);
    target.linHistory = Utils.findRequiredViewAsType(source, R.id.lin_history, "field 'linHistory'", LinearLayout.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerGoods = null;
    target.refreshLayout = null;
    target.etTitle = null;
    target.toolbar = null;
    target.imgDelete = null;
    target.recyclerHistory = null;
    target.linHistory = null;
    target.nullView = null;

    // Detached so the view no longer calls back into the activity after unbinding.
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;

    this.target = null;
  }
}
