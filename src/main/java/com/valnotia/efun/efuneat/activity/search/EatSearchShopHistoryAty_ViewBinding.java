/*
 * Butter Knife binding for EatSearchShopHistoryAty. After the base binding runs, it looks up the
 * delete button, tag cloud and history layout by id, stores them in the activity's fields and
 * sends the delete button's clicks to onClickView through a debouncing listener. unbind clears
 * those fields and detaches the click listener.
 */
package com.valnotia.efun.efuneat.activity.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.TagCloudView;

public class EatSearchShopHistoryAty_ViewBinding<T extends EatSearchShopHistoryAty> extends BaseEatSearchShopAty_ViewBinding<T> {
  /**
   * Kept so unbind can remove the click listener from the same view it was attached to.
   */
  private View deleteHistoryView;

  public EatSearchShopHistoryAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView fails with this description in its message when the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.bt_delete_history, "field 'btDeleteHistory' and method 'onClickView'");
    target.btDeleteHistory = Utils.castView(view, R.id.bt_delete_history, "field 'btDeleteHistory'", ImageView.class);
    deleteHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tagHistory = Utils.findRequiredViewAsType(source, R.id.tag_history, "field 'tagHistory'", TagCloudView.class);
    target.linHistory = Utils.findRequiredViewAsType(source, R.id.lin_history, "field 'linHistory'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EatSearchShopHistoryAty target = (EatSearchShopHistoryAty) this.target;
    super.unbind();

    target.btDeleteHistory = null;
    target.tagHistory = null;
    target.linHistory = null;

    // Detaching the listener stops later clicks from reaching an activity whose views are no
    // longer bound.
    deleteHistoryView.setOnClickListener(null);
    deleteHistoryView = null;
  }
}
