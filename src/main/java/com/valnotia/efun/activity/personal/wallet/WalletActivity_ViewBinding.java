/*
 * Connects WalletActivity's view fields to views found by id in a source view and routes clicks on
 * eleven views to the activity's onClickView. The constructor first assigns all thirty-six field
 * views, each cast to its declared type. It then looks up each clickable view, keeps it in a
 * private field and gives it a debounced listener that forwards the clicked view. unbind reverses
 * both steps: it nulls the activity's fields, removes every listener and drops the kept views,
 * then clears the target so a second call fails.
 */
package com.valnotia.efun.activity.personal.wallet;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.cjj.MaterialRefreshLayout;

/**
 * The type parameter lets the same binding serve WalletActivity or a subclass of it, with the
 * fields reached through T.
 */
public class WalletActivity_ViewBinding<T extends WalletActivity> implements Unbinder {
    /**
     * Activity being bound; it is set to null when unbind runs.
     */
    protected T target;

    /**
     * Each clickable view is kept so unbind can remove the listener it was given; the activity has
     * no field for these views.
     */
    private View layoutEatClick;
    private View layoutShopClick;
    private View layoutRechargeClick;
    private View takeCashClick;
    private View layoutCardMyClick;
    private View billClick;
    private View transferCashClick;
    private View layoutCardMy2Click;
    private View bill2Click;
    private View takeCashNewClick;
    private View transferCash2Click;

    /**
     * target is final because the anonymous listeners below capture it and call onClickView on it
     * directly, not through this.target.
     */
    public WalletActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Field names don't always match ids: scrollView comes from scro_view and tvBalance from
        // tv_banner_money, so a renamed id has to be changed both here and in the layout.
        target.layoutShopLink = Utils.findRequiredViewAsType(source, R.id.layout_shop_link, "field 'layoutShopLink'", LinearLayout.class);
        target.layoutEatLink = Utils.findRequiredViewAsType(source, R.id.layout_eat_link, "field 'layoutEatLink'", LinearLayout.class);
        target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MaterialRefreshLayout.class);
        target.tvLookUrl = Utils.findRequiredViewAsType(source, R.id.tv_look_url, "field 'tvLookUrl'", TextView.class);
        target.tvRedNum = Utils.findRequiredViewAsType(source, R.id.tv_red_num, "field 'tvRedNum'", TextView.class);
        target.imgEat = Utils.findRequiredViewAsType(source, R.id.img_eat, "field 'imgEat'", ImageView.class);
        target.imgShop = Utils.findRequiredViewAsType(source, R.id.img_shop, "field 'imgShop'", ImageView.class);
        target.listEat = Utils.findRequiredViewAsType(source, R.id.list_eat, "field 'listEat'", RecyclerView.class);
        target.listShop = Utils.findRequiredViewAsType(source, R.id.list_shop, "field 'listShop'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scro_view, "field 'scrollView'", NestedScrollView.class);
        target.layoutMoney = Utils.findRequiredViewAsType(source, R.id.layout_money, "field 'layoutMoney'", LinearLayout.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_banner_money, "field 'tvBalance'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs_indent, "field 'tabLayout'", TabLayout.class);
        target.img_recharge = Utils.findRequiredViewAsType(source, R.id.img_recharge, "field 'img_recharge'", ImageView.class);
        target.list_recharge = Utils.findRequiredViewAsType(source, R.id.list_recharge, "field 'list_recharge'", RecyclerView.class);
        target.tv_eat_count = Utils.findRequiredViewAsType(source, R.id.tv_eat_count, "field 'tv_eat_count'", TextView.class);
        target.tv_shop_count = Utils.findRequiredViewAsType(source, R.id.tv_shop_count, "field 'tv_shop_count'", TextView.class);
        target.tv_recharge_count = Utils.findRequiredViewAsType(source, R.id.tv_recharge_count, "field 'tv_recharge_count'", TextView.class);
        target.layout_recharge_link = Utils.findRequiredViewAsType(source, R.id.layout_recharge_link, "field 'layout_recharge_link'", LinearLayout.class);
        // Twelve radio buttons, rb_1 to rb_6 and rb_td_1 to rb_td_6, are bound one to one; none of
        // them gets a listener here.
        target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", RadioButton.class);
        target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", RadioButton.class);
        target.rb_3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb_3'", RadioButton.class);
        target.rb_4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb_4'", RadioButton.class);
        target.rb_5 = Utils.findRequiredViewAsType(source, R.id.rb_5, "field 'rb_5'", RadioButton.class);
        target.rb_6 = Utils.findRequiredViewAsType(source, R.id.rb_6, "field 'rb_6'", RadioButton.class);
        target.rb_td_1 = Utils.findRequiredViewAsType(source, R.id.rb_td_1, "field 'rb_td_1'", RadioButton.class);
        target.rb_td_2 = Utils.findRequiredViewAsType(source, R.id.rb_td_2, "field 'rb_td_2'", RadioButton.class);
        target.rb_td_3 = Utils.findRequiredViewAsType(source, R.id.rb_td_3, "field 'rb_td_3'", RadioButton.class);
        target.rb_td_4 = Utils.findRequiredViewAsType(source, R.id.rb_td_4, "field 'rb_td_4'", RadioButton.class);
        target.rb_td_5 = Utils.findRequiredViewAsType(source, R.id.rb_td_5, "field 'rb_td_5'", RadioButton.class);
        target.rb_td_6 = Utils.findRequiredViewAsType(source, R.id.rb_td_6, "field 'rb_td_6'", RadioButton.class);
        target.layoutStatement = Utils.findRequiredViewAsType(source, R.id.layout_statement, "field 'layoutStatement'", RelativeLayout.class);
        target.layoutTransferRecord = Utils.findRequiredViewAsType(source, R.id.layout_transfer_record, "field 'layoutTransferRecord'", RelativeLayout.class);
        // Both card cash layouts are bound as LinearLayout; the lookup fails at bind time if the
        // layout declares another type.
        target.layout_card_cash = Utils.findRequiredViewAsType(source, R.id.layout_card_cash, "field 'layout_card_cash'", LinearLayout.class);
        target.layout_card_cash_2 = Utils.findRequiredViewAsType(source, R.id.layout_card_cash_2, "field 'layout_card_cash_2'", LinearLayout.class);
        // Click views are looked up as plain View because only setOnClickListener is needed; the
        // quoted text names the target method for the lookup's error message.
        layoutEatClick = Utils.findRequiredView(source, R.id.layout_eat, "method 'onClickView'");
        // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, which
        // hands the clicked view to onClickView.
        layoutEatClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // Every one of the eleven listeners calls the same onClickView, so the activity can only
        // tell them apart by the view it receives.
        layoutShopClick = Utils.findRequiredView(source, R.id.layout_shop, "method 'onClickView'");
        layoutShopClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // The recharge click area comes from the id layout_rechage, a different view from the
        // bound layout_recharge_link.
        layoutRechargeClick = Utils.findRequiredView(source, R.id.layout_rechage, "method 'onClickView'");
        layoutRechargeClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // tv_take_cash and tv_take_cash_new are separate views with separate listeners; both still
        // end in onClickView.
        takeCashClick = Utils.findRequiredView(source, R.id.tv_take_cash, "method 'onClickView'");
        takeCashClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // The card, bill and transfer views are repeated under _2 ids, each with its own stored
        // view and listener, so either set reaches onClickView.
        layoutCardMyClick = Utils.findRequiredView(source, R.id.layout_card_my, "method 'onClickView'");
        layoutCardMyClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        billClick = Utils.findRequiredView(source, R.id.tv_bill, "method 'onClickView'");
        billClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        transferCashClick = Utils.findRequiredView(source, R.id.tv_transfer_cash, "method 'onClickView'");
        transferCashClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        layoutCardMy2Click = Utils.findRequiredView(source, R.id.layout_card_my_2, "method 'onClickView'");
        layoutCardMy2Click.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        bill2Click = Utils.findRequiredView(source, R.id.tv_bill_2, "method 'onClickView'");
        bill2Click.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        takeCashNewClick = Utils.findRequiredView(source, R.id.tv_take_cash_new, "method 'onClickView'");
        takeCashNewClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // Last listener; adding a clickable view means a new stored field here and a matching
        // detach in unbind.
        transferCash2Click = Utils.findRequiredView(source, R.id.tv_transfer_cash_2, "method 'onClickView'");
        transferCash2Click.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    /**
     * Fields are nulled first. Each listener is then removed before its stored view is dropped,
     * because once that field is null there is no reference left to detach from.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call because target was cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling the activity's fields lets the views be released while the activity object still
        // exists.
        target.layoutShopLink = null;
        target.layoutEatLink = null;
        target.nullView = null;
        target.refreshLayout = null;
        target.tvLookUrl = null;
        target.tvRedNum = null;
        target.imgEat = null;
        target.imgShop = null;
        target.listEat = null;
        target.listShop = null;
        target.scrollView = null;
        target.layoutMoney = null;
        target.tvBalance = null;
        target.tabLayout = null;
        target.img_recharge = null;
        target.list_recharge = null;
        target.tv_eat_count = null;
        target.tv_shop_count = null;
        target.tv_recharge_count = null;
        target.layout_recharge_link = null;
        target.rb_1 = null;
        target.rb_2 = null;
        target.rb_3 = null;
        target.rb_4 = null;
        target.rb_5 = null;
        target.rb_6 = null;
        target.rb_td_1 = null;
        target.rb_td_2 = null;
        target.rb_td_3 = null;
        target.rb_td_4 = null;
        target.rb_td_5 = null;
        target.rb_td_6 = null;
        target.layoutStatement = null;
        target.layoutTransferRecord = null;
        target.layout_card_cash = null;
        target.layout_card_cash_2 = null;

        // Removing the listener breaks the view's reference to the anonymous listener, which holds
        // target; without it the view would keep the activity reachable.
        layoutEatClick.setOnClickListener(null);
        layoutEatClick = null;
        layoutShopClick.setOnClickListener(null);
        layoutShopClick = null;
        layoutRechargeClick.setOnClickListener(null);
        layoutRechargeClick = null;
        takeCashClick.setOnClickListener(null);
        takeCashClick = null;
        layoutCardMyClick.setOnClickListener(null);
        layoutCardMyClick = null;
        billClick.setOnClickListener(null);
        billClick = null;
        transferCashClick.setOnClickListener(null);
        transferCashClick = null;
        layoutCardMy2Click.setOnClickListener(null);
        layoutCardMy2Click = null;
        bill2Click.setOnClickListener(null);
        bill2Click = null;
        takeCashNewClick.setOnClickListener(null);
        takeCashNewClick = null;
        transferCash2Click.setOnClickListener(null);
        transferCash2Click = null;

        // Clearing target last marks the binding as used up for the check above.
        this.target = null;
    }
}
