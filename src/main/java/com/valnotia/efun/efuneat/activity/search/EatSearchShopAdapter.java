/*
 * Shows shop search results in a RecyclerView and opens a shop screen when a row is tapped. The
 * activity passes the whole list through setList, which redraws every row. onBindViewHolder fills
 * each row from the shop at its position and stores that position as the tag of the row's content
 * view. The click listener is created once per holder and reads that tag back to find the shop.
 * Only shops with sale status 1 open: type 2 goes through ShopHelper.checkShopPro first, while
 * types above 2 open EfunPlusShopAty directly.
 */
package com.valnotia.efun.efuneat.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.activity.shop.EatShopMainAty;
import com.valnotia.efun.efunplus.activity.shop.EfunPlusShopAty;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.ShopHelper;
import com.valnotia.efun.views.ProperRatingBar;
import com.valnotia.efun.views.SquareImageView;

import java.util.List;

public class EatSearchShopAdapter extends RecyclerView.Adapter<EatSearchShopAdapter.ViewHolder> {

    /**
     * Used to launch screens, read resources and load images.
     */
    private Activity activity;
    /**
     * The caller's list reference, kept as given. It stays null until setList is called, and
     * getItemCount reports zero until then.
     */
    private List<EatShopInfo> shopList;


    public EatSearchShopAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the given reference, so changes the caller makes to that same list appear on the next
     * notify. A full notify rebinds every visible row.
     */
    public void setList(List<EatShopInfo> datas) {
        shopList = datas;
        notifyDataSetChanged();
    }

    @Override
    public EatSearchShopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eat_shop_search, parent, false);
        EatSearchShopAdapter.ViewHolder viewHolder = new EatSearchShopAdapter.ViewHolder(view);
        // The listener is attached once per holder, not once per bind, so it cannot capture a
        // position. Instead it reads the current position from the tag set in onBindViewHolder.
        viewHolder.mRlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing tag, an out-of-range position or a null list throws here. The
                // exception is only printed, so the tap does nothing.
                try {
                    EatShopInfo data = shopList.get((Integer) v.getTag());
                    switch (data.getSaleStatus()) {
                        case 1: {
                            // Type 2 must pass the shop check before opening. For example, type 3
                            // skips the check and opens EfunPlusShopAty straight away, while type
                            // 1 or lower does nothing.
                            if (2 == data.getShopType()) {
                                checkAndOpenShop(data.getShopId(), data.getShopType());
                            } else if (2 < data.getShopType()) {
                                Intent intent = new Intent();
                                intent.setClass(activity, EfunPlusShopAty.class);
                                intent.putExtra("SHOP_ID", data.getShopId());
                                activity.startActivity(intent);
                            }
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        return viewHolder;
    }

    /**
     * Opens EatShopMainAty only when the check's callback reports success. onStart is left empty,
     * so nothing shows while the check runs.
     */
    private void checkAndOpenShop(final String shopId, final int shopType) {
        ShopHelper.checkShopPro(EatSearchShopAdapter.this.activity, shopType, shopId, new ShopHelper.ShopProCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd(boolean success) {
                if (success) {
                    Intent intent = new Intent();
                    intent.setClass(activity, EatShopMainAty.class);
                    intent.putExtra("SHOP_ID", shopId);
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(EatSearchShopAdapter.ViewHolder holder, int position) {
        EatShopInfo shopInfo = shopList.get(position);
        // Holders are reused, so both lucky-index views are hidden first. Only sale status 1 and
        // the default branch below show them again.
        holder.mIvLuckyIndex.setVisibility(View.GONE);
        holder.mTvLuckyIndex.setVisibility(View.GONE);
        // Only the placeholder differs between these branches; the logo URL is built the same way
        // in both. The eat logo placeholder is used when pilot sectors is 0 and the type counts as
        // an eat shop; otherwise the plus placeholder is used.
        if (shopInfo.getPilotSectors() == 0 && CommonUtils.isShopType_Eat(shopInfo.getShopType())) {
            String logComUrl = AppConfig.getImageUrl() + shopInfo.getLogo();
            ImageLoader.getInstance().showCircleImg(activity, logComUrl, holder.mIvPic, R.mipmap.yzeat_ic_dp_top_logo);
        } else {
            String logComUrl = AppConfig.getImageUrl() + shopInfo.getLogo();
            ImageLoader.getInstance().showCircleImg(activity, logComUrl, holder.mIvPic, R.mipmap.efun_plus_noneimg);
        }

        holder.mTvName.setText(shopInfo.getShopName());
        holder.mTvTip.setText(shopInfo.getSortName());
        //location
        if (TextUtils.isEmpty(shopInfo.getCityName())) {
            holder.mTvLocation.setVisibility(View.INVISIBLE);
            holder.mTvLocation.setText("");
        } else {
            holder.mTvLocation.setVisibility(View.VISIBLE);
            holder.mTvLocation.setText(shopInfo.getCityName() + shopInfo.getAreaName());
        }
        // The click listener reads this position tag to find the shop.
        holder.mRlContent.setTag(position);
        switch (shopInfo.getSaleStatus()) {
            // Statuses 0 and 2 both show the same opening-soon badge, and later lines hide the
            // row's details for them.
            case 0:
            case 2:
                //closed
                holder.mTvShopStatus.setVisibility(View.VISIBLE);
                holder.mTvShopStatus.setText(R.string.opening_soon);
                holder.mTvShopStatus.setBackground(activity.getResources().getDrawable(R.drawable.shape_bg_f96f6d));
                break;
            case 1: {
                //showlucky
                holder.mTvShopStatus.setVisibility(View.GONE);
                holder.mIvLuckyIndex.setVisibility(View.VISIBLE);
                holder.mTvLuckyIndex.setVisibility(View.VISIBLE);
                // A lucky index of 0 shows as "0"; any other value gets a plus sign, so 5 shows as
                // "5+".
                holder.mTvLuckyIndex.setText(shopInfo.getLuckyIndex() == 0 ? "0" : shopInfo.getLuckyIndex() + "+");
                String imgUrl = AppConfig.getImageUrl() + shopInfo.getIcon();
                ImageLoader.showImgBigFix(activity, imgUrl, holder.mIvLuckyIndex, R.mipmap.xyzs_0);
                try {
                    // Color.parseColor throws on text it cannot parse, and on null. When that
                    // happens, the catch falls back to the fixed color resource.
                    int currentTextColor = Color.parseColor(shopInfo.getColor());
                    holder.mTvLuckyIndex.setTextColor(currentTextColor);
                } catch (Exception e) {
                    holder.mTvLuckyIndex.setTextColor(activity.getResources().getColor(R.color.color6D));
                    e.printStackTrace();
                }
                break;
            }
            case 3:
                //在休息中
                holder.mTvShopStatus.setVisibility(View.VISIBLE);
                holder.mTvShopStatus.setText(R.string.in_the_rest);
                holder.mTvShopStatus.setBackground(activity.getResources().getDrawable(R.drawable.shape_bg_b3b0b8));
                break;

            // Any status outside 0 to 3, such as 4 or -1, renders exactly like status 1.
            default:
                //normal status
                holder.mTvShopStatus.setVisibility(View.GONE);
                holder.mIvLuckyIndex.setVisibility(View.VISIBLE);
                holder.mTvLuckyIndex.setVisibility(View.VISIBLE);
                holder.mTvLuckyIndex.setText(shopInfo.getLuckyIndex() == 0 ? "0" : shopInfo.getLuckyIndex() + "+");
                String imgUrl2 = AppConfig.getImageUrl() + shopInfo.getIcon();
                ImageLoader.showImgBigFix(activity, imgUrl2, holder.mIvLuckyIndex, R.mipmap.xyzs_0);
                try {
                    int currentTextColor = Color.parseColor(shopInfo.getColor());
                    holder.mTvLuckyIndex.setTextColor(currentTextColor);
                } catch (Exception e) {
                    holder.mTvLuckyIndex.setTextColor(activity.getResources().getColor(R.color.color6D));
                    e.printStackTrace();
                }

                break;
        }

        double star = shopInfo.getStar();
        // The second argument is 1 whenever star has a fractional part. For example, 3.5 gives (3,
        // 1) and 4.0 gives (4, 0).
        holder.mRatingbar.setRating((int) Math.floor(star), star % 1 == 0 ? 0 : 1);
        holder.mTvDistance.setText("" + CommonUtils.getDistanceFormat(shopInfo.getDistance()));

        // Statuses 0 and 2 hide rating, distance, location and tip. Other statuses show them
        // again, which reused holders need.
        if (shopInfo.getSaleStatus() == 0 || shopInfo.getSaleStatus() == 2) {
            holder.mRatingbar.setVisibility(View.INVISIBLE);
            holder.mTvDistance.setVisibility(View.INVISIBLE);
            holder.mTvLocation.setVisibility(View.INVISIBLE);
            holder.mTvTip.setVisibility(View.INVISIBLE);
        } else {
            holder.mRatingbar.setVisibility(View.VISIBLE);
            holder.mTvDistance.setVisibility(View.VISIBLE);
            holder.mTvLocation.setVisibility(View.VISIBLE);
            holder.mTvTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows before setList is first called.
        return shopList == null ? 0 : shopList.size();
    }

    /**
     * The ButterKnife binding fills these fields in the constructor, using the binding class for
     * this holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView mIvPic;
        @BindView(R.id.tv_shop_status)
        TextView mTvShopStatus;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.ratingbar)
        ProperRatingBar mRatingbar;
        @BindView(R.id.tv_location)
        TextView mTvLocation;
        @BindView(R.id.tv_tip)
        TextView mTvTip;
        @BindView(R.id.tv_distance)
        TextView mTvDistance;
        @BindView(R.id.rl_content)
        RelativeLayout mRlContent;
        @BindView(R.id.iv_luckly_index)
        SquareImageView mIvLuckyIndex;
        @BindView(R.id.tv_lucky_index)
        TextView mTvLuckyIndex;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
