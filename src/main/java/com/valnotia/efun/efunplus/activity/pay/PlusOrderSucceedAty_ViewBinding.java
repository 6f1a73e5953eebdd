/*
 * Connects the order-success screen's views to a PlusOrderSucceedAty target through ButterKnife's
 * Utils. The constructor lets the base binding run, then looks up each view by id in source, casts
 * it and stores it in a target field. Seven views also get a debouncing click listener that
 * forwards to the single target.onClick. Their View references are kept here so unbind can clear
 * the target's fields, detach those listeners and drop every reference.
 */
package com.valnotia.efun.efunplus.activity.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

/**
 * T must be PlusOrderSucceedAty or a subclass because every field assigned below is reached
 * through that type, and the base binding shares the same target.
 */
public class PlusOrderSucceedAty_ViewBinding<T extends PlusOrderSucceedAty> extends BaseAty_ViewBinding<T> {
    /**
     * These seven fields keep the views that own click listeners. The ones for tv_view_order and
     * tv_order_zing are held only here because the target has no field for them, so unbind can
     * reach them no other way.
     */
    private View shopNameView;
    private View orderAgainView;
    private View showDetailsView;
    private View orderShareView;
    private View couponView;
    private View viewOrderView;
    private View orderZingView;

    public PlusOrderSucceedAty_ViewBinding(T target, View source) {
        super(target, source);
        View view;
        // A required lookup throws if the id is missing from source or the view is not of the
        // given class; the quoted text only names the binding in that error message.
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_messg, "field 'tvMsg'", TextView.class);
        target.layoutHongBao = Utils.findRequiredViewAsType(source, R.id.layout_hong_bao, "field 'layoutHongBao'", LinearLayout.class);
        target.tvOneMoney = Utils.findRequiredViewAsType(source, R.id.tv_one_money, "field 'tvOneMoney'", TextView.class);
        // Clickable views are fetched as a plain View first so the same reference can be cast into
        // the target field and also receive the listener.
        view = Utils.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName' and method 'onClick'");
        target.tvShopName = Utils.castView(view, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        shopNameView = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a
        // fast double tap calls onClick once. Every listener here calls the same method, which
        // must tell the views apart by v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPruductMoney = Utils.findRequiredViewAsType(source, R.id.tv_pruduct_money, "field 'tvPruductMoney'", TextView.class);
        target.tvTotalPrepay = Utils.findRequiredViewAsType(source, R.id.tv_total_prepay, "field 'tvTotalPrepay'", TextView.class);
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
        target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.tvTotalSave = Utils.findRequiredViewAsType(source, R.id.tv_total_save, "field 'tvTotalSave'", TextView.class);
        target.llEatItem1 = Utils.findRequiredViewAsType(source, R.id.ll_eat_item1, "field 'llEatItem1'", LinearLayout.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.tvPayOnline = Utils.findRequiredViewAsType(source, R.id.tv_pay_online, "field 'tvPayOnline'", TextView.class);
        target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
        target.linCode = Utils.findRequiredViewAsType(source, R.id.lin_code, "field 'linCode'", LinearLayout.class);
        target.linDesk = Utils.findRequiredViewAsType(source, R.id.lin_desk, "field 'linDesk'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_order_again, "field 'tvOrderAgain' and method 'onClick'");
        target.tvOrderAgain = Utils.castView(view, R.id.tv_order_again, "field 'tvOrderAgain'", TextView.class);
        orderAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvHongbaoDiscount = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_discount, "field 'tvHongbaoDiscount'", TextView.class);
        target.linPayDetials = Utils.findRequiredViewAsType(source, R.id.lin_pay_detials, "field 'linPayDetials'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_show_detials, "field 'tvShowDetials' and method 'onClick'");
        target.tvShowDetials = Utils.castView(view, R.id.tv_show_detials, "field 'tvShowDetials'", TextView.class);
        showDetailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.eat_order_share, "field 'eat_order_share' and method 'onClick'");
        target.eat_order_share = Utils.castView(view, R.id.eat_order_share, "field 'eat_order_share'", TextView.class);
        orderShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_coupon, "field 'imageView' and method 'onClick'");
        target.imageView = Utils.castView(view, R.id.img_coupon, "field 'imageView'", ImageView.class);
        couponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // With no target field for this view, only the click handler is bound and the error text
        // names just the method.
        view = Utils.findRequiredView(source, R.id.tv_view_order, "method 'onClick'");
        viewOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_zing, "method 'onClick'");
        orderZingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied into a local before super.unbind, so the clearing below keeps its
        // reference whatever the base unbind does to its own state.
        T target = this.target;

        super.unbind();

        // After this, any use of these fields in the activity sees null, so code running after
        // unbind must not touch them.
        target.tvMsg = null;
        target.layoutHongBao = null;
        target.tvOneMoney = null;
        target.tvShopName = null;
        target.tvPruductMoney = null;
        target.tvTotalPrepay = null;
        target.tvIntegral = null;
        target.tvCost = null;
        target.listview = null;
        target.tvTotalSave = null;
        target.llEatItem1 = null;
        target.tvOrderNo = null;
        target.tvOrderTime = null;
        target.tvCode = null;
        target.tvPayOnline = null;
        target.tvPeriod = null;
        target.linCode = null;
        target.linDesk = null;
        target.tvOrderAgain = null;
        target.tvHongbaoDiscount = null;
        target.linPayDetials = null;
        target.tvShowDetials = null;
        target.eat_order_share = null;
        target.imageView = null;

        // Listeners are removed before the references are dropped because each anonymous listener
        // holds the target; a view still reachable elsewhere would otherwise keep the activity
        // alive.
        shopNameView.setOnClickListener(null);
        shopNameView = null;
        orderAgainView.setOnClickListener(null);
        orderAgainView = null;
        showDetailsView.setOnClickListener(null);
        showDetailsView = null;
        orderShareView.setOnClickListener(null);
        orderShareView = null;
        couponView.setOnClickListener(null);
        couponView = null;
        viewOrderView.setOnClickListener(null);
        viewOrderView = null;
        orderZingView.setOnClickListener(null);
        orderZingView = null;
    }
}
