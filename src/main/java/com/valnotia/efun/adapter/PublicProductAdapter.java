/*
 * Feeds a grid with the products of one PublicRecommendBean. getView inflates the shared goods
 * cell and fills in its image, name and price. A tap on the whole cell opens EfunGoodsAty with
 * that product's id. A null recommend or a null product list gives an empty grid.
 */
package com.valnotia.efun.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.bean.MonopolyProBean;
import com.valnotia.efun.bean.PublicRecommendBean;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;

import java.util.List;

/**
 * Goods grid of one public-recommend category: image, name and price per product; a tap opens
 * the goods details. The tag labels of the cell stay hidden.
 */
public class PublicProductAdapter extends BaseAdapter {
    private Context context;
    private List<MonopolyProBean> products;

    public PublicProductAdapter(Context context, PublicRecommendBean recommend) {
        this.context = context;
        // products may be null; getCount then reports 0, so the grid asks for no rows.
        this.products = recommend == null ? null : recommend.getProductlist();
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public MonopolyProBean getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The extra labels are hidden only when a cell is inflated. Nothing here makes them
        // visible again, so recycled cells keep them gone.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_gridview, parent, false);
            hide(convertView, R.id.tv_goods_shop);
            hide(convertView, R.id.tv_goods_status);
            hide(convertView, R.id.tv_goodlist_item_efun);
            hide(convertView, R.id.tv_goodlist_item_true);
            hide(convertView, R.id.tv_goodlist_item_fun_buy);
        }
        final MonopolyProBean product = products.get(position);
        // The product's image path is appended to the app's image base URL before loading.
        ImageLoader.showImg(context, AppConfig.getImageUrl() + product.getProduct_img(),
                (ImageView) convertView.findViewById(R.id.img_goods_image));
        ((TextView) convertView.findViewById(R.id.tv_goods_title)).setText(product.getProduct_name());
        ((TextView) convertView.findViewById(R.id.tv_goods_price)).setText(product.getPrice() + "");
        // The listener is set anew on every bind, so a recycled cell opens the product it
        // currently shows and not the one it first held.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, EfunGoodsAty.class);
                // The product id is passed under the extra key PRODUCT_ID.
                intent.putExtra("PRODUCT_ID", product.getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Returns quietly when the layout lacks the id, since findViewById then gives null.
     */
    private static void hide(View parent, int id) {
        View view = parent.findViewById(id);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
