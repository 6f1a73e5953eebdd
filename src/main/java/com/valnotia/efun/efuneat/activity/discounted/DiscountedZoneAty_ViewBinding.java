/*
 * Finds the activity's views in the given layout and assigns them to its fields, then clears those
 * fields on unbind after the base class has handled its own bindings.
 */
package com.valnotia.efun.efuneat.activity.discounted;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;
import com.cjj.MaterialRefreshLayout;

public class DiscountedZoneAty_ViewBinding<T extends DiscountedZoneAty> extends BaseAty_ViewBinding<T> {
    public DiscountedZoneAty_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws if the id is missing or the view is of another type, naming the field
        // in the message.
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MaterialRefreshLayout.class);
        target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is held in a local so its fields can still be cleared after super.unbind()
        // finishes.
        T target = this.target;
        super.unbind();

        target.ll_main = null;
        target.banner = null;
        target.recycler = null;
        target.refreshLayout = null;
        target.tvNull = null;
    }
}
