/*
 * Shows a shop's images as a RecyclerView list and opens a full-screen viewer on tap. setList
 * stores the image list and rebuilds a parallel list of large-image paths in the same order, so a
 * tapped row's position also indexes its large image. Each row loads a thumbnail from the base
 * image URL plus the item's mid path. The click hands the whole path list and the position to
 * PicassoPhotoActivity.
 */
package com.valnotia.efun.efunplus.activity.shop;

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
import com.valnotia.efun.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MerchantAlbumAdapter extends RecyclerView.Adapter<MerchantAlbumAdapter.AlbumViewHolder> {

    private List<ShopImageInfo> imageList;
    private Context context;
    /**
     * Kept in step with imageList by setList. The stored paths are raw big paths, without the
     * AppConfig base URL that thumbnails get.
     */
    private List<String> photoUrls = new ArrayList<>();

    public MerchantAlbumAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null or empty list sets the count to 0 and leaves no URLs.
     */
    public void setList(List<ShopImageInfo> list) {
        this.imageList = list;
        // Cleared first so that paths from an earlier list never stay behind the new ones.
        photoUrls.clear();
        if (imageList != null && !imageList.isEmpty()) {
            for (ShopImageInfo img : imageList) {
                photoUrls.add(img.getBig_path());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new AlbumViewHolder(LayoutInflater.from(context).inflate(R.layout.item_efun_plus_merchants_album_imageview, null));
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, final int position) {
        // Thumbnail URL is AppConfig.getImageUrl() followed by the item's mid path.
        ImageLoader.showImg(context, AppConfig.getImageUrl()
                + imageList.get(position).getMid_path(), holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PicassoPhotoActivity.class);
                // The cast holds because photoUrls is only ever the ArrayList created at its
                // declaration.
                intent.putStringArrayListExtra("URL", (ArrayList<String>) photoUrls);
                // Uses the position captured at bind time, which indexes the same entry in
                // photoUrls.
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageList == null ? 0 : imageList.size();
    }

    static class AlbumViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img);
        }
    }

}
