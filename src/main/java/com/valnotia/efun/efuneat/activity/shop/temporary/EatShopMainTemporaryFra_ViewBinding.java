/*
 * Binds the fragment's views for ButterKnife. The constructor looks up each required id in source,
 * casts it to the field's type and stores it on target. For the nine clickable ids it also
 * attaches a debouncing listener that forwards to target.onViewClicked. Those clicked views are
 * kept in this object's own fields so that unbind can remove their listeners later. unbind can run
 * only once: it clears the target's fields, detaches the listeners and then forgets the target.
 */
package com.valnotia.efun.efuneat.activity.shop.temporary;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.ProperRatingBar;
import com.valnotia.efun.views.StickyScrollView;

/**
 * Generic over T so that subclasses of the fragment can use the same binding.
 */
public class EatShopMainTemporaryFra_ViewBinding<T extends EatShopMainTemporaryFra> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; null means the bindings are already
     * gone.
     */
    protected T target;
    /**
     * These view fields exist only so unbind can remove the click listeners. tv_pay, bt_nav and
     * lin_shop_device have no fragment field, so these are their only references here.
     */
    private View viewTvAddress;
    private View viewBtCall;
    private View viewTvAllComment;
    private View viewTvOrder;
    private View viewRecyclerImage;
    private View viewTvPay;
    private View viewTvNearbyBusinessBt;
    private View viewBtNav;
    private View viewLinShopDevice;

    public EatShopMainTemporaryFra_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from source or if its view is not of
        // the given class; the quoted text names the field in that error message.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", ProperRatingBar.class);
        target.mTvFootSort = Utils.findRequiredViewAsType(source, R.id.tv_footSort, "field 'mTvFootSort'", TextView.class);
        View view;
        // Each clickable id is looked up once, then cast into the fragment field, remembered here
        // and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        viewTvAddress = view;
        // DebouncingOnClickListener drops further clicks on bound views until the main thread has
        // finished handling the current one, then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The call button's click goes to the same onViewClicked, which uses the view id to pick
        // the action.
        view = Utils.findRequiredView(source, R.id.bt_call, "field 'btCall' and method 'onViewClicked'");
        target.btCall = Utils.castView(view, R.id.bt_call, "field 'btCall'", ImageView.class);
        viewBtCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.linViewShop = Utils.findRequiredViewAsType(source, R.id.lin_view_shop, "field 'linViewShop'", LinearLayout.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        target.recyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'recyclerComment'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_all_comment, "field 'tvAllComment' and method 'onViewClicked'");
        target.tvAllComment = Utils.castView(view, R.id.tv_all_comment, "field 'tvAllComment'", TextView.class);
        viewTvAllComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBizTime = Utils.findRequiredViewAsType(source, R.id.tv_biz_time, "field 'tvBizTime'", TextView.class);
        target.linBody = Utils.findRequiredViewAsType(source, R.id.lin_body, "field 'linBody'", LinearLayout.class);
        target.obscroll = Utils.findRequiredViewAsType(source, R.id.obscroll, "field 'obscroll'", StickyScrollView.class);
        // tv_order is wired to onViewClicked like the others.
        view = Utils.findRequiredView(source, R.id.tv_order, "field 'mTvOrder' and method 'onViewClicked'");
        target.mTvOrder = Utils.castView(view, R.id.tv_order, "field 'mTvOrder'", TextView.class);
        viewTvOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvOrderTips = Utils.findRequiredViewAsType(source, R.id.tv_order_tips, "field 'mTvOrderTips'", TextView.class);
        target.mLlGotoBuy = Utils.findRequiredViewAsType(source, R.id.ll_goto_buy, "field 'mLlGotoBuy'", LinearLayout.class);
        target.tvNearbyBusinessTitle = Utils.findRequiredViewAsType(source, R.id.tv_nearby_business_title, "field 'tvNearbyBusinessTitle'", TextView.class);
        target.recyclerNearByBusiness = Utils.findRequiredViewAsType(source, R.id.recycler_nearby_business, "field 'recyclerNearByBusiness'", RecyclerView.class);
        // The click listener is set on the RecyclerView itself, not on its items.
        view = Utils.findRequiredView(source, R.id.recycler_image, "field 'recyclerImage' and method 'onViewClicked'");
        target.recyclerImage = Utils.castView(view, R.id.recycler_image, "field 'recyclerImage'", RecyclerView.class);
        viewRecyclerImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_nearby_business_bt, "field 'tvNearbyBusinessBt' and method 'onViewClicked'");
        target.tvNearbyBusinessBt = Utils.castView(view, R.id.tv_nearby_business_bt, "field 'tvNearbyBusinessBt'", TextView.class);
        viewTvNearbyBusinessBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'tvImageCount'", TextView.class);
        // tv_pay has no field in the fragment, so only the view reference and the listener are
        // kept.
        view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
        viewTvPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_nav, "method 'onViewClicked'");
        viewBtNav = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last clickable id; the fragment's services popup is opened from its click.
        view = Utils.findRequiredView(source, R.id.lin_shop_device, "method 'onViewClicked'");
        viewLinShopDevice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws, so unbind must run exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields lets the fragment drop its views after unbinding.
        target.tvName = null;
        target.ratingBar = null;
        target.mTvFootSort = null;
        target.tvAddress = null;
        target.btCall = null;
        target.linViewShop = null;
        target.tvCommentCount = null;
        target.recyclerComment = null;
        target.tvAllComment = null;
        target.tvBizTime = null;
        target.linBody = null;
        target.obscroll = null;
        target.mTvOrder = null;
        target.mTvOrderTips = null;
        target.mLlGotoBuy = null;
        target.tvNearbyBusinessTitle = null;
        target.recyclerNearByBusiness = null;
        target.recyclerImage = null;
        target.tvDevice = null;
        target.tvDistance = null;
        target.tvNearbyBusinessBt = null;
        target.tvImageCount = null;

        // Each listener captures target, so it is removed from its view before the view reference
        // is dropped.
        viewTvAddress.setOnClickListener(null);
        viewTvAddress = null;
        viewBtCall.setOnClickListener(null);
        viewBtCall = null;
        viewTvAllComment.setOnClickListener(null);
        viewTvAllComment = null;
        viewTvOrder.setOnClickListener(null);
        viewTvOrder = null;
        viewRecyclerImage.setOnClickListener(null);
        viewRecyclerImage = null;
        viewTvNearbyBusinessBt.setOnClickListener(null);
        viewTvNearbyBusinessBt = null;
        viewTvPay.setOnClickListener(null);
        viewTvPay = null;
        viewBtNav.setOnClickListener(null);
        viewBtNav = null;
        viewLinShopDevice.setOnClickListener(null);
        viewLinShopDevice = null;
        // Cleared last; this is the value checked at the top of unbind.
        this.target = null;
    }
}
