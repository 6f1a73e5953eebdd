/*
 * Connects the annotated view fields of GoodsCommentActivity to views found by id inside a given
 * root view, and later releases them. The constructor fills each field through
 * findRequiredViewAsType, which throws if a view is missing or of another type, so the layout must
 * contain all twenty ids. unbind clears the same fields and the target reference, so a second call
 * fails.
 */
package com.valnotia.efun.activity.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.cjj.MaterialRefreshLayout;

public class GoodsCommentActivity_ViewBinding<T extends GoodsCommentActivity> implements Unbinder {
    /**
     * Holds the activity until unbind sets it to null, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * The lookups run in this order, so the first missing or mistyped id throws and leaves the
     * later fields unset.
     */
    public GoodsCommentActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name only serves to describe the failure in the exception message.
        target.TvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'TvTitle'", TextView.class);
        target.tv_tab_back = Utils.findRequiredViewAsType(source, R.id.tv_tab_back, "field 'tv_tab_back'", TextView.class);
        target.Tv_All_Msg = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_all_mag, "field 'Tv_All_Msg'", TextView.class);
        target.Tv_All_Num = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_all_num, "field 'Tv_All_Num'", TextView.class);
        target.Evaluate_All = Utils.findRequiredViewAsType(source, R.id.ll_goods_evaluate_all, "field 'Evaluate_All'", LinearLayout.class);
        target.Tv_Good_Msg = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_good_reputation_msg, "field 'Tv_Good_Msg'", TextView.class);
        target.Tv_Good_Num = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_good_reputation_num, "field 'Tv_Good_Num'", TextView.class);
        target.ll_goods_evaluate_good_reputation = Utils.findRequiredViewAsType(source, R.id.ll_goods_evaluate_good_reputation, "field 'll_goods_evaluate_good_reputation'", LinearLayout.class);
        target.Tv_Middle_Msg = Utils.findRequiredViewAsType(source, R.id.ll_goods_evaluate_middle_reputation_mag, "field 'Tv_Middle_Msg'", TextView.class);
        target.Tv_Middle_Num = Utils.findRequiredViewAsType(source, R.id.ll_goods_evaluate_middle_reputation_num, "field 'Tv_Middle_Num'", TextView.class);
        target.ll_goods_evaluate_middle_reputation = Utils.findRequiredViewAsType(source, R.id.ll_goods_evaluate_middle_reputation, "field 'll_goods_evaluate_middle_reputation'", LinearLayout.class);
        target.Tv_Bad_Msg = Utils.findRequiredViewAsType(source, R.id.ll_goods_evaluate_bad_reputation_msg, "field 'Tv_Bad_Msg'", TextView.class);
        target.Tv_Bad_Num = Utils.findRequiredViewAsType(source, R.id.ll_goods_evaluate_bad_reputation_num, "field 'Tv_Bad_Num'", TextView.class);
        target.ll_goods_evaluate_bad_reputation = Utils.findRequiredViewAsType(source, R.id.ll_goods_evaluate_bad_reputation, "field 'll_goods_evaluate_bad_reputation'", LinearLayout.class);
        target.Tv_Band_Msg = Utils.findRequiredViewAsType(source, R.id.ll_goods_evaluate_band_reputation_msg, "field 'Tv_Band_Msg'", TextView.class);
        target.Tv_Band_Num = Utils.findRequiredViewAsType(source, R.id.ll_goods_evaluate_band_reputation_num, "field 'Tv_Band_Num'", TextView.class);
        target.ll_goods_evaluate_band_reputation = Utils.findRequiredViewAsType(source, R.id.ll_goods_evaluate_band_reputation, "field 'll_goods_evaluate_band_reputation'", LinearLayout.class);
        target.viewCommentNull = Utils.findRequiredViewAsType(source, R.id.view_comment_null, "field 'viewCommentNull'", RelativeLayout.class);
        target.refreshGoodComment = Utils.findRequiredViewAsType(source, R.id.refresh_good_comment, "field 'refreshGoodComment'", MaterialRefreshLayout.class);
        target.lv_goods_evaluate = Utils.findRequiredViewAsType(source, R.id.lv_goods_evaluate, "field 'lv_goods_evaluate'", ListView.class);
    }

    /**
     * Call at most once per binding; afterwards the view fields of the activity are null and any
     * method call on them throws NullPointerException.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field drops the activity's references to the views, so these fields no
        // longer keep them alive.
        target.TvTitle = null;
        target.tv_tab_back = null;
        target.Tv_All_Msg = null;
        target.Tv_All_Num = null;
        target.Evaluate_All = null;
        target.Tv_Good_Msg = null;
        target.Tv_Good_Num = null;
        target.ll_goods_evaluate_good_reputation = null;
        target.Tv_Middle_Msg = null;
        target.Tv_Middle_Num = null;
        target.ll_goods_evaluate_middle_reputation = null;
        target.Tv_Bad_Msg = null;
        target.Tv_Bad_Num = null;
        target.ll_goods_evaluate_bad_reputation = null;
        target.Tv_Band_Msg = null;
        target.Tv_Band_Num = null;
        target.ll_goods_evaluate_band_reputation = null;
        target.viewCommentNull = null;
        target.refreshGoodComment = null;
        target.lv_goods_evaluate = null;

        // Clearing target last makes the guard above reject any further unbind.
        this.target = null;
    }
}
