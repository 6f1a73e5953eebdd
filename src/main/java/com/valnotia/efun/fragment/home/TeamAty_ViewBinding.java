/*
 * Binds TeamAty's eight views by id after the base class binds its own, and clears them after the
 * base unbind. Each lookup requires the view to be present. All except the empty view are also
 * cast to their field's type.
 */
package com.valnotia.efun.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;
import com.cjj.MaterialRefreshLayout;

public class TeamAty_ViewBinding<T extends TeamAty> extends BaseAty_ViewBinding<T> {
    public TeamAty_ViewBinding(T target, View source) {
        super(target, source);

        target.list_order = Utils.findRequiredViewAsType(source, R.id.list_order, "field 'list_order'", RecyclerView.class);
        target.refreshCollect = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshCollect'", MaterialRefreshLayout.class);
        target.relMyindentNull = Utils.findRequiredView(source, R.id.view_empty, "field 'relMyindentNull'");
        target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
        target.tv_msg_tip = Utils.findRequiredViewAsType(source, R.id.tv_msg_tip, "field 'tv_msg_tip'", TextView.class);
        target.img_loge = Utils.findRequiredViewAsType(source, R.id.img_loge, "field 'img_loge'", ImageView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is saved before super.unbind runs, so the fields below are cleared on that saved
        // reference whatever the base unbind does to its own copy.
        T target = this.target;
        super.unbind();

        target.list_order = null;
        target.refreshCollect = null;
        target.relMyindentNull = null;
        target.tv_level = null;
        target.tv_msg_tip = null;
        target.img_loge = null;
        target.tv_phone = null;
        target.tv_user = null;
    }
}
