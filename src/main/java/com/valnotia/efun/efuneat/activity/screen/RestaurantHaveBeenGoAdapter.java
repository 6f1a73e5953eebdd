/*
 * Lists shops as rows showing logo, name, sale-status badge, rating, cuisine, city and distance,
 * and opens the shop page when a row is tapped. MyCollectAdapter looks items up by position, but
 * here onBindViewHolder tags the clickable container with the shop id itself. The listener
 * attached in onCreateViewHolder copies that id straight into the intent, so a tap never reads the
 * list.
 */
package com.valnotia.efun.efuneat.activity.screen;

import android.content.Context;
import android.content.Intent;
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
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.views.ProperRatingBar;

import java.util.List;

public class RestaurantHaveBeenGoAdapter extends RecyclerView.Adapter<RestaurantHaveBeenGoAdapter.ViewHolder> {

    /**
     * May be null, in which case getItemCount reports no rows.
     */
    private List<ShopInfo> items;
    private Context context;

    public RestaurantHaveBeenGoAdapter(Context context, List<ShopInfo> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Takes the caller's list as is, without copying, and redraws all rows.
     */
    public void setList(List<ShopInfo> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_restaurant_have_been_go, parent, false);
        final ViewHolder holder = new ViewHolder(v);
        // Opens the shop page for every sale status, whereas MyCollectAdapter opens it only for
        // status 1.
        holder.mRlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EatShopMainAty.class);
                try {
                    // The tag is the shop id set in onBindViewHolder; a null tag casts to null, so
                    // SHOP_ID is then put as null.
                    String shopId = (String)v.getTag();
                    intent.putExtra("SHOP_ID", shopId);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // the shop page is opened even when the tag could not be read
                    context.startActivity(intent);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShopInfo item = items.get(position);
        ImageLoader.getInstance().showCircleImg(context, AppConfig.getImageUrl() + item.getLogo(), holder.mIvPic,R.mipmap.yzeat_ic_dp_top_logo);
        holder.mTvName.setText(item.getShopName());//店铺名称
        // Every branch sets visibility because holders are reused: status 0 and 2 show
        // opening_soon, 3 shows in_the_rest, and any other status hides the badge.
        switch (item.getSaleStatus()){
            case 0:
            case 2:
                holder.mTvShopStatus.setVisibility(View.VISIBLE);
                holder.mTvShopStatus.setText(R.string.opening_soon);
                holder.mTvShopStatus.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_f96f6d));
                break;
            case 3:
                holder.mTvShopStatus.setVisibility(View.VISIBLE);
                holder.mTvShopStatus.setText(R.string.in_the_rest);
                holder.mTvShopStatus.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_b3b0b8));
                break;
            default:
                holder.mTvShopStatus.setVisibility(View.GONE);
                break;
        }
        holder.mTvTip.setText(item.getFoodSort());//菜系
        holder.mRatingbar.setRating(item.getStar(), item.getStarIsHalf());

        // An empty city hides the location but keeps its space; otherwise city and area are joined
        // with no separator.
        if(TextUtils.isEmpty(item.getCityName())){
            holder.mTvLocation.setVisibility(View.INVISIBLE);
        }else{
            holder.mTvLocation.setVisibility(View.VISIBLE);
            holder.mTvLocation.setText(item.getCityName()+item.getAreaName());
        }
        // Adds a km suffix to the distance, and clears the text otherwise so a recycled row does
        // not keep the old value.
        if(!TextUtils.isEmpty(item.getDistance())){
            holder.mTvDistance.setText(item.getDistance() +"km");
        }else{
            holder.mTvDistance.setText("");
        }
        // Tagging the id rather than the position lets the click handler build the intent without
        // touching items.
        holder.mRlContent.setTag(item.getShopId());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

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

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
