/*
 * Fills the view fields of an OderOutTimeDetailAty from its layout and empties them again on
 * unbind. The constructor lets BaseAty_ViewBinding bind its part first, then looks up its own
 * eight ids in source.
 */
package com.valnotia.efun.efuneat.activity.order;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class OderOutTimeDetailAty_ViewBinding<T extends OderOutTimeDetailAty> extends BaseAty_ViewBinding<T> {
    public OderOutTimeDetailAty_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // class. The quoted text names the field in that error.
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'listView'", ListView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_out_num, "field 'tvOrderNum'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_out_time, "field 'tvOrderTime'", TextView.class);
        target.tvProMoney = Utils.findRequiredViewAsType(source, R.id.tv_pruduct_money, "field 'tvProMoney'", TextView.class);
        target.tvPrepay = Utils.findRequiredViewAsType(source, R.id.tv_total_prepay, "field 'tvPrepay'", TextView.class);
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
        target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
        target.tvNeedMoney = Utils.findRequiredViewAsType(source, R.id.tv_need_money, "field 'tvNeedMoney'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind(), so the clearing below does not
        // depend on this.target once the superclass has unbound.
        T target = this.target;
        super.unbind();

        // Nulling the fields means the activity no longer references these views after unbind.
        target.listView = null;
        target.tvOrderNum = null;
        target.tvOrderTime = null;
        target.tvProMoney = null;
        target.tvPrepay = null;
        target.tvIntegral = null;
        target.tvCost = null;
        target.tvNeedMoney = null;
    }
}
