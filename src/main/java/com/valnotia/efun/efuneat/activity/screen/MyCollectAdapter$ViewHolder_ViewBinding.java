/*
 * Generated ButterKnife binding for MyCollectAdapter's row holder. The constructor looks up each
 * view by id and stores it in the holder's fields, and unbind nulls them so the holder stops
 * referencing the views.
 */
package com.valnotia.efun.efuneat.activity.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;
import com.valnotia.efun.views.ProperRatingBar;

public class MyCollectAdapter$ViewHolder_ViewBinding<T extends MyCollectAdapter.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType throws if an id is absent from the row layout or points to a
     * different view type; the quoted field name appears in that error.
     */
    public MyCollectAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
        target.mTvShopStatus = Utils.findRequiredViewAsType(source, R.id.tv_shop_status, "field 'mTvShopStatus'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mRatingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'mRatingbar'", ProperRatingBar.class);
        target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
        target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind fails here, because the target is cleared at the end of the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvPic = null;
        target.mTvShopStatus = null;
        target.mTvName = null;
        target.mRatingbar = null;
        target.mTvLocation = null;
        target.mTvTip = null;
        target.mTvDistance = null;
        target.mRlContent = null;

        // Dropping the holder reference marks this binding as spent.
        this.target = null;
    }
}
