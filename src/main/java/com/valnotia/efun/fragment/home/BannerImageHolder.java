/*
 * Supplies pages for ConvenientBanner. createView makes one stretched ImageView per holder, and
 * UpdateUI loads into it the image at the base URL plus the data path. The base URL is read when
 * the holder is created, and UpdateUI needs createView to have run first.
 */
package com.valnotia.efun.fragment.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;

public class BannerImageHolder implements Holder<String> {
    private ImageView imageView;
    String imageUrl = AppConfig.getImageUrl();
    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        ImageLoader.showImg(context, imageUrl + data, imageView);
    }
}
