/*
 * Lists shops with a featured discounted product in a RecyclerView. Each row shows the shop's
 * logo, name and distance text, then the first entry of its pros list with image, name, click
 * count, special price and struck-through original price, plus a tag icon. Tapping a row's content
 * area opens DiscountedZoneAty, the same screen for every row, since the listener carries no row
 * data. The items list is kept by reference and read on each bind.
 */
package com.valnotia.efun.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.activity.discounted.DiscountedZoneAty;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.views.CircleImageView;

import java.util.List;

/**
 * 特价专区
 */
public class HomeSpecialAdapter extends RecyclerView.Adapter<HomeSpecialAdapter.ViewHolder> {

    private List<HomeSpecialInfo> items;
    private Activity activity;

    public HomeSpecialAdapter(Activity activity, List<HomeSpecialInfo> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.item_home_special, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        HomeSpecialInfo info = items.get(i);
        // Image URLs are the AppConfig image base followed by the stored path.
        ImageLoader.showImg(activity, AppConfig.getImageUrl() + info.getShop_logo(), viewHolder.imgShopLogo);
        viewHolder.tvShopName.setText(info.getShop_name());
        viewHolder.tvDistance.setText(info.getDistance_str());
        // A null or empty pros list, or a null first element, is handled by
        // skipping the product fields.
        HomeSpecialInfo.Pros pros = info.getPros() == null || info.getPros().isEmpty() ? null : info.getPros().get(0);
        if (pros != null) {
            ImageLoader.showImg(activity, AppConfig.getImageUrl() + pros.getProduct_img(), viewHolder.imgDish, R.mipmap.eat_shop_grey);
            viewHolder.tvName.setText(pros.getProduct_name());
            viewHolder.tvAttention.setText("" + pros.getClick_number());
            // Both prices go through douFormat and get the yuan sign in front.
            viewHolder.tvPrice.setText("¥" + CommonUtils.douFormat(pros.getSpecial_price()));
            viewHolder.tvPriceOld.setText("¥" + CommonUtils.douFormat(pros.getEq_price()));
            // Strike-through is added to the paint's existing flags.
            viewHolder.tvPriceOld.getPaint().setFlags(viewHolder.tvPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.tvAttention.setText(pros.getClick_number() + "人关注中");
            // isHot is checked first, so an item with both isHot and isMust equal to 1 gets icon2;
            // for either flag only the value 1 counts.
            if (pros.getIsHot() == 1) {
                viewHolder.imgTag.setVisibility(View.VISIBLE);
                viewHolder.imgTag.setImageResource(R.mipmap.icon2);
            } else if (pros.getIsMust() == 1) {
                viewHolder.imgTag.setVisibility(View.VISIBLE);
                viewHolder.imgTag.setImageResource(R.mipmap.icon1);
            } else {
                // Hiding the tag in the remaining case matters because holders are reused and
                // could still show an earlier row's icon.
                viewHolder.imgTag.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Non-static so its click listener can use the adapter's activity field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_shop_logo)
        CircleImageView imgShopLogo;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.img_dish)
        ImageView imgDish;
        @BindView(R.id.img_tag)
        ImageView imgTag;
        @BindView(R.id.rel_img)
        RelativeLayout relImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_attention)
        TextView tvAttention;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_old)
        TextView tvPriceOld;
        @BindView(R.id.lin_bt)
        LinearLayout linBt;
        @BindView(R.id.ll_content)
        LinearLayout llContent;

        ViewHolder(View view) {
            super(view);
            // Binding must come before the listener below, since llContent is null until
            // ButterKnife fills it. The listener is set once per holder rather than on each bind,
            // which works because the screen it opens does not depend on the row.
            ButterKnife.bind(this, view);
            /**
             * 跳转到特价专区
             */
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, DiscountedZoneAty.class);
                    activity.startActivity(intent);
                }
            });
        }
    }
}
