/*
 * Binds each view field of VipCardDetailAty from the inflated layout and clears those fields on
 * unbind, after the base binding has handled the inherited ones. Every lookup is required, so a
 * missing id or a view of the wrong class makes the binding fail when it is constructed rather
 * than later.
 */
package com.valnotia.efun.activity.personal.indent.indent_detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class VipCardDetailAty_ViewBinding<T extends VipCardDetailAty> extends BaseAty_ViewBinding<T> {
    public VipCardDetailAty_ViewBinding(T target, View source) {
        super(target, source);

        // The description string names the field in the error raised when the view is missing or
        // has the wrong type.
        target.tv_vip_shope = Utils.findRequiredViewAsType(source, R.id.tv_vip_shope, "field 'tv_vip_shope'", TextView.class);
        target.img_pro = Utils.findRequiredViewAsType(source, R.id.img_pro, "field 'img_pro'", ImageView.class);
        target.tv_pro_no = Utils.findRequiredViewAsType(source, R.id.tv_pro_no, "field 'tv_pro_no'", TextView.class);
        target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
        target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
        target.tv_play_time = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'tv_play_time'", TextView.class);
        target.tv_play_type = Utils.findRequiredViewAsType(source, R.id.tv_play_type, "field 'tv_play_type'", TextView.class);
        target.tv_cash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tv_cash'", TextView.class);
        target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
        target.tv_pro_preprice = Utils.findRequiredViewAsType(source, R.id.tv_pro_preprice, "field 'tv_pro_preprice'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local first, so the fields below can still be cleared after
        // super.unbind() has run.
        T target = this.target;

        super.unbind();

        // Nulling the views drops the activity's references to them once it is unbound.
        target.tv_vip_shope = null;
        target.img_pro = null;
        target.tv_pro_no = null;
        target.tv_order_no = null;
        target.tv_order_time = null;
        target.tv_play_time = null;
        target.tv_play_type = null;
        target.tv_cash = null;
        target.tv_total_money = null;
        target.tv_pro_preprice = null;
    }
}
