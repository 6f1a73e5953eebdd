/*
 * Connects a PaypublishDetailAty's view fields to the views of its layout, and later disconnects
 * them. The constructor first lets BaseAty_ViewBinding bind the base part. It then resolves 37
 * view ids under the same source view and stores each one, cast to its declared type, in the
 * matching target field. unbind() runs the base unbind and then nulls the same 37 fields, so the
 * activity holds no view references afterwards. The constructor must finish before the activity
 * uses any of these fields, and unbind() ends that use.
 */
package com.valnotia.efun.efunplus.activity.order;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

/**
 * The type parameter lets one binding serve PaypublishDetailAty and its subclasses. The target
 * read in unbind() is not declared here and comes from BaseAty_ViewBinding.
 */
public class PaypublishDetailAty_ViewBinding<T extends PaypublishDetailAty> extends BaseAty_ViewBinding<T> {
    /**
     * source must contain every id looked up below. One absent id ends the constructor with an
     * exception, and every field after it stays unassigned.
     */
    public PaypublishDetailAty_ViewBinding(T target, View source) {
        // The base fields are bound first, so if a base lookup fails, none of the fields below
        // gets assigned.
        super(target, source);

        // Each lookup uses ButterKnife's findRequiredViewAsType, which finds the id under source
        // and casts the view to the given class. If the view is missing or has another type, it
        // throws IllegalStateException, and the quoted description names the field, for example
        // 'layoutLuckMunber'.
        target.layoutLuckMunber = Utils.findRequiredViewAsType(source, R.id.layout_luck_munber, "field 'layoutLuckMunber'", LinearLayout.class);
        target.layoutLuckTime = Utils.findRequiredViewAsType(source, R.id.layout_luck_time, "field 'layoutLuckTime'", LinearLayout.class);
        target.tvGlowing = Utils.findRequiredViewAsType(source, R.id.glowingText, "field 'tvGlowing'", TextView.class);
        target.imgLuck = Utils.findRequiredViewAsType(source, R.id.img_pulics_detail, "field 'imgLuck'", ImageView.class);
        target.tvOrderEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_order_evaluate, "field 'tvOrderEvaluate'", TextView.class);
        target.tvHongbao = Utils.findRequiredViewAsType(source, R.id.tv_order_hongbao, "field 'tvHongbao'", TextView.class);
        target.tvTakeRead = Utils.findRequiredViewAsType(source, R.id.take_publis_red, "field 'tvTakeRead'", TextView.class);
        target.layoutPublisred = Utils.findRequiredViewAsType(source, R.id.layout_publis_red, "field 'layoutPublisred'", LinearLayout.class);
        target.layoutMoneyPay = Utils.findRequiredViewAsType(source, R.id.layout_money_pay, "field 'layoutMoneyPay'", LinearLayout.class);
        target.layoutDetailHit = Utils.findRequiredViewAsType(source, R.id.layout_detail_hit, "field 'layoutDetailHit'", LinearLayout.class);
        target.layoutOrderBottom = Utils.findRequiredViewAsType(source, R.id.layout_order_bottom, "field 'layoutOrderBottom'", LinearLayout.class);
        target.tvShareAgare = Utils.findRequiredViewAsType(source, R.id.tv_order_again, "field 'tvShareAgare'", TextView.class);
        target.tvPlayShare = Utils.findRequiredViewAsType(source, R.id.play_order_share, "field 'tvPlayShare'", TextView.class);
        target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_cost, "field 'tvCost'", TextView.class);
        target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_cash, "field 'tvCash'", TextView.class);
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_order_integral, "field 'tvIntegral'", TextView.class);
        // listViewOrder is one of two RecyclerViews bound here; the other is listView further
        // down. They come from different ids, so each field gets its own list.
        target.listViewOrder = Utils.findRequiredViewAsType(source, R.id.listView_order, "field 'listViewOrder'", RecyclerView.class);
        target.layoutHint = Utils.findRequiredViewAsType(source, R.id.layout_hint, "field 'layoutHint'", LinearLayout.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.tvWinMoney = Utils.findRequiredViewAsType(source, R.id.tv_win_order_money, "field 'tvWinMoney'", TextView.class);
        target.tvPlayMoney = Utils.findRequiredViewAsType(source, R.id.tv_play_order_money, "field 'tvPlayMoney'", TextView.class);
        target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_play_time, "field 'tvPlayTime'", TextView.class);
        target.tvPlayNo = Utils.findRequiredViewAsType(source, R.id.tv_order_play_no, "field 'tvPlayNo'", TextView.class);
        target.tvOrderShopName = Utils.findRequiredViewAsType(source, R.id.tv_order_shop_name, "field 'tvOrderShopName'", TextView.class);
        // nestedScrollViewOrder and scrollViewPublish further down are both NestedScrollView,
        // bound from different ids.
        target.nestedScrollViewOrder = Utils.findRequiredViewAsType(source, R.id.scro_order, "field 'nestedScrollViewOrder'", NestedScrollView.class);
        // The lookup searches the whole hierarchy under source. The title-bar views only need ids
        // that are present and unique there.
        target.mLlTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'mLlTitleBar'", LinearLayout.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitleCustom = Utils.findRequiredViewAsType(source, R.id.tv_title_custom, "field 'mTvTitleCustom'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money_pay, "field 'tvMoney'", TextView.class);
        target.layoutPayMoney = Utils.findRequiredViewAsType(source, R.id.layout_pay_money, "field 'layoutPayMoney'", LinearLayout.class);
        target.tvItemMoney = Utils.findRequiredViewAsType(source, R.id.tv_publist_money, "field 'tvItemMoney'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.scrollViewPublish = Utils.findRequiredViewAsType(source, R.id.scro_publish, "field 'scrollViewPublish'", NestedScrollView.class);
        // The order of the lookups does not change the result. It only decides which field is
        // reported when several ids are absent.
        target.tvLuckNumber = Utils.findRequiredViewAsType(source, R.id.tv_luck_number, "field 'tvLuckNumber'", TextView.class);
    }

    /**
     * Releases the 37 view references so the activity object no longer keeps its view tree
     * reachable through them.
     */
    @Override
    public void unbind() {
        // target is copied into a local before the base unbind runs, so the nulling below uses the
        // reference as it was on entry, whatever the base does with its own field.
        T target = this.target;
        // The base part is released first. If that call throws, the fields below stay assigned.
        super.unbind();

        // Each field assigned in the constructor is set back to null here. A field added to one
        // list must be added to the other, or it will outlive the binding.
        target.layoutLuckMunber = null;
        target.layoutLuckTime = null;
        target.tvGlowing = null;
        target.imgLuck = null;
        target.tvOrderEvaluate = null;
        target.tvHongbao = null;
        target.tvTakeRead = null;
        target.layoutPublisred = null;
        target.layoutMoneyPay = null;
        target.layoutDetailHit = null;
        target.layoutOrderBottom = null;
        target.tvShareAgare = null;
        target.tvPlayShare = null;
        target.tvCost = null;
        target.tvCash = null;
        target.tvIntegral = null;
        target.listViewOrder = null;
        target.layoutHint = null;
        target.tvHint = null;
        target.tvWinMoney = null;
        target.tvPlayMoney = null;
        target.tvPlayTime = null;
        target.tvPlayNo = null;
        target.tvOrderShopName = null;
        target.nestedScrollViewOrder = null;
        target.mLlTitleBar = null;
        target.mIvBack = null;
        target.mTvTitleCustom = null;
        target.tvNumber = null;
        target.tvTime = null;
        target.tvMoney = null;
        target.layoutPayMoney = null;
        target.tvItemMoney = null;
        target.listView = null;
        target.tvShopName = null;
        target.scrollViewPublish = null;
        target.tvLuckNumber = null;
    }
}
