/*
 * Connects SearchActivity's view fields to the views of an inflated layout, and later disconnects
 * them. The constructor looks up each id under source, checks the view's class and writes it into
 * the matching field of target. unbind then clears those fields and forgets target. The activity's
 * fields are usable only between construction and the single unbind call.
 */
package com.valnotia.efun.activity.search;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.TagCloudView;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Held only so unbind can reach the fields; a null value here marks the binding as already
   * cleared.
   */
  protected T target;

  public SearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes the call fail, and
    // the quoted field text names the field in that failure. Field names and ids do not always
    // match: layoutHotWorld reads layout_search_hot, btLogin reads bt_search_login and tvSearch
    // reads tv_tab_right. When changing the layout, check the id, not the field name.
    target.linHistory = Utils.findRequiredViewAsType(source, R.id.lin_history, "field 'linHistory'", LinearLayout.class);
    target.btDeleteHistory = Utils.findRequiredViewAsType(source, R.id.bt_delete_history, "field 'btDeleteHistory'", ImageView.class);
    target.tagHistory = Utils.findRequiredViewAsType(source, R.id.tag_history, "field 'tagHistory'", TagCloudView.class);
    target.layoutEatTag = Utils.findRequiredViewAsType(source, R.id.layout_eat_tag, "field 'layoutEatTag'", LinearLayout.class);
    target.layoutHotWorld = Utils.findRequiredViewAsType(source, R.id.layout_search_hot, "field 'layoutHotWorld'", LinearLayout.class);
    target.tabSearch = Utils.findRequiredViewAsType(source, R.id.tab_search, "field 'tabSearch'", TabLayout.class);
    target.tvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'tvSearchType'", TextView.class);
    target.tagCloudViewHot = Utils.findRequiredViewAsType(source, R.id.tag_cloud_view_hot, "field 'tagCloudViewHot'", TagCloudView.class);
    target.tagCloudViewHistory = Utils.findRequiredViewAsType(source, R.id.tag_cloud_view_history, "field 'tagCloudViewHistory'", TagCloudView.class);
    target.tvSearchTipsStore = Utils.findRequiredViewAsType(source, R.id.tv_search_tips_store, "field 'tvSearchTipsStore'", TextView.class);
    target.tvSearchTipsGood = Utils.findRequiredViewAsType(source, R.id.tv_search_tips_good, "field 'tvSearchTipsGood'", TextView.class);
    target.layoutTag = Utils.findRequiredViewAsType(source, R.id.layout_search_tag_search, "field 'layoutTag'", LinearLayout.class);
    target.layoutHistory = Utils.findRequiredViewAsType(source, R.id.lin_search_history, "field 'layoutHistory'", LinearLayout.class);
    target.btLogin = Utils.findRequiredViewAsType(source, R.id.bt_search_login, "field 'btLogin'", Button.class);
    target.layoutKey = Utils.findRequiredViewAsType(source, R.id.layout_search_key_search, "field 'layoutKey'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_tab_right, "field 'tvSearch'", TextView.class);
    target.lvSearchTips = Utils.findRequiredViewAsType(source, R.id.lv_search_search_tips, "field 'lvSearchTips'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so only one call is allowed per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, even if the activity
    // object itself lives on.
    target.linHistory = null;
    target.btDeleteHistory = null;
    target.tagHistory = null;
    target.layoutEatTag = null;
    target.layoutHotWorld = null;
    target.tabSearch = null;
    target.tvSearchType = null;
    target.tagCloudViewHot = null;
    target.tagCloudViewHistory = null;
    target.tvSearchTipsStore = null;
    target.tvSearchTipsGood = null;
    target.layoutTag = null;
    target.layoutHistory = null;
    target.btLogin = null;
    target.layoutKey = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.lvSearchTips = null;
  }
}
