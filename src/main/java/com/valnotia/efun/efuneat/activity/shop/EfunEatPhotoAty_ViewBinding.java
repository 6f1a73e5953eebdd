/*
 * Extends the base screen binding. The base binding runs first, then this one looks up the album
 * screen's empty view, grid and refresh layout by id and type, and unbind sets them back to null.
 * Each lookup throws if its id is missing from the layout.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;
import com.cjj.MaterialRefreshLayout;

public class EfunEatPhotoAty_ViewBinding<T extends EfunEatPhotoAty> extends BaseAty_ViewBinding<T> {

    public EfunEatPhotoAty_ViewBinding(T target, View source) {
        super(target, source);

        target.mNullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'mNullView'", LinearLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", MaterialRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so these three fields can still
        // be cleared afterwards.
        T target = this.target;
        super.unbind();

        target.mNullView = null;
        target.mRecycler = null;
        target.mRefreshLayout = null;
    }
}
