/*
 * Binds the delete button, tag cloud and history container for EatSearchInShopHistoryAty on top of
 * the base binding. It also routes the delete button's clicks through Butter Knife's debouncing
 * listener to onClickView. The button is kept in a field so that unbind can detach that listener
 * after clearing the activity's view fields.
 */
package com.valnotia.efun.efuneat.activity.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.TagCloudView;

public class EatSearchInShopHistoryAty_ViewBinding<T extends EatSearchInShopHistoryAty> extends BaseEatSearchInShopAty_ViewBinding<T> {
  private View deleteHistoryView;

  public EatSearchInShopHistoryAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.bt_delete_history, "field 'btDeleteHistory' and method 'onClickView'");
    target.btDeleteHistory = Utils.castView(view, R.id.bt_delete_history, "field 'btDeleteHistory'", ImageView.class);
    deleteHistoryView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps triggers only one
    // delete.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tagHistory = Utils.findRequiredViewAsType(source, R.id.tag_history, "field 'tagHistory'", TagCloudView.class);
    target.linHistory = Utils.findRequiredViewAsType(source, R.id.lin_history, "field 'linHistory'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.btDeleteHistory = null;
    target.tagHistory = null;
    target.linHistory = null;

    // Removing the listener stops the button from calling back into the activity after unbind.
    deleteHistoryView.setOnClickListener(null);
    deleteHistoryView = null;
  }
}
