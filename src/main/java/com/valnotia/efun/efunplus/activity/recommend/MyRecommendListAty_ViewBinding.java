/*
 * Extends the base activity binding to look up the list screen's recycler, refresh layout and
 * empty view and store them in the activity's fields. unbind clears them again. The constructor
 * calls super first, so the base bindings are in place before these are set.
 */
package com.valnotia.efun.efunplus.activity.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;
import com.cjj.MaterialRefreshLayout;

public class MyRecommendListAty_ViewBinding<T extends MyRecommendListAty> extends BaseAty_ViewBinding<T> {

    public MyRecommendListAty_ViewBinding(T target, View source) {
        super(target, source);

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MaterialRefreshLayout.class);
        target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is captured first because super.unbind runs before these fields are cleared.
        T target = this.target;
        super.unbind();

        target.recycler = null;
        target.refreshLayout = null;
        target.nullView = null;
    }
}
