/*
 * Binds products to a RecyclerView grid that uses the home hot-sale item layout, one product per
 * cell. The list comes from the ProductList2 at construction and is kept by reference. Each bind
 * sets the image, name and price, and a click that opens the goods page.
 */
package com.valnotia.efun.activity.goods.efungoods;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.fragment.home.ProductInfo2;
import com.valnotia.efun.fragment.home.ProductList2;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;

import java.util.List;

/**
 * "Guess you like" grid under the goods details: image, name and price; a tap opens that goods.
 */
public class AlsoLikeAdapter extends RecyclerView.Adapter<AlsoLikeAdapter.ViewHolder> {
    private Context context;
    private List<ProductInfo2> products;

    /**
     * productList itself must not be null; if the list inside it is null, the grid simply has no
     * cells.
     */
    public AlsoLikeAdapter(Context context, ProductList2 productList) {
        this.context = context;
        this.products = productList.getProList();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_hot_sale_product, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ProductInfo2 product = products.get(position);
        // The stored image path is appended to AppConfig.imageUrl to form the full address that is
        // loaded.
        ImageLoader.showImgFit(context, AppConfig.imageUrl + product.getProduct_img(), holder.img);
        holder.tvName.setText(product.getName());
        holder.tvPrice.setText("¥" + CommonUtils.priceFormat(product.getEq_price()));
        // The listener is set again on every bind because holders are reused. It captures this
        // row's product, so a recycled cell opens the right goods.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, EfunGoodsAty.class);
                intent.putExtra("PRODUCT_ID", product.getId());
                // TURN_FROM passes the goods page a label for the list it was opened from.
                intent.putExtra("TURN_FROM", "猜你喜欢");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    /**
     * Looks up the three views once per cell, so binds do not need findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView tvName;
        TextView tvPrice;

        ViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.img);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
        }
    }
}
