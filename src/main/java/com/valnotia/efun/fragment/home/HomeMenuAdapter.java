/*
 * Binds each AdInfo of the list to a cell inflated from item_home_menu, reusing a recycled cell
 * when the grid offers one. The image URL is AppConfig.imageUrl with the ad's image path appended.
 * The list is kept as given, not copied, and is read again on every getCount and getView call.
 */
package com.valnotia.efun.fragment.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;

import java.util.List;

/**
 * Top menu grid of the home page: one icon and name per menu ad; a tap follows the ad like the
 * other home ads.
 */
public class HomeMenuAdapter extends BaseAdapter {
    private Activity activity;
    private List<AdInfo> ads;

    public HomeMenuAdapter(Activity activity, List<AdInfo> ads) {
        this.activity = activity;
        this.ads = ads;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return ads == null ? 0 : ads.size();
    }

    @Override
    public AdInfo getItem(int position) {
        return ads.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_home_menu, parent, false);
        }
        AdInfo ad = ads.get(position);
        ImageLoader.showImgFit(activity, AppConfig.imageUrl + ad.getImgPath(), (ImageView) convertView.findViewById(R.id.img));
        ((TextView) convertView.findViewById(R.id.tv)).setText(ad.getAdName());
        // The listener is replaced on each bind, so a recycled cell follows its current ad.
        convertView.setOnClickListener(new AdClickListener(activity, ad));
        return convertView;
    }
}
