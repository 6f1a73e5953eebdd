/*
 * Fills a grid of store goods from StoreMonopolyBean items. Each cell shows the price, the product
 * name and an image loaded from the image base URL plus the product's image path. Recycled cells
 * keep their holder as the view tag, so findViewById runs only for new cells. Every field is set
 * on each bind, so reused cells never keep old content.
 */
package com.valnotia.efun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnotia.efun.R;
import com.valnotia.efun.bean.StoreMonopolyBean;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;

import java.util.List;

public class StoreMonopolyAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<StoreMonopolyBean> monopolyList;

    public StoreMonopolyAdapter(Context context, List<StoreMonopolyBean> monopolyList) {
        this.context = context;
        this.monopolyList = monopolyList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return monopolyList.size();
    }

    @Override
    public Object getItem(int position) {
        return monopolyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreMonopolyHolder holder = null;
        if (convertView == null) {
            holder = new StoreMonopolyHolder();
            // Passing a null parent inflates the cell without attaching it; the GridView adds the
            // returned view itself.
            convertView = inflater.inflate(R.layout.item_store_monopoly_gridview, null);
            holder.price = (TextView) convertView.findViewById(R.id.tv_goods_price);
            holder.title = (TextView) convertView.findViewById(R.id.tv_goods_title);
            holder.image = (ImageView) convertView.findViewById(R.id.img_goods_image);
            convertView.setTag(holder);
        } else {
            holder = (StoreMonopolyHolder) convertView.getTag();
        }
        // Appending "" makes the price text, so a numeric price is never read as a resource id.
        holder.price.setText(monopolyList.get(position).getEqPrice() + "");
        holder.title.setText(monopolyList.get(position).getProName());
        // The image path is appended to the configured base URL and handed to showImgFit together
        // with the target view.
        String url = AppConfig.getImageUrl() + monopolyList.get(position).getProImg();
        ImageLoader.showImgFit(context, url, holder.image);
        return convertView;
    }

    public final class StoreMonopolyHolder {
        /**
         * 商品名称
         */
        public TextView title;
        /**
         * 商品图片
         */
        public ImageView image;
        /**
         * 商品价格
         */
        public TextView price;

    }
}
