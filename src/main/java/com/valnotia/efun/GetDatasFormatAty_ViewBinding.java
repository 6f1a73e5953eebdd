/*
 * Binds the activity's RecyclerView and SwipeRefreshLayout after the base class bindings, failing
 * if either view is missing, and clears both on unbind.
 */
package com.valnotia.efun;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.valnotia.efun.base.BaseAty_ViewBinding;

public class GetDatasFormatAty_ViewBinding<T extends GetDatasFormatAty> extends BaseAty_ViewBinding<T> {

    public GetDatasFormatAty_ViewBinding(T target, View source) {
        super(target, source);

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Keeps a local reference to the target before super.unbind() runs, and clears the two
        // fields through it afterwards.
        T target = this.target;
        super.unbind();

        target.mRecycler = null;
        target.mRefresh = null;

    }
}
