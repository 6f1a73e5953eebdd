/*
 * Shows a shop's pictures as thumbnails and reports taps to an optional listener with the tapped
 * index. Each thumbnail comes from the image base URL plus the picture's small_path. Set the
 * listener before rows are bound, since binding attaches a click handler only when a listener is
 * present.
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

/**
 * 门店详情，门店图片
 */
public class ShopPicAdapter extends RecyclerView.Adapter<ShopPicAdapter.ShopPicViewHolder> {

    //上下文
    private Context context;

    //图片集合
    private List<ShopDetialPicInfo> picList;

    //图片路径
    private String imageUrl;

    public ShopPicAdapter(Context context, List<ShopDetialPicInfo> picList) {
        this.context = context;
        this.picList = picList;
        // Read once here, so later changes to AppConfig are not seen. Concatenating with "" always
        // yields a String.
        imageUrl="" + AppConfig.getImageUrl();
    }

    @Override
    public ShopPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopPicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shape_imageview, null));
    }

    @Override
    public void onBindViewHolder(ShopPicViewHolder holder, final int position) {
        // Uses small_path; the list is held by reference, so it must not change without notifying
        // the adapter.
        ImageLoader.showImg(context, imageUrl+picList.get(position).getSmall_path(),holder.shopImageView);
        // Rows bound while no listener is set get no handler from this method.
        if (itemClickListener != null) {
            holder.shopImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bind-time index into picList, so the callback can look up the
                    // same ShopDetialPicInfo.
                    itemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return picList==null? 0:picList.size();
    }

    class ShopPicViewHolder extends RecyclerView.ViewHolder {

        private ImageView shopImageView;

        public ShopPicViewHolder(View view) {
            super(view);
            shopImageView= (ImageView) view.findViewById(R.id.img_shop);
        }
    }

    /**
     * At most one listener; a second call to setOnItemClickListener replaces the first for rows
     * bound afterward.
     */
    private OnItemClickListener2 itemClickListener;

    public interface OnItemClickListener2{
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.itemClickListener = listener;
    }
}
