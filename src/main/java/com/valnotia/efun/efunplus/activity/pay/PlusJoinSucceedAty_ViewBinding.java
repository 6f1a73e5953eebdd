/*
 * Binds the activity's ListView and TextView fields by id and routes clicks on tv_my_eql and
 * tv_back_shop to onViewClick, on top of the bindings made by BaseAty_ViewBinding. The listeners
 * are DebouncingOnClickListener instances, so clicks in quick succession are not all delivered.
 * The two clickable views are kept so that unbind can detach their listeners.
 */
package com.valnotia.efun.efunplus.activity.pay;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class PlusJoinSucceedAty_ViewBinding<T extends PlusJoinSucceedAty> extends BaseAty_ViewBinding<T> {
    private View myEqlView;
    private View backShopView;

    public PlusJoinSucceedAty_ViewBinding(final T target, View source) {
        super(target, source);

        // tv_my_eql is both a field and a click source, so it is found once, cast to TextView and
        // given a listener.
        View view = Utils.findRequiredView(source, R.id.tv_my_eql, "field 'tvMyEql' and method 'onViewClick'");
        target.tvMyEql = Utils.castView(view, R.id.tv_my_eql, "field 'tvMyEql'", TextView.class);
        myEqlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", ListView.class);
        target.tvLotteryTimeMin = Utils.findRequiredViewAsType(source, R.id.tv_lottery_time_min, "field 'tvLotteryTimeMin'", TextView.class);
        target.tvLotteryTimeSecond = Utils.findRequiredViewAsType(source, R.id.tv_lottery_time_second, "field 'tvLotteryTimeSecond'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);

        // tv_back_shop has no field: only its listener is set, and the view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_back_shop, "method 'onViewClick'");
        backShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        // The local copy keeps the activity reference used below, whatever super.unbind does to
        // the inherited field.
        super.unbind();

        target.tvMyEql = null;
        target.lvGoods = null;
        target.tvLotteryTimeMin = null;
        target.tvLotteryTimeSecond = null;
        target.tvCode = null;

        // Clearing the listeners drops the anonymous classes that hold the activity.
        myEqlView.setOnClickListener(null);
        myEqlView = null;

        backShopView.setOnClickListener(null);
        backShopView = null;
    }
}
