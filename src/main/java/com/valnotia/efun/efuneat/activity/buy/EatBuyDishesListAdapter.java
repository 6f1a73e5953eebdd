/*
 * Feeds a ListView with one row per PreOrderDishInfo. Each row shows an image, name and
 * properties, and then either a winning badge or a discounted price next to the struck-through
 * original. Rows are recycled through a ViewHolder kept as the view's tag, so getView resets every
 * view whose state differs between dishes. A null list yields zero rows.
 */
package com.valnotia.efun.efuneat.activity.buy;

import android.content.Context;
import android.graphics.Paint;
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

public class EatBuyDishesListAdapter extends BaseAdapter {
    private Context context;
    private List<PreOrderDishInfo> dishes;
    private LayoutInflater inflater;

    public EatBuyDishesListAdapter(Context context, List<PreOrderDishInfo> dishes, int orderType) {
        this.context = context;
        this.dishes = dishes;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return dishes == null ? 0 : dishes.size();
    }

    @Override
    public Object getItem(int position) {
        return dishes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated and its holder stored as the tag only when there is no recycled view;
        // otherwise the holder saved at that earlier inflation is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_eat_buy_dish_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PreOrderDishInfo preOrderDishInfo = dishes.get(position);
        // The image URL is AppConfig's image base followed by the dish's proImg path.
        ImageLoader.showImgLong(context, AppConfig.getImageUrl() + preOrderDishInfo.getProImg(), holder.imgGoods, R.mipmap.yze_food_pub);
        holder.tvGoodsName.setText(preOrderDishInfo.getProName());
        // Set visible on every bind because a recycled row may have had the badge hidden by the
        // full-price case below.
        holder.tvDiscount.setVisibility(View.VISIBLE);
        holder.tvProps.setText(preOrderDishInfo.getProperties());
        // Status 1 shows the winning badge on orange and blanks both prices and the currency view.
        if (preOrderDishInfo.getStatus() == 1) {
            holder.tvDiscount.setBackgroundResource(R.color.orange_70pc);
            holder.tvDiscount.setText(context.getString(R.string.efun_winning));
            holder.tvPrice.setText("");
            holder.tvPriceOld.setText("");
            holder.tvRmb.setVisibility(View.GONE);
        } else {
            holder.tvRmb.setVisibility(View.VISIBLE);
            holder.tvPriceOld.setVisibility(View.VISIBLE);
            // Any other status shows the discounted price next to the original price, which is
            // prefixed with ¥ and struck through. The strike flag is ORed in so the other paint
            // flags stay.
            holder.tvPrice.setText(CommonUtils.priceFormat(preOrderDishInfo.getDiscountPrice()));
            holder.tvPriceOld.setText("¥" + CommonUtils.priceFormat(preOrderDishInfo.getEqPrice()));
            holder.tvPriceOld.setPaintFlags(holder.tvPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvDiscount.setBackgroundResource(R.color.green_70pc);
            // The discount is scaled by ten for the label, so 0.85 gives 8.5.
            holder.tvDiscount.setText(context.getString(R.string.efun_discount, CommonUtils.doubleFormat(preOrderDishInfo.getDiscount() * 10)));
            // A discount of 1 or more means no reduction, so the badge and the original price are
            // hidden and only the price remains.
            if (preOrderDishInfo.getDiscount() >= 1) {
                holder.tvDiscount.setVisibility(View.GONE);
                holder.tvPriceOld.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.img_goods)
        ImageView imgGoods;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_props)
        TextView tvProps;
        @BindView(R.id.tv_rmb)
        TextView tvRmb;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_old)
        TextView tvPriceOld;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
