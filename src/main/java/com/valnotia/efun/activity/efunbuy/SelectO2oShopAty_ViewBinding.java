/*
 * Connects SelectO2oShopAty to its layout by assigning the three area labels, the store list, the
 * contact line, the confirm button and the empty-result message to the activity's fields. Clicks
 * on the three area labels and on confirm are routed to onViewClick. Those four clickable views
 * are kept here so that unbind can remove their listeners. The activity's view fields hold values
 * only from this constructor until unbind.
 */
package com.valnotia.efun.activity.efunbuy;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class SelectO2oShopAty_ViewBinding<T extends SelectO2oShopAty> extends BaseAty_ViewBinding<T> {
    private View viewTvProvice;
    private View viewTvCity;
    private View viewTvDistrict;
    private View viewTvConfirm;

    public SelectO2oShopAty_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // Each view is looked up once and then cast, so the same view serves as both the field and
        // the click source. A missing view or a wrong type fails at binding with the quoted
        // description.
        view = Utils.findRequiredView(source, R.id.tv_provice, "field 'tvProvice' and method 'onViewClick'");
        target.tvProvice = Utils.castView(view, R.id.tv_provice, "field 'tvProvice'", TextView.class);
        viewTvProvice = view;
        // The listener is debounced, so a rapid second tap is dropped instead of calling
        // onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClick'");
        target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
        viewTvCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_district, "field 'tvDistrict' and method 'onViewClick'");
        target.tvDistrict = Utils.castView(view, R.id.tv_district, "field 'tvDistrict'", TextView.class);
        viewTvDistrict = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // These views take no click routing here, because the activity attaches its own listeners
        // to lvShop and tvContact in init.
        target.lvShop = Utils.findRequiredViewAsType(source, R.id.lv_shop, "field 'lvShop'", ListView.class);
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is kept before super.unbind() so the field resets below can still reach the
        // activity.
        T target = this.target;
        super.unbind();

        target.tvProvice = null;
        target.tvCity = null;
        target.tvDistrict = null;
        target.lvShop = null;
        target.tvContact = null;
        target.tvConfirm = null;
        target.tvNull = null;

        // Listeners are removed before the references are dropped, so later taps on these views no
        // longer reach the activity.
        viewTvProvice.setOnClickListener(null);
        viewTvProvice = null;
        viewTvCity.setOnClickListener(null);
        viewTvCity = null;
        viewTvDistrict.setOnClickListener(null);
        viewTvDistrict = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
    }
}
