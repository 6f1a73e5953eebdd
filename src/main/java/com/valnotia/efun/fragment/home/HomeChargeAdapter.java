/*
 * ListView adapter that shows one image row per AdInfo and sends taps to an AdClickListener built
 * for that row's ad. Rows are recycled: the holder created with a new view is kept in the view's
 * tag and reused.
 */
package com.valnotia.efun.fragment.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;

import java.util.List;

public class HomeChargeAdapter extends BaseAdapter {

    private List<AdInfo> ads;
    private Activity activity;

    public HomeChargeAdapter(Activity activity, List<AdInfo> ads) {
        this.activity = activity;
        this.ads = ads;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
        return ads == null ? 0 : ads.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every position, so the ad for a row is
        // reached only through the click listener.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdInfo ad = ads.get(position);
        HomeChargeAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_phone_charge, parent, false);
            viewHolder = new HomeChargeAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HomeChargeAdapter.ViewHolder) convertView.getTag();
        }
        // imgPath is appended directly to the base address; with the default empty path the result
        // is just AppConfig.imageUrl.
        String imgUrl = AppConfig.imageUrl + ad.getImgPath();
        ImageLoader.showImgLongFitCenter(parent.getContext(), imgUrl, viewHolder.mIv);

        // A new listener is set on every call, so a recycled view always opens the ad it currently
        // shows.
        convertView.setOnClickListener(new AdClickListener(activity, ad));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv)
        ImageView mIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
