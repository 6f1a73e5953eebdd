/*
 * Grid or list adapter that shows one advertisement image per AdInfo entry. getView reuses
 * recycled rows through a ViewHolder stored in the view tag and builds each image URL from the
 * configured image base plus the ad's path. The list is held by reference, so changes to it show
 * only after the owner notifies the adapter.
 */
package com.valnotia.efun.fragment.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valnotia.efun.R;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;

import java.util.List;

public class HomeMarketAdapter extends BaseAdapter {

    private List<AdInfo> adList;

    private Context context;

    /**
     * Read from AppConfig.imageUrl once when each adapter instance is created.
     */
    private String imgBaseUrl = AppConfig.imageUrl;

    class ViewHolder {
        private ImageView imageView;
    }

    public HomeMarketAdapter(Context context, List<AdInfo> adList) {
        this.context = context;
        this.adList = adList;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, but getItem and getView index the list directly, so they
        // must only be called while it is non-null.
        return null != adList ? adList.size() : 0;
    }

    @Override
    public AdInfo getItem(int position) {
        return adList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        AdInfo adInfo = adList.get(position);
        // Inflate and look up the ImageView only for a fresh row; a recycled row gets its holder
        // back from the tag set below.
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_market, null);

            holder.imageView = (ImageView) convertView.findViewById(R.id.img_home_market);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Plain concatenation: with imgPath "/p/1.jpg_" the request is base +
        // "/p/1.jpg_180x225q90.webp".
        ImageLoader.showImgFit(context, imgBaseUrl + adInfo.getImgPath() + "180x225q90.webp", holder.imageView);

        return convertView;
    }

}
