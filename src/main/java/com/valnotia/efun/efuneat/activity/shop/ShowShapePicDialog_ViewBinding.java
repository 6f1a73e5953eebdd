/*
 * Fills and clears ShowShapePicDialog's three annotated view fields, and is named to ButterKnife's
 * convention so that ButterKnife.bind finds it for that class. Each lookup requires its view, so a
 * layout missing one of these ids fails at bind time. unbind nulls the fields and throws on a
 * second call.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.efun.R;

public class ShowShapePicDialog_ViewBinding<T extends ShowShapePicDialog> implements Unbinder {
    protected T target;

    public ShowShapePicDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_mun, "field 'tvNum'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager,"field 'viewPager'",ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgClose = null;
        target.tvNum = null;
        target.viewPager = null;

        this.target = null;
    }
}
