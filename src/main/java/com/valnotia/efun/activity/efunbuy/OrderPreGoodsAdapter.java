/*
 * Fills a grid of product cells for one shop's order. Each cell shows the product image, loaded
 * from the configured image host, and a label chosen from the item's status and discount.
 * hideDiscount is set only by the three-argument constructor, and when true it hides that label
 * whatever the status.
 */
package com.valnotia.efun.activity.efunbuy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;

import java.util.List;

public class OrderPreGoodsAdapter extends BaseAdapter {
    private List<OrderGoodsInfo> goodsList;
    private LayoutInflater inflater;
    private Context context;
    private boolean hideDiscount;

    public OrderPreGoodsAdapter(Context mContext, List<OrderGoodsInfo> goodsList) {
        this.context = mContext;
        this.goodsList = goodsList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public OrderPreGoodsAdapter(Context mContext, List<OrderGoodsInfo> goodsList, boolean hideDiscount) {
        this.context = mContext;
        this.goodsList = goodsList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.hideDiscount = hideDiscount;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder vHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_efun_buy_goods, parent, false);
            vHolder = new ViewHolder(convertView);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }
        OrderGoodsInfo goodsInfo = goodsList.get(position);
        // The image URL is the configured image base joined directly to the product's image path,
        // with no separator added.
        ImageLoader.showImg(context, AppConfig.getImageUrl() + goodsInfo.getProductImage(), vHolder.imgGoods);
        // The label is made visible first because a recycled cell may still be hidden from an
        // earlier item; each branch below then hides it or fills it.
        vHolder.tvDiscount.setVisibility(View.VISIBLE);
        if (goodsInfo.getStatus() == 0) {
            // Status 0 with a discount of 1 or more gets no label. A discount of 0.85 is shown as
            // doubleFormat(8.5) inside the efun_discount text.
            if (goodsInfo.getDiscount() >= 1){
                vHolder.tvDiscount.setVisibility(View.GONE);
            } else {
                vHolder.tvDiscount.setText(context.getString(R.string.efun_discount, CommonUtils.doubleFormat(goodsInfo.getDiscount()*10)));
            }
        } else if (goodsInfo.getStatus() == 1) {
            vHolder.tvDiscount.setText(context.getString(R.string.efun_winning));
        } else {
            vHolder.tvDiscount.setVisibility(View.GONE);
        }
        // This runs last, so it overrides every branch above.
        if (hideDiscount) {
            vHolder.tvDiscount.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.img_goods)
        ImageView imgGoods;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
