/*
 * Connects the views of an inflated detail layout to the fields of a DishDetialsAty, and sends
 * clicks on six of them (tips text, minus, plus, add-to-cart, back, share) to the target's single
 * onClick method. The constructor finds each view by id, checks its type and assigns it to the
 * target; it throws if a required id is missing. For each clickable view it keeps a private
 * reference, so unbind can remove the listeners after it has nulled the target's fields. Call
 * unbind exactly once; a second call throws IllegalStateException.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.AbsoluteGridViewH;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;

public class DishDetialsAty_ViewBinding<T extends DishDetialsAty> implements Unbinder {
    /**
     * Stays non-null from construction until unbind, which sets it to null so a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Private copies of the six views that carry listeners, kept apart from the target fields so
     * the listeners can still be detached after those fields are cleared.
     */
    private View efunTipsView;
    private View subView;
    private View addView;
    private View addToCartView;
    private View backView;
    private View shareView;

    public DishDetialsAty_ViewBinding(final T target, View view) {
        this.target = target;

        target.slider = Utils.findRequiredViewAsType(view, R.id.slider, "field 'slider'", SliderLayout.class);
        target.customIndicator = Utils.findRequiredViewAsType(view, R.id.custom_indicator, "field 'customIndicator'", PagerIndicator.class);
        target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        // The description string is used only in the error message when the id is absent; castView
        // then checks that the view is a TextView before assigning it.
        View tvEfunTips = Utils.findRequiredView(view, R.id.tv_efun_tips, "field 'tvEfunTips' and method 'onClick'");
        target.tvEfunTips = Utils.castView(tvEfunTips, R.id.tv_efun_tips, "field 'tvEfunTips'", TextView.class);
        efunTipsView = tvEfunTips;
        // The debouncing listener merges rapid repeated taps into one doClick call, so a double
        // tap does not run onClick twice.
        tvEfunTips.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same target.onClick, so the activity must branch on
                // v.getId() to tell the views apart.
                target.onClick(v);
            }
        });

        target.tvJoinUserNum = Utils.findRequiredViewAsType(view, R.id.tv_join_user_num, "field 'tvJoinUserNum'", TextView.class);
        target.tvRemianMinute = Utils.findRequiredViewAsType(view, R.id.tv_remian_minute, "field 'tvRemianMinute'", TextView.class);
        target.tvRemianSecond = Utils.findRequiredViewAsType(view, R.id.tv_remian_second, "field 'tvRemianSecond'", TextView.class);
        target.gvModel = Utils.findRequiredViewAsType(view, R.id.gv_model, "field 'gvModel'", AbsoluteGridViewH.class);
        target.linModel = Utils.findRequiredViewAsType(view, R.id.lin_model, "field 'linModel'", LinearLayout.class);
        target.tvEfunPrice = Utils.findRequiredViewAsType(view, R.id.tv_efun_price, "field 'tvEfunPrice'", TextView.class);
        // The minus and plus buttons are bound the same way as the tips text, and their clicks
        // also go to the shared onClick.
        View btSub = Utils.findRequiredView(view, R.id.bt_sub, "field 'btSub' and method 'onClick'");
        target.btSub = Utils.castView(btSub, R.id.bt_sub, "field 'btSub'", ImageView.class);
        subView = btSub;
        btSub.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tvNum = Utils.findRequiredViewAsType(view, R.id.tv_num, "field 'tvNum'", TextView.class);
        View btAdd = Utils.findRequiredView(view, R.id.bt_add, "field 'btAdd' and method 'onClick'");
        target.btAdd = Utils.castView(btAdd, R.id.bt_add, "field 'btAdd'", ImageView.class);
        addView = btAdd;
        btAdd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The add-to-cart button is bound with the same find, cast and listener pattern.
        View tvAddToCart = Utils.findRequiredView(view, R.id.tv_add_to_cart, "field 'tvAddToCart' and method 'onClick'");
        target.tvAddToCart = Utils.castView(tvAddToCart, R.id.tv_add_to_cart, "field 'tvAddToCart'", TextView.class);
        addToCartView = tvAddToCart;
        tvAddToCart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Plain fields with no click handling are looked up and cast in one step by
        // findRequiredViewAsType.
        target.webGoodDescription = Utils.findRequiredViewAsType(view, R.id.web_good_description, "field 'webGoodDescription'", WebView.class);
        View imgBack = Utils.findRequiredView(view, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = Utils.castView(imgBack, R.id.img_back, "field 'imgBack'", ImageView.class);
        backView = imgBack;
        imgBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View imgShare = Utils.findRequiredView(view, R.id.img_share, "field 'imgShare' and method 'onClick'");
        target.imgShare = Utils.castView(imgShare, R.id.img_share, "field 'imgShare'", ImageView.class);

        // The share view is saved and given a listener the same way as the others.
        shareView = imgShare;
        imgShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mainContent = Utils.findRequiredViewAsType(view, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
        target.tvSalesOut = Utils.findRequiredViewAsType(view, R.id.tv_sales_out, "field 'tvSalesOut'", TextView.class);
        target.tvLimit = Utils.findRequiredViewAsType(view, R.id.tv_limit, "field 'tvLimit'", TextView.class);
        target.tvPackageContain = Utils.findRequiredViewAsType(view, R.id.tv_package_contain, "field 'tvPackageContain'", TextView.class);
        target.recyclerPackage = Utils.findRequiredViewAsType(view, R.id.recycler_package, "field 'recyclerPackage'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, when the target has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulls every bound field so the target holds no view references after unbind.
        target.slider = null;
        target.customIndicator = null;
        target.tvName = null;
        target.tvEfunTips = null;
        target.tvJoinUserNum = null;
        target.tvRemianMinute = null;
        target.tvRemianSecond = null;
        target.gvModel = null;
        target.linModel = null;
        target.tvEfunPrice = null;
        target.btSub = null;
        target.tvNum = null;
        target.btAdd = null;
        target.tvAddToCart = null;
        target.webGoodDescription = null;
        target.imgBack = null;
        target.imgShare = null;
        target.mainContent = null;
        target.tvSalesOut = null;
        target.tvLimit = null;
        target.tvPackageContain = null;
        target.recyclerPackage = null;
        // Listener removal uses the private copies, because the matching target fields were nulled
        // above.
        efunTipsView.setOnClickListener(null);
        efunTipsView = null;
        subView.setOnClickListener(null);
        subView = null;
        addView.setOnClickListener(null);
        addView = null;
        addToCartView.setOnClickListener(null);
        addToCartView = null;
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;

        // Cleared last, so that any later unbind reaches the guard above and throws.
        this.target = null;
    }
}
