/*
 * Runs the parent activity binding, then sets the keyword field, both lists and the refresh layout
 * of LocationSearchAty by id; unbind clears the parent's bindings and then these four fields.
 */
package com.valnotia.efun.efuneat.activity.location;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;
import com.valnotia.efun.views.XEditText;
import com.cjj.MaterialRefreshLayout;

public class LocationSearchAty_ViewBinding<T extends LocationSearchAty> extends BaseAty_ViewBinding<T> {
  public LocationSearchAty_ViewBinding(T target, View source) {
    super(target, source);

    target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mEtKeyword'", XEditText.class);
    target.mLvAddress = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'mLvAddress'", ListView.class);
    target.mLvSearchAddress = Utils.findRequiredViewAsType(source, R.id.lv_search_address, "field 'mLvSearchAddress'", ListView.class);
    // Each lookup throws, naming the field, if the layout lacks the id or holds another view type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", MaterialRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the four fields are cleared
    // through that copy.
    T target = this.target;

    super.unbind();

    target.mEtKeyword = null;
    target.mLvAddress = null;
    target.mLvSearchAddress = null;
    target.mRefreshLayout = null;
  }
}
