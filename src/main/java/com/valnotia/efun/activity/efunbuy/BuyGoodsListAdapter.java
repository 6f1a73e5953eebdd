/*
 * Adapts a list of OrderGoodsInfo to ListView rows, one per ordered product. getView inflates a
 * row or reuses one and gets its ViewHolder from the row's tag. It then loads the product image
 * from the configured image base URL and fills in the name, properties and prices. The status and
 * discount decide whether a discount or winning label and the struck-through efun price appear.
 * priceMode, fixed at construction, can override that choice.
 */
package com.valnotia.efun.activity.efunbuy;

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

public class BuyGoodsListAdapter extends BaseAdapter {
    private Context context;
    private List<OrderGoodsInfo> orderGoods;
    private LayoutInflater inflater;

    // When positive, the plain efun price is shown without the discount label
    private int priceMode;

    /**
     * The two-argument form leaves priceMode at 0, so rows follow the status and discount rules
     * only.
     */
    public BuyGoodsListAdapter(Context context, List<OrderGoodsInfo> orderGoods) {
        this.context = context;
        this.orderGoods = orderGoods;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public BuyGoodsListAdapter(Context context, List<OrderGoodsInfo> orderGoods, int priceMode) {
        this.context = context;
        this.orderGoods = orderGoods;
        this.priceMode = priceMode;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list instead of failing.
        return orderGoods == null ? 0 : orderGoods.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this fails on a null list.
        return orderGoods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row carries the ViewHolder stored in its tag when it was first inflated,
        // which avoids repeating the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_buy_goods_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderGoodsInfo info = orderGoods.get(position);
        // The image URL is the configured base prefix joined directly to the product's image path.
        ImageLoader.showImg(context, AppConfig.getImageUrl() + info.getProductImage(), holder.imgGoods);

        // Reset both views to visible, because a recycled row may still have them hidden from an
        // earlier item.
        holder.tvDiscount.setVisibility(View.VISIBLE);
        holder.tvPriceEfun.setVisibility(View.VISIBLE);
        // tvPriceEfun shows eqPrice with a ¥ sign, struck through (see ViewHolder). tvPrice shows
        // the discounted price.
        holder.tvPriceEfun.setText("¥" + CommonUtils.priceFormat(info.getEqPrice()));
        holder.tvPrice.setText(CommonUtils.priceFormat(info.getDiscountPriceForEat()));
        // Status 0 shows a discount label unless the discount is 1, in which case both the label
        // and the struck price are hidden. Status 1 shows a winning label. Any other status hides
        // the label but keeps the struck price.
        if(info.getStatus()==0){
            if (info.getDiscount() == 1) {
                holder.tvDiscount.setVisibility(View.GONE);
                holder.tvPriceEfun.setVisibility(View.GONE);
            } else {
                // The discount is multiplied by 10 for display; for example, 0.85 × 10 gives 8.5
                // before doubleFormat formats it into the efun_discount string.
                holder.tvDiscount.setText(context.getString(R.string.efun_discount, CommonUtils.doubleFormat(info.getDiscount() * 10)));
            }
        } else if(info.getStatus()==1){
            holder.tvDiscount.setText(context.getString(R.string.efun_winning));
        }else{
            holder.tvDiscount.setVisibility(View.GONE);
        }
        // This runs last, so it overrides the status rules. The label is hidden and tvPrice shows
        // eqPrice instead of the discounted price, while tvPriceEfun keeps whatever visibility the
        // status rules gave it.
        if (priceMode > 0) {
            holder.tvDiscount.setVisibility(View.GONE);
            holder.tvPrice.setText(CommonUtils.priceFormat(info.getEqPrice()));
        }
        holder.tvGoodsName.setText(info.getProductName());
        holder.tvProps.setText(info.getSkuProperty());
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.img_goods)
        ImageView imgGoods;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_props)
        TextView tvProps;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_efun)
        TextView tvPriceEfun;
        @BindView(R.id.tv_count)
        TextView tvCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Paint flags are set once per inflated row, so reused rows keep the strike-through.
            // setFlags replaces all paint flags, which is why anti-alias is included again here.
            tvPriceEfun.getPaint().setAntiAlias(true);
            tvPriceEfun.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }
}
