/*
 * Replaces the slider page's show step so its URL is loaded through Glide with a cross-fade and
 * the image is stretched to fill the view.
 */
package com.valnotia.efun.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.valnotia.efun.R;
import com.bumptech.glide.Glide;

public class GlideSliderType extends com.daimajia.slider.library.SliderTypes.DefaultSliderView {

    public GlideSliderType(Context context) {
        super(context);
    }

    @Override
    protected void bindEventAndShow(View view, ImageView imageView) {
        // The loading bar is hidden at once rather than tied to the Glide load; the null check
        // allows layouts without it.
        View targetView = view.findViewById(R.id.loading_bar);
        if (targetView != null) {
            targetView.setVisibility(View.GONE);
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(getContext())
                .load(getUrl())
                .crossFade().into(imageView);
    }
}
