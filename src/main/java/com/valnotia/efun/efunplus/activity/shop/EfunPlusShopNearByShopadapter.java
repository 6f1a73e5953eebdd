/*
 * Feeds a RecyclerView with nearby shops, and setList swaps in the data and redraws. Each row
 * shows the shop's main image, a logo whose placeholder depends on the shop type, the name,
 * address, star rating and formatted distance. Tapping a row opens that shop's page and closes the
 * hosting activity. Rows come from one layout, and their views are bound through the nested
 * holder.
 */
package com.valnotia.efun.efunplus.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.activity.shop.EatShopMainAty;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.views.ProperRatingBar;
import com.valnotia.efun.views.shapeimageview.RoundedImageView;

import java.util.List;

public class EfunPlusShopNearByShopadapter extends RecyclerView.Adapter<EfunPlusShopNearByShopadapter.ImageViewHolder> {
    private List<ShopInfo> shops;
    private Activity activity;

    public EfunPlusShopNearByShopadapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list reference rather than a copy and refreshes every row; passing null
     * empties the list because getItemCount then reports zero.
     */
    public void setList(List<ShopInfo> lists) {
        shops = lists;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list the adapter draws from, so edits made through it show only after a
     * notify call on the adapter.
     */
    public List<ShopInfo> getmList() {
        return shops;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout_ attributes in the XML are not
        // applied to the row.
        return new ImageViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_efun_plus_shop_nearby_shop, null));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        final ShopInfo bean = shops.get(position);
        // Image URLs are the configured base plus the shop's path joined by plain concatenation,
        // so a null path becomes the text "null" inside the URL.
        ImageLoader.showImg(activity, AppConfig.getImageUrl() +  bean.getMainImage(), holder.mImg, R.mipmap.yze_food_pub);
        // Only the logo placeholder differs by type: one for eat shops, one for plus shops, and a
        // grey default for any other type.
        if (CommonUtils.isShopType_Eat(bean.getShopType())) {

            ImageLoader.showImg(activity, AppConfig.getImageUrl() +  bean.getLogo(), holder.imgLogo, R.mipmap.yzeat_ic_dp_top_logo);
        } else if (CommonUtils.isShopType_Plus(bean.getShopType())) {

            ImageLoader.showImg(activity, AppConfig.getImageUrl() +  bean.getLogo(), holder.imgLogo, R.mipmap.efun_plus_noneimg_square);
        } else {

            ImageLoader.showImg(activity, AppConfig.getImageUrl() +  bean.getLogo(), holder.imgLogo, R.mipmap.ic_efun_grey);
        }
        holder.mTvTitle.setText(bean.getShopName());
        holder.mTvAddress.setText(bean.getAddress());
        // whole stars, plus one half star when the rating has a fractional part
        holder.mRatingBar.setRating((int) bean.getStar(), bean.getStar() > (int) bean.getStar() ? 1 : 0);
        holder.mTvDistance.setText(CommonUtils.getDistanceFormatWithO(bean.getDistance()));
        // The listener is set again on every bind, so a recycled holder captures the bean for its
        // current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only eat-type shops go to EatShopMainAty, while plus and any other type open
                // EfunPlusShopAty. Both pass the shop ID under "SHOP_ID" and finish this activity,
                // so back does not return to the list.
                if (CommonUtils.isShopType_Eat(bean.getShopType())) {
                    Intent intent = new Intent();
                    intent.setClass(activity, EatShopMainAty.class);
                    intent.putExtra("SHOP_ID", bean.getShopId());
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    Intent intent = new Intent(activity, EfunPlusShopAty.class);
                    intent.putExtra("SHOP_ID", bean.getShopId());
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return shops == null ? 0 : shops.size();
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        RoundedImageView mImg;
        @BindView(R.id.img_logo)
        RoundedImageView imgLogo;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.rating_bar)
        ProperRatingBar mRatingBar;
        @BindView(R.id.tv_address)
        TextView mTvAddress;
        @BindView(R.id.tv_distance)
        TextView mTvDistance;
        @BindView(R.id.linearLayout)
        ConstraintLayout mLinearLayout;

        ImageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
