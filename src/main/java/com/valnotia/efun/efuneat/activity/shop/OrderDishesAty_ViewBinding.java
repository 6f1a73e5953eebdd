/*
 * Connects an OrderDishesAty instance to the views of its inflated layout and releases them again.
 * The constructor first lets BaseAty_ViewBinding bind its own part. It then looks up each required
 * view by ID, casts it to the field's type and stores it on the target. Five of those views also
 * get a click listener that forwards to target.onClick. unbind clears every field the constructor
 * set and detaches those five listeners, using the view references kept in the private fields.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;
import com.cjj.MaterialRefreshLayout;

public class OrderDishesAty_ViewBinding<T extends OrderDishesAty> extends BaseAty_ViewBinding<T> {
    /**
     * Kept only so unbind can remove the click listener; the matching field on the target is
     * nulled separately and cannot be used for that.
     */
    private View tvBuyView;
    private View imgCartView;
    private View imgCloseCartView;
    private View tvDeleteView;
    private View linCartView;

    /**
     * Each findRequiredViewAsType call throws if the ID is absent or the view has another type,
     * and the quoted field description goes into the message. A layout change that drops one of
     * these IDs therefore fails here, as soon as the screen is bound.
     */
    public OrderDishesAty_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.lvSort = Utils.findRequiredViewAsType(source, R.id.lv_sort, "field 'lvSort'", ListView.class);
        target.lvDish = Utils.findRequiredViewAsType(source, R.id.lv_dish, "field 'lvDish'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MaterialRefreshLayout.class);
        target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvTotalOriginal = Utils.findRequiredViewAsType(source, R.id.tv_total_original, "field 'tvTotalOriginal'", TextView.class);
        // For clickable views the lookup and cast are split so the raw View can be stored for
        // unbind and given the listener; the description also names onClick, so a missing ID
        // reports both.
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
        target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        tvBuyView = view;
        // DebouncingOnClickListener passes a click to doClick only if no earlier debounced click
        // is still pending, so a quick double tap calls onClick once; the cart, close, delete and
        // cart-bar views below repeat this pattern.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_cart, "field 'imgCart' and method 'onClick'");
        target.imgCart = Utils.castView(view, R.id.img_cart, "field 'imgCart'", ImageView.class);
        imgCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
        target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tv_cart_count, "field 'tvCartCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_close_cart, "field 'imgCloseCart' and method 'onClick'");
        target.imgCloseCart = Utils.castView(view, R.id.img_close_cart, "field 'imgCloseCart'", ImageView.class);
        imgCloseCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lvPop = Utils.findRequiredViewAsType(source, R.id.lv_pop, "field 'lvPop'", ListView.class);
        view = Utils.findRequiredView(source, R.id.lin_cart, "field 'linCart' and method 'onClick'");
        target.linCart = Utils.castView(view, R.id.lin_cart, "field 'linCart'", LinearLayout.class);
        linCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Captured before super.unbind so the local still points at the activity whatever the
        // superclass does with its own target reference.
        OrderDishesAty target = (OrderDishesAty) this.target;

        super.unbind();

        target.lvSort = null;
        target.lvDish = null;
        target.refreshLayout = null;
        target.tvRmb = null;
        target.tvTotal = null;
        target.tvTotalOriginal = null;
        target.tvBuy = null;
        target.linBottom = null;
        target.imgCart = null;
        target.mainContent = null;
        target.tvCartCount = null;
        target.imgCloseCart = null;
        target.tvDelete = null;
        target.lvPop = null;
        target.linCart = null;

        // Listeners are removed through the stored views, not the target's fields, because those
        // fields were just set to null.
        tvBuyView.setOnClickListener(null);
        tvBuyView = null;
        imgCartView.setOnClickListener(null);
        imgCartView = null;
        imgCloseCartView.setOnClickListener(null);
        imgCloseCartView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        linCartView.setOnClickListener(null);
        linCartView = null;
    }
}
