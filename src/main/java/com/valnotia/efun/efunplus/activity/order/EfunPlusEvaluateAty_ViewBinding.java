/*
 * Connects the evaluation screen's nine @BindView fields to views under a given root. The
 * constructor first lets the base binding run, then looks up each id and casts it to the field's
 * type. unbind clears the same nine fields so the screen no longer references its views.
 * findRequiredViewAsType throws an exception naming the field when an id is missing or has the
 * wrong type.
 */
package com.valnotia.efun.efunplus.activity.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty_ViewBinding;
import com.valnotia.efun.views.AbsoluteGridViewH;
import com.valnotia.efun.views.ProperRatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EfunPlusEvaluateAty_ViewBinding<T extends EfunPlusEvaluateAty> extends BaseAty_ViewBinding<T> {
    public EfunPlusEvaluateAty_ViewBinding(T target, View source) {
        // The base bindings are made first, so the base class's views are set before this class's.
        super(target, source);

        target.img = Utils.findRequiredViewAsType(source, R.id.img_login, "field 'img'", ImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.absoluteGridViewH = Utils.findRequiredViewAsType(source, R.id.grid_comment_item, "field 'absoluteGridViewH'", AbsoluteGridViewH.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.pBar = Utils.findRequiredViewAsType(source, R.id.ratingbar_comment_item, "field 'pBar'", ProperRatingBar.class);
        target.etConnet = Utils.findRequiredViewAsType(source, R.id.et_connet, "field 'etConnet'", EditText.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_comment_anonymous, "field 'checkBox'", CheckBox.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind, so the fields below are still
        // cleared through that reference whatever the base does to its own.
        T target = this.target;
        super.unbind();

        target.img = null;
        target.tvShopName = null;
        target.absoluteGridViewH = null;
        target.tvComment = null;
        target.pBar = null;
        target.etConnet = null;
        target.checkBox = null;
        target.mTvTips = null;
        target.flowlayout = null;
    }
}
