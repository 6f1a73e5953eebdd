/*
 * Shows a shop's album as a grid of tappable thumbnails and opens a full-screen photo viewer at
 * the tapped image. setList stores the image list and builds a parallel list of large-image paths
 * in the same order. onBindViewHolder loads each thumbnail and, on tap, hands the viewer the whole
 * large-path list plus the tapped index. Because both lists share one order, that index picks the
 * same image in the viewer.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.photo.PicassoPhotoActivity;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efunplus.activity.shop.ShopImageInfo;
import com.valnotia.efun.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店相册adapter
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {

    private Context context;
    /**
     * Held by reference; null gives zero rows through getItemCount.
     */
    private List<ShopImageInfo> albumList;

    /**
     * setList fills this with each image's big_path in list order. Previous entries are cleared
     * first.
     */
    private List<String> urlList = new ArrayList<>();

    public AlbumAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the data wholesale. A null or empty list leaves urlList empty and the count at 0,
     * and notifyDataSetChanged then rebinds every visible row.
     */
    public void setList(List<ShopImageInfo> list) {
        this.albumList = list;
        urlList.clear();
        if (this.albumList != null && !this.albumList.isEmpty()) {
            for (ShopImageInfo shopImageInfo : albumList) {
                urlList.add(shopImageInfo.getBig_path());
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout_* attributes are not applied
        // against the RecyclerView.
        return new AlbumViewHolder(LayoutInflater.from(context).inflate(R.layout.item_efun_plus_merchants_album_imageview, null));
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, final int position) {
        // The thumbnail uses mid_path with the AppConfig.getImageUrl() prefix, while the viewer
        // receives the unprefixed big_path values from urlList.
        ImageLoader.showImg(context, AppConfig.getImageUrl() + albumList.get(position).getMid_path(), holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PicassoPhotoActivity.class);
                // The cast holds because urlList is created as an ArrayList; tapping the third
                // tile sends index 2 into this same list.
                intent.putStringArrayListExtra("URL", (ArrayList) urlList);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return albumList == null ? 0 : albumList.size();
    }

    static class AlbumViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public AlbumViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.img);
        }
    }
}
