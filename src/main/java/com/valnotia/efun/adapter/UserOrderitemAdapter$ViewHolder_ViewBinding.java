/*
 * Connects the six view fields of UserOrderitemAdapter.ViewHolder to the matching views inside a
 * row by resource id. Each lookup carries a field description used in the error when a view is
 * missing or has the wrong type. unbind nulls those fields and the target, so calling it twice
 * throws.
 */
package com.valnotia.efun.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class UserOrderitemAdapter$ViewHolder_ViewBinding<T extends UserOrderitemAdapter.ViewHolder> implements Unbinder {
    /**
     * Becomes null after unbind, which marks these bindings as cleared.
     */
    protected T target;

    public UserOrderitemAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view is not of the given
        // class, and the error names the quoted field.
        target.imgUserorderItem = Utils.findRequiredViewAsType(source, R.id.img_userorder_item,
                "field 'imgUserorderItem'", ImageView.class);
        target.tvImgTag = Utils.findRequiredViewAsType(source, R.id.tv_img_tag, "field 'tvImgTag'", TextView.class);
        target.tvUserorderItemName = Utils.findRequiredViewAsType(source, R.id.tv_userorder_item_name,
                "field 'tvUserorderItemName'", TextView.class);
        target.tvUserorderItemSize = Utils.findRequiredViewAsType(source, R.id.tv_userorder_item_size,
                "field 'tvUserorderItemSize'", TextView.class);
        target.tvUserorderItemPrise = Utils.findRequiredViewAsType(source, R.id.tv_userorder_item_prise,
                "field 'tvUserorderItemPrise'", TextView.class);
        target.img_vip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'img_vip'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.imgUserorderItem = null;
        target.tvImgTag = null;
        target.tvUserorderItemName = null;
        target.tvUserorderItemSize = null;
        target.tvUserorderItemPrise = null;
        target.img_vip = null;
        // Cleared last, after the fields, so the null check catches any later call.
        this.target = null;
    }
}
