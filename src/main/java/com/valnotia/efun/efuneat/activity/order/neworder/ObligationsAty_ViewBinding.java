/*
 * Looks up views by resource id under a source view, checks each one's type, and stores it in a
 * field of the ObligationsAty target; 35 views also get a debounced click listener that forwards
 * to target.onClickView. The constructor does every lookup at once, after the parent binding, so a
 * missing id or a wrong view type throws IllegalStateException before the target is usable. Views
 * that carry a listener are also kept in fields of this binding, because unbind needs them to
 * detach the listeners after it has nulled the target's fields. unbind reverses the constructor
 * and assumes it ran to completion.
 */
package com.valnotia.efun.efuneat.activity.order.neworder;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

/**
 * Type parameter T is bounded by ObligationsAty, so the target's fields and onClickView can be
 * reached through a T without a cast, and the same T is handed up to BaseAty_ViewBinding. One
 * instance binds one target and should be unbound once.
 */
public class ObligationsAty_ViewBinding<T extends ObligationsAty> extends BaseAty_ViewBinding<T> {
    /**
     * Holds the same view as target.tvWaiPayTime; this and the View fields below exist so unbind
     * can remove the listener set in the constructor, and each is non-null from a completed
     * constructor until unbind clears it.
     */
    private View waitPayTimeView;
    private View waitCancelView;
    private View waitShop2View;
    private View waitAddress2View;
    private View name3View;
    private View address03View;
    private View name4View;
    private View address4View;
    private View name5View;
    private View address5View;
    private View name6View;
    private View address6View;
    private View waitShop7View;
    private View waitAddress7View;
    /**
     * cancelView through takenCodeView hold the views found at R.id.tv_cancel, tv_share,
     * tv_share_order, tv_order_again and tv_taken_code.
     */
    private View cancelView;
    private View shareView;
    private View shareOrderView;
    private View orderAgainView;
    private View takenCodeView;
    /**
     * Holds img_phone_7, the only phone image that also has a target field; img_phone_2 to
     * img_phone_6 are tracked only in the fields at the end of this list.
     */
    private View phone7View;
    /**
     * The xiangq fields follow the id suffix: xiangq41View holds R.id.tv_xiangq_4_1, xiangq51View
     * holds R.id.tv_xiangq_5_1 and so on, so the digits are two parts of the id and not one
     * number.
     */
    private View xiangq2View;
    private View xiangq3View;
    private View xiangq4View;
    private View xiangq41View;
    private View xiangq5View;
    private View xiangq51View;
    private View xiangq6View;
    private View xiangq61View;
    private View xiangq7View;
    private View xiangq71View;
    /**
     * phone2View to phone4View keep views that are bound only for their click; the target has no
     * field for them, so these fields are the binding's only handle on them.
     */
    private View phone2View;
    private View phone3View;
    private View phone6View;
    private View phone5View;
    private View phone4View;

    /**
     * Runs the parent binding first, then resolves every id against source in a fixed order. A
     * lookup that fails throws IllegalStateException and stops the constructor, leaving the target
     * fields assigned before it set and those after it unset, with no binding object returned that
     * could unbind them. The target is declared final because each anonymous listener captures it.
     */
    public ObligationsAty_ViewBinding(final T target, View source) {
        // Java requires the parent constructor to run first; it receives the same target and
        // source, so both bindings read the same view tree.
        super(target, source);

        // Scratch variable reused for each clickable view: the nested assignment inside castView
        // captures the uncast View, so after the cast succeeds it can be stored in a binding field
        // and given a listener.
        View view;
        // findRequiredView searches source and its descendants for the id and throws
        // IllegalStateException, quoting the description string, if there is none; castView then
        // checks that the result is a TextView and throws if it is not. A Button or EditText with
        // this id would pass, since both extend TextView. The description text only affects error
        // messages.
        target.tvWaiPayTime = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_wait_pay_time, "field 'tvWaiPayTime' and method 'onClickView'"), R.id.tv_wait_pay_time, "field 'tvWaiPayTime'", TextView.class);
        // Kept so unbind can detach the listener; the target field alone is not what unbind uses
        // for that.
        this.waitPayTimeView = view;
        // DebouncingOnClickListener keeps one static enabled flag shared by every instance: a
        // click clears it, posts a runnable that sets it again, and only then calls doClick. A
        // second click on any debounced view before that runnable runs is dropped. Example:
        // tapping tv_cancel and then tv_share within the same frame delivers only the tv_cancel
        // click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                // All 35 listeners call this same handler, and the clicked View is the only
                // argument that differs, so onClickView has to tell the sources apart from v
                // itself.
                target.onClickView(v);
            }
        });
        // Same three steps as tv_wait_pay_time: target field, binding copy, listener. Each
        // clickable lookup below repeats them, and leaving out the binding-field assignment would
        // make unbind throw NullPointerException when it dereferences that field.
        target.tvWaitCancel = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_wait_cancel, "field 'tvWaitCancel' and method 'onClickView'"), R.id.tv_wait_cancel, "field 'tvWaitCancel'", TextView.class);
        this.waitCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // Field name and id differ here: recyclerView is bound to R.id.list.
        // findRequiredViewAsType does the lookup and the type check in one call and throws the
        // same IllegalStateException on either failure.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
        // Views bound without a listener are stored only on the target, so unbind clears them
        // there and nowhere else.
        target.tvWaitCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_wait_coupon_amount, "field 'tvWaitCouponAmount'", TextView.class);
        target.tvWaitUseIntegral = Utils.findRequiredViewAsType(source, R.id.tv_wait_use_integral, "field 'tvWaitUseIntegral'", TextView.class);
        target.tvWaitUseCash = Utils.findRequiredViewAsType(source, R.id.tv_wait_use_cash, "field 'tvWaitUseCash'", TextView.class);
        target.tvWaiActualPayMent = Utils.findRequiredViewAsType(source, R.id.tv_wait_actual_payment, "field 'tvWaiActualPayMent'", TextView.class);
        // The check against LinearLayout.class is exact to that class and its subclasses, so
        // turning this container into another ViewGroup type such as a RelativeLayout makes the
        // cast throw.
        target.layoutWait_1 = Utils.findRequiredViewAsType(source, R.id.layout_wait_1, "field 'layoutWait_1'", LinearLayout.class);
        // TvWaitShopName starts with a capital letter and maps to R.id.tv_wait_shop_1; the quoted
        // field name is what a failed lookup reports.
        target.TvWaitShopName = Utils.findRequiredViewAsType(source, R.id.tv_wait_shop_1, "field 'TvWaitShopName'", TextView.class);
        // img_1 is cast to ImageView, so an ImageButton with this id would pass while a plain View
        // would not.
        target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
        // Start of the views with suffix _2: a clickable shop name and address, followed by a
        // RecyclerView and TextViews. Suffixes 3 to 7 repeat a similar set under slightly
        // different names.
        target.tvWaitShopName_2 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_wait_shop_2, "field 'tvWaitShopName_2' and method 'onClickView'"), R.id.tv_wait_shop_2, "field 'tvWaitShopName_2'", TextView.class);
        this.waitShop2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // Like the name above, the address is both a field and a click source, and both ids must
        // exist in the layout or construction fails.
        target.tvWaitAddress_2 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_wait_address_2, "field 'tvWaitAddress_2' and method 'onClickView'"), R.id.tv_wait_address_2, "field 'tvWaitAddress_2'", TextView.class);
        this.waitAddress2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // Each numbered section has its own RecyclerView; they are separate views, so an adapter
        // set on list_2 has no effect on list_03 or the others.
        target.list_2 = Utils.findRequiredViewAsType(source, R.id.list_2, "field 'list_2'", RecyclerView.class);
        target.tvWaitNo_2 = Utils.findRequiredViewAsType(source, R.id.tv_wait_no_2, "field 'tvWaitNo_2'", TextView.class);
        target.tvWaitTime_2 = Utils.findRequiredViewAsType(source, R.id.tv_wait_time_2, "field 'tvWaitTime_2'", TextView.class);
        target.tvWaitPrice_2 = Utils.findRequiredViewAsType(source, R.id.tv_wait_price_2, "field 'tvWaitPrice_2'", TextView.class);
        // Bound to R.id.tv_wait_return_amount_2; the field's spelling differs from the id, so
        // search by the id when tracing this view in the layout.
        target.tvWaitReturn_anount_2 = Utils.findRequiredViewAsType(source, R.id.tv_wait_return_amount_2, "field 'tvWaitReturn_anount_2'", TextView.class);
        target.tv_coupon_amount_2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount_2, "field 'tv_coupon_amount_2'", TextView.class);
        // tvUseIntegral_amount carries no suffix in its name but is bound to
        // R.id.tv_use_integral_amount_2.
        target.tvUseIntegral_amount = Utils.findRequiredViewAsType(source, R.id.tv_use_integral_amount_2, "field 'tvUseIntegral_amount'", TextView.class);
        target.tv_use_cash_2 = Utils.findRequiredViewAsType(source, R.id.tv_use_cash_2, "field 'tv_use_cash_2'", TextView.class);
        // rl_02 is checked against RelativeLayout, unlike the LinearLayout rows around it, so its
        // element must be a RelativeLayout or a subclass of it.
        target.rl_02 = Utils.findRequiredViewAsType(source, R.id.rl_02, "field 'rl_02'", RelativeLayout.class);
        // Section _3 begins with a clickable name and address; here the fields are called
        // tv_name_3 and tv_address_03 rather than the shop and address names used for _2.
        target.tv_name_3 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_name_3, "field 'tv_name_3' and method 'onClickView'"), R.id.tv_name_3, "field 'tv_name_3'", TextView.class);
        this.name3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // The id and field both use the 03 spelling while the name above uses 3; tv_address_03 and
        // a tv_address_3 would be two separate ids.
        target.tv_address_03 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_address_03, "field 'tv_address_03' and method 'onClickView'"), R.id.tv_address_03, "field 'tv_address_03'", TextView.class);
        this.address03View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // list_03, rl_03 and tv_use_integral_03 also use the two-digit spelling, and each must
        // match the layout exactly.
        target.list_03 = Utils.findRequiredViewAsType(source, R.id.list_03, "field 'list_03'", RecyclerView.class);
        target.tv_no_3 = Utils.findRequiredViewAsType(source, R.id.tv_no_3, "field 'tv_no_3'", TextView.class);
        target.tv_order_time_3 = Utils.findRequiredViewAsType(source, R.id.tv_order_time_3, "field 'tv_order_time_3'", TextView.class);
        target.tv_original_amount_3 = Utils.findRequiredViewAsType(source, R.id.tv_original_amount_3, "field 'tv_original_amount_3'", TextView.class);
        target.tv_coupon_amount_3 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount_3, "field 'tv_coupon_amount_3'", TextView.class);
        target.tv_use_integral_03 = Utils.findRequiredViewAsType(source, R.id.tv_use_integral_03, "field 'tv_use_integral_03'", TextView.class);
        target.tv_use_cash_3 = Utils.findRequiredViewAsType(source, R.id.tv_use_cash_3, "field 'tv_use_cash_3'", TextView.class);
        target.rl_03 = Utils.findRequiredViewAsType(source, R.id.rl_03, "field 'rl_03'", RelativeLayout.class);
        // rl_4 is looked up before the _4 name and address; each id is resolved on its own, so the
        // order changes no result, but it decides which missing id is reported first.
        target.rl_4 = Utils.findRequiredViewAsType(source, R.id.rl_4, "field 'rl_4'", RelativeLayout.class);
        target.tv_return_total_4 = Utils.findRequiredViewAsType(source, R.id.tv_return_total_4, "field 'tv_return_total_4'", TextView.class);
        // Section _4's clickable name and address repeat the _3 pattern of a TextView field plus a
        // binding field plus a listener.
        target.tv_name_4 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_name_4, "field 'tv_name_4' and method 'onClickView'"), R.id.tv_name_4, "field 'tv_name_4'", TextView.class);
        this.name4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.tv_address_4 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_address_4, "field 'tv_address_4' and method 'onClickView'"), R.id.tv_address_4, "field 'tv_address_4'", TextView.class);
        this.address4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.list_4 = Utils.findRequiredViewAsType(source, R.id.list_4, "field 'list_4'", RecyclerView.class);
        target.tv_no_4 = Utils.findRequiredViewAsType(source, R.id.tv_no_4, "field 'tv_no_4'", TextView.class);
        // tv_order_time has no suffix but sits among the _4 bindings; it is a different id from
        // tv_order_time_3, _5 and _6.
        target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
        target.tv_original_amount_4 = Utils.findRequiredViewAsType(source, R.id.tv_original_amount_4, "field 'tv_original_amount_4'", TextView.class);
        target.tv_discount_amount_4 = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount_4, "field 'tv_discount_amount_4'", TextView.class);
        target.tv_actual_payment_4 = Utils.findRequiredViewAsType(source, R.id.tv_actual_payment_4, "field 'tv_actual_payment_4'", TextView.class);
        // tv_return_total_5 is bound before the _5 name and address, the same arrangement as rl_4
        // before section _4.
        target.tv_return_total_5 = Utils.findRequiredViewAsType(source, R.id.tv_return_total_5, "field 'tv_return_total_5'", TextView.class);
        target.tv_name_5 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_name_5, "field 'tv_name_5' and method 'onClickView'"), R.id.tv_name_5, "field 'tv_name_5'", TextView.class);
        this.name5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.tv_address_5 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_address_5, "field 'tv_address_5' and method 'onClickView'"), R.id.tv_address_5, "field 'tv_address_5'", TextView.class);
        this.address5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.list_5 = Utils.findRequiredViewAsType(source, R.id.list_5, "field 'list_5'", RecyclerView.class);
        // Field and id share the spelling tv_comfirmTimeEndVie_5, while section _6 uses
        // tv_comfirmTimeEndView_6; renaming either means changing the id, the field and the
        // description together.
        target.tv_comfirmTimeEndVie_5 = Utils.findRequiredViewAsType(source, R.id.tv_comfirmTimeEndVie_5, "field 'tv_comfirmTimeEndVie_5'", TextView.class);
        target.tv_no_5 = Utils.findRequiredViewAsType(source, R.id.tv_no_5, "field 'tv_no_5'", TextView.class);
        target.tv_order_time_5 = Utils.findRequiredViewAsType(source, R.id.tv_order_time_5, "field 'tv_order_time_5'", TextView.class);
        target.tv_original_amount_5 = Utils.findRequiredViewAsType(source, R.id.tv_original_amount_5, "field 'tv_original_amount_5'", TextView.class);
        target.tv_discount_amount_5 = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount_5, "field 'tv_discount_amount_5'", TextView.class);
        target.tv_actual_payment_5 = Utils.findRequiredViewAsType(source, R.id.tv_actual_payment_5, "field 'tv_actual_payment_5'", TextView.class);
        target.rl_5 = Utils.findRequiredViewAsType(source, R.id.rl_5, "field 'rl_5'", RelativeLayout.class);
        // Several _6 views are bound before the _6 name and address, and later lines interleave _5
        // and _6; the order matters only for which missing id throws first.
        target.tv_comfirmTimeEndView_6 = Utils.findRequiredViewAsType(source, R.id.tv_comfirmTimeEndView_6, "field 'tv_comfirmTimeEndView_6'", TextView.class);
        target.rl_6 = Utils.findRequiredViewAsType(source, R.id.rl_6, "field 'rl_6'", RelativeLayout.class);
        // tv_taking_code_6 is a plain TextView field with no listener, distinct from the clickable
        // tv_taken_code bound further down.
        target.tv_taking_code_6 = Utils.findRequiredViewAsType(source, R.id.tv_taking_code_6, "field 'tv_taking_code_6'", TextView.class);
        target.tv_return_total_6 = Utils.findRequiredViewAsType(source, R.id.tv_return_total_6, "field 'tv_return_total_6'", TextView.class);
        // Section _6 name and address, clickable like the earlier sections and likewise kept in
        // name6View and address6View.
        target.tv_name_6 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_name_6, "field 'tv_name_6' and method 'onClickView'"), R.id.tv_name_6, "field 'tv_name_6'", TextView.class);
        this.name6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.tv_address_6 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_address_6, "field 'tv_address_6' and method 'onClickView'"), R.id.tv_address_6, "field 'tv_address_6'", TextView.class);
        this.address6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.list_6 = Utils.findRequiredViewAsType(source, R.id.list_6, "field 'list_6'", RecyclerView.class);
        target.tv_comfirmTimeEndView_msg_6 = Utils.findRequiredViewAsType(source, R.id.tv_comfirmTimeEndView_msg_6, "field 'tv_comfirmTimeEndView_msg_6'", TextView.class);
        target.tv_no_6 = Utils.findRequiredViewAsType(source, R.id.tv_no_6, "field 'tv_no_6'", TextView.class);
        target.tv_order_time_6 = Utils.findRequiredViewAsType(source, R.id.tv_order_time_6, "field 'tv_order_time_6'", TextView.class);
        target.tv_original_amount_6 = Utils.findRequiredViewAsType(source, R.id.tv_original_amount_6, "field 'tv_original_amount_6'", TextView.class);
        target.tv_discount_amount_6 = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount_6, "field 'tv_discount_amount_6'", TextView.class);
        target.tv_actual_payment_6 = Utils.findRequiredViewAsType(source, R.id.tv_actual_payment_6, "field 'tv_actual_payment_6'", TextView.class);
        // From here the _5 and _6 views alternate, with each TextView mostly paired with a
        // LinearLayout of matching name, such as tv_coupon_amount_5 with layout__coupon_amount_5.
        target.tv_return_total_msg_6 = Utils.findRequiredViewAsType(source, R.id.tv_return_total_msg_6, "field 'tv_return_total_msg_6'", TextView.class);
        target.tv_return_total_msg_5 = Utils.findRequiredViewAsType(source, R.id.tv_return_total_msg_5, "field 'tv_return_total_msg_5'", TextView.class);
        target.tv_coupon_amount_6 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount_6, "field 'tv_coupon_amount_6'", TextView.class);
        target.tv_use_integral_amount_6 = Utils.findRequiredViewAsType(source, R.id.tv_use_integral_amount_6, "field 'tv_use_integral_amount_6'", TextView.class);
        target.layout_use_integral_amount_5 = Utils.findRequiredViewAsType(source, R.id.layout_use_integral_amount_5, "field 'layout_use_integral_amount_5'", LinearLayout.class);
        target.layout_pay_5 = Utils.findRequiredViewAsType(source, R.id.layout_pay_5, "field 'layout_pay_5'", LinearLayout.class);
        target.tv_use_integral_amount_5 = Utils.findRequiredViewAsType(source, R.id.tv_use_integral_amount_5, "field 'tv_use_integral_amount_5'", TextView.class);
        target.tv_use_cash_6 = Utils.findRequiredViewAsType(source, R.id.tv_use_cash_6, "field 'tv_use_cash_6'", TextView.class);
        // These ids contain a double underscore (layout__return_total_msg_6,
        // layout__coupon_amount_5); they are distinct from single-underscore ids such as
        // layout_coupon_amount_3 and layout_coupon_amount_7 bound later.
        target.layout__return_total_msg_6 = Utils.findRequiredViewAsType(source, R.id.layout__return_total_msg_6, "field 'layout__return_total_msg_6'", LinearLayout.class);
        target.layout__return_total_msg_5 = Utils.findRequiredViewAsType(source, R.id.layout__return_total_msg_5, "field 'layout__return_total_msg_5'", LinearLayout.class);
        target.layout__coupon_amount_6 = Utils.findRequiredViewAsType(source, R.id.layout__coupon_amount_6, "field 'layout__coupon_amount_6'", LinearLayout.class);
        target.layout__coupon_amount_5 = Utils.findRequiredViewAsType(source, R.id.layout__coupon_amount_5, "field 'layout__coupon_amount_5'", LinearLayout.class);
        target.tv_coupon_amount_5 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount_5, "field 'tv_coupon_amount_5'", TextView.class);
        target.layout_use_integral_amount_6 = Utils.findRequiredViewAsType(source, R.id.layout_use_integral_amount_6, "field 'layout_use_integral_amount_6'", LinearLayout.class);
        target.layout_use_cash_6 = Utils.findRequiredViewAsType(source, R.id.layout_use_cash_6, "field 'layout_use_cash_6'", LinearLayout.class);
        target.layout_use_cash_5 = Utils.findRequiredViewAsType(source, R.id.layout_use_cash_5, "field 'layout_use_cash_5'", LinearLayout.class);
        target.tv_use_cash_5 = Utils.findRequiredViewAsType(source, R.id.tv_use_cash_5, "field 'tv_use_cash_5'", TextView.class);
        target.layout_return_total_6 = Utils.findRequiredViewAsType(source, R.id.layout_return_total_6, "field 'layout_return_total_6'", LinearLayout.class);
        // Section _7 starts with tv_return_total_7 and then its clickable shop name and address,
        // which reuse the wait naming of section _2.
        target.tv_return_total_7 = Utils.findRequiredViewAsType(source, R.id.tv_return_total_7, "field 'tv_return_total_7'", TextView.class);
        target.tv_wait_shop_7 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_wait_shop_7, "field 'tv_wait_shop_7' and method 'onClickView'"), R.id.tv_wait_shop_7, "field 'tv_wait_shop_7'", TextView.class);
        this.waitShop7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.tv_wait_address_7 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_wait_address_7, "field 'tv_wait_address_7' and method 'onClickView'"), R.id.tv_wait_address_7, "field 'tv_wait_address_7'", TextView.class);
        this.waitAddress7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // list_7 is the last of the per-section lists; none of the lists gets a listener or
        // adapter in this class, so configuring them is left to the target.
        target.list_7 = Utils.findRequiredViewAsType(source, R.id.list_7, "field 'list_7'", RecyclerView.class);
        target.tv_wait_no_7 = Utils.findRequiredViewAsType(source, R.id.tv_wait_no_7, "field 'tv_wait_no_7'", TextView.class);
        target.tv_wait_time_7 = Utils.findRequiredViewAsType(source, R.id.tv_wait_time_7, "field 'tv_wait_time_7'", TextView.class);
        target.tv_wait_price_7 = Utils.findRequiredViewAsType(source, R.id.tv_wait_price_7, "field 'tv_wait_price_7'", TextView.class);
        target.tv_discount_amount_7 = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount_7, "field 'tv_discount_amount_7'", TextView.class);
        target.tv_actual_payment_7 = Utils.findRequiredViewAsType(source, R.id.tv_actual_payment_7, "field 'tv_actual_payment_7'", TextView.class);
        target.tv_return_amount_7 = Utils.findRequiredViewAsType(source, R.id.tv_return_amount_7, "field 'tv_return_amount_7'", TextView.class);
        target.tv_use_integral_amount_7 = Utils.findRequiredViewAsType(source, R.id.tv_use_integral_amount_7, "field 'tv_use_integral_amount_7'", TextView.class);
        target.tv_use_cash_7 = Utils.findRequiredViewAsType(source, R.id.tv_use_cash_7, "field 'tv_use_cash_7'", TextView.class);
        // tv_cost_7 and layout_cost_7 are separate from tv_3_cost_7 and tv_4_cost_7 bound later;
        // each id is its own view.
        target.tv_cost_7 = Utils.findRequiredViewAsType(source, R.id.tv_cost_7, "field 'tv_cost_7'", TextView.class);
        target.tv_return_jifen_7 = Utils.findRequiredViewAsType(source, R.id.tv_return_jifen_7, "field 'tv_return_jifen_7'", TextView.class);
        target.layout_return_jifen_7 = Utils.findRequiredViewAsType(source, R.id.layout_return_jifen_7, "field 'layout_return_jifen_7'", LinearLayout.class);
        target.tv_state_7 = Utils.findRequiredViewAsType(source, R.id.tv_state_7, "field 'tv_state_7'", TextView.class);
        target.tv_msg_7 = Utils.findRequiredViewAsType(source, R.id.tv_msg_7, "field 'tv_msg_7'", TextView.class);
        // rl_07 uses the two-digit spelling while the other section _7 ids use 7, so it must be
        // matched exactly in the layout.
        target.rl_07 = Utils.findRequiredViewAsType(source, R.id.rl_07, "field 'rl_07'", RelativeLayout.class);
        target.tv_free_amount_7 = Utils.findRequiredViewAsType(source, R.id.tv_free_amount_7, "field 'tv_free_amount_7'", TextView.class);
        target.layout_free_amount_7 = Utils.findRequiredViewAsType(source, R.id.layout_free_amount_7, "field 'layout_free_amount_7'", LinearLayout.class);
        target.layout_use_integral_amount_7 = Utils.findRequiredViewAsType(source, R.id.layout_use_integral_amount_7, "field 'layout_use_integral_amount_7'", LinearLayout.class);
        target.layout_tv_use_cash_7 = Utils.findRequiredViewAsType(source, R.id.layout_tv_use_cash_7, "field 'layout_tv_use_cash_7'", LinearLayout.class);
        target.layout_cost_7 = Utils.findRequiredViewAsType(source, R.id.layout_cost_7, "field 'layout_cost_7'", LinearLayout.class);
        target.layout_return_total_7 = Utils.findRequiredViewAsType(source, R.id.layout_return_total_7, "field 'layout_return_total_7'", LinearLayout.class);
        // layout_bottom has no suffix and gets no listener; the clickable tv_cancel, tv_share,
        // tv_share_order, tv_order_again and tv_taken_code follow it.
        target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
        // tv_cancel and the four views after it are TextViews with listeners, each stored both on
        // the target and in its own binding field.
        target.tv_cancel = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClickView'"), R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.tv_share = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onClickView'"), R.id.tv_share, "field 'tv_share'", TextView.class);
        this.shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.tv_share_order = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_share_order, "field 'tv_share_order' and method 'onClickView'"), R.id.tv_share_order, "field 'tv_share_order'", TextView.class);
        this.shareOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.tv_order_again = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_order_again, "field 'tv_order_again' and method 'onClickView'"), R.id.tv_order_again, "field 'tv_order_again'", TextView.class);
        this.orderAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // tv_taken_code is a different id from tv_taking_code_6 above; both must be present in the
        // layout for construction to succeed.
        target.tv_taken_code = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_taken_code, "field 'tv_taken_code' and method 'onClickView'"), R.id.tv_taken_code, "field 'tv_taken_code'", TextView.class);
        this.takenCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // The remaining lookups add further _2 to _7 views out of section order, such as these _2
        // coupon rows after section _7; all resolve against the same source, so their position
        // only affects which failure is reported first.
        target.layout__coupon_amount_2 = Utils.findRequiredViewAsType(source, R.id.layout__coupon_amount_2, "field 'layout__coupon_amount_2'", LinearLayout.class);
        target.layout__use_integral_amount_2 = Utils.findRequiredViewAsType(source, R.id.layout__use_integral_amount_2, "field 'layout__use_integral_amount_2'", LinearLayout.class);
        target.layout_use_cash_2 = Utils.findRequiredViewAsType(source, R.id.layout_use_cash_2, "field 'layout_use_cash_2'", LinearLayout.class);
        target.tv_return_total_msg_4 = Utils.findRequiredViewAsType(source, R.id.tv_return_total_msg_4, "field 'tv_return_total_msg_4'", TextView.class);
        target.tv_coupon_amount_4 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount_4, "field 'tv_coupon_amount_4'", TextView.class);
        target.tv_use_integral_amount_4 = Utils.findRequiredViewAsType(source, R.id.tv_use_integral_amount_4, "field 'tv_use_integral_amount_4'", TextView.class);
        target.tv_use_cash_4 = Utils.findRequiredViewAsType(source, R.id.tv_use_cash_4, "field 'tv_use_cash_4'", TextView.class);
        target.tv_free_amount_4 = Utils.findRequiredViewAsType(source, R.id.tv_free_amount_4, "field 'tv_free_amount_4'", TextView.class);
        target.layout_free_amount_4 = Utils.findRequiredViewAsType(source, R.id.layout_free_amount_4, "field 'layout_free_amount_4'", LinearLayout.class);
        target.layout__return_total_msg_4 = Utils.findRequiredViewAsType(source, R.id.layout__return_total_msg_4, "field 'layout__return_total_msg_4'", LinearLayout.class);
        target.layout__coupon_amount_4 = Utils.findRequiredViewAsType(source, R.id.layout__coupon_amount_4, "field 'layout__coupon_amount_4'", LinearLayout.class);
        target.layout_use_integral_amount_4 = Utils.findRequiredViewAsType(source, R.id.layout_use_integral_amount_4, "field 'layout_use_integral_amount_4'", LinearLayout.class);
        target.layout_use_cash_4 = Utils.findRequiredViewAsType(source, R.id.layout_use_cash_4, "field 'layout_use_cash_4'", LinearLayout.class);
        target.layout_top_4 = Utils.findRequiredViewAsType(source, R.id.layout_top_4, "field 'layout_top_4'", LinearLayout.class);
        target.layout_return_total_5 = Utils.findRequiredViewAsType(source, R.id.layout_return_total_5, "field 'layout_return_total_5'", LinearLayout.class);
        // img_phone_7 is the one phone image bound both as a typed ImageView field and as a click
        // source; the other phone images at the end are click-only.
        target.img_phone_7 = Utils.castView(view = Utils.findRequiredView(source, R.id.img_phone_7, "field 'img_phone_7' and method 'onClickView'"), R.id.img_phone_7, "field 'img_phone_7'", ImageView.class);
        this.phone7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.tv_coupon_amount_7 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount_7, "field 'tv_coupon_amount_7'", TextView.class);
        target.layout_coupon_amount_7 = Utils.findRequiredViewAsType(source, R.id.layout_coupon_amount_7, "field 'layout_coupon_amount_7'", LinearLayout.class);
        // The _7_1 and _7_2 ids (tv_use_cash_7_1, tv_use_cash_7_2 and others) are separate views
        // from tv_use_cash_7, each bound with its own matching layout.
        target.tv_use_cash_7_1 = Utils.findRequiredViewAsType(source, R.id.tv_use_cash_7_1, "field 'tv_use_cash_7_1'", TextView.class);
        target.layout_tv_use_cash_7_1 = Utils.findRequiredViewAsType(source, R.id.layout_tv_use_cash_7_1, "field 'layout_tv_use_cash_7_1'", LinearLayout.class);
        target.tv_read_7 = Utils.findRequiredViewAsType(source, R.id.tv_read_7, "field 'tv_read_7'", TextView.class);
        target.tv_use_integral_7 = Utils.findRequiredViewAsType(source, R.id.tv_use_integral_7, "field 'tv_use_integral_7'", TextView.class);
        target.tv_3_cost_7 = Utils.findRequiredViewAsType(source, R.id.tv_3_cost_7, "field 'tv_3_cost_7'", TextView.class);
        target.tv_use_integral_7_1 = Utils.findRequiredViewAsType(source, R.id.tv_use_integral_7_1, "field 'tv_use_integral_7_1'", TextView.class);
        target.tv_use_integral_amount_7_1 = Utils.findRequiredViewAsType(source, R.id.tv_use_integral_amount_7_1, "field 'tv_use_integral_amount_7_1'", TextView.class);
        target.tv_4_cost_7 = Utils.findRequiredViewAsType(source, R.id.tv_4_cost_7, "field 'tv_4_cost_7'", TextView.class);
        // tv_pay_4 and layout_pay_4 pair up like the _5 and _6 pay rows bound elsewhere in this
        // constructor.
        target.tv_pay_4 = Utils.findRequiredViewAsType(source, R.id.tv_pay_4, "field 'tv_pay_4'", TextView.class);
        target.layout_pay_4 = Utils.findRequiredViewAsType(source, R.id.layout_pay_4, "field 'layout_pay_4'", LinearLayout.class);
        target.tv_actual_payment_2 = Utils.findRequiredViewAsType(source, R.id.tv_actual_payment_2, "field 'tv_actual_payment_2'", TextView.class);
        target.tv_read_6 = Utils.findRequiredViewAsType(source, R.id.tv_read_6, "field 'tv_read_6'", TextView.class);
        target.tv_read_5 = Utils.findRequiredViewAsType(source, R.id.tv_read_5, "field 'tv_read_5'", TextView.class);
        target.tv_pay_6 = Utils.findRequiredViewAsType(source, R.id.tv_pay_6, "field 'tv_pay_6'", TextView.class);
        target.tv_pay_5 = Utils.findRequiredViewAsType(source, R.id.tv_pay_5, "field 'tv_pay_5'", TextView.class);
        target.layout_jifen_5 = Utils.findRequiredViewAsType(source, R.id.layout_jifen_5, "field 'layout_jifen_5'", LinearLayout.class);
        target.tv_actual_payment_3 = Utils.findRequiredViewAsType(source, R.id.tv_actual_payment_3, "field 'tv_actual_payment_3'", TextView.class);
        target.tv_return_amount_3 = Utils.findRequiredViewAsType(source, R.id.tv_return_amount_3, "field 'tv_return_amount_3'", TextView.class);
        target.layout_red_6 = Utils.findRequiredViewAsType(source, R.id.layout_red_6, "field 'layout_red_6'", LinearLayout.class);
        target.layout_red_5 = Utils.findRequiredViewAsType(source, R.id.layout_red_5, "field 'layout_red_5'", LinearLayout.class);
        // tvjifen_2 and tvjifen_3 have no underscore after tv, unlike tv_jifen_4 to tv_jifen_7
        // bound later; the two spellings are different ids and both are used as they stand.
        target.tv_red_3 = Utils.findRequiredViewAsType(source, R.id.tv_red_3, "field 'tv_red_3'", TextView.class);
        target.tvjifen_3 = Utils.findRequiredViewAsType(source, R.id.tvjifen_3, "field 'tvjifen_3'", TextView.class);
        target.tv_xiaofei_3 = Utils.findRequiredViewAsType(source, R.id.tv_xiaofei_3, "field 'tv_xiaofei_3'", TextView.class);
        target.layout_xiaofei_3 = Utils.findRequiredViewAsType(source, R.id.layout_xiaofei_3, "field 'layout_xiaofei_3'", LinearLayout.class);
        target.layout_jifen_3 = Utils.findRequiredViewAsType(source, R.id.layout_jifen_3, "field 'layout_jifen_3'", LinearLayout.class);
        target.tv_red_2 = Utils.findRequiredViewAsType(source, R.id.tv_red_2, "field 'tv_red_2'", TextView.class);
        target.layout_red_2 = Utils.findRequiredViewAsType(source, R.id.layout_red_2, "field 'layout_red_2'", LinearLayout.class);
        target.tvjifen_2 = Utils.findRequiredViewAsType(source, R.id.tvjifen_2, "field 'tvjifen_2'", TextView.class);
        target.layout_tvjifen_2 = Utils.findRequiredViewAsType(source, R.id.layout_tvjifen_2, "field 'layout_tvjifen_2'", LinearLayout.class);
        target.tv_xiaofei_2 = Utils.findRequiredViewAsType(source, R.id.tv_xiaofei_2, "field 'tv_xiaofei_2'", TextView.class);
        target.tv_old_cash_2 = Utils.findRequiredViewAsType(source, R.id.tv_old_cash_2, "field 'tv_old_cash_2'", TextView.class);
        target.tv_free_amount_2 = Utils.findRequiredViewAsType(source, R.id.tv_free_amount_2, "field 'tv_free_amount_2'", TextView.class);
        target.layout_free_amount_2 = Utils.findRequiredViewAsType(source, R.id.layout_free_amount_2, "field 'layout_free_amount_2'", LinearLayout.class);
        target.layout_old_cash_2 = Utils.findRequiredViewAsType(source, R.id.layout_old_cash_2, "field 'layout_old_cash_2'", LinearLayout.class);
        target.layout_xiaofei_2 = Utils.findRequiredViewAsType(source, R.id.layout_xiaofei_2, "field 'layout_xiaofei_2'", LinearLayout.class);
        target.tv_use_cash_7_2 = Utils.findRequiredViewAsType(source, R.id.tv_use_cash_7_2, "field 'tv_use_cash_7_2'", TextView.class);
        target.layout_use_cash_7 = Utils.findRequiredViewAsType(source, R.id.layout_use_cash_7, "field 'layout_use_cash_7'", LinearLayout.class);
        target.tv_retun_cat_4 = Utils.findRequiredViewAsType(source, R.id.tv_retun_cat_4, "field 'tv_retun_cat_4'", TextView.class);
        target.layout_retun_cat_4 = Utils.findRequiredViewAsType(source, R.id.layout_retun_cat_4, "field 'layout_retun_cat_4'", LinearLayout.class);
        // Unsuffixed ids like these are separate from their numbered namesakes: layout_red is not
        // any of layout_red_2 to layout_red_6.
        target.tv_wait_use_integral_count = Utils.findRequiredViewAsType(source, R.id.tv_wait_use_integral_count, "field 'tv_wait_use_integral_count'", TextView.class);
        target.layout_red = Utils.findRequiredViewAsType(source, R.id.layout_red, "field 'layout_red'", LinearLayout.class);
        target.layout_jifen = Utils.findRequiredViewAsType(source, R.id.layout_jifen, "field 'layout_jifen'", LinearLayout.class);
        target.layout_wait_use_cash = Utils.findRequiredViewAsType(source, R.id.layout_wait_use_cash, "field 'layout_wait_use_cash'", LinearLayout.class);
        target.layout_pay_6 = Utils.findRequiredViewAsType(source, R.id.layout_pay_6, "field 'layout_pay_6'", LinearLayout.class);
        target.tv_return_cash_6 = Utils.findRequiredViewAsType(source, R.id.tv_return_cash_6, "field 'tv_return_cash_6'", TextView.class);
        // The interal spelling of layout_return_interal_4 to _6 and tv_return_interal_4 to _6 is
        // shared by field, id and description, so all three change together on a rename.
        target.layout_return_interal_6 = Utils.findRequiredViewAsType(source, R.id.layout_return_interal_6, "field 'layout_return_interal_6'", LinearLayout.class);
        target.tv_return_interal_6 = Utils.findRequiredViewAsType(source, R.id.tv_return_interal_6, "field 'tv_return_interal_6'", TextView.class);
        target.tv_return_cash_5 = Utils.findRequiredViewAsType(source, R.id.tv_return_cash_5, "field 'tv_return_cash_5'", TextView.class);
        target.tv_return_interal_5 = Utils.findRequiredViewAsType(source, R.id.tv_return_interal_5, "field 'tv_return_interal_5'", TextView.class);
        target.tv_return_interal_4 = Utils.findRequiredViewAsType(source, R.id.tv_return_interal_4, "field 'tv_return_interal_4'", TextView.class);
        target.layout_return_interal_4 = Utils.findRequiredViewAsType(source, R.id.layout_return_interal_4, "field 'layout_return_interal_4'", LinearLayout.class);
        target.layout_return_interal_5 = Utils.findRequiredViewAsType(source, R.id.layout_return_interal_5, "field 'layout_return_interal_5'", LinearLayout.class);
        target.layout_return_cash_6 = Utils.findRequiredViewAsType(source, R.id.layout_return_cash_6, "field 'layout_return_cash_6'", LinearLayout.class);
        target.layout_return_cash_5 = Utils.findRequiredViewAsType(source, R.id.layout_return_cash_5, "field 'layout_return_cash_5'", LinearLayout.class);
        // layout_coupon_amount_3 uses one underscore while the _4 to _6 coupon layouts use two;
        // each name resolves only its own id.
        target.layout_coupon_amount_3 = Utils.findRequiredViewAsType(source, R.id.layout_coupon_amount_3, "field 'layout_coupon_amount_3'", LinearLayout.class);
        target.layout_use_integral_03 = Utils.findRequiredViewAsType(source, R.id.layout_use_integral_03, "field 'layout_use_integral_03'", LinearLayout.class);
        // tv_time_7 is a different view from tv_wait_time_7 bound in section _7.
        target.tv_time_7 = Utils.findRequiredViewAsType(source, R.id.tv_time_7, "field 'tv_time_7'", TextView.class);
        target.tv_red_4 = Utils.findRequiredViewAsType(source, R.id.tv_red_4, "field 'tv_red_4'", TextView.class);
        target.layout_jifen_4 = Utils.findRequiredViewAsType(source, R.id.layout_jifen_4, "field 'layout_jifen_4'", LinearLayout.class);
        target.tv_jifen_4 = Utils.findRequiredViewAsType(source, R.id.tv_jifen_4, "field 'tv_jifen_4'", TextView.class);
        target.layout_red_4 = Utils.findRequiredViewAsType(source, R.id.layout_red_4, "field 'layout_red_4'", LinearLayout.class);
        target.tv_jifen_6 = Utils.findRequiredViewAsType(source, R.id.tv_jifen_6, "field 'tv_jifen_6'", TextView.class);
        target.tv_jifen_5 = Utils.findRequiredViewAsType(source, R.id.tv_jifen_5, "field 'tv_jifen_5'", TextView.class);
        target.layout_jifen_6 = Utils.findRequiredViewAsType(source, R.id.layout_jifen_6, "field 'layout_jifen_6'", LinearLayout.class);
        target.layout_3_cost_7 = Utils.findRequiredViewAsType(source, R.id.layout_3_cost_7, "field 'layout_3_cost_7'", LinearLayout.class);
        target.layout_use_integral_7_1 = Utils.findRequiredViewAsType(source, R.id.layout_use_integral_7_1, "field 'layout_use_integral_7_1'", LinearLayout.class);
        target.layout_read_7 = Utils.findRequiredViewAsType(source, R.id.layout_read_7, "field 'layout_read_7'", LinearLayout.class);
        target.layout_4_cost_7 = Utils.findRequiredViewAsType(source, R.id.layout_4_cost_7, "field 'layout_4_cost_7'", LinearLayout.class);
        target.layout_red_3 = Utils.findRequiredViewAsType(source, R.id.layout_red_3, "field 'layout_red_3'", LinearLayout.class);
        target.layout_use_cash_3 = Utils.findRequiredViewAsType(source, R.id.layout_use_cash_3, "field 'layout_use_cash_3'", LinearLayout.class);
        target.tv_jifen_7 = Utils.findRequiredViewAsType(source, R.id.tv_jifen_7, "field 'tv_jifen_7'", TextView.class);
        target.layout_jifen_7 = Utils.findRequiredViewAsType(source, R.id.layout_jifen_7, "field 'layout_jifen_7'", LinearLayout.class);
        target.layout_item_7 = Utils.findRequiredViewAsType(source, R.id.layout_item_7, "field 'layout_item_7'", LinearLayout.class);
        // The tuikuan layouts for _2 and _3 are bound here; section _7 uses the tuikun spelling
        // further down, which is a separate id.
        target.layout_tuikuan_2 = Utils.findRequiredViewAsType(source, R.id.layout_tuikuan_2, "field 'layout_tuikuan_2'", LinearLayout.class);
        target.layout_tuikuan_3 = Utils.findRequiredViewAsType(source, R.id.layout_tuikuan_3, "field 'layout_tuikuan_3'", LinearLayout.class);
        // The xiangq views are the last click sources with target fields; sections _4 to _7 each
        // have a pair (tv_xiangq_N and tv_xiangq_N_1), while _2 and _3 have one each.
        target.tv_xiangq_2 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_xiangq_2, "field 'tv_xiangq_2' and method 'onClickView'"), R.id.tv_xiangq_2, "field 'tv_xiangq_2'", TextView.class);
        this.xiangq2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.tv_xiangq_3 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_xiangq_3, "field 'tv_xiangq_3' and method 'onClickView'"), R.id.tv_xiangq_3, "field 'tv_xiangq_3'", TextView.class);
        this.xiangq3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // scroll_view is checked against the support library's NestedScrollView, so a framework
        // ScrollView with this id fails the cast; it gets no listener.
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
        target.tv_xiangq_4 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_xiangq_4, "field 'tv_xiangq_4' and method 'onClickView'"), R.id.tv_xiangq_4, "field 'tv_xiangq_4'", TextView.class);
        this.xiangq4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // Each xiangq view is followed by a layout row (layout_youhui_4, lyout_hongbao_4 and so
        // on); the listeners go on the TextViews, not on those layouts.
        target.layout_youhui_4 = Utils.findRequiredViewAsType(source, R.id.layout_youhui_4, "field 'layout_youhui_4'", LinearLayout.class);
        target.tv_xiangq_4_1 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_xiangq_4_1, "field 'tv_xiangq_4_1' and method 'onClickView'"), R.id.tv_xiangq_4_1, "field 'tv_xiangq_4_1'", TextView.class);
        this.xiangq41View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // lyout_hongbao_4 keeps this spelling in field, id and description; the _5 and _6
        // counterparts are spelled layout_hongbao.
        target.lyout_hongbao_4 = Utils.findRequiredViewAsType(source, R.id.lyout_hongbao_4, "field 'lyout_hongbao_4'", LinearLayout.class);
        target.tv_xiangq_5 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_xiangq_5, "field 'tv_xiangq_5' and method 'onClickView'"), R.id.tv_xiangq_5, "field 'tv_xiangq_5'", TextView.class);
        this.xiangq5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.layout_youhui_5 = Utils.findRequiredViewAsType(source, R.id.layout_youhui_5, "field 'layout_youhui_5'", LinearLayout.class);
        target.tv_xiangq_5_1 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_xiangq_5_1, "field 'tv_xiangq_5_1' and method 'onClickView'"), R.id.tv_xiangq_5_1, "field 'tv_xiangq_5_1'", TextView.class);
        this.xiangq51View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.layout_hongbao_5 = Utils.findRequiredViewAsType(source, R.id.layout_hongbao_5, "field 'layout_hongbao_5'", LinearLayout.class);
        target.tv_xiangq_6 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_xiangq_6, "field 'tv_xiangq_6' and method 'onClickView'"), R.id.tv_xiangq_6, "field 'tv_xiangq_6'", TextView.class);
        this.xiangq6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // Section _6 binds layout_xiangq_6 where _4, _5 and _7 bind a layout_youhui row at this
        // point.
        target.layout_xiangq_6 = Utils.findRequiredViewAsType(source, R.id.layout_xiangq_6, "field 'layout_xiangq_6'", LinearLayout.class);
        target.tv_xiangq_6_1 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_xiangq_6_1, "field 'tv_xiangq_6_1' and method 'onClickView'"), R.id.tv_xiangq_6_1, "field 'tv_xiangq_6_1'", TextView.class);
        this.xiangq61View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.layout_hongbao_6 = Utils.findRequiredViewAsType(source, R.id.layout_hongbao_6, "field 'layout_hongbao_6'", LinearLayout.class);
        target.tv_xiangq_7 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_xiangq_7, "field 'tv_xiangq_7' and method 'onClickView'"), R.id.tv_xiangq_7, "field 'tv_xiangq_7'", TextView.class);
        this.xiangq7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.layout_youhui_7 = Utils.findRequiredViewAsType(source, R.id.layout_youhui_7, "field 'layout_youhui_7'", LinearLayout.class);
        // tv_xiangq_7_1 is the last click source that also has a target field.
        target.tv_xiangq_7_1 = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_xiangq_7_1, "field 'tv_xiangq_7_1' and method 'onClickView'"), R.id.tv_xiangq_7_1, "field 'tv_xiangq_7_1'", TextView.class);
        this.xiangq71View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.layout_tuikun_7 = Utils.findRequiredViewAsType(source, R.id.layout_tuikun_7, "field 'layout_tuikun_7'", LinearLayout.class);
        // The last plain bindings add free-amount rows for _5 and _6, completing the set already
        // bound for _2, _4 and _7.
        target.tv_free_amount_6 = Utils.findRequiredViewAsType(source, R.id.tv_free_amount_6, "field 'tv_free_amount_6'", TextView.class);
        target.layout_free_amount_6 = Utils.findRequiredViewAsType(source, R.id.layout_free_amount_6, "field 'layout_free_amount_6'", LinearLayout.class);
        target.tv_free_amount_5 = Utils.findRequiredViewAsType(source, R.id.tv_free_amount_5, "field 'tv_free_amount_5'", TextView.class);
        target.layout_free_amount_5 = Utils.findRequiredViewAsType(source, R.id.layout_free_amount_5, "field 'layout_free_amount_5'", LinearLayout.class);
        // tuihongbao rows exist only for section _7 in this binding.
        target.layout_tuihongbao_7 = Utils.findRequiredViewAsType(source, R.id.layout_tuihongbao_7, "field 'layout_tuihongbao_7'", LinearLayout.class);
        target.tv_tuihongbao_7 = Utils.findRequiredViewAsType(source, R.id.tv_tuihongbao_7, "field 'tv_tuihongbao_7'", TextView.class);
        // Click-only binding: findRequiredView still throws if img_phone_2 is missing, but there
        // is no castView, so any View type is accepted and nothing is written to the target.
        view = Utils.findRequiredView(source, R.id.img_phone_2, "method 'onClickView'");
        // This field is the binding's only reference to the view, and unbind relies on it to
        // remove the listener.
        this.phone2View = view;
        // The listener captures target, so until unbind clears it the view keeps the activity
        // reachable; this is why every listener set in this constructor is removed again in
        // unbind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // The phone images are looked up in the order 2, 3, 6, 5, 4; that order only decides which
        // missing id is reported first.
        view = Utils.findRequiredView(source, R.id.img_phone_3, "method 'onClickView'");
        this.phone3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_phone_6, "method 'onClickView'");
        this.phone6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_phone_5, "method 'onClickView'");
        this.phone5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // Last lookup; once it returns, all 35 listeners are installed and every field that unbind
        // dereferences is non-null.
        view = Utils.findRequiredView(source, R.id.img_phone_4, "method 'onClickView'");
        this.phone4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    /**
     * Reverses the constructor: calls the parent unbind, clears every target field bound above,
     * then detaches and forgets each listener. Must run at most once and only on a binding whose
     * constructor finished.
     */
    @Override
    public void unbind() {
        // Read into a local first so the target stays reachable for the clearing below whatever
        // super.unbind() does to the binding's own state; the ObligationsAty type is enough
        // because only its fields are touched.
        ObligationsAty target = this.target;
        // The parent is unbound before this class clears its own fields; nothing below reads
        // anything the parent binds.
        super.unbind();
        // Target fields are nulled in the order the constructor assigns them, which makes a
        // missing line easy to spot when a binding is added or removed. Code on the target that
        // runs after unbind sees null in each of them.
        target.tvWaiPayTime = null;
        target.tvWaitCancel = null;
        target.recyclerView = null;
        target.tvWaitCouponAmount = null;
        target.tvWaitUseIntegral = null;
        target.tvWaitUseCash = null;
        target.tvWaiActualPayMent = null;
        target.layoutWait_1 = null;
        target.TvWaitShopName = null;
        target.img_1 = null;
        target.tvWaitShopName_2 = null;
        target.tvWaitAddress_2 = null;
        target.list_2 = null;
        target.tvWaitNo_2 = null;
        target.tvWaitTime_2 = null;
        target.tvWaitPrice_2 = null;
        target.tvWaitReturn_anount_2 = null;
        target.tv_coupon_amount_2 = null;
        target.tvUseIntegral_amount = null;
        target.tv_use_cash_2 = null;
        target.rl_02 = null;
        // A field left out of this list keeps its view referenced from the target after unbind,
        // even when the listener on that view is removed below.
        target.tv_name_3 = null;
        target.tv_address_03 = null;
        target.list_03 = null;
        target.tv_no_3 = null;
        target.tv_order_time_3 = null;
        target.tv_original_amount_3 = null;
        target.tv_coupon_amount_3 = null;
        target.tv_use_integral_03 = null;
        target.tv_use_cash_3 = null;
        target.rl_03 = null;
        target.rl_4 = null;
        target.tv_return_total_4 = null;
        target.tv_name_4 = null;
        target.tv_address_4 = null;
        target.list_4 = null;
        target.tv_no_4 = null;
        target.tv_order_time = null;
        target.tv_original_amount_4 = null;
        target.tv_discount_amount_4 = null;
        target.tv_actual_payment_4 = null;
        target.tv_return_total_5 = null;
        target.tv_name_5 = null;
        target.tv_address_5 = null;
        target.list_5 = null;
        target.tv_comfirmTimeEndVie_5 = null;
        target.tv_no_5 = null;
        target.tv_order_time_5 = null;
        target.tv_original_amount_5 = null;
        target.tv_discount_amount_5 = null;
        target.tv_actual_payment_5 = null;
        target.rl_5 = null;
        target.tv_comfirmTimeEndView_6 = null;
        target.rl_6 = null;
        target.tv_taking_code_6 = null;
        target.tv_return_total_6 = null;
        target.tv_name_6 = null;
        target.tv_address_6 = null;
        target.list_6 = null;
        target.tv_comfirmTimeEndView_msg_6 = null;
        target.tv_no_6 = null;
        target.tv_order_time_6 = null;
        target.tv_original_amount_6 = null;
        target.tv_discount_amount_6 = null;
        target.tv_actual_payment_6 = null;
        target.tv_return_total_msg_6 = null;
        target.tv_return_total_msg_5 = null;
        target.tv_coupon_amount_6 = null;
        target.tv_use_integral_amount_6 = null;
        target.layout_use_integral_amount_5 = null;
        target.layout_pay_5 = null;
        target.tv_use_integral_amount_5 = null;
        target.tv_use_cash_6 = null;
        target.layout__return_total_msg_6 = null;
        target.layout__return_total_msg_5 = null;
        target.layout__coupon_amount_6 = null;
        target.layout__coupon_amount_5 = null;
        target.tv_coupon_amount_5 = null;
        target.layout_use_integral_amount_6 = null;
        target.layout_use_cash_6 = null;
        target.layout_use_cash_5 = null;
        target.tv_use_cash_5 = null;
        target.layout_return_total_6 = null;
        target.tv_return_total_7 = null;
        target.tv_wait_shop_7 = null;
        target.tv_wait_address_7 = null;
        target.list_7 = null;
        target.tv_wait_no_7 = null;
        target.tv_wait_time_7 = null;
        target.tv_wait_price_7 = null;
        target.tv_discount_amount_7 = null;
        target.tv_actual_payment_7 = null;
        target.tv_return_amount_7 = null;
        target.tv_use_integral_amount_7 = null;
        target.tv_use_cash_7 = null;
        target.tv_cost_7 = null;
        target.tv_return_jifen_7 = null;
        target.layout_return_jifen_7 = null;
        target.tv_state_7 = null;
        target.tv_msg_7 = null;
        target.rl_07 = null;
        target.tv_free_amount_7 = null;
        target.layout_free_amount_7 = null;
        target.layout_use_integral_amount_7 = null;
        target.layout_tv_use_cash_7 = null;
        target.layout_cost_7 = null;
        target.layout_return_total_7 = null;
        target.layout_bottom = null;
        // Clearing tv_cancel here removes only the target's reference; the listener on the same
        // view is detached later through cancelView.
        target.tv_cancel = null;
        target.tv_share = null;
        target.tv_share_order = null;
        target.tv_order_again = null;
        target.tv_taken_code = null;
        target.layout__coupon_amount_2 = null;
        target.layout__use_integral_amount_2 = null;
        target.layout_use_cash_2 = null;
        target.tv_return_total_msg_4 = null;
        target.tv_coupon_amount_4 = null;
        target.tv_use_integral_amount_4 = null;
        target.tv_use_cash_4 = null;
        target.tv_free_amount_4 = null;
        target.layout_free_amount_4 = null;
        target.layout__return_total_msg_4 = null;
        target.layout__coupon_amount_4 = null;
        target.layout_use_integral_amount_4 = null;
        target.layout_use_cash_4 = null;
        target.layout_top_4 = null;
        target.layout_return_total_5 = null;
        // img_phone_7 is cleared here as a field and, separately, through phone7View below.
        target.img_phone_7 = null;
        target.tv_coupon_amount_7 = null;
        target.layout_coupon_amount_7 = null;
        target.tv_use_cash_7_1 = null;
        target.layout_tv_use_cash_7_1 = null;
        target.tv_read_7 = null;
        target.tv_use_integral_7 = null;
        target.tv_3_cost_7 = null;
        target.tv_use_integral_7_1 = null;
        target.tv_use_integral_amount_7_1 = null;
        target.tv_4_cost_7 = null;
        target.tv_pay_4 = null;
        target.layout_pay_4 = null;
        target.tv_actual_payment_2 = null;
        target.tv_read_6 = null;
        target.tv_read_5 = null;
        target.tv_pay_6 = null;
        target.tv_pay_5 = null;
        target.layout_jifen_5 = null;
        target.tv_actual_payment_3 = null;
        target.tv_return_amount_3 = null;
        target.layout_red_6 = null;
        target.layout_red_5 = null;
        target.tv_red_3 = null;
        target.tvjifen_3 = null;
        target.tv_xiaofei_3 = null;
        target.layout_xiaofei_3 = null;
        target.layout_jifen_3 = null;
        target.tv_red_2 = null;
        target.layout_red_2 = null;
        target.tvjifen_2 = null;
        target.layout_tvjifen_2 = null;
        target.tv_xiaofei_2 = null;
        target.tv_old_cash_2 = null;
        target.tv_free_amount_2 = null;
        target.layout_free_amount_2 = null;
        target.layout_old_cash_2 = null;
        target.layout_xiaofei_2 = null;
        target.tv_use_cash_7_2 = null;
        target.layout_use_cash_7 = null;
        target.tv_retun_cat_4 = null;
        target.layout_retun_cat_4 = null;
        target.tv_wait_use_integral_count = null;
        target.layout_red = null;
        target.layout_jifen = null;
        target.layout_wait_use_cash = null;
        target.layout_pay_6 = null;
        target.tv_return_cash_6 = null;
        target.layout_return_interal_6 = null;
        target.tv_return_interal_6 = null;
        target.tv_return_cash_5 = null;
        target.tv_return_interal_5 = null;
        target.tv_return_interal_4 = null;
        target.layout_return_interal_4 = null;
        target.layout_return_interal_5 = null;
        target.layout_return_cash_6 = null;
        target.layout_return_cash_5 = null;
        target.layout_coupon_amount_3 = null;
        target.layout_use_integral_03 = null;
        target.tv_time_7 = null;
        target.tv_red_4 = null;
        target.layout_jifen_4 = null;
        target.tv_jifen_4 = null;
        target.layout_red_4 = null;
        target.tv_jifen_6 = null;
        target.tv_jifen_5 = null;
        target.layout_jifen_6 = null;
        target.layout_3_cost_7 = null;
        target.layout_use_integral_7_1 = null;
        target.layout_read_7 = null;
        target.layout_4_cost_7 = null;
        target.layout_red_3 = null;
        target.layout_use_cash_3 = null;
        target.tv_jifen_7 = null;
        target.layout_jifen_7 = null;
        target.layout_item_7 = null;
        target.layout_tuikuan_2 = null;
        target.layout_tuikuan_3 = null;
        target.tv_xiangq_2 = null;
        target.tv_xiangq_3 = null;
        // Nulling these fields does not remove views from the layout or change their state; it
        // only drops the target's references.
        target.scroll_view = null;
        target.tv_xiangq_4 = null;
        target.layout_youhui_4 = null;
        target.tv_xiangq_4_1 = null;
        target.lyout_hongbao_4 = null;
        target.tv_xiangq_5 = null;
        target.layout_youhui_5 = null;
        target.tv_xiangq_5_1 = null;
        target.layout_hongbao_5 = null;
        target.tv_xiangq_6 = null;
        target.layout_xiangq_6 = null;
        target.tv_xiangq_6_1 = null;
        target.layout_hongbao_6 = null;
        target.tv_xiangq_7 = null;
        target.layout_youhui_7 = null;
        target.tv_xiangq_7_1 = null;
        target.layout_tuikun_7 = null;
        target.tv_free_amount_6 = null;
        target.layout_free_amount_6 = null;
        target.tv_free_amount_5 = null;
        target.layout_free_amount_5 = null;
        target.layout_tuihongbao_7 = null;
        target.tv_tuihongbao_7 = null;
        // Listener removal comes after the field clearing and goes through the binding's own View
        // fields, which still hold every clickable view. Setting the listener to null drops the
        // anonymous DebouncingOnClickListener and with it the captured target. A second unbind
        // call reaches this line with waitPayTimeView already null and throws
        // NullPointerException, unless the parent's unbind stops it first.
        this.waitPayTimeView.setOnClickListener(null);
        // Each binding field is nulled right after its listener is removed, so the binding itself
        // stops referencing the view.
        this.waitPayTimeView = null;
        this.waitCancelView.setOnClickListener(null);
        this.waitCancelView = null;
        this.waitShop2View.setOnClickListener(null);
        this.waitShop2View = null;
        this.waitAddress2View.setOnClickListener(null);
        this.waitAddress2View = null;
        this.name3View.setOnClickListener(null);
        this.name3View = null;
        this.address03View.setOnClickListener(null);
        this.address03View = null;
        this.name4View.setOnClickListener(null);
        this.name4View = null;
        this.address4View.setOnClickListener(null);
        this.address4View = null;
        this.name5View.setOnClickListener(null);
        this.name5View = null;
        this.address5View.setOnClickListener(null);
        this.address5View = null;
        this.name6View.setOnClickListener(null);
        this.name6View = null;
        this.address6View.setOnClickListener(null);
        this.address6View = null;
        this.waitShop7View.setOnClickListener(null);
        this.waitShop7View = null;
        this.waitAddress7View.setOnClickListener(null);
        this.waitAddress7View = null;
        // These five fields hold the same views as target.tv_cancel to target.tv_taken_code, which
        // were already nulled above; the binding fields are what still reach them here.
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.shareView.setOnClickListener(null);
        this.shareView = null;
        this.shareOrderView.setOnClickListener(null);
        this.shareOrderView = null;
        this.orderAgainView.setOnClickListener(null);
        this.orderAgainView = null;
        this.takenCodeView.setOnClickListener(null);
        this.takenCodeView = null;
        // phone7View is the one phone field whose view also had a target field, cleared earlier as
        // img_phone_7.
        this.phone7View.setOnClickListener(null);
        this.phone7View = null;
        // The ten xiangq listeners are cleared in the order the constructor installed them.
        this.xiangq2View.setOnClickListener(null);
        this.xiangq2View = null;
        this.xiangq3View.setOnClickListener(null);
        this.xiangq3View = null;
        this.xiangq4View.setOnClickListener(null);
        this.xiangq4View = null;
        this.xiangq41View.setOnClickListener(null);
        this.xiangq41View = null;
        this.xiangq5View.setOnClickListener(null);
        this.xiangq5View = null;
        this.xiangq51View.setOnClickListener(null);
        this.xiangq51View = null;
        this.xiangq6View.setOnClickListener(null);
        this.xiangq6View = null;
        this.xiangq61View.setOnClickListener(null);
        this.xiangq61View = null;
        this.xiangq7View.setOnClickListener(null);
        this.xiangq7View = null;
        this.xiangq71View.setOnClickListener(null);
        this.xiangq71View = null;
        // phone2View to phone4View are the only handles on the click-only images, so skipping
        // these lines would leave their listeners, and the target they capture, attached.
        this.phone2View.setOnClickListener(null);
        this.phone2View = null;
        this.phone3View.setOnClickListener(null);
        this.phone3View = null;
        this.phone6View.setOnClickListener(null);
        this.phone6View = null;
        this.phone5View.setOnClickListener(null);
        this.phone5View = null;
        this.phone4View.setOnClickListener(null);
        this.phone4View = null;
    }
}
