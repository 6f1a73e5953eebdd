/*
 * Fills ActivateAdapter.ViewHolder's six view fields with views found by id in the row view, and
 * clears them on unbind. The constructor does every lookup at once, and findRequiredViewAsType
 * fails if an id is missing or the view has the wrong type. unbind nulls the same six fields and
 * then its own target, so a second unbind call reaches the guard and throws.
 */
package com.valnotia.efun.consignment.cash;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class ActivateAdapter$ViewHolder_ViewBinding<T extends ActivateAdapter.ViewHolder> implements Unbinder {
    /**
     * The holder being bound. It becomes null only at the end of unbind, and that null is what the
     * guard in unbind checks.
     */
    protected T target;

    public ActivateAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.img_loge = Utils.findRequiredViewAsType(source, R.id.img_loge, "field 'img_loge'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_actv_icon = Utils.findRequiredViewAsType(source, R.id.tv_actv_icon, "field 'tv_actv_icon'", TextView.class);
        target.tv_actv_msg = Utils.findRequiredViewAsType(source, R.id.tv_actv_msg, "field 'tv_actv_msg'", TextView.class);
        target.tv_taken = Utils.findRequiredViewAsType(source, R.id.tv_taken, "field 'tv_taken'", TextView.class);
        target.layout_msg = Utils.findRequiredViewAsType(source, R.id.layout_msg, "field 'layout_msg'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.img_loge = null;
        target.tv_name = null;
        target.tv_actv_icon = null;
        target.tv_actv_msg = null;
        target.tv_taken = null;
        target.layout_msg = null;

        this.target = null;
    }
}
