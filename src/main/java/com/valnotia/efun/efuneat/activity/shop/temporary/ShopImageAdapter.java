/*
 * RecyclerView adapter for a shop's additional photos. Either constructor copies the other-image
 * paths from one of two shop image models into the adapter's own list, skipping a null model or
 * null path list so the adapter then shows nothing. Each row loads AppConfig's image base URL
 * joined to its stored path, and tapping any row opens the shop photo screen with the shop id as
 * an extra.
 */
package com.valnotia.efun.efuneat.activity.shop.temporary;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.activity.shop.EfunEatPhotoAty;
import com.valnotia.efun.efuneat.activity.shop.ShopInfo2;
import com.valnotia.efun.efunplus.activity.shop.EfunPlusShopInfo;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.views.shapeimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ShopImageAdapter extends RecyclerView.Adapter<ShopImageAdapter.ViewHolder> {

    private Context context;
    /**
     * Created at declaration so both constructors can append to it and an absent source leaves it
     * empty rather than null.
     */
    private List<String>otherImages = new ArrayList<>();
    private String shopId;

    public ShopImageAdapter(Context context, ShopInfo2.ShopImages shopImages, String shopId) {
        this.context = context;
        this.shopId = shopId;
        if(shopImages != null && shopImages.getOtherImg() != null){
            // addAll copies the entries into this list, so later additions or removals on the
            // model's list do not reach the adapter.
            otherImages.addAll(shopImages.getOtherImg());
        }
    }

    public ShopImageAdapter(Context context, EfunPlusShopInfo.ShopImageBean bean, String shopId) {
        this.context = context;
        this.shopId = shopId;
        if(bean != null && bean.getOtherImg() != null){
            otherImages.addAll(bean.getOtherImg());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.image_shop_home, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The stored path is appended to AppConfig.getImageUrl with no separator added, so each
        // path must already be in the form that base expects.
        ImageLoader.showImgLong(context, AppConfig.getImageUrl() + otherImages.get(position), holder.img1);
    }

    @Override
    public int getItemCount() {
        return otherImages.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        View rootView;
        @BindView(R.id.img)
        RoundedImageView img1;

        ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the shop id is passed, under the key SHOP_ID; the tapped position is
                    // not, so every row opens the photo screen in the same way.
                    context.startActivity(new Intent(context, EfunEatPhotoAty.class).putExtra("SHOP_ID", shopId));
                }
            });
        }
    }
}
