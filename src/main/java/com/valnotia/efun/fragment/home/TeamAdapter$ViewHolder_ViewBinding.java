/*
 * Binds TeamAdapter.ViewHolder's five views by id from the row view, and clears them on unbind.
 * Each lookup requires the view to exist with the given type. If it does not, the lookup fails and
 * the quoted field name appears in the error.
 */
package com.valnotia.efun.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class TeamAdapter$ViewHolder_ViewBinding<T extends TeamAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public TeamAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
        target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.img = null;
        target.tv_name = null;
        target.tv_level = null;
        target.tv_mobile = null;
        target.tv_total = null;

        this.target = null;
    }
}
