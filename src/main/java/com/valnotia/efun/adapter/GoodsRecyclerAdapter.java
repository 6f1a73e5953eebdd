/*
 * Feeds a RecyclerView grid of products from MonopolyProBean entries. Each cell shows the product
 * image, name and formatted price, plus four tag labels whose visibility follows four integer
 * flags on the bean. Tapping a cell opens EfunGoodsAty with the product id, the store id given to
 * the constructor and a fixed source label. The click listener is attached once per holder, so it
 * resolves the product from the holder's adapter position when the click happens.
 */
package com.valnotia.efun.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.bean.MonopolyProBean;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;

import java.util.List;

public class GoodsRecyclerAdapter extends RecyclerView.Adapter<GoodsRecyclerAdapter.GoodsHolder> {
    private Context context;
    private List<MonopolyProBean> products;
    /**
     * This store id is passed to every product page opened from this grid.
     */
    private String storeId;

    public GoodsRecyclerAdapter(Context context, List<MonopolyProBean> products, String storeId) {
        this.context = context;
        this.products = products;
        this.storeId = storeId;
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_gridview, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        MonopolyProBean bean = products.get(position);
        // product_img is appended to the base from AppConfig.getImageUrl() to form the URL handed
        // to ImageLoader.
        final String imageUrl = AppConfig.getImageUrl() + bean.getProduct_img();
        ImageLoader.showImg(context, imageUrl, holder.imageView);
        holder.titleView.setText(bean.getProduct_name());
        // The price is converted with Double.valueOf and then formatted by CommonUtils.priceFormat
        // for display.
        holder.priceView.setText(CommonUtils.priceFormat(Double.valueOf(bean.getPrice())));
        // The arguments map by position: prop drives efunView, com drives trueView, o2o drives
        // o2oView and efun drives funBuyView, following the parameter order of
        // updateTagVisibility.
        updateTagVisibility(holder, bean.getProp(), bean.getCom(), bean.getO2o(), bean.getEfun());
    }

    @Override
    public int getItemCount() {
        // A null product list yields zero items, so onBindViewHolder is never asked for a row.
        return products == null ? 0 : products.size();
    }

    /**
     * A tag is hidden only when its flag is exactly 0. Any other value shows that tag.
     */
    private void updateTagVisibility(GoodsHolder holder, int efun, int com, int o2oView, int efunBuy) {
        // All four tags are made visible first, because a recycled holder may still have some
        // hidden from its previous product. The checks below then hide each tag whose flag is 0.
        // Example: prop=1, com=0, o2o=0, efun=2 leaves only efunView and funBuyView shown.
        holder.efunView.setVisibility(View.VISIBLE);
        holder.trueView.setVisibility(View.VISIBLE);
        holder.o2oView.setVisibility(View.VISIBLE);
        holder.funBuyView.setVisibility(View.VISIBLE);
        if (efun == 0) {
            holder.efunView.setVisibility(View.GONE);
        }
        if (com == 0) {
            holder.trueView.setVisibility(View.GONE);
        }
        if (o2oView == 0) {
            holder.o2oView.setVisibility(View.GONE);
        }
        if (efunBuy == 0) {
            holder.funBuyView.setVisibility(View.GONE);
        }
    }

    class GoodsHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView titleView;
        TextView priceView;
        TextView shopView;
        TextView efunView;
        TextView trueView;
        TextView o2oView;
        TextView funBuyView;

        public GoodsHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_goods_image);
            titleView = (TextView) itemView.findViewById(R.id.tv_goods_title);
            shopView = (TextView) itemView.findViewById(R.id.tv_goods_shop);
            priceView = (TextView) itemView.findViewById(R.id.tv_goods_price);
            efunView = (TextView) itemView.findViewById(R.id.tv_goodlist_item_efun);
            trueView = (TextView) itemView.findViewById(R.id.tv_goodlist_item_true);
            o2oView = (TextView) itemView.findViewById(R.id.tv_goodlist_item_o2o);
            funBuyView = (TextView) itemView.findViewById(R.id.tv_goodlist_item_fun_buy);
            // The listener is set once here rather than in onBindViewHolder, so the product
            // position has to be looked up when the click happens.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, EfunGoodsAty.class);
                    // getAdapterPosition gives the holder's current place in the list, which stays
                    // correct after items above it move.
                    intent.putExtra("PRODUCT_ID", products.get(GoodsHolder.this.getAdapterPosition()).getId());
                    intent.putExtra("STORE_ID", storeId);
                    String aty = "店铺首页";
                    intent.putExtra("TURN_FROM", aty);
                    context.startActivity(intent);
                }
            });
        }
    }
}
