/*
 * Connects each @BindView field of EatEvaluateAty to its view in the inflated layout and clears
 * those fields again on unbind. The constructor looks each view up by id after the base binding
 * has run. unbind keeps the target, lets the base class release its part, then nulls every field
 * so the activity holds no views.
 */
package com.valnotia.efun.efuneat.activity.order;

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

public class EatEvaluateAty_ViewBinding<T extends EatEvaluateAty> extends BaseAty_ViewBinding<T> {
    /**
     * findRequiredViewAsType throws an exception naming the field if the id is missing or the view
     * has another type, so the layout must keep these ids and classes.
     */
    public EatEvaluateAty_ViewBinding(T target, View source) {
        super(target, source);

        target.img = Utils.findRequiredViewAsType(source, R.id.img_login, "field 'img'", ImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.imgWin = Utils.findRequiredViewAsType(source, R.id.img_win, "field 'imgWin'", ImageView.class);
        target.absoluteGridViewH = Utils.findRequiredViewAsType(source, R.id.grid_comment_item, "field 'absoluteGridViewH'", AbsoluteGridViewH.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.pBar = Utils.findRequiredViewAsType(source, R.id.ratingbar_comment_item, "field 'pBar'", ProperRatingBar.class);
        target.etConnet = Utils.findRequiredViewAsType(source, R.id.et_connet, "field 'etConnet'", EditText.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_comment_anonymous, "field 'checkBox'", CheckBox.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
        target.tvShopMsg=Utils.findRequiredViewAsType(source, R.id.tv_shop_msg, "field 'tvShopMsg'", TextView.class);
        target.tvUseTip=Utils.findRequiredViewAsType(source, R.id.tv_use_tip, "field 'tvUseTip'", TextView.class);
    }

    @Override
    public void unbind() {
        // Taken before super.unbind so the fields can still be cleared if the base call drops its
        // reference.
        T target = this.target;
        super.unbind();

        target.img = null;
        target.tvShopName = null;
        target.imgWin = null;
        target.absoluteGridViewH = null;
        target.tvComment = null;
        target.pBar = null;
        target.etConnet = null;
        target.checkBox = null;
        target.mTvTips = null;
        target.flowlayout = null;
        target.tvShopMsg=null;
        target.tvUseTip=null;
    }
}
