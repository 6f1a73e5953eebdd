/*
 * Shows sales-ranked shops in a RecyclerView and opens a shop's page when its row is tapped.
 * onBindViewHolder fills each row from a ShopPage.SalesRankingItem and stores the shop id as the
 * content view's tag. The click listener made once in onCreateViewHolder reads that tag back, so a
 * recycled row opens the shop it currently shows.
 */
package com.valnotia.efun.efuneat.activity.screen;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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

import java.util.List;

public class RestaurantSalesRankingsAdapter extends RecyclerView.Adapter<RestaurantSalesRankingsAdapter.ViewHolder> {

    private Context context;
    /**
     * May be null; getItemCount then reports 0, so no row is bound.
     */
    private List<ShopPage.SalesRankingItem> shopList;

    public RestaurantSalesRankingsAdapter(Context context, List<ShopPage.SalesRankingItem> shopList) {
        this.shopList = shopList;
        this.context = context;
    }

    public void setList(List<ShopPage.SalesRankingItem> shopList) {
        this.shopList = shopList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_ attributes on the item's root in the XML are not
        // applied.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_restaurant_sales_rankings, null);
        final ViewHolder  viewHolder = new ViewHolder(view);
        viewHolder.mRlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EatShopMainAty.class);
                // If the tag is not a String the cast fails and the error is printed, but the
                // finally block still starts the shop screen, only without SHOP_ID.
                try {
                    intent.putExtra("SHOP_ID",(String)v.getTag());
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    context.startActivity(intent);
                }

            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // The logo URL is AppConfig's image base plus the item's logo path, a negative sales count
        // is shown as 0 (e.g. -2 shows as 0), and the location line is province, city, area and
        // address joined with no separator.
        ShopPage.SalesRankingItem salesRankingItem = shopList.get(position);
        //图片
        ImageLoader.showRoundedCorners(context,AppConfig.getImageUrl() + salesRankingItem.getLogo(),viewHolder.mIvPic);
        //不是top 位置
        if(salesRankingItem.getRanking() < 1){
            // Ranks below 1 hide the label but keep its space, because an INVISIBLE view still
            // takes part in layout.
            viewHolder.mTvTop.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.mTvTop.setVisibility(View.VISIBLE);
            // A ranking of 3 shows TOP3.
            viewHolder.mTvTop.setText("TOP"+salesRankingItem.getRanking());
        }
        //名字
        viewHolder.mTvName.setText(salesRankingItem.getShopName());
        //销量
        viewHolder.mTvSalesNum.setText(String.format(context.getString(R.string.eat_has_sale_num),salesRankingItem.getSalesCount() < 0 ? 0:salesRankingItem.getSalesCount()));
        //地址
        viewHolder.mTvLocation.setText(salesRankingItem.getProv()+salesRankingItem.getCity()+salesRankingItem.getArea()+salesRankingItem.getAddress());
        // The click listener reads this id back and sends it as the SHOP_ID extra.
        viewHolder.mRlContent.setTag(salesRankingItem.getShopId());
    }

    @Override
    public int getItemCount() {
        return shopList == null ? 0 : shopList.size();
    }

    /**
     * Each holder binds its fields through ButterKnife in its constructor, so the views exist
     * before onCreateViewHolder attaches the click listener.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView mIvPic;
        @BindView(R.id.tv_top)
        TextView mTvTop;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_sales_num)
        TextView mTvSalesNum;
        @BindView(R.id.tv_location)
        TextView mTvLocation;
        @BindView(R.id.rl_content)
        RelativeLayout mRlContent;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
