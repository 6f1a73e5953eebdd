/*
 * Binds the order detail screen's views to fields of a VipDetailAty and wires its clickable views
 * to that activity's onViewClick. The constructor looks up each view by id in source, casts it to
 * the field's type and stores it on target. For every view that also takes clicks, it keeps the
 * View in a private field of this binding and attaches a debouncing listener. unbind() must follow
 * the constructor and should run once, since a second call would dereference the View fields it
 * has already nulled. The eleven private View fields are the only state the constructor and
 * unbind() share.
 */
package com.valnotia.efun.activity.personal.indent.indent_detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class VipDetailAty_ViewBinding<T extends VipDetailAty> extends BaseAty_ViewBinding<T> {
    /**
     * Instantiates a new Vip detail aty _view binding.
     *
     * @param target the target
     * @param source the source
     */
    public VipDetailAty_ViewBinding(T target, View source) {
        super(target, source);
        // Reused for each clickable view: it holds the raw View so the same instance can be cast
        // into the field and also given a listener.
        View view;

        // findRequiredViewAsType throws IllegalStateException if the id is absent from source or
        // the view isn't a TextView, and the quoted text names the field in that message. A layout
        // change that drops an id therefore fails here at bind time rather than later with a null.
        target.tv_status_msg = Utils.findRequiredViewAsType(source, R.id.tv_status_msg, "field 'tv_status_msg'", TextView.class);
        // Clickable views are fetched uncast first because the same View is needed both for
        // castView and for the listener. The description mentions the method too, so a missing
        // view reports both uses.
        view = Utils.findRequiredView(source, R.id.layout_return_tip, "field 'layout_return_tip' and method 'onViewClick'");
        target.layout_return_tip = Utils.castView(view, R.id.layout_return_tip, "field 'layout_return_tip'", LinearLayout.class);
        // Kept so unbind() can remove the listener. Without this reference the listener, which
        // captures target, would stay on the view.
        returnTipView = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // next main-thread post, so a fast double tap calls onViewClick once. Its enabled flag is
        // shared by all such listeners, so a tap on a second button within that window is dropped
        // too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view routes to this one handler, so onViewClick must tell them
                // apart by v's id. Adding a clickable view means handling its id there.
                target.onViewClick(v);
            }
        });
        // layout_bottom takes no clicks here, so no View reference is kept for it.
        target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_address_tip, "field 'layout_address_tip' and method 'onViewClick'");
        target.layout_address_tip = Utils.castView(view, R.id.layout_address_tip, "field 'layout_address_tip'", LinearLayout.class);
        addressTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.layout_contacts = Utils.findRequiredViewAsType(source, R.id.layout_contacts, "field 'layout_contacts'", LinearLayout.class);
        target.tv_contacts_name = Utils.findRequiredViewAsType(source, R.id.tv_contacts_name, "field 'tv_contacts_name'", TextView.class);
        target.tv_contacts_phone = Utils.findRequiredViewAsType(source, R.id.tv_contacts_phone, "field 'tv_contacts_phone'", TextView.class);
        target.tv_contacts_address = Utils.findRequiredViewAsType(source, R.id.tv_contacts_address, "field 'tv_contacts_address'", TextView.class);
        target.tv_vip_shope = Utils.findRequiredViewAsType(source, R.id.tv_vip_shope, "field 'tv_vip_shope'", TextView.class);
        target.img_pro = Utils.findRequiredViewAsType(source, R.id.img_pro, "field 'img_pro'", ImageView.class);
        target.tv_pro_name = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'tv_pro_name'", TextView.class);
        target.tv_pro_preprice = Utils.findRequiredViewAsType(source, R.id.tv_pro_preprice, "field 'tv_pro_preprice'", TextView.class);
        target.tv_pro_proproperty = Utils.findRequiredViewAsType(source, R.id.tv_pro_proproperty, "field 'tv_pro_proproperty'", TextView.class);
        target.tv_pro_eqprice = Utils.findRequiredViewAsType(source, R.id.tv_pro_eqprice, "field 'tv_pro_eqprice'", TextView.class);
        target.tv_pro_no = Utils.findRequiredViewAsType(source, R.id.tv_pro_no, "field 'tv_pro_no'", TextView.class);
        target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
        target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
        target.tv_play_time = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'tv_play_time'", TextView.class);
        target.tv_play_type = Utils.findRequiredViewAsType(source, R.id.tv_play_type, "field 'tv_play_type'", TextView.class);
        target.tv_other_freight = Utils.findRequiredViewAsType(source, R.id.tv_other_freight, "field 'tv_other_freight'", TextView.class);
        target.tv_other_coupondiscount = Utils.findRequiredViewAsType(source, R.id.tv_other_coupondiscount, "field 'tv_other_coupondiscount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_return_pro, "field 'tv_return_pro' and method 'onViewClick'");
        target.tv_return_pro = Utils.castView(view, R.id.tv_return_pro, "field 'tv_return_pro'", TextView.class);
        returnProView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Logistics, "field 'tv_Logistics' and method 'onViewClick'");
        target.tv_Logistics = Utils.castView(view, R.id.tv_Logistics, "field 'tv_Logistics'", TextView.class);
        logisticsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tv_evaluate' and method 'onViewClick'");
        target.tv_evaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
        evaluateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delivery, "field 'tv_delivery' and method 'onViewClick'");
        target.tv_delivery = Utils.castView(view, R.id.tv_delivery, "field 'tv_delivery'", TextView.class);
        deliveryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        target.tv_logice = Utils.findRequiredViewAsType(source, R.id.tv_logice, "field 'tv_logice'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_return_money, "field 'tv_return_money' and method 'onViewClick'");
        target.tv_return_money = Utils.castView(view, R.id.tv_return_money, "field 'tv_return_money'", TextView.class);
        returnMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tv_cancel_order' and method 'onViewClick'");
        target.tv_cancel_order = Utils.castView(view, R.id.tv_cancel_order, "field 'tv_cancel_order'", TextView.class);
        cancelOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_play, "field 'tv_order_play' and method 'onViewClick'");
        target.tv_order_play = Utils.castView(view, R.id.tv_order_play, "field 'tv_order_play'", TextView.class);
        orderPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        // The field and id names differ here: tvTotal is filled from
        // tv_indent_detials_order_total, and the quoted text uses the field name, so errors name
        // tvTotal.
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_indent_detials_order_total, "field 'tvTotal'", TextView.class);
        target.tvOnlinePay = Utils.findRequiredViewAsType(source, R.id.tv_indent_detials_order_online_payment, "field 'tvOnlinePay'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_evaluate_on, "field 'tv_evaluate_on' and method 'onViewClick'");
        target.tv_evaluate_on = Utils.castView(view, R.id.tv_evaluate_on, "field 'tv_evaluate_on'", TextView.class);
        evaluateOnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        // tv_shop_go is bound for its click only. No target field receives it, so unbind() clears
        // only its listener and this binding's reference.
        view = Utils.findRequiredView(source, R.id.tv_shop_go, "method 'onViewClick'");
        shopGoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind(), so the nulling below still has the activity
        // whatever the base class does with its own reference.
        VipDetailAty target = (VipDetailAty) this.target;

        super.unbind();

        // Clearing the fields lets the activity release its views after unbinding. Any later code
        // in the activity that touches them will see null.
        target.tv_status_msg = null;
        target.layout_return_tip = null;
        target.layout_bottom = null;
        target.layout_address_tip = null;
        target.layout_contacts = null;
        target.tv_contacts_name = null;
        target.tv_contacts_phone = null;
        target.tv_contacts_address = null;

        target.tv_vip_shope = null;
        target.img_pro = null;
        target.tv_pro_name = null;
        target.tv_pro_preprice = null;
        target.tv_pro_proproperty = null;
        target.tv_pro_eqprice = null;
        target.tv_pro_no = null;
        target.tv_order_no = null;
        target.tv_order_time = null;
        target.tv_play_time = null;
        target.tv_play_type = null;
        target.tv_other_freight = null;
        target.tv_other_coupondiscount = null;
        target.tv_return_pro = null;
        target.tv_Logistics = null;
        target.tv_evaluate = null;
        target.tv_delivery = null;
        target.tv_logice = null;
        target.tv_return_money = null;
        target.tv_cancel_order = null;
        target.tv_order_play = null;

        target.tvTotal = null;
        target.tvOnlinePay = null;

        target.tv_evaluate_on = null;

        // Listeners are removed before the references are dropped. The anonymous listeners hold
        // target and would otherwise keep it reachable through the views.
        returnTipView.setOnClickListener(null);
        returnTipView = null;
        addressTipView.setOnClickListener(null);
        addressTipView = null;
        returnProView.setOnClickListener(null);
        returnProView = null;
        logisticsView.setOnClickListener(null);
        logisticsView = null;
        evaluateView.setOnClickListener(null);
        evaluateView = null;
        deliveryView.setOnClickListener(null);
        deliveryView = null;
        returnMoneyView.setOnClickListener(null);
        returnMoneyView = null;
        cancelOrderView.setOnClickListener(null);
        cancelOrderView = null;
        orderPlayView.setOnClickListener(null);
        orderPlayView = null;

        evaluateOnView.setOnClickListener(null);
        evaluateOnView = null;

        shopGoView.setOnClickListener(null);
        shopGoView = null;
    }

    /**
     * Clickable views as bound in the constructor, one per setOnClickListener call. Each is
     * non-null from construction until unbind().
     */
    private View returnTipView;
    private View addressTipView;
    private View returnProView;
    private View logisticsView;
    private View evaluateView;
    private View deliveryView;
    private View returnMoneyView;
    private View cancelOrderView;
    private View orderPlayView;
    private View evaluateOnView;
    private View shopGoView;
}
