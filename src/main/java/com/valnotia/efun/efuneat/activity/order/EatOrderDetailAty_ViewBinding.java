/*
 * Binds each @BindView field of EatOrderDetailAty to its view: the constructor looks up every id
 * in source and assigns it to the matching field on target, and unbind sets those same fields back
 * to null. The superclass constructor runs first, and its unbind runs before the fields here are
 * cleared. Any field added to the activity needs a matching line in both places.
 */
package com.valnotia.efun.efuneat.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;

public class EatOrderDetailAty_ViewBinding<T extends EatOrderDetailAty> extends BaseAty_ViewBinding<T> {

	/**
	 * findRequiredViewAsType throws IllegalStateException if an id is missing from source or the
	 * view is not of the requested class; the quoted field name is used in that exception's
	 * message.
	 */
	public EatOrderDetailAty_ViewBinding(T target, View source) {
		super(target, source);

		target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order_detail, "field 'llOrder'",
				LinearLayout.class);
		target.img = Utils.findRequiredViewAsType(source, R.id.img_efun, "field 'img'", ImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_efun_product_name, "field 'tvName'",
				TextView.class);
		target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tv_efun_property, "field 'tvProperty'",
				TextView.class);
		target.tvIssue = Utils.findRequiredViewAsType(source, R.id.tv_efun_issue, "field 'tvIssue'", TextView.class);
		target.efunDetailNum = Utils.findRequiredViewAsType(source, R.id.efun_detail_num, "field 'efunDetailNum'",
				TextView.class);
		target.tvPlayMoney = Utils.findRequiredViewAsType(source, R.id.tv_detail_play_money, "field 'tvPlayMoney'",
				TextView.class);
		target.tvTakeTime = Utils.findRequiredViewAsType(source, R.id.efun_detail_take_time, "field 'tvTakeTime'",
				TextView.class);
		target.tvComeNum = Utils.findRequiredViewAsType(source, R.id.efun_detail_come_num, "field 'tvComeNum'",
				TextView.class);
		target.efunPublisTime = Utils.findRequiredViewAsType(source, R.id.tv_efun_publish_time, "field 'efunPublisTime'",
				TextView.class);
		target.tvWinNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_win_num, "field 'tvWinNum'",
				TextView.class);
		target.tvParticipationNum = Utils.findRequiredViewAsType(source, R.id.tv_order_take_participation_num,
				"field 'tvParticipationNum'", TextView.class);
		target.tvWiningNum = Utils.findRequiredViewAsType(source, R.id.tv_order_winimg_num, "field 'tvWiningNum'",
				TextView.class);
		target.tvMyNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_my_num, "field 'tvMyNum'",
				TextView.class);
	}

	@Override
	public void unbind() {
		// The target is saved in a local before super.unbind(), so the fields below can still be
		// cleared even if the base class drops its own reference.
		T target = this.target;
		super.unbind();

		// After this, each of these fields is null, so any code that touches a view after unbind
		// throws NullPointerException.
		target.llOrder = null;
		target.img = null;
		target.tvName = null;
		target.tvProperty = null;
		target.tvIssue = null;
		target.efunDetailNum = null;
		target.tvPlayMoney = null;
		target.tvTakeTime = null;
		target.tvComeNum = null;
		target.efunPublisTime = null;
		target.tvWinNum = null;
		target.tvParticipationNum = null;
		target.tvWiningNum = null;
		target.tvMyNum = null;
	}
}
