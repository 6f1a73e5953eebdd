/*
 * Shows a list of image paths as fixed-size square images, joining each path to a common prefix
 * and loading the result through ImageLoader. Rows are inflated once, and the image view is kept
 * in a holder tag. Every bind either starts a load or clears the view, so a recycled row never
 * keeps a stale picture.
 */
package com.valnotia.efun.activity.goods;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.valnotia.efun.R;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;

import java.util.List;

public class ImageAdapter extends BaseAdapter {
    /**
     * The prefix is read once, when the adapter is built, and each non-empty path is appended to
     * it directly.
     */
    String imageUrl = AppConfig.getImageUrl() + "";
    private List<String> items;
    private LayoutInflater inflater;
    private LinearLayout.LayoutParams itemParams;
    private Context context;

    public ImageAdapter(List<String> items, Context context) {
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        // One pixel size is used for both width and height, so every image is square.
        int largeImageHeight = context.getResources().getDimensionPixelSize(R.dimen.dimen152px);
        // This single params object is shared by every row's image view.
        this.itemParams = new LinearLayout.LayoutParams(largeImageHeight, largeImageHeight);
    }

    @Override
    public int getCount() {
        // Unlike the other adapters here, a null list is not turned into zero rows, so items must
        // be set.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View view;
        ImageViewHolder holder;
        String url = items.get(i);
        if (convertView == null) {
            // Inflating with the parent but without attaching lets the layout's own params resolve
            // against the grid.
            view = this.inflater.inflate(R.layout.image1, viewGroup, false);
            holder = new ImageViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.img1);
            holder.image.setLayoutParams(this.itemParams);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ImageViewHolder) view.getTag();
        }
        // A null or empty path loads nothing, cancels a load still running for the row and clears
        // the image.
        if (!TextUtils.isEmpty(url))
            ImageLoader.showImg(context, imageUrl + url, holder.image);
        else {
            Glide.clear(holder.image);
            holder.image.setImageDrawable(null);
        }
        return view;
    }

    class ImageViewHolder {
        ImageView image;
    }
}
