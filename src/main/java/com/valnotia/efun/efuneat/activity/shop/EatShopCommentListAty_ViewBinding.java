/*
 * Binds four views of an EatShopCommentListAty from its source view by id when constructed, and
 * clears those same fields on unbind. It builds on the base activity binding, whose constructor
 * and unbind run first.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;
import com.cjj.MaterialRefreshLayout;

public class EatShopCommentListAty_ViewBinding<T extends EatShopCommentListAty> extends BaseAty_ViewBinding<T> {
    public EatShopCommentListAty_ViewBinding(T target, View source) {
        super(target, source);

        target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", LinearLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MaterialRefreshLayout.class);
		target.tvOver = Utils.findRequiredViewAsType(source, R.id.tv_over, "field 'tvOver'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() runs, so the four fields below are
        // nulled on that reference whatever the superclass does to its own state.
        T target = this.target;
        super.unbind();

        target.nullView = null;
        target.mRecycler = null;
        target.refreshLayout = null;
		target.tvOver = null;
    }
}
