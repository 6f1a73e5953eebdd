/*
 * ListView adapter that draws one row per PreOrderDishInfo. getView recycles rows through a
 * ViewHolder stored as the view tag, then fills the image, name, properties, quantity, price and a
 * badge. The price mode given at construction decides between the discounted price with a badge
 * and eqPrice with the badge hidden. Each item's status decides the badge colour and text.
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

public class BuyDishesListAdapter extends BaseAdapter {
    private List<PreOrderDishInfo> products;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Looked up once here and placed before every row's quantity.
     */
    private String orderNumMsg;
    private int priceMode;

    public BuyDishesListAdapter(Context context, List<PreOrderDishInfo> products, int priceMode) {
        this.context = context;
        this.products = products;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        orderNumMsg = context.getString(R.string.efun_order_num_msg);
        this.priceMode = priceMode;
    }

    @Override
    public int getCount() {
        // A null list shows as empty. getItem and getView index the list directly, so they rely on
        // ListView not asking for positions when the count is 0.
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; the holder travels on the
        // tag so later reuses skip the id lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_buy_dish_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PreOrderDishInfo product = products.get(position);
        // The image address is AppConfig.getImageUrl() with the item's image path appended as
        // plain text.
        ImageLoader.showImg(context, AppConfig.getImageUrl() + product.getProImg(), holder.imgGoods);
        holder.tvGoodsName.setText(product.getProName());
        // Mode 1 shows the discounted price and the badge; any other mode shows eqPrice and hides
        // the badge.
        if (priceMode == 1) {
            holder.tvPrice.setText(CommonUtils.priceFormat(Double.valueOf(product.getDiscountPrice())));
            holder.tvDiscount.setVisibility(View.VISIBLE);
        } else {
            holder.tvPrice.setText(CommonUtils.priceFormat(Double.valueOf(product.getEqPrice())));
            holder.tvDiscount.setVisibility(View.GONE);
        }
        holder.tvProps.setText(product.getProperties());
        // The quantity is appended to the message with no separator.
        holder.tvCount.setText(orderNumMsg + product.getCartNum());

        // Badge text and colour are set in both modes, so a recycled row never keeps an earlier
        // item's badge. Status 1 gives the orange winning label. Any other status gives a green
        // label with the discount times ten: for example, 0.85 becomes 8.5 before
        // CommonUtils.doubleFormat.
        if (product.getStatus() == 1) {
            holder.tvDiscount.setBackgroundResource(R.color.orange_70pc);
            holder.tvDiscount.setText(context.getString(R.string.efun_winning));
        } else {
            holder.tvDiscount.setBackgroundResource(R.color.green_70pc);
            holder.tvDiscount.setText(context.getString(R.string.efun_discount,
                    CommonUtils.doubleFormat(product.getDiscount() * 10)));
        }

        return convertView;
    }

    /**
     * Holds the row views so getView can set text without repeated lookups; the constructor binds
     * them from the inflated row.
     */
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
