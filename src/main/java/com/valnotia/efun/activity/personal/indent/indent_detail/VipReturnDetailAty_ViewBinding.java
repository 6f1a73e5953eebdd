/*
 * Binds the five TextViews of VipReturnDetailAty by id in the constructor and nulls them again in
 * unbind(); no click listeners are set.
 */
package com.valnotia.efun.activity.personal.indent.indent_detail;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class VipReturnDetailAty_ViewBinding<T extends VipReturnDetailAty> extends BaseAty_ViewBinding<T> {

    public VipReturnDetailAty_ViewBinding(T aty, View v) {
        super(aty, v);

        // Each lookup throws IllegalStateException if the id is missing from v or the view isn't a
        // TextView, naming the field in the message.
        aty.tv_vip_no = Utils.findRequiredViewAsType(v, R.id.tv_vip_no, "field 'tv_vip_no'", TextView.class);
        aty.tv_vip_time = Utils.findRequiredViewAsType(v, R.id.tv_vip_time, "field 'tv_vip_time'", TextView.class);
        aty.tv_vip_money = Utils.findRequiredViewAsType(v, R.id.tv_vip_money, "field 'tv_vip_money'", TextView.class);
        aty.tv_vip_totlaprice = Utils.findRequiredViewAsType(v, R.id.tv_vip_totlaprice, "field 'tv_vip_totlaprice'", TextView.class);
        aty.tv_vip_price = Utils.findRequiredViewAsType(v, R.id.tv_vip_price, "field 'tv_vip_price'", TextView.class);

    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind() so the fields can still be cleared afterwards.
        VipReturnDetailAty aty = (VipReturnDetailAty) target;

        super.unbind();

        // Nulling lets the activity drop its views, and code that touches them after unbind() sees
        // null.
        aty.tv_vip_no = null;
        aty.tv_vip_time = null;
        aty.tv_vip_money = null;
        aty.tv_vip_totlaprice = null;
        aty.tv_vip_price = null;

    }
}
