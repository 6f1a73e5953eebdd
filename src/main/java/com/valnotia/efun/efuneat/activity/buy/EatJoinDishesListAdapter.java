/*
 * Feeds the ordered dishes to a ListView, one row per dish, showing an image, name, properties,
 * quantity, a price and a discount badge. Rows are recycled through a holder stored in the view's
 * tag. The price mode passed in at construction decides which price is shown and whether the badge
 * is visible.
 */
package com.valnotia.efun.efuneat.activity.buy;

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

/**
 * 已点的菜的列表
 */
public class EatJoinDishesListAdapter extends BaseAdapter {

    private List<PreOrderDishInfo> dishes;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Loaded once in the constructor and prefixed to each quantity, so a quantity of 3 shows as
     * this text followed by 3.
     */
    private String orderNumMsg;
    private int priceMode;

    public EatJoinDishesListAdapter(Context context, List<PreOrderDishInfo> dishes, int priceMode) {
        this.context = context;
        this.dishes = dishes;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        orderNumMsg = context.getString(R.string.efun_order_num_msg);
        this.priceMode = priceMode;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list draws nothing.
        return dishes == null ? 0 : dishes.size();
    }

    @Override
    public Object getItem(int position) {
        return dishes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder bound only when there is no view to reuse; a reused
        // view already carries its holder in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_buy_dish_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PreOrderDishInfo dish = dishes.get(position);
        ImageLoader.showImgLong(context, AppConfig.getImageUrl() + dish.getProImg(), holder.imgGoods, R.mipmap.yze_food_pub);
        holder.tvGoodsName.setText(dish.getProName());
        // Mode 1 shows the dish's discount price without multiplying it by the quantity. Any other
        // mode shows unit price times quantity, so 12.5 by 2 gives 25 before formatting, and it
        // hides the badge.
        if (priceMode == 1) { // 折扣价
            holder.tvPrice.setText(CommonUtils.priceFormat(dish.getDiscountPrice()));
            holder.tvDiscount.setVisibility(View.VISIBLE);
        } else {
            holder.tvPrice.setText(CommonUtils.priceFormat(dish.getEqPrice() * dish.getCartNum()));
            holder.tvDiscount.setVisibility(View.GONE);
        }
        holder.tvProps.setText(dish.getProperties());
        holder.tvCount.setText(orderNumMsg + dish.getCartNum());
        // 点菜打GO折
        if (dish.getStatus() == 1) { // 中奖
            holder.tvDiscount.setBackgroundResource(R.color.orange_70pc);
            holder.tvDiscount.setText(context.getString(R.string.efun_winning));
        } else {
            holder.tvDiscount.setBackgroundResource(R.color.green_70pc);
            // The discount is scaled by ten before formatting, so 0.85 is shown as 8.5.
            holder.tvDiscount.setText(context.getString(R.string.efun_discount, CommonUtils.doubleFormat(dish.getDiscount() * 10.0)));
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.img_goods)
        ImageView imgGoods;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_props)
        TextView tvProps;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_count)
        TextView tvCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
