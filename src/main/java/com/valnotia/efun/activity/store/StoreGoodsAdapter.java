/*
 * Turns each MonopolyProBean in the list into one grid cell. onCreateViewHolder inflates the cell
 * and the holder looks up its views once; onBindViewHolder fills image, title and price for a
 * position and hides the four tag views. A click on a cell opens EfunGoodsAty for that product.
 * The holder is an inner class, so its click handler reads the adapter's context, goodsList and
 * storeId when the click happens, not at bind time.
 */
package com.valnotia.efun.activity.store;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.bean.MonopolyProBean;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;

import java.util.List;

/**
 * Grid adapter for MonopolyProBean items. It keeps the given list reference, so the
 * caller's changes appear after a notify call. A null list counts as zero items.
 */
public class StoreGoodsAdapter extends RecyclerView.Adapter<StoreGoodsAdapter.GoodsViewHolder> {

    private Context context;
    private List<MonopolyProBean> goodsList;
    /**
     * Passed unchanged to every product screen opened from this grid as the STORE_ID extra.
     */
    private String storeId;
    public StoreGoodsAdapter(Context context, List<MonopolyProBean> goodsList, String storeId) {
        this.context = context;
        this.goodsList = goodsList;
        this.storeId = storeId;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against parent with attachToRoot false gives the cell the grid's layout params
        // while leaving RecyclerView to add the view itself.
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_gridview, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        // RecyclerView binds only positions below getItemCount, so with a null list, where the
        // count is 0, this lookup is never reached.
        MonopolyProBean monopolyProBean = goodsList.get(position);
        Log.e("MyViewHolder", monopolyProBean.getId() + "");
        String url = AppConfig.getImageUrl() + monopolyProBean.getProduct_img();
        ImageLoader.showImg(context, url, holder.goodsImage);
        holder.titleView.setText(monopolyProBean.getProduct_name());
        // Concatenating with an empty string hands setText a String, whatever numeric type
        // getPrice returns.
        holder.priceView.setText(monopolyProBean.getPrice() + "");

        //设置四个标签状态，默认都隐藏
        setTagsVisibility(holder, 0, 0, 0, 0);

    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    /**
     * Only hides: a tag whose flag is 0 is set to GONE, while a nonzero flag leaves that view as
     * it already was, so nothing here makes a tag visible again on a recycled cell.
     * onBindViewHolder passes 0 for all four, hiding every tag on each bind.
     */
    private void setTagsVisibility(GoodsViewHolder holder, int efunFlag, int trueFlag, int o2oFlag, int funBuyFlag) {
        if (efunFlag == 0) {
            holder.efunTag.setVisibility(View.GONE);
        }
        if (trueFlag == 0) {
            holder.trueTag.setVisibility(View.GONE);
        }
        if (o2oFlag == 0) {
            holder.o2oTag.setVisibility(View.GONE);
        }
        if (funBuyFlag == 0) {
            holder.funBuyTag.setVisibility(View.GONE);
        }
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {

        ImageView goodsImage;
        TextView titleView;
        TextView shopView;
        TextView priceView;
        TextView efunTag;
        TextView trueTag;
        TextView o2oTag;
        TextView funBuyTag;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            goodsImage = (ImageView) itemView.findViewById(R.id.img_goods_image);
            titleView = (TextView) itemView.findViewById(R.id.tv_goods_title);
            shopView = (TextView) itemView.findViewById(R.id.tv_goods_shop);
            priceView = (TextView) itemView.findViewById(R.id.tv_goods_price);
            efunTag = (TextView) itemView.findViewById(R.id.tv_goodlist_item_efun);
            trueTag = (TextView) itemView.findViewById(R.id.tv_goodlist_item_true);
            o2oTag = (TextView) itemView.findViewById(R.id.tv_goodlist_item_o2o);
            funBuyTag = (TextView) itemView.findViewById(R.id.tv_goodlist_item_fun_buy);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // getAdapterPosition returns NO_POSITION while the item is removed or an
                    // adapter update is pending; returning here avoids calling get with index -1.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(context, EfunGoodsAty.class);
                    intent.putExtra("PRODUCT_ID", goodsList.get(position).getId());
                    intent.putExtra("STORE_ID", storeId);
                    context.startActivity(intent);
                }
            });
        }
    }
}
