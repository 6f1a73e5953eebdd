/*
 * Butter Knife binding for PlusHongBaoSelectListAty. The constructor first lets the base binding
 * run, then looks up each required view by id and stores it in the activity's field. It also
 * routes clicks on the select button through a debouncing listener to onViewClicked. unbind clears
 * those fields and detaches that listener.
 */
package com.valnotia.efun.efunplus.activity.pay;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class PlusHongBaoSelectListAty_ViewBinding<T extends PlusHongBaoSelectListAty> extends BaseAty_ViewBinding<T> {
    private View selectCouponView;

    public PlusHongBaoSelectListAty_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvNodataTips = Utils.findRequiredViewAsType(source, R.id.tv_nodata_tips, "field 'tvNodataTips'", TextView.class);
        target.recyclerAvailable = Utils.findRequiredViewAsType(source, R.id.recycler_available, "field 'recyclerAvailable'", RecyclerView.class);
        target.recyclerUnavailable = Utils.findRequiredViewAsType(source, R.id.recycler_unavailable, "field 'recyclerUnavailable'", RecyclerView.class);
        target.llCannotUseHongbaoList = Utils.findRequiredViewAsType(source, R.id.ll_cannot_use_hongbao_list, "field 'llCannotUseHongbaoList'", LinearLayout.class);
        target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", LinearLayout.class);
        View view;
        // The button is looked up as a plain View because the same view serves as the field and as
        // the click target. castView then assigns the typed field.
        view = Utils.findRequiredView(source, R.id.bt_select_coupon, "field 'btSelectCoupon' and method 'onViewClicked'");
        target.btSelectCoupon = Utils.castView(view, R.id.bt_select_coupon, "field 'btSelectCoupon'", TextView.class);
        // A reference to the button is kept here so that unbind can remove the listener later.
        selectCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.tvNodataTips = null;
        target.recyclerAvailable = null;
        target.recyclerUnavailable = null;
        target.llCannotUseHongbaoList = null;
        target.nullView = null;
        target.btSelectCoupon = null;

        // The anonymous listener holds the activity. Clearing it releases that reference along
        // with the view.
        selectCouponView.setOnClickListener(null);
        selectCouponView = null;
    }
}
