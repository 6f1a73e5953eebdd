/*
 * Fills a list of per-shop order rows for an order preview. getView takes the ExpressOrderInfo at
 * a position and writes the shop name, item counts, subtotal and delivery line into a recycled
 * row. It also puts an OrderPreGoodsAdapter on the row's grid to show that order's products.
 * simpleMode swaps the counts for the fixed shopOrderCount and is passed on to the nested adapter,
 * where it hides the discount labels. Tapping the goods area or a grid item opens BuyGoodsListAty
 * with the row's order.
 */
package com.valnotia.efun.activity.efunbuy;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.utils.CommonUtils;

import java.util.List;

public class OrderPreAdapter extends BaseAdapter {
    private List<ExpressOrderInfo> expressOrders;
    private LayoutInflater inflater;
    private Context context;
    /**
     * false with the two-argument constructor; true only when a caller passes it.
     */
    private boolean simpleMode;
    /**
     * Only the four-argument constructor sets this. With the three-argument constructor and
     * simpleMode true, both count labels show 0.
     */
    private int shopOrderCount;

    public OrderPreAdapter(Context mContext, List<ExpressOrderInfo> expressOrders) {
        this.context = mContext;
        this.expressOrders = expressOrders;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public OrderPreAdapter(Context mContext, List<ExpressOrderInfo> expressOrders, boolean simpleMode) {
        this.context = mContext;
        this.expressOrders = expressOrders;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.simpleMode = simpleMode;
    }

    public OrderPreAdapter(Context mContext, List<ExpressOrderInfo> expressOrders, int shopOrderCount, boolean simpleMode) {
        this.context = mContext;
        this.expressOrders = expressOrders;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.simpleMode = simpleMode;
        this.shopOrderCount = shopOrderCount;
    }

    @Override
    public int getCount() {
        // A null list gives an empty adapter instead of an exception.
        return expressOrders == null ? 0 : expressOrders.size();
    }

    @Override
    public Object getItem(int position) {
        return expressOrders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final ExpressOrderInfo expressOrder = expressOrders.get(position);
        final ViewHolder vHolder;
        // The row is inflated and bound only when there is no recycled view. A recycled view
        // carries its holder in its tag, so every field below must be overwritten for the new
        // position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_efun_buy, parent, false);
            vHolder = new ViewHolder(convertView);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }
        vHolder.tvShopName.setText(expressOrder.getMerchantName());
        if (simpleMode) {
            vHolder.tvGoodsCount.setText(context.getString(R.string.goods_count, "" + shopOrderCount));
            vHolder.tvGoodsCountItem.setText(context.getString(R.string.count, "" + shopOrderCount));
        } else {
            vHolder.tvGoodsCount.setText(context.getString(R.string.goods_count, "" + expressOrder.getProductList().size()));
            vHolder.tvGoodsCountItem.setText(context.getString(R.string.count, "" + expressOrder.getProductList().size()));
        }
        // The subtotal is amount plus freight: amount 100 and freight 10 show as the yen sign
        // followed by priceFormat(110).
        vHolder.tvSubtotal.setText(("\u00a5" + CommonUtils.priceFormat(expressOrder.getAmount() + expressOrder.getFreight())));
        // deliveryType counts from 1, but the string array counts from 0: type 1 reads entry 0 and
        // type 2 reads entry 1.
        vHolder.tvFreight.setText(getDeliveryTypeText(expressOrder.getDeliveryType() - 1) + "  \u00a5" + CommonUtils.priceFormat(expressOrder.getFreight()));
        // A new nested adapter is made on each bind, because a recycled row may still hold another
        // shop's products.
        OrderPreGoodsAdapter goodsAdapter = new OrderPreGoodsAdapter(context, expressOrder.getProductList(), simpleMode);
        vHolder.recyclerGoods.setAdapter(goodsAdapter);
        // The listener captures this position's expressOrder, so it is rebuilt on every bind;
        // keeping an older one would open the order the view showed before.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BuyGoodsListAty.class);
                intent.putExtra("ORDER_SHOP_INFO", expressOrder);
                intent.putExtra("ORDER_SHOP_COUNT", shopOrderCount);
                context.startActivity(intent);
            }
        };
        vHolder.linGoods.setOnClickListener(onClickListener);
        // Grid taps open the same screen as the goods area, but without the ORDER_SHOP_COUNT
        // extra.
        vHolder.recyclerGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, BuyGoodsListAty.class);
                intent.putExtra("ORDER_SHOP_INFO", expressOrder);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private String getDeliveryTypeText(int i) {
        String[] delivery_type_str = context.getResources().getStringArray(R.array.delivery_type_str);
        // An out-of-range index falls back to entry 0. For example, deliveryType 0 gives -1 and
        // reads entry 0, and a type past the array length also reads entry 0.
        if (i < 0 || i >= delivery_type_str.length) {
            return delivery_type_str[0];
        } else {
            return delivery_type_str[i];
        }
    }

    /**
     * This is a non-static inner class. ButterKnife.bind fills its annotated fields through
     * OrderPreAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder {
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.lin_goods)
        LinearLayout linGoods;
        @BindView(R.id.gv_goods)
        GridView recyclerGoods;
        @BindView(R.id.tv_goods_count_item)
        TextView tvGoodsCountItem;
        @BindView(R.id.tv_freight)
        TextView tvFreight;
        @BindView(R.id.tv_goods_count)
        TextView tvGoodsCount;
        @BindView(R.id.tv_subtotal)
        TextView tvSubtotal;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
