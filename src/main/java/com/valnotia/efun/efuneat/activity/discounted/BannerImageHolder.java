/*
 * Supplies banner pages that each show one image resource, stretched to fill the page.
 */
package com.valnotia.efun.efuneat.activity.discounted;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.valnotia.efun.utils.ImageLoader;

public class BannerImageHolder implements Holder<Integer> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // The view is kept in a field because UpdateUI loads into it later, so createView must run
        // first.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Integer data) {
        ImageLoader.showImg(context, data, imageView);
    }
}
