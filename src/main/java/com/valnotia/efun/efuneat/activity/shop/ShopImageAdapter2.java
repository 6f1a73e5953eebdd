/*
 * Shows a list of relative image paths as clickable image rows in a RecyclerView, loading each one
 * by prefixing the configured image base URL. An optional listener receives the tapped view and
 * the row position.
 */
package com.valnotia.efun.efuneat.activity.shop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnotia.efun.R;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;

import java.util.List;

public class ShopImageAdapter2 extends RecyclerView.Adapter<ShopImageAdapter2
        .ImageViewHolder> {
    private Context context;
    private List<String> items;
    private OnItemClickListener2 listener;
    private String baseUrl;

    public ShopImageAdapter2(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        // Concatenating with "" always yields a String, and the base is read only once here, so a
        // later config change does not reach an existing adapter.
        baseUrl = "" + AppConfig.getImageUrl();

    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopImageAdapter2.ImageViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_shape_imageview, null));
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position) {
        ImageLoader.showImg(context, baseUrl + items.get(position), holder.imageView);
        // The listener is checked at bind time, so one set after rows are bound only reaches rows
        // bound later; the position passed is the one captured at this bind.
        if (listener != null) {
            holder.imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return items == null ? 0 : items.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_shop);
        }
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {

        this.listener = listener;
    }

    public interface OnItemClickListener2 {
        void onItemClick(View view, int postion);
    }
}
